/*
 * Lets the user find an event by keyword. Each text change clears the page, searches the workbench
 * index for event definitions matching the keyword with a trailing wildcard, and groups the
 * defining files by event name in matchedEventsMap. Event names are listed in sorted order, and
 * each name is stored on the list with its Vector of files. Selecting an event fills the file
 * list, and selecting an event or a file pushes the choice into the owning SelectEventWizard; the
 * page casts getWizard() to that type, so it must be added to one. Double-clicking an event
 * finishes the wizard through an EDTWizardDialog container once both name and file are chosen.
 */
package com.ibm.wbimonitor.edt.wizard;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.index.EventDefinitionIndexHandler;
import com.ibm.wbit.index.search.ElementDefInfo;
import com.ibm.wbit.index.search.ElementInfo;
import com.ibm.wbit.index.search.IIndexSearch;
import com.ibm.wbit.index.search.IndexSearcher;
import com.ibm.wbit.index.util.QName;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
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
 * Searches the index for events matching a keyword and lists the matching events and the files
 * that contain the selected event.
 *
 */
public class SelectEventWizardPage extends WizardPage 
implements SelectionListener, ModifyListener, MouseListener {

	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Example Vendor\n5724-I66\n(C) Copyright Example Vendor 2005, 2007. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n"
		.concat("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()); //$NON-NLS-1$
	
	Text keywordText;
	List	eventList;
	List	fileList;
	/**
	 * Maps an event's local name to a Vector of the IFiles defining it; filled by addEventToMap
	 * and emptied on every keyword change.
	 */
	HashMap matchedEventsMap;
	/**
	 * @param pageName
	 */
	public SelectEventWizardPage(String pageName) {
		super(pageName);
        matchedEventsMap	= new HashMap();
		setTitle(Messages.getString("SelectEventWizard.Title"));
		setDescription(Messages.getString("SelectEventWizard.Description"));
	}

	/**
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public SelectEventWizardPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
        matchedEventsMap	= new HashMap();
	}

	/**
	 * Needed for the List control.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Default selection, such as pressing Enter on a list, is treated as a plain selection.
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {
		try {
			// The lists are single-select, so each loop below handles at most one item.
			if (e.widget == eventList) {
				String items[] = eventList.getSelection();
				for (int i = 0; i < items.length; i++) {
					String eventName = items[i];
					eventListSelected(eventName);
                    setSelectedEventName(eventName);
				}
            } else if (e.widget == fileList) {
                String items[] = fileList.getSelection();
                for (int i = 0; i < items.length; i++) {
                    String fileName = items[i];
                    // The displayed path string is the key under which updateGUIFileList stored
                    // the IFile.
                    Object d = fileList.getData(fileName);
                    if (d instanceof IFile) {
                        setSelectedFile((IFile)d);
                    }
                }
			}
			// Marks the page complete on any selection; the wizard's canFinish still decides
			// whether Finish is enabled.
			setPageComplete(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void modifyText(ModifyEvent e) {
		try {
			if ((e.widget == keywordText)) {
				// Clears the map, both lists and the wizard's chosen event and file before every
				// search.
				clearAllCacheandGUI();
				String searchString = ((Text) e.widget).getText();
				if (!searchString.equals("")) {
					// Typing "Ord" searches "Ord*"; an empty field is searched as the empty
					// string.
					searchString += "*";
				}
				searchIndex(new QName("*", searchString));
                Set eventSet = getEventNames();
                // The map's key set has no order, so names are copied into a TreeSet to list them
                // alphabetically.
                TreeSet tempSet = new TreeSet();
                tempSet.addAll(eventSet);
                Iterator e1 = tempSet.iterator();
                
				while (e1.hasNext() ) {
					Object eventObj = e1.next();
					if (eventObj instanceof String) {
						String eventName = (String) eventObj;
						eventList.add(eventName);
						// Stored on the widget under the event name, where eventListSelected looks
						// it up again.
						eventList.setData(eventName,
								getFilesFromMap(eventName));
					}
				}
				// Selecting the first event at once fills the file list and the wizard state
				// without a click.
				if (!eventSet.isEmpty()) {
					eventList.setSelection(0);
					eventListSelected(eventList.getItem(0));
				}
				return;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Search the index for events, and add them to the event map for
	 * later retrieval.
	 * 
	 * @param searchEventQName
	 */
	private void searchIndex(QName searchEventQName) {

		// Clears any earlier error so a successful search leaves no stale message; a failure
		// replaces it with the exception text.
		setErrorMessage(null);
		try {        
            IndexSearcher ndxSearcher = new IndexSearcher();
            
			
			// Searches definitions of the event index key in any file, with no scope limit and no
			// progress reporting.
			ElementDefInfo[] defInfo = ndxSearcher.findElementDefinitions(
					IIndexSearch.ANY_FILE, // file in which the definition occurs
					EventDefinitionIndexHandler.INDEX_QNAME_EVENT, // index qname
					searchEventQName,
					null, // scope
					new NullProgressMonitor()); // progress monitor

			for (int i=0; i<defInfo.length; i++) {
				ElementDefInfo edi = defInfo[i];
				// The type test only filters out null array entries.
				if (edi instanceof ElementDefInfo) {
					IFile f = edi.getFile(); //The file that contains this event
					ElementInfo[] elmInfo = edi.getElements(); //These are the actual events found.
					for (int j=0; j<elmInfo.length; j++) {
						QName eventQName = elmInfo[j].getElement().name;
						String eventName = eventQName.getLocalName();
						// An event name found in several files accumulates every file under that
						// one name.
						addEventToMap(eventName, f); //Given the same event name, and a new file, add the new file to the list of files.
                    }
				}
			}
            
		} catch (Exception e) { setErrorMessage(e.getLocalizedMessage()); }      
	}
	

	/**
	 * One-column layout: keyword field, event list, then file list, each filling the width.
	 */
	public void createControl(Composite parent) {

		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		layout.numColumns = 1;

		Label searchLabel = new Label(container, SWT.NULL);
		searchLabel.setText(Messages.getString("SelectEventWizard.KeywordText"));
		keywordText = new Text(container, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		keywordText.setLayoutData(gd);
		// Every keystroke triggers a full clear and a new index search.
		keywordText.addModifyListener(this);

		Label eventLabel = new Label(container, SWT.NULL);
		eventLabel.setText(Messages.getString("SelectEventWizard.MatchingEvents"));
		eventList = new List(container, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL
				| SWT.H_SCROLL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		eventList.setLayoutData(gd);
		eventList.addSelectionListener(this);
        // Only the event list gets a mouse listener, so double-clicking a file does nothing.
        eventList.addMouseListener(this);

		Label tableLabel = new Label(container, SWT.NULL);
		tableLabel.setText(Messages.getString("SelectEventWizard.MatchingFiles"));
		fileList = new List(container, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL
				| SWT.H_SCROLL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fileList.setLayoutData(gd);
		fileList.addSelectionListener(this);

		setControl(container);
	}

	/**
	 * Finishes only when both an event name and a file are set in the wizard.
	 */
	public void mouseDoubleClick(MouseEvent e) {
		try {
			if (e.widget == eventList) {
				if (isSelectedEventComplete()) {
					performFinish();
				}
			} else if (e.widget == fileList) {
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    
    public void addEventToMap(String eventName, IFile f) {
        // Empty names and null files are dropped, so the map never holds an empty Vector.
        if ((eventName == null) || eventName.equals("")) return;
        if (f == null) return;
        Vector vList = getFilesFromMap(eventName);
        // The first file for a name creates the Vector; later files append to that same Vector.
        if (vList == null) vList = new Vector();
        vList.add(f);
        matchedEventsMap.put(eventName, vList);
    }

    public Vector getFilesFromMap(String eventName) {
        // Returns null for empty or unknown names, which callers treat as "no files".
        if ((eventName == null) || eventName.equals("")) return null;
        Object obj = matchedEventsMap.get(eventName);
        if (obj instanceof Vector) {
            return (Vector)obj; 
        }
        return null;
    }

    public Set getEventNames() {
        // A live view of the map's keys; it empties when clearAllCacheandGUI clears the map.
        return matchedEventsMap.keySet();
    }

    /**
     * A null Vector leaves the file list as it is; otherwise the list is rebuilt and its first
     * file becomes the wizard's selected file.
     */
    public void updateGUIFileList(Vector vFile) {
        if (vFile == null) return;
        fileList.removeAll();
        int size = vFile.size();
        for (int i=0; i<size; i++) {
            Object obj = vFile.get(i);
            if (obj instanceof IFile) {
                IFile f = (IFile)obj;
                String fileString = f.getFullPath().toString();
                // The bidi-marked string is both the visible item and the data key, so lookups
                // must use this same form.
                String bidiFileString = EDNLStrings.markupBidiPathString(fileString);
                fileList.add(bidiFileString);
                fileList.setData(bidiFileString, f);
            }
        }
        if (!vFile.isEmpty()) {
            fileList.select(0);
            setSelectedFile((IFile)vFile.get(0));
        }
    }
    
    public void eventListSelected(String eventName) {
        // Null when the name was never added by modifyText; the file list then stays as it was.
        Object obj = eventList.getData(eventName);
        setSelectedEventName(eventName);
        if (obj instanceof Vector) {
            //The files that contain this event name.
            updateGUIFileList((Vector)obj);
        }
    }
    
    public void setSelectedEventName(String eventName) {
        // Throws ClassCastException if the page sits in any wizard other than SelectEventWizard.
        SelectEventWizard eventWizard = (SelectEventWizard)this.getWizard();
        eventWizard.setSelectedEventName(eventName);
    }
    
    public boolean isSelectedEventComplete() {
        SelectEventWizard eventWizard = (SelectEventWizard)this.getWizard();
        String eventName = eventWizard.getSelectedEventName();
        IFile selectedFile = eventWizard.getSelectedFile();
        // Both values must be non-null; an event chosen without a file does not count here.
        if ((eventName != null) && (selectedFile != null)) return true;
        return false;
    }
    
	public void mouseDown(MouseEvent e) {
	}
	public void mouseUp(MouseEvent e) {
	}
	
    public void setSelectedFile(IFile f) {
        SelectEventWizard eventWizard = (SelectEventWizard)this.getWizard();
        eventWizard.setSelectedFile(f);
        // The page is marked complete even when f is null, as when clearAllCacheandGUI resets it.
        setPageComplete(true);
    }

    /**
     * Resets the page's cache and widgets together with the wizard's chosen event and file.
     */
    public void clearAllCacheandGUI() {
        matchedEventsMap.clear();
        eventList.removeAll();
        fileList.removeAll();
        setSelectedEventName(null);
        setSelectedFile(null);
    }
    
    /**
     * The only use of this function is to programmatically finish the wizard, rather than the Finish button.
     */
    public void performFinish() {
        // Only an EDTWizardDialog container can finish this way; in any other container nothing
        // happens.
        IWizardContainer container = getWizard().getContainer();
        if (container instanceof EDTWizardDialog) {
            EDTWizardDialog ewd = (EDTWizardDialog)container;
            ewd.manualFinish();
        }
    }
}
