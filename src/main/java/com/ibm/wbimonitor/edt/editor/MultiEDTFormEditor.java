package com.ibm.wbimonitor.edt.editor;

import com.ibm.wbimonitor.edt.EDNLStrings;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.part.MultiPageSelectionProvider;

/**
 * Multi-page editor with a model viewer page and a source page.
 */
public class MultiEDTFormEditor extends FormEditor implements ISelectionListener
{

	public static final String copyright = "Licensed Material - Property of Example Vendor. (C) Copyright Example Vendor 2006,2007 - All Rights Reserved."
			.intern();
	/** Unique editor ID */
	public static final String EDITOR_ID = "com.ibm.wbimonitor.edt.editor.MultiEDTFormEditor";

	/** The model viewer page editor. */
	private EDTEditor edtEditor;
	private TextEditor txtEditor;
	protected MultiEDTEditorSelectionProvider selectionProvider;

	// The index of the most recently added page
	private int editorIndex = 0;

	/**
	 * Constructor for MultiEDTFormEditor.
	 */
	public MultiEDTFormEditor()
	{
		super();
	}

	/**
	 * Initialize the editor
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException
	{
		boolean isFileInputSupported = input instanceof IFileEditorInput;
		if (!isFileInputSupported)
		{
			throw new PartInitException(EDNLStrings.NL_Editor_InvalidInput);
		}
		super.init(site, input);

		// Registered here and removed in dispose; both must stay paired or the window keeps a
		// listener on a closed editor.
		getSite().getWorkbenchWindow().getSelectionService().addSelectionListener(this);
		// Installed on the site so the workbench sees the selection of whichever page is active.
		selectionProvider = new MultiEDTEditorSelectionProvider(this, this);
		getSite().setSelectionProvider(selectionProvider);

		String fileName = ((IFileEditorInput) input).getFile().getName();
		String fileExt = ((IFileEditorInput) input).getFile().getFileExtension();
		if (fileExt != null)
		{
			// Strips the extension and its dot, e.g. "orders.ed" (ext "ed", 2+1 chars) becomes
			// "orders". A name without a dot has a null extension and is kept whole.
			fileName = fileName.substring(0, fileName.length() - (fileExt.length() + 1));
		}
		// Only a first title; addPages replaces it with the model page's part name.
		setPartName(fileName);
	}

	/**
	 * Unhook from the selection service.
	 */
	public void dispose()
	{
		getSite().getWorkbenchWindow().getSelectionService().removeSelectionListener(this);
		super.dispose();
	}

	/**
	 * This method is used for adding pages to the editor.
	 */
	protected void addPages()
	{
		try
		{
			edtEditor = new EDTEditor();
			// The model page must be added first so it is page 0, the index doSave and the source
			// page order rely on.
			editorIndex = addPage(edtEditor, getEditorInput());
			setPageText(editorIndex, EDNLStrings.NL_Editor_ModelViewer);
			setPartName(edtEditor.getPartName());
			txtEditor = new TextEditor();
			editorIndex = addPage(txtEditor, getEditorInput());
			setPageText(editorIndex, EDNLStrings.NL_Editor_Source);
		}
		catch (Exception e)
		{
			// The failure is shown; the editor opens with whatever pages were added before it.
			MessageDialog.openError(getSite().getShell(), EDNLStrings.NL_Dialog_Error, e.getMessage());
		}
	}

	/**
	 * @see org.eclipse.ui.forms.editor.FormEditor#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor)
	{
		// Saves at most one page per call. If both are dirty, only the model page is saved.
		if (getEditor(0).isDirty())
		{
			getEditor(0).doSave(monitor);
		} 
		else
		if (getEditor(1).isDirty())
		{
			getEditor(1).doSave(monitor);
		}
	}

	/**
	 * @see org.eclipse.ui.forms.editor.FormEditor#doSaveAs()
	 */
	public void doSaveAs()
	{
		// disabled
	}

	/**
	 * We cannot do "SaveAs...", just "Save".
	 */
	public boolean isSaveAsAllowed()
	{
		// Keeps Save As from being offered, which is why doSaveAs can stay empty.
		return false;
	}

	/**
	 * @see org.eclipse.ui.forms.editor.FormEditor#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter)
	{
		// The active page's adapter wins; the form editor's own adapter is only a fallback.
		IEditorPart editor = getActiveEditor();
		if (editor != null)
		{
			Object result = getActiveEditor().getAdapter(adapter);
			if (result != null)
			{
				return result;
			}
		}
		return super.getAdapter(adapter);
	}

	/**
	 * Pass the selection on to the EDT page when this editor is the active
	 * editor.
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection)
	{
		// Events are ignored while another editor is active, and are forwarded only when the
		// active page is the EDTEditor, never to the source page.
		if (this.equals(getSite().getPage().getActiveEditor()))
		{
			IEditorPart activeEditor = getEditor(getActivePage());
			if (activeEditor instanceof EDTEditor)
			{
				((EDTEditor) activeEditor).selectionChanged(activeEditor, selection);
			}
		}
	}

	/**
	 * The selection provider for the EDT multi-page editor.
	 * 
	 */
	static class MultiEDTEditorSelectionProvider extends MultiPageSelectionProvider
	{
		/**
		 * Holds a selection only for times when no page is active.
		 */
		private ISelection globalSelection;

		final MultiEDTFormEditor editor;

		/**
		 * Creates the selection provider.
		 * 
		 * @param editor
		 *            the editor owner of this MultiEDTEditorSelectionProvider
		 * @param formEditor
		 *            formEditor.getActiveEditor() represents the editor part that is
		 *            being displayed in the active page
		 */
		public MultiEDTEditorSelectionProvider(MultiEDTFormEditor editor, FormEditor formEditor)
		{
			// In init both arguments are the same editor instance.
			super(formEditor);
			this.editor = editor;
		}

		/**
		 * returns the selection for the MultiPageEditor
		 */
		public ISelection getSelection()
		{
			// The active page's provider comes first. globalSelection is returned only when there
			// is no active page or that page has no provider.
			IEditorPart activeEditor = ((FormEditor) getMultiPageEditor()).getActiveEditor();
			if (activeEditor != null)
			{
				ISelectionProvider selectionProvider = activeEditor.getSite()
						.getSelectionProvider();
				if (selectionProvider != null)
				{
					return selectionProvider.getSelection();
				}
			}
			return globalSelection;
		}

		/**
		 * sets the selection for the MultiPageEditor; overrides the
		 * MultiPageSelectionProvider method to fire a selection changed event when an active
		 * editor part is not set
		 */
		public void setSelection(ISelection selection)
		{
			IEditorPart activeEditor = ((FormEditor) getMultiPageEditor()).getActiveEditor();
			// With an active page but no provider on its site, the selection is dropped and no
			// event fires.
			if (activeEditor != null)
			{
				ISelectionProvider selectionProvider = activeEditor.getSite()
						.getSelectionProvider();
				if (selectionProvider != null)
				{
					selectionProvider.setSelection(selection);
				}
			}
			else
			{
				// With no active page, the selection is kept here and the change event is fired
				// from this provider itself.
				globalSelection = selection;
				fireSelectionChanged(new SelectionChangedEvent(this, globalSelection));
			}
		}

		/**
		 * Accessor for the global selection.
		 */
		public ISelection getGlobalSelection()
		{
			return globalSelection;
		}
	}

}
