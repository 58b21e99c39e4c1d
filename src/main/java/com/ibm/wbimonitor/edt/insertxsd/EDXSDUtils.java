/*
 * Loads a schema file from the workspace into a new EMF resource set and collects the type
 * definitions whose direct container is a schema in that resource. It then turns each chosen type
 * into structured elements through XSDModelUtils. When more than one type is found, it shows a
 * SelectBOWizard in an EDTWizardDialog on the UI thread and keeps only the types the user checked
 * before pressing Finish. The method returns null for a null file, for no types, after Cancel, or
 * when any exception is thrown.
 */
package com.ibm.wbimonitor.edt.insertxsd;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.api.xsd.XSDModelUtils;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.wizard.EDTWizardDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class EDXSDUtils 
{
	private static final String copyright =
		"Licensed Material - Property of ExampleSoft " +
		" 5724-I66 (C) Copyright ExampleSoft Company 2005, 2007 - All Rights Reserved. " +
		"Note to U.S. Government Users Restricted Rights - " +
		"Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with ExampleSoft Company.".intern();
	
    private static final Logger logger = new Logger(EDXSDUtils.class);

	public EDXSDUtils() {
	}

	/**
	 * Collects the structured elements of the type definitions declared in the
	 * given schema file; returns null when there are none or the schema does not load.
	 */
	public static List loadXSD(IFile xsdfile) {
		if (xsdfile == null) {
			return null;
		}
		
		List resources = new ArrayList();
		// A new resource set on each call means the schema is loaded from disk every time; passing
		// true makes a load failure throw into the catch below.
		ResourceSet resSet = new ResourceSetImpl();
		try {
			Resource res = resSet.getResource(URI.createPlatformResourceURI(xsdfile.getFullPath().toString()), true);
			// getAllContents walks the whole resource tree, so every XSDSchema object in it is
			// visited.
			TreeIterator iter = res.getAllContents();
			ArrayList arrayList = new ArrayList();
			while (iter.hasNext()) {
				Object obj = iter.next();
				if (obj instanceof XSDSchema) {
					XSDSchema sch = (XSDSchema) obj;
					EList types = sch.getTypeDefinitions();
					for (int i = 0; i < types.size(); i++) {
						Object typeObj = types.get(i);
						if (typeObj instanceof XSDTypeDefinition) {
							XSDTypeDefinition type = (XSDTypeDefinition) typeObj;
							type.getName();
							EObject eContainer = type.eContainer();
							// This keeps only types held directly by this schema object and drops
							// any whose container is another object.
							if (eContainer !=null && eContainer.equals(sch)) {
								arrayList.add(type);
							}

						}

					}
				}
				
			}
			List list = arrayList;
			// Let the user choose when the schema declares more than one type
			if (list != null && list.size() > 1) {
				SelectBOWizard wizard = new SelectBOWizard((ArrayList) list);
				Display display = Display.getDefault();
				// syncExec blocks this thread until the dialog closes, so the wizard's result is
				// ready when it is read below.
				display.syncExec(new Runnable() {
					public void run() {
						IWorkbenchWindow currentWindow = EDTPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
						Shell parentShell = currentWindow.getShell();

						EDTWizardDialog wizardDialog = new EDTWizardDialog(parentShell,
								wizard);

						wizardDialog.open();
					}
				});
				// After Cancel the wizard still holds the ticked types; none of them is inserted.
				list = wizard.isClickFinish() ? wizard.getCheckedList() : null;
			}
			// An empty or null list here, for example after Cancel, ends the call with null
			// instead of an empty result.
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					Object obj = list.get(i);
					if (obj instanceof XSDTypeDefinition) {
						XSDTypeDefinition definition = (XSDTypeDefinition) obj;
						// Elements are appended in list order, so with types A and B checked, all
						// of A's elements come before B's.
						resources.addAll(XSDModelUtils.getStructuredElement(new ArrayList(),
								null, new Vector(1), "", definition));

					}
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			// Every failure, from loading to the dialog, is printed and reported to the caller
			// only as null.
			e.printStackTrace();
			return null;
		} 

		return resources;
	}

}
