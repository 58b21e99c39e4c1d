package com.ibm.wbimonitor.edt.wizard;

import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.wizard.Wizard;

/**
 * This is a simple wizard that provides a wizard page for choosing an event from the master list
 * of all available events. The current implementation searches the index and provides a list
 * of all matching events and files that match the given one.
 */
public class SelectEventWizard extends Wizard {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5724-I66\n(C) Copyright Example Vendor 2005, 2007. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n"
                    .concat("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()); //$NON-NLS-1$

    private Logger logger = new Logger(SelectEventWizard.class);

    String selectedEventName;
    IFile selectedFile;
    IFile inputFile;
    String inputEventName;
    
    public SelectEventWizard(IFile inputFile, String inputEventName) {
        super();
        setWindowTitle(Messages.getString("SelectEventWizard.Title"));
        this.inputFile = inputFile;
        this.inputEventName = inputEventName;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#performFinish()
     */
    public boolean performFinish() {
        // Only logs. The choice stays in the fields for the caller to read after the dialog
        // closes.
        logger.debug("getSelectedEventName: " + getSelectedEventName() + ", files: " + getSelectedFile());
        return true;
    }

    public void addPages() {
        addPage(new SelectEventWizardPageEDIndex(inputFile, inputEventName));
    }

    /**
     * Finishing needs a non-empty event name and a file. BASEEVENT and WBIMonitoringEvent are the
     * exceptions and finish without a file. Name comparisons are case-sensitive.
     */
    public boolean canFinish() {
        String selectedEvent = getSelectedEventName();
        if ((selectedEvent == null) || selectedEvent.equals("") || (getSelectedFile() == null)) {
            
            // The only time there's no real file is when selecting the base event or the system events.
            //
            if (selectedEvent != null && selectedEvent.equals(ModelUtils.BASEEVENT)) {
                return true;
            }
            if (selectedEvent != null && selectedEvent.equals(ModelUtils.WBIMonitoringEvent)) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * After a cancel both getters return null, which tells callers nothing was chosen.
     */
    public boolean performCancel() {
        setSelectedEventName(null);
        setSelectedFile(null);
        return super.performCancel();
    }
    public String getSelectedEventName() {
        return selectedEventName;
    }
    public void setSelectedEventName(String selectedEventName) {
        this.selectedEventName = selectedEventName;
    }
    public IFile getSelectedFile() {
        return selectedFile;
    }
    public void setSelectedFile(IFile selectedFile) {
        this.selectedFile = selectedFile;
    }
}
