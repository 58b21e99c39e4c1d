/*
 * Tests EDXSDUtils.loadXSD on schema files written into a new project. answerTypeWizard is called
 * before loadXSD so that its queued runnable runs while the type wizard is open. The runnable
 * polls for the wizard shell, ticks the named type in its tree, then finishes or closes the
 * dialog, after which loadXSD answers its list or null. The tests compare the names, types and
 * occurrence bounds of the returned data elements with the schema.
 */
package com.ibm.wbimonitor.edt.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.wbimonitor.edt.insertxsd.EDXSDUtils;
import com.ibm.wbimonitor.edt.wizard.EDTWizardDialog;
import com.ibm.wbimonitor.xml.model.eventdefinition501.CardinalityAttributeTypeMember0;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Insert XSD: EDXSDUtils.loadXSD reads a workspace schema, lets the user tick types in
 * SelectBOWizard and turns them into data elements through XSDModelUtils.getStructuredElement.
 */
public class InsertXsdTest {

	/**
	 * Opening tag shared by every schema. It declares the XSD prefix and binds tns to the target
	 * namespace, so schema types can refer to each other as tns:Name.
	 */
	private static final String SCHEMA = "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
			+ " xmlns:tns=\"http://example.org/order\" targetNamespace=\"http://example.org/order\">";

	private IProject project;

	@Before
	public void setUp() throws CoreException {
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("InsertXsdTest");
		project.create(null);
		project.open(null);
	}

	@After
	public void tearDown() throws CoreException {
		project.delete(true, true, null);
	}

	private IFile writeSchema(String name, String body) throws CoreException {
		IFile file = project.getFile(name);
		// The body goes between the shared opening tag and the closing schema tag, and the file is
		// written as UTF-8.
		file.create(new ByteArrayInputStream((SCHEMA + body + "</xsd:schema>").getBytes(StandardCharsets.UTF_8)), true, null);
		return file;
	}

	private IFile writeOrderSchema() throws CoreException {
		// Order holds a required string, a repeated int, an optional dateTime and a repeated
		// Address with two required fields, which gives one case for each conversion the test
		// checks.
		return writeSchema("order.xsd", "<xsd:complexType name=\"Order\"><xsd:sequence>"
				+ "<xsd:element name=\"customer\" type=\"xsd:string\"/>"
				+ "<xsd:element name=\"quantity\" type=\"xsd:int\" maxOccurs=\"unbounded\"/>"
				+ "<xsd:element name=\"placed\" type=\"xsd:dateTime\" minOccurs=\"0\"/>"
				+ "<xsd:element name=\"shipTo\" type=\"tns:Address\" maxOccurs=\"unbounded\"/>"
				+ "</xsd:sequence></xsd:complexType>"
				+ "<xsd:complexType name=\"Address\"><xsd:sequence>"
				+ "<xsd:element name=\"street\" type=\"xsd:string\"/>"
				+ "<xsd:element name=\"zip\" type=\"xsd:long\"/>"
				+ "</xsd:sequence></xsd:complexType>");
	}

	/**
	 * Answers the SelectBOWizard that loadXSD opens: ticks the type named, then finishes, or
	 * cancels when finish is false.
	 */
	private void answerTypeWizard(final String typeName, final boolean finish) {
		final Display display = Display.getCurrent();
		// asyncExec defers the search until the event loop runs, which happens while the wizard
		// that loadXSD opens is on screen.
		display.asyncExec(new Runnable() {
			public void run() {
				// Looks for a shell whose data is an EDTWizardDialog. If none is open yet, the
				// runnable schedules itself again 100 ms later and keeps polling.
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					if (shells[i].getData() instanceof EDTWizardDialog) {
						Tree tree = findTree(shells[i]);
						TreeItem[] items = tree.getItems();
						for (int j = 0; j < items.length; j++) {
							if (items[j].getText().equals(typeName)) {
								// setChecked raises no event by itself, so a Selection event with
								// detail CHECK is sent by hand for the wizard's listener to see
								// the tick.
								items[j].setChecked(true);
								Event event = new Event();
								event.item = items[j];
								event.detail = SWT.CHECK;
								tree.notifyListeners(SWT.Selection, event);
							}
						}
						EDTWizardDialog dialog = (EDTWizardDialog) shells[i].getData();
						// manualFinish finishes the dialog from code, while close cancels it;
						// after a cancel, loadXSD is expected to answer null.
						if (finish)
							dialog.manualFinish();
						else
							dialog.close();
						// Returning here stops the polling once a wizard has been answered.
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
	}

	/**
	 * Depth-first search for the first Tree among the composite's descendants; it answers null
	 * when there is none.
	 */
	private Tree findTree(Composite composite) {
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Tree)
				return (Tree) children[i];
			if (children[i] instanceof Composite) {
				Tree tree = findTree((Composite) children[i]);
				if (tree != null)
					return tree;
			}
		}
		return null;
	}

	private void assertData(Object element, String name, TypeType type, Object minOccurs, Object maxOccurs) {
		ExtendedDataElementType data = (ExtendedDataElementType) element;
		assertEquals(name, data.getName());
		assertEquals(type, data.getType());
		// Occurrence bounds are compared as objects: Integer values, null when nothing is set, or
		// the UNBOUNDED literal.
		assertEquals(minOccurs, data.getMinOccurs());
		assertEquals(maxOccurs, data.getMaxOccurs());
	}

	@Test
	public void tickedTypeBecomesDataElements() throws Exception {
		IFile file = writeOrderSchema();
		answerTypeWizard("Order", true);
		List elements = EDXSDUtils.loadXSD(file);

		Integer one = Integer.valueOf(1);
		// Only Order is ticked, and its four sequence elements come back as four top-level data
		// elements in schema order.
		assertEquals(4, elements.size());
		assertData(elements.get(0), "customer", TypeType.STRING_LITERAL, one, one);
		// a repeated simple element becomes the array type, which holds the values itself
		assertData(elements.get(1), "quantity", TypeType.INT_ARRAY_LITERAL, null, null);
		// minOccurs 0 from the schema shows on placed, while maxOccurs stays at 1.
		assertData(elements.get(2), "placed", TypeType.DATE_TIME_LITERAL, Integer.valueOf(0), one);
		ExtendedDataElementType shipTo = (ExtendedDataElementType) elements.get(3);
		// The complex shipTo holds no value of its own and keeps its unbounded bound. The two
		// Address fields become its children.
		assertData(shipTo, "shipTo", TypeType.NO_VALUE_LITERAL, one, CardinalityAttributeTypeMember0.UNBOUNDED_LITERAL);
		assertEquals(2, shipTo.getExtendedDataElement().size());
		assertData(shipTo.getExtendedDataElement().get(0), "street", TypeType.STRING_LITERAL, one, one);
		assertData(shipTo.getExtendedDataElement().get(1), "zip", TypeType.LONG_LITERAL, one, one);
	}

	@Test
	public void cancelOrNoTypeGivesNothing() throws Exception {
		// Only one answer is queued, and it cancels, so the first call answers null. The second
		// schema has no complex type, and with nothing left to answer a wizard, that call must
		// answer null as well.
		answerTypeWizard("Order", false);
		assertNull(EDXSDUtils.loadXSD(writeOrderSchema()));
		assertNull(EDXSDUtils.loadXSD(writeSchema("none.xsd", "<xsd:element name=\"order\" type=\"xsd:string\"/>")));
	}
}
