/*
 * Packs boolean traits of a model object into an int bit set. hash gives 1, the REQUIRED bit, for
 * a PropertyType whose isRequired is true, and 0 for any other object, including null.
 */
package com.ibm.wbimonitor.edt.model.utils;

import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import org.eclipse.emf.ecore.EObject;

public class EDModelHashFlag {
    private static final String copyright = "Licensed Material - Property of Acme Software  5724-I66 (C) Copyright Acme Software 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Bit value 1; any added flag needs its own power of two so that flags can be combined with
     * OR.
     */
    public static final int REQUIRED = 1;

    public static final int hash(EObject object) {
        int flags = 0;

        if (object instanceof PropertyType) {
            PropertyType propType = (PropertyType) object;
            if (propType.isRequired()) {
                flags = flags | REQUIRED;
            }
        }
        return flags;
    }

}
