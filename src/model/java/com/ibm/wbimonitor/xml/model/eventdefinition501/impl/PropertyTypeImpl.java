/*
 * Holds one property definition as an EMF model object: its name, path, required flag, default,
 * minimum and maximum values as strings, plus a list of permitted string values. Each setter
 * stores the new value and, only when adapters are listening, sends a SET notification carrying
 * the old and new values. The reflective eGet, eSet, eUnset and eIsSet methods map an EdPackage
 * feature ID onto those same accessors, so generic editors, serializers and typed callers all
 * produce the same notifications. Only the required flag records whether it was set separately
 * from its value, so an explicit false differs from an unset flag.
 */
package com.ibm.wbimonitor.xml.model.eventdefinition501.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

/**
 * An implementation of the model object 'Property Type'. The required flag is unsettable.
 */
public class PropertyTypeImpl extends EObjectImpl implements PropertyType {
	/**
	 * Stays null until getPermittedValue is first called; eIsSet and toString read the field
	 * directly so that they never create the list.
	 */
	protected EList permittedValue = null;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String PATH_EDEFAULT = null;

	protected String path = PATH_EDEFAULT;

	protected static final boolean REQUIRED_EDEFAULT = false;

	protected boolean required = REQUIRED_EDEFAULT;

	/**
	 * Tells "set to false" apart from the default false; setRequired sets it and only
	 * unsetRequired clears it.
	 */
	protected boolean requiredESet = false;

	protected static final String DEFAULT_VALUE_EDEFAULT = null;

	protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

	protected static final String MIN_VALUE_EDEFAULT = null;

	protected String minValue = MIN_VALUE_EDEFAULT;

	protected static final String MAX_VALUE_EDEFAULT = null;

	protected String maxValue = MAX_VALUE_EDEFAULT;

	protected PropertyTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EdPackage.eINSTANCE.getPropertyType();
	}

	public EList getPermittedValue() {
		if (permittedValue == null) {
			// The list is owned by this object and tagged with the feature ID, so adding or
			// removing strings notifies listeners as changes to this feature.
			permittedValue = new EDataTypeEList(String.class, this, EdPackage.PROPERTY_TYPE__PERMITTED_VALUE);
		}
		return permittedValue;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// The notification object is built only when an adapter is attached, so plain model
		// building pays nothing for it.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdPackage.PROPERTY_TYPE__NAME, oldName, name));
	}

	public String getPath() {
		return path;
	}

	public void setPath(String newPath) {
		String oldPath = path;
		path = newPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdPackage.PROPERTY_TYPE__PATH, oldPath, path));
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean newRequired) {
		boolean oldRequired = required;
		required = newRequired;
		boolean oldRequiredESet = requiredESet;
		// The flag is set on every call, and the notification's last argument is true only when
		// this call moved the flag from unset to set, even if the value stays false.
		requiredESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdPackage.PROPERTY_TYPE__REQUIRED, oldRequired, required, !oldRequiredESet));
	}

	/**
	 * Resets the value to the false default and clears the flag; the UNSET notification passes the
	 * earlier flag so a listener can tell whether anything had been set.
	 */
	public void unsetRequired() {
		boolean oldRequired = required;
		boolean oldRequiredESet = requiredESet;
		required = REQUIRED_EDEFAULT;
		requiredESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, EdPackage.PROPERTY_TYPE__REQUIRED, oldRequired, REQUIRED_EDEFAULT, oldRequiredESet));
	}

	public boolean isSetRequired() {
		return requiredESet;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String newDefaultValue) {
		String oldDefaultValue = defaultValue;
		defaultValue = newDefaultValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdPackage.PROPERTY_TYPE__DEFAULT_VALUE, oldDefaultValue, defaultValue));
	}

	public String getMinValue() {
		return minValue;
	}

	public void setMinValue(String newMinValue) {
		String oldMinValue = minValue;
		minValue = newMinValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdPackage.PROPERTY_TYPE__MIN_VALUE, oldMinValue, minValue));
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String newMaxValue) {
		String oldMaxValue = maxValue;
		maxValue = newMaxValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdPackage.PROPERTY_TYPE__MAX_VALUE, oldMaxValue, maxValue));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdPackage.PROPERTY_TYPE__PERMITTED_VALUE:
				return getPermittedValue();
			case EdPackage.PROPERTY_TYPE__NAME:
				return getName();
			case EdPackage.PROPERTY_TYPE__PATH:
				return getPath();
			case EdPackage.PROPERTY_TYPE__REQUIRED:
				// Boxed because the reflective getter returns Object.
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case EdPackage.PROPERTY_TYPE__DEFAULT_VALUE:
				return getDefaultValue();
			case EdPackage.PROPERTY_TYPE__MIN_VALUE:
				return getMinValue();
			case EdPackage.PROPERTY_TYPE__MAX_VALUE:
				return getMaxValue();
		}
		// Feature IDs that are not handled here fall through to the inherited lookup.
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EdPackage.PROPERTY_TYPE__PERMITTED_VALUE:
				// Replaces the whole list by clearing it and then adding every element, so
				// newValue must be a Collection of strings.
				getPermittedValue().clear();
				getPermittedValue().addAll((Collection)newValue);
				return;
			case EdPackage.PROPERTY_TYPE__NAME:
				setName((String)newValue);
				return;
			case EdPackage.PROPERTY_TYPE__PATH:
				setPath((String)newValue);
				return;
			case EdPackage.PROPERTY_TYPE__REQUIRED:
				// newValue must be a non-null Boolean for the cast and unboxing to work.
				setRequired(((Boolean)newValue).booleanValue());
				return;
			case EdPackage.PROPERTY_TYPE__DEFAULT_VALUE:
				setDefaultValue((String)newValue);
				return;
			case EdPackage.PROPERTY_TYPE__MIN_VALUE:
				setMinValue((String)newValue);
				return;
			case EdPackage.PROPERTY_TYPE__MAX_VALUE:
				setMaxValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			// Unsetting empties the list but keeps the same list object.
			case EdPackage.PROPERTY_TYPE__PERMITTED_VALUE:
				getPermittedValue().clear();
				return;
			case EdPackage.PROPERTY_TYPE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case EdPackage.PROPERTY_TYPE__PATH:
				setPath(PATH_EDEFAULT);
				return;
			case EdPackage.PROPERTY_TYPE__REQUIRED:
				// Goes through unsetRequired so the set flag clears too; the string attributes are
				// simply set back to their null default.
				unsetRequired();
				return;
			case EdPackage.PROPERTY_TYPE__DEFAULT_VALUE:
				setDefaultValue(DEFAULT_VALUE_EDEFAULT);
				return;
			case EdPackage.PROPERTY_TYPE__MIN_VALUE:
				setMinValue(MIN_VALUE_EDEFAULT);
				return;
			case EdPackage.PROPERTY_TYPE__MAX_VALUE:
				setMaxValue(MAX_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdPackage.PROPERTY_TYPE__PERMITTED_VALUE:
				// The list counts as set only once it exists and holds at least one value, so a
				// cleared list reports unset.
				return permittedValue != null && !permittedValue.isEmpty();
			case EdPackage.PROPERTY_TYPE__NAME:
				// Every string default here is null, so each of these checks reduces to "the value
				// is non-null".
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case EdPackage.PROPERTY_TYPE__PATH:
				return PATH_EDEFAULT == null ? path != null : !PATH_EDEFAULT.equals(path);
			case EdPackage.PROPERTY_TYPE__REQUIRED:
				return isSetRequired();
			case EdPackage.PROPERTY_TYPE__DEFAULT_VALUE:
				return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
			case EdPackage.PROPERTY_TYPE__MIN_VALUE:
				return MIN_VALUE_EDEFAULT == null ? minValue != null : !MIN_VALUE_EDEFAULT.equals(minValue);
			case EdPackage.PROPERTY_TYPE__MAX_VALUE:
				return MAX_VALUE_EDEFAULT == null ? maxValue != null : !MAX_VALUE_EDEFAULT.equals(maxValue);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the inherited representation, because its attributes are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (permittedValue: ");
		result.append(permittedValue);
		result.append(", name: ");
		result.append(name);
		result.append(", path: ");
		result.append(path);
		result.append(", required: ");
		// Prints <unset> instead of false while the flag is clear, so an explicit false stays
		// visible.
		if (requiredESet) result.append(required); else result.append("<unset>");
		result.append(", defaultValue: ");
		result.append(defaultValue);
		result.append(", minValue: ");
		result.append(minValue);
		result.append(", maxValue: ");
		result.append(maxValue);
		result.append(')');
		return result.toString();
	}
}
