/*
 * Editor undo action that adds nothing to GEF's UndoAction: each constructor passes its editor or
 * workbench part straight to the matching superclass constructor, which supplies all of the undo
 * behaviour.
 */
package com.ibm.wbimonitor.edt.editor.action;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

public class UndoAction extends org.eclipse.gef.ui.actions.UndoAction{

	public final static String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"<<PART NUMBER - 5724-D15, 5724-I66>> " + 
		"(C) Copyright Example Vendor 2006,2007" + 
		" - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor" +
		"."	; //$NON-NLS-1$

	public UndoAction(IEditorPart editor) {
		super(editor);
	}

	public UndoAction(IWorkbenchPart part) {
		super(part);
	}

}
