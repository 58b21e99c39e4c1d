/*
 * Collects a target folder and a name for a new event-definition file, and keeps the owning
 * NewEventDefinitionWizard in step with them. createControl lays out a read-only folder field,
 * filled from the container given at construction or from a browse dialog, and a name field whose
 * every edit pushes the trimmed name to the wizard and reruns validate. validate runs a chain of
 * checks and stops at the first failure, which it reports through the page message; only when all
 * pass does it set the wizard's valid flag and mark the page complete. Folder, name and validity
 * are stored in the wizard, not the page, so the page must belong to a NewEventDefinitionWizard
 * before any setter runs, since each one casts getWizard().
 */
package com.ibm.wbimonitor.edt.wizard;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.index.EDIndexManager;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.validation.rules.ED01001;
import com.ibm.wbimonitor.edt.validation.rules.ED01007;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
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
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

public class NewEDWizardPage extends WizardPage {
	
	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Acme\n5724-I66\n(C) Copyright Acme Corporation 2005, 2007. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n"; //$NON-NLS-1$
	
	private final static Logger logger = new Logger(NewEDWizardPage.class);
	
	private Button srcFolderButton;
	private Text txtSrcFolder;
	Text txtNewName;
	private Label errorImage;
	private Label errorLabel;
	
	/**
	 * The selected container coming in. This may be <code>null</code>.
	 */
	private IContainer selectedContainer;  
	
	/**
	 * Stores the incoming container, which createControl uses to prefill the folder field and
	 * validate uses to decide whether to run the project duplicate check.
	 */
	public NewEDWizardPage(String pageName, IContainer selectedContainer) {	
		super(pageName);
		this.selectedContainer = selectedContainer;
		init();
	}

	/**
	 * Leaves selectedContainer null, so the folder field starts empty and validate skips the
	 * project-index duplicate check.
	 */
	public NewEDWizardPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
		init();
	}
	
	/**
	 * Sets the title, description and banner image; both constructors call it.
	 */
	public void init () {
		setTitle(EDNLStrings.NL_NewWizard_Title);        
		setDescription(EDNLStrings.NL_NewWizard_Description);
		setImageDescriptor(EDTPlugin.getDefault().getRegisteredImageDescriptor(EDTGraphicsConstants.BANNER));
	}

	/**
	 * Create widgets.
	 * 
	 * @param parent
	 *            the composite in which to create the widgets
	 */
	public void createControl(Composite parent) {
		// Wraps the given parent in a new composite, which setControl at the end registers as this
		// page's control.
		parent = new Composite(parent, SWT.NONE);

		final FormLayout layout = new FormLayout();
		layout.marginWidth = 7;
		layout.marginHeight = 4;
		layout.spacing = 7;
		parent.setLayout(layout);
		
		// Dialog units are initialized on the new composite before the dialog font is applied to
		// it and its children.
		initializeDialogUnits(parent);
		// Apply the dialog font to the various widgets.
		Dialog.applyDialogFont(parent);
		
		// layout the widgets
		parent.setLayout(layout);
		
		Label srcFolderLabel = new Label(parent, SWT.NONE);        
		FormData labData = new FormData();
		labData.left = new FormAttachment(0, 0);
		// The label is offset 4 pixels from the top, and the folder field is centered vertically
		// on it.
		labData.top = new FormAttachment( 0, 4 ); 
		srcFolderLabel.setLayoutData(labData);
		srcFolderLabel.setText(EDNLStrings.NL_NewWizard_SourceFolder);
		
		txtSrcFolder = new Text(parent, SWT.BORDER );
		txtSrcFolder.selectAll();
		txtSrcFolder.addKeyListener(new KeyAdapter() {
			public void keyReleased(final KeyEvent event) {
			}
		});

		// Read-only, so only the constructor container or the browse dialog can change the text
		// that validate checks for emptiness.
		txtSrcFolder.setEditable(false);
		FormData srcFolderTextData = new FormData();
		srcFolderTextData.left = new FormAttachment( srcFolderLabel, 5, SWT.RIGHT );
		srcFolderTextData.top = new FormAttachment( srcFolderLabel, 0, SWT.CENTER );
		// The right edge is pinned at 70% of the page width, leaving room for the browse button.
		srcFolderTextData.right = new FormAttachment( 70, 0 );
		txtSrcFolder.setLayoutData(srcFolderTextData);

		IContainer container = getSelectedContainer();
		if (null != container) {
			txtSrcFolder.setText(container.getFullPath().toString());
		}

		srcFolderButton = new Button(parent, SWT.PUSH );
		srcFolderButton.setText(EDNLStrings.NL_NewWizard_Browse);
		
		FormData browseButtonData = new FormData();
		browseButtonData.left = new FormAttachment( txtSrcFolder, 5, SWT.RIGHT );
		browseButtonData.top = new FormAttachment( txtSrcFolder, 0, SWT.CENTER );
		srcFolderButton.setLayoutData( browseButtonData );
		srcFolderButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(final SelectionEvent event) {
			}
			public void widgetSelected(final SelectionEvent event) {
				if (event.widget == srcFolderButton) {
					IContainer selectedContainer = getSelectedContainer();
					// The dialog opens on the current container, and false means the user cannot
					// type a new container name.
					ContainerSelectionDialog d = new ContainerSelectionDialog(getShell(),selectedContainer, false, EDNLStrings.NL_NewWizard_Project);
					d.showClosedProjects(false);
					d.open();
					Object selectedObjects[] = d.getResult();
					// getResult gives null when the dialog is cancelled, and only a single
					// selection is accepted; its element is cast to IPath.
					if ( (null != selectedObjects) && (1 == selectedObjects.length) ){
						IPath path_result = (IPath)selectedObjects[0];
						logger.debug("path_result = "+path_result);//$NON-NLS-1$
						if (null != path_result) {						
							txtSrcFolder.setText(path_result.toString());
							// Both the visible text and the wizard's folder are updated before
							// validate, because validate reads the text for emptiness and the
							// wizard's folder for the file path.
							setSrcFolder(path_result);
							validate();
						}
					}
				}
			}
		});        
        		
		txtNewName = new Text(parent, SWT.BORDER );
		txtNewName.selectAll();
		txtNewName.addModifyListener(new ModifyListener() {
			// Trims, stores and validates the name on every change, typed or pasted, so the wizard
			// always holds the latest name and validity.
			public void modifyText(final ModifyEvent event) {
				String newNameText = txtNewName.getText().trim();
				setNewFileName ( newNameText ) ;
				validate();
			}
		});

		FormData nameTextData = new FormData();
		// Aligns with the folder field's left edge, 4 pixels below it.
		nameTextData.left = new FormAttachment( txtSrcFolder, 0, SWT.LEFT );
		nameTextData.top = new FormAttachment( txtSrcFolder, 4 , SWT.BOTTOM );
		nameTextData.right = new FormAttachment( 70, 0 );
		txtNewName.setLayoutData(nameTextData);
		// Focus starts in the name field, since the folder is usually prefilled.
		txtNewName.setFocus();
		
		Label nameLabel = new Label(parent, SWT.NONE);
		FormData nameLabelData = new FormData();
		nameLabelData.left = new FormAttachment(srcFolderLabel, 0, SWT.LEFT);
		nameLabelData.top = new FormAttachment( txtNewName, 0, SWT.CENTER );
		nameLabel.setLayoutData(nameLabelData);		
		nameLabel.setText(EDNLStrings.NL_NewWizard_Name);
		
		// Image and label sit below the name label; clearError blanks them, while error text
		// itself goes through the page message.
		errorImage = new Label(parent, SWT.NONE);
		// initialize to a blank image
		errorImage.setImage(EDTPlugin.getDefault().getRegisteredImage(EDTGraphicsConstants.BLANK));
		FormData errImageData = new FormData();
		errImageData.left = new FormAttachment(nameLabel, 0, SWT.LEFT);
		errImageData.top = new FormAttachment( nameLabel, 4 , SWT.BOTTOM);
		errorImage.setLayoutData(errImageData);
		
		errorLabel = new Label(parent, SWT.NONE);
		FormData errLabelData = new FormData();
		errLabelData.left = new FormAttachment(errorImage, 5 , SWT.RIGHT);
		errLabelData.top = new FormAttachment(errorImage, 0 , SWT.TOP);
		// The error label stretches to the right edge of the page.
		errLabelData.right = new FormAttachment(100, 0 );
		
		errorLabel.setLayoutData(errLabelData);
		
		setControl(parent);
	}
	
	/**
	 * @param srcFolder the srcFolder to set
	 */
	public void setSrcFolder(IPath srcFolder) {
		// The cast throws ClassCastException if the page is hosted by any other wizard type.
		NewEventDefinitionWizard wizard = (NewEventDefinitionWizard)getWizard();
		wizard.setSourceFolder(srcFolder);
	}

	/**
	 * @return the srcFolder
	 */
	public IPath getSrcFolder() {
		NewEventDefinitionWizard wizard = (NewEventDefinitionWizard)getWizard();
		return wizard.getSourceFolder();		
	}

	/**
	 * @param newName
	 *            the newName to set
	 */
	public void setNewFileName(String newName) {
		NewEventDefinitionWizard wizard = (NewEventDefinitionWizard)getWizard();
		wizard.setNewFileName(newName);
	}

	public void setIsValid(boolean flag) {
		NewEventDefinitionWizard wizard = (NewEventDefinitionWizard)getWizard();
		wizard.setValid(flag);
	}
	
	/**
	 * Performs validations (Since the data is entered to fields by user)
	 * 
	 */
	final void validate() {        
		// Starts each run from an invalid wizard and an incomplete page, so every early return below
		// leaves Finish disabled until all checks pass.
		clearError();
		setIsValid(false);
		setPageComplete(false);
		boolean valid = true;
		
		//Source Folder, new event definition name must be populated 
		String srcFolderText = txtSrcFolder.getText().trim();
		// First check: an empty folder field reports error 1 and stops.
		if ( ( srcFolderText == null ) || srcFolderText.equals( "" ) ) { //$NON-NLS-1$
			valid = false;
			setError(EDNLStrings.NL_NewWizardError1);
			return;
		}

		boolean fileNameEmpty = true;
		String textName = txtNewName.getText().trim();
		// The name is trimmed first, so a whitespace-only name such as "  " becomes "" with length
		// 0 and counts as empty.
		fileNameEmpty = ( textName.length() > 0 ) ? false : true;
		if ( fileNameEmpty ) {
			valid = false;
			setError(EDNLStrings.NL_NewWizardError2);
			return;
		}
		// A non-null result from performValidation counts as failure, and the validator's own
		// message is shown.
		ED01001 validator = new ED01001();
    	if (validator.performValidation(textName)!=null){
    		valid = false;
    		setError(validator.getErrorMessage());
    		return;
    	}

		ED01007 validator2 = new ED01007();
    	if (validator2.performValidation(textName)!=null){
    		valid = false;
    		setError(validator2.getErrorMessage());
    		return;
    	}
 		    	
    	// With no folder in the wizard, the path, workspace-name, existence and duplicate checks
    	// are all skipped.
    	if (getSrcFolder()!=null){
    		// Builds the target path from the folder plus name and ".cbe"; for example, folder
    		// /P/src and name Order give /P/src/Order.cbe.
    		IPath newFilePath = getSrcFolder().append(textName+"."+"cbe"); //$NON-NLS-1$ //$NON-NLS-2$
    		// The workspace name check runs on the bare name without extension, and any status
    		// object other than the shared OK_STATUS counts as failure.
    		IStatus status = ResourcesPlugin.getWorkspace().validateName(textName, IResource.FILE);  
	        if (!status.equals(Status.OK_STATUS)) {
				valid = false;
				setError(EDNLStrings.NL_NewWizardError3);
				return;
	        }    		
    		IWorkspace workspace = ResourcesPlugin.getWorkspace();
    		IFile file = workspace.getRoot().getFile(newFilePath);
    		// A file already at the target path reports error 4.
    		if (file.exists()) {
				valid = false;
				setError(EDNLStrings.NL_NewWizardError4);
				return;
    		}
    		// Runs only when the container given at construction is a project. The index is
    		// rebuilt on each call, so on every change of the name field.
    		IContainer newSelectedContainer = getSelectedContainer();
    		if (newSelectedContainer instanceof IProject){
    			IProject proj = newSelectedContainer.getProject();
    			EDIndexManager.getInstance().rebuildIndex(proj);
    			// The rebuilt index is asked whether the name would duplicate an existing event;
    			// if so, error 5 is shown.
    			if (EDIndexManager.getInstance().willEventDuplicate(textName)){
    				setError(EDNLStrings.NL_NewWizardError5);
    				return;
    			}
    		}

    	}
		// Reached only when no check returned early, so valid is still true here.
		if ( valid ) {
			setIsValid(valid);
			setPageComplete(true);
		}
	}

	/**
	 * Shows the text at ERROR level, refreshes the dialog's message area only while this page is
	 * showing, and clears the wizard's valid flag again.
	 */
	private void setError(String value) {
		super.setMessage(value, WizardPage.ERROR);
		if ( isCurrentPage() ) {
			this.getContainer().updateMessage();
		}
		setIsValid(false);
	}
	
	/**
	 * Blanks the error label and image and removes the page message, refreshing the message area
	 * when this page is current.
	 */
	private void clearError() {
		errorLabel.setText(""); //$NON-NLS-1$
		errorImage.setImage(null);
		super.setMessage(null);
		if ( isCurrentPage() ) {
			this.getContainer().updateMessage();
		}
	}

	/**
	 * Returns the container set at construction or through setSelectedContainer; it may be null.
	 */
	public IContainer getSelectedContainer() {
		return selectedContainer;
	}

	public void setSelectedContainer(IContainer container) {
		this.selectedContainer = container;
	}
}
