/*
 * Combo box over an EObject feature whose choices are all literals of the TypeType enumeration.
 * The constructor installs a label provider that shows each TypeType by its name. It also installs
 * an items factory that collects the enum's literals, sorts them with TypeComparator and returns
 * them as a list. Together they decide what the combo lists and how each entry reads.
 */
package com.ibm.wbimonitor.edt.gui.combo;

import com.ibm.wbimonitor.edt.model.utils.TypeComparator;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.impl.EdPackageImpl;
import com.ibm.wbit.visual.editor.combobox.ComboBoxWrapper;
import com.ibm.wbit.visual.editor.combobox.ComboBoxWrapper.ItemsFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class TypeComboBoxWrapper extends ComboBoxWrapper {
    public static final String copyright = "Licensed Material - Property of Example <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp." //$NON-NLS-1$
            .intern();

    /**
     * Label provider for those that show TypeType models and features.
     */
    private static final class TypeComboBoxLabelProvider implements ILabelProvider {
        private static final String copyright = new StringBuffer("Licensed Material - Property of Example  5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ") //$NON-NLS-1$
                .append("restricted by GSA ADP Schedule Contract with Example Corp.".intern()).toString(); //$NON-NLS-1$

        public TypeComboBoxLabelProvider() {
            super();
        }

        /**
         * Adding or removing a listener throws IllegalStateException, since the provider keeps no
         * listener state; a viewer that registers a listener on it will fail.
         */
        public final void addListener(ILabelProviderListener listener) {
            throw new IllegalStateException("Add label provider listener not supported"); //$NON-NLS-1$
        }

        public final void dispose() {
            // Nothing to do
        }

        /**
         * False for every element and property, so no property change ever calls for a label
         * refresh through this provider.
         */
        public final boolean isLabelProperty(Object element, String property) {
            return false;
        }

        public final void removeListener(ILabelProviderListener listener) {
            throw new IllegalStateException("Remove label provider listener not supported"); //$NON-NLS-1$
        }

        /**
         * No images are supplied, so entries show text only.
         */
        public Image getImage(Object element) {
            return null;
        }

        /**
         * Any element other than a TypeType yields null text.
         */
        public String getText(Object element) {
            if (element instanceof TypeType) {
                return ((TypeType) element).getName();
            }
            return null;
        }
    }
    
    /**
     * Items factory for those that show a list of all TypeType literals.
     */
    private class TypeComboBoxItemsFactory implements ItemsFactory {        
        /*(non-Javadoc)
         * @see com.ibm.wbit.visual.editor.combobox.ComboBoxWrapper.ItemsFactory#createItems()
         */
        public List createItems() {        
            // The TreeSet orders entries by TypeComparator. It also drops any literal the
            // comparator ranks equal to one already added, so two literals comparing as 0 produce
            // a single entry.
            SortedSet<TypeType> sorted = new TreeSet<TypeType>(new TypeComparator());
            
            EList lst = EdPackageImpl.eINSTANCE.getTypeType().getELiterals();
            for (int loop = 0; loop < lst.size(); loop++) {
                Object next = lst.get(loop);
                // Entries that are not EEnumLiteral, or whose instance is not a TypeType, are
                // skipped rather than added.
                if (next instanceof EEnumLiteral) {
                    Object literal = ((EEnumLiteral) next).getInstance();
                    if (literal instanceof TypeType) {
                        sorted.add((TypeType) literal);
                    }
                }
            }
            // Copying into an ArrayList hands back the sorted order as a plain list, separate from
            // the set.
            return new ArrayList<TypeType>(sorted);
        }
    }

    public TypeComboBoxWrapper(EObject source, EStructuralFeature feature) {
        super(source, feature);
        // Both the label provider and the items factory are fixed at construction, so every
        // instance lists the same TypeType literals in the same order.
        setLabelProvider(new TypeComboBoxLabelProvider());
        setFactory(new TypeComboBoxItemsFactory());
    }
}
