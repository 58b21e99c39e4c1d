/*
 * Builds a display-only panel that tells whether the active editor's event definition list was
 * generated and from which source files. createControls reads the list from the active editor and
 * picks a heading from the generated flag and the number of entries. It then stacks one hyperlink
 * per source file below the heading, each optionally followed by a bracketed source label.
 * Activating a link opens that file. refresh and validateSection add nothing. getEvent and
 * getEventDefnList resolve the selected event and the list that contains it.
 */
package com.ibm.wbimonitor.edt.properties;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.gui.utils.EDTGUIUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.comments.EDCommentsUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.comments.EObjectMapCommentEntry;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

import java.util.ArrayList;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertyConstants;

public class EDTEventInfoSection extends IEDTSection 
{
    private static final String copyright = 
	   "Licensed Material - Property of IBM  " +  //$NON-NLS-1$
	   "5724-I66 " + //$NON-NLS-1$
	   "(C) Copyright IBM Corporation 2005, 2007 - All Rights Reserved. " + //$NON-NLS-1$
	   "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	   "restricted by GSA ADP Schedule Contract with IBM Corp." //$NON-NLS-1$
	   .intern();
   
	protected Composite composite;
     

	public void createControls(Composite parent, TabbedPropertySheetPage page) {
		super.createControls(parent, page);

		try {
			TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
			composite = factory.createFlatFormComposite(parent);

			// With no active editor the composite stays empty and no heading or links are added.
			EDTEditor editor = EDTGUIUtils.getActiveEditor();
			if (editor == null)
			    return; // If editor is null, controls will not be created - this may result in an empty page.
			
			EventDefinitionListType edl = editor.getDefnListModel();
			ArrayList entries = EDCommentsUtils.getEObjectMapEntries(edl);
			boolean generated = EDCommentsUtils.isGenerated(edl);
			
			// Generated with entries gives the "generated from" heading, generated alone gives the
			// "generated" heading, and otherwise the heading is empty text. Links are still added
			// for any entries in that last case.
			String labelString = ""; //$NON-NLS-1$
			if (generated && !entries.isEmpty())
			    labelString = EDNLStrings.NL_PropertiesView_EventInfo_GeneratedFrom;
			else if (generated)
			    labelString = EDNLStrings.NL_PropertiesView_EventInfo_Generated;

			Label label = factory.createLabel(composite, labelString);
			FormData formData = new FormData();
			formData.left = new FormAttachment(0,0);
			formData.top = new FormAttachment(0,0);
			label.setLayoutData(formData);
			
			Hyperlink hyperlink = null;

			// lastLink is the bottom of the vertical chain; each new link is left-aligned to it
			// and placed VSPACE below it.
			Control lastLink = label;
			for (int i=0; i < entries.size(); i++) {
			    EObjectMapCommentEntry entry = (EObjectMapCommentEntry)entries.get(i);
			    // Null entries and entries without a path add no link and leave the chain
			    // unchanged.
			    if (entry == null)
			        continue;
			    String entryFile = entry.getSourceFilePath();
			    if (entryFile == null)
			        continue;//ignore
			    hyperlink = factory.createHyperlink(composite, entryFile, SWT.NULL);
				// The path is stored as the href so the listener can read it back and open the
				// file.
				hyperlink.setHref(entryFile);
				formData = new FormData();
				formData.left = new FormAttachment(lastLink,0,SWT.LEFT);
				formData.top = new FormAttachment(lastLink,ITabbedPropertyConstants.VSPACE,SWT.BOTTOM);
				hyperlink.setLayoutData(formData);
				hyperlink.addHyperlinkListener(selectionListener);
				lastLink = hyperlink;
				String eClassName = entry.getSourceLabel();
				// The bracketed label hangs to the right of its link and is not added to the
				// chain, so it never shifts the next link down.
				if (eClassName != null) {
				    String newLabel = Messages.getFormattedString("PropertiesView.EventInfo.BracketSomething", eClassName);
				    label = factory.createLabel(composite, newLabel);
				    formData = new FormData();
				    formData.left = new FormAttachment(lastLink,0,SWT.RIGHT);
					formData.top = new FormAttachment(lastLink,0,SWT.TOP);
					label.setLayoutData(formData);
				}
			}

		} catch (RuntimeException e) {
			// should not happen, because if it does it would be a global failure.
		}
	}
	
	/**
	 * The field initialiser runs at construction, before createControls can attach this listener
	 * to links.
	 */
	private final IHyperlinkListener selectionListener = new IHyperlinkListener() {

      public void linkActivated(HyperlinkEvent e) {
          // The href is always the source path string set in createControls.
          EDTGUIUtils.findAndOpenFile((String)e.getHref());
      }
      public void linkEntered(HyperlinkEvent e) {}
      public void linkExited(HyperlinkEvent e) {}
       
    };

    public void refresh() {
		super.refresh();
	}

	/**
	 * There is no editable input here, so the result is always true.
	 */
	protected boolean validateSection() {
		return true;
	}
	
	protected EventDefinitionType getEvent()
	{
		EObject eObject = getModel(EventDefinitionType.class);
		if (eObject instanceof EventDefinitionType)
			return (EventDefinitionType) eObject;
		return null;
	}
	
	/**
	 * Gives null when no event is selected or when the event's container is not an event
	 * definition list.
	 */
	protected EventDefinitionListType getEventDefnList()
	{
		EventDefinitionType event = getEvent();
		if (event != null) {
		    EObject container = event.eContainer();
		    if (container instanceof EventDefinitionListType)
		        return (EventDefinitionListType)container;
		}
		return null;
	}
	
}
