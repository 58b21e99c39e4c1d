package com.ibm.wbimonitor.edt.wizard;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.widgets.EDTCheckboxTreeViewer;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Shows the data elements of the parent event as a checkbox tree, or of every event up the parent
 * hierarchy when "show all parents" is ticked, and mirrors the checked top-level elements into the
 * owning SelectOverrideDataWizard. Elements the event already holds are left out.
 */
public class SelectOverrideDataWizardPage extends WizardPage implements ICheckStateListener {

	EDTCheckboxTreeViewer treeViewer;
	Button showAllParentButton;

	/**
	 * The parent hierarchy, nearest parent first.
	 */
	private EventDefinitionType[] parents;

	public SelectOverrideDataWizardPage(String pageName) {
		super(pageName);
		setTitle(EDNLStrings.NL_SelectOverrideDataWizardPage_Title);
		setDescription(EDNLStrings.NL_SelectOverrideDataWizardPage_Description);
		setImageDescriptor(EDTPlugin.getDefault().getRegisteredImageDescriptor(EDTGraphicsConstants.BANNER));
	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());

		Label label = new Label(container, SWT.NONE);
		label.setText(EDNLStrings.NL_GenericSelectWizardPage_ContentLabel);

		treeViewer = new EDTCheckboxTreeViewer(container, SWT.BORDER);
		treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		EventDefinitionType thisEvent = ((SelectOverrideDataWizard) getWizard()).getThisEvent();
		treeViewer.setContentProvider(new SelectOverrideDataContentsProvider(ModelUtils.convertExtendedData(thisEvent)));
		treeViewer.setLabelProvider(new EventContentsLabelProvider());
		treeViewer.addCheckStateListener(this);

		showAllParentButton = new Button(container, SWT.CHECK);
		showAllParentButton.setText(EDNLStrings.NL_SelectOverrideDataWizardPage_ShowAllParent);
		showAllParentButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				showParents();
			}
		});

		// A parent loop gives no hierarchy, and so an empty tree.
		parents = ModelUtils.getParentHierarchy(thisEvent);
		if (parents == null) {
			parents = new EventDefinitionType[0];
		}
		showParents();
		setControl(container);
	}

	/**
	 * Sets the tree's input to the nearest parent alone, or to the whole hierarchy. The checks
	 * made so far are dropped.
	 */
	void showParents() {
		EventDefinitionType[] shown = parents;
		if (!showAllParentButton.getSelection() && parents.length > 1) {
			shown = new EventDefinitionType[] { parents[0] };
		}
		treeViewer.setInput(shown);
		treeViewer.expandAll();
		rebuildCheckedList();
	}

	/**
	 * Checking an item checks its subtree and updates its parent's check and gray state; the
	 * wizard's list is then rebuilt from the viewer.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		treeViewer.setSubtreeChecked(event.getElement(), event.getChecked());
		treeViewer.setOnlyParentsGrayed(event.getElement(), event.getChecked());
		rebuildCheckedList();
	}

	/**
	 * Only top-level data elements go to the wizard, each cloned whole by the command. A checked
	 * nested element counts through its top-level element.
	 */
	private void rebuildCheckedList() {
		SelectOverrideDataWizard wizard = (SelectOverrideDataWizard) getWizard();
		wizard.clearProperties();
		Object[] values = treeViewer.getCheckedElements();
		for (int i = 0; i < values.length; i++) {
			if (values[i] instanceof ExtendedDataElementType) {
				EObject top = (EObject) values[i];
				while (top.eContainer() instanceof ExtendedDataElementType) {
					top = top.eContainer();
				}
				if (!wizard.getCheckedList().contains(top)) {
					wizard.addExtendedData((ExtendedDataElementType) top);
				}
			}
		}
		setPageComplete(wizard.canFinish());
	}
}
