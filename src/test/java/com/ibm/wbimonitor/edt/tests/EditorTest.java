/*
 * Drives the event definition editor through the workbench UI on a new project holding one
 * Order.cbe. setUp writes that file from CBE and takes the active page. Each test opens the file,
 * acts on edit parts, actions or the source document, and calls dispatch before asserting, because
 * editor updates arrive as queued SWT events. tearDown closes every editor without saving before
 * deleting the project, so a dirty editor cannot block the delete or carry over into the next
 * test.
 */
package com.ibm.wbimonitor.edt.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.MultiEDTFormEditor;
import com.ibm.wbimonitor.edt.editor.action.DeleteEventAction;
import com.ibm.wbimonitor.edt.gui.editpart.EventDefinitionTypeEditPart;
import com.ibm.wbimonitor.edt.gui.utils.EDTGUIUtils;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.editor.annotation.AnnotatedContainerEditPart;
import com.ibm.wbit.visual.editor.common.CommonTextEditPart;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.gef.RequestConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.internal.ErrorEditorPart;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The event definition editor on a .cbe file of a workspace project: opened as the workbench opens
 * it, edited in place, undone, redone, saved.
 */
public class EditorTest {

	/**
	 * Content of Order.cbe: one event with two properties and a nested data element.
	 * editNameUndoRedoSave counts those two properties after saving.
	 * deletedShownEventLeavesTheOtherShown inserts a second event just before the closing list
	 * tag.
	 */
	static final String CBE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<eventDefinitionList xmlns=\"" + EdPackage.eNS_URI + "\">\n"
			+ " <eventDefinition name=\"Order\" parent=\"event\">\n"
			+ "  <property name=\"status\" path=\"contextDataElements[@name='status']\"/>\n"
			+ "  <property name=\"amount\" path=\"contextDataElements[@name='amount']\"/>\n"
			+ "  <extendedDataElement name=\"items\">\n"
			+ "   <extendedDataElement name=\"count\" type=\"int\"><defaultValue>5</defaultValue></extendedDataElement>\n"
			+ "  </extendedDataElement>\n"
			+ " </eventDefinition>\n"
			+ "</eventDefinitionList>\n";

	IProject project;
	IFile file;
	IWorkbenchPage page;

	@Before
	public void setUp() throws Exception {
		// The project is named after the test class, which keeps it apart from the projects the
		// other test classes create. create fails if the project already exists, so tearDown must
		// have removed the previous one.
		project = ResourcesPlugin.getWorkspace().getRoot().getProject(getClass().getSimpleName());
		project.create(null);
		project.open(null);
		file = project.getFile("Order.cbe");
		// The force flag true creates the file even if the local file system is out of sync with
		// the workspace.
		file.create(new ByteArrayInputStream(CBE.getBytes("UTF-8")), true, null);
		page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	@After
	public void tearDown() throws Exception {
		// The false argument closes editors without asking to save, so edits a test leaves dirty
		// are dropped and no save prompt stalls the run.
		page.closeAllEditors(false);
		project.delete(true, true, null);
	}

	/** Opens the file as a double click does and answers its model page. */
	EDTEditor openEditor() throws Exception {
		// IDE.openEditor picks the editor registered for .cbe, as a double click would; the test
		// requires that editor to be the multi-page form editor.
		IEditorPart part = IDE.openEditor(page, file);
		assertTrue(part instanceof MultiEDTFormEditor);
		dispatch();
		// After dispatch, the active page of the multi-page editor must be the model page, because
		// the cast to EDTEditor depends on it.
		return (EDTEditor) ((MultiEDTFormEditor) part).getActiveEditor();
	}

	/**
	 * Runs queued SWT events until readAndDispatch reports nothing left to do. It must run on the
	 * display thread, since Display.getCurrent answers null on any other thread.
	 */
	static void dispatch() {
		while (Display.getCurrent().readAndDispatch()) {
		}
	}

	/** Types the text into the part in place and presses Enter. */
	static void type(EditPart part, String value) {
		// The direct edit request makes the edit part show its in-place Text as a child of the
		// viewer's control. The loop keeps the last visible Text it finds. If no Text is visible,
		// text stays null and setText throws.
		part.performRequest(new Request(RequestConstants.REQ_DIRECT_EDIT));
		Text text = null;
		Control[] controls = ((Composite) part.getViewer().getControl()).getChildren();
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] instanceof Text && controls[i].isVisible())
				text = (Text) controls[i];
		}
		text.setText(value);
		// DefaultSelection is the event that Enter raises on a single-line Text, and it commits
		// the direct edit. dispatch then lets the resulting command run.
		text.notifyListeners(SWT.DefaultSelection, new Event());
		dispatch();
	}

	static EventDefinitionType event(EDTEditor editor) {
		// Answers the first event in the editor's list, which is Order until a test deletes it.
		return (EventDefinitionType) editor.getDefnListModel().getEventDefinition().get(0);
	}

	@Test
	public void editNameUndoRedoSave() throws Exception {
		EDTEditor editor = openEditor();
		IEditorPart part = page.getActiveEditor();
		EventDefinitionType order = event(editor);
		CommonTextEditPart name = (CommonTextEditPart) editor.findEditPart(order, CommonTextEditPart.class,
				EdPackage.eINSTANCE.getEventDefinitionType_Name());
		// Before the edit, the in-place text of the name part shows the name from the file.
		assertEquals("Order", name.getDirectEditText().getText());

		type(name, "Invoice");
		assertEquals("Invoice", order.getName());
		assertEquals("Invoice", name.getDirectEditText().getText());
		assertTrue(part.isDirty());

		// Undo and redo come from the editor's action registry, so they act on the same command
		// stack as the direct edit. Dirtiness must follow that stack: clean after undo, dirty
		// again after redo.
		editor.getActionFromRegistry(ActionFactory.UNDO.getId()).run();
		assertEquals("Order", order.getName());
		assertFalse(part.isDirty());
		editor.getActionFromRegistry(ActionFactory.REDO.getId()).run();
		assertEquals("Invoice", order.getName());
		assertTrue(part.isDirty());

		// Save with a null monitor, then dispatch so that save notifications settle before the
		// dirty flag is checked.
		part.doSave(null);
		dispatch();
		assertFalse(part.isDirty());
		// Loading into a fresh resource set reads the file from disk instead of the editor's
		// in-memory model, so the name and both properties are checked as they were written.
		EventDefinitionType saved = (EventDefinitionType) ModelUtils.loadModel(new ResourceSetImpl(), file)
				.getEventDefinition().get(0);
		assertEquals("Invoice", saved.getName());
		assertEquals(2, saved.getProperty().size());
		// Index 1 among the editors for the input is taken as the source text page. After the
		// save, its document must hold the new name in quotes.
		ITextEditor source = (ITextEditor) ((MultiEDTFormEditor) part).findEditors(part.getEditorInput())[1];
		dispatch();
		String xml = source.getDocumentProvider().getDocument(part.getEditorInput()).get();
		assertTrue(xml.contains("\"Invoice\""));
	}

	@Test
	public void savedSourcePageReloadsModelPage() throws Exception {
		EDTEditor editor = openEditor();
		MultiEDTFormEditor part = (MultiEDTFormEditor) page.getActiveEditor();
		ITextEditor source = (ITextEditor) part.findEditors(part.getEditorInput())[1];
		IDocument document = source.getDocumentProvider().getDocument(part.getEditorInput());
		document.set(document.get().replace("\"Order\"", "\"Refund\""));
		assertTrue(part.isDirty());
		part.doSave(null);
		dispatch();
		assertFalse(part.isDirty());
		assertEquals("Refund", event(editor).getName());
	}

	@Test
	public void clearedNameShowsItsProblemInTheForm() throws Exception {
		// Incremental validation is switched on so that clearing the name raises a problem while
		// editing. The finally block restores the default so later tests do not run with it on.
		IPreferenceStore store = EDTPreferencePageUtil.getDefaultPreferenceStore();
		store.setValue(EDTPreferencePageUtil.PREF_ENABLE_INCREMENTAL_VALIDATION, true);
		try {
			EDTEditor editor = openEditor();
			EventDefinitionType order = event(editor);
			EditPart name = editor.findEditPart(order, CommonTextEditPart.class, EdPackage.eINSTANCE.getEventDefinitionType_Name());
			type(name, "");
			assertEquals("", order.getName());
			// Walks up from the name part to its nearest AnnotatedContainerEditPart. The first
			// child of that part's figure is taken as the annotation label, and it must carry both
			// an icon and a tooltip once the empty name is flagged.
			EditPart annotated = name.getParent();
			while (!(annotated instanceof AnnotatedContainerEditPart))
				annotated = annotated.getParent();
			Label annotation = (Label) ((GraphicalEditPart) annotated).getFigure().getChildren().get(0);
			assertTrue(annotation.getIcon() != null);
			assertTrue(annotation.getToolTip() != null);
		}
		finally {
			store.setToDefault(EDTPreferencePageUtil.PREF_ENABLE_INCREMENTAL_VALIDATION);
		}
	}

	/** File > Open File... on a .cbe outside the workspace: the editor says it opens workspace files only. */
	@Test
	public void fileOutsideTheWorkspaceIsRefusedWithItsReason() throws Exception {
		// The temporary file holds valid CBE content, so a refusal can only come from where the
		// file is, not from what it contains.
		File outside = File.createTempFile("Outside", ".cbe");
		outside.deleteOnExit();
		Files.write(outside.toPath(), CBE.getBytes("UTF-8"));
		// openEditorOnFileStore opens on a file system store rather than a workspace IFile. The
		// returned part must be an ErrorEditorPart whose status message is the editor's invalid
		// input string.
		IEditorPart part = IDE.openEditorOnFileStore(page, EFS.getLocalFileSystem().getStore(new Path(outside.getAbsolutePath())));
		dispatch();
		assertEquals(EDNLStrings.NL_Editor_InvalidInput, ((ErrorEditorPart) part).getError().getMessage());
	}

	/** A .cbe that does not load: opening it shows why instead of an empty form. */
	@Test
	public void fileThatDoesNotLoadIsReported() throws Exception {
		// The XML is cut off mid-tag so that the model load fails. Force is true and local history
		// is not kept.
		file.setContents(new ByteArrayInputStream("<eventDefinitionList".getBytes("UTF-8")), true, false, null);
		// A one-element array lets the anonymous listener hand the dialog text back to the test.
		final String[] message = new String[1];
		final Display display = Display.getCurrent();
		// The display filter sees every Show event. For a shell whose data is a MessageDialog, it
		// stores what RefactoringTest.labels answers for that shell. It then closes the shell
		// later through asyncExec, so the modal dialog ends and openEditor can return.
		Listener closeError = new Listener() {
			public void handleEvent(final Event event) {
				if (event.widget instanceof Shell && ((Shell) event.widget).getData() instanceof MessageDialog) {
					message[0] = RefactoringTest.labels((Shell) event.widget);
					display.asyncExec(() -> ((Shell) event.widget).close());
				}
			}
		};
		display.addFilter(SWT.Show, closeError);
		try {
			IDE.openEditor(page, file);
			dispatch();
		}
		finally {
			// The filter is removed in finally, so a failed open does not leave it catching
			// dialogs in later tests.
			display.removeFilter(SWT.Show, closeError);
		}
		assertEquals(EDNLStrings.NL_Editor_LoadError, message[0]);
	}

	@Test
	public void renamedFileClosesItsEditor() throws Exception {
		openEditor();
		// Moves the file within the project; dispatch lets the resource change reach the editor,
		// after which no editor reference may remain on the page.
		file.move(project.getFullPath().append("Renamed.cbe"), true, null);
		dispatch();
		assertEquals(0, page.getEditorReferences().length);
	}

	/** Opened on one of its two events, as Open Parent does, the file shows the other once that one is deleted. */
	@Test
	public void deletedShownEventLeavesTheOtherShown() throws Exception {
		IFile two = project.getFile("Two.cbe");
		// Two.cbe holds Order followed by Refund, so Refund sits at index 1.
		two.create(new ByteArrayInputStream(CBE.replace("</eventDefinitionList>", " <eventDefinition name=\"Refund\" parent=\"event\"/>\n</eventDefinitionList>")
				.getBytes("UTF-8")), true, null);
		// Opening with an event name shows only that event, so at first Refund has no
		// EventDefinitionTypeEditPart.
		EDTGUIUtils.openEditor(two, "Order");
		dispatch();
		EDTEditor editor = (EDTEditor) ((MultiEDTFormEditor) page.getActiveEditor()).getActiveEditor();
		EventDefinitionType refund = (EventDefinitionType) editor.getDefnListModel().getEventDefinition().get(1);
		assertEquals(null, editor.findEditPart(refund, EventDefinitionTypeEditPart.class, null));
		// Selecting the Order part makes Order the target of the delete action. Afterwards the
		// list must hold only Refund, and an edit part for Refund must exist.
		editor.selectAndReveal(event(editor), EventDefinitionTypeEditPart.class);
		dispatch();
		editor.getActionFromRegistry(DeleteEventAction.ACTION_ID).run();
		dispatch();
		assertEquals(Arrays.asList(refund), editor.getDefnListModel().getEventDefinition());
		assertTrue(editor.findEditPart(refund, EventDefinitionTypeEditPart.class, null) != null);
	}
}
