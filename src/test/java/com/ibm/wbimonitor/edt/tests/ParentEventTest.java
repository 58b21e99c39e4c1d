/*
 * Tests the editor's parent-event actions against three saved definitions: Child extends Parent,
 * and Parent extends Grand. Before each test the project is built and Child.cbe is opened. Running
 * an action opens a modal wizard, so each test first queues a step with whenOpen. That step polls
 * the display until the matching wizard dialog exists and then drives its widgets. runAction then
 * runs the action and rethrows any failure the step stored in stepFailure. The child model is
 * checked afterwards, and the two override tests also undo through the editor's command stack.
 */
package com.ibm.wbimonitor.edt.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.action.AddParentDataAction;
import com.ibm.wbimonitor.edt.editor.action.AddParentPropertyAction;
import com.ibm.wbimonitor.edt.editor.action.BrowseParentAction;
import com.ibm.wbimonitor.edt.editor.action.OpenParentAction;
import com.ibm.wbimonitor.edt.gui.editpart.EventDefinitionTypeEditPart;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.wizard.ContainerSelectionGroup;
import com.ibm.wbimonitor.edt.wizard.SelectEventWizard;
import com.ibm.wbimonitor.edt.wizard.SelectFolderWizard;
import com.ibm.wbimonitor.edt.wizard.SelectOverrideDataWizard;
import com.ibm.wbimonitor.edt.wizard.SelectOverridePropertyWizard;
import com.ibm.wbimonitor.xml.model.eventdefinition501.DocumentRoot;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdFactory;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.PropertyType;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.ide.IDE;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The parent event jobs of the editor (Browse Parent, Open Parent, Override Property, Override
 * Data), run through the editor's actions on a grandparent, a parent and a child definition. The
 * wizards the commands open are driven through their widgets while they are open.
 */
public class ParentEventTest {

	/** What is done in an open wizard dialog. */
	interface Step {
		/**
		 * Runs on the UI thread inside the dialog's own event loop; whenOpen catches anything it
		 * throws, stores it and closes the dialog.
		 */
		void run(WizardDialog dialog) throws Exception;
	}

	private IProject project;
	private IWorkbenchPage page;
	private FormEditor multiEditor;
	private EDTEditor editor;
	private EventDefinitionType child;
	/**
	 * An exception thrown inside the dialog's event loop cannot reach the test method directly, so
	 * the step stores it here and runAction rethrows it once the action returns.
	 */
	private Throwable stepFailure;

	@Before
	public void setUp() throws Exception {
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("ParentEventTest");
		project.create(null);
		project.open(null);
		// Child repeats p2 and d2 from Parent, so the override wizards must hide those while
		// offering p1, d1 and the grandparent's gp and gd.
		writeDefinition("Grand", ModelUtils.BASEEVENT, new String[] { "gp" }, new String[] { "gd" });
		writeDefinition("Parent", "Grand", new String[] { "p1", "p2" }, new String[] { "d1", "d2" });
		writeDefinition("Child", "Parent", new String[] { "p2" }, new String[] { "d2" });

		page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// The multi-page editor's active page is the EDT editor, whose model holds the single
		// event written to Child.cbe.
		multiEditor = (FormEditor) IDE.openEditor(page, project.getFile("Child.cbe"));
		editor = (EDTEditor) multiEditor.getActiveEditor();
		child = (EventDefinitionType) editor.getDefnListModel().getEventDefinition().get(0);
	}

	@After
	public void tearDown() throws Exception {
		// Closing without saving avoids save prompts; deleting the project with its contents
		// leaves the workspace empty for the next test.
		page.closeAllEditors(false);
		project.delete(true, true, null);
	}

	/** Saves a definition file holding one event; the parent's first data element gets a child. */
	private void writeDefinition(String name, String parent, String[] properties, String[] data)
			throws Exception {
		// Builds an EMF document root with a list holding one event, then saves it as <name>.cbe
		// at the project root.
		DocumentRoot root = EdFactory.eINSTANCE.createDocumentRoot();
		EventDefinitionListType list = EdFactory.eINSTANCE.createEventDefinitionListType();
		root.setEventDefinitionList(list);
		EventDefinitionType event = ModelUtils.createNewEvent(parent);
		event.setName(name);
		for (int i = 0; i < properties.length; i++)
			event.getProperty().add(ModelUtils.createNewProperty(properties[i]));
		for (int i = 0; i < data.length; i++)
			event.getExtendedDataElement().add(ModelUtils.createNewData(data[i]));
		// Only Parent gets the nested d1c under d1, which the override data test ticks to check
		// that its top-level element is what gets copied.
		if (name.equals("Parent"))
			((ExtendedDataElementType) event.getExtendedDataElement().get(0)).getExtendedDataElement().add(
					ModelUtils.createNewData("d1c"));
		list.getEventDefinition().add(event);
		IFile file = project.getFile(name + ".cbe");
		// Each file gets a fresh resource set, so the saved models share no loaded state.
		Resource resource = new ResourceSetImpl().createResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
		resource.getContents().add(root);
		resource.save(null);
	}

	/** Selects the child event in the form and runs the editor's action of that id. */
	private void runAction(String actionId) throws Throwable {
		// The action is a selection action, so update recomputes its enablement from the child
		// edit part just selected; the assertion fails early if the action would do nothing.
		editor.selectAndReveal(editor.findEditPart(child, EventDefinitionTypeEditPart.class, null));
		SelectionAction action = (SelectionAction) editor.getActionFromRegistry(actionId);
		action.update();
		assertTrue(action.isEnabled());
		// run blocks while the wizard's modal loop runs, and the step queued by whenOpen executes
		// inside that loop.
		action.run();
		if (stepFailure != null)
			throw stepFailure;
	}

	/** Runs the step in the next open wizard dialog of that wizard class, looking every 10 ms for 10 seconds; a failure cancels it. */
	private void whenOpen(final Class wizardClass, final Step step) {
		// Must be called on the UI thread, because getCurrent returns the display of the calling
		// thread; the queued runnable first runs once the action's dialog loop dispatches events.
		final Display display = Display.getCurrent();
		display.asyncExec(new Runnable() {
			// Counts retries across re-schedulings of this same runnable; after 1000 misses at 10
			// ms apart, about ten seconds, it stops re-arming and the step never runs.
			int tries = 0;

			public void run() {
				WizardDialog dialog = null;
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					// A dialog whose first page is not yet created is skipped until a later try;
					// the wizard class must match exactly, and if several shells match, the last
					// one wins.
					if (shells[i].getData() instanceof WizardDialog && ((WizardDialog) shells[i].getData()).getCurrentPage() != null
							&& ((WizardDialog) shells[i].getData()).getCurrentPage().getWizard().getClass() == wizardClass)
						dialog = (WizardDialog) shells[i].getData();
				}
				if (dialog == null) {
					if (tries++ < 1000)
						display.timerExec(10, this);
					return;
				}
				try {
					step.run(dialog);
				}
				catch (Throwable t) {
					// Closing the dialog ends its modal loop, so action.run returns and runAction
					// can rethrow the stored failure.
					stepFailure = t;
					dialog.close();
				}
			}
		});
	}

	private static void press(WizardDialog dialog, String label) {
		// notifyListeners fires even on a disabled button, so the assertion makes pressing Finish
		// on a wizard that cannot finish fail the test instead of silently acting.
		Button button = (Button) RefactoringTest.find(dialog.getShell(), Button.class, label);
		assertTrue(button.isEnabled());
		button.notifyListeners(SWT.Selection, new Event());
	}

	/** The tree item with the text, searched through the whole tree. */
	private static TreeItem findItem(TreeItem[] items, String text) {
		// Depth-first pre-order search that returns the first item whose text matches, or null.
		// Only items already present in the tree are seen, which is why the folder test sends an
		// Expand event before looking under the project.
		for (int i = 0; i < items.length; i++) {
			if (text.equals(items[i].getText()))
				return items[i];
			TreeItem found = findItem(items[i].getItems(), text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Ticks the item as a user does, so the page's check listener runs. */
	private static void check(Tree tree, TreeItem item) {
		// setChecked alone fires no event, so a selection event with detail CHECK and the item is
		// sent by hand.
		item.setChecked(true);
		Event event = new Event();
		event.item = item;
		event.detail = SWT.CHECK;
		tree.notifyListeners(SWT.Selection, event);
	}

	/**
	 * Callers pass a null item for lists, so listeners must read the list's current selection,
	 * which is set just before.
	 */
	private static void select(Widget widget, Widget item) {
		Event event = new Event();
		event.item = item;
		widget.notifyListeners(SWT.Selection, event);
	}

	@Test
	public void browseParentFiltersByKeywordAndSetsParent() throws Throwable {
		whenOpen(SelectEventWizard.class, new Step() {
			public void run(WizardDialog dialog) {
				Text keyword = (Text) RefactoringTest.find(dialog.getShell(), Text.class, null);
				List events = (List) RefactoringTest.find(dialog.getShell(), List.class, null);
				keyword.setText("zzz");
				assertEquals(0, events.getItemCount());
				keyword.setText("gr");
				assertEquals(1, events.getItemCount());
				assertEquals("Grand", events.getItem(0));
				events.setSelection(0);
				select(events, null);
				press(dialog, IDialogConstants.FINISH_LABEL);
			}
		});
		runAction(BrowseParentAction.ACTION_ID);
		assertEquals("Grand", child.getParent());
	}

	@Test
	public void browseParentCopiesMonitoringEventIntoChosenFolder() throws Throwable {
		// The folder is created before the wizard opens so that the folder wizard's tree can offer
		// it.
		final IFolder folder = project.getFolder("shared");
		folder.create(true, true, null);
		whenOpen(SelectEventWizard.class, new Step() {
			public void run(WizardDialog dialog) {
				Text keyword = (Text) RefactoringTest.find(dialog.getShell(), Text.class, null);
				List events = (List) RefactoringTest.find(dialog.getShell(), List.class, null);
				// Choosing the monitoring event from the full list must leave getSelectedFile
				// null; it is then chosen again after filtering by "WBI".
				events.setSelection(events.indexOf(ModelUtils.WBIMonitoringEvent));
				select(events, null);
				assertNull(((SelectEventWizard) dialog.getCurrentPage().getWizard()).getSelectedFile());
				keyword.setText("WBI");
				assertEquals(ModelUtils.WBIMonitoringEvent, events.getItem(0));
				events.setSelection(0);
				select(events, null);
				// Queued from inside the outer step because pressing Finish below is what opens
				// the folder dialog.
				whenOpen(SelectFolderWizard.class, new Step() {
					public void run(WizardDialog folderDialog) {
						Tree tree = (Tree) RefactoringTest.find((Composite) RefactoringTest.find(folderDialog.getShell(), ContainerSelectionGroup.class, null), Tree.class, null);
						TreeItem projectItem = findItem(tree.getItems(), project.getName());
						Event expand = new Event();
						expand.item = projectItem;
						// The Expand event lets the tree create the project's child items,
						// including the folder.
						tree.notifyListeners(SWT.Expand, expand);
						TreeItem folderItem = findItem(projectItem.getItems(), folder.getName());
						tree.setSelection(folderItem);
						select(tree, folderItem);
						press(folderDialog, IDialogConstants.FINISH_LABEL);
					}
				});
				press(dialog, IDialogConstants.FINISH_LABEL);
			}
		});
		runAction(BrowseParentAction.ACTION_ID);
		// Finish copies the monitoring event into the chosen folder as WBI.MonitoringEvent.cbe and
		// also makes it the child's parent.
		assertTrue(folder.getFile("WBI.MonitoringEvent.cbe").exists());
		assertEquals(ModelUtils.WBIMonitoringEvent, child.getParent());
	}

	/** Chooses the event of that name with Browse Parent. */
	private void browseParent(final String name) throws Throwable {
		whenOpen(SelectEventWizard.class, new Step() {
			public void run(WizardDialog dialog) {
				((Text) RefactoringTest.find(dialog.getShell(), Text.class, null)).setText(name);
				List events = (List) RefactoringTest.find(dialog.getShell(), List.class, null);
				events.setSelection(events.indexOf(name));
				select(events, null);
				press(dialog, IDialogConstants.FINISH_LABEL);
			}
		});
		runAction(BrowseParentAction.ACTION_ID);
	}

	@Test
	public void parentChangeUnmarksPropertyOfBothParentAndGrandparent() throws Throwable {
		// Base and Mid both define p2, and Mid extends Base, so p2 is found in both the new parent
		// and its parent.
		writeDefinition("Base", ModelUtils.BASEEVENT, new String[] { "p2" }, new String[0]);
		writeDefinition("Mid", "Base", new String[] { "p2" }, new String[0]);
		// p2 is the child's only property.
		PropertyType p2 = (PropertyType) child.getProperty().get(0);
		// Re-parenting to Mid marks p2 as inherited; re-parenting to Grand, whose ancestry has no
		// p2, must clear that mark.
		browseParent("Mid");
		assertTrue(ModelUtils.isInherited(p2));
		browseParent("Grand");
		assertEquals("Grand", child.getParent());
		assertFalse(ModelUtils.isInherited(p2));
	}

	@Test
	public void openParentOpensParentDefinition() throws Throwable {
		// The action opens the file of the child's parent, Parent.cbe, which becomes the page's
		// active editor.
		runAction(OpenParentAction.ACTION_ID);
		IEditorPart active = page.getActiveEditor();
		assertEquals(project.getFile("Parent.cbe"), ((IFileEditorInput) active.getEditorInput()).getFile());
	}

	@Test
	public void overridePropertyAddsTickedParentPropertyUndoably() throws Throwable {
		// The wizard lists the grandparent's gp and hides p2, which the child already has; with
		// nothing ticked it cannot finish until p1 is ticked.
		whenOpen(SelectOverridePropertyWizard.class, new Step() {
			public void run(WizardDialog dialog) {
				Tree tree = (Tree) RefactoringTest.find(dialog.getShell(), Tree.class, null);
				assertNotNull(findItem(tree.getItems(), "gp"));
				assertNull(findItem(tree.getItems(), "p2"));
				assertFalse(dialog.getCurrentPage().getWizard().canFinish());
				check(tree, findItem(tree.getItems(), "p1"));
				press(dialog, IDialogConstants.FINISH_LABEL);
			}
		});
		runAction(AddParentPropertyAction.ACTION_ID);
		EList properties = child.getProperty();
		// p1 is appended after the existing p2 and marked inherited.
		assertEquals(2, properties.size());
		PropertyType added = (PropertyType) properties.get(1);
		assertEquals("p1", added.getName());
		assertTrue(ModelUtils.isInherited(added));

		((CommandStack) multiEditor.getAdapter(CommandStack.class)).undo();
		assertEquals(1, child.getProperty().size());
	}

	@Test
	public void overrideDataAddsTickedTopLevelElementUndoably() throws Throwable {
		// d2 is hidden because the child already has it, and gd stays hidden until the show-all
		// box is selected. Ticking the nested d1c must add its top-level d1 with d1c inside it.
		whenOpen(SelectOverrideDataWizard.class, new Step() {
			public void run(WizardDialog dialog) {
				Tree tree = (Tree) RefactoringTest.find(dialog.getShell(), Tree.class, null);
				assertNull(findItem(tree.getItems(), "d2"));
				assertNull(findItem(tree.getItems(), "gd"));
				Button showAll = (Button) RefactoringTest.find(dialog.getShell(), Button.class, EDNLStrings.NL_SelectOverrideDataWizardPage_ShowAllParent);
				showAll.setSelection(true);
				showAll.notifyListeners(SWT.Selection, new Event());
				assertNotNull(findItem(tree.getItems(), "gd"));
				check(tree, findItem(tree.getItems(), "d1c"));
				press(dialog, IDialogConstants.FINISH_LABEL);
			}
		});
		runAction(AddParentDataAction.ACTION_ID);
		EList data = child.getExtendedDataElement();
		assertEquals(2, data.size());
		ExtendedDataElementType added = (ExtendedDataElementType) data.get(1);
		assertEquals("d1", added.getName());
		assertEquals("d1c", ((ExtendedDataElementType) added.getExtendedDataElement().get(0)).getName());
		assertTrue(ModelUtils.isInherited(added));

		((CommandStack) multiEditor.getAdapter(CommandStack.class)).undo();
		// One undo removes the whole d1 subtree, leaving only d2.
		assertEquals(1, child.getExtendedDataElement().size());
	}
}
