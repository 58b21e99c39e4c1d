/*
 * Shows the candidate type definitions as a checkbox tree and mirrors the checked items into the
 * owning SelectBOWizard. On each check change, the wizard's list is rebuilt from scratch using the
 * viewer's checked elements, instead of adding or removing the one changed item, so the list
 * always matches the tree. Each property helper casts getWizard() to SelectBOWizard, so the page
 * works only inside that wizard and only after it has been added to it. createControl must run
 * before any check event, because it creates the viewer and registers the listener.
 */
package com.ibm.wbimonitor.edt.insertxsd;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;

import java.util.ArrayList;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.xsd.XSDTypeDefinition;

public class SelectBOWizardPage extends WizardPage implements
		ICheckStateListener {
	private static final String copyright =
		"Licensed Material - Property of ExampleSoft " +
		" 5724-I66 (C) Copyright ExampleSoft Company 2005, 2007 - All Rights Reserved. " +
		"Note to U.S. Government Users Restricted Rights - " +
		"Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with ExampleSoft Company.".intern();

	/**
	 * This stays null until createControl runs; checkStateChanged relies on it being set.
	 */
	CheckboxTreeViewer treeViewer;

	private ArrayList inputList;


	private SelectionListener selectionListener = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent arg0) {
		}


		public void widgetSelected(SelectionEvent arg0) {
		}
	};

	public SelectBOWizardPage(ArrayList inputList) {
		// The page name only identifies the page within the wizard; the visible heading comes from
		// setTitle.
		super("test");
		this.inputList = inputList;
		setTitle(EDNLStrings.NL_SelectBOWizardPage_Title);
		setDescription(EDNLStrings.NL_SelectBOWizardPage_Description);
		setImageDescriptor(EDTPlugin.getDefault().getRegisteredImageDescriptor(
				EDTGraphicsConstants.BANNER));
	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout containerLayout = new GridLayout();
		containerLayout.numColumns = 1;
		container.setLayout(containerLayout);

		Label label = new Label(container, SWT.NONE);
		label.setText(EDNLStrings.NL_GenericSelectWizardPage_ContentLabel);

		treeViewer = new CheckboxTreeViewer(container);
		treeViewer.getTree().setLayoutData(
				new GridData(GridData.FILL_BOTH));

		treeViewer.setContentProvider(new SelectBOContentsProvider());

		treeViewer.setLabelProvider(new XSDContentsLabelProvider());
		// The input is set after the content provider because JFace viewers require a content
		// provider before setInput; each list item then becomes a root, labelled with its type
		// name.
		treeViewer.setInput(inputList);

		// Each checkbox click now calls checkStateChanged on this page.
		treeViewer.addCheckStateListener(this);

		setControl(container);
	}

	/**
	 * Rebuilds the wizard's list of checked type definitions whenever a
	 * checkbox in the tree is checked or unchecked.
	 * 
	 * @param event
	 *            the check state change event
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		if (event == null) {
			return;
		}

		XSDTypeDefinition attr;
		if (event.getChecked() == true) {
			// Checking an item also checks its subtree. Because the items here are leaves, only
			// that item is affected, and unchecking does not touch the subtree.
			treeViewer.setSubtreeChecked(event.getElement(), true);
		}
		Object[] values = treeViewer.getCheckedElements();
		// Rebuild example: with A and B checked, unchecking B leaves the checked elements as [A],
		// so the list is cleared and becomes [A].
		clearProperties();
		for (int i = 0; i < values.length; i++) {
			if (values[i] instanceof XSDTypeDefinition) {
				attr = (XSDTypeDefinition) values[i];
				addProperty(attr);
			}
		}
		// Whether Finish is enabled comes from SelectBOWizard.canFinish, which tests the list
		// rebuilt just above.
		if (values.length > 0) {
			setPageComplete(true);
		}
	}

	public void addProperty(XSDTypeDefinition attr) {
		if (attr == null) {
			return;
		}
		// This cast fails if the page is hosted by any other wizard.
		SelectBOWizard wizard = (SelectBOWizard) getWizard();
		wizard.addProperty(attr);
	}

	public void removeProperty(XSDTypeDefinition attr) {
		if (attr == null) {
			return;
		}
		SelectBOWizard wizard = (SelectBOWizard) getWizard();
		wizard.removeProperty(attr);
	}

	public void clearProperties() {
		SelectBOWizard wizard = (SelectBOWizard) getWizard();
		wizard.clearProperties();
	}

}
