/*
 * Stand-in for the vendor visual editor utilities' EditModel: one resource set per file, shared by
 * every user of the file and counted, that follows the file in the workspace.
 */
package com.ibm.wbit.visual.utils.editmodel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.swt.widgets.Display;

/**
 * The shared model of a file: get it with {@link #getEditModel(IFile)}, give it back with
 * {@link #release()}. When its file is deleted, moved or changed by others, its clients are told;
 * a change by others reloads the resource first.
 */
public class EditModel implements IResourceChangeListener {

	/**
	 * Makes the edit model of a file.
	 */
	public static abstract class Factory {
		protected abstract EditModel createEditModel(ResourceSet resourceSet, IResource primaryResource);
	}

	private static Map editModels = new HashMap();

	private ResourceSet resourceSet;
	private IFile primaryFile;
	private int referenceCount = 0;
	private List clients = new ArrayList();
	boolean saving = false;

	/** IFile to ResourceInfo */
	protected Map fileToResourceInfo = new HashMap();

	protected EditModel(ResourceSet resourceSet, IResource primaryResource) {
		this.resourceSet = resourceSet;
		this.primaryFile = (IFile) primaryResource;
	}

	public static EditModel getEditModel(IFile file) {
		return getEditModel(file, null);
	}

	/**
	 * @return the file's shared edit model, made by the factory if there is none yet; each call
	 * must be matched by a {@link #release()}
	 */
	public static synchronized EditModel getEditModel(IFile file, Factory factory) {
		EditModel editModel = (EditModel) editModels.get(file);
		if (editModel == null) {
			ResourceSet resourceSet = new ResourceSetImpl();
			editModel = factory != null ? factory.createEditModel(resourceSet, file) : new EditModel(resourceSet, file);
			editModels.put(file, editModel);
			ResourcesPlugin.getWorkspace().addResourceChangeListener(editModel, IResourceChangeEvent.POST_CHANGE);
		}
		editModel.referenceCount++;
		return editModel;
	}

	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	public IFile getPrimaryFile() {
		return primaryFile;
	}

	/**
	 * Gives the edit model back; when nobody uses it any more, its resources are unloaded.
	 */
	public void release() {
		synchronized (EditModel.class) {
			if (--referenceCount > 0) {
				return;
			}
			editModels.remove(primaryFile);
		}
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		for (Iterator i = resourceSet.getResources().iterator(); i.hasNext();) {
			((Resource) i.next()).unload();
		}
		resourceSet.getResources().clear();
	}

	/**
	 * @return the info of the file's resource in this model
	 */
	public ResourceInfo getResourceInfo(IFile file) {
		ResourceInfo info = (ResourceInfo) fileToResourceInfo.get(file);
		if (info == null || info.getResource() == null) {
			URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
			info = new ResourceInfo(file, resourceSet.getResource(uri, false));
			fileToResourceInfo.put(file, info);
		}
		return info;
	}

	void addClient(EditModelClient client) {
		clients.add(client);
	}

	void removeClient(EditModelClient client) {
		clients.remove(client);
	}

	/**
	 * Reacts to the primary file being deleted, moved or changed by others.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		final IResourceDelta delta = event.getDelta().findMember(primaryFile.getFullPath());
		if (delta == null || delta.getKind() == IResourceDelta.CHANGED
				&& ((delta.getFlags() & (IResourceDelta.CONTENT | IResourceDelta.REPLACED)) == 0 || saving
						|| primaryFile.getModificationStamp() == getResourceInfo(primaryFile).savedStamp)) {
			return;
		}
		Runnable runnable = new Runnable() {
			public void run() {
				if (referenceCount > 0) {
					beginDeltaProcessing();
					processDelta(delta);
					endDeltaProcessing();
				}
			}
		};
		if (Display.getCurrent() != null) {
			runnable.run();
		}
		else {
			Display.getDefault().asyncExec(runnable);
		}
	}

	private void processDelta(IResourceDelta delta) {
		ResourceInfo info = getResourceInfo(primaryFile);
		Object[] listeners = clients.toArray();
		if (delta.getKind() == IResourceDelta.REMOVED) {
			for (int i = 0; i < listeners.length; i++) {
				IEditModelListener listener = ((EditModelClient) listeners[i]).listener;
				if ((delta.getFlags() & IResourceDelta.MOVED_TO) != 0) {
					listener.modelLocationChanged(info, ResourcesPlugin.getWorkspace().getRoot().getFile(delta.getMovedToPath()));
				}
				else {
					listener.modelDeleted(info);
				}
			}
		}
		else if (delta.getKind() == IResourceDelta.CHANGED) {
			Resource resource = info.getResource();
			if (resource != null) {
				resource.unload();
				try {
					resource.load(resourceSet.getLoadOptions());
				}
				catch (IOException e) {
					// the clients reload the resource and see the problem themselves
				}
			}
			fireModelReloaded(info);
		}
	}

	/**
	 * Hook called before a workspace change is processed.
	 */
	protected void beginDeltaProcessing() {
	}

	/**
	 * Hook called after a workspace change is processed.
	 */
	protected void endDeltaProcessing() {
	}

	/**
	 * Tells every client that the resource was reloaded.
	 */
	protected void fireModelReloaded(ResourceInfo info) {
		Object[] listeners = clients.toArray();
		for (int i = 0; i < listeners.length; i++) {
			((EditModelClient) listeners[i]).listener.modelReloaded(info);
		}
	}
}
