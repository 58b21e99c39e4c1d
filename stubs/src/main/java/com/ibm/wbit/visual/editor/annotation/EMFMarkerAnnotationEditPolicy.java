/*
 * Stand-in for the vendor visual editor framework's EMFMarkerAnnotationEditPolicy: shows the
 * problem markers of a model object as the annotation of its edit part.
 */
package com.ibm.wbit.visual.editor.annotation;

import com.ibm.wbit.model.utils.markers.EMFMarkerManager;
import com.ibm.wbit.visual.utils.markers.IModelMarkerContentProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Shows the most severe marker of the source object (of the source feature, when one is given)
 * in the nearest {@link AnnotatedContainerEditPart} around the host, and follows the marker
 * changes that {@link EMFMarkerManager} reports. The text and image come from the
 * {@link IModelMarkerContentProvider} registered for the marker's type with the extension point
 * <code>ide.framework.stubs.markerContentProviders</code>, else from the marker's message and
 * severity.
 */
public class EMFMarkerAnnotationEditPolicy extends AbstractEditPolicy {

	private static final String CONTENT_PROVIDERS = "ide.framework.stubs.markerContentProviders"; //$NON-NLS-1$

	/** The content providers by marker type */
	private static Map contentProviders;

	private SingleAnnotationSource source;
	private boolean eContentPolicy = true;

	private Adapter markerListener = new AdapterImpl() {
		public void notifyChanged(Notification notification) {
			if (notification.getFeatureID(EMFMarkerManager.class) == EMFMarkerManager.MARKER_NOTIFICATION_FEATURE_ID
				&& getHost().isActive()) {
				refreshAnnotation();
			}
		}
	};

	public EMFMarkerAnnotationEditPolicy(SingleAnnotationSource source) {
		this.source = source;
	}

	/**
	 * Sets whether the markers of the objects contained in the source object are shown too.
	 */
	public void setEContentPolicy(boolean eContentPolicy) {
		this.eContentPolicy = eContentPolicy;
	}

	public void activate() {
		super.activate();
		source.getEObject().eAdapters().add(markerListener);
		if (eContentPolicy) {
			for (Iterator i = source.getEObject().eAllContents(); i.hasNext();) {
				((EObject) i.next()).eAdapters().add(markerListener);
			}
		}
		refreshAnnotation();
	}

	public void deactivate() {
		source.getEObject().eAdapters().remove(markerListener);
		if (eContentPolicy) {
			for (Iterator i = source.getEObject().eAllContents(); i.hasNext();) {
				((EObject) i.next()).eAdapters().remove(markerListener);
			}
		}
		super.deactivate();
	}

	/**
	 * Shows the most severe marker of the source, or none.
	 */
	protected void refreshAnnotation() {
		AnnotatedContainerEditPart container = null;
		for (EditPart part = getHost().getParent(); part != null && container == null; part = part.getParent()) {
			if (part instanceof AnnotatedContainerEditPart) {
				container = (AnnotatedContainerEditPart) part;
			}
		}
		if (container == null) {
			return;
		}
		List markers = new ArrayList(EMFMarkerManager.getMarkers(source.getEObject()));
		if (eContentPolicy) {
			for (Iterator i = source.getEObject().eAllContents(); i.hasNext();) {
				markers.addAll(EMFMarkerManager.getMarkers((EObject) i.next()));
			}
		}
		IMarker shown = null;
		for (Iterator i = markers.iterator(); i.hasNext();) {
			IMarker marker = (IMarker) i.next();
			if (!marker.exists() || source.getFeature() != null
				&& !source.getFeature().getName().equals(marker.getAttribute(EMFMarkerManager.FEATURE_ATTRIBUTE, null))) {
				continue;
			}
			if (shown == null || marker.getAttribute(IMarker.SEVERITY, -1) > shown.getAttribute(IMarker.SEVERITY, -1)) {
				shown = marker;
			}
		}
		if (shown == null) {
			container.setAnnotation(null, null);
			return;
		}
		IModelMarkerContentProvider provider = null;
		try {
			provider = (IModelMarkerContentProvider) getContentProviders().get(shown.getType());
		}
		catch (CoreException e) {
			// the marker is gone: shown without a provider
		}
		String text = provider != null ? provider.getText(shown) : shown.getAttribute(IMarker.MESSAGE, null);
		Image image = provider != null ? provider.getImage(shown) : null;
		if (image == null) {
			int severity = shown.getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
			image = PlatformUI.getWorkbench().getSharedImages().getImage(
				severity == IMarker.SEVERITY_ERROR ? ISharedImages.IMG_OBJS_ERROR_TSK
					: severity == IMarker.SEVERITY_WARNING ? ISharedImages.IMG_OBJS_WARN_TSK : ISharedImages.IMG_OBJS_INFO_TSK);
		}
		container.setAnnotation(image, text);
	}

	/**
	 * @return the registered content providers by marker type, read once
	 */
	private static synchronized Map getContentProviders() {
		if (contentProviders == null) {
			contentProviders = new HashMap();
			IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(CONTENT_PROVIDERS);
			for (int i = 0; i < elements.length; i++) {
				try {
					contentProviders.put(elements[i].getAttribute("markerType"), //$NON-NLS-1$
						elements[i].createExecutableExtension("class")); //$NON-NLS-1$
				}
				catch (CoreException e) {
					Platform.getLog(EMFMarkerAnnotationEditPolicy.class).log(e.getStatus());
				}
			}
		}
		return contentProviders;
	}
}
