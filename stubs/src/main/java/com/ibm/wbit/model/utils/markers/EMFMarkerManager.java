/*
 * Stand-in for the vendor model utilities' EMFMarkerManager: links workspace markers to the EMF
 * objects they are about, and tells those objects when their markers change.
 */
package com.ibm.wbit.model.utils.markers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.NotificationImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.widgets.Display;

/**
 * A marker names its object by the object's URI fragment and, optionally, a feature name. When
 * the markers of an object in a resource that this class has handled change, the object gets a
 * notification whose feature ID for this class is {@link #MARKER_NOTIFICATION_FEATURE_ID}.
 */
public class EMFMarkerManager {

	public static final String URI_FRAGMENT_ATTRIBUTE = "com.ibm.wbit.model.utils.markers.uriFragment"; //$NON-NLS-1$
	public static final String FEATURE_ATTRIBUTE = "com.ibm.wbit.model.utils.markers.feature"; //$NON-NLS-1$
	public static final int MARKER_NOTIFICATION_FEATURE_ID = 9198327;

	/** The resources whose objects are told of marker changes */
	private static Map resources = new WeakHashMap();

	static {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(new IResourceChangeListener() {
			public void resourceChanged(IResourceChangeEvent event) {
				IMarkerDelta[] deltas = event.findMarkerDeltas(null, true);
				final List objects = new ArrayList();
				synchronized (resources) {
					for (int i = 0; i < deltas.length; i++) {
						for (Iterator r = resources.keySet().iterator(); r.hasNext();) {
							Resource resource = (Resource) r.next();
							if (resource.isLoaded() && deltas[i].getResource().equals(getFile(resource))) {
								addObject(objects, resource, (String) deltas[i].getAttribute(URI_FRAGMENT_ATTRIBUTE));
								if (deltas[i].getMarker().exists()) {
									addObject(objects, resource, getEMFURIFragment(deltas[i].getMarker()));
								}
							}
						}
					}
				}
				if (!objects.isEmpty()) {
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							for (Iterator i = objects.iterator(); i.hasNext();) {
								notifyMarkersChanged((EObject) i.next());
							}
						}
					});
				}
			}
		}, IResourceChangeEvent.POST_CHANGE);
	}

	private static void addObject(List objects, Resource resource, String fragment) {
		EObject eObject = fragment != null ? resource.getEObject(fragment) : null;
		if (eObject != null && !objects.contains(eObject)) {
			objects.add(eObject);
		}
	}

	private static void notifyMarkersChanged(final EObject eObject) {
		if (eObject.eDeliver()) {
			eObject.eNotify(new NotificationImpl(Notification.SET, null, null) {
				public Object getNotifier() {
					return eObject;
				}

				public int getFeatureID(Class expectedClass) {
					return MARKER_NOTIFICATION_FEATURE_ID;
				}
			});
		}
	}

	private static IFile getFile(Resource resource) {
		String path = resource.getURI().toPlatformString(true);
		return path != null ? ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(path)) : null;
	}

	private static void watch(Resource resource) {
		synchronized (resources) {
			resources.put(resource, Boolean.TRUE);
		}
	}

	/**
	 * Links the marker to the object and, when given, its feature.
	 */
	public static void setEMFAttribute(IMarker marker, EObject eObject, EStructuralFeature feature) throws CoreException {
		Resource resource = eObject.eResource();
		watch(resource);
		marker.setAttribute(URI_FRAGMENT_ATTRIBUTE, resource.getURIFragment(eObject));
		if (feature != null) {
			marker.setAttribute(FEATURE_ATTRIBUTE, feature.getName());
		}
	}

	/**
	 * @return the URI fragment of the marker's object, or null
	 */
	public static String getEMFURIFragment(IMarker marker) {
		return marker.getAttribute(URI_FRAGMENT_ATTRIBUTE, null);
	}

	/**
	 * @return the marker's object in the resource, or null
	 */
	public static EObject getEMFObject(IMarker marker, Resource resource) {
		String fragment = getEMFURIFragment(marker);
		return fragment != null ? resource.getEObject(fragment) : null;
	}

	/**
	 * @return the markers (IMarker) of the object's file that are linked to the object
	 */
	public static List getMarkers(EObject eObject) {
		List markers = new ArrayList();
		Resource resource = eObject.eResource();
		IFile file = resource != null ? getFile(resource) : null;
		if (file == null || !file.exists()) {
			return markers;
		}
		watch(resource);
		String fragment = resource.getURIFragment(eObject);
		try {
			IMarker[] all = file.findMarkers(null, true, IResource.DEPTH_ZERO);
			for (int i = 0; i < all.length; i++) {
				if (fragment.equals(getEMFURIFragment(all[i]))) {
					markers.add(all[i]);
				}
			}
		}
		catch (CoreException e) {
			// no markers can be read
		}
		return markers;
	}
}
