/*
 * Supplies a tree viewer with workspace projects at the top level and folders beneath them,
 * filtered by an optional list of projects passed to the constructor. getElements and hasChildren
 * both delegate to getChildren, so each hasChildren call reads a container's members again. A null
 * list shows every project, while a non-null list shows only the projects it contains, so an empty
 * list shows none.
 */
package com.ibm.wbimonitor.edt.wizard;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * File/Container content provider for the file/container tree viewers
 */
public class ContainerContentProvider implements ITreeContentProvider {

  private static final String copyright =
    "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Inc. 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Inc."
      .intern();

  /**
   * Projects allowed at the top level, or null for no filter. The list is stored by reference, so
   * later changes made by the caller affect what is shown.
   */
  private java.util.ArrayList projectsToDisplay;

  public ContainerContentProvider(java.util.ArrayList projectsToDisplay) {
    this.projectsToDisplay = projectsToDisplay;
  }

  public void dispose() {
    // nothing to dispose.
  }
  /**
   * A workspace yields its projects that pass shouldDisplay. An accessible container yields only
   * its folder members, so files never appear. Any other element, an inaccessible container, or a
   * failed member read gives an empty array.
   */
  public Object[] getChildren(Object parentElement) {
    if (parentElement instanceof IWorkspace) {
      IProject[] roots = ((IWorkspace) parentElement).getRoot().getProjects();
      java.util.ArrayList projectsToDisplayTmp = new java.util.ArrayList();

      for (int i = 0; i < roots.length; i++) {
        if (shouldDisplay(roots[i]))
          projectsToDisplayTmp.add(roots[i]);
      }
      // Filtering happens only at this top level. Folders below a shown project are not checked
      // against the list.
      return projectsToDisplayTmp.toArray();
    } else if (parentElement instanceof IContainer) {
      IContainer container = (IContainer) parentElement;
      if (container.isAccessible()) {
        try {
          java.util.List folders = new java.util.ArrayList();
          IResource[] members = container.members();
          for (int i = 0; i < members.length; i++) {
            if (members[i].getType() == IResource.FOLDER)
              folders.add(members[i]);
          }
          return folders.toArray();
        } catch (CoreException e) {
          // members cannot be read; show no children
        }
      }
    }
    return new Object[0];
  }
  public Object[] getElements(Object element) {
    return getChildren(element);
  }
  /**
   * A project's parent is the workspace root, not the IWorkspace that getChildren accepts as the
   * top element.
   */
  public Object getParent(Object element) {
    if (element instanceof IResource) {
      return ((IResource) element).getParent();
    }
    return null;
  }
  public boolean hasChildren(Object element) {
    // Builds the full child list just to test its size, which costs a members() read for each
    // container.
    if (getChildren(element).length > 0) {
      return true;
    }
    return false;
  }

  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
  }

  /**
   * Membership is tested with ArrayList.contains, so it relies on equals on the resource. A null
   * container is never shown.
   */
  public boolean shouldDisplay(IContainer container) {
    if (container == null)
      return false;
    if (projectsToDisplay == null) {
      return true;
    } else {
      if (projectsToDisplay.contains(container)) {
        return true;
      } else {
        return false;
      }
    }
  }

}
