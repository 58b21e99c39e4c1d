package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.gui.common.IEDTEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.EventDefinitionTypeEditPart;
import com.ibm.wbimonitor.edt.logger.Logger;

import java.util.List;
import java.util.Vector;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.ui.actions.SelectionAction;

/**
 * 
 * This base class creates a means to deal with
 * selected parts that we create ourselves.
 * 
 * Main method of interest is getSelectedEObjects, which
 * uses a vector of your own Wrappers to determine
 * which editparts you want to access. The EObjects
 * are gotten from the EditParts through getAdapter.
 */
public abstract class IGenericSelectionAction extends SelectionAction {
	
	public static final String copyright = ("Licensed Material - Property of IBM " //$NON-NLS-1$
			+ "<<PART NUMBER - 5724-D15, 5724-I66>> " //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. " //$NON-NLS-1$
			+ "2006,2007" //$NON-NLS-1$
			+ " - All Rights Reserved. US Government Users Restricted " //$NON-NLS-1$
			+ "Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
			+ "Schedule Contract with IBM Corp.").intern(); //$NON-NLS-1$
	
	private Logger logger = Logger.getLogger(IGenericSelectionAction.class);
	private EObject actionEObject;

	/**
	 * Constructor for IGenericSelectionAction which calls the SelectionAction constructor
	 *  
	 * @param editor calls the base class's constructor with this argument
	 */	
	public IGenericSelectionAction(EDTEditor editor) {
		super(editor);
		// The list starts empty and subclasses fill it through addEnablingWrapper. Until they do,
		// both selection getters return null.
		enablingWrappers = new Vector();
	}

	/**
	 * Return the current EObject of the action.
	 * @return An EObject.
	 */
	public EObject getActionEObject(){
		return this.actionEObject;
	}

	/**
	 * Set the current EObject of the action.
	 * @param eObject An EObject to set.
	 */
	public void setActionEObject(EObject eObject){
		this.actionEObject = eObject;
	}

	/**
	 * Gets the current EDTEditor.
	 * @return An EDTEditor.
	 */
	protected EDTEditor getEditor() {
		return (EDTEditor)getWorkbenchPart();
	}
	
	/**
	 * This gets the selected object according to the WrapperTable for this class
	 * NOTE:  returns FIRST object found from selected EditParts that has a model
	 * that matches one of the wrappers in the table
	 * 
	 * @return the selected Object if it matches any of the Objects in the WrapperTable
	 */	
	protected Object getSelectedObject(Vector wrapperPrototypes) {

		// check if we have any enablers -- if we don't have any, return
		if (wrapperPrototypes == null || wrapperPrototypes.isEmpty()) {
			return null;
		}
	
		// get the selected EditParts
		List selectedParts = getSelectedObjects();
		
		if (selectedParts.isEmpty() == true) {
			return null;
		}
	
		// should be all edit parts
		if (selectedParts.get(0) instanceof EditPart == false) {
			return null;
		}

		for (int i = 0; i < selectedParts.size(); i++) {
			
			EditPart nextEP = (EditPart) selectedParts.get(i);
			
			Object nextWrapper = nextEP.getModel();
			
			// Matching uses the model's exact class via Vector.contains, not instanceof. A
			// subclass of a registered class does not match.
			if (wrapperPrototypes.contains(nextWrapper.getClass()) == true) {
				// The first match in selection order wins, and later matches are ignored.
				return nextWrapper;
			}
		}
		
		return null;
	}

	/**
	 * This method is provided just for consistency. To use
	 * this method, the user must register selection wrappers
	 * using the addEnablingWrapper() method.
	 */
	protected Object getSelectedObject() {
		return getSelectedObject(getEnablingWrappers());
	}
	
	/**
	 * This method is provided just for consistency. To use
	 * this method, the user must register selection wrappers
	 * using the addEnablingWrapper() method.
	 */
	protected List getSelectedEObjects() {
		return getSelectedEObjects(getEnablingWrappers());
	}
	
	/**
	 * This method will retrieve the EObjects of a wrapper class that are
	 * associated with the EditParts that have been selected. Note that we
	 * will only return the EObjects and not the actual EditParts.
	 * 
	 * @return the list of EObjects as specified by the wrapper
	 */
	protected List getSelectedEObjects(Vector wrapperPrototypes) {
		List result = null;
		
		// check if we have any enablers -- if we don't have any, return
		if (wrapperPrototypes == null || wrapperPrototypes.isEmpty()) {
			return null;
		}

		// get the selected EditParts
		List selectedParts = getSelectedObjects();
		
		if (selectedParts.isEmpty() == true) {
			return null;
		}

		result = new Vector();
		
		for (int i = 0; i < selectedParts.size(); i++) {
			Object currentPart = selectedParts.get(i);
			
			// Unlike getSelectedObject(Vector), a non-EditPart here is skipped on its own instead
			// of ending the search.
			if (currentPart instanceof EditPart == false) {
				continue;
			}
			
			EditPart editpart = (EditPart) currentPart;
			
			// if the selected EditPart is neither an IEDTEditPart nor an
			// EventDefinitionTypeEditPart, walk up to its IEDTEditPart container
			if ((editpart instanceof IEDTEditPart) == false &&
				(editpart instanceof EventDefinitionTypeEditPart) == false) {

				// find the primary container
				editpart = resolveCommonEditPart(editpart);
			}
			
			// The class checked is that of the resolved container's model, not the originally
			// selected part's model.
			if (editpart != null && wrapperPrototypes.contains(editpart.getModel().getClass())) {
				Object eobject;
				
				Class cls =  cachedEObjectClass;
				if (cls == null) {
					try {
						// Resolved once by name and cached in a static field shared by every
						// subclass.
						cls = Class.forName("org.eclipse.emf.ecore.EObject"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					cachedEObjectClass = cls;
				}

				// get the EObject from the EditPart's adapter
				eobject = editpart.getAdapter(cls);
				
				if (eobject != null) {
					result.add(eobject);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * This method resolves what the "common" EditPart is.
	 *  
	 * @param editPart one of the EditParts that was originally selected
	 * @return the parent EditPart for the particular EditPart, or null if
	 *         the EditPart couldn't be resolved
	 */
	public IEDTEditPart resolveCommonEditPart(EditPart editPart) {
		boolean keepLooping;
		IEDTEditPart result = null;
		logger.debug("editPart = " + editPart); //$NON-NLS-1$
		
		keepLooping = true;
		
		// The walk moves up parents until it finds an IEDTEditPart, reaches a RootEditPart or runs
		// out of parents. A RootEditPart met while climbing ends the walk before it is tested, so
		// the result stays null. A null argument logs and returns null on the first pass.
		while (keepLooping) {
			if (editPart instanceof IEDTEditPart) {
				keepLooping = false;
				result = (IEDTEditPart)editPart;
			} else {
				if (editPart != null) {
					editPart = editPart.getParent();
				}
			}
					
			if (editPart instanceof RootEditPart) {
				keepLooping = false;
			}
			if (editPart == null) {
				logger.debug("editpart is null"); //$NON-NLS-1$
				keepLooping = false;
			}
		}
		
		return result;
	}
	
	
	/**
	 * Return the enabling wrappers defined for this action.
	 * 
	 * @return A vector with enabling wrappers.
	 */
	public Vector getEnablingWrappers() {
		return enablingWrappers;
	}

	/**
	 * Set the enabling wrappers for this action.
	 * 
	 * @param enablingWrappers those wrappers which should be involved in enabling
	 */
	private void setEnablingWrappers(Vector enablingWrappers) {
		this.enablingWrappers = enablingWrappers;
	}

	/**
	 * Add an enabling wrapper for this action.
	 * 
	 * @param wrapper the wrapper to add to the vector
	 */
	public void addEnablingWrapper(Class wrapper) {
		// Duplicates are not filtered out. They are harmless because matching uses contains().
		enablingWrappers.add(wrapper);
	}
	private Vector enablingWrappers;
	static Class cachedEObjectClass;
}
