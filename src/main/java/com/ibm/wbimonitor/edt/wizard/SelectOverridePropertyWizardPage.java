/*
 * Builds a checkbox tree whose roots are the events of the parent hierarchy and whose leaves are
 * their properties. Properties whose key, the name, the edited event already has are left out.
 * Each check change reloads the owning SelectOverridePropertyWizard's list from the viewer's
 * checked properties and marks the page complete when that list is not empty. createControl reads
 * the edited event through getWizard(), so it needs the page to be added to the wizard first.
 */
package com.ibm.wbimonitor.edt.wizard;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.model.utils.StringUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import java.util.Set;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Shows the properties of every event up the parent hierarchy, nearest parent first, as a checkbox
 * tree and mirrors the checked ones into the owning SelectOverridePropertyWizard. Properties whose
 * key the event already holds are left out.
 */
public class SelectOverridePropertyWizardPage extends WizardPage implements ICheckStateListener {

	/**
	 * Set in createControl and used by checkStateChanged, so it stays null until the control
	 * exists.
	 */
	CheckboxTreeViewer treeViewer;

	public SelectOverridePropertyWizardPage(String pageName) {
		super(pageName);
		setTitle(EDNLStrings.NL_SelectOverridePropertyWizardPage_Title);
		setDescription(EDNLStrings.NL_SelectOverridePropertyWizardPage_Description);
		setImageDescriptor(EDTPlugin.getDefault().getRegisteredImageDescriptor(EDTGraphicsConstants.BANNER));
	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());

		Label label = new Label(container, SWT.NONE);
		label.setText(EDNLStrings.NL_GenericSelectWizardPage_ContentLabel);

		treeViewer = new CheckboxTreeViewer(container, SWT.BORDER);
		treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		EventDefinitionType thisEvent = ((SelectOverridePropertyWizard) getWizard()).getThisEvent();
		// Only the edited event's own keys are in this set, so two parents with a property of the
		// same name both show it.
		final Set alreadyAdded = ModelUtils.convertPropertyTypes(thisEvent).keySet();
		treeViewer.setContentProvider(new ITreeContentProvider() {
			// Root: EventDefinitionType[]; nodes: EventDefinitionType; leaves: PropertyType
			public Object[] getChildren(Object element) {
				if (element instanceof EventDefinitionType[]) {
					// The input array is the list of roots, kept in hierarchy order.
					return (Object[]) element;
				}
				Vector result = new Vector();
				if (element instanceof EventDefinitionType) {
					EList properties = ((EventDefinitionType) element).getProperty();
					for (int i = 0; i < properties.size(); i++) {
						if (!alreadyAdded.contains(StringUtils.constructKey((PropertyType) properties.get(i)))) {
							result.add(properties.get(i));
						}
					}
				}
				return result.toArray();
			}
			public Object[] getElements(Object inputElement) {
				return getChildren(inputElement);
			}
			public Object getParent(Object element) {
				// A property's tree parent is its containing event; events are roots and have no
				// parent.
				return (element instanceof PropertyType) ? ((PropertyType) element).eContainer() : null;
			}
			public boolean hasChildren(Object element) {
				// Every event node counts as expandable, even one whose properties were all
				// filtered out; it then expands to nothing.
				return element instanceof EventDefinitionType;
			}
			public void dispose() {
			}
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		treeViewer.setLabelProvider(new EventContentsLabelProvider());
		treeViewer.addCheckStateListener(this);

		// A parent loop gives no hierarchy, and so an empty tree.
		EventDefinitionType[] parents = ModelUtils.getParentHierarchy(thisEvent);
		treeViewer.setInput(parents == null ? new EventDefinitionType[0] : parents);
		treeViewer.expandAll();
		setControl(container);
	}

	/**
	 * Checking an event checks all its properties; the wizard's list is then rebuilt from the
	 * viewer's checked properties.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		treeViewer.setSubtreeChecked(event.getElement(), event.getChecked());
		SelectOverridePropertyWizard wizard = (SelectOverridePropertyWizard) getWizard();
		// The list is rebuilt from scratch on each change so it always mirrors the viewer's
		// checks; checked event nodes are skipped because only properties go to the wizard.
		wizard.clearProperties();
		Object[] values = treeViewer.getCheckedElements();
		for (int i = 0; i < values.length; i++) {
			if (values[i] instanceof PropertyType) {
				wizard.addProperty((PropertyType) values[i]);
			}
		}
		// Through canFinish, the page is complete only once at least one property is checked.
		setPageComplete(wizard.canFinish());
	}
}
