/*
 * Builds a page with an instruction label and a FileSelectionGroup. When the group fires an event,
 * the listener reads the selected file, hands it to the owning SelectXSDWizard and sets
 * isComplete. performFinish asks the dialog to finish without a button press when the container is
 * an EDTWizardDialog. setXSDFile casts getWizard() to SelectXSDWizard, so the page works only
 * inside that wizard.
 */
package com.ibm.wbimonitor.edt.insertxsd;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.wizard.EDTWizardDialog;
import com.ibm.wbimonitor.edt.wizard.FileSelectionGroup;

import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;

public class SelectXSDWizardPage extends WizardPage {
	private static final String copyright =
		"Licensed Material - Property of ExampleSoft " +
		" 5724-I66 (C) Copyright ExampleSoft Company 2005, 2007 - All Rights Reserved. " +
		"Note to U.S. Government Users Restricted Rights - " +
		"Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with ExampleSoft Company.".intern();

	/**
	 * This flag is separate from WizardPage's own completion state; setting it does not call
	 * setPageComplete.
	 */
	boolean isComplete = false;

	List eventList;
	
	private static final Logger logger = new Logger(SelectXSDWizardPage.class);

	private static HashSet resources;

	public SelectXSDWizardPage() {
		super("Select Event Definition"); //$NON-NLS-1$
		setTitle(EDNLStrings.NL_SelectXSDWizardPage_Title);
		setDescription(EDNLStrings.NL_SelectXSDWizardPage_Description);
		setImageDescriptor(EDTPlugin.getDefault().getRegisteredImageDescriptor(
				EDTGraphicsConstants.BANNER));
	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout containerLayout = new GridLayout();
		containerLayout.numColumns = 1;
		container.setLayout(containerLayout);
		Label detailsLabel = new Label(container, SWT.NONE);
		detailsLabel
				.setText(EDNLStrings.NL_SelectXSDWizardPage_Details);

		Listener listener = new Listener() {
			public void handleEvent(Event event) {
				// Events from any other widget are ignored, so only the file group's own
				// notifications record a file.
				if (event.widget == fileSelectionGroup) {
					// The listener reads the fileSelectionGroup field when an event arrives, which
					// needs the assignment below to have happened by then.
					IFile selectedFile = fileSelectionGroup.getSelectedFile();
					setXSDFile(selectedFile);
					isComplete = true;
				}
			}
		};

		// The group gets the listener at construction, so its selections flow straight into the
		// wizard.
		fileSelectionGroup = new FileSelectionGroup(container, listener);
		setControl(container);
	}

	public void performFinish() {
		IWizardContainer container = getWizard().getContainer();
		// Any other container is left alone, and in that case this method does nothing.
		if (container instanceof EDTWizardDialog) {
			((EDTWizardDialog) container).manualFinish();
		}
	}

	protected void setXSDFile(IFile xsdfile) {
		SelectXSDWizard wizard = (SelectXSDWizard) getWizard();
		wizard.setXsdfile(xsdfile);
	}

	private FileSelectionGroup fileSelectionGroup;
}
