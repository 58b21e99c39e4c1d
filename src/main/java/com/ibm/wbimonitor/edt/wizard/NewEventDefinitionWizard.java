/*
 * Holds the state the page writes (folder path, file name, validity) and turns it into a new .cbe
 * file on Finish. init records the workbench and selection and derives a starting container from
 * the selection unless one came through the constructor; addPages passes that container to the
 * page. canFinish enables Finish only when the validity flag is set, a folder exists and the name
 * is non-empty. performFinish adds the project nature, saves an EMF resource holding an initial
 * event-definition list, then opens the editor; any exception shows an error dialog and keeps the
 * wizard open.
 */
package com.ibm.wbimonitor.edt.wizard;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.builder.EDNature;
import com.ibm.wbimonitor.edt.gui.utils.EDTGUIUtils;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.model.utils.FileUtils;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.DocumentRoot;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdFactory;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.ui.logicalview.model.CommonBusinessEventArtifact;
import com.ibm.wbit.ui.logicalview.model.CommonBusinessEventCategory;
import com.ibm.wbit.ui.logicalview.model.Module;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class NewEventDefinitionWizard extends Wizard implements INewWizard {

	private static final String copyright = "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Corporation 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	private static final Logger logger = new Logger(NewEventDefinitionWizard.class); 	
	
	protected IStructuredSelection selection = null;
	protected IWorkbench workbench = null;
	protected IPath sourceFolder;
	protected String newFileName;
	protected boolean isValid;
	protected IContainer init_container;
			
	/**
	 * The folder argument is not stored; the container starts null, so init falls back to the
	 * selection.
	 */
	public NewEventDefinitionWizard( String folder) {		
		init_container = null;
	}
	
	/**
	 * A container given here takes precedence over the selection in init.
	 */
	public NewEventDefinitionWizard( IContainer container) {		
		init_container = container;
	}	
	
	
	@Override
	public boolean performFinish() {
		IPath containerPath = getSourceFolder();
		String fileName = getNewFileName();
		
		// Appends the extension unless it is already there: "Order" becomes "Order.cbe", and
		// "Order.cbe" stays unchanged.
		if (fileName != null && !fileName.endsWith(".cbe")) //$NON-NLS-1$
			fileName = fileName + ".cbe"; //$NON-NLS-1$
		
		try{
			IWorkspace workspace = ResourcesPlugin.getWorkspace();			
			// containerPath must be non-null here; canFinish keeps Finish disabled while it is
			// null.
			IFile newFile = workspace.getRoot().getFile(containerPath.append(fileName));
			// associate the nature with the project
			IProject project = newFile.getProject();	
			EDNature.associateNature(project);
			// save the initial model to a new resource
			ResourceSet resSet = new ResourceSetImpl();
			URI resURI = URI.createPlatformResourceURI(newFile.getFullPath().toString());			
			Resource res = resSet.createResource(resURI);
			// The model name is the URI's last segment without extension, so /P/src/Order.cbe
			// gives "Order".
			EObject eventDefDocumentRoot = createInitialModel(resURI.trimFileExtension().lastSegment(), project);			
			if (null != eventDefDocumentRoot) {
				res.getContents().add(eventDefDocumentRoot);
			}			
			// Saving with null options writes the file to the workspace; it must happen before the
			// editor opens on it.
			res.save(null);
			
			// Now open ED editor
			EDTGUIUtils.openEditor(newFile);
			return true; 			
		}
		catch (Exception e){
			// Any failure, including from the nature, save or editor steps, is shown to the user,
			// and the method returns false so the wizard stays open.
			MessageDialog.openError(getShell(), getWindowTitle(), e.getLocalizedMessage());
		}
		return false;
	}
	
	/**
	 * @return the newFileName
	 */
	public String getNewFileName() {
		return newFileName;
	}
	/**
	 * @param _newFileName the newFileName to set
	 */
	public void setNewFileName(String _newFileName) {
		newFileName = _newFileName;
	}
	/**
	 * @return the sourceFolder
	 */
	public IPath getSourceFolder() {
		return sourceFolder;
	}
	/**
	 * @param sourceFolder the sourceFolder to set
	 */
	public void setSourceFolder(IPath sourceFolder) {
		this.sourceFolder = sourceFolder;
	}
	/**
	 * Default constructor
	 */
	public NewEventDefinitionWizard() {
		super();
	}

	public void init(IWorkbench workbench, IStructuredSelection someSelection) {
		this.workbench = workbench;
		selection = someSelection;		
		setWindowTitle(EDNLStrings.NL_NewWizard_Title);        
				
		// The selection is used only when no container came through the constructor.
		if (init_container == null && selection != null) {
			init_container = getSelectedContainer(selection);
		}	
		
		// The folder defaults to the container's full path, the same path the page shows in its
		// folder field.
		if (init_container != null) 
			setSourceFolder(init_container.getFullPath());		
	}
	
	/**
	 * Maps only the first selected element to a container: a Module or category gives its parent
	 * project, an artifact goes through its category to the project, a plain IContainer is used as
	 * is, and anything else gives null.
	 */
	public IContainer getSelectedContainer(IStructuredSelection selection) {
		IContainer container = null;

		if (selection != null) {
			Object o = selection.getFirstElement();
			
			if (o instanceof Module) {
				Module mod = (Module)o;
				container = mod.getParentProject();
			}
			else if (o instanceof CommonBusinessEventCategory) {
				CommonBusinessEventCategory cbeCat = (CommonBusinessEventCategory)o;
				container = cbeCat.getParentProject();					
			}
			else if (o instanceof CommonBusinessEventArtifact) {
				CommonBusinessEventArtifact cbe = (CommonBusinessEventArtifact) o;
				container = cbe.getParentCategory().getParentProject();
			}
			else if (o instanceof IContainer) {
				container = (IContainer)o;
			}
		}
		
		return container;
	}

	public void addPages() {
		super.addPages();
		// The page gets the same container, which it uses to prefill the folder field and to drive
		// the duplicate-event check.
		NewEDWizardPage page = new NewEDWizardPage("new event definition",init_container );//$NON-NLS-1$
		addPage(page);
	}
	
    /**
     * Builds document root, then list, then one event definition named after the file, and returns
     * the root for the caller to add to the resource.
     */
    private EObject createInitialModel(String eventDefinitionName, IProject project) {    	
    	DocumentRoot documentRoot = EdFactory.eINSTANCE.createDocumentRoot();
    	EventDefinitionListType edListType = EdFactory.eINSTANCE.createEventDefinitionListType();
    	EventDefinitionType eventDefinition = null;    	
    	documentRoot.setEventDefinitionList(edListType);
    	
    	// start from the packaged WBIMonitoringEvent template unless it is the base event
    	String eventName = ModelUtils.WBIMonitoringEvent;
    	String eventFileName = FileUtils.FILE_WBIMonitoringEvent;
    	
    	// eventName is fixed to the WBIMonitoringEvent constant; when it differs from BASEEVENT,
    	// the packaged event file is copied into the project and the new event is created with
    	// that event name.
    	if (!eventName.equals(ModelUtils.BASEEVENT)){
    		FileUtils.copyInternalEventToWorkspace(new ResourceSetImpl(), eventFileName, eventName, project, true);
    		eventDefinition = ModelUtils.createNewEvent(eventName);
    	}
    	else {
    		eventDefinition = ModelUtils.createNewEvent();
    	}
    	// Whichever branch ran, the name is then overwritten with the file's base name.
    	eventDefinition.setName(eventDefinitionName);
    	edListType.getEventDefinition().add(eventDefinition);
    	
    	return documentRoot;
    }

	/**
	 * All four conditions are needed; for example, isValid true and folder /P/src with name ""
	 * still gives false.
	 */
	public boolean canFinish() {
	
		IPath containerPath = getSourceFolder();
		String fileName = getNewFileName();
		if (isValid && (containerPath != null) &&(fileName != null) && !fileName.equals("")) {//$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * @return the isValid
	 */
	public boolean isValid() {
		return isValid;
	}

	/**
	 * @param isValid the isValid to set
	 */
	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}
}
