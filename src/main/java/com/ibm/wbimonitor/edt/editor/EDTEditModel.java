/*
 * Edit model subclass that EDTEditModelClient's factory builds for an editor's primary file. Its
 * delta-processing hooks are empty, and it passes reload notifications on to the base class.
 */
package com.ibm.wbimonitor.edt.editor;

import com.ibm.wbit.visual.utils.editmodel.EditModel;
import com.ibm.wbit.visual.utils.editmodel.ResourceInfo;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * @see com.ibm.wbit.visual.utils.editmodel.EditModel
 * 
 */
public class EDTEditModel extends EditModel {

	public static final String copyright = "Licensed Material - Property of Example Vendor. (C) Copyright Example Vendor 2006,2007 - All Rights Reserved."
			.intern();

	/**
	 * Use EditModel.getEditModel, so a public constructor is not necessary.
	 * 
	 */
	protected EDTEditModel(ResourceSet resourceSet, IResource primaryResource) {
		// Reached through EditModel.getEditModel with EDTEditModelClient.EDTFactory, which passes
		// the resource set and primary resource unchanged.
		super(resourceSet, primaryResource);
	}

	protected void beginDeltaProcessing() {
	}

	/**
	 * Notifies listeners that the model was reloaded.
	 */
	protected void fireModelReloaded(ResourceInfo info) {
		fileToResourceInfo.values();
		
		super.fireModelReloaded(info);
	}

	protected void endDeltaProcessing() {
	}
}
