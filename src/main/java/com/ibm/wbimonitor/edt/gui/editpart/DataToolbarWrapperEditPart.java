/*
 * Builds a one-row toolbar of four icon buttons, for adding data, adding a child, adding a parent
 * and deleting, each bound to an action taken from the editor's action registry. createFigure asks
 * the root edit part for the EDTEditor adapter; when it is there, each button runs its action on
 * click, takes its first enabled state from the action and then follows it through a property
 * listener. Those listeners are recorded in actionListeners so that deactivate can remove them.
 * The part installs no edit policies, and the EObject it reports is the event held by its
 * DataToolbarWrapper model.
 */
package com.ibm.wbimonitor.edt.gui.editpart;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.editor.action.AddDataAction;
import com.ibm.wbimonitor.edt.editor.action.AddDataChildAction;
import com.ibm.wbimonitor.edt.editor.action.AddParentDataAction;
import com.ibm.wbimonitor.edt.editor.action.DeleteDataAction;
import com.ibm.wbimonitor.edt.gui.common.IEDTEditPart;
import com.ibm.wbimonitor.edt.gui.utils.EDTGraphicsConstants;
import com.ibm.wbimonitor.edt.gui.wrapper.DataToolbarWrapper;
import com.ibm.wbit.visual.editor.table.NullLineRenderer;
import com.ibm.wbit.visual.editor.table.TableCellRange;
import com.ibm.wbit.visual.editor.table.TableFigure;
import com.ibm.wbit.visual.utils.actionset.ActionSetButton;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.ActionEvent;
import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.RootEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.Image;

/**
 * Edit part for a DataToolbarWrapper, which DataContainerWrapperEditPart places in row 0 of the
 * table beside the extended data container.
 */
public class DataToolbarWrapperEditPart extends IEDTEditPart {
    
    public static final String copyright =
        "Licensed Material - Property of IBM "+ //$NON-NLS-1$
        "<<PART NUMBER - 5724-D15, 5724-I66>> "+ //$NON-NLS-1$
        "(C) Copyright IBM Corp. 2006,2007 - All Rights Reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - " + //$NON-NLS-1$
        "Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
        "Schedule Contract with IBM Corp."; //$NON-NLS-1$


    /**
     * The listeners that createFigure puts on the editor's actions, by action; deactivate takes
     * them off again, because the actions outlive this part.
     */
    private final Map actionListeners = new HashMap();

    /*
     * (non-Javadoc)
     * @see org.eclipse.gef.editparts.AbstractEditPart#createFigure()
     */
    protected IFigure createFigure() {
    	
    	 // Column counter: each button goes into cell (0, i) and then increments it, so after the
    	 // four buttons i is 4, which also sizes the widths array.
    	 int i=0;
    	 TableFigure tableFigure = new TableFigure();
    	 tableFigure.setBackgroundColor(EDTPlugin.getGraphicsProvider().getColor(EDTGraphicsConstants.TABLE_COLOR_KEY, 1));
         tableFigure.setLineRenderer(new NullLineRenderer(tableFigure));

         // A single row of height HEADER_HEIGHT holds all the buttons.
         tableFigure.setHeightOfRows(new int[] {EDTGraphicsConstants.HEADER_HEIGHT});
         
         RootEditPart rep = getRoot();
         // The editor is reached through the root's adapter to get at its action registry; if the
         // adapter is not an EDTEditor, no buttons are added and the table is returned with no
         // column widths set.
         Object adapter = rep.getAdapter(editorClass());        
      
         if (adapter instanceof EDTEditor) {
            
         	 EDTEditor editor = (EDTEditor)adapter;
         	
         	 // Add data button
             IAction action = editor.getActionFromRegistry(AddDataAction.ACTION_ID);
             // Both images are fetched by key from the plugin's image registry and handed to the
             // button.
             Image image = EDTPlugin.getDefault().getRegisteredImage(AddDataAction.IMAGE_KEY);
             Image disabledImage = EDTPlugin.getDefault().getRegisteredImage(AddDataAction.DISABLED_IMAGE_KEY);
             // The label is empty, so the button shows only its image; the tooltip is copied from
             // the action once and not updated later, since the property listener only reacts to
             // ENABLED.
             final ActionSetButton button = new ActionSetButton("", action.getToolTipText(), //$NON-NLS-1$
                 image, disabledImage, false);
             button.setPreferredSize(16, 16);
             button.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent event) {
                 	// The click calls run() on the action itself, so any check beyond the button's
                 	// enabled state is left to the action.
                 	action.run();
                 }
             });
             // maintain the states of the button in alignment with the action
             button.setEnabled(action.isEnabled());
             // The button takes no keyboard focus, so focus traversal in the canvas passes over
             // the toolbar.
             button.setFocusTraversable(false);
             // Reads the new value of an enabled-state event as the Boolean enabled flag; other
             // properties (text, tooltip, image) leave the button as it is.
             IPropertyChangeListener listener = new IPropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent event) {
                    if (IAction.ENABLED.equals(event.getProperty()))
                        button.setEnabled(((Boolean)event.getNewValue()).booleanValue());
                }
             };
             action.addPropertyChangeListener(listener);
             // Recorded against its action so deactivate can remove exactly this listener later.
             actionListeners.put(action, listener);
             
             // Place the button in the next toolbar column.
             tableFigure.add(button, new TableCellRange(0,i));
             i++;
             
             
             // Add data child button
             IAction addChildaction = editor.getActionFromRegistry(AddDataChildAction.ACTION_ID);
             Image addchildimage = EDTPlugin.getDefault().getRegisteredImage(AddDataChildAction.IMAGE_KEY);
             Image addChilddisabledImage = EDTPlugin.getDefault().getRegisteredImage(AddDataChildAction.DISABLED_IMAGE_KEY);
             // Built the same way as the add data button, bound to the add-child action and placed
             // in column 1.
             final ActionSetButton addchildbutton = new ActionSetButton("", addChildaction.getToolTipText(), //$NON-NLS-1$
                     addchildimage, addChilddisabledImage, false);
             addchildbutton.setPreferredSize(16, 16);
             addchildbutton.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent event) {
                     addChildaction.run();
                 }
             });
             // maintain the states of the button in alignment with the action
             addchildbutton.setEnabled(addChildaction.isEnabled());
             addchildbutton.setFocusTraversable(false);
             // Mirrors the add data listener, keeping the add-child button's enabled state in step
             // with its action.
             IPropertyChangeListener addChildListener = new IPropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent event) {
                	if (IAction.ENABLED.equals(event.getProperty()))
                		addchildbutton.setEnabled(((Boolean)event.getNewValue()).booleanValue());
                }
             };
             addChildaction.addPropertyChangeListener(addChildListener);
             actionListeners.put(addChildaction, addChildListener);
             
             // Place the button in the next toolbar column.
             tableFigure.add(addchildbutton, new TableCellRange(0,i));
             i++;
             
        
             
          // Add parent data button
            IAction addParentAction = editor.getActionFromRegistry(AddParentDataAction.ACTION_ID);
            Image addParentImage = EDTPlugin.getDefault().getRegisteredImage(AddParentDataAction.IMAGE_KEY);
            Image addParentDisabledImage = EDTPlugin.getDefault().getRegisteredImage(AddParentDataAction.DISABLED_IMAGE_KEY);
            // Third button, column 2, bound to the add-parent action and wired the same way as the
            // first two.
            final ActionSetButton addParentButton = new ActionSetButton("", addParentAction.getToolTipText(), //$NON-NLS-1$
            		addParentImage, addParentDisabledImage, false);
            addParentButton.setPreferredSize(16, 16);
            addParentButton.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent event) {
                 	addParentAction.run();
                 }
             });
           // maintain the states of the button in alignment with the action
            addParentButton.setEnabled(addParentAction.isEnabled());
            addParentButton.setFocusTraversable(false);
            IPropertyChangeListener addParentListener = new IPropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent event) {
                	if (IAction.ENABLED.equals(event.getProperty()))
                		addParentButton.setEnabled(((Boolean)event.getNewValue()).booleanValue());
                }
             };
            addParentAction.addPropertyChangeListener(addParentListener);
            actionListeners.put(addParentAction, addParentListener);
            
             // Place the button in the next toolbar column.
            tableFigure.add(addParentButton, new TableCellRange(0,i));
            i++;
                         
            // Add delete button
            IAction deleteaction = editor.getActionFromRegistry(DeleteDataAction.ACTION_ID);
            Image deleteimage = EDTPlugin.getDefault().getRegisteredImage(DeleteDataAction.IMAGE_KEY);
            Image deletedisabledImage = EDTPlugin.getDefault().getRegisteredImage(DeleteDataAction.DISABLED_IMAGE_KEY);
            // Fourth and last button, column 3, bound to the delete action.
            final ActionSetButton deletebutton = new ActionSetButton("", deleteaction.getToolTipText(), //$NON-NLS-1$
            		deleteimage, deletedisabledImage, false);
            deletebutton.setPreferredSize(16, 16);
            deletebutton.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent event) {
                 	deleteaction.run();
                 }
             });
           // maintain the states of the button in alignment with the action
            deletebutton.setEnabled(deleteaction.isEnabled());
            deletebutton.setFocusTraversable(false);
            IPropertyChangeListener deleteListener = new IPropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent event) {
                	if (IAction.ENABLED.equals(event.getProperty()))
                		deletebutton.setEnabled(((Boolean)event.getNewValue()).booleanValue());
                }
             };
            deleteaction.addPropertyChangeListener(deleteListener);
            actionListeners.put(deleteaction, deleteListener);
            
             // Place the button in the next toolbar column.
            tableFigure.add(deletebutton, new TableCellRange(0,i));
            i++;  
            
            
            // Give every toolbar column the same fixed width.
            int[] widths = new int[i];
            // Example: four buttons leave i at 4, so widths holds four copies of
            // TOOLBAR_COLUMN_WIDTH; because the count follows i, adding a button above needs no
            // change here.
            for (int j = 0; j < i; j++) {
                widths[j] = EDTGraphicsConstants.TOOLBAR_COLUMN_WIDTH;
            }
            tableFigure.setWidthOfColumns(widths); 
            
         }
         // Has buttons only when the editor adapter was found; otherwise it is a single empty row.
         return tableFigure;
    }
    
    /**
     * Casts the model to DataToolbarWrapper and returns its event, so the toolbar reports the
     * event as its EObject, as DataContainerWrapperEditPart does.
     */
    public EObject getEObject() {
        DataToolbarWrapper dtWrapper = 
            (DataToolbarWrapper)getModel();
        return dtWrapper.getEvent();
    }

	/**
	 * Only defers to the superclass; the buttons are not child edit parts, since createFigure adds
	 * them straight to the figure.
	 */
	protected void refreshChildren() {
		super.refreshChildren();		
	}

    /**
     * Takes the buttons' listeners off the editor's actions.
     */
    public void deactivate() {
        // Each entry pairs an action with the listener added to it in createFigure; they are
        // removed before super.deactivate, and the map is then cleared so a repeated deactivate
        // finds nothing left to remove.
        for (Iterator iter = actionListeners.entrySet().iterator(); iter.hasNext();) {
            Map.Entry entry = (Map.Entry) iter.next();
            ((IAction) entry.getKey()).removePropertyChangeListener((IPropertyChangeListener) entry.getValue());
        }
        actionListeners.clear();
        super.deactivate();
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
     */
    protected void createEditPolicies() {

    }
    
    /**
     * Null until editorClass first fills it.
     */
    static Class cachedEditorClass;
    /**
     * Loads the EDTEditor class by name on the first call and caches it, turning a missing class
     * into NoClassDefFoundError; the result is the key passed to the root's getAdapter in
     * createFigure.
     */
    private static Class editorClass() {
        Class class_;
        if ((class_ = DataToolbarWrapperEditPart.cachedEditorClass) == null)
            try {
                DataToolbarWrapperEditPart.cachedEditorClass = class_ = Class.forName("com.ibm.wbimonitor.edt.editor.EDTEditor");
            } catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        return class_;
    }
}
