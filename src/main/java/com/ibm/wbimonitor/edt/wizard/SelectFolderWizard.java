/*
 * Hosts SelectFolderWizardPage as its only page and holds the folder chosen there in
 * selectedContainer, which the page writes and callers read after the dialog closes. Finish is
 * always enabled and always accepted.
 */
package com.ibm.wbimonitor.edt.wizard;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.logger.Logger;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard that lets the user select the folder for an event definition.
 *
 */
public class SelectFolderWizard extends Wizard {
	private static final String copyright = ("Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.").intern();
	
	/**
	 * EDT logger
	 */
	private Logger logger;
	
	
	private String inputEventName;
	private ArrayList projectsToDisplay;
	private IContainer selectedContainer;
	
	public SelectFolderWizard(String inputEventName, ArrayList projectsToDisplay ) {
		super();
		
		logger = new Logger(SelectFolderWizard.class);

		setWindowTitle(EDNLStrings.NL_SelectFolderWizardPage_Title); //$NON-NLS-1$
		
		this.inputEventName = inputEventName;
		// Handed to the page in addPages, so it must be set before the wizard's pages are created.
		this.projectsToDisplay = projectsToDisplay; 
	}

	@Override
	public boolean performFinish() {

		return true;

	}

	@Override
	public void addPages() {
		

		SelectFolderWizardPage page = new SelectFolderWizardPage(inputEventName, projectsToDisplay);
		addPage(page);
	}
	
	public boolean canFinish() {
		return true;
	}	
	
	public boolean performCancel() {
		// The choice is cleared before default cancel handling, so getSelectedContainer returns
		// null after a cancel.
		setSelectedContainer(null);		
		return super.performCancel();
	}
	
	public IContainer getSelectedContainer() {
		return selectedContainer;
	}
	
	public void setSelectedContainer(IContainer selectedContainer) {
		this.selectedContainer = selectedContainer;
	}
}
