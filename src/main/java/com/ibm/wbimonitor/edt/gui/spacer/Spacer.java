package com.ibm.wbimonitor.edt.gui.spacer;

import com.ibm.wbimonitor.edt.gui.common.IEDTWrapper;

/**
 * 
 * A abstract spacer that can be added between groups of widgets
 * 
 */
public class Spacer extends IEDTWrapper {

    private static final String copyright =
        "Licensed Material - Property of Sample Vendor  " //$NON-NLS-1$
            + "5724-I66" //$NON-NLS-1$
            + " (C) Copyright Sample Vendor 2005, 2007"//$NON-NLS-1$
            + " - All Rights Reserved. Note to U.S. Government Users"//$NON-NLS-1$
            + " Restricted Rights - Use, duplication or disclosure "//$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Sample Vendor."//$NON-NLS-1$
            .intern();

    public static final int SPACER_HEIGHT = 10;

    public Spacer() {
        // The default spacer is 1 by 1.
        this(1, 1);
    }

    /**
     * Set only by the constructors; there are no setters, so the size is fixed once created.
     */
    private int width, height;

    public Spacer(int w, int h) {
        width = w;
        height = h;
    }

    /**
     * @return Returns the height.
     */
    public int getHeight() {

        return height;
    }

    /**
     * @return Returns the width.
     */
    public int getWidth() {

        return width;
    }

}
