/*
 * Provides an editor action that renames the one selected event definition through the rename
 * refactoring wizard. The constructor sets the id, images and labels, and it registers the
 * selection classes that can enable the action. calculateEnabled checks only that some EObject is
 * selected. run saves dirty editors and requires exactly one EventDefinitionType. It then packs
 * the event, its file and its name into rename arguments and opens the wizard on the active
 * window's shell. The four static Class fields are shared by all instances and are filled when the
 * first instance is built.
 */
package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.refactoring.RefactorInfo;
import com.ibm.wbimonitor.edt.refactoring.wid.EventDefinitionElement;
import com.ibm.wbimonitor.edt.refactoring.wid.WIDEDTRenameRefactoringWizard;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.Refactoring;
import com.ibm.wbit.ui.refactoring.RenameArguments;
import com.ibm.wbit.ui.refactoring.hackedandcopied.WIDRefactoringWizardOpenOperation;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchWindow;

public class RefactorEventNameAction extends IGenericSelectionAction {

	public final static String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"<<PART NUMBER - 5724-D15, 5724-I66>> " + 
		"(C) Copyright Example Vendor 2006,2007" + 
		" - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor" +
		"."	; //$NON-NLS-1$
	
	/**
	 * ACTION_ID names the action itself, while ACTION_DEF_ID ties it to a command definition so
	 * key bindings can trigger it; both are built from the plugin id.
	 */
	public static final String ACTION_ID = EDTPlugin.PLUGIN_ID + ".action.refactorEventName";//$NON-NLS-1$	
	public static final String ACTION_DEF_ID = EDTPlugin.PLUGIN_ID + ".actionDefn.refactorEventName";//$NON-NLS-1$
	/**
	 * The same registered icon key serves both the enabled and the disabled image.
	 */
	public static final String IMAGE_KEY = EDTGraphicsConstants.ICON_FLAG;
	public static final String DISABLED_IMAGE_KEY = EDTGraphicsConstants.ICON_FLAG;
	public static final String LABEL = EDNLStrings.NL_ActionLabel_RefactorEventName;

	// Declare this action's prerequisites
	static Class eventDefinitionNameWrapperClass;
	static Class eventDefinitionTypeClass;
	static Class eventDefinitionTypeImplClass;
	static Class eventDefinitionParentWrapperClass;

	
	/**
	 * Create the action
	 */
	public RefactorEventNameAction(EDTEditor editor) {
		super(editor);
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_DEF_ID);
		ImageDescriptor img = (EDTPlugin.getDefault().getRegisteredImageDescriptor(IMAGE_KEY));
		ImageDescriptor imgDis = (EDTPlugin.getDefault().getRegisteredImageDescriptor(DISABLED_IMAGE_KEY));
		setImageDescriptor(img);
		setDisabledImageDescriptor(imgDis);		
		setToolTipText(LABEL);
		setText(LABEL);	

		// Register the classes whose selection enables this action
		Class theClass;
		
		// Each enabling class is loaded by name once and cached in its static field, so later
		// instances reuse it; if the class cannot be loaded, a NoClassDefFoundError aborts
		// construction.
		if ((theClass = eventDefinitionNameWrapperClass) == null) {
			try {
				eventDefinitionNameWrapperClass = 
					(theClass = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionNameWrapper")); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		addEnablingWrapper(theClass);
		
		if ((theClass = eventDefinitionTypeClass) == null) {
			try {
				eventDefinitionTypeClass =
					(theClass = Class.forName("com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType"));//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		addEnablingWrapper(theClass);

		if ((theClass = eventDefinitionTypeImplClass) == null) {
			try {
				eventDefinitionTypeImplClass =
					(theClass = Class.forName("com.ibm.wbimonitor.xml.model.eventdefinition501.impl.EventDefinitionTypeImpl"));//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		addEnablingWrapper(theClass);
		
		if ((theClass = eventDefinitionParentWrapperClass) == null) {
			try {
				eventDefinitionParentWrapperClass =
					(theClass = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionParentWrapper"));//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		addEnablingWrapper(theClass);		
	}
	
	/**
	 * Returns true whenever at least one EObject is selected, but run acts only on a single
	 * EventDefinitionType, so with several items or another type selected the action is enabled
	 * yet does nothing.
	 */
	@Override
	protected boolean calculateEnabled() {
		List selected = super.getSelectedEObjects();
		if(selected == null || selected.isEmpty()) { 
			return false;
		}
		return true;
	}

	/*
	 * Saves dirty editors, then opens the rename refactoring wizard
	 * for the single selected event definition.
	 */
	public void run() {
 
		// run needs an active workbench window with an active page, because both are used
		// directly.
		final IWorkbenchWindow window = EDTPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		// Dirty editors are saved first, with the user asked to confirm, so the wizard starts from
		// saved files; a cancelled save opens no wizard.
		if (window.getActivePage().getDirtyEditors().length > 0) {
			if (!window.getActivePage().saveAllEditors(true)) {
				return;
			}
		}

		// A null, empty or multi-item selection returns quietly; only a one-item selection goes
		// on.
		final List eList = super.getSelectedEObjects();
		if (eList == null) {
			return;
		}	
		if (eList.isEmpty()) {
			return;
		}
		if (eList.size() != 1) {
			return;
		}
		
		final Object eEventDefinitionTypeObj = eList.get(0);
		// A selected item that is not an EventDefinitionType falls through, and no wizard opens.
		if (eEventDefinitionTypeObj instanceof EObject) {
			EObject eOb = (EObject) eEventDefinitionTypeObj;
			if (eOb instanceof EventDefinitionType) {
				EventDefinitionType eObj = (EventDefinitionType) eOb;
	
				// The editor's input file, a new empty resource set and the event's current name
				// are all set before init() runs, so init sees all three.
				ResourceSetImpl rs = new ResourceSetImpl();
				IFile modelFile = this.getEditor().getFileInput();
				
				RefactorInfo currentRefactorInfo = new RefactorInfo();
				
				currentRefactorInfo.setChangedFile(modelFile);
				currentRefactorInfo.setResourceSet(rs);
				currentRefactorInfo.setOldEventName(eObj.getName());
				
				// then we initialize it. 
				currentRefactorInfo.init();
				// The element is named by a QName that pairs the file's full workspace path with
				// the event name; for example, /Proj/model/events and OrderCreated give the pair
				// (/Proj/model/events, OrderCreated).
				QName widElementName = new QName(modelFile.getFullPath().toString(), eObj.getName());
				QName elementTypeName = new QName("com.ibm.wbimonitor.edt","event");
				// EventDefinitionElement bundles the type name and element name with the file and
				// the live model object.
				EventDefinitionElement refactorElement = new EventDefinitionElement(elementTypeName, widElementName, modelFile, eObj);
		        String titleForWizard = "MyRefactoring";
		        // Call the standard rename refactoring
		        RenameArguments renameRefactoringArguments = new RenameArguments(refactorElement);
		        // keep the file name in step with the renamed element
		        renameRefactoringArguments.setSynchronizeFileName(true);
		        
		        try {
		        	// The Refactoring wraps the rename arguments, the wizard wraps the
		        	// Refactoring, and the open operation shows the wizard on the active window's
		        	// shell with the given title.
		        	Refactoring refactoring = new Refactoring( renameRefactoringArguments);
		        	WIDEDTRenameRefactoringWizard refactoringWizard = new WIDEDTRenameRefactoringWizard(refactoring);
		        	WIDRefactoringWizardOpenOperation operation = new WIDRefactoringWizardOpenOperation( refactoringWizard);
		        	operation.run(EDTPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), titleForWizard);
		        } catch (InterruptedException e) {
		        	//that's ok
		        }
				
				
			}		
		}	
	}	
}
