package com.ibm.wbimonitor.edt.refactoring;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.index.EDIndexManager;
import com.ibm.wbimonitor.edt.validation.rules.ED01001;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page that collects the new event name and the two option flags. Every edit is written
 * straight into the shared RefactorInfo, and the page only becomes complete when validate()
 * passes.
 */
public class RefactorEventNameWizardPage extends UserInputWizardPage{
	
    private static final String copyright =
        "Licensed Material - Property of Example Vendor  " +
        "5724-I66 " +
        "(C) Copyright Example Vendor 2005, 2007 - All Rights Reserved. " +
        "Note to U.S. Government Users "+ 
        "Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	RefactorInfo info;
	Text txtNewName;
	private Button updateFileNameCheckBox;
	private Button updateReferences;
	private Label errorImage;
	private Label errorLabel;
	
	/**
	 * This is the constructor for the page
	 */
	public RefactorEventNameWizardPage(RefactorInfo info){
		super(EDNLStrings.NL_RefactorEventNameWizardPage_Title);
		this.info = info;
		// The page starts incomplete so the wizard cannot go on until a valid new name has been
		// typed.
		this.setPageComplete(false);
	}


	/**
	 * This method creates the UI elements for each refactor event wizard page
	 */
	public void createControl(Composite parent) {
		// Initialize the main composite and set it as the dialog composite
		Composite mainComp = createRootComposite(parent);
		setControl(mainComp);
		// Label for event name text box
		Label label = new Label(mainComp, SWT.NONE);
		FormData formData = new FormData();
	    formData.left = new FormAttachment(0, 0);
	    formData.top = new FormAttachment(0, 0);
	    label.setLayoutData(formData);
		label.setText(
				EDNLStrings.NL_RefactorEventNameWizardPage_NewNameTextBox);
		// Text box for the new name
		txtNewName = new Text(mainComp, SWT.BORDER);
		// The box is prefilled with the old name, which validate() rejects, so the user has to
		// change it. Selecting it all lets the first keystroke replace it.
		txtNewName.setText(info.getOldEventName());
		txtNewName.selectAll();
		txtNewName.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent event){
				// The name is copied into info before validate() runs, so the page and the change
				// see the same text.
				info.setNewEventName(txtNewName.getText());
				validate();
			}
		});
	    formData = new FormData();
	    formData.left = new FormAttachment(label, 5, SWT.RIGHT);
	    formData.top = new FormAttachment(label, 0, SWT.CENTER);
	    formData.right = new FormAttachment(100, 0);
	    txtNewName.setLayoutData(formData);
	    // Check box for updating the references to the event
	    updateReferences = new Button(mainComp, SWT.CHECK);
	    updateReferences.setText("Update References");
		updateReferences.setSelection(true);
		// SWT does not fire selection events for setSelection, so the checked default is mirrored
		// into info by hand.
		info.setUpdateReferences(true);
	    formData = new FormData();
	    formData.left = new FormAttachment(label, 0, SWT.LEFT);
	    formData.top = new FormAttachment(label, 4, SWT.BOTTOM);
	    updateReferences.setLayoutData(formData);
	    updateReferences.addSelectionListener(new SelectionListener(){
	    	@Override
	    	public void widgetSelected(SelectionEvent event) {
	    		if(event.widget == updateReferences){
	    			boolean setFlag = updateReferences.getSelection(); 
	    			info.setUpdateReferences(setFlag);
	    			validate();
	    		}
	    	}
	    	@Override
	    	public void widgetDefaultSelected(SelectionEvent arg0) {}
	    });
	    // Check box for renaming the file to match the new name
	    updateFileNameCheckBox = new Button(mainComp, SWT.CHECK);
	    updateFileNameCheckBox.setText("Update the file name to match the new name");
		updateFileNameCheckBox.setSelection(true);
		// This mirrors the checked default into info, for the same reason as the references box.
		info.setUpdateFileName(true);
	    formData = new FormData();
	    formData.left = new FormAttachment(updateReferences, 0, SWT.LEFT);
	    formData.top = new FormAttachment(updateReferences, 4, SWT.BOTTOM);
	    updateFileNameCheckBox.setLayoutData(formData);
	    updateFileNameCheckBox.addSelectionListener(new SelectionListener(){
	    	@Override
	    	public void widgetSelected(SelectionEvent event) {
	    		if(event.widget == updateFileNameCheckBox){
	    			boolean setFlag = updateFileNameCheckBox.getSelection(); 
	    			info.setUpdateFileName(setFlag);
	    			validate();
	    		}
	    	}
	    	@Override
	    	public void widgetDefaultSelected(SelectionEvent arg0) {}
	    });
	    // Error label image.  Won't have one unless the hint is an error
		errorImage = new Label(mainComp, SWT.NONE);
		// A blank image takes up the icon's space before any error exists, so the error label
		// attached to its right has its place from the start.
		errorImage.setImage(EDTPlugin.getDefault().getRegisteredImage(EDTGraphicsConstants.BLANK));		    
		formData = new FormData();
	    formData.left = new FormAttachment(updateFileNameCheckBox, 0, SWT.LEFT);
	    formData.top = new FormAttachment(updateFileNameCheckBox, 4, SWT.BOTTOM);
	    errorImage.setLayoutData(formData);
		// Error label. Will be empty if there are not error messages
		errorLabel= new Label(mainComp, SWT.NONE);
		formData = new FormData();
	    formData.left = new FormAttachment(errorImage, 5, SWT.RIGHT);
	    formData.top = new FormAttachment(errorImage, 0, SWT.TOP);
	    formData.right = new FormAttachment(100, 0);
	    errorLabel.setLayoutData(formData);
	}

	/**
	 * Create the main composite
	 */
	private Composite createRootComposite(Composite parent) {
		Composite mainComp = new Composite(parent, SWT.NONE);
		FormLayout formLayout = new FormLayout();
		formLayout.marginWidth = 7;
		formLayout.marginHeight = 4;
		formLayout.spacing = 7;
		mainComp.setLayout(formLayout);
	    // Dialog units come from this composite's font, and the dialog font is applied to it and
	    // its children.
	    initializeDialogUnits(mainComp);
	    Dialog.applyDialogFont(mainComp);
		return mainComp;
	}

	/**
	 * This method is to validate the user input.  It is also responsible for creating the
	 * error messages.
	 *
	 */
	final void validate() {
		clearError();
		this.setPageComplete(false);
		boolean validInput = false;
		String newName = txtNewName.getText();
		info.getEvent();
		IFile changedFile = info.getChangedFile();
		// The comparison is case-sensitive: with old name "Order", both "" and "Order" fail, but
		// "order" passes.
		validInput = (newName.length() > 0) && !newName.equals(info.getOldEventName()); 
		if(!validInput){
			setError(EDNLStrings.NL_Refactoring_Error1);
			return;
		}
		//If User modifies the Event Name ensure that it still conforms to Schema Naming Rules.
		ED01001 rule = new ED01001();
		// A non-null result means the rule failed, and the rule then supplies the message.
		if(rule.performValidation(newName) != null){
			setError(rule.getErrorMessage());
			return;
		}
		// Check to make sure the new name for the file is valid
		if(info.isUpdateFileName()){
			// The target sits next to the changed file, so /P/dir/Old.cbe becomes /P/dir/New.cbe.
			IPath newPath = changedFile.getFullPath().removeLastSegments(1);
			newPath = newPath.append(newName + "." + "cbe");
			IStatus status = ResourcesPlugin.getWorkspace().validateName(newName, IResource.FILE);
			if(!status.equals(Status.OK_STATUS)){
				setError(EDNLStrings.NL_Refactoring_Error2);
				return;
			}else if(ResourcesPlugin.getWorkspace().getRoot().getFile(newPath).exists()){
				setError(EDNLStrings.NL_Refactoring_Error3);
				return;
			}
		}
		// Verify that all other requirements are met before we make sure we can save the event
		EDIndexManager.getInstance().rebuildIndex(changedFile.getProject());
		if(EDIndexManager.getInstance().willEventDuplicate(newName)){
			setError(EDNLStrings.NL_Refactoring_Error4);
			return;
		}
		if(validInput)
			this.setPageComplete(true);
		return;
	}
	/**
	 * This shows the message with the error icon, and clearError removes both.
	 */
	private void setError(String msg){
		errorLabel.setText(msg);
		errorImage.setImage(EDTPlugin.getDefault().getRegisteredImage(EDTGraphicsConstants.ERROR));
	}
	private void clearError(){
		errorLabel.setText("");
		errorImage.setImage(null);
	}
}
