/*
 * Wizard dialog that lets code trigger Finish, for instance on a double click in a page, by
 * exposing the dialog's protected finishPressed.
 */
package com.ibm.wbimonitor.edt.wizard;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class EDTWizardDialog extends WizardDialog {

  private static final String copyright =
    "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Inc. 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Inc."
      .intern();

  public EDTWizardDialog(Shell shell, IWizard wizard) {
    super(shell, wizard);
  }

  public void manualFinish() {
    // Runs the same handling as the Finish button.
    finishPressed();
  }

}
