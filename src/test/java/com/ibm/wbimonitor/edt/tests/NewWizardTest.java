/*
 * Drives the New Event Definition wizard on the folder defs of a new project. One test goes
 * through the full File > New flow; the others build a dialog directly from the wizard registry.
 * Tests set the page's name field, then read the page message and the Finish state. In the full
 * flow, steps run inside dialogs that NewWizardAction opens, so their failures are kept in
 * stepFailure and rethrown after the action returns. After Finish, the test checks the new file,
 * the project nature, the generated monitoring event file, the opened editor and a clean build.
 */
package com.ibm.wbimonitor.edt.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.builder.EDNature;
import com.ibm.wbimonitor.edt.editor.MultiEDTFormEditor;
import com.ibm.wbimonitor.edt.markers.EDTMarkerUtils;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.validation.rules.ED01007;
import com.ibm.wbimonitor.edt.wizard.NewEDWizardPage;
import com.ibm.wbimonitor.edt.wizard.NewEventDefinitionWizard;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.NewWizardAction;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * File > New > Event Definition: the wizard as the host starts it, on a folder of a new general
 * project.
 */
public class NewWizardTest {

	private IProject project;
	private IFolder folder;
	/**
	 * Set by createWizardPage so that tearDown can close a dialog a test leaves open; it stays
	 * null in the test that goes through NewWizardAction.
	 */
	private WizardDialog dialog;
	/**
	 * Holds an error thrown inside a dialog step; the test rethrows it once the modal dialog has
	 * returned.
	 */
	private final Throwable[] stepFailure = new Throwable[1];

	@Before
	public void setUp() throws CoreException {
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("NewWizardTest");
		project.create(null);
		project.open(null);
		folder = project.getFolder("defs");
		folder.create(true, true, null);
	}

	@After
	public void tearDown() throws CoreException {
		if (dialog != null)
			dialog.close();
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
		project.delete(true, true, null);
	}

	/** Opens the wizard the way File > New does: from its registration, init, then the dialog. */
	private NewEDWizardPage createWizardPage() throws CoreException {
		// Looks the wizard up by id in the new wizard registry and initializes it with the folder
		// as the selection. dialog.create builds the controls without opening the dialog, so the
		// page can be driven without a modal loop blocking the test.
		NewEventDefinitionWizard wizard = (NewEventDefinitionWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.ibm.wbimonitor.edt.wizard.NewEventDefinitionWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(folder));
		dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.create();
		return (NewEDWizardPage) wizard.getStartingPage();
	}

	/** Types a name into the page's name field. */
	private void typeName(NewEDWizardPage page, String name) {
		Text text = findNameField((Composite) page.getControl());
		text.setText(name);
		// setText raises no key event, so a KeyUp is sent by hand to trigger the page's check on
		// typed input.
		text.notifyListeners(SWT.KeyUp, new Event());
	}

	private Text findNameField(Composite composite) {
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			// Only direct children of the page control are searched, and read-only Text controls
			// are skipped.
			if (children[i] instanceof Text && ((Text) children[i]).getEditable())
				return (Text) children[i];
		}
		return null;
	}

	/** Selects the item showing the element, expanding the items above it as a click on each would. */
	private static boolean select(Tree tree, TreeItem[] items, Object element) {
		// An item matches on its data or its text. Each item that does not match gets an Expand
		// event before its children are searched, so children created lazily on expand exist. A
		// match also gets a Selection event, because setSelection raises none.
		for (int i = 0; i < items.length; i++) {
			Event event = new Event();
			event.item = items[i];
			if (element.equals(items[i].getData()) || element.equals(items[i].getText())) {
				tree.setSelection(items[i]);
				tree.notifyListeners(SWT.Selection, event);
				return true;
			}
			tree.notifyListeners(SWT.Expand, event);
			if (select(tree, items[i].getItems(), element))
				return true;
		}
		return false;
	}

	/**
	 * File > New > Other... with nothing selected: Event Definition, Next, a name taken in the folder
	 * chosen with Browse... is refused there, also right after a valid name (Finish off, the file
	 * untouched), another name is created on Finish.
	 */
	@Test
	public void finishCreatesEventDefinition() throws Throwable {
		// An empty Taken.cbe takes that name in the folder, and its length is checked again after
		// Finish.
		folder.getFile("Taken.cbe").create(new ByteArrayInputStream(new byte[0]), true, null);
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		((ISetSelectionTarget) window.getActivePage().showView(IPageLayout.ID_PROJECT_EXPLORER)).selectReveal(StructuredSelection.EMPTY);
		// This step runs in the New wizard dialog: it picks Event Definition, goes to the name
		// page and works through the names.
		RefactoringTest.whenOpen(WizardDialog.class, stepFailure, new RefactoringTest.DialogStep() {
			public void run(Shell shell) {
				Tree wizards = (Tree) RefactoringTest.find(shell, Tree.class, null);
				assertTrue(select(wizards, wizards.getItems(), "Event Definition"));
				RefactoringTest.press(shell, IDialogConstants.NEXT_LABEL);
				NewEDWizardPage page = (NewEDWizardPage) ((WizardDialog) shell.getData()).getCurrentPage();
				typeName(page, "Taken");
				// With no folder chosen yet, Taken gives error 1; once Browse has picked the
				// folder, the same name gives error 4.
				assertEquals(EDNLStrings.NL_NewWizardError1, page.getMessage());
				// The chooser step is set up before Browse is pressed, because pressing Browse
				// opens the modal folder chooser.
				RefactoringTest.whenOpen(ContainerSelectionDialog.class, stepFailure, new RefactoringTest.DialogStep() {
					public void run(Shell chooser) {
						Tree folders = (Tree) RefactoringTest.find(chooser, Tree.class, null);
						assertTrue(select(folders, folders.getItems(), folder));
						RefactoringTest.press(chooser, IDialogConstants.OK_LABEL);
					}
				});
				RefactoringTest.press(shell, EDNLStrings.NL_NewWizard_Browse);
				assertEquals(EDNLStrings.NL_NewWizardError4, page.getMessage());
				assertFalse(page.getWizard().canFinish());
				typeName(page, "Order");
				Control finish = RefactoringTest.find(shell, Button.class, IDialogConstants.FINISH_LABEL);
				assertTrue(finish.isEnabled());
				// Going back to Taken after a valid name must turn Finish off again.
				typeName(page, "Taken");
				assertEquals(EDNLStrings.NL_NewWizardError4, page.getMessage());
				assertFalse(finish.isEnabled());
				typeName(page, "Order");
				RefactoringTest.press(shell, IDialogConstants.FINISH_LABEL);
			}
		});
		// The wizard dialog is modal, so run returns only after the steps have pressed Finish and
		// the dialog has closed.
		new NewWizardAction(window).run();
		if (stepFailure[0] != null)
			throw stepFailure[0];

		// Taken.cbe is still empty, so Finish did not write to it.
		assertEquals(0, folder.getFile("Taken.cbe").getLocation().toFile().length());
		IFile file = folder.getFile("Order.cbe");
		assertTrue(file.exists());
		EventDefinitionListType list = ModelUtils.loadModel(new ResourceSetImpl(), file);
		assertEquals(1, list.getEventDefinition().size());
		EventDefinitionType event = (EventDefinitionType) list.getEventDefinition().get(0);
		assertEquals("Order", event.getName());
		// The new event's parent is the WBI monitoring event, and creating it added the nature and
		// events/WBI.MonitoringEvent.cbe to the project.
		assertEquals(ModelUtils.WBIMonitoringEvent, event.getParent());
		assertTrue(project.hasNature(EDNature.natureId));
		IFile monitoringEvent = project.getFolder("events").getFile("WBI.MonitoringEvent.cbe");
		assertTrue(monitoringEvent.exists());

		IEditorPart editor = window.getActivePage().getActiveEditor();
		assertTrue(editor instanceof MultiEDTFormEditor);
		assertEquals(file, ((IFileEditorInput) editor.getEditorInput()).getFile());

		// A full build runs the project's builders; neither the new file nor the generated
		// monitoring event may then carry problem markers.
		project.build(IncrementalProjectBuilder.FULL_BUILD, null);
		assertEquals(0, file.findMarkers(EDTMarkerUtils.EDT_PROBLEM_MARKER_ID, true, IResource.DEPTH_ZERO).length);
		IMarker[] markers = monitoringEvent.findMarkers(EDTMarkerUtils.EDT_PROBLEM_MARKER_ID, true, IResource.DEPTH_ZERO);
		assertEquals(0, markers.length);
	}

	@Test
	public void invalidOrTakenNameKeepsFinishDisabled() throws Exception {
		folder.getFile("Taken.cbe").create(new ByteArrayInputStream(new byte[0]), true, null);
		NewEDWizardPage page = createWizardPage();

		// A name that starts with a digit breaks rule ED01007, whose message the page must show as
		// an error, with Finish off.
		typeName(page, "1Order");
		assertFalse(page.isPageComplete());
		assertFalse(page.getWizard().canFinish());
		assertEquals(IMessageProvider.ERROR, page.getMessageType());
		assertEquals(new ED01007().getErrorMessage(), page.getMessage());

		typeName(page, "Taken");
		assertFalse(page.isPageComplete());
		assertFalse(page.getWizard().canFinish());
		assertEquals(EDNLStrings.NL_NewWizardError4, page.getMessage());
	}

	/** A name pasted with the mouse changes the field without any key event. */
	@Test
	public void pastedNameIsValidated() throws Exception {
		folder.getFile("Taken.cbe").create(new ByteArrayInputStream(new byte[0]), true, null);
		NewEDWizardPage page = createWizardPage();
		typeName(page, "Order");
		// setText sends no key event here, so the page has to react to the text change itself,
		// right after a valid name was accepted.
		findNameField((Composite) page.getControl()).setText("Taken");
		assertEquals(EDNLStrings.NL_NewWizardError4, page.getMessage());
		assertFalse(page.getWizard().canFinish());
	}
}
