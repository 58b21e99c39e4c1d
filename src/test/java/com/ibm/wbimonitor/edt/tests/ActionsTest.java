/*
 * Runs inside the workbench with JUnit, driving the event definition editor's actions the way a
 * user would. Each test creates the project ActionsTest with Order.cbe built from EditorTest.CBE,
 * opens it in the multi-page editor with multiple events shown, and tearDown closes the editor and
 * deletes the project. select expands and selects a model object's edit part and asserts that the
 * registry action is enabled, run executes it, and undo runs the registry's Undo.
 * EditorTest.dispatch after each step lets queued UI work finish before the model is checked. The
 * assertions show the fixture event holding properties status and amount and one data element,
 * items, whose child count has type int and default "5".
 */
package com.ibm.wbimonitor.edt.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.MultiEDTFormEditor;
import com.ibm.wbimonitor.edt.editor.action.AddDataAction;
import com.ibm.wbimonitor.edt.editor.action.AddDataChildAction;
import com.ibm.wbimonitor.edt.editor.action.AddEventAction;
import com.ibm.wbimonitor.edt.editor.action.AddPropertyAction;
import com.ibm.wbimonitor.edt.editor.action.DeleteDataAction;
import com.ibm.wbimonitor.edt.editor.action.DeleteEventAction;
import com.ibm.wbimonitor.edt.editor.action.DeletePropertyAction;
import com.ibm.wbimonitor.edt.editor.action.InsertTXTAction;
import com.ibm.wbimonitor.edt.editor.action.MoveDownDataAction;
import com.ibm.wbimonitor.edt.editor.action.MoveDownPropertyAction;
import com.ibm.wbimonitor.edt.editor.action.MoveDownUnderDataAction;
import com.ibm.wbimonitor.edt.editor.action.MoveUpDataAction;
import com.ibm.wbimonitor.edt.editor.action.MoveUpOutDataAction;
import com.ibm.wbimonitor.edt.editor.action.MoveUpPropertyAction;
import com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.DataElementWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.EventDefinitionTypeEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.PropertiesToolbarWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.PropertyNameWrapperEditPart;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.TypeType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The editor's actions, each run as the context menu runs it on the selected part of an open
 * editor, then undone from the context menu.
 */
public class ActionsTest {

	/**
	 * Each field is assigned in setUp and released in tearDown, so tests share no state.
	 */
	private IProject project;
	private IWorkbenchPage page;
	private EDTEditor editor;
	private EventDefinitionType order;

	@Before
	public void setUp() throws Exception {
		// tearDown deletes this project so that the next test can create it again under the same
		// name.
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("ActionsTest");
		project.create(null);
		project.open(null);
		project.getFile("Order.cbe").create(new ByteArrayInputStream(EditorTest.CBE.getBytes("UTF-8")), true, null);
		page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// Set before the editor opens so the editor reads it when building its pages; tearDown
		// restores the default.
		EDTPreferencePageUtil.getDefaultPreferenceStore().setValue(EDTPreferencePageUtil.PREF_DISPLAY_MULTIPLE_EVENTS, true);
		IDE.openEditor(page, project.getFile("Order.cbe"));
		EditorTest.dispatch();
		// The multi-page editor's active page is expected to be the form editor that owns the
		// action registry.
		editor = (EDTEditor) ((MultiEDTFormEditor) page.getActiveEditor()).getActiveEditor();
		// The fixture's single event, which every test acts on.
		order = EditorTest.event(editor);
	}

	@After
	public void tearDown() throws Exception {
		// Passing false discards unsaved changes without prompting, so tearDown cannot block on a
		// dialog.
		page.closeAllEditors(false);
		EDTPreferencePageUtil.getDefaultPreferenceStore().setToDefault(EDTPreferencePageUtil.PREF_DISPLAY_MULTIPLE_EVENTS);
		project.delete(true, true, null);
	}

	/** Selects the object's part as a click does; answers the action, which must be enabled. */
	private IAction select(String actionId, EObject target, Class partClass) {
		// Expands the tree first so the target's edit part exists and can be selected.
		editor.expandAllParents(target);
		EditorTest.dispatch();
		editor.selectAndReveal(target, partClass);
		EditorTest.dispatch();
		IAction action = editor.getActionFromRegistry(actionId);
		// The action ID is the failure message, so a disabled action is named in the report.
		assertTrue(actionId, action.isEnabled());
		return action;
	}

	private void run(String actionId, EObject target, Class partClass) {
		select(actionId, target, partClass).run();
		EditorTest.dispatch();
	}

	private void undo() {
		IAction undo = editor.getActionFromRegistry(ActionFactory.UNDO.getId());
		assertTrue(undo.isEnabled());
		undo.run();
		EditorTest.dispatch();
	}

	/**
	 * Elements must be PropertyType or ExtendedDataElementType; anything else fails the cast.
	 */
	private static List names(EList list) {
		List names = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			Object o = list.get(i);
			names.add(o instanceof PropertyType ? ((PropertyType) o).getName() : ((ExtendedDataElementType) o).getName());
		}
		return names;
	}

	@Test
	public void propertyActions() {
		PropertyType status = (PropertyType) order.getProperty().get(0);
		PropertyType amount = (PropertyType) order.getProperty().get(1);
		// The added property lands at index 2, after amount rather than next to the selected
		// status, and its path is derived from its generated name.
		run(AddPropertyAction.ACTION_ID, status, PropertyNameWrapperEditPart.class);
		assertEquals(3, order.getProperty().size());
		PropertyType added = (PropertyType) order.getProperty().get(2);
		assertEquals(ModelUtils.createPropertyPath(added.getName()), added.getPath());
		undo();
		assertEquals(Arrays.asList("status", "amount"), names(order.getProperty()));

		run(DeletePropertyAction.ACTION_ID, status, PropertyNameWrapperEditPart.class);
		assertEquals(Arrays.asList("amount"), names(order.getProperty()));
		undo();
		assertEquals(Arrays.asList("status", "amount"), names(order.getProperty()));

		// Moving status down and moving amount up give the same order, and each move is undone on
		// its own.
		run(MoveDownPropertyAction.ACTION_ID, status, PropertyNameWrapperEditPart.class);
		assertEquals(Arrays.asList("amount", "status"), names(order.getProperty()));
		undo();
		run(MoveUpPropertyAction.ACTION_ID, amount, PropertyNameWrapperEditPart.class);
		assertEquals(Arrays.asList("amount", "status"), names(order.getProperty()));
		undo();
		assertEquals(Arrays.asList("status", "amount"), names(order.getProperty()));

		// With the event selected instead of a property, Delete Property must be disabled.
		editor.selectAndReveal(order, EventDefinitionTypeEditPart.class);
		EditorTest.dispatch();
		assertFalse(editor.getActionFromRegistry(DeletePropertyAction.ACTION_ID).isEnabled());
	}

	@Test
	public void dataActions() {
		ExtendedDataElementType items = (ExtendedDataElementType) order.getExtendedDataElement().get(0);
		ExtendedDataElementType count = (ExtendedDataElementType) items.getExtendedDataElement().get(0);
		// Run on the top-level items, Add Data adds a sibling at event level.
		run(AddDataAction.ACTION_ID, items, DataElementWrapperEditPart.class);
		assertEquals(2, order.getExtendedDataElement().size());
		undo();
		assertEquals(Arrays.asList("items"), names(order.getExtendedDataElement()));

		// The child is appended after count; its edit part exists after the run and is gone after
		// undo, which shows the view follows the undone model.
		run(AddDataChildAction.ACTION_ID, items, DataElementWrapperEditPart.class);
		assertEquals(2, items.getExtendedDataElement().size());
		EObject child = (EObject) items.getExtendedDataElement().get(1);
		assertTrue(editor.findEditPart(child, DataElementWrapperEditPart.class, null) != null);
		undo();
		assertTrue(editor.findEditPart(child, DataElementWrapperEditPart.class, null) == null);
		assertEquals(Arrays.asList("count"), names(items.getExtendedDataElement()));

		// count leaves items and is placed before it: [count, items]; the next moves give [items,
		// count], then [count, items], then count goes back under items.
		run(MoveUpOutDataAction.ACTION_ID, count, DataElementWrapperEditPart.class);
		assertEquals(Arrays.asList("count", "items"), names(order.getExtendedDataElement()));
		run(MoveDownDataAction.ACTION_ID, count, DataElementWrapperEditPart.class);
		assertEquals(Arrays.asList("items", "count"), names(order.getExtendedDataElement()));
		run(MoveUpDataAction.ACTION_ID, count, DataElementWrapperEditPart.class);
		assertEquals(Arrays.asList("count", "items"), names(order.getExtendedDataElement()));
		run(MoveDownUnderDataAction.ACTION_ID, count, DataElementWrapperEditPart.class);
		assertEquals(Arrays.asList("items"), names(order.getExtendedDataElement()));
		assertEquals(Arrays.asList("count"), names(items.getExtendedDataElement()));
		// The first undo reverses only the move under items; the three further undos unwind the
		// remaining moves back to the starting tree.
		undo();
		assertEquals(Arrays.asList("count", "items"), names(order.getExtendedDataElement()));
		undo();
		undo();
		undo();
		assertEquals(Arrays.asList("items"), names(order.getExtendedDataElement()));
		assertEquals(Arrays.asList("count"), names(items.getExtendedDataElement()));

		run(DeleteDataAction.ACTION_ID, count, DataElementWrapperEditPart.class);
		assertEquals(0, items.getExtendedDataElement().size());
		undo();
		assertEquals(Arrays.asList("count"), names(items.getExtendedDataElement()));
		assertEquals(Arrays.asList("items"), names(order.getExtendedDataElement()));
	}

	@Test
	public void typeComboChangesTypeWithItsRules() {
		// count is the first child of the first top-level data element.
		ExtendedDataElementType count = (ExtendedDataElementType) ((ExtendedDataElementType) order.getExtendedDataElement().get(0))
				.getExtendedDataElement().get(0);
		editor.expandAllParents(count);
		EditorTest.dispatch();
		EditPart part = editor.findEditPart(count, TypeComboBoxEditPart.class, null);
		// The direct edit request opens the combo; it is then found among the viewer control's
		// children as the last visible CCombo.
		part.performRequest(new Request(RequestConstants.REQ_DIRECT_EDIT));
		Control[] controls = ((Composite) part.getViewer().getControl()).getChildren();
		CCombo combo = null;
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] instanceof CCombo && controls[i].isVisible())
				combo = (CCombo) controls[i];
		}
		combo.select(combo.indexOf(TypeType.NO_VALUE_LITERAL.getName()));
		// SWT does not send Selection for a programmatic select, so the event is sent by hand the
		// way a click would send it.
		combo.notifyListeners(SWT.Selection, new Event());
		EditorTest.dispatch();
		assertEquals(TypeType.NO_VALUE_LITERAL, count.getType());
		// Switching to no value clears the default values as part of the same change.
		assertEquals(0, count.getDefaultValue().size());
		undo();
		assertEquals(TypeType.INT_LITERAL, count.getType());
		assertEquals(Arrays.asList("5"), count.getDefaultValue());
		// One undo restores both the type and "5" and leaves nothing to undo, so the type change
		// with its rule is a single command that Redo reapplies.
		assertFalse(editor.getActionFromRegistry(ActionFactory.UNDO.getId()).isEnabled());
		editor.getActionFromRegistry(ActionFactory.REDO.getId()).run();
		assertEquals(TypeType.NO_VALUE_LITERAL, count.getType());
		assertEquals(0, count.getDefaultValue().size());
	}

	/** Runs the workbench command as its Edit menu entry or key does. */
	private void execute(String commandId) throws Exception {
		// Goes through the handler service, so the command's active handler is tested rather than
		// the action object.
		page.getWorkbenchWindow().getService(IHandlerService.class).executeCommand(commandId, null);
		EditorTest.dispatch();
	}

	/** Event actions, with Edit > Undo, Redo, Copy and Paste on the form page and Undo on the Source page. */
	@Test
	public void eventActionsAndCopyPaste() throws Exception {
		EList events = editor.getDefnListModel().getEventDefinition();
		run(AddEventAction.ACTION_ID, order, EventDefinitionTypeEditPart.class);
		assertEquals(2, events.size());
		// Edit menu Undo and Redo reach the editor's stack: 2 events, then 1, then 2, and a final
		// Undo returns to 1.
		execute(IWorkbenchCommandConstants.EDIT_UNDO);
		assertEquals(1, events.size());
		execute(IWorkbenchCommandConstants.EDIT_REDO);
		assertEquals(2, events.size());
		execute(IWorkbenchCommandConstants.EDIT_UNDO);

		// select asserts that Copy is enabled and makes the event the selection that the command
		// copies.
		select(ActionFactory.COPY.getId(), order, EventDefinitionTypeEditPart.class);
		execute(IWorkbenchCommandConstants.EDIT_COPY);
		select(ActionFactory.PASTE.getId(), order, EventDefinitionTypeEditPart.class);
		execute(IWorkbenchCommandConstants.EDIT_PASTE);
		assertEquals(2, events.size());
		EventDefinitionType copy = (EventDefinitionType) events.get(1);
		// The pasted event is renamed CopyOfOrder and keeps both properties.
		assertEquals("CopyOfOrder", copy.getName());
		assertEquals(2, copy.getProperty().size());

		run(DeleteEventAction.ACTION_ID, copy, EventDefinitionTypeEditPart.class);
		assertEquals(Arrays.asList(order), events);
		// The first undo restores the deleted copy; the second undoes the paste, leaving only
		// order.
		undo();
		assertEquals(2, events.size());
		undo();
		assertEquals(Arrays.asList(order), events);

		// Walks up from the form viewer's control to the multi-page editor's tab folder.
		Control tabs = editor.findEditPart(order, EventDefinitionTypeEditPart.class, null).getViewer().getControl();
		while (!(tabs instanceof CTabFolder))
			tabs = tabs.getParent();
		((CTabFolder) tabs).setSelection(1);
		Event click = new Event();
		click.item = ((CTabFolder) tabs).getItem(1);
		tabs.notifyListeners(SWT.Selection, click);
		ITextEditor source = (ITextEditor) ((MultiEDTFormEditor) page.getActiveEditor()).getActiveEditor();
		IDocument document = source.getDocumentProvider().getDocument(source.getEditorInput());
		String text = document.get();
		// Inserts one space at the start; Undo on the source page must restore the exact text.
		document.replace(0, 0, " ");
		EditorTest.dispatch();
		execute(IWorkbenchCommandConstants.EDIT_UNDO);
		assertEquals(text, document.get());
	}

	/**
	 * The Insert Data Elements from Text File command on the event: the file is picked in the
	 * system's file dialog, answered through the X server by xdotool, with the path pasted.
	 */
	@Test
	public void insertTxtAddsLinesAsDataElements() throws Exception {
		File txt = File.createTempFile("lines", ".txt");
		txt.deleteOnExit();
		// Two lines give two data elements, a and b.
		Files.write(txt.toPath(), "a\nb\n".getBytes("UTF-8"));
		select(InsertTXTAction.ACTION_ID, order, EventDefinitionTypeEditPart.class);
		// The file path goes on the clipboard as text so the script can paste it into the dialog.
		new Clipboard(Display.getCurrent()).setContents(new Object[] { txt.getAbsolutePath() }, new Transfer[] { TextTransfer.getInstance() });
		// Started before the command because the dialog blocks this thread; after two seconds it
		// presses ctrl+l, pastes the path and presses Return, which needs xdotool and an X
		// display.
		new ProcessBuilder("bash", "-c", "sleep 2; xdotool key ctrl+l; sleep 0.5; xdotool key ctrl+v; sleep 0.5; xdotool key Return").start();
		execute(InsertTXTAction.ACTION_DEF_ID);
		// Each line of the file becomes a top-level data element after items, in file order.
		assertEquals(Arrays.asList("items", "a", "b"), names(order.getExtendedDataElement()));
		undo();
		assertEquals(Arrays.asList("items"), names(order.getExtendedDataElement()));
	}

	/** The toolbars' buttons follow only the enabled state of their actions, and only while shown. */
	@Test
	public void toolbarButtonsFollowTheEnablementOfTheirActions() {
		// Tooltip and label are changed so the buttons can be seen to react only to enablement,
		// not to these properties.
		editor.getActionFromRegistry(AddDataAction.ACTION_ID).setToolTipText("Add a data element");
		PropertyType status = (PropertyType) order.getProperty().get(0);
		IAction delete = select(DeletePropertyAction.ACTION_ID, status, PropertyNameWrapperEditPart.class);
		delete.setText("Remove");
		// The properties toolbar's third child figure is the button checked here.
		IFigure button = (IFigure) ((GraphicalEditPart) editor.findEditPart(order, PropertiesToolbarWrapperEditPart.class, null))
				.getFigure().getChildren().get(2);
		assertTrue(button.isEnabled());
		run(AddPropertyAction.ACTION_ID, status, PropertyNameWrapperEditPart.class);
		editor.selectAndReveal(order, EventDefinitionTypeEditPart.class);
		EditorTest.dispatch();
		assertFalse(delete.isEnabled());
		// The figure held from before the add keeps its state, while the toolbar's third child
		// looked up again is disabled like the Delete action.
		assertTrue(button.isEnabled());
		assertFalse(((IFigure) ((GraphicalEditPart) editor.findEditPart(order, PropertiesToolbarWrapperEditPart.class, null))
				.getFigure().getChildren().get(2)).isEnabled());
	}
}
