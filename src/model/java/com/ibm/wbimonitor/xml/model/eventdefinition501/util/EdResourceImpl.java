package com.ibm.wbimonitor.xml.model.eventdefinition501.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * The Resource of an event definition file.
 * @see com.ibm.wbimonitor.xml.model.eventdefinition501.util.EdResourceFactoryImpl
 */
public class EdResourceImpl extends XMLResourceImpl {
	public EdResourceImpl(URI uri) {
		super(uri);
	}
}
