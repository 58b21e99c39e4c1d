/*
 * Moves key focus among the host's children in list order, returning the nearest focus traversable
 * child after or before the reference child, or null past either end. It steps like the data group
 * policy but has no expanded rule, so every traversable child can be reached.
 */
package com.ibm.wbimonitor.edt.gui.editpolicy;

import com.ibm.wbit.visual.editor.directedit.DirectEditNavigationPolicy;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.swt.SWT;

/**
 * Default key navigation edit policy: moves to the next or previous focus traversable child of the host.
 * 
 */
class EDTNavigationEditPolicy extends DirectEditNavigationPolicy {

    private static final String copyright =
        "Licensed Material - Property of Sample Vendor  " //$NON-NLS-1$
            + "5724-I66" //$NON-NLS-1$
            + " (C) Copyright Sample Vendor 2005, 2007"//$NON-NLS-1$
            + " - All Rights Reserved. Note to U.S. Government Users"//$NON-NLS-1$
            + " Restricted Rights - Use, duplication or disclosure "//$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Sample Vendor."//$NON-NLS-1$
            .intern();

    public EDTNavigationEditPolicy() {
    }

    @Override
    public EditPart getNextPart(EditPart referenceChild, int keyCode) {
        // Only down and right go forward; any other key code, including up and left, goes
        // backward.
        final boolean key_DOWN = keyCode == SWT.ARROW_DOWN || keyCode == SWT.ARROW_RIGHT;

        final List childList = getHost().getChildren();

        if (referenceChild == null) {
            // No reference child means focus is entering the host, so the inherited
            // getFocusTraversableChild is asked with the direction flag.
            return getFocusTraversableChild(key_DOWN);
        }

        int index = childList.indexOf(referenceChild);
        if (index < 0) {
            return null;
        }

        // The scan starts one place past the reference, so the reference is never returned; e.g.
        // with children [A, B, C], B not traversable and reference A, down skips B and returns C.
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
                if (isFocusTraversable(referenceChild)) {
                    return referenceChild;
                }
            }
        } else {
            for (int i = index; i >= 0; i--) {
                referenceChild = (EditPart) childList.get(i);
                if (isFocusTraversable(referenceChild)) {
                    return referenceChild;
                }
            }
        }

        // End of the line
        return null;
    }

}
