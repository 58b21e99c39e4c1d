/*
 * Loads the model resource for one workspace file into the given resource set and prints every
 * object in it to standard output. It performs no rule checks.
 */
package com.ibm.wbimonitor.edt.validation.rules;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ValidationUtils {
	private static final String copyright = "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Corporation 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.".intern();
 
	public static void validateAll(ResourceSet resources, IFile file){
		
		// A null resource set or file returns without doing anything.
		if ( resources == null  || file == null ){
			return;
		}
		// With loadOnDemand set to true, getResource loads the file if the resource set does not
		// hold it yet.
		Resource r = resources.getResource(URI.createPlatformResourceURI( file.getFullPath().toString()), true);
		// getAllContents walks the whole containment tree, not just the top-level objects.
		TreeIterator iter = r.getAllContents();
		while ( iter.hasNext() ) {
			Object o = iter.next();
			System.out.println(o);
		}
		return;
	}

}
