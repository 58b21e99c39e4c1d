package com.ibm.wbimonitor.edt.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.gui.editpart.DataElementWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.EventDefinitionTypeEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.PropertyNameWrapperEditPart;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;
import com.ibm.wbimonitor.edt.properties.EDTDataDefaultArrayValueSection;
import com.ibm.wbimonitor.edt.properties.EDTDataDefaultValueSection;
import com.ibm.wbimonitor.edt.properties.EDTDataMinMaxOccursSection;
import com.ibm.wbimonitor.edt.properties.EDTEventInfoSection;
import com.ibm.wbimonitor.edt.properties.EDTPropertyDefaultValueSection;
import com.ibm.wbimonitor.edt.properties.EDTPropertyNameSection;
import com.ibm.wbimonitor.edt.properties.EDTPropertyPathSection;
import com.ibm.wbimonitor.edt.properties.EDTPropertyPermittedValueSection;
import com.ibm.wbimonitor.edt.properties.EDTPropertyRequiredSection;
import com.ibm.wbimonitor.edt.properties.EDTTabbedPropertySheetPage;
import com.ibm.wbimonitor.edt.properties.IEDTSection;
import com.ibm.wbimonitor.xml.model.eventdefinition501.CardinalityAttributeTypeMember0;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Properties view of the editor: the sections for the selected event, property or data element,
 * each edit a command on the editor's stack.
 */
public class PropertiesSectionsTest {

	private IWorkbenchPage page;
	private IProject project;
	private FormEditor multiEditor;
	private EDTEditor editor;
	private CommandStack stack;
	private Shell shell;
	private EDTTabbedPropertySheetPage sheetPage;
	private EventDefinitionType event;
	private PropertyType property;
	private ExtendedDataElementType count;
	private ExtendedDataElementType codes;

	@Before
	public void setUp() throws Exception {
		shell = new Shell();
		page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("PropertiesSectionsTest");
		project.create(null);
		project.open(null);
		open("Order.cbe", "", "<ed:eventDefinition name=\"Order\" parent=\"event\"><ed:property name=\"id\" path=\"contextDataElements[@name='id']\">"
			+ "<ed:permittedValue>a</ed:permittedValue></ed:property><ed:extendedDataElement name=\"count\" type=\"int\"/>"
			+ "<ed:extendedDataElement name=\"codes\" type=\"stringArray\"><ed:defaultValue>x</ed:defaultValue></ed:extendedDataElement>"
			+ "</ed:eventDefinition>");
		property = (PropertyType) event.getProperty().get(0);
		count = (ExtendedDataElementType) event.getExtendedDataElement().get(0);
		codes = (ExtendedDataElementType) event.getExtendedDataElement().get(1);
		sheetPage = new EDTTabbedPropertySheetPage(editor);
	}

	/** Writes the file (comments before the list, events in it) and opens it in the editor. */
	private void open(String name, String comments, String events) throws Exception {
		String text = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + comments
			+ "<ed:eventDefinitionList xmlns:ed=\"http://www.ibm.com/wbimonitor/eventdefinition/5.0.1\">" + events + "</ed:eventDefinitionList>";
		project.getFile(name).create(new ByteArrayInputStream(text.getBytes("UTF-8")), true, null);
		multiEditor = (FormEditor) IDE.openEditor(page, project.getFile(name));
		editor = (EDTEditor) multiEditor.getActiveEditor();
		stack = (CommandStack) multiEditor.getAdapter(CommandStack.class);
		event = (EventDefinitionType) editor.getDefnListModel().getEventDefinition().get(0);
	}

	@After
	public void tearDown() throws Exception {
		shell.dispose();
		page.closeAllEditors(false);
		project.delete(true, true, null);
		sheetPage.getWidgetFactory().dispose();
	}

	/** Creates the section as the Properties view does, for the part that shows the model object. */
	private void show(IEDTSection section, EObject model, Class partClass) {
		EditPart part = editor.findEditPart(model, partClass, null);
		section.createControls(shell, sheetPage);
		section.setInput(multiEditor, new StructuredSelection(part));
		section.refresh();
	}

	/** The section's controls of the given class, in the order they were created. */
	private List controls(Composite composite, Class type, List found) {
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i]))
				found.add(children[i]);
			if (children[i] instanceof Composite)
				controls((Composite) children[i], type, found);
		}
		return found;
	}

	private Text text(int index) {
		return (Text) controls(shell, Text.class, new ArrayList()).get(index);
	}

	/** Types the text and presses Enter. */
	private void enter(Text text, String value) {
		text.setText(value);
		Event event = new Event();
		event.character = SWT.CR;
		text.notifyListeners(SWT.KeyDown, event);
	}

	private void push(String label) {
		List buttons = controls(shell, Button.class, new ArrayList());
		for (int i = 0; i < buttons.size(); i++) {
			if (label.equals(((Button) buttons.get(i)).getText()))
				((Button) buttons.get(i)).notifyListeners(SWT.Selection, new Event());
		}
	}

	@Test
	public void propertiesViewShowsTheSectionsOfTheSelection() throws Exception {
		PropertySheet sheet = (PropertySheet) page.showView(IPageLayout.ID_PROP_SHEET);
		page.activate(multiEditor);
		assertEquals(Arrays.asList(new Class[] { EDTPropertyNameSection.class, EDTPropertyPathSection.class, EDTPropertyDefaultValueSection.class,
			EDTPropertyRequiredSection.class, EDTPropertyPermittedValueSection.class }), sectionsFor(sheet, property, PropertyNameWrapperEditPart.class));
		assertEquals(Arrays.asList(new Class[] { EDTDataDefaultArrayValueSection.class, EDTDataMinMaxOccursSection.class }),
			sectionsFor(sheet, codes, DataElementWrapperEditPart.class));
		assertEquals(Arrays.asList(new Class[] { EDTDataDefaultValueSection.class, EDTDataMinMaxOccursSection.class }),
			sectionsFor(sheet, count, DataElementWrapperEditPart.class));
		assertEquals(Arrays.asList(new Class[] { EDTEventInfoSection.class }), sectionsFor(sheet, event, EventDefinitionTypeEditPart.class));
	}

	@Test
	public void savingLeavesThePropertiesViewOnTheDataElement() throws Exception {
		PropertySheet sheet = (PropertySheet) page.showView(IPageLayout.ID_PROP_SHEET);
		page.activate(multiEditor);
		sectionsFor(sheet, count, DataElementWrapperEditPart.class);
		Composite view = (Composite) sheet.getCurrentPage().getControl();
		enter((Text) controls(view, Text.class, new ArrayList()).get(1), "1");
		assertEquals(Integer.valueOf(1), count.getMinOccurs());
		List shown = texts(view);
		final List errors = new ArrayList();
		ILogListener listener = (status, plugin) -> {
			if (status.getSeverity() == IStatus.ERROR)
				errors.add(status);
		};
		Platform.addLogListener(listener);
		try {
			page.getWorkbenchWindow().getService(IHandlerService.class).executeCommand(IWorkbenchCommandConstants.FILE_SAVE, null);
			EditorTest.dispatch();
		} finally {
			Platform.removeLogListener(listener);
		}
		assertEquals(new ArrayList(), errors);
		assertFalse(multiEditor.isDirty());
		assertEquals(shown, texts(view));
	}

	private List texts(Composite composite) {
		List texts = controls(composite, Text.class, new ArrayList());
		for (int i = 0; i < texts.size(); i++)
			texts.set(i, ((Text) texts.get(i)).getText());
		return texts;
	}

	private List sectionsFor(PropertySheet sheet, EObject model, Class partClass) {
		editor.selectAndReveal(editor.findEditPart(model, partClass, null));
		while (Display.getCurrent().readAndDispatch()) {
		}
		ISection[] sections = ((TabbedPropertySheetPage) sheet.getCurrentPage()).getCurrentTab().getSections();
		List classes = new ArrayList();
		for (int i = 0; i < sections.length; i++)
			classes.add(sections[i].getClass());
		return classes;
	}

	@Test
	public void eventInfoSectionLinksTheSourcesOfAGeneratedFile() throws Exception {
		IPreferenceStore store = EDTPreferencePageUtil.getDefaultPreferenceStore();
		store.setValue(EDTPreferencePageUtil.PREF_DO_NOT_PROMPT_EDITOR_GENERATED, true);
		try {
			open("Gen.cbe", "<!-- @generated --><!-- @source /PropertiesSectionsTest/src.xsd -->", "<ed:eventDefinition name=\"Gen\" parent=\"event\"/>");
		} finally {
			store.setToDefault(EDTPreferencePageUtil.PREF_DO_NOT_PROMPT_EDITOR_GENERATED);
		}
		show(new EDTEventInfoSection(), event, EventDefinitionTypeEditPart.class);
		List links = controls(shell, Hyperlink.class, new ArrayList());
		assertEquals(1, links.size());
		assertEquals("/PropertiesSectionsTest/src.xsd", ((Hyperlink) links.get(0)).getText());
	}

	@Test
	public void nameSectionRenamesThePropertyAndItsPath() {
		show(new EDTPropertyNameSection(), property, PropertyNameWrapperEditPart.class);
		assertEquals("id", text(0).getText());
		enter(text(0), "orderId");
		assertEquals("orderId", property.getName());
		assertEquals("contextDataElements[@name='orderId']", property.getPath());
		stack.undo();
		assertEquals("id", property.getName());
		assertEquals("contextDataElements[@name='id']", property.getPath());
	}

	@Test
	public void permittedValueSectionAddsAndRemovesValues() {
		show(new EDTPropertyPermittedValueSection(), property, PropertyNameWrapperEditPart.class);
		Table table = (Table) controls(shell, Table.class, new ArrayList()).get(0);
		assertEquals(1, table.getItemCount());
		push(EDNLStrings.NL_PropertiesView_PermittedValue_Add);
		assertEquals(Arrays.asList("a", EDNLStrings.NL_PropertiesView_PermittedValue_DefaultValue), property.getPermittedValue());
		table.setSelection(0);
		push(EDNLStrings.NL_PropertiesView_PermittedValue_Remove);
		assertEquals(Arrays.asList(EDNLStrings.NL_PropertiesView_PermittedValue_DefaultValue), property.getPermittedValue());
		stack.undo();
		stack.undo();
		assertEquals(Arrays.asList("a"), property.getPermittedValue());
	}

	@Test
	public void minMaxOccursSectionSetsNumbersAndUnboundedAndRefusesText() {
		show(new EDTDataMinMaxOccursSection(), count, DataElementWrapperEditPart.class);
		text(1).setText(CardinalityAttributeTypeMember0.UNBOUNDED_LITERAL.getName());
		enter(text(0), "1");
		assertEquals(Integer.valueOf(1), count.getMinOccurs());
		assertEquals(CardinalityAttributeTypeMember0.UNBOUNDED_LITERAL, count.getMaxOccurs());
		enter(text(0), "one"); // no cardinality: the command fails, the workbench logs it
		assertEquals(Integer.valueOf(1), count.getMinOccurs());
		stack.undo();
		assertFalse(count.isSetMinOccurs() || count.isSetMaxOccurs());
		assertFalse(stack.canUndo());
	}
}
