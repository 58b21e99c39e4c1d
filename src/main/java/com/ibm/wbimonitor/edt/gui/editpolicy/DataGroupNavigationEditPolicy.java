/*
 * Chooses which child of a data group part gets key focus under arrow-key navigation, skipping
 * children that are not focus traversable. The group's expanded state decides which children
 * count. It is read from the data container adapter using the group's content UID. When the group
 * is expanded, every traversable child qualifies; when it is collapsed, only DataWrapperEditPart
 * children do. getNextPart steps one place from the reference child and scans on in the key's
 * direction, and getFocusTraversableChild supplies the first or last qualifying child when there
 * is no reference.
 */
package com.ibm.wbimonitor.edt.gui.editpolicy;

import com.ibm.wbimonitor.edt.gui.editpart.DataGroupWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.DataWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.wrapper.DataContainerWrapper;
import com.ibm.wbimonitor.edt.gui.wrapper.DataGroupWrapper;
import com.ibm.wbit.visual.editor.directedit.DirectEditNavigationPolicy;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.swt.SWT;

/**
 * Key navigation edit policy for the DataGroupWrapperEditPart. While the data group is collapsed, only
 * DataWrapperEditPart children can be reached by key navigation.
 * <p>
 */
class DataGroupNavigationEditPolicy extends DirectEditNavigationPolicy {

    private static final String copyright =
        "Licensed Material - Property of Sample Vendor  " //$NON-NLS-1$
            + "5724-I66" //$NON-NLS-1$
            + " (C) Copyright Sample Vendor 2005, 2007"//$NON-NLS-1$
            + " - All Rights Reserved. Note to U.S. Government Users"//$NON-NLS-1$
            + " Restricted Rights - Use, duplication or disclosure "//$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Sample Vendor."//$NON-NLS-1$
            .intern();

    public DataGroupNavigationEditPolicy() {}

    @Override
    public EditPart getNextPart(EditPart referenceChild, int keyCode) {
        // Only down and right move forward; every other key code, not just up and left, is treated
        // as a move backward.
        final boolean key_DOWN = keyCode == SWT.ARROW_DOWN || keyCode == SWT.ARROW_RIGHT;

        final List childList = getHost().getChildren();
        final EditPart host = getHost();
        // A host that is not a DataGroupWrapperEditPart gets no navigation from this policy and
        // falls through to null.
        if (host instanceof DataGroupWrapperEditPart) {
            final DataGroupWrapperEditPart ep = (DataGroupWrapperEditPart) host;
            // Each adapter class is loaded by name on the first call and then reused from its
            // static field.
            DataContainerWrapper dataContainer = (DataContainerWrapper) ep.getAdapter(dataContainerWrapperClass == null ? dataContainerWrapperClass = loadClass("com.ibm.wbimonitor.edt.gui.wrapper.DataContainerWrapper")
                : dataContainerWrapperClass);
            DataGroupWrapper dataGroup = (DataGroupWrapper) ep.getAdapter(dataGroupWrapperClass == null ? dataGroupWrapperClass = loadClass("com.ibm.wbimonitor.edt.gui.wrapper.DataGroupWrapper")
                : dataGroupWrapperClass);
            // get if this data group is expanded
            boolean expanded = dataContainer.isToggleExpanded(dataGroup.getContentUID());

            // With no reference child, focus enters the group at its first qualifying child going
            // forward, or its last going backward.
            if (referenceChild == null) {
                return getFocusTraversableChild(key_DOWN, expanded);
            }

            // A reference that is not a child of the host gives no next part.
            int index = childList.indexOf(referenceChild);
            if (index < 0) {
                return null;
            }

            // Stepping before the scan keeps the reference itself from being returned; e.g. with
            // children [A, B, C] and reference A, down starts the scan at B, while up from A ends
            // at once with null.
            if (key_DOWN) {
                index++;
                if (index >= childList.size()) {
                    // Reference child was the last child
                    return null;
                }
            } else {
                index--;
                if (index < 0) {
                    // Reference child was the first child
                    return null;
                }
            }

            if (key_DOWN) {
                for (int i = index; i < childList.size(); i++) {
                    referenceChild = (EditPart) childList.get(i);
                    // group is expanded or the node is a data wrapper edit part
                    if ((expanded || (referenceChild instanceof DataWrapperEditPart)) && isFocusTraversable(referenceChild)) {
                        return referenceChild;
                    }
                }
            } else {
                for (int i = index; i >= 0; i--) {
                    referenceChild = (EditPart) childList.get(i);
                    // group is expanded or the node is a data wrapper edit part
                    if ((expanded || (referenceChild instanceof DataWrapperEditPart)) && isFocusTraversable(referenceChild)) {
                        return referenceChild;
                    }
                }
            }
        }

        // End of the line
        return null;
    }

    /**
     * Returns the first qualifying child (first true) or the last, under the same expanded rule as
     * getNextPart; an empty child list or no match gives null.
     */
    protected EditPart getFocusTraversableChild(boolean first, boolean expanded) {
        List childList = getHost().getChildren();
        if (childList.isEmpty()) {
            return null;
        }
        int i = 0;
        if (!first) {
            i = childList.size() - 1;
        }
        // Checking both bounds lets one loop walk either way, counting up from 0 or down from the
        // last index.
        for (; i >= 0 && i < childList.size(); i = first ? i + 1 : i - 1) {
            EditPart child = (EditPart) childList.get(i);
            if ((expanded || (child instanceof DataWrapperEditPart)) && isFocusTraversable(child)) {
                return child;
            }
        }
        return null;
    }

    // Cached adapter classes, loaded on first use
    // =================================
    static Class dataContainerWrapperClass;
    static Class dataGroupWrapperClass;
    /**
     * Resolves an adapter class by name; a missing class surfaces as NoClassDefFoundError carrying
     * the lookup's message.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
