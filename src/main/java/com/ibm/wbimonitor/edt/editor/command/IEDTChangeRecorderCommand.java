package com.ibm.wbimonitor.edt.editor.command;

import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Command superclass for model manipulation commands using change recorder to implement
 * undo/redo.
 * 
 * <p>There must be one or more EObjects which will be the roots of the ChangeRecorder.
 * They should be passed to the command when it is created; the method
 * {@link #getRootModelObjects()} returns a list of these objects.
 * <p>Clients should purely override {@link #executeRecording()}, and implement all the model
 * changes necessary for the command in this method.
 * 
 */
public abstract class IEDTChangeRecorderCommand extends AbstractEditModelCommand {
	
	
	private static final String copyright = new StringBuffer("Licensed Material - Property of Example Corp. ")
	.append(" 5724-I66")
	.append(" (C) Copyright Example Corporation ")
	.append("2005, 2006")
	.append(" - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
	.append("restricted by GSA ADP Schedule Contract with Example Corp.")
	.toString();

	private List modelObjects;
	private ChangeDescription changeDescription;
	
	/**
	 * Construct the command with a single model object
	 * @param label 
	 * @param object 
	 */
	public IEDTChangeRecorderCommand(String label, EObject object) {
		super(label);
		modelObjects = new ArrayList(1);
		modelObjects.add(object);
	}

	
	
	/**
	 * Construct the command with a list of model objects
	 * @param label 
	 * @param modelObjects 
	 */
	public IEDTChangeRecorderCommand(String label, List modelObjects) {
		super(label);
		this.modelObjects = modelObjects;
	}

	/**
	 * Return the list of model objects this command modifies.
	 * 
	 * @return A list of the roots of the model to be modified
	 */
	protected List getRootModelObjects() {
		return modelObjects;
	}

	/**
	 * Return one of the model objects this command modifies.
	 * 
	 * @return The first of the roots of the model to be modified, or null if none
	 */
	protected EObject getRootModelObject() {
		return getRootModelObjects().isEmpty() ? null : (EObject) getRootModelObjects().get(0);
	}

	/**
	 * Return the array of resources that this command modifies
	 * 
	 * @return the distinct resources of the root model objects
	 */
	public Resource[] getResources() {
		ArrayList resources = new ArrayList();
		for (Iterator i = this.getRootModelObjects().iterator(); i.hasNext();) {
			// An object not attached to any resource contributes null. Each resource, including
			// null, is added only once.
			Resource r = ((EObject)i.next()).eResource();
			if(!resources.contains(r)) {
				resources.add(r);
			}
		}
		Resource[] array = new Resource[resources.size()];
		resources.toArray(array);
		return array;
	}

	/**
	 * Execute method, which creates a ChangeRecorder and then delegates the actual execution to executeRecording
	 * Clients should override executeRecording instead of execute
	 */
	public final void execute() {
		// The model changes are made and recorded before execute returns, so undo and redo can
		// follow at once.
		new Runnable() {
			public void run() {
				ChangeRecorder recorder = new ChangeRecorder() {
					// The GUI notifications of ModelUtils.sentNotification are touches, not changes.
					public void notifyChanged(Notification notification) {
						if (!notification.isTouch())
							super.notifyChanged(notification);
					}
				};
		
				// Only changes within the containment trees under these root objects are captured.
				recorder.beginRecording(modelObjects);
				
				// Subclasses should implement the actual command in this method
				executeRecording();
				
				// endRecording must follow executeRecording so every change made there is in the
				// description. Dispose then detaches the recorder from the model.
				changeDescription = recorder.endRecording();
				
				recordingComplete();
				
				recorder.dispose();
			}
		}.run();
		
	}
	
	/**
	 * Perform the undo operation
	 */
	public final void undo() {
		if(changeDescription != null) {
			// applyAndReverse restores the recorded state and flips the description to hold the
			// opposite changes. That is why redo can call the same method again.
			changeDescription.applyAndReverse();
			recordingUndone();
		}
	}
	
	/**
	 * Perform the redo operation 
	 * (just re-apply the recorded changes)
	 */	
	public final void redo() {
		if(changeDescription != null) {
			changeDescription.applyAndReverse();
			recordingComplete();
		}
	}
	
	/**
	 * Hook called after the changes have been recorded or re-applied
	 */
	protected void recordingComplete(){
		
	}
	
	/**
	 * Hook called after the recorded changes have been undone
	 */
	protected void recordingUndone(){
		
	}
	
	/**
	 * Actually modify the model here 
	 */
	abstract protected void executeRecording();
}
