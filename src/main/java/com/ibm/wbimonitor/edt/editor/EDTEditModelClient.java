package com.ibm.wbimonitor.edt.editor;

import com.ibm.wbit.visual.utils.editmodel.EditModel;
import com.ibm.wbit.visual.utils.editmodel.EditModelClient;
import com.ibm.wbit.visual.utils.editmodel.IEditModelListener;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.ui.IEditorPart;

/**
 * Edit model client that creates {@link EDTEditModel} instances.
 */
public class EDTEditModelClient extends EditModelClient {

	public static final String copyright = "Licensed Material - Property of Example Vendor. (C) Copyright Example Vendor 2006,2007 - All Rights Reserved."
			.intern();

	EDTEditModel edtEditModel;

	/**
	 * Create a client that listens for model changes as well as passively
	 * detects editor save/dirty state changes.
	 */
	public EDTEditModelClient(IEditorPart editor, IFile inputFile,
			IEditModelListener listener, Map fileToResourceMap) {
		super(editor, inputFile, listener, fileToResourceMap);
		EditModel em = getEditModel();
		IFile f = em.getPrimaryFile();
		boolean b = f.exists();
	}

	/**
	 * Provide creation of context specific edit models.
	 */
	protected EditModel getSharedResourceSet(IFile inputFile) {
		// The factory is bound to this client, so any model the shared lookup creates for the file
		// is an EDTEditModel.
		return EditModel.getEditModel(inputFile, new EDTEditModelClient.EDTFactory(this));
	}

	/**
	 * The factory used to make the edit model with the client.
	 * 
	 */
	static class EDTFactory extends EditModel.Factory {
		final EDTEditModelClient client;

		EDTFactory(EDTEditModelClient client) {
			this.client = client;
		}

		protected EditModel createEditModel(
				ResourceSet resourceSet,
				IResource primaryResource) {
			// The resource set and the primary resource are passed unchanged to the new model.
			return new EDTEditModel(resourceSet, primaryResource);

		}

	}

}
