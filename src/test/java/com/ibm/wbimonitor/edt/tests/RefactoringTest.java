/*
 * Tests renaming an event end to end. setUp creates two projects, the second referencing the
 * first, writes three event definition files and builds a rename wizard for the first event of
 * Order.cbe with file-name synchronisation on. runWizard queues a step through whenOpen before it
 * opens the wizard, so the step runs on the UI thread once the wizard's shell is visible. A
 * failure in the step is kept in stepFailure and rethrown after the dialog has returned.
 * renameShowsError installs a display-wide Show filter that records and closes any error dialog,
 * and the tests then check the renamed file, the children's parent names and the build markers.
 */
package com.ibm.wbimonitor.edt.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wbimonitor.edt.builder.EDNature;
import com.ibm.wbimonitor.edt.markers.EDTMarkerUtils;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;
import com.ibm.wbimonitor.edt.refactoring.wid.EventDefinitionElement;
import com.ibm.wbimonitor.edt.refactoring.wid.WIDEDTRenameRefactoringWizard;
import com.ibm.wbimonitor.edt.validation.rules.ED01001;
import com.ibm.wbimonitor.edt.validation.rules.ED01007;
import com.ibm.wbimonitor.xml.model.eventdefinition501.DocumentRoot;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdFactory;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.Refactoring;
import com.ibm.wbit.ui.refactoring.RenameArguments;
import com.ibm.wbit.ui.refactoring.hackedandcopied.WIDRefactoringWizardOpenOperation;

import java.io.FileWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Renaming an event the way RefactorEventNameAction does it: the rename wizard, opened through the
 * refactoring's open operation, takes and checks the new name, and on OK the refactoring runs its
 * registered participants. Order.cbe holds Order and its child Return; Order has a child Refund.cbe
 * in its project and a child Chargeback.cbe in a project that references it.
 */
public class RefactoringTest {

	/** What is done in the open rename dialog. */
	interface Step {
		/**
		 * Called on the UI thread inside the open wizard; name is the first Text control found
		 * anywhere under the dialog's shell.
		 */
		void run(Shell shell, IWizardPage page, Text name) throws Exception;
	}

	/**
	 * base holds Order.cbe and Refund.cbe; other references base and holds Chargeback.cbe, so the
	 * rename has to reach across the project reference.
	 */
	private IProject base;
	private IProject other;
	private WIDEDTRenameRefactoringWizard wizard;
	/**
	 * A one-element array so that the step, which whenOpen runs asynchronously, can hand its
	 * failure back; runWizard rethrows it once the dialog has returned.
	 */
	private final Throwable[] stepFailure = new Throwable[1];

	@Before
	public void setUp() throws Exception {
		base = createProject("RefactorBase", new IProject[0]);
		other = createProject("RefactorOther", new IProject[] { base });
		// writeDefinition takes name and parent pairs, so Order.cbe gets Order, whose parent is
		// the base event, and Return, whose parent is Order.
		writeDefinition(base.getFile("Order.cbe"), "Order", ModelUtils.BASEEVENT, "Return", "Order");
		// The renamed file opens in the editor: both of its events, without asking which one.
		EDTPreferencePageUtil.getDefaultPreferenceStore().setValue(EDTPreferencePageUtil.PREF_DISPLAY_MULTIPLE_EVENTS, true);
		writeDefinition(base.getFile("Refund.cbe"), "Refund", "Order");
		writeDefinition(other.getFile("Chargeback.cbe"), "Chargeback", "Order");

		IFile order = base.getFile("Order.cbe");
		// Index 0 is Order, the first pair written above; the element's QName uses the file's full
		// path as its namespace.
		EventDefinitionType event = (EventDefinitionType) ModelUtils.loadModel(new ResourceSetImpl(), order).getEventDefinition().get(0);
		EventDefinitionElement element = new EventDefinitionElement(new QName("com.ibm.wbimonitor.edt", "event"),
				new QName(order.getFullPath().toString(), "Order"), order, event);
		RenameArguments arguments = new RenameArguments(element);
		// With synchronisation on, renaming Order to Purchase also moves Order.cbe to
		// Purchase.cbe, which the first test checks.
		arguments.setSynchronizeFileName(true);
		wizard = new WIDEDTRenameRefactoringWizard(new Refactoring(arguments));
	}

	@After
	public void tearDown() throws Exception {
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
		// Resets the preference set in setUp so that later tests see its default again.
		EDTPreferencePageUtil.getDefaultPreferenceStore().setToDefault(EDTPreferencePageUtil.PREF_DISPLAY_MULTIPLE_EVENTS);
		// Both deletes pass force and also remove the content on disk; the referencing project
		// goes first.
		other.delete(true, true, null);
		base.delete(true, true, null);
	}

	private IProject createProject(String name, IProject[] references) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// The project is opened before its description is read, since a description can only be
		// read and set on an open project.
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		// The nature list is replaced by the event definition nature alone, and the references are
		// set in the same description update.
		description.setNatureIds(new String[] { EDNature.natureId });
		description.setReferencedProjects(references);
		project.setDescription(description, null);
		return project;
	}

	/** Writes the events, each given by its name and its parent's name. */
	private void writeDefinition(IFile file, String... namesAndParents) throws Exception {
		DocumentRoot root = EdFactory.eINSTANCE.createDocumentRoot();
		EventDefinitionListType list = EdFactory.eINSTANCE.createEventDefinitionListType();
		root.setEventDefinitionList(list);
		// Steps by two through the name and parent pairs, so ("Order", BASEEVENT, "Return",
		// "Order") gives two events; an odd count would read past the end at i + 1.
		for (int i = 0; i < namesAndParents.length; i += 2) {
			// createNewEvent receives the parent's name, and the event's own name is set
			// afterwards.
			EventDefinitionType event = ModelUtils.createNewEvent(namesAndParents[i + 1]);
			event.setName(namesAndParents[i]);
			list.getEventDefinition().add(event);
		}
		// Each write uses a fresh resource set; the platform resource URI addresses the workspace
		// file, which save then writes.
		Resource resource = new ResourceSetImpl().createResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
		resource.getContents().add(root);
		resource.save(null);
	}

	private EventDefinitionType load(IFile file) {
		// Only the first event of the file is returned.
		return (EventDefinitionType) ModelUtils.loadModel(new ResourceSetImpl(), file).getEventDefinition().get(0);
	}

	/** Opens the rename dialog as the action does and runs the step in it; a failure closes it. */
	private void runWizard(final Step step) throws Throwable {
		// The step is queued before the open operation, because the operation below only returns
		// after the dialog has closed.
		whenOpen(IWizardContainer.class, stepFailure, new DialogStep() {
			public void run(Shell shell) throws Exception {
				// whenOpen matched the shell on IWizardContainer data, so the cast holds; the step
				// gets that container's current page.
				step.run(shell, ((IWizardContainer) shell.getData()).getCurrentPage(), (Text) find(shell, Text.class, null));
			}
		});
		new WIDRefactoringWizardOpenOperation(wizard).run(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "Rename");
		// The stored failure is rethrown only after the dialog is gone, so an assertion error from
		// the step fails the test itself.
		if (stepFailure[0] != null)
			throw stepFailure[0];
	}

	/** What is done in an open dialog. */
	interface DialogStep {
		void run(Shell shell) throws Exception;
	}

	/**
	 * Runs the step in the dialog of the given class once it is open, looking every 10 ms for 10
	 * seconds; a failure is kept in failure[0] and closes the dialog.
	 */
	static void whenOpen(final Class dialogClass, final Throwable[] failure, final DialogStep step) {
		// Display.getCurrent returns null off the UI thread, so whenOpen has to be called on it.
		final Display display = Display.getCurrent();
		display.asyncExec(new Runnable() {
			// Counts the looks made by this runnable; 1000 retries 10 ms apart give the 10-second
			// limit.
			int tries = 0;

			public void run() {
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					// A shell whose data matches but that is not yet visible is skipped until a
					// later look.
					if (dialogClass.isInstance(shells[i].getData()) && shells[i].isVisible()) {
						try {
							step.run(shells[i]);
						}
						catch (Throwable t) {
							failure[0] = t;
							// Closing the shell ends the dialog, so the caller returns and can
							// rethrow the kept failure.
							shells[i].close();
						}
						// Stops after the first matching shell, whether the step passed or failed;
						// nothing more is scheduled.
						return;
					}
				}
				// With tries counting 0 to 999 this reschedules 1000 times, so the shell is looked
				// for 1001 times; after that the step silently never runs.
				if (tries++ < 1000)
					display.timerExec(10, this);
			}
		});
	}

	static void press(Shell shell, String label) {
		// Sends a Selection event straight to the button's listeners instead of a real click; if
		// no button has that label, find returns null and this call throws.
		find(shell, Button.class, label).notifyListeners(SWT.Selection, new Event());
	}

	/** The first control of the class under the composite, with the given label if one is given. */
	static Control find(Composite composite, Class type, String label) {
		// Pre-order depth first: a child is tested before its own descendants, and its whole
		// subtree before the next sibling.
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			// With a label given, a matching control is cast to Button to read its text, so label
			// lookups are meant for buttons.
			if (type.isInstance(children[i]) && (label == null || label.equals(((Button) children[i]).getText())))
				return children[i];
			if (children[i] instanceof Composite) {
				Control found = find((Composite) children[i], type, label);
				if (found != null)
					return found;
			}
		}
		// null when no control under the composite matches.
		return null;
	}

	@Test
	public void renameUpdatesEventFileAndChildren() throws Throwable {
		runWizard(new Step() {
			public void run(Shell shell, IWizardPage page, Text name) {
				// Setting the text fires the Text's modify listeners, so the page's completeness
				// already reflects "Purchase" on the next line.
				name.setText("Purchase");
				assertTrue(page.isPageComplete());
				// Pressing OK runs the refactoring and its participants before the open operation
				// returns to runWizard.
				press(shell, IDialogConstants.OK_LABEL);
			}
		});

		IFile purchase = base.getFile("Purchase.cbe");
		// Synchronisation has moved the file, so the old name must be gone.
		assertFalse(base.getFile("Order.cbe").exists());
		assertEquals("Purchase", load(purchase).getName());
		// The second event in the file is Return, whose parent must now be the new name.
		EventDefinitionType sibling = (EventDefinitionType) ModelUtils.loadModel(new ResourceSetImpl(), purchase).getEventDefinition().get(1);
		assertEquals("Purchase", sibling.getParent());
		IFile refund = base.getFile("Refund.cbe");
		IFile chargeback = other.getFile("Chargeback.cbe");
		// Refund in the same project and Chargeback in the referencing project both have to point
		// at Purchase.
		assertEquals("Purchase", load(refund).getParent());
		assertEquals("Purchase", load(chargeback).getParent());

		// Both projects get full builds here; afterwards none of the three files may carry an EDT
		// problem marker, subtypes included.
		base.build(IncrementalProjectBuilder.FULL_BUILD, null);
		other.build(IncrementalProjectBuilder.FULL_BUILD, null);
		assertEquals(0, purchase.findMarkers(EDTMarkerUtils.EDT_PROBLEM_MARKER_ID, true, IResource.DEPTH_ZERO).length);
		assertEquals(0, refund.findMarkers(EDTMarkerUtils.EDT_PROBLEM_MARKER_ID, true, IResource.DEPTH_ZERO).length);
		assertEquals(0, chargeback.findMarkers(EDTMarkerUtils.EDT_PROBLEM_MARKER_ID, true, IResource.DEPTH_ZERO).length);
	}

	/**
	 * Renames Order to Purchase; when a change fails, LTK reports it in an error dialog, which is
	 * closed, and the rename dialog is cancelled.
	 * @param reason what the error dialog must give as the failure's reason, or null
	 * @return whether the error dialog opened
	 */
	private boolean renameShowsError(String reason) throws Throwable {
		// Holds the joined label text of the error dialog, or null if none was shown.
		final String[] shown = new String[1];
		final Display display = Display.getCurrent();
		Listener closeError = new Listener() {
			public void handleEvent(final Event event) {
				// The filter sees Show events of every widget on the display; only shells whose
				// data is an ErrorDialog are handled.
				if (event.widget instanceof Shell && ((Shell) event.widget).getData() instanceof ErrorDialog) {
					// The labels are read while the dialog is being shown, before it is closed.
					shown[0] = labels((Shell) event.widget);
					// The close is deferred to a later pass of the event loop rather than done
					// inside the Show filter.
					display.asyncExec(new Runnable() {
						public void run() {
							((Shell) event.widget).close();
						}
					});
				}
			}
		};
		// The filter is added before the wizard opens and removed in finally, so a failing step
		// does not leave it installed for later tests.
		display.addFilter(SWT.Show, closeError);
		try {
			runWizard(new Step() {
				public void run(Shell shell, IWizardPage page, Text name) {
					name.setText("Purchase");
					// When a change fails, the rename dialog can still be open after OK; Cancel is
					// pressed only if OK has not already disposed it.
					press(shell, IDialogConstants.OK_LABEL);
					if (!shell.isDisposed())
						press(shell, IDialogConstants.CANCEL_LABEL);
				}
			});
		}
		finally {
			display.removeFilter(SWT.Show, closeError);
		}
		// A null reason skips the message check; otherwise the dialog text must contain the reason
		// and is also shown as the assertion message.
		if (shown[0] != null && reason != null)
			assertTrue(shown[0], shown[0].contains(reason));
		// True exactly when an error dialog was shown.
		return shown[0] != null;
	}

	/** The texts of the labels under the composite. */
	static String labels(Composite composite) {
		// Joins depth-first with no separator, so a label "A" followed by a composite holding a
		// label "B" gives "AB".
		String text = "";
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++)
			text += children[i] instanceof Label ? ((Label) children[i]).getText() : children[i] instanceof Composite ? labels((Composite) children[i]) : "";
		return text;
	}

	private void setReadOnly(IFile file) throws Exception {
		ResourceAttributes attributes = file.getResourceAttributes();
		// A read-only file cannot be saved over, which is how the tests below make a change fail.
		attributes.setReadOnly(true);
		file.setResourceAttributes(attributes);
	}

	@Test
	public void failedSaveOfRenamedEventIsReported() throws Throwable {
		// Order.cbe is where the renamed event is saved, so that save fails and the error dialog
		// has to name the file.
		setReadOnly(base.getFile("Order.cbe"));
		assertTrue(renameShowsError("Order.cbe is read-only"));
	}

	@Test
	public void failedFileRenameIsReported() throws Throwable {
		// The empty Purchase.cbe is made directly on disk and the workspace is not refreshed, so
		// moving Order.cbe to that name fails.
		FileWriter onDisk = new FileWriter(base.getLocation().append("Purchase.cbe").toFile());
		onDisk.close();
		assertTrue(renameShowsError("moving resources"));
	}

	@Test
	public void failedSaveOfChildEventIsReported() throws Throwable {
		// Refund.cbe is a child in the same project, so here it is the save of the child's new
		// parent name that fails.
		setReadOnly(base.getFile("Refund.cbe"));
		assertTrue(renameShowsError("Refund.cbe is read-only"));
	}

	@Test
	public void fileThatIsNoDefinitionLeavesChildrenUpdated() throws Throwable {
		FileWriter broken = new FileWriter(base.getLocation().append("Broken.cbe").toFile());
		broken.write("not an event definition");
		broken.close();
		// refreshLocal at depth one makes the workspace see the file that was written directly on
		// disk.
		base.refreshLocal(IResource.DEPTH_ONE, null);
		// The unreadable file must not bring up an error dialog, and the children in both projects
		// must still point at Purchase.
		assertFalse(renameShowsError(null));
		assertEquals("Purchase", load(base.getFile("Refund.cbe")).getParent());
		assertEquals("Purchase", load(other.getFile("Chargeback.cbe")).getParent());
	}

	@Test
	public void wizardRefusesInvalidReservedAndTakenNames() throws Throwable {
		runWizard(new Step() {
			public void run(Shell shell, IWizardPage page, Text name) {
				// A name starting with a digit must make the page incomplete and show ED01007's
				// message.
				name.setText("9x");
				assertFalse(page.isPageComplete());
				assertEquals(new ED01007().getErrorMessage(), page.getErrorMessage());

				// The expected message is taken from an ED01001 that has validated the same
				// reserved name, so both messages are built from that name.
				ED01001 reserved = new ED01001();
				reserved.performValidation(ModelUtils.BASEEVENT);
				name.setText(ModelUtils.BASEEVENT);
				assertEquals(reserved.getErrorMessage(), page.getErrorMessage());

				// Refund is an existing event's name, so the page must stay incomplete.
				name.setText("Refund");
				assertFalse(page.isPageComplete());
				press(shell, IDialogConstants.CANCEL_LABEL);
			}
		});
		// Cancelling leaves the original file where it was.
		assertTrue(base.getFile("Order.cbe").exists());
	}
}
