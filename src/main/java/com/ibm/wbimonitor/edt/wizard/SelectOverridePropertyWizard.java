package com.ibm.wbimonitor.edt.wizard;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import java.util.Vector;

import org.eclipse.jface.wizard.Wizard;

/**
 * Lets the user pick properties of the parent hierarchy to override in an event. The caller reads
 * isClickFinish and getCheckedList after the dialog closes.
 */
public class SelectOverridePropertyWizard extends Wizard {

	private EventDefinitionType thisEvent;

	/**
	 * True only after Finish.
	 */
	private boolean clickFinish = false;

	/**
	 * The parent properties the user checked.
	 */
	private Vector checkedList = new Vector();

	public SelectOverridePropertyWizard(EventDefinitionType thisEvent) {
		setWindowTitle(EDNLStrings.NL_GenericSelectContentsWizard_Title);
		this.thisEvent = thisEvent;
	}

	@Override
	public boolean performFinish() {
		clickFinish = true;
		return true;
	}

	@Override
	public void addPages() {
		addPage(new SelectOverridePropertyWizardPage("test"));
	}

	/**
	 * Finish stays disabled until at least one property is checked.
	 */
	public boolean canFinish() {
		return !getCheckedList().isEmpty();
	}

	public boolean performCancel() {
		clickFinish = false;
		return super.performCancel();
	}

	public boolean isClickFinish() {
		return clickFinish;
	}

	public Vector getCheckedList() {
		return checkedList;
	}

	public void addProperty(PropertyType property) {
		checkedList.add(property);
	}

	public void clearProperties() {
		checkedList.clear();
	}

	public EventDefinitionType getThisEvent() {
		return thisEvent;
	}
}
