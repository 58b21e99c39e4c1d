/*
 * Stand-in for the vendor visual editor framework's ChangeRecorderCommand: a command whose model
 * changes are recorded with EMF's ChangeRecorder, so that undo and redo replay them.
 */
package com.ibm.wbit.visual.editor.common;

import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import java.util.Collections;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Records the changes that {@link #executeRecording()} makes in the tree under the root object,
 * and those that the model's listeners make in response; undo and redo apply the recorded changes
 * in reverse, synchronously.
 */
public abstract class ChangeRecorderCommand extends AbstractEditModelCommand {

	private EObject root;
	private Resource resource;
	private ChangeDescription changeDescription;

	public ChangeRecorderCommand(String label, EObject root) {
		super(label);
		this.root = root;
	}

	public void execute() {
		resource = root.eResource();
		ChangeRecorder recorder = new ChangeRecorder() {
			// The recorder hears each change before the model's other listeners react to it, so
			// the changes that they make in turn are recorded after their cause.
			protected void addAdapter(Notifier notifier) {
				if (notifier != getChangeDescription() && !notifier.eAdapters().contains(this)) {
					notifier.eAdapters().add(0, this);
				}
			}

			// A touch, such as a GUI notification that changes nothing, is no change to record.
			public void notifyChanged(Notification notification) {
				if (!notification.isTouch()) {
					super.notifyChanged(notification);
				}
			}
		};
		recorder.beginRecording(Collections.singleton(root));
		try {
			executeRecording();
		}
		finally {
			changeDescription = recorder.endRecording();
			recorder.dispose();
		}
	}

	public void undo() {
		changeDescription.applyAndReverse();
	}

	public void redo() {
		changeDescription.applyAndReverse();
	}

	/**
	 * @return the resource of the root object
	 */
	public Resource[] getResources() {
		return new Resource[] { resource != null ? resource : root.eResource() };
	}

	/**
	 * Changes the model; the changes are recorded.
	 */
	protected abstract void executeRecording();
}
