/*
 * Tells the workbench which markers have quick fixes and supplies those fixes. hasResolutions
 * accepts only markers of the EDT problem type and defers to the rule registered for the marker's
 * validation code. getResolutions wraps that code in a single EDTMarkerResolution.
 */
package com.ibm.wbimonitor.edt.markers;

import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator2;

public class EDTMarkerResolutionGenerator implements IMarkerResolutionGenerator2 
{
    private final static String copyright = 
    "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example " + 
    "Vendor 2005, 2007 - All Rights Reserved. Note to U.S. " + 
    "Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";
    

    public boolean hasResolutions(IMarker marker) 
    {
    
        try {
	        // getType throws CoreException when the marker no longer exists; the catch then leads
	        // to false.
	        String mType = marker.getType();
	        
	        if( mType != null ) 
	        {
	            if( mType.equals( EDTMarkerUtils.EDT_PROBLEM_MARKER_ID ))
	            {
	                String vCode = 
	                EDTMarkerUtils.getValidationCode( marker ); 
	                
	                IEDTValidationRule rule = 
	                EDTValidationFactory.getInstance().getRule( vCode );
	                
	                // An unknown code has no rule, so it reports no fix.
	                if( rule != null )
	                    return rule.hasQuickFix();
	            }
	        }
        }catch(CoreException e) {
         e.printStackTrace();
        }
        
        return false;
    }

    public IMarkerResolution[] getResolutions(IMarker marker) 
    {
        // Exactly one resolution is returned, without checking the marker type or whether a rule
        // exists. A null code gives a resolution that reads the code again from the marker in run.
        IMarkerResolution resolutions[] = new IMarkerResolution[1];
        String vCode = EDTMarkerUtils.getValidationCode( marker ); 
        
        resolutions[0] = new EDTMarkerResolution( vCode );
        return resolutions;
    }
}
