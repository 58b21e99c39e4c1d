/*
 * Stand-in for the vendor visual editor framework's EMFEditPart: a GEF edit part for an EMF
 * object, which listens to the object and is found from it.
 */
package com.ibm.wbit.visual.editor.common;

import com.ibm.wbit.model.utils.markers.EMFMarkerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * An edit part whose {@link #getEObject()} it listens to while active. Changes of that object go
 * to {@link #featureChangeAffectsChildren(Notification)} and
 * {@link #featureChangeAffectsVisuals(Notification)}; while active the part is registered with
 * the object, so {@link #getEditParts(EObject)} finds it.
 */
public abstract class EMFEditPart extends AbstractGraphicalEditPart {

	/**
	 * The adapter on an EObject that lists its active EMF edit parts.
	 */
	private static class EditPartRegistry extends AdapterImpl {
		List editParts = new ArrayList(1);

		public boolean isAdapterForType(Object type) {
			return type == EditPartRegistry.class;
		}
	}

	private Adapter listener = new AdapterImpl() {
		public void notifyChanged(Notification notification) {
			handleNotifyChanged(notification);
		}
	};

	private EObject listenedTo;

	/**
	 * @return the active EMF edit parts of the object; empty if none
	 */
	public static List getEditParts(EObject eObject) {
		EditPartRegistry registry = eObject == null ? null
			: (EditPartRegistry) EcoreUtil.getExistingAdapter(eObject, EditPartRegistry.class);
		return registry == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(registry.editParts);
	}

	/**
	 * @return the EMF object of this part: the model, if it is one
	 */
	public EObject getEObject() {
		return getModel() instanceof EObject ? (EObject) getModel() : null;
	}

	public void activate() {
		if (isActive()) {
			return;
		}
		super.activate();
		listenedTo = getEObject();
		if (listenedTo != null) {
			listenedTo.eAdapters().add(listener);
			EditPartRegistry registry =
				(EditPartRegistry) EcoreUtil.getExistingAdapter(listenedTo, EditPartRegistry.class);
			if (registry == null) {
				registry = new EditPartRegistry();
				listenedTo.eAdapters().add(registry);
			}
			registry.editParts.add(this);
		}
	}

	public void deactivate() {
		if (!isActive()) {
			return;
		}
		if (listenedTo != null) {
			listenedTo.eAdapters().remove(listener);
			EditPartRegistry registry =
				(EditPartRegistry) EcoreUtil.getExistingAdapter(listenedTo, EditPartRegistry.class);
			if (registry != null) {
				registry.editParts.remove(this);
				if (registry.editParts.isEmpty()) {
					listenedTo.eAdapters().remove(registry);
				}
			}
			listenedTo = null;
		}
		super.deactivate();
	}

	/**
	 * Refreshes the children and the visuals as the hooks ask for a change of the object. Nothing
	 * is done while inactive, once the viewer's control is disposed, or for marker notifications.
	 */
	protected void handleNotifyChanged(Notification notification) {
		if (!isActive() || getViewer() == null || getViewer().getControl() == null
			|| getViewer().getControl().isDisposed()) {
			return;
		}
		if (notification.getFeatureID(EMFMarkerManager.class) == 9198327) {
			return;
		}
		switch (notification.getEventType()) {
			case Notification.SET:
			case Notification.UNSET:
			case Notification.ADD:
			case Notification.REMOVE:
			case Notification.ADD_MANY:
			case Notification.REMOVE_MANY:
			case Notification.MOVE:
				if (featureChangeAffectsChildren(notification)) {
					refreshChildren();
				}
				if (featureChangeAffectsVisuals(notification)) {
					refreshVisuals();
				}
				break;
		}
	}

	/**
	 * @return whether the change of the object changes this part's children; false here
	 */
	protected boolean featureChangeAffectsChildren(Notification notification) {
		return false;
	}

	/**
	 * @return whether the change of the object changes this part's figure; false here
	 */
	protected boolean featureChangeAffectsVisuals(Notification notification) {
		return false;
	}

	protected void createEditPolicies() {
	}

	/**
	 * Adapts to EObject with {@link #getEObject()}.
	 */
	public Object getAdapter(Class key) {
		if (key == EObject.class) {
			return getEObject();
		}
		return super.getAdapter(key);
	}
}
