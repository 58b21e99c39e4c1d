/*
 * Validates model objects when EMF reports a change on them. notifyChanged drops marker
 * notifications and those raised as EDTNotificationImpl, then sends changes on property, extended
 * data element and event definition objects to kickoffValidation. When an event definition's
 * parent changes and validation passes, ModelUtils.parentEventChanged is called as well.
 * kickoffValidation reads the validation preference on every call and, in tech preview mode,
 * prints how long the run took.
 */
package com.ibm.wbimonitor.edt.model.utils;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;
import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbit.model.utils.markers.EMFMarkerManager;

import java.util.Calendar;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The Model Adapter that listens for changes in the model. Changes in the model go through
 * incremental validation when it is enabled; otherwise only the autofix rules are executed.
 */
public class EDTModelAdapter extends AdapterImpl {
    private static final String copyright = "Licensed Material - Property of Acme Software  5724-I66 (C) Copyright Acme Software 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Acme Software.";

    private Logger logger;

    /**
     * Set to true in the constructor and not changed afterwards; it is passed to incremental
     * validation as its autofix switch.
     */
    private boolean executeAutoFix;

    public EDTModelAdapter() {
        super();
        this.logger = new Logger(EDTModelAdapter.class);
        executeAutoFix = true;
    }

    public void notifyChanged(Notification notification) {

        // ignore marker notifications
        if (notification.getFeatureID(EMFMarkerManager.class) == EMFMarkerManager.MARKER_NOTIFICATION_FEATURE_ID) {
            return;
        }

        // EDTNotificationImpl returns this ID only when asked with its own class, so notifications
        // built as that type never trigger validation here.
        if (notification.getFeatureID(EDTNotificationImpl.class) == EDTNotificationImpl.EDT_NOTIFICATION_FEATURE_ID) {
            return;
        }

        Object notifier = notification.getNotifier();
        Object feature = notification.getFeature();
        EStructuralFeature structuralFeature = null;

        // Left null when the notification carries no structural feature, and kickoffValidation
        // then receives null.
        if (feature != null && feature instanceof EStructuralFeature) {
            structuralFeature = (EStructuralFeature) feature;
        }

        // Notifiers of any other type cause no validation.
        if (notifier instanceof PropertyType) {
            PropertyType propType = (PropertyType) notifier;
            kickoffValidation(propType, structuralFeature);
        } else if (notifier instanceof ExtendedDataElementType) {
            ExtendedDataElementType extDataElementType = (ExtendedDataElementType) notifier;
            kickoffValidation(extDataElementType, structuralFeature);
        } else if (notifier instanceof EventDefinitionType) {
            // On a parent change validation runs here and then again below, because the statement
            // after this if/else-if validates every event definition notification.
            if (feature != null && feature.equals(EdPackage.eINSTANCE.getEventDefinitionType_Parent())) {
                EventDefinitionType eventDefinitionType = (EventDefinitionType) notifier;
                // when the parent changes, trigger the parent refresh
                boolean valid = kickoffValidation(eventDefinitionType, structuralFeature);
                if (valid) {
                    ModelUtils.parentEventChanged(eventDefinitionType);
                }
            } else if (feature != null && feature.equals(EdPackage.eINSTANCE.getEventDefinitionType_Name())) {

            }
            EventDefinitionType eventDefinitionType = (EventDefinitionType) notifier;
            kickoffValidation(eventDefinitionType, structuralFeature);
        }

    }

    /**
     * Because the preference is read on each call, switching it applies from the next change
     * onward. Returns the incremental validation result, or true when only the autofix rules run,
     * since that path yields no result.
     */
    public boolean kickoffValidation(EObject compareObject, EStructuralFeature feature) {
        long startTime = Calendar.getInstance().getTimeInMillis();
        boolean valid = true;
        boolean incValidationOn = EDTPlugin.getDefault().getPreferenceStore().getBoolean(
                EDTPreferencePageUtil.PREF_ENABLE_INCREMENTAL_VALIDATION);
        IFile file = ModelUtils.getIFileForURI(compareObject);
        if (incValidationOn) {
            valid = EDTValidationFactory.getInstance().runIncrementalValidationOn(file, compareObject, feature,
                    executeAutoFix);
        } else {
            EDTValidationFactory.getInstance().runAutoFixRulesOnly(file, compareObject, feature);
        }
        // Elapsed wall-clock time is printed only in tech preview mode; for example, a start of
        // 1000 ms and an end of 1250 ms prints "time used: 0.25s".
        if (EDTPlugin.getDefault().isTechPreview() == true) {
            long endTime = Calendar.getInstance().getTimeInMillis();
            double seconds = (endTime - startTime) / 1000.0;
            System.out.println("time used: " + seconds + "s"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return valid;
    }

    /**
     * Clears the inherited mark only on objects ModelUtils reports as inherited; other objects are
     * left unchanged.
     */
    public void unmarkInheritance(EObject compareObject) {
        if (ModelUtils.isInherited(compareObject)) {
            ModelUtils.unmarkInherited(compareObject);
        }
    }
}
