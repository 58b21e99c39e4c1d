/*
 * Builds the single page of SelectFolderWizard around a ContainerSelectionGroup limited to the
 * given projects. Each selection event raised by that group is forwarded into the wizard's
 * selectedContainer, so the page keeps no choice of its own. The description is formatted with the
 * input event name. performFinish closes the dialog through EDTWizardDialog.manualFinish when that
 * is the dialog in use.
 */
package com.ibm.wbimonitor.edt.wizard;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.logger.Logger;

import java.util.ArrayList;
import java.util.HashSet;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;

/**
 * The UI implementation for selecting a folder
 *
 */
public class SelectFolderWizardPage extends WizardPage {
	
	private static final String copyright = ("Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.").intern();
	
	private static final Logger logger = new Logger(SelectFolderWizardPage.class);

	List eventList;
	boolean isComplete = false;
	
	private static HashSet resources;
	
	/**
	 * Components to select a container
	 */
	private ContainerSelectionGroup containerGroup;
	/**
	 * The empty default is replaced by the constructor argument.
	 */
	private ArrayList projectsToDisplay = new ArrayList();
	
	public SelectFolderWizardPage(String inputEventName, ArrayList projectsToDisplay) {
		super(EDNLStrings.NL_SelectFolderWizardPage_Title);
		setTitle(EDNLStrings.NL_SelectFolderWizardPage_Title);
		// inputEventName is inserted into the localized description pattern.
		setDescription(Messages.getFormattedString("SelectFolderWizardPage.Description", inputEventName));
		this.setImageDescriptor(
				EDTPlugin
				.getDefault()
				.getRegisteredImageDescriptor(
						EDTGraphicsConstants.BANNER));
		
		this.projectsToDisplay = projectsToDisplay;
	}

	@Override
	public void createControl(Composite parent) {

		// create a composite
		Composite mainComposite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		mainComposite.setLayout(gridLayout);

		// create the containerGroup and pass on its selection
		Listener listener = new Listener() {		
			public void handleEvent(Event event) {
				// Only events whose source is the group itself are forwarded; the group's current
				// choice is read at that moment.
				if(event.widget == containerGroup) {
					IContainer theContainer = containerGroup.getSelectedContainer();
					setSelectedContainer(theContainer);
				}
			}}; 
			
		// projectsToDisplay is passed on, so the group is built from the list given to the
		// constructor.
		containerGroup = new ContainerSelectionGroup(
				mainComposite,
				listener,
				EDNLStrings.NL_SelectFolderWizardPage_Details,		
				200,
				projectsToDisplay);


		// set control
		setControl(mainComposite);
	}
	

	/**
	 * With any container other than EDTWizardDialog this does nothing.
	 */
	public void performFinish()
	{
		SelectFolderWizard selectFolderWizard = (SelectFolderWizard) this.getWizard();
		
		IWizardContainer container = selectFolderWizard.getContainer();
		
		if(container instanceof EDTWizardDialog)
		{
			EDTWizardDialog dialog = (EDTWizardDialog) container;
			
			dialog.manualFinish();
		}
	}
	
	/**
	 * getWizard must return a SelectFolderWizard or this cast fails.
	 */
	protected void setSelectedContainer(IContainer theContainer) {
		SelectFolderWizard wizard = (SelectFolderWizard)getWizard();
		wizard.setSelectedContainer(theContainer);
	}

}
