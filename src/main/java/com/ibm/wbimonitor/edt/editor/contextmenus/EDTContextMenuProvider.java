/*
 * Builds the editor's right-click menu from actions held in a GEF ActionRegistry. buildContextMenu
 * first lays out separator-named groups, then fills each group with actions looked up by id.
 * addActionToMenu drops actions that are missing or currently disabled, so only applicable entries
 * appear. Two parts are conditional: event add and delete appear only when a preference allows
 * multiple events, and XSD insertion only when the plugin reports tech preview.
 */
package com.ibm.wbimonitor.edt.editor.contextmenus;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.action.AddDataAction;
import com.ibm.wbimonitor.edt.editor.action.AddDataChildAction;
import com.ibm.wbimonitor.edt.editor.action.AddEventAction;
import com.ibm.wbimonitor.edt.editor.action.AddParentDataAction;
import com.ibm.wbimonitor.edt.editor.action.AddParentPropertyAction;
import com.ibm.wbimonitor.edt.editor.action.AddPropertyAction;
import com.ibm.wbimonitor.edt.editor.action.DeleteDataAction;
import com.ibm.wbimonitor.edt.editor.action.DeleteEventAction;
import com.ibm.wbimonitor.edt.editor.action.DeletePropertyAction;
import com.ibm.wbimonitor.edt.editor.action.InsertXSDAction;
import com.ibm.wbimonitor.edt.editor.action.MoveDownDataAction;
import com.ibm.wbimonitor.edt.editor.action.MoveDownPropertyAction;
import com.ibm.wbimonitor.edt.editor.action.MoveDownUnderDataAction;
import com.ibm.wbimonitor.edt.editor.action.MoveUpDataAction;
import com.ibm.wbimonitor.edt.editor.action.MoveUpOutDataAction;
import com.ibm.wbimonitor.edt.editor.action.MoveUpPropertyAction;
import com.ibm.wbimonitor.edt.editor.action.OpenParentAction;
import com.ibm.wbimonitor.edt.editor.action.RefactorEventNameAction;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Context menu for the EDT Editor
 *
 */
public class EDTContextMenuProvider extends ContextMenuProvider {
    
    public static final String copyright = "Licensed Material - Property of Example <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2006,2007 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp." //$NON-NLS-1$
            .intern();

    /**
     * Supplied by the editor. Every entry is looked up here by action id each time
     * buildContextMenu runs, so actions must be registered before the menu opens.
     */
    private ActionRegistry actionRegistry;
    
    /**
     * INTERNAL group names
     */
    public static final String GROUP_ED = "GROUP_ED"; //$NON-NLS-1$
    /**
     * Group ids double as separator ids in buildContextMenu, so appendToGroup calls must use these
     * same strings to land in the right section.
     */
    public static final String GROUP_ED_PROPERTY = "GROUP_ED_PROPERTY"; //$NON-NLS-1$
    public static final String GROUP_ED_DATA = "GROUP_ED_DATA"; //$NON-NLS-1$
    
    public EDTContextMenuProvider(EditPartViewer viewer, ActionRegistry registry) {
        super(viewer);
        this.actionRegistry = registry;
    }

    /**
     * Separators are added before any action, because JFace appendToGroup needs the target group
     * to already exist in the menu. The order they are added decides the order of the custom
     * sections.
     */
    public void buildContextMenu(IMenuManager menu) {
        
        try {
            // Add standard action groups to the menu
            GEFActionConstants.addStandardActionGroups(menu);
            
            // Add Groups:
            menu.add(new Separator(GEFActionConstants.GROUP_UNDO));
            menu.add(new Separator(GROUP_ED));
            menu.add(new Separator(GROUP_ED_PROPERTY));
            menu.add(new Separator(GROUP_ED_DATA));
            // This literal id is repeated in each reorganize append below. Changing one copy
            // without the others leaves appendToGroup with a group it cannot find.
            menu.add(new Separator("group.reorganize")); //$NON-NLS-1$
            
            // Add Actions:
            // GROUP "UNDO":
            menu.appendToGroup(
                    GEFActionConstants.GROUP_UNDO,  // target group id
                    actionRegistry.getAction(ActionFactory.UNDO.getId()));  // action to add
            // Undo, redo, copy and paste are appended directly rather than through
            // addActionToMenu, so they are listed even when disabled.
            menu.appendToGroup(
                    GEFActionConstants.GROUP_UNDO,  // target group id
                    actionRegistry.getAction(ActionFactory.REDO.getId()));  // action to add
            
            // GROUP "COPY":
            menu.appendToGroup(
                    GEFActionConstants.GROUP_COPY,   // target group id
                    actionRegistry.getAction(ActionFactory.COPY.getId()));  // action to add
            menu.appendToGroup(
                    GEFActionConstants.GROUP_COPY,   // target group id
                    actionRegistry.getAction(ActionFactory.PASTE.getId()));  // action to add
            
            // GROUP "FIND"
            addActionToMenu(menu, GEFActionConstants.GROUP_FIND,
                    actionRegistry.getAction(OpenParentAction.ACTION_ID), true);
            
            // GROUP "GROUP_ED":
            IPreferenceStore prefStore = EDTPreferencePageUtil.getDefaultPreferenceStore();
            // Event add and delete are offered only when the multiple-events preference is true;
            // otherwise the GROUP_ED section stays empty.
            if (prefStore.getBoolean(EDTPreferencePageUtil.PREF_DISPLAY_MULTIPLE_EVENTS)) {
	            addActionToMenu(menu, GROUP_ED,
	            		actionRegistry.getAction(AddEventAction.ACTION_ID), true);
	            addActionToMenu(menu, GROUP_ED,
	            		actionRegistry.getAction(DeleteEventAction.ACTION_ID), true);
	        }
            
            // GROUP "GROUP_ED_PROPERTY":
            addActionToMenu(menu, GROUP_ED_PROPERTY,
                    actionRegistry.getAction(AddPropertyAction.ACTION_ID), true);
            // Property actions are filtered by enabled state, so, for example, delete appears only
            // when the registered action reports itself enabled.
            addActionToMenu(menu, GROUP_ED_PROPERTY,
                    actionRegistry.getAction(AddParentPropertyAction.ACTION_ID), true);
            addActionToMenu(menu, GROUP_ED_PROPERTY,
                    actionRegistry.getAction(DeletePropertyAction.ACTION_ID), true);

            // GROUP _ED_DATA
            addActionToMenu(menu, GROUP_ED_DATA,
            		actionRegistry.getAction(AddDataAction.ACTION_ID), true);
            // Data actions follow the same rule: only enabled ones are shown, in the order
            // appended here.
            addActionToMenu(menu, GROUP_ED_DATA,
                    actionRegistry.getAction(AddDataChildAction.ACTION_ID), true);
            addActionToMenu(menu, GROUP_ED_DATA,
                    actionRegistry.getAction(AddParentDataAction.ACTION_ID), true);
            addActionToMenu(menu, GROUP_ED_DATA,
            		actionRegistry.getAction(DeleteDataAction.ACTION_ID), true);
            
            // Group "_EDIT"
            addActionToMenu(menu, GEFActionConstants.GROUP_EDIT, 
            		actionRegistry.getAction(RefactorEventNameAction.ACTION_ID), true);
   
            // The if guards only the next call: XSD insertion is added only when the plugin runs
            // in tech preview mode.
            if (EDTPlugin.getDefault().isTechPreview())
            addActionToMenu(menu, GEFActionConstants.GROUP_EDIT, 
            		actionRegistry.getAction(InsertXSDAction.ACTION_ID), true);
            

        	// Group "GROUP_REORGANIZE:
            addActionToMenu(menu, "group.reorganize", //$NON-NLS-1$
        			actionRegistry.getAction(MoveUpPropertyAction.ACTION_ID), true);
            addActionToMenu(menu, "group.reorganize", //$NON-NLS-1$
        			actionRegistry.getAction(MoveDownPropertyAction.ACTION_ID), true);
            addActionToMenu(menu, "group.reorganize", //$NON-NLS-1$
        			actionRegistry.getAction(MoveUpDataAction.ACTION_ID), true);
            addActionToMenu(menu, "group.reorganize", //$NON-NLS-1$
        			actionRegistry.getAction(MoveDownDataAction.ACTION_ID), true);
            addActionToMenu(menu, "group.reorganize", //$NON-NLS-1$
        			actionRegistry.getAction(MoveUpOutDataAction.ACTION_ID), true);
            addActionToMenu(menu, "group.reorganize", //$NON-NLS-1$
        			actionRegistry.getAction(MoveDownUnderDataAction.ACTION_ID), true);

            
        }
        catch (Exception e) {
            // Any failure while building, such as appendToGroup rejecting an unknown group, is
            // only printed. The menu keeps whatever entries were added before the exception.
            e.printStackTrace();
        }
    } // end buildContextMenu()
    
    /**
     * Add actions to the menu if they exist
     * @param menu
     * @param groupId
     * @param action
     * @param checkEnabled
     */
    private final void addActionToMenu(IMenuManager menu, String groupId, 
            IAction action, boolean checkEnabled) {
        // A null action means the registry holds nothing for that id. Returning here keeps null
        // out of appendToGroup.
        if (action == null || groupId == null) {
            return;
        }
        
        // Every call in this class passes checkEnabled as true, so disabled actions are left out
        // of the menu instead of shown greyed.
        if (checkEnabled && !action.isEnabled()) {
            return;
        }
        menu.appendToGroup(groupId, action);
    } // end addActionToMenu()

} // end class EDTContextMenuProvider
