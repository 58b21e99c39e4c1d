package com.ibm.wbimonitor.xml.model.eventdefinition501.util;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;

import com.ibm.wbimonitor.xml.model.eventdefinition501.CardinalityAttributeTypeMember0;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;

/**
 * The Validator for the model: every class is checked against the default constraints
 * (multiplicities, data values), and a cardinality must be a member of its union.
 * @see com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage
 */
public class EdValidator extends EObjectValidator {
	/**
	 * The cached model package validator.
	 */
	public static final EdValidator INSTANCE = new EdValidator();

	public EdValidator() {
		super();
	}

	protected EPackage getEPackage() {
		return EdPackage.eINSTANCE;
	}

	protected boolean validate(int classifierID, Object value, DiagnosticChain diagnostics, Map context) {
		switch (classifierID) {
			case EdPackage.DOCUMENT_ROOT:
			case EdPackage.EVENT_DEFINITION_LIST_TYPE:
			case EdPackage.EVENT_DEFINITION_TYPE:
			case EdPackage.EXTENDED_DATA_ELEMENT_TYPE:
			case EdPackage.PROPERTY_TYPE:
				return validate_EveryDefaultConstraint((EObject)value, diagnostics, context);
			case EdPackage.CARDINALITY_ATTRIBUTE_TYPE:
				return validateCardinalityAttributeType(value, diagnostics, context);
			default:
				return true;
		}
	}

	/**
	 * A cardinality is either the unbounded literal or an Integer.
	 */
	public boolean validateCardinalityAttributeType(Object cardinalityAttributeType, DiagnosticChain diagnostics, Map context) {
		if (cardinalityAttributeType instanceof CardinalityAttributeTypeMember0 || cardinalityAttributeType instanceof Integer) {
			return true;
		}
		if (diagnostics != null) {
			reportDataValueTypeViolation(EdPackage.eINSTANCE.getCardinalityAttributeType(), cardinalityAttributeType, diagnostics, context);
		}
		return false;
	}
}
