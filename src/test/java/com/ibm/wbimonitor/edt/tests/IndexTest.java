/*
 * Checks the element index over event definitions. setUp builds each model in memory and saves it
 * through EMF, writing three .cbe files with four events across two projects. search runs a
 * wildcard name query and flattens every match into a sorted map from event name to file path and
 * namespace, so expectations are plain strings. The test then renames one event on disk and
 * searches again, expecting the old name gone and the new one found.
 */
package com.ibm.wbimonitor.edt.tests;

import static org.junit.Assert.assertEquals;

import com.ibm.wbimonitor.edt.index.EventDefinitionIndexHandler;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.DocumentRoot;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EdFactory;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbit.index.search.ElementDefInfo;
import com.ibm.wbit.index.search.ElementInfo;
import com.ibm.wbit.index.search.IIndexSearch;
import com.ibm.wbit.index.search.IndexSearcher;
import com.ibm.wbit.index.util.QName;

import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The event definitions in the IDE's element index, queried the way other plug-ins and the
 * Select Event wizard query it, over two projects with three files.
 */
public class IndexTest {

	private IProject first;
	private IProject second;

	@Before
	public void setUp() throws Exception {
		first = createProject("IndexTestA");
		second = createProject("IndexTestB");
		writeDefinition(first.getFile("Orders.cbe"), new String[] { "IdxOrder", "IdxRefund" });
		writeDefinition(first.getFile("Ship.cbe"), new String[] { "IdxShip" });
		writeDefinition(second.getFile("Bill.cbe"), new String[] { "IdxBill" });
	}

	@After
	public void tearDown() throws Exception {
		// Both projects are deleted with force and with their content, so setUp can create them
		// again on the next run.
		first.delete(true, true, null);
		second.delete(true, true, null);
	}

	private IProject createProject(String name) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		return project;
	}

	private void writeDefinition(IFile file, String[] names) throws Exception {
		// Each file gets a document root holding one list with one event per name. Each event is
		// made by ModelUtils.createNewEvent from ModelUtils.BASEEVENT and then renamed.
		DocumentRoot root = EdFactory.eINSTANCE.createDocumentRoot();
		EventDefinitionListType list = EdFactory.eINSTANCE.createEventDefinitionListType();
		root.setEventDefinitionList(list);
		for (int i = 0; i < names.length; i++) {
			EventDefinitionType event = ModelUtils.createNewEvent(ModelUtils.BASEEVENT);
			event.setName(names[i]);
			list.getEventDefinition().add(event);
		}
		// A platform resource URI built from the file's full workspace path makes save write into
		// the workspace file the index reads; the true argument asks for the path to be encoded.
		Resource resource = new ResourceSetImpl().createResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
		resource.getContents().add(root);
		resource.save(null);
	}

	/** Event name to "file path|name namespace" for each event the index finds. */
	private Map search(String localName) throws Exception {
		// Looks in every file for definitions of the event index kind whose local name matches,
		// with the namespace given as "*"; the wildcard in localName reaches the index as is.
		ElementDefInfo[] found = new IndexSearcher().findElementDefinitions(IIndexSearch.ANY_FILE,
				EventDefinitionIndexHandler.INDEX_QNAME_EVENT, new QName("*", localName), null, new NullProgressMonitor());
		// TreeMap keeps the names sorted. If a name appeared in two files, the later put would
		// replace the earlier one, so the events use distinct names.
		Map events = new TreeMap();
		for (int i = 0; i < found.length; i++) {
			ElementInfo[] elements = found[i].getElements();
			for (int j = 0; j < elements.length; j++) {
				QName name = elements[j].getElement().name;
				// The value joins the file's full path and the element's namespace with a bar.
				events.put(name.getLocalName(), found[i].getFile().getFullPath() + "|" + name.getNamespace());
			}
		}
		return events;
	}

	@Test
	public void findsEventsAndFollowsChanges() throws Exception {
		Map events = search("Idx*");
		assertEquals(4, events.size());
		// Each event's namespace is expected to equal its file's full path, so the path appears on
		// both sides of the bar.
		assertEquals("/IndexTestA/Orders.cbe|/IndexTestA/Orders.cbe", events.get("IdxOrder"));
		assertEquals("/IndexTestA/Orders.cbe|/IndexTestA/Orders.cbe", events.get("IdxRefund"));
		assertEquals("/IndexTestA/Ship.cbe|/IndexTestA/Ship.cbe", events.get("IdxShip"));
		assertEquals("/IndexTestB/Bill.cbe|/IndexTestB/Bill.cbe", events.get("IdxBill"));
		assertEquals(0, search("IdxNone").size());

		// rename one event in its file and save it
		IFile orders = first.getFile("Orders.cbe");
		// Reloads Orders.cbe, renames its second event from IdxRefund to IdxReturn and saves. The
		// search that follows must already see the change.
		EventDefinitionListType list = ModelUtils.loadModel(new ResourceSetImpl(), orders);
		((EventDefinitionType) list.getEventDefinition().get(1)).setName("IdxReturn");
		list.eResource().save(null);
		events = search("Idx*");
		// The count stays at four because the rename replaced an entry rather than adding one.
		assertEquals(4, events.size());
		assertEquals("/IndexTestA/Orders.cbe|/IndexTestA/Orders.cbe", events.get("IdxReturn"));
		assertEquals(null, events.get("IdxRefund"));
	}
}
