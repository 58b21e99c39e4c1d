/*
 * Declares an argument type for the parent-name refactoring that carries no data of its own. It
 * only inherits from RefactoringArguments, and the participant ignores any arguments it receives.
 */
package com.ibm.wbimonitor.edt.refactoring;

import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

public class UpdateParentRefactoringArguments extends RefactoringArguments {
    private static final String copyright =
        "Licensed Material - Property of Example Vendor  " +
        "5724-I66 " +
        "(C) Copyright Example Vendor 2005, 2007 - All Rights Reserved. " +
        "Note to U.S. Government Users "+ 
        "Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

}
