package com.ibm.wbimonitor.edt.wizard;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.part.DrillDownComposite;

/**
 * This class is used to provide
 * container (project or folder) selection fields.
 * It can be used in any wizard page.
 *
 */

public class ContainerSelectionGroup extends Composite {
  // Listener to notify of events in group
  private Listener listener;
  // Selected container
  private IContainer selectedContainer;
  // Workspace widget
  TreeViewer treeViewer;
  private static final int SIZING_SELECTION_PANE_WIDTH = 320;

  /**
   * The constructor.
   * @param parent - the parent composite
   * @param listener - the listener to notify of events
   * @param message - the text shown above the tree
   * @param heightHint - height hint for the drill down composite
   * @param projectsToDisplay - the projects shown, or null for every project
   */
  public ContainerSelectionGroup(
    Composite parent,
    Listener listener,
    String message,
    int heightHint,
    ArrayList projectsToDisplay) {

    super(parent, SWT.NONE);
    this.listener = listener;

    GridLayout layout = new GridLayout();
    layout.marginWidth = 0;
    setLayout(layout);
    setLayoutData(new GridData(GridData.FILL_BOTH));

    Label label = new Label(this, SWT.WRAP);
    label.setText(message);

    // Create drill down.
    DrillDownComposite drillDown = new DrillDownComposite(this, SWT.BORDER);
    GridData spec = new GridData(GridData.FILL_BOTH);
    spec.widthHint = SIZING_SELECTION_PANE_WIDTH;
    spec.heightHint = heightHint;
    drillDown.setLayoutData(spec);

    // Create tree viewer inside drill down; it shows projects and folders only.
    treeViewer = new TreeViewer(drillDown, SWT.NONE);
    drillDown.setChildTree(treeViewer);
    treeViewer.setContentProvider(new ContainerContentProvider(projectsToDisplay));
    treeViewer.setLabelProvider(WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());
    treeViewer.setSorter(new ViewerSorter());
    treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
        containerSelectionChanged((IContainer) element);
      }
    });
    treeViewer.setInput(ResourcesPlugin.getWorkspace());
    Dialog.applyDialogFont(this);
  }

  /**
   * Stores the container, null when the selection is emptied, then tells the listener.
   */
  public void containerSelectionChanged(IContainer container) {
    selectedContainer = container;
    if (listener != null) {
      Event changeEvent = new Event();
      changeEvent.type = SWT.Selection;
      changeEvent.widget = this;
      listener.handleEvent(changeEvent);
    }
  }

  /**
   * Return the currently-selected container.
   * @return org.eclipse.core.resources.IContainer
   */
  public IContainer getSelectedContainer() {
    return selectedContainer;
  }
}
