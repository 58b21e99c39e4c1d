/*
 * ENotificationImpl subclass whose instances identify themselves through getFeatureID. Asked with
 * EDTNotificationImpl.class, it returns the fixed EDT_NOTIFICATION_FEATURE_ID; for any other
 * class, it returns NO_FEATURE_ID. EDTModelAdapter tests for that ID to recognize these
 * notifications and skip them. Each constructor passes its arguments unchanged to the matching
 * superclass constructor. Together they cover feature-object and feature-ID forms, object values
 * and each primitive value type, with and without a list index and a wasSet flag.
 */
package com.ibm.wbimonitor.edt.model.utils;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class EDTNotificationImpl extends ENotificationImpl{
    
    private static final String copyright = "Licensed Material - Property of Acme Software  5724-I66 (C) Copyright Acme Software 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Acme Software.";
    
    /**
     * Compared by equality in EDTModelAdapter.notifyChanged; both sides read this field, so
     * changing the value here changes what that check matches.
     */
    public static final int EDT_NOTIFICATION_FEATURE_ID = 584922920;
    
    /**
     * wasSet tells the superclass whether the feature held a set value before the change.
     */
    public EDTNotificationImpl(InternalEObject notifier, int eventType, EStructuralFeature feature, Object oldValue, Object newValue, boolean wasSet){
        super(notifier,eventType,feature,oldValue,newValue,wasSet);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, EStructuralFeature feature, Object oldValue, Object newValue){
        super(notifier,eventType,feature,oldValue,newValue);
    }

    /**
     * index gives the list position affected when the feature is many-valued.
     */
    public EDTNotificationImpl(InternalEObject notifier, int eventType, EStructuralFeature feature, Object oldValue, Object newValue, int index){
        super(notifier,eventType,feature,oldValue,newValue, index);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, EStructuralFeature feature, Object oldValue, Object newValue, int index, boolean wasSet){
        super(notifier,eventType,feature, oldValue, newValue, index, wasSet);
    }

    /**
     * The ID forms store a feature ID instead of a feature object; because getFeatureID is
     * overridden below, that ID cannot be read back through it.
     */
    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, Object oldValue, Object newValue, boolean wasSet){
        super(notifier,eventType,featureID, oldValue, newValue, wasSet);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, Object oldValue, Object newValue, int index, boolean wasSet){
        super(notifier,eventType, featureID, oldValue, newValue, index, wasSet);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, Object oldValue, Object newValue){
        super(notifier,eventType, featureID, oldValue, newValue);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, Object oldValue, Object newValue, int index){
        super(notifier,eventType, featureID, oldValue, newValue, index);
    }

    /**
     * The primitive overloads pass the values to the superclass's typed constructors, so the typed
     * old and new value accessors work for these notifications.
     */
    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, boolean oldValue, boolean newValue, boolean wasSet){
        super(notifier,eventType, featureID, oldValue , newValue, wasSet);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, boolean oldValue, boolean newValue){
        super(notifier,eventType, featureID, oldValue , newValue);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, byte oldValue, byte newValue, boolean wasSet){
        super(notifier,eventType, featureID, oldValue , newValue, wasSet);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, byte oldValue, byte newValue){
        super(notifier,eventType, featureID, oldValue , newValue);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, char oldValue, char newValue, boolean wasSet){
        super(notifier,eventType, featureID, oldValue , newValue, wasSet);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, char oldValue, char newValue){
        super(notifier,eventType, featureID, oldValue , newValue);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, double oldValue, double newValue, boolean wasSet){
        super(notifier,eventType, featureID, oldValue , newValue, wasSet);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, double oldValue, double newValue){
        super(notifier,eventType, featureID, oldValue , newValue);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, float oldValue, float newValue, boolean wasSet){
        super(notifier,eventType, featureID, oldValue , newValue, wasSet);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, float oldValue, float newValue){
        super(notifier,eventType, featureID, oldValue , newValue);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, int oldValue, int newValue, boolean wasSet){
        super(notifier,eventType, featureID, oldValue , newValue, wasSet);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, int oldValue, int newValue){
        super(notifier,eventType, featureID, oldValue , newValue);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, long oldValue, long newValue, boolean wasSet){
        super(notifier,eventType, featureID, oldValue , newValue, wasSet);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, long oldValue, long newValue){
        super(notifier,eventType, featureID, oldValue , newValue);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, short oldValue, short newValue, boolean wasSet){
        super(notifier,eventType, featureID, oldValue , newValue, wasSet);
    }

    public EDTNotificationImpl(InternalEObject notifier, int eventType, int featureID, short oldValue, short newValue){
        super(notifier,eventType, featureID, oldValue , newValue);
    }
    
    /**
     * Replaces the superclass lookup entirely. For any class other than EDTNotificationImpl,
     * including the real feature's owner class and null, NO_FEATURE_ID is returned, so the feature
     * ID given to a constructor is never reported here.
     */
    public int getFeatureID(Class expectedClass) {
        if (EDTNotificationImpl.class.equals(expectedClass)){
            return EDT_NOTIFICATION_FEATURE_ID;
        }
        else {
            return Notification.NO_FEATURE_ID;
        }
    }

}
