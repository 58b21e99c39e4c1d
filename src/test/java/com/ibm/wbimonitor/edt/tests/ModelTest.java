/*
 * Runs the event definition model through a full round trip on one .cbe file. The file is loaded
 * through ModelUtils, and attributes and defaults of every kind in the CBE text are read. Two
 * occurrence bounds of a nested element are changed, the file is saved and loaded again into a
 * fresh resource set, and the saved file is validated against the model bundle's schema. The test
 * ends by loading the base event and an internal event from the bundle.
 */
package com.ibm.wbimonitor.edt.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wbimonitor.edt.model.utils.FileUtils;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition.EventdefinitionPlugin;
import com.ibm.wbimonitor.xml.model.eventdefinition501.CardinalityAttributeTypeMember0;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdFactory;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.impl.EventDefinitionTypeImpl;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.After;
import org.junit.Test;

/**
 * The event definition model: a .cbe file loads through ModelUtils, is changed, saved and
 * reloaded, stays valid against the model's schema; the internal events load from the model bundle.
 */
public class ModelTest {

	/**
	 * Order has a required property with permitted values and a nested group with int, hexBinary
	 * and stringArray defaults. Refund names Order as its parent and has a property with value
	 * bounds.
	 */
	private static final String CBE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<eventDefinitionList xmlns=\"" + EdPackage.eNS_URI + "\">\n"
			+ " <eventDefinition name=\"Order\" parent=\"event\">\n"
			+ "  <property name=\"status\" path=\"contextDataElements[@name='status']\" required=\"true\" defaultValue=\"open\">\n"
			+ "   <permittedValue>open</permittedValue><permittedValue>closed</permittedValue>\n"
			+ "  </property>\n"
			+ "  <extendedDataElement name=\"items\" minOccurs=\"0\" maxOccurs=\"unbounded\">\n"
			+ "   <extendedDataElement name=\"count\" type=\"int\" minOccurs=\"1\" maxOccurs=\"1\"><defaultValue>5</defaultValue></extendedDataElement>\n"
			+ "   <extendedDataElement name=\"raw\" type=\"hexBinary\"><defaultHexValue>414243</defaultHexValue></extendedDataElement>\n"
			+ "   <extendedDataElement name=\"tags\" type=\"stringArray\"><defaultValue>a</defaultValue><defaultValue>b</defaultValue></extendedDataElement>\n"
			+ "  </extendedDataElement>\n"
			+ " </eventDefinition>\n"
			+ " <eventDefinition name=\"Refund\" parent=\"Order\"><property name=\"amount\" minValue=\"1\" maxValue=\"9\"/></eventDefinition>\n"
			+ "</eventDefinitionList>\n";

	private IProject project;

	@After
	public void tearDown() throws Exception {
		project.delete(true, true, null);
	}

	@Test
	public void loadChangeSaveReload() throws Exception {
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("ModelTest");
		project.create(null);
		project.open(null);
		IFile file = project.getFile("Order.cbe");
		file.create(new ByteArrayInputStream(CBE.getBytes("UTF-8")), true, null);

		EventDefinitionListType list = ModelUtils.loadModel(new ResourceSetImpl(), file);
		EventDefinitionType order = (EventDefinitionType) list.getEventDefinition().get(0);
		EventDefinitionType refund = (EventDefinitionType) list.getEventDefinition().get(1);
		// Refund names a user event as its parent and still loads as the plain
		// EventDefinitionTypeImpl class.
		assertEquals(EventDefinitionTypeImpl.class, refund.getClass());
		assertEquals("Order", refund.getParent());
		assertEquals("9", ((PropertyType) refund.getProperty().get(0)).getMaxValue());
		PropertyType status = (PropertyType) order.getProperty().get(0);
		// isSetRequired shows that required came from the file rather than from a default.
		assertTrue(status.isSetRequired() && status.isRequired());
		assertEquals("open", status.getDefaultValue());
		assertEquals(Arrays.asList("open", "closed"), status.getPermittedValue());
		ExtendedDataElementType items = (ExtendedDataElementType) order.getExtendedDataElement().get(0);
		// items has no type attribute, so isSetType is false, yet getType answers the NO_VALUE
		// default.
		assertFalse(items.isSetType());
		assertEquals(TypeType.NO_VALUE_LITERAL, items.getType());
		assertEquals(Integer.valueOf(0), items.getMinOccurs());
		assertEquals(CardinalityAttributeTypeMember0.UNBOUNDED_LITERAL, items.getMaxOccurs());
		ExtendedDataElementType count = (ExtendedDataElementType) items.getExtendedDataElement().get(0);
		assertEquals(TypeType.INT, count.getType().getValue());
		assertEquals(Arrays.asList("5"), count.getDefaultValue());
		// The hex default comes back as bytes decoded from the hex digits; read as UTF-8 they must
		// give the string the assertion expects.
		assertEquals("ABC", new String(((ExtendedDataElementType) items.getExtendedDataElement().get(1)).getDefaultHexValue(), "UTF-8"));
		assertEquals(Arrays.asList("a", "b"), ((ExtendedDataElementType) items.getExtendedDataElement().get(2)).getDefaultValue());

		// maxOccurs is set through the factory from the string "4", and after reload it reads back
		// as the Integer 4. minOccurs is unset rather than set to a value, so the save must leave
		// it out.
		count.setMaxOccurs(EdFactory.eINSTANCE.createFromString(EdPackage.eINSTANCE.getCardinalityAttributeType(), "4"));
		count.eUnset(EdPackage.eINSTANCE.getExtendedDataElementType_MinOccurs());
		list.eResource().save(null);

		list = ModelUtils.loadModel(new ResourceSetImpl(), file);
		order = (EventDefinitionType) list.getEventDefinition().get(0);
		count = (ExtendedDataElementType) ((ExtendedDataElementType) order.getExtendedDataElement().get(0)).getExtendedDataElement().get(0);
		assertEquals(Integer.valueOf(4), count.getMaxOccurs());
		// After reload, the unset minOccurs is still unset instead of coming back with a default.
		assertFalse(count.isSetMinOccurs());
		assertEquals(2, list.getEventDefinition().size());
		// The saved file is validated with the JDK validator against the schema entry in the model
		// bundle; validate throws on a violation, which fails the test.
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
				.newSchema(EventdefinitionPlugin.getDefault().getBundle().getEntry("model/eventdefinition5_0_1.xsd"))
				.newValidator().validate(new StreamSource(file.getLocation().toFile()));

		ResourceSet resourceSet = new ResourceSetImpl();
		// The base event and an internal event load from the bundle through one resource set, and
		// the monitoring event's parent is the base event.
		assertEquals(ModelUtils.BASEEVENT, ModelUtils.loadBaseEventModel(resourceSet).getName());
		EventDefinitionType monitoring = ModelUtils.loadInternalEventModel(resourceSet, FileUtils.FILE_WBIMonitoringEvent, ModelUtils.WBIMonitoringEvent);
		assertEquals(ModelUtils.BASEEVENT, monitoring.getParent());
	}
}
