/*
 * Recorded command that copies data elements, picked by the user in SelectOverrideDataWizard, into
 * the selected event. executeRecording requires an EventDefinitionType selection, a resource set,
 * an input file and a non-empty parent name. It then shows the wizard. Only if the user finishes
 * does it clone each checked data element, mark the clone as inherited and append it to the
 * event's data list.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.model.utils.EDModelHashFlag;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.wizard.SelectOverrideDataWizard;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;

public class AddParentDataCommand extends ChangeRecorderCommand {

	public final static String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"<<PART NUMBER - 5724-D15, 5724-I66>> " + 
		"(C) Copyright Example Vendor 2006,2007" + 
		" - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor" +
		"."	; //$NON-NLS-1$

	private Logger logger;
	private EDTEditor editor = null;
	private Object selected = null;
	
	
	/**
	 * 
	 * @param editor
	 * @param selected
	 */
	public AddParentDataCommand(EDTEditor editor, Object selected) {
		super(EDNLStrings.NL_ActionLabel_AddParentData, editor.getDefnListModel());
		logger = new Logger(AddParentDataCommand.class);
		this.editor = editor;
		this.selected = selected;
	}
	
	//Record an insert
	protected void executeRecording() {
		if (selected == null) {
			return;
		}
		
		if (selected instanceof EventDefinitionType == false) {
			return;
		}
		EventDefinitionType event = (EventDefinitionType) selected;
		// If the editor's resource set or input file is missing, the command does nothing.
		ResourceSet rs = editor.getEditModelClient().getEditModel().getResourceSet(); 	
		IFile modelFile = editor.getFileInput();

		if (rs != null && modelFile != null) {
			String parentName = event.getParent();
			// An event without a parent name only logs a debug message, and the model stays
			// unchanged.
			if (parentName == null || parentName.equals("")) { //$NON-NLS-1$
				logger.debug("parent field is empty");//$NON-NLS-1$
			} else {
				
				final SelectOverrideDataWizard wizard = new SelectOverrideDataWizard(event);
				// open the wizard modally on the UI thread
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						final IWorkbenchWindow window = EDTPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
						final WizardDialog dialog = new WizardDialog(window.getShell(), wizard);
						dialog.open();
					}					
				});
				Vector currentList = wizard.getCheckedList();
				
				// A cancelled wizard changes nothing; on finish, entries that are not
				// ExtendedDataElementType and clones that come back null are skipped.
				if (wizard.isClickFinish() == true) {
					
					Object currentobj = null;
					for(int i = 0; i < currentList.size(); i++) {
						currentobj = currentList.get(i);
						if (currentobj instanceof ExtendedDataElementType) {
							ExtendedDataElementType ed = (ExtendedDataElementType)currentobj;
							/*
							 * Keep the hash of the parent data element so the
							 * clone can be marked as inherited.
							 */
							int oldFlag = EDModelHashFlag.hash(ed);	
							ExtendedDataElementType newED = ModelUtils.cloneExtendedDataElement(ed);
							if (newED != null) {
								ModelUtils.markInherited(event, newED, oldFlag);
								EList eList = event.getExtendedDataElement();								
								// Clones are appended to the end of the event's top-level data
								// list, in the order the wizard returns them.
								eList.add(newED);
							}
						}
					}
				}
			}
		}

	}

}
