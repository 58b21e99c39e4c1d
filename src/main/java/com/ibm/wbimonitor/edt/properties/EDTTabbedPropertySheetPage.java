/*
 * A tabbed property sheet page that passes its contributor to the base TabbedPropertySheetPage and
 * adds no behavior of its own, which gives the editor a page type of its own.
 */
package com.ibm.wbimonitor.edt.properties;

import com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;

public class EDTTabbedPropertySheetPage extends TabbedPropertySheetPage {

    private static final String copyright = "Licensed Material - Property of Northwind Systems " +
            " 5724-I66 " + "(C) Copyright Northwind Systems Inc. 2005, 2007 - All Rights Reserved. " +
            "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Northwind Systems Inc.".intern();

    /**
     * The contributor is handed to the superclass unchanged, and no further setup is done here.
     */
    public EDTTabbedPropertySheetPage(
            ITabbedPropertySheetPageContributor tabbedPropertySheetPageContributor) {
        super(tabbedPropertySheetPageContributor);
    }

}
