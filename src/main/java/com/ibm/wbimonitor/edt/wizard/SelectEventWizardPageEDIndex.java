/*
 * Drives an event-picker wizard page that searches the event definition index for event names
 * starting with a typed keyword, then lets the user pick an event and the file that defines it.
 * The constructor rebuilds the index for the given file's project. Each edit of the keyword field
 * clears the cached map and both lists, reruns the search and refills the event list in sorted
 * order, attaching each name's Vector of files as list data. Selecting an event moves its files
 * into the file list. Both choices are stored in the owning SelectEventWizard rather than on this
 * page, and a double-click on an event can finish the dialog.
 */
package com.ibm.wbimonitor.edt.wizard;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.index.EDIndexEntry;
import com.ibm.wbimonitor.edt.index.EDIndexManager;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * Registers itself as the modify listener of the keyword field, the selection listener of both
 * lists and the mouse listener of the event list, so every widget event arrives at the methods
 * below.
 */
public class SelectEventWizardPageEDIndex extends WizardPage implements SelectionListener, ModifyListener, MouseListener
{


	public static final String COPYRIGHT = ("\n\nLicensed Materials - Property of Example Corp\n5724-I66\n(C) Copyright Example Corp 2005, 2007. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n").intern();

	private static final Logger logger = new Logger(SelectEventWizardPageEDIndex.class);
	
	Text keywordText;
	List eventList;
	List fileList;
	String inputEventName;

	/**
	 * Maps each matched event name to a Vector of the IFiles that define it. The Vector is empty
	 * for a name added without a file, and the whole map is cleared and refilled on every search.
	 */
	HashMap matchedEventsMap  = new HashMap();
	
	/**
	 * thisFile must be non-null because its project is read; eventName is the event being edited
	 * and is left out of the search results.
	 */
	public SelectEventWizardPageEDIndex(IFile thisFile, String eventName) {
		
		super("Select Event Definition");
		this.inputEventName = eventName;
		this.setTitle(EDNLStrings.NL_SelectEventWizard_Title);
		this.setDescription(EDNLStrings.NL_SelectEventWizard_Description);
		this.setImageDescriptor(EDTPlugin
				.getDefault()
				.getRegisteredImageDescriptor(
						EDTGraphicsConstants.BANNER));
		
		IProject project = thisFile.getProject();

		// rebuild the index of the file's project before searching it
		EDIndexManager.getInstance().rebuildIndex(project);

		// Fills matchedEventsMap before any widget exists; createControl later clears it and
		// searches again with an empty keyword.
		this.searchIndex(null);
		
	}

	public SelectEventWizardPageEDIndex(String pageName, String title,
			ImageDescriptor titleImage) {

		super(pageName, title, titleImage);

	}

	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {

		try
		{
			// Both lists are SWT.SINGLE, so each selection loop runs at most once.
			if (e.widget == eventList) {
			String[] selection = eventList.getSelection();
			for (int i = 0; i < selection.length; i++) {
				String eventName = selection[i];
				this.eventListSelected(eventName);
				setSelectedEventName(eventName);
				logger.debug("setSelectedEventName(eventName); = "+eventName);
			}
		} else
		if (e.widget == fileList) {
			String[] selection = fileList.getSelection();
			for (int i = 0; i < selection.length; i++) {

				String selectedItem = selection[i];
				// File list items are keyed by their display path, which updateGUIFileList stores
				// as data pointing to the IFile.
				Object temp = fileList.getData(selectedItem);

				if (temp instanceof IFile) {
					IFile file = (IFile) temp;
					this.setSelectedFile(file);
					logger.debug("setSelectedFile(file); = "+file);
				}

			}
		}
		
		// The page is marked complete after any selection, whichever list it came from.
		setPageComplete(true);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void modifyText(ModifyEvent e) {
		
		try
		{
			if (e.widget == keywordText) {
				// Every keystroke reruns the search and rebuilds both lists from scratch.
				populateEventList(keywordText.getText());
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}


	/**
	 * keyword may be null, as it is from the constructor. Index entries that are not EDIndexEntry,
	 * have a null name or share the input event's name are skipped. Each remaining entry appends
	 * its file to that name's Vector, so a name found in two files gets two files.
	 */
	private void searchIndex(String keyword)
	{
		try
		{
			// do a startsWith search by default
			ArrayList entries = EDIndexManager.getInstance().searchEntries(keyword, EDIndexManager.STARTWITH_MATCH);
		
			boolean wbimonitoringExists = false;
			
			for(int i = 0; i < entries.size(); ++i)
			{
				Object temp = entries.get(i);
				if(temp instanceof EDIndexEntry)
				{
					EDIndexEntry tempEntry = (EDIndexEntry) temp;
					IFile file = tempEntry.getFile();
					String tempEventName = tempEntry.getEventName();
					if(tempEventName != null && !tempEventName.equals(getInputEventName()))
					{									
						this.addEventToMap(tempEventName, file);
					
						if(tempEventName.equals(ModelUtils.WBIMonitoringEvent))
						{
							wbimonitoringExists = true;
						}
					}
				}
			}

			// Special case:  offer WBIMonitoringEvent when it matches the keyword, even if it is not in the index
			if (!(wbimonitoringExists) && (keyword == null || ModelUtils.WBIMonitoringEvent.toUpperCase().startsWith(keyword.toUpperCase())) &&
					!(ModelUtils.WBIMonitoringEvent.equals(getInputEventName()))) {
				// The prefix test ignores case. Because the file is null, addEventToMap stores an
				// empty Vector, so this event shows with no files.
				this.addEventToMap(ModelUtils.WBIMonitoringEvent, null);
			}

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}
	
	public void createControl(Composite parent) {

		// create a composite
		Composite mainComposite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		mainComposite.setLayout(gridLayout);

		// text widget
		Label label = new Label(mainComposite, SWT.NONE);
		label.setText(Messages
				.getString("SelectEventWizard.KeywordText"));
		keywordText = new Text(mainComposite, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		keywordText.setLayoutData(gridData);
		keywordText.addModifyListener(this);

		// event list widget
		label = new Label(mainComposite, SWT.NONE);
		label.setText(Messages
				.getString("SelectEventWizard.MatchingEvents"));
		eventList = new List(mainComposite, SWT.V_SCROLL | SWT.BORDER
				| SWT.SINGLE | SWT.H_SCROLL);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		eventList.setLayoutData(gridData);
		eventList.addSelectionListener(this);
		// Only the event list gets the mouse listener, so double-click finishing works there and
		// not in the file list.
		eventList.addMouseListener(this);

		// file list widget
		label = new Label(mainComposite, SWT.NONE);
		label.setText(Messages
				.getString("SelectEventWizard.MatchingFiles"));
		fileList = new List(mainComposite, SWT.V_SCROLL | SWT.BORDER
				| SWT.SINGLE | SWT.H_SCROLL);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		fileList.setLayoutData(gridData);
		fileList.addSelectionListener(this);

		// An empty keyword makes the starts-with search match every indexed event.
		populateEventList("");

		// set control
		setControl(mainComposite);
	}

	/**
	 * The clear must come first: addEventToMap appends to existing Vectors, so searching without
	 * it would list the same files twice.
	 */
	public void populateEventList(String keyword) {

		// clear GUI Event List and Cache Map
		clearAllCacheandGUI();

		// search index to populate Event Cache Map
		searchIndex(keyword);

		Set eventNames = getEventNames();
		
		// sort the event names
		TreeSet sortedEventNames = new TreeSet();
		// TreeSet orders the names by natural, case-sensitive String order.
		sortedEventNames.addAll(eventNames);
		
		Iterator iterEventNames = sortedEventNames.iterator();
		while (iterEventNames.hasNext())
		{
			// look up the event in the map and populate the GUI with it
			Object temp = iterEventNames.next();
			if (temp instanceof String)
			{
				String eventName = (String) temp;					

				eventList.add(eventName);
				// eventListSelected reads this data back by the name when the event is chosen.
				eventList.setData(eventName, getFilesFromMap(eventName));
			}
		}

		// handle what events and files are selected
		if(!eventNames.isEmpty())
		{
		// select the first item by default
		eventList.setSelection(0);
		// After sorting, the first name is selected and its files are shown, which also stores it
		// in the wizard as the selected event.
		String key = eventList.getItem(0);
		eventListSelected(key);
		}
	}

	
	/**
	 * Null or empty names are ignored. A null file still registers the name, with an empty Vector
	 * if it is new.
	 */
	public void addEventToMap(String eventName, IFile fileElement)
	{
		if(eventName == null || eventName.equals(""))
		{
			return;
		}
		
		Vector vec = getFilesFromMap(eventName);
		
		if(vec == null)
		{
			vec = new Vector();
		}
		
		if(fileElement != null)
		{
			vec.add(fileElement);
		}		
		
		// This put matters for a newly created Vector; for one already in the map it stores the
		// same object again.
		matchedEventsMap.put(eventName, vec);
		
	}
	
	/**
	 * Returns null for a null or empty name, an unknown name, or a value that is not a Vector.
	 */
	public Vector getFilesFromMap(String eventName)
	{
		if(eventName == null || eventName.equals(""))
		{
			return null;
		}
		
		Object temp = matchedEventsMap.get(eventName);
		
		if(temp instanceof Vector)
		{
			return (Vector) temp;
		}
		
		return null;
	}
	
	public Set getEventNames()
	{
		// Returns the map's live key view; populateEventList copies it into a TreeSet before using
		// it.
		return matchedEventsMap.keySet();
	}
	
	/**
	 * A null Vector leaves the current file list untouched. An empty one clears it and selects no
	 * file, also in the wizard.
	 */
	public void updateGUIFileList(Vector vec)
	{		
		if(vec == null)
		{
			// do nothing
			return;
		}
		
		// clear GUI Element
		fileList.removeAll();

		int length = vec.size();

		for (int i = 0; i < length; i++) {

			Object o = vec.get(i);
			if (o instanceof IFile) {

				IFile file = (IFile) o;

				// Full path with bidi markup, used both as the visible label and as the data key
				// for the IFile.
				String displayPathString = EDNLStrings.markupBidiPathString(file.getFullPath().toString());
								
				fileList.add(displayPathString);
				fileList.setData(displayPathString, file);
					
			}
		}

		// handle what files are selected
		if(!vec.isEmpty())
		{
		// select the first item by default
		fileList.select(0);
		// The first file becomes the wizard's selected file, matching the list selection at index
		// 0.
		IFile selectedFile = (IFile) vec.get(0);
		setSelectedFile(selectedFile);
		}
		else
		{
		// An empty Vector, for example WBIMonitoringEvent added without a file, leaves the wizard
		// with no selected file.
		setSelectedFile(null);
		}
	}

	/**
	 * The event name is stored before the file list is rebuilt. The file list only changes when
	 * the list data for eventName is a Vector.
	 */
	public void eventListSelected(String eventName) {

		// at this point, we've got the selected event name - look up the
		// corresponding file cache
		Object o = eventList.getData(eventName);

		setSelectedEventName(eventName);

		if (o instanceof Vector) {

			Vector v = (Vector) o;

			// call updateFileList
			this.updateGUIFileList(v);
		}

	}

	/**
	 * The selection lives in the wizard, so getWizard must return a SelectEventWizard or this cast
	 * fails.
	 */
	public void setSelectedEventName(String eventName)
	{
		SelectEventWizard selectEventWizard = (SelectEventWizard) this.getWizard();
		selectEventWizard.setSelectedEventName(eventName);
	}
	
	/**
	 * Example: a name equal to BASEEVENT or WBIMonitoringEvent counts as complete with no file,
	 * while any other name needs both the name and a file.
	 */
	public boolean isSelectedEventComplete()
	{
		SelectEventWizard selectEventWizard = (SelectEventWizard) this.getWizard();
		String eventName = selectEventWizard.getSelectedEventName();
		IFile file = selectEventWizard.getSelectedFile();
		
		if(eventName != null && eventName.equals(ModelUtils.BASEEVENT))
		{
			return true;
		}
		
		if(eventName != null && eventName.equals(ModelUtils.WBIMonitoringEvent))
		{
			return true;
		}
		
		if(eventName == null || file == null)
		{
			return false;
		}

		return true;
	}
	
	
	public void setSelectedFile(IFile selectedFile)
	{
		SelectEventWizard selectEventWizard = (SelectEventWizard) this.getWizard();
		selectEventWizard.setSelectedFile(selectedFile);
		
		// Setting any file, even null, marks the page complete.
		this.setPageComplete(true);
		
	}

	
	/**
	 * eventList and fileList must already exist, so this can run only after createControl. It also
	 * resets the wizard's event and file to null.
	 */
	public void clearAllCacheandGUI()
	{
		matchedEventsMap.clear();
		eventList.removeAll();
		fileList.removeAll();
		
		// set global vars to null
		setSelectedEventName(null);
		setSelectedFile(null);		
	}
	
	/**
	 * Finishes only when the container is an EDTWizardDialog; with any other container nothing
	 * happens.
	 */
	public void performFinish()
	{
		SelectEventWizard selectEventWizard = (SelectEventWizard) this.getWizard();
		
		IWizardContainer container = selectEventWizard.getContainer();
		
		if(container instanceof EDTWizardDialog)
		{
			EDTWizardDialog dialog = (EDTWizardDialog) container;
			
			dialog.manualFinish();
		}
	}

	public void mouseDoubleClick(MouseEvent e) {

		try
		{
			if (e.widget == eventList) {
			 // The first click of the double-click has already stored the event through
			 // widgetSelected, so the completeness check sees it.
			 if(isSelectedEventComplete())
			 {
			 this.performFinish();
			 }
			}
		
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}	
	}

	public void mouseDown(MouseEvent arg0) {
		
	}

	public void mouseUp(MouseEvent arg0) {
		
	}
	
	public String getInputEventName() {
		return inputEventName;
	}

	/**
	 * A new value takes effect at the next search; lists already shown keep their items.
	 */
	public void setInputEventName(String s) {
		inputEventName = s;
	}
	
}
