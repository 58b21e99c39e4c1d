package com.ibm.wbimonitor.edt.gui.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.gef.EditPart;

/**
 * Adapter used by EDT edit parts for associating multiple edit parts 
 * with the same EMF model objects.  Edit parts are recorded in it by
 * {@link IEDTEditPart#registerEditPart(org.eclipse.emf.ecore.EObject, EditPart)}
 * and removed again by
 * {@link IEDTEditPart#unregisterEditPart(org.eclipse.emf.ecore.EObject, EditPart)}.
 */
public final class IEDTEditPartAdapter extends AdapterImpl {
	/**
	 * The list may hold the same edit part more than once. It is only changed through the
	 * package-private add and remove methods.
	 */
	public static final String copyright =
		("Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> " + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2006,2007 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
			"by GSA ADP Schedule Contract with Example Corp.").intern(); //$NON-NLS-1$

	private ArrayList editParts = new ArrayList();
	
	/**
	 * Compared by identity, so only IEDTEditPartAdapter.class itself selects this adapter.
	 */
	private static final Class adapterClass = IEDTEditPartAdapter.class;

	
	/**
	 * This implementation returns <code>true</code> if {@link IEDTEditPartAdapter}
	 * was passed to the method.
	 * @param type The class object for which equality will be tested; usually
	 * the value is {@link IEDTEditPartAdapter}.
	 * @return {@inheritDoc}
	 */
	public boolean isAdapterForType(Object type) { return (type==adapterClass); }
	
	/**
	 * Records an edit part that references this adapter's EMF model object.
	 * 
	 *  @param ep The edit part to be recorded.
	 */
	void addEditPart(EditPart ep) { editParts.add(ep); }
	
	/**
	 * Removes an edit part recorded with this adapter.
	 * 
	 *  @param ep The edit part to be removed.
	 */
	void removeEditPart(EditPart ep) { editParts.remove(ep); }
	
	/**
	 * Returns the edit parts recorded with this adapter.  This list is read-only.
	 * @return The edit parts recorded with this adapter.  This value will never be <code>null</code>.
	 */
	public List getEditParts() { return Collections.unmodifiableList(editParts); }
	
	

}
