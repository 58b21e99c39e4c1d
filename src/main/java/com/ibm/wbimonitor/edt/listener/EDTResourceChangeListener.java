/*
 * Closes open editors on monitor model files when the workspace reports that such a file was moved
 * or renamed. A visitor walks the event's delta tree and collects every changed file that has the
 * editor's extension. Right after each such file it also collects the file's moved-to path, when
 * one exists. Editors are closed only if at least one moved-to path was collected. Once that
 * happens, every collected file's editor is closed, not just the moved ones.
 */
package com.ibm.wbimonitor.edt.listener;

import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.gui.utils.EDTGUIUtils;
import com.ibm.wbimonitor.edt.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class EDTResourceChangeListener implements IResourceChangeListener {

    private final static String copyright = 
    "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example " + 
    "Vendor 2005, 2007 - All Rights Reserved. Note to U.S. " + 
    "Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Messages from this logger are printed only when debug tracing is enabled.
     */
    final static private Logger logger = 
        Logger.getLogger( EDTResourceChangeListener.class );

    /*
     * Listen to resource change event
     * When the monitor model is deleted or renamed
     * close the opened editors accordingly
    */
    public void resourceChanged( IResourceChangeEvent event ) 
    {
        try {
	    	IResourceDelta delta = event.getDelta();
	
	    	// These are the flags of the root delta only, not of the file deltas below it.
	    	int flag = delta.getFlags();
	    	logger.debug("flag  =" + flag );

	    	// Events whose top-level delta flags equal exactly IResourceDelta.MARKERS are ignored
	    	// before any files are collected.
	    	if( flag == IResourceDelta.MARKERS )
	    		return;
		    
	        if (event != null) {
	            delta = event.getDelta();
	        }
	        if (delta == null)
	            return;
		
	        // The list mixes IFile entries with IPath entries, and an IPath always directly
	        // follows the file it was moved from.
	        List changedFiles = calculateChangedFiles(delta);
	        boolean bNeedToClose = false;
	        
	        // An IPath is added only for a moved-to target, so finding one means some model file
	        // was moved or renamed.
	        for ( int i = 0; i < changedFiles.size(); i++ )
	        {
	        	if( changedFiles.get(i) instanceof IPath )
	        	{
	        		bNeedToClose = true;
	        		break;
	        	}
	        }
	        
	        if( bNeedToClose )
	        {
		        // Every collected IFile has its editor closed, including files that changed
		        // without moving, while the IPath entries are skipped.
		        for ( int i = 0; i < changedFiles.size(); i++ )
		        {
		        	if( changedFiles.get(i) instanceof IFile )
		        	EDTGUIUtils.closeEditor( (IFile)changedFiles.get(i) );	        	
		        }
	        }
        
        }catch( Exception ee){
        	// Any failure is printed and swallowed, so no exception escapes back to the
        	// workspace's change notification.
        	ee.printStackTrace();
        }
    }

    /**
     * Returns matching files in visit order; a moved file is followed directly by its moved-to
     * path.
     */
    private List calculateChangedFiles(IResourceDelta delta) 
    {
        final List changedFiles = new ArrayList();
        // When the visitor returns true, the walk descends into that resource's children;
        // returning false stops the walk below it.
        IResourceDeltaVisitor visitor = new IResourceDeltaVisitor()
        {
            public boolean visit(IResourceDelta delta) throws CoreException 
            {
                IResource r = delta.getResource();
                IPath mTo = delta.getMovedToPath();
                IPath mFrom = delta.getMovedFromPath();
                System.out.println( "moveFrom: " + mFrom );
                System.out.println( "moveTo: " + mTo );
                
                switch ( r.getType() ) {
                // FOLDER shares the default branch, so the project, the root and each folder
                // return true and their children are visited.
                case IResource.FOLDER:
                default:
                    return true;
                case IResource.FILE:
                {
                    String fileExtention = r.getFileExtension();
                    // The extension has no leading dot and is compared case-sensitively with the
                    // editor constant.
                    if( fileExtention != null && fileExtention.equals( EDTEditor.FILEEXT_NODOT ))
                    {
                         // For a move, this resource is the file at its old location.
                         changedFiles.add( r );	
                         if( mTo != null )
                        	 changedFiles.add( mTo );
                    }
                    
                    // A file has no children, so the walk stops below it.
                    return false;
                }                   
                }
                
            }
        };
        if (delta != null)
        {
	        try{          
	            // A CoreException is swallowed, and the method returns whatever was collected
	            // before the failure.
	            delta.accept(visitor);
	        }
	        catch(CoreException e) {
	        
	        }
        }

        return changedFiles;
    }

    
}
