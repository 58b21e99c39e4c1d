/*
 * Wizard page that shows the given event names in a single-selection SWT list and forwards each
 * selection to the owning ListEventFromFileWizard. The page listens to the list for both selection
 * and mouse events. A selection stores the chosen name in the wizard and marks the page complete.
 * A double click finishes the wizard directly when a name is stored and the container is an
 * EDTWizardDialog. getWizard is cast to ListEventFromFileWizard, so the page has to be added to
 * that wizard.
 */
package com.ibm.wbimonitor.edt.wizard;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;

import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

public class ListEventFromFileWizardPage 
extends	WizardPage 
implements
        SelectionListener, 
        MouseListener {

    public static final String COPYRIGHT = 
            "\n\nLicensed Materials - Property of Acme\n" + //$NON-NLS-1$
            "5724-I66\n" + //$NON-NLS-1$
            "(C) Copyright Acme Inc. 2005, 2007. " + //$NON-NLS-1$
            "All Rights Reserved.\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
            "restricted by GSA ADP Schedule Contract with Acme Inc.\n\n".intern(); //$NON-NLS-1$

	/**
	 * Created in createControl and null before then. The listener methods compare event.widget
	 * against it.
	 */
	List eventList;
	/**
	 * Names are shown in array order, and the array must be non-null when createControl runs.
	 */
	String listofEvents[];

	public ListEventFromFileWizardPage(String[] listofEvents) {
		super("Select Event Definition");
		setTitle(EDNLStrings.NL_ListEventFromFileWizard_Title);
		setDescription(EDNLStrings.NL_ListEventFromFileWizard_Description);
		setImageDescriptor(EDTPlugin.getDefault().getRegisteredImageDescriptor(EDTGraphicsConstants.BANNER));
		this.listofEvents = listofEvents;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		// Default selection, such as Enter or a double click on a name, is handled like a plain
		// selection.
		widgetSelected(event);

	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		try {
			if (event.widget == eventList) {
				// With SWT.SINGLE the array holds at most one name, so the loop stores that name.
				// An empty selection leaves the earlier name in place.
				String selectedEventName[] = eventList.getSelection();
				for (int i = 0; i < selectedEventName.length; i++)
					setSelectedEventName(selectedEventName[i]);
			}
			// Completion is set unconditionally. Whether Finish is enabled still depends on the
			// wizard's canFinish, which rejects a null or empty name.
			setPageComplete(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		container.setLayout(layout);

		Label avaliableLabel = new Label(container, SWT.WRAP);
		avaliableLabel.setText(Messages.getString("ListEventFromFileWizard.Avaliable"));

		// SWT.SINGLE limits the selection to one name.
		eventList = new List(container, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		eventList.setLayoutData(data);
		eventList.addSelectionListener(this);
		// The mouse listener is registered so that a double click can finish the wizard.
		eventList.addMouseListener(this);

		for (int i = 0; i < listofEvents.length; i++) {
			eventList.add(listofEvents[i]);
		}

		setControl(container);

	}

	/**
	 * Throws ClassCastException if the page belongs to any wizard other than a
	 * ListEventFromFileWizard.
	 */
	public void setSelectedEventName(String selectedEventName) {
		((ListEventFromFileWizard) getWizard()).setSelectedEventName(selectedEventName);

	}

	public boolean isSelectedEventComplete() {
		// Tests only for null, so an empty name passes here even though canFinish would reject it.
		if (((ListEventFromFileWizard) getWizard()).getSelectedEventName() != null)
			return true;
		else
			return false;
	}
	/**
	 * Finishes through the dialog only when the container is an EDTWizardDialog. In any other
	 * container the call does nothing.
	 */
	public void performFinish() {
		IWizardContainer c = getWizard().getContainer();
		if (c instanceof EDTWizardDialog) {
			EDTWizardDialog dialog = (EDTWizardDialog) c;
			// Runs the dialog's Finish handling, which calls the wizard's performFinish.
			dialog.manualFinish();
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.MouseListener#mouseDoubleClick(org.eclipse.swt.events.MouseEvent)
	 */
	public void mouseDoubleClick(MouseEvent event) {
		try {
			// A double click before any name has been selected leaves the name null, so nothing
			// happens.
			if (event.widget == eventList && isSelectedEventComplete()) {
				performFinish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.MouseListener#mouseDown(org.eclipse.swt.events.MouseEvent)
	 */
	public void mouseDown(MouseEvent event) {

	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.MouseListener#mouseUp(org.eclipse.swt.events.MouseEvent)
	 */
	public void mouseUp(MouseEvent event) {

	}

}
