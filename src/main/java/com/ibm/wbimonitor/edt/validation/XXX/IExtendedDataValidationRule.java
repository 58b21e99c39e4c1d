package com.ibm.wbimonitor.edt.validation.XXX;

import com.ibm.wbimonitor.edt.validation.IEDTValidationRule;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import org.eclipse.emf.ecore.EObject;

/**
 * Holds an event, an extended data element and a property. Each setter also passes its argument to
 * setEobject, so the last setter called decides which object reaches the base rule.
 */
public abstract class IExtendedDataValidationRule extends IEDTValidationRule{
	private EventDefinitionType event;
	private ExtendedDataElementType data;
	private PropertyType property;
	
	/**
	 * Default constructor
	 *
	 */
	public IExtendedDataValidationRule(){		
	}
	/**
	 * Constructor with known EObject to be validated
	 * 
	 * @param eobject EObject to be validated
	 */
	public IExtendedDataValidationRule(EObject eobject){	
		super(eobject);
	}
	
	/**
	 * Get the extended data element to be validated
	 * 
	 * @return EObject The object to be validated
	 */
	public ExtendedDataElementType getData() {
		return data;
	}

	/**
	 * Set an extended data element as the one to be validated.
	 * 
	 * @param data The object to be validated as ExtendedDataElementType
	 */
	public void setData(ExtendedDataElementType data) {
		this.data = data;
		super.setEobject(data);
	}
	/**
	 * Cleanup
	 */
	public void cleanup(){
		// Order matters: setProperty(null) runs last, so the final setEobject call receives null
		// once all three fields are cleared.
		setData(null);
		setEvent(null);
		setProperty(null);
	}
	
	
	public EventDefinitionType getEvent() {
		return event;
	}
	
	public void setEvent(EventDefinitionType event) {
		this.event = event;
		super.setEobject(event);
	}
	
	public PropertyType getProperty() {
		return property;
	}
	
	public void setProperty(PropertyType property) {
		this.property = property;
		super.setEobject(property);
	}

}
