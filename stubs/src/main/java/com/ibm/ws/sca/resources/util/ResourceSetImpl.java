/*
 * Stand-in for the vendor runtime's resource set: a plain EMF resource set, which loads the
 * event definition files through the resource factories registered by the model plug-in.
 */
package com.ibm.ws.sca.resources.util;

public class ResourceSetImpl extends org.eclipse.emf.ecore.resource.impl.ResourceSetImpl {
}
