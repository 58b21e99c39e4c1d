package com.ibm.wbimonitor.edt.wizard;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.part.DrillDownComposite;

/**
 * This class is used to provide
 * file selection fields. It can be
 * used in any wizard page.
 *
 */

public class FileSelectionGroup extends Composite {
  // Listener to notify of events in group
  private Listener listener;
  // Selected file
  private IFile selectedFile;
  // Workspace widget
  TreeViewer treeViewer;
  /**
   * Width hint for the drill-down in pixels. The height is 300 unless the three-argument
   * constructor passes its own.
   */
  private static final int SIZING_SELECTION_PANE_WIDTH = 320;
  private static final int SIZING_SELECTION_PANE_HEIGHT = 300;

  private static final String copyright = "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Inc. 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Inc.".intern();

  /**
   * The constructor.
   * @param parent - the parent composite
   * @param listener - the listener to notify of events
   */
  public FileSelectionGroup(Composite parent, Listener listener) {
    this(parent, listener, SIZING_SELECTION_PANE_HEIGHT);
  }

  /**
   * The constructor.
   * @param parent - the parent composite
   * @param listener - the listener to notify of events
   * @param heightHint - height hint for the drill down composite
   */
  public FileSelectionGroup(
    Composite parent,
    Listener listener,
    int heightHint) {

    super(parent, SWT.NONE);
    this.listener = listener;
    createContents(heightHint);
  }
  /**
   * Handles a file selection in the drill down portion of the
   * group. Inform the listener that the selection has been changed.
   */

  public void fileSelectionChanged(IFile file) {
    // Stored before notifying, so the listener can read getSelectedFile. The event carries only
    // its type and widget, not the file.
    selectedFile = file;
    if (listener != null) {
      Event changeEvent = new Event();
      changeEvent.type = SWT.Selection;
      changeEvent.widget = this;
      listener.handleEvent(changeEvent);
    }
  }

  /**
   * Each call adds another drill-down and replaces treeViewer. The constructor already calls this
   * once.
   */
  public void createContents() {
    createContents(SIZING_SELECTION_PANE_HEIGHT);
  }

  public void createContents(int heightHint) {
    // Lay out this composite
    GridLayout layout = new GridLayout();
    // No horizontal margin, so the drill-down spans the group's full width.
    layout.marginWidth = 0;
    setLayout(layout);

    GridData data = new GridData(GridData.FILL_BOTH);
    setLayoutData(data);

    createTreeViewer(heightHint);
    // Applied after the tree exists so the dialog font reaches it as well.
    Dialog.applyDialogFont(this);
  }

  /**
   * Create this group's drill down viewer.
   * @param heightHint int
   */

  protected void createTreeViewer(int heightHint) {
    // Create drill down.
    DrillDownComposite drillDown =
      new DrillDownComposite(this, SWT.BORDER);
    GridData spec = new GridData(GridData.FILL_BOTH);
    spec.widthHint = SIZING_SELECTION_PANE_WIDTH;
    spec.heightHint = heightHint;
    drillDown.setLayoutData(spec);

    // Create tree viewer inside drill down.
    treeViewer = new TreeViewer(drillDown, SWT.NONE);
    // Registering the tree lets the drill-down's navigation act on this viewer.
    drillDown.setChildTree(treeViewer);
    XSDContainerContentProvider cp = new XSDContainerContentProvider();
    treeViewer.setContentProvider(cp);
    treeViewer.setLabelProvider(
      WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());
    treeViewer.setSorter(new ViewerSorter());
    treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        IStructuredSelection selection =
          (IStructuredSelection) event.getSelection();

        Object element = selection.getFirstElement();
        // Only files update the selection. Choosing a folder keeps the previously selected file.
        if (element instanceof IFile)
          fileSelectionChanged((IFile) element);
      }
    });
    treeViewer.addDoubleClickListener(new IDoubleClickListener() {
      public void doubleClick(DoubleClickEvent event) {
        ISelection selection = event.getSelection();
        if (selection instanceof IStructuredSelection) {
          Object item = ((IStructuredSelection) selection).getFirstElement();
          // Double-click toggles one level of expansion.
          if (treeViewer.getExpandedState(item))
            treeViewer.collapseToLevel(item, 1);
          else
            treeViewer.expandToLevel(item, 1);
        }
      }
    });

    // The workspace is the root input. The content provider decides which projects and members
    // appear.
    treeViewer.setInput(ResourcesPlugin.getWorkspace());
  }

  /**
   *	Give focus to the edit control in the widget
   */

  public void setInitialFocus() {
    treeViewer.getTree().setFocus();
  }

  /**
   *	Select the given file and expand its parents
   */

  public void setSelectedFile(IFile file) {
    // file must be non-null. Ancestors are inserted at index 0, so the list runs from the
    // workspace root down. They are expanded first so that the file's item exists before it is
    // selected and revealed.
    selectedFile = file;
    List parents = new ArrayList();
    IContainer parent = file.getParent();
    while (parent != null) {
      parents.add(0, parent);
      parent = parent.getParent();
    }
    treeViewer.setExpandedElements(parents.toArray());
    treeViewer.setSelection(new StructuredSelection(file), true);
  }

  /**
   * Return the currently-selected file.
   * @return org.eclipse.core.resources.IFile
   */
  public IFile getSelectedFile() {
    return selectedFile;
  }
}
