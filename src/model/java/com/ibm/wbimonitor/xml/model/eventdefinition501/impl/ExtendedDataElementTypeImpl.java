/*
 * Runtime object for an extended data element. It holds a many-valued list of default strings, an
 * optional byte array, a containment list of nested elements of the same type and a name. Three
 * further features, type, minOccurs and maxOccurs, are unsettable: each keeps an ESet flag beside
 * its value, so setting the default explicitly differs from never setting it. Reflective access
 * dispatches by feature ID to the typed accessors, and eUnset calls the unset methods for those
 * three.
 */
package com.ibm.wbimonitor.xml.model.eventdefinition501.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;

/**
 * An implementation of the model object 'Extended Data Element Type'. The type, minOccurs and
 * maxOccurs features are unsettable.
 */
public class ExtendedDataElementTypeImpl extends EObjectImpl implements ExtendedDataElementType {
	/**
	 * List of default strings, created on first get; the metamodel marks it non-unique, so
	 * duplicates are kept.
	 */
	protected EList defaultValue = null;

	protected static final byte[] DEFAULT_HEX_VALUE_EDEFAULT = null;

	/**
	 * Holds the very array reference passed to setDefaultHexValue.
	 */
	protected byte[] defaultHexValue = DEFAULT_HEX_VALUE_EDEFAULT;

	/**
	 * Nested extended data elements of this same type, forming a containment tree; created on
	 * first get.
	 */
	protected EList extendedDataElement = null;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * NO_VALUE_LITERAL matches the noValue default literal the package declares for this feature.
	 */
	protected static final TypeType TYPE_EDEFAULT = TypeType.NO_VALUE_LITERAL;

	protected TypeType type = TYPE_EDEFAULT;

	/**
	 * True after any setType call, even one passing the default; false only at first and after
	 * unsetType.
	 */
	protected boolean typeESet = false;

	/**
	 * minOccurs and maxOccurs are untyped Objects because their data type is a union; the setters
	 * store whatever is passed without checking it.
	 */
	protected static final Object MIN_OCCURS_EDEFAULT = null;

	protected Object minOccurs = MIN_OCCURS_EDEFAULT;

	protected boolean minOccursESet = false;

	protected static final Object MAX_OCCURS_EDEFAULT = null;

	protected Object maxOccurs = MAX_OCCURS_EDEFAULT;

	protected boolean maxOccursESet = false;

	protected ExtendedDataElementTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EdPackage.eINSTANCE.getExtendedDataElementType();
	}

	public EList getDefaultValue() {
		if (defaultValue == null) {
			defaultValue = new EDataTypeEList(String.class, this, EdPackage.EXTENDED_DATA_ELEMENT_TYPE__DEFAULT_VALUE);
		}
		return defaultValue;
	}

	public byte[] getDefaultHexValue() {
		return defaultHexValue;
	}

	public void setDefaultHexValue(byte[] newDefaultHexValue) {
		byte[] oldDefaultHexValue = defaultHexValue;
		defaultHexValue = newDefaultHexValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdPackage.EXTENDED_DATA_ELEMENT_TYPE__DEFAULT_HEX_VALUE, oldDefaultHexValue, defaultHexValue));
	}

	public EList getExtendedDataElement() {
		if (extendedDataElement == null) {
			extendedDataElement = new EObjectContainmentEList(ExtendedDataElementType.class, this, EdPackage.EXTENDED_DATA_ELEMENT_TYPE__EXTENDED_DATA_ELEMENT);
		}
		return extendedDataElement;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdPackage.EXTENDED_DATA_ELEMENT_TYPE__NAME, oldName, name));
	}

	public TypeType getType() {
		return type;
	}

	public void setType(TypeType newType) {
		TypeType oldType = type;
		// A null argument is replaced by the default, yet the feature still becomes set:
		// setType(null) leaves getType() at NO_VALUE_LITERAL and isSetType() true.
		type = newType == null ? TYPE_EDEFAULT : newType;
		boolean oldTypeESet = typeESet;
		typeESet = true;
		// The last notification argument, !oldTypeESet, tells listeners whether the feature was
		// unset before this change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdPackage.EXTENDED_DATA_ELEMENT_TYPE__TYPE, oldType, type, !oldTypeESet));
	}

	public void unsetType() {
		TypeType oldType = type;
		boolean oldTypeESet = typeESet;
		// Resets both value and flag; the UNSET notification carries the previous flag, so
		// listeners know whether anything had been set.
		type = TYPE_EDEFAULT;
		typeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, EdPackage.EXTENDED_DATA_ELEMENT_TYPE__TYPE, oldType, TYPE_EDEFAULT, oldTypeESet));
	}

	public boolean isSetType() {
		return typeESet;
	}

	public Object getMinOccurs() {
		return minOccurs;
	}

	/**
	 * Unlike setType, null is stored as given: setMinOccurs(null) leaves getMinOccurs() null while
	 * isSetMinOccurs() returns true.
	 */
	public void setMinOccurs(Object newMinOccurs) {
		Object oldMinOccurs = minOccurs;
		minOccurs = newMinOccurs;
		boolean oldMinOccursESet = minOccursESet;
		minOccursESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdPackage.EXTENDED_DATA_ELEMENT_TYPE__MIN_OCCURS, oldMinOccurs, minOccurs, !oldMinOccursESet));
	}

	/**
	 * Restores the null default and clears the flag; eIsSet and toString then treat minOccurs as
	 * absent.
	 */
	public void unsetMinOccurs() {
		Object oldMinOccurs = minOccurs;
		boolean oldMinOccursESet = minOccursESet;
		minOccurs = MIN_OCCURS_EDEFAULT;
		minOccursESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, EdPackage.EXTENDED_DATA_ELEMENT_TYPE__MIN_OCCURS, oldMinOccurs, MIN_OCCURS_EDEFAULT, oldMinOccursESet));
	}

	public boolean isSetMinOccurs() {
		return minOccursESet;
	}

	public Object getMaxOccurs() {
		return maxOccurs;
	}

	/**
	 * Same pattern as setMinOccurs with its own flag, so min and max are set and unset
	 * independently.
	 */
	public void setMaxOccurs(Object newMaxOccurs) {
		Object oldMaxOccurs = maxOccurs;
		maxOccurs = newMaxOccurs;
		boolean oldMaxOccursESet = maxOccursESet;
		maxOccursESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EdPackage.EXTENDED_DATA_ELEMENT_TYPE__MAX_OCCURS, oldMaxOccurs, maxOccurs, !oldMaxOccursESet));
	}

	public void unsetMaxOccurs() {
		Object oldMaxOccurs = maxOccurs;
		boolean oldMaxOccursESet = maxOccursESet;
		maxOccurs = MAX_OCCURS_EDEFAULT;
		maxOccursESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, EdPackage.EXTENDED_DATA_ELEMENT_TYPE__MAX_OCCURS, oldMaxOccurs, MAX_OCCURS_EDEFAULT, oldMaxOccursESet));
	}

	public boolean isSetMaxOccurs() {
		return maxOccursESet;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__EXTENDED_DATA_ELEMENT:
				// Only the recursive list is a containment reference here, so it is the only
				// feature needing inverse removal.
				return ((InternalEList)getExtendedDataElement()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__DEFAULT_VALUE:
				return getDefaultValue();
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__DEFAULT_HEX_VALUE:
				return getDefaultHexValue();
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__EXTENDED_DATA_ELEMENT:
				return getExtendedDataElement();
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__NAME:
				return getName();
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__TYPE:
				return getType();
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__MIN_OCCURS:
				return getMinOccurs();
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__MAX_OCCURS:
				return getMaxOccurs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			// List features are replaced by clear then addAll; single features go through their
			// setters, so notifications and ESet flags stay consistent.
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__DEFAULT_VALUE:
				getDefaultValue().clear();
				getDefaultValue().addAll((Collection)newValue);
				return;
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__DEFAULT_HEX_VALUE:
				setDefaultHexValue((byte[])newValue);
				return;
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__EXTENDED_DATA_ELEMENT:
				getExtendedDataElement().clear();
				getExtendedDataElement().addAll((Collection)newValue);
				return;
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__NAME:
				setName((String)newValue);
				return;
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__TYPE:
				// The cast requires a TypeType or null, and null ends up as the default value but
				// marked as set.
				setType((TypeType)newValue);
				return;
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__MIN_OCCURS:
				setMinOccurs(newValue);
				return;
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__MAX_OCCURS:
				setMaxOccurs(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__DEFAULT_VALUE:
				getDefaultValue().clear();
				return;
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__DEFAULT_HEX_VALUE:
				// Hex value and name are not unsettable, so unsetting calls the setter with the
				// null default and sends SET.
				setDefaultHexValue(DEFAULT_HEX_VALUE_EDEFAULT);
				return;
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__EXTENDED_DATA_ELEMENT:
				getExtendedDataElement().clear();
				return;
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__TYPE:
				// The unsettable features use their unset methods, which clear the ESet flags.
				unsetType();
				return;
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__MIN_OCCURS:
				unsetMinOccurs();
				return;
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__MAX_OCCURS:
				unsetMaxOccurs();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__DEFAULT_VALUE:
				return defaultValue != null && !defaultValue.isEmpty();
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__DEFAULT_HEX_VALUE:
				// The default is null, so the equals branch never runs and this amounts to
				// defaultHexValue != null.
				return DEFAULT_HEX_VALUE_EDEFAULT == null ? defaultHexValue != null : !DEFAULT_HEX_VALUE_EDEFAULT.equals(defaultHexValue);
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__EXTENDED_DATA_ELEMENT:
				return extendedDataElement != null && !extendedDataElement.isEmpty();
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__TYPE:
				// Answers from the flags rather than by comparing values, so an explicitly set
				// default still counts as set.
				return isSetType();
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__MIN_OCCURS:
				return isSetMinOccurs();
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE__MAX_OCCURS:
				return isSetMaxOccurs();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		// Prints defaultValue, name and the three unsettable features; defaultHexValue and nested
		// elements are left out.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (defaultValue: ");
		result.append(defaultValue);
		result.append(", name: ");
		result.append(name);
		result.append(", type: ");
		// Unset features print as <unset>. A fresh object prints (defaultValue: null, name: null,
		// type: <unset>, minOccurs: <unset>, maxOccurs: <unset>) after the base text, with null
		// because the list was never created.
		if (typeESet) result.append(type); else result.append("<unset>");
		result.append(", minOccurs: ");
		if (minOccursESet) result.append(minOccurs); else result.append("<unset>");
		result.append(", maxOccurs: ");
		if (maxOccursESet) result.append(maxOccurs); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}
}
