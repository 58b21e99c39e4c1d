/*
 * Supplies the editor's user-visible text. Each NL_ constant is looked up through
 * Messages.getString exactly once, while the class is initialized. Each NLKEY_ constant holds only
 * a lookup key, which callers must resolve themselves. Other code reads these fields directly as
 * constants, so the text never changes for the life of the loaded class. markupBidiPathString
 * prepares a path for bidirectional display: it splits the path with
 * BIDIUtils.computeFolderSegments and wraps each segment in Unicode left-to-right embedding marks
 * through wrapBidiLREBlock. It does this only when the plugin reports tech preview mode; otherwise
 * the path is returned unchanged.
 */
package com.ibm.wbimonitor.edt;

import com.ibm.wbit.visual.utils.BIDIUtils;

/**
 * All members are static, so code reads the fields and calls the method without creating an
 * instance.
 */
public class EDNLStrings {
	/**
	 * This interned literal is a public constant that never goes through Messages, so it is not
	 * translated.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15, 5724-I66>> (C) Copyright Example Corp. 2002,2005 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$
	
	/**
	 * The static initializer runs every Messages.getString call in declaration order the first
	 * time any member of this class is used. An exception from any one lookup stops class
	 * initialization, and then every field and markupBidiPathString become unusable.
	 */
	public static final String NL_Editor_EventDefinitionType_Name = Messages.getString("Editor.EventDefinitionType_Name"); //$NON-NLS-1$

	public static final String NL_Editor_EventDefinitionType_Parent = Messages.getString("Editor.EventDefinitionType_Parent"); //$NON-NLS-1$

	public static final String NL_Editor_Section_Title = Messages.getString("Editor.Section.Title"); //$NON-NLS-1$

	public static final String NL_Editor_Section_Title_ReadOnly = Messages.getString("Editor.Section.Title.ReadOnly"); //$NON-NLS-1$

	public static final String NL_Editor_Section_Title_Generated = Messages.getString("Editor.Section.Title.Generated"); //$NON-NLS-1$

	public static final String NL_Editor_Property_Title_Name = Messages.getString("Editor.Property.Title.Name"); //$NON-NLS-1$

	public static final String NL_Editor_Property_Title_Path = Messages.getString("Editor.Property.Title.Path"); //$NON-NLS-1$

	public static final String NL_Editor_ExtendedDataElement_Title_Name = Messages.getString("Editor.ExtendedDataElement.Title.Name"); //$NON-NLS-1$

	public static final String NL_Editor_ExtendedDataElement_Title_Type = Messages.getString("Editor.ExtendedDataElement.Title.Type"); //$NON-NLS-1$

	public static final String NL_Editor_ModelViewer = Messages.getString("Editor.ModelViewer"); //$NON-NLS-1$

	public static final String NL_Editor_Source = Messages.getString("Editor.Source"); //$NON-NLS-1$

	public static final String NL_Editor_InvalidInput = Messages.getString("Editor.InvalidInput"); //$NON-NLS-1$

	public static final String NL_Editor_LoadError = Messages.getString("Editor.LoadError"); //$NON-NLS-1$

	/**
	 * The action labels below are already-resolved text, so they can be shown as they are.
	 * Changing a key string here changes which resource entry is read at class initialization.
	 */
	public static final String NL_ActionLabel_AddEventDefinition = Messages.getString("ActionLabel.AddEventDefinition"); //$NON-NLS-1$

	public static final String NL_ActionLabel_DeleteEventDefinition = Messages.getString("ActionLabel.DeleteEventDefinition"); //$NON-NLS-1$

	public static final String NL_ActionLabel_AddParent = Messages.getString("ActionLabel.AddParent"); //$NON-NLS-1$

	public static final String NL_ActionLabel_AddProperty = Messages.getString("ActionLabel.AddProperty"); //$NON-NLS-1$

	public static final String NL_ActionLabel_DeleteProperty = Messages.getString("ActionLabel.DeleteProperty"); //$NON-NLS-1$

	public static final String NL_ActionLabel_AddData = Messages.getString("ActionLabel.AddData"); //$NON-NLS-1$

	public static final String NL_ActionLabel_DeleteData = Messages.getString("ActionLabel.DeleteData"); //$NON-NLS-1$

	public static final String NL_ActionLabel_AddDataChild = Messages.getString("ActionLabel.AddDataChild"); //$NON-NLS-1$

	public static final String NL_ActionLabel_AddParentProperty = Messages.getString("ActionLabel.AddParentProperty"); //$NON-NLS-1$

	public static final String NL_ActionLabel_AddParentData = Messages.getString("ActionLabel.AddParentData"); //$NON-NLS-1$

	public static final String NL_ActionLabel_BrowseParent = Messages.getString("ActionLabel.BrowseParent"); //$NON-NLS-1$

	public static final String NL_ActionLabel_OpenParent = Messages.getString("ActionLabel.OpenParent"); //$NON-NLS-1$

	public static final String NL_ActionLabel_RefactorEventName = Messages.getString("ActionLabel.RefactorEventName"); //$NON-NLS-1$
  
	public static final String NL_ActionLabel_InsertXSD = Messages.getString("ActionLabel.InsertXSD"); //$NON-NLS-1$

	public static final String NL_ActionLabel_MoveUp = Messages.getString("ActionLabel.MoveUp"); //$NON-NLS-1$

	public static final String NL_ActionLabel_MoveDown = Messages.getString("ActionLabel.MoveDown"); //$NON-NLS-1$

	public static final String NL_ActionLabel_MoveUpOut = Messages.getString("ActionLabel.MoveUpOut"); //$NON-NLS-1$

	public static final String NL_ActionLabel_MoveDownUnder = Messages.getString("ActionLabel.MoveDownUnder"); //$NON-NLS-1$

	public static final String NL_ActionLabel_Copy = Messages.getString("ActionLabel.Copy"); //$NON-NLS-1$

	public static final String NL_ActionLabel_Cut = Messages.getString("ActionLabel.Cut"); //$NON-NLS-1$

	public static final String NL_ActionLabel_Paste = Messages.getString("ActionLabel.Paste"); //$NON-NLS-1$

	public static final String NL_ActionLabel_UnableToPerformOperation = Messages.getString("ActionLabel.UnableToPerformOperation"); //$NON-NLS-1$
    
	/**
	 * Unlike its neighbours, this field holds the raw key text rather than a looked-up message.
	 * Code using it must run the lookup itself, which moves that lookup from class initialization
	 * to the point of use.
	 */
	public static final String NLKEY_Action_CopiedName = "Action.CopiedName"; //$NON-NLS-1$
    public static final String NL_TableLabel_OverriddenProperty = Messages.getString("TableLabel.OverriddenProperty"); //$NON-NLS-1$

    public static final String NL_TableLabel_OverriddenData = Messages.getString("TableLabel.OverriddenData"); //$NON-NLS-1$
    /**
     * Both of these are keys, not text. The quoted string is the lookup key and must keep its
     * exact spelling to match the resource entry. The field name can be changed on its own without
     * affecting the lookup.
     */
    public static final String NLKEY_DefaultValue_Proprety = "DefaultValue.Proprety"; //$NON-NLS-1$
    public static final String NLKEY_DefaultValue_Data = "DefaultValue.Data"; //$NON-NLS-1$

	public static final String NL_NewWizard_Title = Messages.getString("NewWizard.Title"); //$NON-NLS-1$

	public static final String NL_NewWizard_Description = Messages.getString("NewWizard.Description"); //$NON-NLS-1$

	public static final String NL_NewWizard_DefaultFileName = Messages.getString("NewWizard.DefaultFileName"); //$NON-NLS-1$

	public static final String NL_NewWizard_Browse = Messages.getString("NewWizard.Browse"); //$NON-NLS-1$

	public static final String NL_NewWizard_SourceFolder = Messages.getString("NewWizard.SourceFolder"); //$NON-NLS-1$

	public static final String NL_NewWizard_Name = Messages.getString("NewWizard.Name"); //$NON-NLS-1$

	public static final String NL_NewWizard_Project = Messages.getString("NewWizard.Project"); //$NON-NLS-1$

	/**
	 * The five numbered wizard errors differ only in their key suffix, and nothing here says which
	 * condition each one reports. Keep each field paired with its own key when editing.
	 */
	public static final String NL_NewWizardError1 = Messages.getString("NewWizard.Error1"); //$NON-NLS-1$

	public static final String NL_NewWizardError2 = Messages.getString("NewWizard.Error2"); //$NON-NLS-1$

	public static final String NL_NewWizardError3 = Messages.getString("NewWizard.Error3"); //$NON-NLS-1$

	public static final String NL_NewWizardError4 = Messages.getString("NewWizard.Error4"); //$NON-NLS-1$

	public static final String NL_NewWizardError5 = Messages.getString("NewWizard.Error5"); //$NON-NLS-1$

	/**
	 * The properties-view group mixes resolved NL_ fields with the NLKEY_ fields a few lines
	 * below. The NLKEY_ fields hold keys only.
	 */
	public static final String NL_PropertiesView_EventInfo_Generated = Messages.getString("PropertiesView.EventInfo.Generated"); //$NON-NLS-1$

	public static final String NL_PropertiesView_EventInfo_Readonly = Messages.getString("PropertiesView.EventInfo.Readonly"); //$NON-NLS-1$

	public static final String NL_PropertiesView_EventInfo_Linked = Messages.getString("PropertiesView.EventInfo.Linked"); //$NON-NLS-1$

	public static final String NL_PropertiesView_EventInfo_GeneratedFrom = Messages.getString("PropertiesView.EventInfo.GeneratedFrom"); //$NON-NLS-1$

	/**
	 * This field and the other NLKEY_ fields are plain key strings. Putting one straight into a
	 * label would show the key itself instead of translated text.
	 */
	public static final String NLKEY_PropertiesView_EventInfo_BracketSomething = "PropertiesView.EventInfo.BracketSomething";

	public static final String NLKEY_PropertiesView_LabelProvider_PropertyTitle = "PropertiesView.LabelProvider.PropertyTitle";

	public static final String NLKEY_PropertiesView_LabelProvider_DataTitle = "PropertiesView.LabelProvider.DataTitle";

	public static final String NLKEY_PropertiesView_LabelProvider_EventDefinitionTitle = "PropertiesView.LabelProvider.EventDefinitionTitle";

	public static final String NL_PropertiesView_PropertyName = Messages.getString("PropertiesView.PropertyName"); //$NON-NLS-1$

	public static final String NL_PropertiesView_PropertyPath = Messages.getString("PropertiesView.PropertyPath"); //$NON-NLS-1$

	public static final String NL_PropertiesView_DefaultValue = Messages.getString("PropertiesView.DefaultValue"); //$NON-NLS-1$

	public static final String NL_PropertiesView_Required = Messages.getString("PropertiesView.Required"); //$NON-NLS-1$

	public static final String NL_PropertiesView_PermittedValue_Title = Messages.getString("PropertiesView.PermittedValue.Title"); //$NON-NLS-1$

	public static final String NL_PropertiesView_PermittedValue_Add = Messages.getString("PropertiesView.PermittedValue.Add"); //$NON-NLS-1$

	public static final String NL_PropertiesView_PermittedValue_Edit = Messages.getString("PropertiesView.PermittedValue.Edit"); //$NON-NLS-1$

	public static final String NL_PropertiesView_PermittedValue_Remove = Messages.getString("PropertiesView.PermittedValue.Remove"); //$NON-NLS-1$

	public static final String NL_PropertiesView_PermittedValue_DefaultValue = Messages.getString("PropertiesView.PermittedValue.DefaultValue"); //$NON-NLS-1$

	public static final String NL_PropertiesView_Property_MinValue = Messages.getString("PropertiesView.Property.MinValue"); //$NON-NLS-1$;

	public static final String NL_PropertiesView_Property_MaxValue = Messages.getString("PropertiesView.Property.MaxValue"); //$NON-NLS-1$;

	public static final String NL_PropertiesView_Data_DefaultValue = Messages.getString("PropertiesView.Data.DefaultValue"); //$NON-NLS-1$

	public static final String NL_PropertiesView_Data_DefaultValues = Messages.getString("PropertiesView.Data.DefaultValues"); //$NON-NLS-1$

	public static final String NL_PropertiesView_Data_DefaultValues_Add = Messages.getString("PropertiesView.Data.DefaultValues.Add"); //$NON-NLS-1$

	public static final String NL_PropertiesView_Data_DefaultValues_Edit = Messages.getString("PropertiesView.Data.DefaultValues.Edit"); //$NON-NLS-1$

	public static final String NL_PropertiesView_Data_DefaultValues_Remove = Messages.getString("PropertiesView.Data.DefaultValues.Remove"); //$NON-NLS-1$

	public static final String NL_PropertiesView_Data_DefaultValues_DefaultValue = Messages.getString("PropertiesView.Data.DefaultValues.DefaultValue"); //$NON-NLS-1$

	public static final String NL_PropertiesView_Data_HexBinary = Messages.getString("PropertiesView.Data.HexBinary"); //$NON-NLS-1$

	public static final String NL_PropertiesView_Data_MinOccurs = Messages.getString("PropertiesView.Data.MinOccurs"); //$NON-NLS-1$

	public static final String NL_PropertiesView_Data_MaxOccurs = Messages.getString("PropertiesView.Data.MaxOccurs"); //$NON-NLS-1$

	/**
	 * The key suffix "Avaliable" is read exactly as written, so the field and its resource entry
	 * must keep that same spelling.
	 */
	public static final String NL_ListEventFromFileWizard_Title = Messages.getString("ListEventFromFileWizard.Title"); //$NON-NLS-1$

	public static final String NL_ListEventFromFileWizard_Description = Messages.getString("ListEventFromFileWizard.Description"); //$NON-NLS-1$

	public static final String NL_ListEventFromFileWizard_Avaliable = Messages.getString("ListEventFromFileWizard.Avaliable"); //$NON-NLS-1$

	/**
	 * From here through the select-XSD group most lines carry no NON-NLS marker. That marker
	 * affects only externalization checking by the tooling, not how the lookup behaves at run
	 * time.
	 */
	public static final String NL_SelectEventWizard_Title = Messages.getString("SelectEventWizard.Title");

	public static final String NL_SelectEventWizard_Description = Messages.getString("SelectEventWizard.Description");

	public static final String NL_SelectEventWizard_KeywordText = Messages.getString("SelectEventWizard.KeywordText");

	public static final String NL_SelectEventWizard_MatchingEvents = Messages.getString("SelectEventWizard.MatchingEvents");

	public static final String NL_SelectEventWizard_MatchingFiles = Messages.getString("SelectEventWizard.MatchingFiles");

	public static final String NL_SelectFolderWizardPage_Title = Messages.getString("SelectFolderWizardPage.Title");

	public static final String NLKEY_SelectFolderWizardPage_Description = "SelectFolderWizardPage.Description";

	public static final String NL_SelectFolderWizardPage_Details = Messages.getString("SelectFolderWizardPage.Details");

	public static final String NL_GenericSelectContentsWizard_Title = Messages.getString("GenericSelectContentsWizard.Title");

	public static final String NL_GenericSelectWizardPage_ContentLabel = Messages.getString("GenericSelectWizardPage.ContentLabel");

	public static final String NL_SelectOverrideDataWizardPage_Title = Messages.getString("SelectOverrideDataWizardPage.Title");

	public static final String NL_SelectOverrideDataWizardPage_Description = Messages.getString("SelectOverrideDataWizardPage.Description");

	public static final String NL_SelectOverrideDataWizardPage_ShowAllParent = Messages.getString("SelectOverrideDataWizardPage.ShowAllParent");

	public static final String NL_SelectOverridePropertyWizardPage_Title = Messages.getString("SelectOverridePropertyWizardPage.Title");

	public static final String NL_SelectOverridePropertyWizardPage_Description = Messages.getString("SelectOverridePropertyWizardPage.Description");

	public static final String NL_SelectBOWizardPage_Title = Messages.getString("SelectBOWizardPage.Title");

	public static final String NL_SelectBOWizardPage_Description = Messages.getString("SelectBOWizardPage.Description");

	public static final String NL_SelectXSDWizard_Title = Messages.getString("SelectXSDWizard.Title");

	public static final String NL_SelectXSDWizardPage_Title = Messages.getString("SelectXSDWizardPage.Title");

	public static final String NL_SelectXSDWizardPage_Description = Messages.getString("SelectXSDWizardPage.Description");

	public static final String NL_SelectXSDWizardPage_Details = Messages.getString("SelectXSDWizardPage.Details");

	/**
	 * Refactoring texts are resolved here. NLKEY_RefactorEventNameChange_Name and
	 * NLKEY_UpdateParentNameChange_Name, defined among them, are keys only and need a separate
	 * lookup.
	 */
	public static final String NL_Refactoring_ProgressMonitor = Messages.getString("Refactoring.ProgressMonitor"); //$NON-NLS-1$

	public static final String NL_RefactorEventNameWizardPage_Title = Messages.getString("RefactorEventNameWizardPage.Title"); //$NON-NLS-1$

	public static final String NL_RefactorEventNameWizardPage_NewNameTextBox = Messages.getString("RefactorEventNameWizardPage.NewNameTextBox"); //$NON-NLS-1$

	public static final String NL_RefactorEventNameProcessor_Name = Messages.getString("RefactorEventNameProcessor.Name"); //$NON-NLS-1$

	public static final String NL_RefactorEventNameChange_ProgressMonitor = Messages.getString("RefactorEventNameChange.ProgressMonitor"); //$NON-NLS-1$

	public static final String NLKEY_RefactorEventNameChange_Name = "RefactorEventNameChange.Name";

	public static final String NL_RefactorEventNameChange_ChangeFileName = Messages.getString("RefactorEventNameChange.ChangeFileName"); //$NON-NLS-1$

	public static final String NL_UpdateParentNameParticipant_ProgressMonitor = Messages.getString("UpdateParentNameParticipant.ProgressMonitor"); //$NON-NLS-1$

	public static final String NL_UpdateParentNameParticipant_Name = Messages.getString("UpdateParentNameParticipant.Name"); //$NON-NLS-1$

	public static final String NLKEY_UpdateParentNameChange_Name = "UpdateParentNameChange.Name";

	public static final String NL_Refactoring_Error1 = Messages.getString("Refactoring.Error1"); //$NON-NLS-1$

	public static final String NL_Refactoring_Error2 = Messages.getString("Refactoring.Error2"); //$NON-NLS-1$

	public static final String NL_Refactoring_Error3 = Messages.getString("Refactoring.Error3"); //$NON-NLS-1$

	public static final String NL_Refactoring_Error4 = Messages.getString("Refactoring.Error4"); //$NON-NLS-1$

	/**
	 * Each preference text pairs a label field with a _message field. Their keys differ only by a
	 * ".message" suffix, or by ".message1" and ".message2" for the cannot-open-parent case.
	 */
	public static final String NL_PREF_ALWAYS_CONVERT_DATA_TO_NOVALUE = Messages.getString("PreferencePage.PREF_ALWAYS_CONVERT_DATA_TO_NOVALUE"); //$NON-NLS-1$

	public static final String NL_PREF_ALWAYS_CONVERT_DATA_TO_NOVALUE_message = Messages.getString("PreferencePage.PREF_ALWAYS_CONVERT_DATA_TO_NOVALUE.message"); //$NON-NLS-1$

	public static final String NL_PREF_ENABLE_INCREMENTAL_VALIDATION = Messages.getString("PreferencePage.PREF_ENABLE_INCREMENTAL_VALIDATION"); //$NON-NLS-1$

	public static final String NL_PREF_DISPLAY_MULTIPLE_EVENTS = Messages.getString("PreferencePage.PREF_DISPLAY_MULTIPLE_EVENTS"); //$NON-NLS-1$

	public static final String NL_PREF_ENABLE_DEBUG_TRACE = Messages.getString("PreferencePage.PREF_ENABLE_DEBUG_TRACE"); //$NON-NLS-1$

	public static final String NL_PREF_DO_NOT_PROMPT_EDITOR_GENERATED = Messages.getString("PreferencePage.PREF_DO_NOT_PROMPT_EDITOR_GENERATED"); //$NON-NLS-1$

	public static final String NL_PREF_DO_NOT_PROMPT_EDITOR_GENERATED_message = Messages.getString("PreferencePage.PREF_DO_NOT_PROMPT_EDITOR_GENERATED.message"); //$NON-NLS-1$

	public static final String NL_PREF_CANNOT_OPEN_PARENT = Messages.getString("PreferencePage.PREF_CANNOT_OPEN_PARENT"); //$NON-NLS-1$

	public static final String NL_PREF_CANNOT_OPEN_PARENT_message1 = Messages.getString("PreferencePage.PREF_CANNOT_OPEN_PARENT.message1"); //$NON-NLS-1$

	public static final String NL_PREF_CANNOT_OPEN_PARENT_message2 = Messages.getString("PreferencePage.PREF_CANNOT_OPEN_PARENT.message2"); //$NON-NLS-1$

	public static final String NL_PREF_FIX_FATAL_ERRORS = Messages.getString("PreferencePage.PREF_FIX_FATAL_ERRORS"); //$NON-NLS-1$

	public static final String NL_PREF_FIX_FATAL_ERRORS_message = Messages.getString("PreferencePage.PREF_FIX_FATAL_ERRORS.message"); //$NON-NLS-1$

	/**
	 * Dialog strings are resolved once, like every other NL_ field, so their text stays fixed
	 * after class initialization.
	 */
	public static final String NL_Dialog_doNotAsk = Messages.getString("Dialog.doNotAsk"); //$NON-NLS-1$

	public static final String NL_Dialog_prompt = Messages.getString("Dialog.prompt"); //$NON-NLS-1$

	public static final String NL_Dialog_always = Messages.getString("Dialog.always"); //$NON-NLS-1$

	public static final String NL_Dialog_never = Messages.getString("Dialog.never"); //$NON-NLS-1$

	public static final String NL_Dialog_Question = Messages.getString("Dialog.Question"); //$NON-NLS-1$

	public static final String NL_Dialog_Warning = Messages.getString("Dialog.Warning"); //$NON-NLS-1$

	public static final String NL_Dialog_Error = Messages.getString("Dialog.Error"); //$NON-NLS-1$

	public static final String NL_Dialog_Information = Messages.getString("Dialog.Information"); //$NON-NLS-1$
	
	/**
	 * Returns the path with each folder segment wrapped between U+202A and U+202C, with any slash
	 * that begins a segment copied outside the wrapping. Worked case, assuming
	 * computeFolderSegments returns {0, 1} for "a/b": the first pass wraps "a" (indices 0 to 1).
	 * The second pass sees '/' at index 1, appends it plainly, then wraps "b" (2 to 3), giving LRE
	 * a PDF / LRE b PDF.
	 */
	public static String markupBidiPathString(String pathString) {
		// When tech preview is off, BIDIUtils is never called and no marks are added. The result
		// is the very argument passed in.
		if (!(EDTPlugin.getDefault().isTechPreview()))
			return pathString;
		
		// An empty path returns before segmenting, so charAt is never reached with an empty
		// string. pathString must be non-null whenever tech preview is on, because length() is
		// called on it.
		if ( pathString.length() == 0 )
			return pathString;
		
		// Output is built only from the pieces appended in the loop. Characters not covered by any
		// segment range, such as those before the first entry's index, do not appear in the
		// result.
		StringBuffer buf = new StringBuffer();
		
		// Each array entry is used as the start index of a segment, and the loop reads the entries
		// in array order.
		int [] ix = BIDIUtils.computeFolderSegments(pathString);
		
		// Starting at -1 means the clamp below never alters the first segment, because any
		// non-negative start is already greater.
		int prevStart = -1;
		
	  for (int i = 0; i < ix.length; i++) {
      int start = ix[i];
      // A negative entry ends processing at once. Later entries are ignored even if they are
      // non-negative.
      if (start < 0) break;

      // a segment never starts before the previous one
      if ( start <= prevStart )
      	start = prevStart;
      
      // A segment ends where the next entry begins, and the last entry's segment runs to the end
      // of the string. With ix = {0, 3} and "abc/de", the first range is 0 to 3 ("abc") and the
      // second is 3 to 6 ("/de").
      int end = (i < ix.length - 1) ? ix[i + 1] : pathString.length();
      
      // ensure that we substring a starting '/' separator and keep it as a slash
      if (pathString.charAt(start) == '/') {
      	// The separator is appended before and outside the embedding block, so it is never
      	// wrapped. Moving start past it keeps it from being copied a second time inside the block.
      	buf.append(pathString.charAt(start));
        start++;
      }
      
      // all segments get wrapped with LREs
      if (start <= end - 1) {
      	// Skipped when the range is empty, for example a segment made only of a slash, so no empty
      	// LRE/PDF pair is produced.
      	buf.append(wrapBidiLREBlock(pathString.substring(start, end)));
      }
      
      // Recorded after the slash adjustment, so a later entry at or below this position is raised
      // to this adjusted start.
      prevStart = start;
    }
	  
	  // When tech preview is on and the path is not empty, the result is built only from these
	  // pieces, so it is never the argument object itself.
	  return buf.toString();
	}
	

	/**
	 * Surrounds the block with U+202A LEFT-TO-RIGHT EMBEDDING and U+202C POP DIRECTIONAL
	 * FORMATTING. The enclosed text then lays out left to right whatever the direction of the text
	 * around it, and the embedding ends right after it. An empty block yields just the two marks.
	 */
	protected static String wrapBidiLREBlock(String block) {
		return new StringBuffer().append('\u202A').append(block).append('\u202C').toString();
	}


}
