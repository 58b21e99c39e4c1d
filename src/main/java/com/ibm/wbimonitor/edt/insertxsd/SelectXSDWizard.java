/*
 * Wizard with a single SelectXSDWizardPage, whose chosen file is stored through setXsdfile and
 * read by callers with getXsdfile after the dialog closes. Finish changes nothing, while Cancel
 * resets the stored file to null, so a cancelled run always yields null.
 */
package com.ibm.wbimonitor.edt.insertxsd;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.logger.Logger;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.wizard.Wizard;

public class SelectXSDWizard extends Wizard {

	private static final String copyright =
		"Licensed Material - Property of ExampleSoft " +
		" 5724-I66 (C) Copyright ExampleSoft Company 2005, 2007 - All Rights Reserved. " +
		"Note to U.S. Government Users Restricted Rights - " +
		"Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with ExampleSoft Company.".intern();

	/**
	 * This holds the page's latest file choice and stays null until the page reports a selection.
	 */
	private IFile xsdfile;

	
    // Logger instance
    private Logger logger = new Logger(SelectXSDWizard.class);

	public SelectXSDWizard(IFile resource, String message) {
		super();
		setWindowTitle(EDNLStrings.NL_SelectXSDWizard_Title);
	}

	public boolean performFinish() {
		return true;
	}

	/**
	 * @return Returns the xsdfile.
	 */
	public IFile getXsdfile() {
		return xsdfile;
	}

	/**
	 * @param xsdfile
	 *            The xsdfile to set.
	 */
	public void setXsdfile(IFile xsdfile) {
		this.xsdfile = xsdfile;
	}

	public void addPages() {
		addPage(new SelectXSDWizardPage());
	}

	public boolean canFinish() {
		// Finish is enabled even before a file is picked; in that case getXsdfile still returns
		// whatever was last set.
		return true;
	}
	
	public boolean performCancel() {
		// Clearing the file is how callers can tell Cancel from Finish.
		setXsdfile(null);
		return super.performCancel();
	}

}
