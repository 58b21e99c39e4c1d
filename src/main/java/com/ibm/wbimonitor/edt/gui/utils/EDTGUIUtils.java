/*
 * Static helpers that open, close and look up editors in the active workbench window. A file opens
 * either in its default editor or, with a locator id, through an EDFileEditorInput in the editor
 * registered for that file; either way the part is brought to the top and focused. Closing and
 * lookup unwrap MultiEDTFormEditor to its active page before testing for EDTEditor, and
 * findAndOpenFile walks the whole workspace to find a file by full path.
 */
package com.ibm.wbimonitor.edt.gui.utils;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDFileEditorInput;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.MultiEDTFormEditor;
import com.ibm.wbimonitor.edt.logger.Logger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * A set of GUI-related utility functions.
 *
 */
public class EDTGUIUtils {
	
	private static final String copyright = ("Licensed Material - Property of Northwind  5724-I66" + " " + 
	"(C) Copyright Northwind Group 2005, 2007 - All Rights Reserved." + " " +
	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Northwind Group.".intern()
	);
	
	private static Logger logger = new Logger(EDTGUIUtils.class);
		
	/**
	 * Open the given file in its default editor and bring it to the top.
	 * @param file - the file to open
	 */

	public static void openEditor(IFile file){
		try{
			// A missing file is ignored, and a PartInitException is only logged at debug level, so
			// the caller gets no sign of failure.
			if (file.exists()){
				IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				IWorkbenchPage page = window.getActivePage();
				IEditorPart part = IDE.openEditor(page, file);
				if (part != null){
					page.bringToTop(part);
					part.setFocus();
				}
			}
		}catch (PartInitException e){
			logger.debug(e);
		}
	}
	
	public static void openEditor(IFile file, String locatorId){
		try{
			if (file.exists()){
				EDFileEditorInput input = new EDFileEditorInput(file, locatorId);
				IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				IWorkbenchPage page = window.getActivePage();
				// The editor id comes from the file's default descriptor, so the locator-bearing
				// input opens in the same editor type a plain open would use.
				IEditorPart part = IDE.openEditor(page, input, IDE.getEditorDescriptor(file).getId());
				if (part != null){
					page.bringToTop(part);
					part.setFocus();
				}
			}
		}catch (PartInitException e){
			logger.debug(e);
		}
	}
	
	/**
	 * Close any EDT editor that is editing the given file.
	 * @param file - the file whose editors are closed
	 */

	public static void closeEditor(IFile file){
		
		// Without an active window or page there is nothing to close, so the method returns
		// quietly.
		IWorkbenchWindow window  = EDTPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		if(window == null)
			return;
		IWorkbenchPage page = window.getActivePage();
		if (page == null)
			return;
		IEditorReference[] refs = page.getEditorReferences();

		for(int i = 0; i < refs.length; i++ ){
		    IEditorReference ref = refs[i];
		    String id = ref.getId();
			if(id != null && (id.equals(EDTEditor.EDITOR_ID)||id.equals(MultiEDTFormEditor.EDITOR_ID))){
				// Passing false inspects only editors already created; one not yet restored gives
				// null and fails the instanceof checks, so it stays open.
				IEditorPart editor = ref.getEditor(false);
				IEditorPart part = editor;
				// For a multi-page editor the file check uses its active page, but the outer
				// editor is what gets closed.
				if (part instanceof MultiEDTFormEditor) {
					part = ((MultiEDTFormEditor) part).getActiveEditor();
				}
				if (part instanceof EDTEditor){		    
					IFile iFile = ((EDTEditor)part).getFileInput();   
					if (iFile != null && iFile.equals(file)){
						// True asks to save changes first; every matching editor is closed, not
						// just the first.
						window.getActivePage().closeEditor(editor, true);
					}
				}
	        }
		}	    
	}


	/**
	 * Returns the active editor if it is an EDT editor.
	 * @return the active EDT editor, or null
	 */

	public static EDTEditor getActiveEditor(){
		IEditorPart part;
		try{
			// Any failure along this chain, such as no active window or page, is caught and
			// treated as no EDT editor.
			part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			if (part instanceof MultiEDTFormEditor)
				part = ((MultiEDTFormEditor) part).getActiveEditor();
			if (part instanceof EDTEditor)
				return (EDTEditor) part;
		}catch (Exception e){
			logger.debug(e);
		}
		return null;
	}

	/**
	 * Find the workspace file with the given full path and open it.
	 * @param path - full workspace path of the file
	 */
	
	public static void findAndOpenFile(String path){
		// The string must be a full workspace path, such as /project/folder/file, since it is
		// compared with IFile.getFullPath().
		findAndOpenFile(new Path(path));
		
	}
	
	
	
	/**
	 * The visitor returns true for every resource, so the walk covers the whole workspace and
	 * opens each file whose full path equals path; exceptions are printed, not rethrown.
	 */
	public static void findAndOpenFile(final IPath path){
		
		class Visitor implements IResourceVisitor{
			public boolean visit(IResource rsrc) {
				if(rsrc instanceof IFile){
					IFile file = (IFile) rsrc;
					IPath fullPath = file.getFullPath();
					if (fullPath.equals(path)){
						EDTGUIUtils.openEditor(file);
						return true;
					}
				}
				return true;
			}
		};

		
		
		try{
			ResourcesPlugin.getWorkspace().getRoot().accept(
					new Visitor());
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
}
