/*
 * Stand-in for the vendor IDE's index framework: the index itself. It holds what the registered index
 * handlers write for the workspace's files and is kept current by a resource change listener.
 */
package com.ibm.wbit.index.search;

import com.ibm.wbit.index.exception.IndexException;
import com.ibm.wbit.index.extension.IIndexHandler;
import com.ibm.wbit.index.extension.IIndexWriter;
import com.ibm.wbit.index.util.QName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * The index of the workspace. It is built when it is first searched: every file that a registered
 * handler supports is handed to that handler, and the element definitions it writes are kept per file.
 * Files that are added or changed later are handed to the handlers again before the next search;
 * removed files and closed projects leave the index.
 */
class WorkspaceIndex implements IResourceChangeListener {

	/** Extension point through which plug-ins register their index handlers. */
	static final String HANDLERS_EXTENSION_POINT = "ide.framework.stubs.indexHandlers"; //$NON-NLS-1$

	private static WorkspaceIndex instance;

	private List handlers = new ArrayList();

	/** IFile to the List of ElementInfo.Element its handlers wrote. */
	private Map definitions = new HashMap();

	/** Files added or changed since they were last indexed. */
	private Set pending = new HashSet();

	static synchronized WorkspaceIndex getInstance() {
		if (instance == null) {
			instance = new WorkspaceIndex();
			ResourcesPlugin.getWorkspace().addResourceChangeListener(instance, IResourceChangeEvent.POST_CHANGE);
			instance.addPending(ResourcesPlugin.getWorkspace().getRoot());
		}
		return instance;
	}

	private WorkspaceIndex() {
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(HANDLERS_EXTENSION_POINT);
		for (int i = 0; i < elements.length; i++) {
			try {
				handlers.add((IIndexHandler) elements[i].createExecutableExtension("class")); //$NON-NLS-1$
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	synchronized ElementDefInfo[] findElementDefinitions(IFile file, QName elementType, QName elementName, IProject[] scope, IProgressMonitor monitor) {
		indexPending(monitor == null ? new NullProgressMonitor() : monitor);
		List result = new ArrayList();
		for (Iterator it = definitions.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			IFile definingFile = (IFile) entry.getKey();
			if ((file != null && !file.equals(definingFile))
					|| (scope != null && !Arrays.asList(scope).contains(definingFile.getProject()))) {
				continue;
			}
			List found = new ArrayList();
			for (Iterator elements = ((List) entry.getValue()).iterator(); elements.hasNext();) {
				ElementInfo.Element element = (ElementInfo.Element) elements.next();
				if (matches(elementType, element.type) && matches(elementName, element.name)) {
					found.add(new ElementInfo(element));
				}
			}
			if (!found.isEmpty()) {
				result.add(new ElementDefInfo(definingFile, (ElementInfo[]) found.toArray(new ElementInfo[found.size()])));
			}
		}
		return (ElementDefInfo[]) result.toArray(new ElementDefInfo[result.size()]);
	}

	/**
	 * A pattern's namespace "*" matches any namespace; a local name ending in "*" matches by prefix.
	 */
	private static boolean matches(QName pattern, QName name) {
		String local = pattern.getLocalName();
		boolean localMatches = local.endsWith("*") //$NON-NLS-1$
				? name.getLocalName().startsWith(local.substring(0, local.length() - 1))
				: local.equals(name.getLocalName());
		return localMatches && ("*".equals(pattern.getNamespace()) || pattern.getNamespace().equals(name.getNamespace())); //$NON-NLS-1$
	}

	/**
	 * Hands every pending file to the handlers that support it and keeps what they write.
	 */
	private void indexPending(IProgressMonitor monitor) {
		for (Iterator it = pending.iterator(); it.hasNext();) {
			final IFile file = (IFile) it.next();
			final List written = new ArrayList();
			IIndexWriter writer = new IIndexWriter() {
				public void addElementDefinition(QName elementType, QName elementName) {
					written.add(new ElementInfo.Element(elementType, elementName));
				}
			};
			for (Iterator handlerIt = handlers.iterator(); handlerIt.hasNext();) {
				IIndexHandler handler = (IIndexHandler) handlerIt.next();
				if (file.isAccessible() && handler.isFileTypeSupported(file)) {
					try {
						handler.addFileToIndex(file, writer, new ResourceSetImpl(), monitor);
					} catch (IndexException e) {
						e.printStackTrace();
					}
				}
			}
			definitions.put(file, written);
		}
		pending.clear();
	}

	/**
	 * Marks every file under the resource that a handler supports as pending.
	 */
	private void addPending(IResource resource) {
		try {
			resource.accept(new IResourceVisitor() {
				public boolean visit(IResource member) {
					if (member instanceof IFile) {
						addPendingFile((IFile) member);
					}
					return true;
				}
			});
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	private void addPendingFile(IFile file) {
		for (Iterator it = handlers.iterator(); it.hasNext();) {
			if (((IIndexHandler) it.next()).isFileTypeSupported(file)) {
				pending.add(file);
				return;
			}
		}
	}

	private void removeProject(IProject project) {
		for (Iterator it = definitions.keySet().iterator(); it.hasNext();) {
			if (((IFile) it.next()).getProject().equals(project)) {
				it.remove();
			}
		}
		for (Iterator it = pending.iterator(); it.hasNext();) {
			if (((IFile) it.next()).getProject().equals(project)) {
				it.remove();
			}
		}
	}

	/**
	 * Keeps the index current: added files and files whose content changed become pending, removed
	 * files and closed or deleted projects leave the index, and opened projects have their files indexed.
	 */
	public synchronized void resourceChanged(IResourceChangeEvent event) {
		try {
			event.getDelta().accept(new IResourceDeltaVisitor() {
				public boolean visit(IResourceDelta delta) {
					IResource resource = delta.getResource();
					if (resource instanceof IProject
							&& (delta.getKind() == IResourceDelta.REMOVED || (delta.getFlags() & IResourceDelta.OPEN) != 0)) {
						if (resource.isAccessible()) {
							addPending(resource);
						} else {
							removeProject((IProject) resource);
						}
						return false;
					}
					if (resource instanceof IFile) {
						if (delta.getKind() == IResourceDelta.REMOVED) {
							definitions.remove(resource);
							pending.remove(resource);
						} else if (delta.getKind() == IResourceDelta.ADDED
								|| (delta.getFlags() & (IResourceDelta.CONTENT | IResourceDelta.REPLACED)) != 0) {
							addPendingFile((IFile) resource);
						}
					}
					return true;
				}
			});
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
}
