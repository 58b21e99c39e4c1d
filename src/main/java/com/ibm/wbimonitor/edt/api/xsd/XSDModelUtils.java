package com.ibm.wbimonitor.edt.api.xsd;

import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.xml.model.eventdefinition501.CardinalityAttributeTypeMember0;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdFactory;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;

import java.util.List;
import java.util.Vector;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Turns the content of XML schema types into extended data elements of an event definition.
 */
public class XSDModelUtils {

	private static final Logger logger = new Logger(XSDModelUtils.class);

	private XSDModelUtils() {
	}

	/**
	 * Makes one data element for each element declared in the content of the type, in schema
	 * order. An element of simple type gets the matching data type, or its array type when it may
	 * occur more than once; an element of complex type gets the no-value type and, nested under
	 * it, the data elements of its own type. Attributes and wildcards give no data element.
	 * 
	 * @param elements receives the new data elements when parent is null; it is returned
	 * @param parent the data element to nest the new data elements under, or null
	 * @param typeStack the types being expanded, so that a recursive type is expanded only once
	 * @param path the names of the enclosing elements, for the debug trace
	 * @param type the type whose content is read
	 * @return elements
	 */
	public static List getStructuredElement(List elements, ExtendedDataElementType parent,
			Vector typeStack, String path, XSDTypeDefinition type) {
		if (type == null || typeStack.contains(type)) {
			return elements;
		}
		typeStack.add(type);
		if (type instanceof XSDComplexTypeDefinition
				&& ((XSDComplexTypeDefinition) type).getContentType() instanceof XSDParticle) {
			addParticle(elements, parent, typeStack, path,
					(XSDParticle) ((XSDComplexTypeDefinition) type).getContentType());
		}
		typeStack.remove(typeStack.size() - 1);
		return elements;
	}

	private static void addParticle(List elements, ExtendedDataElementType parent,
			Vector typeStack, String path, XSDParticle particle) {
		XSDTerm term = particle.getTerm();
		if (term instanceof XSDModelGroup) {
			List particles = ((XSDModelGroup) term).getParticles();
			for (int i = 0; i < particles.size(); i++) {
				addParticle(elements, parent, typeStack, path, (XSDParticle) particles.get(i));
			}
		} else if (term instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = ((XSDElementDeclaration) term).getResolvedElementDeclaration();
			XSDTypeDefinition elementType = element.getTypeDefinition();
			ExtendedDataElementType data = EdFactory.eINSTANCE.createExtendedDataElementType();
			data.setName(element.getName());
			String elementPath = path + "/" + element.getName();
			if (elementType == null || elementType.getSimpleType() == null) {
				data.setType(TypeType.NO_VALUE_LITERAL);
				setOccurs(data, particle);
				getStructuredElement(elements, data, typeStack, elementPath, elementType);
			} else {
				TypeType dataType = getDataType(elementType.getSimpleType());
				int max = particle.getMaxOccurs();
				TypeType arrayType = (max == XSDParticle.UNBOUNDED || max > 1)
						? TypeType.get(dataType.getName() + "Array") : null;
				// An array type holds the repeated values itself, so it takes no occurs
				if (arrayType != null) {
					data.setType(arrayType);
				} else {
					data.setType(dataType);
					setOccurs(data, particle);
				}
			}
			logger.debug(elementPath + ": " + data.getType());
			if (parent != null) {
				parent.getExtendedDataElement().add(data);
			} else {
				elements.add(data);
			}
		}
	}

	/**
	 * The data type of the nearest built-in schema type the simple type derives from: a built-in
	 * type of the same name, integer as long, decimal as double, any other as string.
	 */
	private static TypeType getDataType(XSDSimpleTypeDefinition simpleType) {
		for (XSDSimpleTypeDefinition simple = simpleType; simple != null; simple = simple.getBaseTypeDefinition()) {
			if (XSDConstants.isSchemaForSchemaNamespace(simple.getTargetNamespace())) {
				String name = simple.getName();
				if ("integer".equals(name)) {
					name = TypeType.LONG_LITERAL.getName();
				} else if ("decimal".equals(name)) {
					name = TypeType.DOUBLE_LITERAL.getName();
				}
				TypeType dataType = TypeType.get(name);
				if (dataType != null) {
					return dataType;
				}
			}
			if (simple == simple.getBaseTypeDefinition()) {
				break;
			}
		}
		return TypeType.STRING_LITERAL;
	}

	private static void setOccurs(ExtendedDataElementType data, XSDParticle particle) {
		data.setMinOccurs(Integer.valueOf(particle.getMinOccurs()));
		data.setMaxOccurs(particle.getMaxOccurs() == XSDParticle.UNBOUNDED
				? (Object) CardinalityAttributeTypeMember0.UNBOUNDED_LITERAL
				: Integer.valueOf(particle.getMaxOccurs()));
	}
}
