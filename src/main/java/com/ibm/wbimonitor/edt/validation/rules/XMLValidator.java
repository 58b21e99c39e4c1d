/*
 * Validates a collection of workspace XML files against the event definition XML Schema using a
 * validating, namespace-aware SAX parser, and reports progress to the monitor. For each file, a
 * new parser is given the W3C XML Schema language and, when it can be found, the schema file from
 * the model plugin's directory. Parsing then runs with a SAXValidator handler. The plugin
 * directory is looked up once and cached in pluginLocation. Failures for a single file are printed
 * and do not stop the remaining files.
 */
package com.ibm.wbimonitor.edt.validation.rules;

import com.ibm.wbimonitor.xml.model.eventdefinition.EventdefinitionPlugin;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.FileLocator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLValidator {
	private static final String copyright = "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Corporation 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.".intern();
	/**
	 * JAXP property names and values that switch the parser to XML Schema validation and name the
	 * schema file.
	 */
	static final String SAX_PROPERTY_JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
	static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
	static final String SAX_PROPERTY_JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
	static final String EVENT_DEFINITION_XSD_LOCATION = "model/eventdefinition5_0_1.xsd";
	
	/**
	 * Stays null after a failed lookup, so the lookup is tried again on the next call.
	 */
	private String pluginLocation = null;
	
	/**
	 * Prints each problem and its line, then defers to DefaultHandler. DefaultHandler ignores
	 * errors and warnings, so parsing continues, but it rethrows fatal errors.
	 */
	private static class SAXValidator extends DefaultHandler {
		private File file = null;
		final XMLValidator xmlValidator; 
		
		SAXValidator(XMLValidator validator, File file){
			this.xmlValidator = validator;
			this.file = file; 
		}
		public void error(SAXParseException exception) throws SAXException {
			exception.printStackTrace();
			System.out.println(exception.getLineNumber());
			super.error(exception);
		}
		
		public void fatalError(SAXParseException exception) throws SAXException {
			exception.printStackTrace();
			System.out.println(exception.getLineNumber());
			super.fatalError(exception);
		}
		
		public void warning(SAXParseException exception) throws SAXException {
			exception.printStackTrace();
			System.out.println(exception.getLineNumber());
			super.warning(exception);
		}
	}
	
	/**
	 * monitor must not be null, and every element of files must be an IFile, or the cast fails.
	 */
	public void validate(Collection files, IProgressMonitor monitor){
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setValidating(true);
		factory.setNamespaceAware(true);
		
		// The total work equals the number of files, and each successful parse adds one unit.
		monitor.beginTask("",files.size());
		try {
			SAXParser parser = null;
			for (Iterator iter = files.iterator(); iter.hasNext(); ){
				IFile file = (IFile)iter.next();
				File f = file.getLocation().toFile();
				// OperationCanceledException is thrown outside the inner try, so it ends the whole
				// loop, while the finally block still calls done.
				if ( monitor.isCanceled() ) throw new OperationCanceledException();
				
				try {
					parser = factory.newSAXParser();
					// external entities are not resolved
					parser.getXMLReader().setFeature("http://xml.org/sax/features/external-general-entities", false);
					parser.getXMLReader().setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					// If no schema file is found, the schema source property is simply not set.
					parser.setProperty(SAX_PROPERTY_JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);					
				
					File sourceFile = getEventDefinitionSchemaFile();
					if (sourceFile != null ){						
						parser.setProperty(SAX_PROPERTY_JAXP_SCHEMA_SOURCE, sourceFile);
					}
					parser.parse(f, new SAXValidator(this,f));
					monitor.worked(1);
					
				} catch (Exception e){
					e.printStackTrace();
				}
			}
		}finally {
			monitor.done();
		}
		return;
	}
	
	// points to the xsd file for the event definition model
	private File getEventDefinitionSchemaFile(){
		File file = null;
		String location = getModelPluginLocation();
		if ( location != null ){
			file = new File(location,EVENT_DEFINITION_XSD_LOCATION);
		}
		return file;
	}
	
	// This function returns null if the plugin archive location cannot be found.
	private String getModelPluginLocation(){
		// FileLocator.toFileURL resolves the bundle's root entry to a local file URL, and its path
		// is used as the directory that holds the schema.
		if (pluginLocation == null){
		   try {
				URL resolvedURL = FileLocator.toFileURL(EventdefinitionPlugin.getDefault().getBundle().getEntry("/"));
				pluginLocation = resolvedURL.getPath(); 
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return pluginLocation;
		
	}

}
