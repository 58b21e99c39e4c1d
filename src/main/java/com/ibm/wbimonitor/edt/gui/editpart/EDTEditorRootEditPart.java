/*
 * Acts as the scalable root of the editor view and answers adapter requests for the editor and for
 * a list assistant. The assistant is created on the first Assistant lookup and reused until
 * refreshAssistants or deactivate clears it, so the next lookup builds a new one. refreshChildren
 * also refreshes each child edit part after the superclass has updated the child list.
 */
package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbit.visual.editor.directedit.assistant.ListAssistant;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.ScalableRootEditPart;

public class EDTEditorRootEditPart extends
		ScalableRootEditPart {
	public static final String copyright = "Licensed Material - Property of Sample Vendor "
			+ "<<PART NUMBER - 5724-D15, 5724-I66>> "
			+ "(C) Copyright Sample Vendor 2006,2007 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Sample Vendor.";

	private ListAssistant listAssistant;

	private EDTEditor editor;

	/**
	 * Constructor.
	 * 
	 * @param editor
	 *            The {@link EDTEditor}, returned when adapting to that type.
	 */
	public EDTEditorRootEditPart(EDTEditor editor) {
		super();
		this.editor = editor;
	}

	public Object getAdapter(Class key) {
		if (key==com.ibm.wbit.visual.editor.directedit.assistant.Assistant.class) {
			if (listAssistant == null) {
				listAssistant = new ListAssistant();
			}
			return listAssistant;
		}
		
		if (key == EDTEditor.class) 
			return editor;

		return super.getAdapter(key);
	}

	/**
	 * Disposes old assistants so that they can be recreated.
	 */
	public void refreshAssistants() {
		disposeAssistants();
	}

	public void deactivate() {
		super.deactivate();
		disposeAssistants();
	}

	private void disposeAssistants() {
		listAssistant = null;
	}

	protected void refreshChildren() {
		super.refreshChildren();

		List children = this.getChildren();
		// Each child is refreshed after super.refreshChildren, so children kept from before still
		// update their own contents.
		for (int i = 0; i < children.size(); i++) {
			Object child = children.get(i);
			if (child instanceof EditPart) {
				((EditPart) child).refresh();
			}
		}
	}
}
