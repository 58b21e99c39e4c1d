package com.ibm.wbimonitor.edt.editor.action;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.command.InsertTXTCommand;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

/**
 * 
 * This action inserts the lines of a text file into the
 * selected elements of an <code>EventDefintionType</code>
 */
public class InsertTXTAction extends IGenericSelectionAction {

	public static final String copyright =
		("Licensed Material - Property of IBM "
			+ "<<PART NUMBER - 5724-D15, 5724-I66>> "
			+ "(C) Copyright IBM Corp. "
			+ "2006,2007"
			+ " - All Rights Reserved. US Government Users Restricted "
			+ "Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with IBM Corp.").intern();

	/** the unique ID of this action */
	public static final String ACTION_ID =
		new StringBuffer(String.valueOf(EDTPlugin.PLUGIN_ID))
			.append(".action.insertTXT").toString();
	/** the unique ID of the action definition */
	public static final String ACTION_DEF_ID =
		new StringBuffer(String.valueOf(EDTPlugin.PLUGIN_ID))
			.append(".actionDefn.insertTXT").toString();
	/** the image key for this action */
	public static final String IMAGE_KEY =
		EDTGraphicsConstants.BLANK;

	/** the disabled image key for this action */
	public static final String DISABLED_IMAGE_KEY =
		EDTGraphicsConstants.BLANK;

	public static final String LABEL = "Insert from .txt file...";

	/**
	 * Constructor for the InsertTXTAction which calls the base class
	 * constructor and initializes enabling wrappers
	 * 
	 * @param editor the editor calls the base class's constructor with this argument
	 */
	public InsertTXTAction(EDTEditor editor) {
		super(editor);
		
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_DEF_ID);

		// set the enabled and disabled icons
		ImageDescriptor icon = EDTPlugin.getDefault().getRegisteredImageDescriptor(IMAGE_KEY);
		ImageDescriptor disabledIcon = EDTPlugin.getDefault().getRegisteredImageDescriptor(DISABLED_IMAGE_KEY);

		setImageDescriptor(icon);
		setDisabledImageDescriptor(disabledIcon);
		
		setToolTipText(LABEL);
		setText(LABEL);
		
		Class cls;

		// Each class below is resolved by name once and cached in a static field. Any missing
		// class makes construction fail with NoClassDefFoundError. The registered set decides
		// which selected models enable the action.
		cls =  cachedEventDefinitionNameWrapper;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionNameWrapper"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedEventDefinitionNameWrapper = cls;
		}

		addEnablingWrapper(cls);

		
		cls =  cachedEventDefinitionContentsWrapper;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionContentsWrapper"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedEventDefinitionContentsWrapper = cls;
		}

		addEnablingWrapper(cls);
		
		cls =  cachedExtendedDataElementWrapper;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.ExtendedDataElementWrapper"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedExtendedDataElementWrapper = cls;
		}

		addEnablingWrapper(cls);
		
		cls =  cachedDataGroupWrapper;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.DataGroupWrapper"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedDataGroupWrapper = cls;
		}

		addEnablingWrapper(cls);
		
		cls =  cachedDataWrapper;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.DataWrapper"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedDataWrapper = cls;
		}

		addEnablingWrapper(cls);
		
		cls =  cachedDataElementWrapper;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.DataElementWrapper"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedDataElementWrapper = cls;
		}

		addEnablingWrapper(cls);
		
		cls =  cachedTypeComboBoxWrapper;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.wbimonitor.edt.gui.combo.TypeComboBoxWrapper"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedTypeComboBoxWrapper = cls;
		}

		addEnablingWrapper(cls);

		cls = cachedPropertiesWrapper;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.PropertiesWrapper"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedPropertiesWrapper = cls;
		}

		addEnablingWrapper(cls);
		
		cls = cachedPropertyNameWrapper;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.PropertyNameWrapper"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedPropertyNameWrapper = cls;
		}

		addEnablingWrapper(cls);

		// Both the EventDefinitionType interface and its Impl class are registered because
		// matching compares getClass() of the model. getClass() never returns an interface, so
		// only the Impl entry can match an actual instance.
		cls = cachedEventDefinitionType;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType"); 
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedEventDefinitionType = cls;
		}

		addEnablingWrapper(cls);

		cls = cachedEventDefinitionTypeImpl;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.wbimonitor.xml.model.eventdefinition501.impl.EventDefinitionTypeImpl");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedEventDefinitionTypeImpl = cls;
		}

		addEnablingWrapper(cls);	
		
		cls = cachedEventDefinitionParentWrapper;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.wbimonitor.edt.gui.wrapper.EventDefinitionParentWrapper"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedEventDefinitionParentWrapper = cls;
		}

		addEnablingWrapper(cls);
	}

	/**
	 * Overrides SelectionAction.calculateEnabled() to enable this action
	 * when matching elements are selected.
	 * 
	 * @return if this action is enabled
	 */
	protected boolean calculateEnabled() {
		
		// Enabled when at least one selected part, or its IEDTEditPart container, has a model of a
		// registered class and adapts to a non-null EObject.
		List l = getSelectedEObjects();
		if (l != null && !l.isEmpty() == true) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Calls the InsertTXTCommand to execute this action
	 */
	public void run() {
		
		// the user picks the text file; cancelling inserts nothing
		FileDialog dialog = new FileDialog(getEditor().getSite().getShell(), SWT.OPEN);
		dialog.setFilterExtensions(new String[] {"*.txt"}); //$NON-NLS-1$
		String filePath = dialog.open();
		if (filePath == null) {
			return;
		}
		
		// The list is passed to the command unchanged: empty when the file does not exist, null
		// when reading failed.
		ArrayList<String> textLines = readLines (filePath);
		
		// The selection is collected again at run time rather than reused from calculateEnabled().
		InsertTXTCommand command = new InsertTXTCommand (getEditor(), getSelectedEObjects(), textLines);
		execute(command);
	}
	
	static Class cachedEventDefinitionNameWrapper;
	static Class cachedEventDefinitionContentsWrapper;
	static Class cachedExtendedDataElementWrapper;
	static Class cachedDataGroupWrapper;
	static Class cachedDataWrapper;
	static Class cachedDataElementWrapper;
	static Class cachedTypeComboBoxWrapper;
	static Class cachedPropertiesWrapper;
	static Class cachedPropertyNameWrapper;
	static Class cachedEventDefinitionType;
	static Class cachedEventDefinitionTypeImpl;
	static Class cachedEventDefinitionParentWrapper;
	
	/**
	 * The method grabs an ArrayList of Strings retrieved from the text file
	 * at the filePath
	 * 
	 * @param filePath A String that represents the filepath to create the reader from
	 * 
	 * @return Return is the ArrayList containing each line of text file
	 */
	public static ArrayList<String> readLines (String filePath) {

		// Rules: a missing file gives an empty list, lines starting with ';' are dropped, and any
		// exception gives null after the stack trace is printed.
		try {
			ArrayList<String> lines = new ArrayList<String>();
			String nextLine;
			
			// read in the file
			File file = new File (filePath);
			
			if (file.exists() == true) {
				FileReader fr = new FileReader (file);
				BufferedReader readFromFile = new BufferedReader (fr);
				
				// read in the data
				while (readFromFile.ready() == true) {
					// readLine() strips the line terminator. Blank lines come back as empty
					// strings and are kept, since they do not start with ';'.
					nextLine = readFromFile.readLine();
		
					// Only a ';' in the very first column marks a comment. A line like "  ;x" is
					// kept as text.
					if (nextLine.startsWith(";") == false) {	// semi-colon signifies comment line 
						lines.add (nextLine);
					}
				}
				
				// Closing the BufferedReader also closes the wrapped FileReader, so the following
				// close has no further effect.
				readFromFile.close();
				fr.close();
			}
			
			System.out.println (lines.size());
			
			return lines;
		} catch (Exception e) {
			// A failure partway through discards the lines already read, and callers get null
			// instead of a partial list.
			e.printStackTrace();
			
			return null;
		}
	}
}
