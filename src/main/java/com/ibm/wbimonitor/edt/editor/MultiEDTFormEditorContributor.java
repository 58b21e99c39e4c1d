package com.ibm.wbimonitor.edt.editor;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Action bar contributor of the multi-page editor. It hands the active page's undo, redo, copy and
 * paste actions to the workbench's Edit menu and keys: the model page's from its action registry,
 * the source page's from the text editor.
 */
public class MultiEDTFormEditorContributor extends MultiPageEditorActionBarContributor {

	private static final String[] GLOBAL_ACTION_IDS = { ActionFactory.UNDO.getId(), ActionFactory.REDO.getId(),
			ActionFactory.COPY.getId(), ActionFactory.PASTE.getId() };

	public void setActivePage(IEditorPart activeEditor) {
		IActionBars actionBars = getActionBars();
		for (int i = 0; i < GLOBAL_ACTION_IDS.length; i++) {
			IAction action = null;
			if (activeEditor instanceof EDTEditor)
				action = ((EDTEditor) activeEditor).getActionFromRegistry(GLOBAL_ACTION_IDS[i]);
			else if (activeEditor instanceof ITextEditor)
				action = ((ITextEditor) activeEditor).getAction(GLOBAL_ACTION_IDS[i]);
			actionBars.setGlobalActionHandler(GLOBAL_ACTION_IDS[i], action);
		}
		actionBars.updateActionBars();
	}
}
