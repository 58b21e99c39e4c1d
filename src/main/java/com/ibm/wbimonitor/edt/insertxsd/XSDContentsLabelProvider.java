/*
 * Labels tree items with the name of their XSD type definition and gives no image; any other
 * element gets a null label. Listeners are ignored and isLabelProperty returns false, so no
 * property change ever causes a label to refresh.
 */
package com.ibm.wbimonitor.edt.insertxsd;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDTypeDefinition;

class XSDContentsLabelProvider implements ILabelProvider {

	private static final String copyright =
		"Licensed Material - Property of ExampleSoft " +
		" 5724-I66 (C) Copyright ExampleSoft Company 2005, 2007 - All Rights Reserved. " +
		"Note to U.S. Government Users Restricted Rights - " +
		"Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with ExampleSoft Company.".intern();
	
	public XSDContentsLabelProvider() {
		super();
	}

	public Image getImage(Object element) {
		return null;
	}

	public String getText(Object element) {
		if (element instanceof XSDTypeDefinition) {
			// EDXSDUtils passes in type definitions held directly by a schema, and the schema's
			// name for each one is shown here.
			return ((XSDTypeDefinition) element).getName();
		}
		return null;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

}
