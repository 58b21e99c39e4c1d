/*
 * When exactly one object is selected and it is an event definition, asks the user for an XSD
 * through a wizard, loads data elements from the chosen schema and appends them to that event's
 * extended data elements. The wizard runs on the UI thread through a synchronous call, so the
 * chosen file is read only after the dialog code has returned. Any other selection does nothing,
 * and exceptions are caught and printed rather than thrown.
 */
package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.insertxsd.EDXSDUtils;
import com.ibm.wbimonitor.edt.insertxsd.SelectXSDWizard;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.wizard.EDTWizardDialog;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;

public class InsertXSDCommand extends ChangeRecorderCommand {
	
	/** Holds the copyright. */
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();
	private static final Logger logger = new Logger(InsertXSDCommand.class);
	
	private EDTEditor editor;
	private List selectedEObjects;
	
	/**
	 * Construct a InsertXSDCommand
	 * 
	 * @param editor
	 * @param eObjects
	 */
	public InsertXSDCommand(EDTEditor editor, List eObjects) {
		super("insert xsd command", editor.getDefnListModel());
		this.editor = editor;
		this.selectedEObjects = eObjects;
	}

	protected void executeRecording() {
		try {
		// Get the selected eObjects and resources.
		if(selectedEObjects==null) return;
		if(selectedEObjects.isEmpty()) return;
		// Two or more selected objects are also ignored, since the target must be a single event;
		// a selection of two events adds nothing.
		if(selectedEObjects.size()!=1) return;
		
		// Check to see if the data elements can go into the selected eObject
		Object selectedObject = selectedEObjects.get(0);
		if(selectedObject instanceof EObject){
			// Remember the selected eObject
			EObject selectedEObject = (EObject)selectedObject;
			
			// Check to see if data elements can be added
			if(selectedEObject instanceof EventDefinitionType){
				EventDefinitionType destinationEvent = (EventDefinitionType)selectedEObject;
				IFile file = editor.getFileInput();
				// The wizard is final so the anonymous Runnable below can reach it; it starts from
				// the editor's file and the event's name.
				final SelectXSDWizard wizard = new SelectXSDWizard(file, destinationEvent.getName());
				Display.getDefault().syncExec(new Runnable(){

					public void run() {
						IWorkbenchWindow window = EDTPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();

						EDTWizardDialog dialog = new EDTWizardDialog(window.getShell(), wizard);
						dialog.open();
					}
				});
				List dataElements = EDXSDUtils.loadXSD(wizard.getXsdfile());

				// A null result adds nothing; otherwise the elements are appended after the
				// event's existing ones.
				if(dataElements == null)
					return;
				destinationEvent.getExtendedDataElement().addAll(dataElements);
			}
		}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

}
