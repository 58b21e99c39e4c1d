/*
 * Stand-in for the vendor visual editor utilities' EditModelClient: an editor's use of the shared
 * edit model of its file, with the editor's command stack, dirty state and save.
 */
package com.ibm.wbit.visual.utils.editmodel;

import java.io.IOException;
import java.util.EventObject;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CommandStackEvent;
import org.eclipse.gef.commands.CommandStackEventListener;
import org.eclipse.gef.commands.CommandStackListener;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.ui.IEditorPart;

/**
 * Acquires the file's edit model, gives a command stack whose dirty changes reach the listener,
 * and saves the resources that the commands changed.
 */
public class EditModelClient {

	private EditModel editModel;
	IEditModelListener listener;
	private boolean running = false;
	private CommandStack commandStack = new CommandStack() {
		/**
		 * A command executed while another one is executed, undone or redone, such as a fix that
		 * a model change triggers, is part of that one and does not go on the stack.
		 */
		public void execute(Command command) {
			if (running) {
				if (command != null && command.canExecute()) {
					command.execute();
				}
				return;
			}
			running = true;
			try {
				super.execute(command);
			}
			finally {
				running = false;
			}
		}

		public void undo() {
			running = true;
			try {
				super.undo();
			}
			finally {
				running = false;
			}
		}

		public void redo() {
			running = true;
			try {
				super.redo();
			}
			finally {
				running = false;
			}
		}
	};
	private Set changedResources = new LinkedHashSet();
	private boolean dirty = false;

	/**
	 * @param fileToResourceMap not used
	 */
	public EditModelClient(IEditorPart editor, IFile input, IEditModelListener listener, Map fileToResourceMap) {
		this.listener = listener;
		editModel = getSharedResourceSet(input);
		editModel.addClient(this);
		commandStack.addCommandStackListener(new CommandStackListener() {
			public void commandStackChanged(EventObject event) {
				if (dirty != commandStack.isDirty()) {
					dirty = commandStack.isDirty();
					EditModelClient.this.listener.modelDirtyStateChanged(editModel.getResourceInfo(editModel.getPrimaryFile()));
				}
			}
		});
		commandStack.addCommandStackEventListener(new CommandStackEventListener() {
			public void stackChanged(CommandStackEvent event) {
				if (event.isPostChangeEvent()) {
					addResources(event.getCommand());
				}
			}
		});
	}

	private void addResources(Command command) {
		if (command instanceof AbstractEditModelCommand) {
			Resource[] resources = ((AbstractEditModelCommand) command).getResources();
			for (int i = 0; i < resources.length; i++) {
				if (resources[i] != null) {
					changedResources.add(resources[i]);
				}
			}
		}
		else if (command instanceof CompoundCommand) {
			for (Iterator i = ((CompoundCommand) command).getCommands().iterator(); i.hasNext();) {
				addResources((Command) i.next());
			}
		}
	}

	/**
	 * @return the shared edit model of the file
	 */
	protected EditModel getSharedResourceSet(IFile file) {
		return EditModel.getEditModel(file);
	}

	public EditModel getEditModel() {
		return editModel;
	}

	public CommandStack getCommandStack() {
		return commandStack;
	}

	/**
	 * Saves the primary resource and every resource that the commands changed, and marks the
	 * save location of the command stack.
	 */
	public void saveAll(IProgressMonitor monitor) {
		IFile primaryFile = editModel.getPrimaryFile();
		Resource primary = editModel.getResourceSet().getResource(
			URI.createPlatformResourceURI(primaryFile.getFullPath().toString(), true), false);
		if (primary != null) {
			changedResources.add(primary);
		}
		editModel.saving = true;
		try {
			for (Iterator i = changedResources.iterator(); i.hasNext();) {
				Resource resource = (Resource) i.next();
				if (resource.isLoaded() && resource.getResourceSet() == editModel.getResourceSet()) {
					resource.save(null);
				}
			}
		}
		catch (IOException e) {
			throw new RuntimeException(e);
		}
		finally {
			editModel.saving = false;
		}
		editModel.getResourceInfo(primaryFile).savedStamp = primaryFile.getModificationStamp();
		changedResources.clear();
		commandStack.markSaveLocation();
	}

	/**
	 * Stops using the edit model.
	 */
	public void dispose() {
		editModel.removeClient(this);
		commandStack.dispose();
		editModel.release();
	}
}
