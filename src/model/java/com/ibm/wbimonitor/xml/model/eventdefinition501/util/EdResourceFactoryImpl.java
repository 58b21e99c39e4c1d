package com.ibm.wbimonitor.xml.model.eventdefinition501.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * The Resource Factory for event definition files (<code>*.cbe</code>), registered for that
 * extension in plugin.xml. Its resources read and write the XML names of the schema, with or
 * without options from the caller.
 * @see com.ibm.wbimonitor.xml.model.eventdefinition501.util.EdResourceImpl
 */
public class EdResourceFactoryImpl extends ResourceFactoryImpl {
	public EdResourceFactoryImpl() {
		super();
	}

	public Resource createResource(URI uri) {
		XMLResource result = new EdResourceImpl(uri);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_ENCODING, "UTF-8");
		return result;
	}
}
