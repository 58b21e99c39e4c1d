/*
 * Wraps a single SelectBOWizardPage that lists candidate type definitions, and holds the checked
 * ones in checkedList, which the page rewrites on every check change. Finish is enabled only while
 * that list is non-empty. clickFinish records whether the dialog ended through Finish or Cancel,
 * and callers read it together with getCheckedList once the dialog has closed.
 */
package com.ibm.wbimonitor.edt.insertxsd;

import com.ibm.wbimonitor.edt.EDNLStrings;

import java.util.ArrayList;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.xsd.XSDTypeDefinition;

public class SelectBOWizard extends Wizard {
	private static final String copyright =
		"Licensed Material - Property of ExampleSoft " +
		" 5724-I66 (C) Copyright ExampleSoft Company 2005, 2007 - All Rights Reserved. " +
		"Note to U.S. Government Users Restricted Rights - " +
		"Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with ExampleSoft Company.".intern();
	

	private ArrayList inputList;

	private boolean clickFinish = false;

	/**
	 * The list is created up front, so canFinish can query it before the page has added anything.
	 */
	private ArrayList checkedList = new ArrayList();

	public SelectBOWizard(ArrayList inputList) {
		super();
		setWindowTitle(EDNLStrings.NL_GenericSelectContentsWizard_Title);
		this.inputList = inputList;

	}

	public boolean performFinish() {
		setClickFinish(true);
		return true;
	}

	public void addPages() {
		addPage(new SelectBOWizardPage(inputList));
	}

	public boolean canFinish() {
		if (getCheckedList().isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	public boolean performCancel() {
		setClickFinish(false);
		return super.performCancel();
	}

	/**
	 * @return Returns the clickFinish.
	 */
	public boolean isClickFinish() {
		return clickFinish;
	}

	/**
	 * @param clickFinish
	 *            The clickFinish to set.
	 */
	public void setClickFinish(boolean clickFinish) {
		this.clickFinish = clickFinish;
	}

	/**
	 * @return Returns the checkedList.
	 */
	public ArrayList getCheckedList() {
		// This returns the live list, not a copy, so later changes by the page show up for the
		// caller.
		return checkedList;
	}

	public void addProperty(XSDTypeDefinition attr) {
		if (attr == null) {
			return;
		}
		// Duplicates are not filtered here; the page clears the list before re-adding, which keeps
		// entries unique.
		checkedList.add(attr);
	}

	public void removeProperty(XSDTypeDefinition attr) {
		if (attr == null) {
			return;
		}
		// Only the first equal entry is removed.
		checkedList.remove(attr);
	}

	public void clearProperties() {
		checkedList.clear();
	}
}
