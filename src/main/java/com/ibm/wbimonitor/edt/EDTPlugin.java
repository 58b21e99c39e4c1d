package com.ibm.wbimonitor.edt;

import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.listener.EDTResourceChangeListener;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;
import com.ibm.wbit.visual.editor.graphics.BlendedSystemColorHolder;
import com.ibm.wbit.visual.editor.graphics.GraphicsProvider;
import com.ibm.wbit.visual.editor.graphics.RGBColorHolder;
import com.ibm.wbit.visual.utils.UtilsPlugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class. It holds the most recently constructed instance in a static field and sets up
 * its images lazily, once per instance, and the shared colors once per class load.
 */
public class EDTPlugin extends AbstractUIPlugin {

	public static final String copyright = ("Licensed Material - Property of Acme <<PART NUMBER - 5724-D15, 5724-I66>> " + //
	"(C) Copyright Acme Corp. 2002,2005 - All Rights Reserved. US Government Users Restricted Rights - Use, " + //
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.").intern();

	// The shared instance.
	private static EDTPlugin plugin;

	// Resource bundle.
	private ResourceBundle resourceBundle;

	// The graphics provider for this plug-in.
	private static GraphicsProvider graphicsProvider;

	public static String PLUGIN_ID = "com.ibm.wbimonitor.edt";

	// Flags to indicate if the initialization methods have been called.
	private boolean imageInit = false;

	private static boolean graphicProviderInit = false;

	/**
	 * The constructor.
	 */
	public EDTPlugin() {
		super();
		// Publishes this instance for getDefault(), which returns null before construction and
		// after stop().
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */

	public void start(BundleContext context) throws Exception {
		// The framework start runs first, so the bundle is active when the default preferences are
		// initialized.
		super.start(context);
		// Initialize the default preferences.
		EDTPreferencePageUtil.init();
		ResourcesPlugin.getWorkspace().addResourceChangeListener(new EDTResourceChangeListener(), IResourceChangeEvent.POST_CHANGE);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// After this, static helpers that dereference getDefault(), such as getResourceString,
		// need the plug-in to be started again.
		plugin = null;
		// Cleared so the next getResourceBundle() call loads the bundle again.
		resourceBundle = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static EDTPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the requested resource string from the resource bundle; if not found, the key is returned.
	 * 
	 * @param key
	 *            The resource string's string key.
	 * @return The requested string or the key itself if the resource cannot be found.
	 */
	public static String getResourceString(String key) {
		// Requires a started plug-in because getDefault() is not null-checked here.
		ResourceBundle resourceBundle = getDefault().getResourceBundle();
		try {
			// A missing bundle and a missing key both fall back to the key itself.
			return resourceBundle != null ? resourceBundle.getString(key) : key;
		}
		catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plug-in's resource bundle.
	 * 
	 * @return java.util.ResourceBundle
	 */
	public ResourceBundle getResourceBundle() {
		try {
			// The bundle is loaded lazily. On failure the field stays null, so every later call
			// retries the load.
			if (resourceBundle == null)
				resourceBundle = ResourceBundle.getBundle("com.ibm.wbit.mon.edt.EDTPluginResources");
		}
		catch (MissingResourceException x) {
			resourceBundle = null;
		}
		return resourceBundle;
	}

	/**
	 * Returns the image descriptor for the given image file ID.
	 * 
	 * @param imageFileID
	 *            The image file ID.
	 * @return The image descriptor object.
	 */
	public static ImageDescriptor getNewImageDescriptor(String imageFileID) {
		// The path is resolved inside this bundle. The result is null when the file cannot be
		// found.
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, imageFileID);
	}

	/**
	 * Adds an image into the plug-in's ImageRegistry. The name is provided as the registry key and the filename is used to get the image.
	 * 
	 * @param name
	 *            The image name.
	 * @param filename
	 *            The image's filename.
	 */
	public void addImageToRegistry(String name, String filename) {
		// ImageRegistry.put rejects a key that is already in use, so every name may be registered
		// only once. initImage guards this with its flag.
		getImageRegistry().put(name, imageDescriptorFromPlugin(PLUGIN_ID, filename));
	}

	/**
	 * Retrieves an image from the plug-in's ImageRegistry
	 * 
	 * @param name
	 *            The image name.
	 * @return The image, or <code>null</code> if not found.
	 */
	public Image getRegisteredImage(String name) {
		// Images are registered on the first lookup, not at start.
		initImage();
		return getDefault().getImageRegistry().get(name);
	}

	/**
	 * Retrieves an image descriptor from the plug-in's ImageRegistry
	 * 
	 * @param name
	 *            The image name.
	 * @return The image, or <code>null</code> if not found.
	 */
	public ImageDescriptor getRegisteredImageDescriptor(String name) {
		initImage();
		return getDefault().getImageRegistry().getDescriptor(name);
	}

	/**
	 * Returns the graphics provider instance for this plug-in.
	 */
	public static GraphicsProvider getGraphicsProvider() {
		// Built once, with the visual editor provider as its base.
		if (graphicsProvider == null) {
			// Base the EDT provider on the VisualEditorGraphicsProvider.
			GraphicsProvider base = UtilsPlugin.getVisualEditorGraphicsProvider();
			graphicsProvider = new GraphicsProvider(base);
		}
		// Called on every lookup. The flag makes the repeated calls do nothing.
		initializeGraphicsProvider();
		return graphicsProvider;
	}

	/**
	 * Initializes the graphics provider if it hasn't been done already.
	 */
	private static void initializeGraphicsProvider() {
		// Needs graphicsProvider to be non-null already, which getGraphicsProvider ensures. The
		// flag is static and stop() never resets it.
		if (!graphicProviderInit) {
			graphicsProvider.setColor(EDTGraphicsConstants.BACKGROUND_COLOR_KEY, 1, new BlendedSystemColorHolder(SWT.COLOR_LIST_BACKGROUND, SWT.COLOR_LIST_BACKGROUND, 67));
			graphicsProvider.setColor(EDTGraphicsConstants.TABLE_EDITABLE_COLOR_KEY, 1, new RGBColorHolder(new RGB(233, 238, 255)));
			graphicsProvider.setColor(EDTGraphicsConstants.TABLE_READONLY_COLOR_KEY, 1, new RGBColorHolder(new RGB(255, 230, 187)));
			graphicsProvider.setColor(EDTGraphicsConstants.TABLE_COLOR_KEY, 0, new RGBColorHolder(new RGB(198, 195, 198)));
			graphicsProvider.setColor(EDTGraphicsConstants.COLOR_SYSTEM_WHITE, 1, new BlendedSystemColorHolder(SWT.COLOR_INFO_BACKGROUND, SWT.COLOR_INFO_BACKGROUND, 67));
			graphicsProvider.setColor(EDTGraphicsConstants.COLOR_SYSTEM_GREY, 1, new BlendedSystemColorHolder(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT, SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT, 67));
			graphicProviderInit = true;
		}
	}

	/**
	 * Initializes the images if it hasn't been done already.
	 */
	public void initImage() {
		// The flag belongs to this instance, so the registrations run once for each image registry.
		if (!imageInit) {
			addImageToRegistry(EDTGraphicsConstants.ICON_EXPAND, "icons/expand_obj.gif");
			addImageToRegistry(EDTGraphicsConstants.ICON_COLLAPSE, "icons/collapse_obj.gif");
			addImageToRegistry(EDTGraphicsConstants.ICON_FLAG, "icons/eventdefi.gif");
			addImageToRegistry(EDTGraphicsConstants.ADD_ENABLED, "icons/add_enabled.gif");
			addImageToRegistry(EDTGraphicsConstants.ADD_DISABLED, "icons/add_disabled.gif");
			addImageToRegistry(EDTGraphicsConstants.DELETE_ENABLED, "icons/delete_enabled.gif");
			addImageToRegistry(EDTGraphicsConstants.DELETE_DISABLED, "icons/delete_disabled.gif");
			addImageToRegistry(EDTGraphicsConstants.BROWSE_PARENT_ENABLED, "icons/openparent_enabled.gif");
			addImageToRegistry(EDTGraphicsConstants.BROWSE_PARENT_DISABLED, "icons/openparent_disabled.gif");

			// Open-parent keys reuse the same files as the browse-parent keys, under separate
			// registry names.
			addImageToRegistry(EDTGraphicsConstants.OPEN_PARENT_ENABLED, "icons/openparent_enabled.gif");
			addImageToRegistry(EDTGraphicsConstants.OPEN_PARENT_DISABLED, "icons/openparent_disabled.gif");

			addImageToRegistry(EDTGraphicsConstants.ADD_PROPERTY_ENABLED, "icons/addproperty_enabled.gif");
			addImageToRegistry(EDTGraphicsConstants.ADD_PROPERTY_DISABLED, "icons/addproperty_disabled.gif");
			addImageToRegistry(EDTGraphicsConstants.OVERRIDE_PROPERTY_ENABLED, "icons/override_property_enabled.gif");
			addImageToRegistry(EDTGraphicsConstants.OVERRIDE_PROPERTY_DISABLED, "icons/override_property_disabled.gif");

			addImageToRegistry(EDTGraphicsConstants.DELETE_PROPERTY_ENABLED, "icons/removeproperty_enabled.gif");
			addImageToRegistry(EDTGraphicsConstants.DELETE_PROPERTY_DISABLED, "icons/removeproperty_disabled.gif");

			addImageToRegistry(EDTGraphicsConstants.ADD_DATA_ENABLED, "icons/adddata_enabled.gif");
			addImageToRegistry(EDTGraphicsConstants.ADD_DATA_DISABLED, "icons/adddata_disabled.gif");

			addImageToRegistry(EDTGraphicsConstants.ADD_DATACHILD_ENABLED, "icons/adddatachild_enabled.gif");
			addImageToRegistry(EDTGraphicsConstants.ADD_DATACHILD_DISABLED, "icons/adddatachild_disabled.gif");

			addImageToRegistry(EDTGraphicsConstants.OVERRIDE_DATA_ENABLED, "icons/override_data_enabled.gif");
			addImageToRegistry(EDTGraphicsConstants.OVERRIDE_DATA_DISABLED, "icons/override_data_disabled.gif");

			addImageToRegistry(EDTGraphicsConstants.DELETE_DATA_ENABLED, "icons/removedata_enabled.gif");
			addImageToRegistry(EDTGraphicsConstants.DELETE_DATA_DISABLED, "icons/removedata_disabled.gif");

			addImageToRegistry(EDTGraphicsConstants.EXPANDALL, "icons/expandall.gif");
			addImageToRegistry(EDTGraphicsConstants.COLLAPSEALL, "icons/collapseall.gif");

			addImageToRegistry(EDTGraphicsConstants.OVERRIDDEN, "icons/overridden.gif");
			addImageToRegistry(EDTGraphicsConstants.ERROR, "icons/error.gif");
			addImageToRegistry(EDTGraphicsConstants.ERROR_GRAY, "icons/error_gray.gif");
			addImageToRegistry(EDTGraphicsConstants.BLANK, "icons/sm_blank.gif");
			addImageToRegistry(EDTGraphicsConstants.BANNER, "icons/newfile_wizban.gif");

			imageInit = true;
		}
	}

	/**
	 * True only when the system property TECH_PREVIEW is exactly "true" (case-sensitive). An
	 * absent property or any other value gives false.
	 */
	public boolean isTechPreview() {
		String techPreview = System.getProperty("TECH_PREVIEW");
		if (techPreview != null && techPreview.equals("true")) {
			return true;
		}
		else {
			return false;
		}
	}
}
