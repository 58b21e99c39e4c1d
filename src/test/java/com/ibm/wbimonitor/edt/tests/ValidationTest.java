/*
 * Checks the validation builder on a project with the event definition nature, created once for
 * the class. Before each test the seven files in FILES are rewritten and the project is fully
 * built, so every test starts from a fresh build. The tests compare each file's marker codes,
 * messages and severity, open the editor from a marker and run its quick fix, and type in the
 * editor with incremental validation on. They also check the notifications a registered listener
 * receives and run the validation command on a newly added file.
 */
package com.ibm.wbimonitor.edt.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.wbimonitor.edt.api.notification.EDNotification;
import com.ibm.wbimonitor.edt.api.notification.IEDNotificationListener;
import com.ibm.wbimonitor.edt.builder.EDNature;
import com.ibm.wbimonitor.edt.builder.EDTValidationCommand;
import com.ibm.wbimonitor.edt.builder.EDValidationBuilder;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.markers.EDTMarkerUtils;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;
import com.ibm.wbimonitor.edt.validation.ValidationMessages;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdPackage;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.visual.editor.common.CommonTextEditPart;
import com.ibm.wbit.model.utils.markers.EMFMarkerManager;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.ide.IDE;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Validation on build: a project with the event definition nature and one .cbe file per fault.
 */
public class ValidationTest {

	/** Registered by this bundle's plugin.xml, as another plug-in would. */
	public static class Listener implements IEDNotificationListener {
		/**
		 * Static, so that whichever instance is registered fills the one list the tests read; the
		 * listener itself never clears it.
		 */
		static List received = new ArrayList();

		public void receiveNotification(List notifications) {
			// Keeps every notification of each call, in the order received.
			received.addAll(notifications);
		}
	}

	/** file, events, expected codes, the object name in their message */
	private static final String[][] FILES = {
		{ "badName.cbe", "<ed:eventDefinition name=\"Bad Name\" parent=\"event\"/>", "ED01007", "" },
		{ "noParent.cbe", "<ed:eventDefinition name=\"Orphan\" parent=\"NoSuchEvent\"/>", "ED01003", "NoSuchEvent" },
		{ "dupEvents.cbe", "<ed:eventDefinition name=\"Dup\" parent=\"event\"/><ed:eventDefinition name=\"Dup\" parent=\"event\"/>",
			"ED01002 ED01002", "Dup" },
		{ "dupProps.cbe", "<ed:eventDefinition name=\"DupProps\" parent=\"event\">" + property("p") + property("p")
			+ "</ed:eventDefinition>", "ED02004 ED02004", "p" },
		{ "twoDefaults.cbe", "<ed:eventDefinition name=\"TwoDefaults\" parent=\"event\"><ed:extendedDataElement name=\"d\" type=\"string\">"
			+ "<ed:defaultValue>a</ed:defaultValue><ed:defaultValue>b</ed:defaultValue></ed:extendedDataElement></ed:eventDefinition>", "ED03001", "d" },
		{ "noValueDefault.cbe", "<ed:eventDefinition name=\"NoValueDefault\" parent=\"event\"><ed:extendedDataElement name=\"d\" type=\"noValue\">"
			+ "<ed:defaultValue>a</ed:defaultValue></ed:extendedDataElement></ed:eventDefinition>", "ED03004", "d" },
		{ "clean.cbe", "<ed:eventDefinition name=\"Clean\" parent=\"event\">" + property("p") + "<ed:extendedDataElement name=\"d\" type=\"int\">"
			+ "<ed:defaultValue>1</ed:defaultValue></ed:extendedDataElement></ed:eventDefinition>", "", "" } };

	/**
	 * Shared by all tests; created in createProject and deleted in deleteProject.
	 */
	private static IProject project;

	private static String property(String name) {
		// property("p") gives a property named p whose path selects
		// contextDataElements[@name='p'].
		return "<ed:property name=\"" + name + "\" path=\"contextDataElements[@name='" + name + "']\"/>";
	}

	@BeforeClass
	public static void createProject() throws Exception {
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("ValidationTest");
		project.create(null);
		project.open(null);
		// The first test checks that this leaves the validation builder first in the build spec.
		EDNature.associateNature(project);
	}

	@AfterClass
	public static void deleteProject() throws Exception {
		// Editors are closed without saving before the project is deleted.
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
		project.delete(true, null);
	}

	/** Every test starts from the files as listed, built once. */
	@Before
	public void writeFilesAndBuild() throws Exception {
		// Rewriting every file undoes the quick fix and other edits made by earlier tests.
		for (int i = 0; i < FILES.length; i++) {
			write(FILES[i][0], FILES[i][1]);
		}
		// The build is started explicitly, because TestRunner turns auto-build off.
		project.build(IncrementalProjectBuilder.FULL_BUILD, null);
	}

	private static IFile write(String name, String events) throws Exception {
		IFile file = project.getFile(name);
		// Wraps the events in a list element in the ed namespace; the bytes are encoded as UTF-8
		// to match the declaration.
		String text = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ed:eventDefinitionList xmlns:ed=\"http://www.ibm.com/wbimonitor/eventdefinition/5.0.1\">"
			+ events + "</ed:eventDefinitionList>\n";
		ByteArrayInputStream in = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
		// An existing file's content is replaced with force on and no local history; otherwise the
		// file is created with force on.
		if (file.exists())
			file.setContents(in, true, false, null);
		else
			file.create(in, true, null);
		return file;
	}

	private static IMarker[] markers(IFile file) throws Exception {
		// false means only this exact marker type, not its subtypes; DEPTH_ZERO limits the search
		// to the file itself.
		return file.findMarkers(EDTMarkerUtils.EDT_PROBLEM_MARKER_ID, false, IResource.DEPTH_ZERO);
	}

	private static String codes(IMarker[] markers) {
		List codes = new ArrayList();
		for (int i = 0; i < markers.length; i++) {
			codes.add(EDTMarkerUtils.getValidationCode(markers[i]));
		}
		// Sorted and joined with spaces, so order does not matter: two duplicate-event markers
		// give "ED01002 ED01002", and no markers give "".
		Collections.sort(codes);
		return String.join(" ", codes);
	}

	@Test
	public void buildMarksEachFaultOnItsFile() throws Exception {
		assertEquals(EDValidationBuilder.ID, project.getDescription().getBuildSpec()[0].getBuilderName());
		for (int i = 0; i < FILES.length; i++) {
			IMarker[] markers = markers(project.getFile(FILES[i][0]));
			// The file name is the assertion message, so a mismatch tells which row failed.
			assertEquals(FILES[i][0], FILES[i][2], codes(markers));
			for (int j = 0; j < markers.length; j++) {
				// Each marker must carry the message of the row's first code with its object name,
				// e.g. ED01003 with NoSuchEvent; rows with two codes repeat the same code, and
				// clean.cbe has no markers, so the loop does not run.
				assertEquals(ValidationMessages.getValidationMessage(FILES[i][2].split(" ")[0], FILES[i][3]), markers[j].getAttribute(IMarker.MESSAGE));
				assertEquals(IMarker.SEVERITY_ERROR, markers[j].getAttribute(IMarker.SEVERITY, -1));
			}
		}
		IMarker marker = markers(project.getFile("noParent.cbe"))[0];
		// The missing-parent marker has to point at the parent feature and open the EDT editor.
		assertSame(EdPackage.eINSTANCE.getEventDefinitionType_Parent(), EDTMarkerUtils.getFeature(marker));
		assertEquals(EDTEditor.EDITOR_ID, marker.getAttribute(IDE.EDITOR_ID_ATTR));
	}

	@Test
	public void markerOpensEditorOnElementAndQuickFixRepairsFile() throws Exception {
		IFile file = project.getFile("twoDefaults.cbe");
		IMarker marker = markers(file)[0];
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		EDTEditor editor = (EDTEditor) IDE.openEditor(page, marker);
		GraphicalViewer viewer = (GraphicalViewer) editor.getAdapter(GraphicalViewer.class);
		EObject element = EMFMarkerManager.getEMFObject(marker, editor.getDefnListModel().eResource());
		// Opening the editor on the marker must select the edit part of the element that the
		// marker resolves to in the editor's resource.
		assertSame(editor.findEditPart(element, null, null), viewer.getSelectedEditParts().get(0));

		IMarkerResolution[] resolutions = IDE.getMarkerHelpRegistry().getResolutions(marker);
		// Exactly one quick fix is offered; after it runs, the file is saved and rebuilt, and it
		// must have no markers and no default value left at all.
		assertEquals(1, resolutions.length);
		resolutions[0].run(marker);
		editor.doSave(new NullProgressMonitor());
		page.closeEditor(editor, false);
		project.build(IncrementalProjectBuilder.FULL_BUILD, null);
		assertEquals(0, markers(file).length);
		assertFalse(new String(file.getContents().readAllBytes(), StandardCharsets.UTF_8).contains("defaultValue"));
	}

	@Test
	public void renamingInTheEditorKeepsOneIncrementalMarkerPerProblem() throws Exception {
		IPreferenceStore store = EDTPreferencePageUtil.getDefaultPreferenceStore();
		// Incremental validation is turned on only for this test and reset in finally.
		store.setValue(EDTPreferencePageUtil.PREF_ENABLE_INCREMENTAL_VALIDATION, true);
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try {
			IFile file = project.getFile("clean.cbe");
			// openEditor returns the form editor, whose active page is the EDTEditor.
			EDTEditor editor = (EDTEditor) ((FormEditor) IDE.openEditor(page, file)).getActiveEditor();
			EditorTest.dispatch();
			EventDefinitionType event = (EventDefinitionType) editor.getDefnListModel().getEventDefinition().get(0);
			EditPart name = editor.findEditPart(event, CommonTextEditPart.class, EdPackage.eINSTANCE.getEventDefinitionType_Name());
			EditorTest.type(name, "Bad A");
			EditorTest.type(name, "Bad B");
			EditorTest.type(name, "Bad C");
			// Three invalid names typed in a row must leave a single ED01007 incremental marker,
			// not one for each edit.
			assertEquals("ED01007", codes(file.findMarkers(EDTMarkerUtils.EDT_INCREMENTAL_PROBLEM_MARKER_ID, false, IResource.DEPTH_ZERO)));
		}
		finally {
			page.closeAllEditors(false);
			store.setToDefault(EDTPreferencePageUtil.PREF_ENABLE_INCREMENTAL_VALIDATION);
		}
	}

	@Test
	public void validationNotifiesRegisteredListener() throws Exception {
		// Cleared first, since the build in writeFilesAndBuild has already notified the listener.
		Listener.received.clear();
		project.build(IncrementalProjectBuilder.FULL_BUILD, null);
		// The full build must deliver exactly two notifications, the first for dupEvents.cbe with
		// object name Dup and type 0.
		assertEquals(2, Listener.received.size());
		EDNotification notification = (EDNotification) Listener.received.get(0);
		assertEquals(project.getFile("dupEvents.cbe"), notification.getFile());
		assertEquals("Dup", notification.getObjectName());
		assertEquals(0, notification.getType());
	}

	@Test
	public void moduleBuildCommandValidatesAddedFile() throws Exception {
		final IResourceDelta[] delta = new IResourceDelta[1];
		final IFile file = project.getFile("added.cbe");
		// Keeps the delta of added.cbe from the POST_CHANGE event that the write causes; the
		// listener is removed in finally.
		IResourceChangeListener listener = event -> delta[0] = event.getDelta().findMember(file.getFullPath());
		ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, IResourceChangeEvent.POST_CHANGE);
		try {
			write("added.cbe", "<ed:eventDefinition name=\"Added\" parent=\"Missing\"/>");
		}
		finally {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
		}
		assertEquals(IResourceDelta.ADDED, delta[0].getKind());
		// No build has run since the write, so the new file has no markers before the command
		// runs.
		assertEquals(0, markers(file).length);
		assertFalse(new EDTValidationCommand().execute(file, delta[0], null));
		// The command alone must add the missing-parent marker to the file.
		assertEquals("ED01003", codes(markers(file)));
		// Deleted because writeFilesAndBuild rewrites only the listed files and would leave this
		// one in place.
		file.delete(true, null);
	}
}
