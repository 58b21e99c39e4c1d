/*
 * Supplies the text and icon that a marker view shows for an EDT marker. The text comes straight
 * from the marker's message attribute. The icon is the gray error image when severity equals
 * EDTMarkerUtils.SEVERITY_NONE and the regular error image otherwise.
 */
package com.ibm.wbimonitor.edt.markers;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbit.visual.utils.markers.IModelMarkerContentProvider;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.graphics.Image;

public class EDTMarkerContentProvider implements IModelMarkerContentProvider  
{
	/*
	 *  This method returns the text to be shown for the given marker
	 *  (non-Javadoc)
	 * @see com.ibm.wbit.visual.utils.markers.IModelMarkerContentProvider#getText(org.eclipse.core.resources.IMarker)
	 */
	public String getText(IMarker marker) 
    {
        try {
        	if (null != marker) {
	            // getAttribute throws CoreException when the marker no longer exists; the catch
	            // below turns that into a null result.
	            Object msgValue = marker.getAttribute(IMarker.MESSAGE);
	
	            // An absent or non-string message gives null.
	            if (msgValue instanceof String)
	                return (String) msgValue;
        	}
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        return null;
    }

	/*
	 * This method will return the error icon for the marker
	 * (non-Javadoc)
	 * @see com.ibm.wbit.visual.utils.markers.IModelMarkerContentProvider#getImage(org.eclipse.core.resources.IMarker)
	 */
	public Image getImage(IMarker marker) 
    {
        if( null != marker ) 
        {
        
	        try {
	        	Object severity = marker.getAttribute(IMarker.SEVERITY);
	            // A missing or non-Integer severity, or an exception while reading it, falls
	            // through to the regular error icon.
	            if( (severity instanceof Integer) && 
	                ((Integer)severity).intValue() == EDTMarkerUtils.SEVERITY_NONE )
	                return EDTPlugin.getDefault().getRegisteredImage( EDTGraphicsConstants.ERROR_GRAY );
	                
	        }catch(Exception e) {
	            e.printStackTrace();
	        }
	        
	        return EDTPlugin.getDefault().getRegisteredImage( EDTGraphicsConstants.ERROR );
        }
        // A null marker gets no image.
        return null;
    }
}
