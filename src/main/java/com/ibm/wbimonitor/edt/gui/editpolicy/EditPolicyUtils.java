package com.ibm.wbimonitor.edt.gui.editpolicy;

import com.ibm.wbimonitor.edt.gui.editpart.DataGroupWrapperEditPart;
import com.ibm.wbit.visual.editor.annotation.EMFMarkerAnnotationEditPolicy;
import com.ibm.wbit.visual.editor.annotation.SingleAnnotationSource;
import com.ibm.wbit.visual.editor.directedit.DirectEditNavigationPolicy;

import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.EditPart;

/**
 * Static helpers that install the annotation and navigation policies and supply inset values.
 */
public class EditPolicyUtils {

    private static final String copyright = 
        "Licensed Material - Property of Sample Vendor  "  //$NON-NLS-1$
            + "5724-I66"  //$NON-NLS-1$
            + " (C) Copyright Sample Vendor 2005, 2007"//$NON-NLS-1$
            + " - All Rights Reserved. Note to U.S. Government Users"//$NON-NLS-1$
            + " Restricted Rights - Use, duplication or disclosure "//$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Sample Vendor."  //$NON-NLS-1$
            .intern();

    
    /**
     * Factory for installing the the EMFMarkerAnnotationEditPolicy (used to show
     * edit-time errors).
     * 
     * @param host The host to install the policy on.
     * @param annotationContainingEObject the object where we attach annotations
     */
    public static void installAnnotationEditPolicy(EditPart host, EObject annotationContainingEObject,
        EStructuralFeature containingFeature) {
    	// A null feature selects the single-argument SingleAnnotationSource, which attaches
    	// annotations to the object itself.
    	SingleAnnotationSource singleSource = null;
    	if( containingFeature != null ){
    		singleSource = new SingleAnnotationSource(annotationContainingEObject,containingFeature);
    	} else {
    		singleSource = new SingleAnnotationSource(annotationContainingEObject);
    	}
            
            
        EMFMarkerAnnotationEditPolicy policy = new EMFMarkerAnnotationEditPolicy(singleSource);
        policy.setEContentPolicy(false);
        // Installing under this role replaces any policy already installed under the same role on
        // the host.
        host.installEditPolicy("com.ibm.wbit.visual.editor.EMFMarkerAnnotationRole", policy);
    }
    
    /**
     * Installs the default navigation policy, calls installEditPolicy if no current edit policy of that role is returned.
     * Pass in the target of the key stroke.
     * @param target
     */
    public static void installDefaultNavigationPolicy (EditPart target) {
        // only install this default if no edit policy installed for this role
        if (target.getEditPolicy(DirectEditNavigationPolicy.NAVIGATION_ROLE) == null) {
            // install the default edit policy
            if (target instanceof DataGroupWrapperEditPart) {
                // Data group parts get the policy that hides non-data children while the group is
                // collapsed. A policy that is already present is never overwritten.
                target.installEditPolicy(DirectEditNavigationPolicy.NAVIGATION_ROLE, new DataGroupNavigationEditPolicy());
            } else {
                target.installEditPolicy(DirectEditNavigationPolicy.NAVIGATION_ROLE, new EDTNavigationEditPolicy());
            }
        }
    }
    
    /**
     * Factory for installing the the EMFMarkerAnnotationEditPolicy with nil Feature!
     * (used to show edit-time errors).
     * 
     * @param host The host to install the policy on.
     * @param annotationContainingEObject the object where we attach annotations
     */
    public static void installAnnotationEditPolicy(EditPart host, EObject annotationContainingEObject) {
        // Same as the three-argument form with a null feature.
        EditPolicyUtils.installAnnotationEditPolicy(host, annotationContainingEObject,null);
    }
    
    
    /**
     * get a default insets value
     * @return insets with a top and bottom of 2
     */
    public static Insets getDefaultAnnotatedInset() {
    	// A new instance on each call, so a caller can change the result without affecting other
    	// labels.
    	return new Insets(2, 0, 2, 0);
    }
    
    /**
     * get an empty insets value
     * @return insets of 0 on all sides
     */
    public static Insets getNullAnnotatedInset() {
    	// A new instance on each call, so a caller can change the result without affecting other
    	// labels.
    	return new Insets(0,0,0, 0);
    }
}
