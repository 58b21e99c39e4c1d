/*
 * Extends the JFace checkbox tree viewer with one operation that clears the gray state of an
 * element's tree item and then recomputes the checked and gray state of that item's direct parent
 * from how many of its siblings are checked. The constructors only pass through to the superclass.
 */
package com.ibm.wbimonitor.edt.widgets;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

public class EDTCheckboxTreeViewer extends CheckboxTreeViewer {
    
    // Copyright notice for source code
    public static final String COPYRIGHT = 
        "\n\nLicensed Materials - Property of Acme\n" + //$NON-NLS-1$
        "5724-I66\n" + //$NON-NLS-1$
        "(C) Copyright Acme Inc. 2005, 2007. " + //$NON-NLS-1$
        "All Rights Reserved.\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with Acme Inc.\n\n".intern(); //$NON-NLS-1$

    public EDTCheckboxTreeViewer(Composite parent, int style) {
        super(parent, style);
    }

    public EDTCheckboxTreeViewer(Composite parent) {
        super(parent);
    }

    public EDTCheckboxTreeViewer(Tree tree) {
        super(tree);
    }

    /**
     * Returns false only when no TreeItem can be found for element. In every other case it returns
     * true, whether or not a parent was updated. The changed argument is never read.
     */
    public boolean setOnlyParentsGrayed(Object element, boolean changed) {
        Assert.isNotNull(element);
        // internalExpand creates the items along the path to element and returns its widget, and
        // false keeps the element's own children collapsed, so the item exists even when its
        // branch was never opened.
        Widget item = this.internalExpand(element, false);

        if (!(item instanceof TreeItem)) {
            return false;
        }
        final TreeItem treeItem = (TreeItem) item;
        // The item itself always ends ungrayed, whatever its checked state.
        treeItem.setGrayed(false);

        TreeItem parentItem = treeItem.getParentItem();

        if (parentItem != null) {
            TreeItem[] childrenItems = parentItem.getItems();
            // The item itself is among the counted children. A gray child still counts as checked
            // when its check flag is set.
            int numberOfChecked = 0;
            int numberOfChildren = childrenItems.length;
            if( childrenItems != null) {
            	for ( int i = 0; i < childrenItems.length; i++ ) {
            		if ( childrenItems[i].getChecked() )
            			numberOfChecked++;
            	}
            }
            // With 3 children, 0 checked leaves the parent unchecked, 2 checked leaves it checked
            // and grayed, and 3 checked leaves it checked and not grayed. The body runs once
            // because parentItem is set to null, so grandparents are not updated.
            while (parentItem != null) {
                if ( numberOfChecked == 0 ){
                    parentItem.setGrayed(false);
                    parentItem.setChecked(false);
                } else if ( numberOfChecked < numberOfChildren ) {
                    parentItem.setGrayed(true);
                    parentItem.setChecked(true);                	
                } else if ( numberOfChecked == numberOfChildren ) {
                    parentItem.setGrayed(false);
                    parentItem.setChecked(true);                	
                }
                parentItem = null;
            }
            return true;
        }
        // A top-level item has no parent to update, but the method still reports success.
        return true;
    }
}
