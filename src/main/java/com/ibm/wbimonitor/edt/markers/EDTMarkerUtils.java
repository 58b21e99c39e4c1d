package com.ibm.wbimonitor.edt.markers;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;
import com.ibm.wbit.model.utils.markers.EMFMarkerManager;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Utility class for marker processing.
 * 
 */
public class EDTMarkerUtils
{
   private static final String    copyright     = "Licensed Material - Property of Example Corporation  5724-I66 (C) Copyright Example Corporation 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
                                                        .intern();

   private static Logger          logger        = new Logger(
                                                      com.ibm.wbimonitor.edt.markers.EDTMarkerUtils.class);

   /**
    * This is the ID of a problem marker.
    */
   public static String           EDT_PROBLEM_MARKER_ID = EDTPlugin.PLUGIN_ID
                                                              + ".problemMarker";

   /**
    * This is the default priority of a problem marker.
    */
   public static int              EDT_PROBLEM_MARKER_PRIORITY                = 20;

   /**
    * This is the ID of an incremental problem marker.
    */
   public static String           EDT_INCREMENTAL_PROBLEM_MARKER_ID          = EDTPlugin.PLUGIN_ID
                                                                                  + ".incrementalProblemMarker";

   /**
    * This is the default priority of an incremental problem marker.
    */
   public static int              EDT_INCREMENTAL_PROBLEM_MARKER_PRIORITY    = 30;

   /**
    * This is the ID of the validation code attribute of a problem marker.
    * 
    */
   public static String           EDT_PROBLEM_MARKER_VALIDATIONCODE          = "validationCode";

   /**
    * This is the ID of the feature attribute of a problem marker.
    * 
    */
   public static String           EDT_PROBLEM_MARKER_FEATURE                 = "feature";

   /**
    * This is the severity value for none.
    */
   public static int              SEVERITY_NONE                              = -1;

   /**
    * Creates a problem marker.
    * 
    */
   public static void createProblemMarker(final String markerType,
         final IFile correspondingBusinessObjectFile, final EObject eObject,
         final EStructuralFeature feature, final int severity,
         final String message, final String validationCode, final int priority)
   {
      // With no file or object, no marker is created and the caller is not told.
      if (correspondingBusinessObjectFile == null || eObject == null)
      {
         return;
      }
      try
      {
         // marker creation run
         IWorkspaceRunnable markerRunnable = new IWorkspaceRunnable()
         {
            // Running inside a workspace runnable batches the marker creation and all its
            // attribute changes into one resource change notification.
            public void run(IProgressMonitor monitor) throws CoreException
            {
               // create Marker and set attributes.
               IMarker marker = correspondingBusinessObjectFile
                     .createMarker(markerType);
               Map<String, Object> attributes = new TreeMap<String, Object>();
               attributes.put(IMarker.SEVERITY, new Integer(severity));

               attributes.put(IMarker.MESSAGE, message);
               attributes.put(EDT_PROBLEM_MARKER_VALIDATIONCODE,
                     validationCode);
               attributes.put("org.eclipse.ui.editorID", EDTEditor.EDITOR_ID);
               attributes.put("com.ibm.wbit.visual.utils.uiModelMarker.priority", new Integer(priority));
               attributes.put(EDT_PROBLEM_MARKER_FEATURE, EcoreUtil.getURI(feature).toString());
               marker.setAttributes(attributes);
               // This call must come after setAttributes, because setAttributes(Map) replaces the
               // marker's whole attribute set and would discard the object link set here. Both
               // deleteMarkers(IFile, EObject, String, boolean) and
               // convertExistingIncrementalMarker find markers through that link.
               EMFMarkerManager.setEMFAttribute(marker, eObject, feature);
            }
         };
         // execute the Marker creation Runnable.
         ResourcesPlugin.getWorkspace().run(markerRunnable, null);
      }
      catch (Exception e)
      {
         // Failures are only printed and never reach the caller, so a marker may silently not
         // exist.
         e.printStackTrace();
      }
   }

   /**
    * Creates a problem marker for an object.
    * 
    */
   public static void createProblemMarker(
         final IFile correspondingBusinessObjectFile, final EObject eObject,
         final EStructuralFeature feature, final int severity,
         final String message, final String validationCode)
   {
      if (correspondingBusinessObjectFile == null || eObject == null)
      {
         return;
      }

      createProblemMarker(EDT_PROBLEM_MARKER_ID,
            correspondingBusinessObjectFile, eObject, feature, severity,
            message, validationCode, EDT_PROBLEM_MARKER_PRIORITY);
   }

   /**
    * Creates an incremental problem marker for an object.
    * 
    * 
    */
   public static void createIncrementalProblemMarker(
         final IFile correspondingBusinessObjectFile, final EObject eObject,
         final EStructuralFeature feature, final int severity,
         final String message, final String validationCode)
   {
      if (correspondingBusinessObjectFile == null || eObject == null)
      {
         return;
      }

      // Incremental markers go through convertExistingIncrementalMarker, so repeated validation
      // updates one marker instead of stacking copies.
      convertExistingIncrementalMarker(EDT_INCREMENTAL_PROBLEM_MARKER_ID,
            correspondingBusinessObjectFile, eObject, feature, severity,
            message, validationCode, EDT_INCREMENTAL_PROBLEM_MARKER_PRIORITY);
   }

   /**
    * Returns the validation code that this marker was created for.
    * 
    * 
    */
   public static String getValidationCode(IMarker marker)
   {
      // Reading an attribute of a deleted marker throws, so missing markers yield null instead.
      marker = ensureMarker(marker);
      if (marker == null)
      {
         return null;
      }
      try
      {
         // A missing attribute yields null. A non-String value makes the cast fail, and the catch
         // below then returns null.
         return (String) marker
               .getAttribute(EDT_PROBLEM_MARKER_VALIDATIONCODE);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
      return null;
   }

   /**
    * Ensures the marker exists.
    * 
    */
   protected static IMarker ensureMarker(IMarker marker)
   {
      // If anything happens such that this marker no
      // longer exists, just exit
      if ((marker == null) || (!marker.exists()))
      {
         // The marker may be null here, in which case the message reads "Marker null".
         logger.debug("Marker " + marker + " doesn't exist.");
         return null;
      }
      return marker;
   }

   /**
    * Deletes the markers for the given file, object and validation code. If
    * incremental only is true, only markers created with the incremental
    * validation identifier are considered, and their severity is set to none
    * instead of deleting them.
    * 
    */
   public static void deleteMarkers(final IFile file,
         final EObject eObject, final String validationCode,
         final boolean incrementalOnly)
   {
      if (eObject == null)
      {
         return;
      }
      if (validationCode == null)
      {
         return;
      }
      final Resource resource = eObject.eResource();
      // Without a resource there is no URI fragment to match markers against, so nothing is done.
      if (resource == null)
      {
         return;
      }

      // The URI fragment of this object within its resource
      final String thisUriFrag = resource.getURIFragment(eObject);

      IWorkspaceRunnable runnable = new IWorkspaceRunnable()
      {
         public void run(IProgressMonitor monitor) throws CoreException
         {
            // Get the edt markers.
            IMarker[] markers = getEDTMarkers(file, incrementalOnly);
            logger.debug("deleteMarkers markers found = " + markers.length);
            // Find the markers whose validation code matches the given
            // validation code.
            for (int i = 0; i < markers.length; i++)
            {
               IMarker marker = markers[i];
               String markerValidationCode = getValidationCode(marker);
               logger.debug("markers thatVCode = " + markerValidationCode);
               // Calling equals on the given code handles a null code read from the marker.
               if (validationCode.equals(markerValidationCode))
               {
                  // Check to see if this root object is involved in the error
                  String uriFrag = EMFMarkerManager.getEMFURIFragment(marker);
                  // Only markers linked to this exact object are touched. Markers with the same
                  // code on other objects in the resource stay as they are.
                  if (thisUriFrag == null || !thisUriFrag.equals(uriFrag))
                  {
                     continue;
                  }
                  // Incremental markers are not deleted here. They stay on the file with severity
                  // SEVERITY_NONE, so convertExistingIncrementalMarker can later find and reuse
                  // them.
                  if (incrementalOnly)
                  {
                     marker.setAttribute(IMarker.SEVERITY,
                           SEVERITY_NONE);
                  }
                  else
                  {
                     logger.debug("delete marker for " + file + ", uri = " + thisUriFrag);
                     marker.delete();
                  }
               }
            }
         }
      };

      try
      {
         ResourcesPlugin.getWorkspace().run(runnable, null);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   /**
    * Deletes all markers with the given validation code from the given resource
    * file.
    * 
    */
   public static void deleteMarkers(final IFile file, final String validationCode)
   {
      try
      {
         IWorkspaceRunnable runnable = new IWorkspaceRunnable()
         {
            public void run(IProgressMonitor monitor) throws CoreException
            {
               IMarker[] markers = getAllEDTMarkers(file);
               // Find the markers whose validation code matches the given
               // validation code.
               for (int i = 0; i < markers.length; i++)
               {
                  // If validation code is null, then we delete all.
                  if (validationCode != null)
                  {
                     // A null validation code deletes every problem and incremental marker on the
                     // file.
                     String thatVCode = getValidationCode(markers[i]);
                     if (validationCode.equals(thatVCode))
                     {
                        markers[i].delete();
                     }
                  }
                  else
                  {
                     markers[i].delete();
                  }
               }
            }
         };

         ResourcesPlugin.getWorkspace().run(runnable, null);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   /**
    * Updates the existing marker of the given type and validation code on the
    * object with the given severity, message, feature and priority, deleting
    * any duplicates, or creates one if none exists.
    * 
    */
   public static void convertExistingIncrementalMarker(final String markerType,
         final IFile correspondingBusinessObjectFile, final EObject eObject,
         final EStructuralFeature feature, final int severity,
         final String message, final String validationCode, final int priority)
   {
      IWorkspaceRunnable runnable = new IWorkspaceRunnable()
      {
         public void run(IProgressMonitor monitor) throws CoreException
         {
            // Delete any previous markers of this type for the
            // incremental validator.
            List markers = EMFMarkerManager.getMarkers(eObject);
            // At most one marker of the given type and validation code is kept on the object. The
            // first match is updated in place and every later match is deleted.
            boolean foundFirst = false;
            for (int i = 0; i < markers.size(); i++)
            {
               IMarker marker = (IMarker) markers.get(i);
               // The list from EMFMarkerManager may hold markers that no longer exist. Those are
               // skipped.
               marker = ensureMarker(marker);
               if (marker != null)
               {
                  String thisType = marker.getType();
                  String thatVCode = getValidationCode(marker);
                  // A null validation code never matches here, so a call with a null code always
                  // creates a new marker.
                  if ((thisType != null) && (thisType.equals(markerType))
                        && (thatVCode != null) && (thatVCode.equals(validationCode)))
                  {
                     // Delete all but the first.
                     if (foundFirst)
                     {
                        marker.delete();
                     }
                     else
                     {
                        Map<String, Object> attributes = new TreeMap<String, Object>();
                        attributes.put(IMarker.SEVERITY, new Integer(severity));

                        attributes.put(IMarker.MESSAGE, message);
                        attributes
                              .put(EDT_PROBLEM_MARKER_VALIDATIONCODE, validationCode);
                        attributes.put("org.eclipse.ui.editorID", EDTEditor.EDITOR_ID);
                        attributes.put("com.ibm.wbit.visual.utils.uiModelMarker.priority", new Integer(priority));
                        attributes.put(EDT_PROBLEM_MARKER_FEATURE, EcoreUtil.getURI(feature).toString());
                        marker.setAttributes(attributes);
                        // setAttributes(Map) replaced the object link too, so it is set again.
                        EMFMarkerManager.setEMFAttribute(marker, eObject, feature);
                     }
                     foundFirst = true;
                  }
               }
            }
            // If we didn't find one, then create it.
            if (!foundFirst)
            {
               // This starts a workspace run nested inside this one. Nested runs are allowed and
               // join the outer batch.
               createProblemMarker(markerType, correspondingBusinessObjectFile,
                  eObject, feature, severity, message, validationCode, priority);
            }
         }
      };

      try
      {
         ResourcesPlugin.getWorkspace().run(runnable, null);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   /**
    * Removes all edt markers from the resource.
    * 
    */
   public static void deleteMarkers(final IFile file)
   {
      // A null validation code means every problem and incremental marker is removed.
      deleteMarkers(file, (String) null);
   }

   /**
    * Returns all the problem markers and incremental problem markers of the
    * file.
    * 
    * 
    */
   public static IMarker[] getAllEDTMarkers(IFile file)
   {
      // The result is never null. With no markers of either type it is an empty array.
      IMarker[] markers = new IMarker[0];
      IMarker[] problemMarkers = getEDTMarkers(file, EDT_PROBLEM_MARKER_ID);
      IMarker[] incrementalMarkers = getEDTMarkers(file, EDT_INCREMENTAL_PROBLEM_MARKER_ID);
      // Problem markers come first, then incremental ones. For example, 3 problem and 2
      // incremental markers give an array of 5, with the incremental ones at indices 3 and 4.
      if (problemMarkers != null && incrementalMarkers != null && problemMarkers.length > 0 &&
            incrementalMarkers.length > 0)
      {
         markers = new IMarker[problemMarkers.length + incrementalMarkers.length];
         System.arraycopy(problemMarkers, 0, markers, 0, problemMarkers.length);
         System.arraycopy(incrementalMarkers, 0, markers, problemMarkers.length, incrementalMarkers.length);
      }
      else if (problemMarkers != null && problemMarkers.length > 0)
      {
         // With only one kind present, the array from findMarkers is returned directly.
         markers = problemMarkers;
      }
      else if (incrementalMarkers != null && incrementalMarkers.length > 0)
      {
         markers = incrementalMarkers;
      }
      return markers;
   }
   
   
   /**
    * Returns the incremental problem markers of the file if incrementalOnly is
    * true, otherwise all the edt markers.
    * 
    */
   public static IMarker[] getEDTMarkers(IFile file, boolean incrementalOnly)
   {
      if (incrementalOnly)
      {
         return getEDTMarkers(file, EDT_INCREMENTAL_PROBLEM_MARKER_ID);
      }
      return getAllEDTMarkers(file);
   }

   /**
    * Returns all the markers of the given type on the file.
    * 
    */
   public static IMarker[] getEDTMarkers(IFile file, String markerID)
   {
      IMarker[] markers = new IMarker[0];
      try
      {
         // Subtypes of the marker type are included. On a file, infinite depth covers only the
         // file itself.
         markers = file.findMarkers(markerID, true, IResource.DEPTH_INFINITE);
      }
      catch (CoreException ex)
      {
         // On failure the empty array is returned, so callers can loop without a null check.
         ex.printStackTrace();
      }
      return markers;
   }

   /**
    * Replaces the incremental markers of the file with copies of its problem
    * markers, if incremental validation is enabled.
    *  
    */
   public static void cloneIncrementalProblemMarkers(final IFile file)
   {
      // With incremental validation turned off in the preferences, the file's markers are left
      // unchanged.
      if (EDTPlugin.getDefault().getPreferenceStore().getBoolean(EDTPreferencePageUtil.PREF_ENABLE_INCREMENTAL_VALIDATION))
      {
         try
         {
            IWorkspaceRunnable runnable = new IWorkspaceRunnable()
            {
               public void run(IProgressMonitor monitor) throws CoreException
               {
                  // Delete all incremental markers
                  IMarker[] markers = getEDTMarkers(file, EDT_INCREMENTAL_PROBLEM_MARKER_ID);
                  for (int i = 0; i < markers.length; i++)
                  {
                     markers[i].delete();
                  }
                  
                  // Create an incremental marker for each problem marker.
                  markers = getEDTMarkers(file, EDT_PROBLEM_MARKER_ID);
                  for (int i = 0; i < markers.length; i++)
                  {
                     IMarker marker = ensureMarker(markers[i]);
                     System.out.println("Marker = "+marker);
                     if (marker != null)
                     {
                        // The copied map carries every attribute of the problem marker, including
                        // severity, message, validation code, feature and object link. Only the
                        // priority is replaced.
                        Map attributes = marker.getAttributes();
                        IMarker newMarker = file.createMarker(EDT_INCREMENTAL_PROBLEM_MARKER_ID);
                        // 30 replaces the problem marker's priority of 20.
                        attributes.put("com.ibm.wbit.visual.utils.uiModelMarker.priority",
                           new Integer(EDT_INCREMENTAL_PROBLEM_MARKER_PRIORITY));
                        newMarker.setAttributes(attributes);
                     }
                  }
               }
            };

            ResourcesPlugin.getWorkspace().run(runnable, null);
         }
         catch (Exception ex)
         {
            ex.printStackTrace();
         }
      }
   }

   /**
    * Returns the feature marker attribute.
    * 
    * @return the marker feature attribute.
    */
   public static EStructuralFeature getFeature(IMarker marker)
   {
      try
      {
         // A missing attribute or a value that is not a feature gives null.
         Object attribute = marker.getAttribute(EDT_PROBLEM_MARKER_FEATURE);
         // Markers hold strings only, so the feature is stored as its URI.
         if (attribute instanceof String)
            attribute = new ResourceSetImpl().getEObject(URI.createURI((String) attribute), true);
         if (attribute instanceof EStructuralFeature)
         {
            return (EStructuralFeature) attribute;
         }
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
      return null;
   }

}
