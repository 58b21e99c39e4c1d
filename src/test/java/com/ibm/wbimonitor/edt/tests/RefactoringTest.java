package com.ibm.wbimonitor.edt.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wbimonitor.edt.builder.EDNature;
import com.ibm.wbimonitor.edt.markers.EDTMarkerUtils;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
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

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ltk.core.refactoring.CheckConditionsOperation;
import org.eclipse.ltk.core.refactoring.PerformRefactoringOperation;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Renaming an event the way RefactorEventNameAction sets it up: the rename wizard checks the new
 * name, then the refactoring runs its registered participants. Order.cbe (Order) has a child
 * Refund.cbe in its project and a child Chargeback.cbe in a project that references it.
 */
public class RefactoringTest {

	/** Opens the wizard's name check to the test. */
	static class RenameWizard extends WIDEDTRenameRefactoringWizard {
		RenameWizard(Refactoring refactoring) {
			super(refactoring);
		}

		RefactoringStatus check(String newName) {
			return validateNewName(newName);
		}
	}

	private IProject base;
	private IProject other;
	private Refactoring refactoring;
	private RenameWizard wizard;

	@Before
	public void setUp() throws Exception {
		base = createProject("RefactorBase", new IProject[0]);
		other = createProject("RefactorOther", new IProject[] { base });
		writeDefinition(base.getFile("Order.cbe"), "Order", ModelUtils.BASEEVENT);
		writeDefinition(base.getFile("Refund.cbe"), "Refund", "Order");
		writeDefinition(other.getFile("Chargeback.cbe"), "Chargeback", "Order");

		IFile order = base.getFile("Order.cbe");
		EventDefinitionType event = (EventDefinitionType) ModelUtils.loadModel(new ResourceSetImpl(), order).getEventDefinition().get(0);
		EventDefinitionElement element = new EventDefinitionElement(new QName("com.ibm.wbimonitor.edt", "event"),
				new QName(order.getFullPath().toString(), "Order"), order, event);
		RenameArguments arguments = new RenameArguments(element);
		arguments.setSynchronizeFileName(true);
		refactoring = new Refactoring(arguments);
		wizard = new RenameWizard(refactoring);
	}

	@After
	public void tearDown() throws Exception {
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
		other.delete(true, true, null);
		base.delete(true, true, null);
	}

	private IProject createProject(String name, IProject[] references) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { EDNature.natureId });
		description.setReferencedProjects(references);
		project.setDescription(description, null);
		return project;
	}

	private void writeDefinition(IFile file, String name, String parent) throws Exception {
		DocumentRoot root = EdFactory.eINSTANCE.createDocumentRoot();
		EventDefinitionListType list = EdFactory.eINSTANCE.createEventDefinitionListType();
		root.setEventDefinitionList(list);
		EventDefinitionType event = ModelUtils.createNewEvent(parent);
		event.setName(name);
		list.getEventDefinition().add(event);
		Resource resource = new ResourceSetImpl().createResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
		resource.getContents().add(root);
		resource.save(null);
	}

	private EventDefinitionType load(IFile file) {
		return (EventDefinitionType) ModelUtils.loadModel(new ResourceSetImpl(), file).getEventDefinition().get(0);
	}

	@Test
	public void renameUpdatesEventFileAndChildren() throws Exception {
		assertFalse(wizard.check("Purchase").hasFatalError());
		PerformRefactoringOperation operation = new PerformRefactoringOperation(refactoring, CheckConditionsOperation.ALL_CONDITIONS);
		ResourcesPlugin.getWorkspace().run(operation, null);
		assertFalse(operation.getConditionStatus().hasError());

		IFile purchase = base.getFile("Purchase.cbe");
		assertFalse(base.getFile("Order.cbe").exists());
		assertEquals("Purchase", load(purchase).getName());
		IFile refund = base.getFile("Refund.cbe");
		IFile chargeback = other.getFile("Chargeback.cbe");
		assertEquals("Purchase", load(refund).getParent());
		assertEquals("Purchase", load(chargeback).getParent());

		base.build(IncrementalProjectBuilder.FULL_BUILD, null);
		other.build(IncrementalProjectBuilder.FULL_BUILD, null);
		assertEquals(0, refund.findMarkers(EDTMarkerUtils.EDT_PROBLEM_MARKER_ID, true, IResource.DEPTH_ZERO).length);
		assertEquals(0, chargeback.findMarkers(EDTMarkerUtils.EDT_PROBLEM_MARKER_ID, true, IResource.DEPTH_ZERO).length);
	}

	@Test
	public void wizardRefusesInvalidReservedAndTakenNames() {
		RefactoringStatus status = wizard.check("9x");
		assertTrue(status.hasFatalError());
		assertEquals(new ED01007().getErrorMessage(), status.getMessageMatchingSeverity(RefactoringStatus.FATAL));

		ED01001 reserved = new ED01001();
		reserved.performValidation(ModelUtils.BASEEVENT);
		assertEquals(reserved.getErrorMessage(), wizard.check(ModelUtils.BASEEVENT).getMessageMatchingSeverity(RefactoringStatus.FATAL));

		assertTrue(wizard.check("Refund").hasFatalError());
	}
}
