/*
 * Single-page wizard that lets the user choose one event name from an array passed at
 * construction. The page writes the chosen name back through setSelectedEventName, and canFinish
 * enables Finish once that name is non-empty. Cancelling clears the name to null, so after the
 * dialog closes getSelectedEventName holds either the choice or null.
 */
package com.ibm.wbimonitor.edt.wizard;

import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.logger.Logger;

import org.eclipse.jface.wizard.Wizard;

public class ListEventFromFileWizard extends Wizard {

    public static final String COPYRIGHT = 
            "\n\nLicensed Materials - Property of Acme\n" + //$NON-NLS-1$
            "5724-I66\n" + //$NON-NLS-1$
            "(C) Copyright Acme Inc. 2005, 2007. " + //$NON-NLS-1$
            "All Rights Reserved.\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
            "restricted by GSA ADP Schedule Contract with Acme Inc.\n\n".intern(); //$NON-NLS-1$


  private Logger logger;
  /**
   * Set by the page and read by canFinish and by the caller once the dialog has closed.
   */
  String selectedEventName;
  String[] listofEvents;

  public ListEventFromFileWizard(String[] listofEvents) {
    super();

    // Logging definitions.
    logger = new Logger(ListEventFromFileWizard.class);

    setWindowTitle(Messages.getString("ListEventFromFileWizard.Title"));

    this.listofEvents = listofEvents;
  }
  /* (non-Javadoc)
   * @see org.eclipse.jface.wizard.IWizard#performFinish()
   */
  public boolean performFinish() {
    // Finishing only logs the name. The result stays in selectedEventName for the caller to read.
    logger.debug("getSelectedEventName: " + getSelectedEventName());
    return true;
  }

  public void addPages() {
    addPage(new ListEventFromFileWizardPage(listofEvents));
  }

  public boolean canFinish() {
    // A null or empty name keeps Finish disabled.
    if (getSelectedEventName() == null || getSelectedEventName().equals(""))
      return false;

    return true;
  }
  public boolean performCancel() {
    // The name is cleared before the superclass runs, so a cancelled dialog leaves null as its
    // result.
    setSelectedEventName(null);
    return super.performCancel();
  }
  /**
   * @return Returns the selectedEventName.
   */
  public String getSelectedEventName() {
    return selectedEventName;
  }
  /**
   * @param selectedEventName
   *          The selectedEventName to set.
   */
  public void setSelectedEventName(String selectedEventName) {
    this.selectedEventName = selectedEventName;
  }

}
