/*
 * Label provider that labels event definitions, their properties and extended data elements by
 * name and shows no images. It keeps no listeners, so it never sends label change notifications.
 */
package com.ibm.wbimonitor.edt.wizard;

import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

class EventContentsLabelProvider implements ILabelProvider {

  private static final String copyright =
    "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Inc. 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Inc."
      .intern();

  public EventContentsLabelProvider() {
    super();
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
   */
  public Image getImage(Object element) {
    // Always null, so no item carries an icon.
    return null;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
   */
  public String getText(Object element) {
    // Each of the three model types is labelled by its own getName value. The checks are
    // independent, so the order would matter only if one object implemented more than one of these
    // types.
    if (element instanceof EventDefinitionType) {
      return ((EventDefinitionType) element).getName();
    } else if (element instanceof PropertyType) {
      return ((PropertyType) element).getName();
    } else if (element instanceof ExtendedDataElementType) {
      return ((ExtendedDataElementType) element).getName();
    }
    // Any other element type gets a null label.
    return null;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
   */
  public void addListener(ILabelProviderListener listener) {
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
   */
  public void dispose() {
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
   */
  public boolean isLabelProperty(Object element, String property) {
    // Returning false tells the viewer that no property update changes a label, so updates that
    // name properties never cause relabelling.
    return false;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
   */
  public void removeListener(ILabelProviderListener listener) {
  }

}
