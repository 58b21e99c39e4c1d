/*
 * Quick fix for one EDT validation marker, driven by a validation code that names a rule in
 * EDTValidationFactory. The label and description come from that rule. run loads the marker's file
 * into the edit model's resource set and finds the model object the marker refers to. It then
 * hands that object to the rule, applies the fix, cleans up and releases the edit model.
 */
package com.ibm.wbimonitor.edt.markers;

import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbit.model.utils.markers.EMFMarkerManager;
import com.ibm.wbit.visual.utils.editmodel.EditModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMarkerResolution2;

class EDTMarkerResolution implements IMarkerResolution2 
{
     private final static String copyright = 
     "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example " + 
     "Vendor 2005, 2007 - All Rights Reserved. Note to U.S. " + 
     "Government Users Restricted Rights - Use, duplication or disclosure " +
     "restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * This is null after the no-argument constructor; the first run then fills it from its marker
	 * and keeps it for later calls.
	 */
	private String validationCode;
	
	public EDTMarkerResolution () {

		};
		
	public EDTMarkerResolution ( String vCodeParm ) {
	     validationCode = vCodeParm;	
	};
	
	public String getDescription() 
	{
		if (validationCode != null) {
			// Without a validation code there is no description.
			return EDTValidationFactory.getInstance().getRule(validationCode).getQuickFixDescription();
		}
		else
			return null;
	}

	public Image getImage() {

		return null;
	}

	public String getLabel() {

	     // Without a validation code there is no label.
	     if (validationCode != null) {
	         return EDTValidationFactory.getInstance().getRule(validationCode).getQuickFixLabel();
	     }
	     else
	     	return null;
	 }
	
         /*
          * run quick fix
         */

    	public void run( IMarker marker ) 
        {
            	if (marker == null)
              		return;

                // The cast and the edit-model lookup sit outside the try, so failures there reach
                // the caller.
                IFile file = (IFile) marker.getResource();
                EditModel editModel = EditModel.getEditModel(file);
	
                try {
			// The workspace full path becomes a platform resource URI, for example /P/a/m.x
			// becomes platform:/resource/P/a/m.x.
			URI uri = URI.createPlatformResourceURI( file.getFullPath().toString() );
			
			ResourceSet rs = editModel.getResourceSet();
			
			// Passing true loads the resource on demand if it is not already in the set.
			Resource root = rs.getResource( uri, true );
			
                        EObject eobject = EMFMarkerManager.getEMFObject(marker, root );
			
			if (validationCode == null) {
			   // The code is stored in the field, so later runs of this instance reuse it even for
			   // a different marker.
			   validationCode = EDTMarkerUtils.getValidationCode(marker);
			}
			
			if (validationCode != null) {
                        	IEDTValidationRule rule = EDTValidationFactory.getInstance().getRule(validationCode);
                        	rule.setEobject(eobject);
                        	// cleanup runs only after quickFix returns normally; if quickFix
                        	// throws, control goes to the catch.
                        	rule.quickFix();
                         	rule.cleanup();
			}
                 } catch( Exception E ){
                 	E.printStackTrace();
                 }
                 finally {

                	// Releasing in finally balances getEditModel even when loading or the fix
                	// throws.
                	editModel.release();

                 }
        }

}
