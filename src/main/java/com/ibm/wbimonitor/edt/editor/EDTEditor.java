package com.ibm.wbimonitor.edt.editor;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.Messages;
import com.ibm.wbimonitor.edt.builder.EDNature;
import com.ibm.wbimonitor.edt.dialogs.CommonDialogUtils;
import com.ibm.wbimonitor.edt.editor.action.AddDataAction;
import com.ibm.wbimonitor.edt.editor.action.AddDataChildAction;
import com.ibm.wbimonitor.edt.editor.action.AddEventAction;
import com.ibm.wbimonitor.edt.editor.action.AddParentDataAction;
import com.ibm.wbimonitor.edt.editor.action.AddParentPropertyAction;
import com.ibm.wbimonitor.edt.editor.action.AddPropertyAction;
import com.ibm.wbimonitor.edt.editor.action.BrowseParentAction;
import com.ibm.wbimonitor.edt.editor.action.CopyAction;
import com.ibm.wbimonitor.edt.editor.action.DeleteDataAction;
import com.ibm.wbimonitor.edt.editor.action.DeleteEventAction;
import com.ibm.wbimonitor.edt.editor.action.DeletePropertyAction;
import com.ibm.wbimonitor.edt.editor.action.InsertTXTAction;
import com.ibm.wbimonitor.edt.editor.action.InsertXSDAction;
import com.ibm.wbimonitor.edt.editor.action.MoveDownDataAction;
import com.ibm.wbimonitor.edt.editor.action.MoveDownPropertyAction;
import com.ibm.wbimonitor.edt.editor.action.MoveDownUnderDataAction;
import com.ibm.wbimonitor.edt.editor.action.MoveUpDataAction;
import com.ibm.wbimonitor.edt.editor.action.MoveUpOutDataAction;
import com.ibm.wbimonitor.edt.editor.action.MoveUpPropertyAction;
import com.ibm.wbimonitor.edt.editor.action.OpenParentAction;
import com.ibm.wbimonitor.edt.editor.action.PasteAction;
import com.ibm.wbimonitor.edt.editor.action.RefactorEventNameAction;
import com.ibm.wbimonitor.edt.editor.action.UndoAction;
import com.ibm.wbimonitor.edt.editor.contextmenus.EDTContextMenuProvider;
import com.ibm.wbimonitor.edt.gui.common.EDTEditorEditPartFactory;
import com.ibm.wbimonitor.edt.gui.common.IEDTEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.DataContainerWrapperEditPart;
import com.ibm.wbimonitor.edt.gui.editpart.EDTEditorRootEditPart;
import com.ibm.wbimonitor.edt.gui.utils.EDTGUIUtils;
import com.ibm.wbimonitor.edt.gui.wrapper.DataContainerWrapper;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.markers.EDTMarkerUtils;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;
import com.ibm.wbimonitor.edt.properties.EDTTabbedPropertySheetPage;
import com.ibm.wbimonitor.edt.validation.EDTValidationFactory;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.ExtendedDataElementType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.comments.EDCommentsUtils;
import com.ibm.wbit.model.utils.markers.EMFMarkerManager;
import com.ibm.wbit.ui.FileEditorInputWithSourceObject;
import com.ibm.wbit.ui.logicalview.model.CommonBusinessEventArtifact;
import com.ibm.wbit.visual.editor.common.CommonWrapper;
import com.ibm.wbit.visual.editor.common.EMFEditPart;
import com.ibm.wbit.visual.editor.common.Form;
import com.ibm.wbit.visual.editor.directedit.AbstractDirectEditPart;
import com.ibm.wbit.visual.editor.directedit.DirectEditSelectionTool;
import com.ibm.wbit.visual.editor.directedit.DirectEditViewer;
import com.ibm.wbit.visual.editor.graphics.GraphicsProvider;
import com.ibm.wbit.visual.editor.section.Section;
import com.ibm.wbit.visual.editor.selection.PrimarySelectionEditPolicy;
import com.ibm.wbit.visual.utils.editmodel.EditModelClient;
import com.ibm.wbit.visual.utils.editmodel.IEditModelListener;
import com.ibm.wbit.visual.utils.editmodel.ResourceInfo;
import com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Caret;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.texteditor.ITextEditorExtension2;

/**
 * Provides a graphical editor for the CEI Model.
 */
public class EDTEditor extends GraphicalEditor implements IEditModelListener,
  IGotoMarker, ITextEditorExtension2, ITabbedPropertySheetPageContributor
{
  public final static String copyright = 
    ("Licensed Material - Property of Example Corp " +
    "<<PART NUMBER - 5724-D15, 5724-I66>> " +
    "(C) Copyright Example Corp. 2006,2007 - All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Corp.").intern();

  private final static Logger logger = new Logger(EDTEditor.class);

  public static String EDITOR_ID = "com.ibm.wbimonitor.edt.editor.EDTEditor";

  // Editor contexts
  public final static String[] EDITOR_CONTEXTS = 
    new String[]{ "com.ibm.wbimonitor.edt.EDContext" };

  public static String FILEEXT_NODOT = "cbe";

  public static final String CONTEXT_MENU_ID = "com.ibm.wbimonitor.edt.editor.EditorContextMenu";
 
  /**
   * Returned by getContributorId to identify the contributor of the Properties view tabs.
   */
  public final static String PROPERTIES_PAGE_CONTRIBUTORID =
    EDTPlugin.PLUGIN_ID + ".editor.EDTEditor";

  /** The client library used for file monitor services */
  protected EditModelClient editModelClient;

  protected DelegatingSelectionProvider selectionProvider;
  
  protected EventDefinitionListType defnListModel;
  
  protected boolean readonly = false;
  

  /**
   * Constructor
   */
  public EDTEditor() {
    super();
    
    selectionProvider = new DelegatingSelectionProvider();

    // The edit domain, with DirectEditSelectionTool as its active tool, is set in the constructor
    // so that it exists before the viewer is created.
    DefaultEditDomain editDomain = new DefaultEditDomain(this);
    editDomain.setDefaultTool(new DirectEditSelectionTool());
    editDomain.loadDefaultTool();
    setEditDomain(editDomain);
  }

  /**
   * Builds a DirectEditViewer in place of the default viewer. The control must exist before the
   * viewer is configured and hooked, and initializeGraphicalViewer runs last because it sets the
   * contents.
   */
  protected void createGraphicalViewer(Composite parent) {
    GraphicalViewer viewer = new DirectEditViewer();
    viewer.createControl(parent);

    setGraphicalViewer(viewer);

    configureGraphicalViewer();
    hookGraphicalViewer();
    initializeGraphicalViewer();
    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, IHelpContextIds.EDITOR);
  }

  /**
   * Also called from reloadEditor. The context menu is therefore created and registered again on
   * every reload, and the preference read in createContents is re-read each time.
   */
  protected void initializeGraphicalViewer() {
    DirectEditViewer myViewer = (DirectEditViewer)getGraphicalViewer();
    // The root edit part and the factory must be set before setContents, which builds the edit
    // parts. The cast relies on createGraphicalViewer having installed a DirectEditViewer.
    myViewer.setRootEditPart(new EDTEditorRootEditPart(this));
    myViewer.setEditPartFactory(new EDTEditorEditPartFactory());
    myViewer.setContents(createContents());

    EDTContextMenuProvider contextMenuProvider = 
      new EDTContextMenuProvider(getGraphicalViewer(), getActionRegistry());

    getGraphicalViewer().setContextMenu(contextMenuProvider);
    getSite().registerContextMenu(CONTEXT_MENU_ID, contextMenuProvider, selectionProvider);

    //------------------------------------------------------------------------
    // Register the context for the editor.
    //------------------------------------------------------------------------
    IKeyBindingService kbService = getSite().getKeyBindingService();
    // Activates the key bindings declared for the editor's context while this editor is active.
    kbService.setScopes( EDITOR_CONTEXTS );
  }

  /**
   * The first validation pass runs with false and only checks. After the dialog, a second pass
   * runs with true and removes the fatal items, so the file written by saveAll excludes them. The
   * save always goes ahead.
   */
  public void doSave(IProgressMonitor monitor) {
	  
	  // Run the Fatal error validations prior to saving
	  boolean isFatalErrorsValid
	    = EDTValidationFactory.getInstance().runFatalValidationOn(getFileInput(), false);

      if(!isFatalErrorsValid){
      	CommonDialogUtils.showInformationDialog(
    			EDNLStrings.NL_Dialog_Warning, 
    			EDNLStrings.NL_PREF_FIX_FATAL_ERRORS_message, 
    			EDTPreferencePageUtil.PREF_FIX_FATAL_ERRORS);

      	//
        // Run the validation again, but this time actually delete stuff.
        //
        EDTValidationFactory.getInstance().runFatalValidationOn(getFileInput(), true);
       }
	  
    this.editModelClient.saveAll(monitor);
  }

  public void doSaveAs() {
  }

  public boolean isDirty() {
    // The command stack is the edit model client's stack, installed in init, so the dirty state
    // follows that shared stack.
    return getCommandStack().isDirty();
  }

  public boolean isSaveAsAllowed() {
    return true;
  }

  /**
   * @see com.ibm.wbit.visual.utils.editmodel.IEditModelListener#modelDeleted(ResourceInfo)
   */
  public void modelDeleted(ResourceInfo resourceInfo) {
    logger.debug("model deleted & closing editor");
    EDTGUIUtils.closeEditor(getFileInput());
  }

  /**
   * @see com.ibm.wbit.visual.utils.editmodel.IEditModelListener#modelReloaded(ResourceInfo)
   */
  public void modelReloaded(ResourceInfo resourceInfo) {
    // Reloads only while the file still exists. Exceptions are printed and not rethrown.
    try {
      IFile fileInput = getFileInput();
      if (fileInput != null && fileInput.exists()) {
        reloadEditor();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * @see com.ibm.wbit.visual.utils.editmodel.IEditModelListener#modelLocationChanged(ResourceInfo, IFile)
   */
  public void modelLocationChanged(ResourceInfo resourceInfo, IFile newLocation) {
    logger.debug("modelLocationChanged");
    EDTGUIUtils.closeEditor(getFileInput());
  }

  /**
   * This method is called whenever the model has become dirty.
   * 
   * @see com.ibm.wbit.visual.utils.editmodel.IEditModelListener#modelDirtyStateChanged(ResourceInfo)
   */
  public void modelDirtyStateChanged(ResourceInfo resourceInfo) {
    // Makes the workbench query isDirty again, for example to update the title and the Save
    // command.
    firePropertyChange(IEditorPart.PROP_DIRTY);
  }

  /**
   * @see org.eclipse.ui.ide.IGotoMarker#gotoMarker(IMarker)
   */
  public void gotoMarker(IMarker marker) {
    // Maps the marker to its model object in this editor's resource and selects it. For a data
    // element, its parent data items are expanded and the first edit part found is selected. For
    // an event definition, the text edit part bound to the marker's feature is chosen so that
    // field is selected. Exceptions are printed and not rethrown.
    try {
      if (marker != null) {
        setFocus();

        EObject object = 
          EMFMarkerManager.getEMFObject(marker, getDefnListModel().eResource());

        if (object != null) {
          Class editPartClass = null;
          EStructuralFeature selectedFeature = null;

          // Process for ExtendedDataElement selection
          if (object instanceof ExtendedDataElementType) {
            // Determine and expand all parent data items.
            expandAllParents(object);
          }
          // If selecting an Event definition, then display the name field
          // for 'direct-edit'.
          else if (object instanceof EventDefinitionType) {
            // Use the defect feature to determine which field the problem occurs.
            selectedFeature = EDTMarkerUtils.getFeature(marker);
            // The class is resolved by name once and kept in a static field shared by all editors.
            // A missing class surfaces as NoClassDefFoundError.
            Class textEditPartClass = textEditPartClassCache;
            if (textEditPartClass == null) {
              try {
                textEditPartClass = Class.forName("com.ibm.wbit.visual.editor.common.CommonTextEditPart");
              } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
              }
              textEditPartClassCache = textEditPartClass;
            }
            editPartClass = textEditPartClass;
          }

          // Select the edit part for direct editing.
          selectAndReveal(object, editPartClass, selectedFeature);
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * NOT SUPPORTED - EXTERNALIZATION
   */
  public boolean isEditorInputModifiable() {
    return false;
  }
  
  /**
   * NOT SUPPORTED - EXTERNALIZATION
   * @see org.eclipse.ui.texteditor.ITextEditorExtension2#validateEditorInputState()
   */
  public boolean validateEditorInputState() {
    // Method must always return FALSE.
    return false;
  }

  /**
   * Builds a form holding one section for the event definition list. The Add and Delete Event
   * actions appear only when the preference is set when this method runs; otherwise the section
   * gets an empty action array.
   */
  protected Object createContents() {
    Form form = new Form();
    
    
    // Display the Add Event and Delete Event actions if the preference is set
    boolean displayAddDelete = 
      EDTPreferencePageUtil.getDefaultPreferenceStore().getBoolean(
          EDTPreferencePageUtil.PREF_DISPLAY_MULTIPLE_EVENTS);
    
    IAction[] sectionActions = new IAction[]{};
    
    if(displayAddDelete)
    {
      // Add the Event action, followed by the Delete Event actions
      sectionActions = 
        new IAction[] {
           getActionRegistry().getAction(AddEventAction.ACTION_ID),
           getActionRegistry().getAction(DeleteEventAction.ACTION_ID)};     
    }
    
    Section section =
      Section.createSection(
        EDTPlugin.PLUGIN_ID,
        Messages.getString("Editor.Section.Title"),
        "",
        sectionActions,
        getGraphicsProvider());

    // Needs defnListModel to be loaded already. init calls loadModel before the part control is
    // created.
    section.setContent(getDefnListModel());

    form.getSections().add(section);

    form.getEditPoliciesHolder().installEditPolicy(
      EditPolicy.SELECTION_FEEDBACK_ROLE,
      new PrimarySelectionEditPolicy());

    return form;
  }
  

	/**
	 * Creates EditModelClient
	 */
	protected EditModelClient createEditModelClient()
	{
		return new EDTEditModelClient(this, getFileInput(), this, null);
	}

  /**
   * Returns the file of the editor input.
   */
  public IFile getFileInput() {
    // Assumes the input is an IFileEditorInput. Any other input throws ClassCastException here.
    return ((IFileEditorInput) getEditorInput()).getFile();
  }

  /**
   * @see org.eclipse.ui.IEditorPart#init(IEditorSite, IEditorInput)
   */
  public void init(IEditorSite site, IEditorInput input)
    throws PartInitException {

    // Only file inputs are initialised. Any other input, and any failure on the way, throws a
    // PartInitException, so the editor does not open.
    try {
      if (input instanceof IFileEditorInput) {
        // super.init must come first, because getFileInput and createEditModelClient read the
        // editor input it stores.
        super.init(site, input);

        //-----------------------------------------------------------------
        // Create the EditModelClient for the editor to use.
        //-----------------------------------------------------------------
        editModelClient = createEditModelClient();

        // Propagates commands from EDTEditor to the CommandStack.
        getEditDomain().setCommandStack(editModelClient.getCommandStack());

        // Loads the CEIModel.
        loadModel();

        // The part name is the file name up to its first dot. For example, "orders.v2.cbe" gives
        // "orders". A name with no dot is used whole.
        String partName = "";

        IFile file = getFileInput();

        if (file != null) {
          String fileName = getFileInput().getName();
          StringTokenizer tokens = new StringTokenizer(fileName, "."); //$NON-NLS-1$

          if (tokens != null && tokens.countTokens() > 0) {
            fileName = tokens.nextToken();
          }

          partName += fileName;
        }
        
        // Inactivate if generated model
        readonly = EDCommentsUtils.isGenerated(getDefnListModel());
        
        if (readonly) {
          partName += " " + EDNLStrings.NL_Editor_Section_Title_Generated;
          
          CommonDialogUtils.showInformationDialog(
              EDNLStrings.NL_Dialog_Warning, 
              EDNLStrings.NL_PREF_DO_NOT_PROMPT_EDITOR_GENERATED_message, 
              EDTPreferencePageUtil.PREF_DO_NOT_PROMPT_EDITOR_GENERATED);
        }

        if (partName != null) {
          setPartName(partName);
        }

        // Registers the editor with the GraphicsProvider.
        getGraphicsProvider().register(this);

        Object sourceObj = null;

        // The event filter is stored on the model's storage adapter here, in init. Because init
        // runs before createPartControl, the first rendering of the viewer already shows only that
        // event. A null or empty filter leaves the display unfiltered.
        if (input instanceof FileEditorInputWithSourceObject) {
          sourceObj =
            ((FileEditorInputWithSourceObject) input).getSourceObject();
          logger.debug("sourceObj = " + sourceObj);

          if (sourceObj != null
            && sourceObj instanceof CommonBusinessEventArtifact) {
            String desiredEventFilter =
              ((CommonBusinessEventArtifact) sourceObj).getDisplayName();
            if (desiredEventFilter != null
              && !desiredEventFilter.equals("")) {
              // Store the desiredEventFilter in the storage adapter so
              // that the Editor can display it correctly.
              ModelUtils.addStorageAdapter(getDefnListModel(), getFileInput()).setEventToDisplay(desiredEventFilter);
            }
          }
        }
        // Open in editor to use generated event name
        else if (input instanceof EDFileEditorInput) {
          String desiredEventFilter = 
            ((EDFileEditorInput)input).getEventNameToDisplay();
          
          if (desiredEventFilter != null && !desiredEventFilter.equals("")) {
            // Store the desiredEventFilter in the storage adapter so
            // that the Editor can display it correctly.
            ModelUtils.addStorageAdapter(getDefnListModel(), getFileInput()).setEventToDisplay(desiredEventFilter);
          }
        }
        
        // Associate the nature with the project if it is missing.
        if (file != null) {
          // Adds the project nature if the project does not already have it.
          IProject project = file.getProject();
          
          if( project!=null && !EDNature.hasNature(project)){
            EDNature.associateNature(project);
          }   
        }

        // Clone the model tool markers on the model.
        EDTMarkerUtils.cloneIncrementalProblemMarkers(file);

      }
      else {
        throw new PartInitException(EDNLStrings.NL_Editor_InvalidInput);
      }
    }
    catch (Exception e) {
      // A part whose init fails is never disposed, so what was set up here is released first.
      if (editModelClient != null) {
        dispose();
      }
      throw e instanceof PartInitException ? (PartInitException) e : new PartInitException(EDNLStrings.NL_Editor_LoadError, e);
    }
  }

  /**
   * @see org.eclipse.ui.part.IWorkbenchPart#createPartControl(Composite)
   */
  public void createPartControl(Composite parent) {
    super.createPartControl(parent);
  }

  /**
   * Loads the Model from the File content.
   */
  protected void loadModel() throws PartInitException {
    // Loads the model into the edit model's resource set. A file that does not load throws a
    // PartInitException, so neither init nor reloadEditor goes on without a model.
    try {
      defnListModel =
        ModelUtils.loadModel(
          editModelClient.getEditModel().getResourceSet(),
          getFileInput());
      
      // Take note of the parent Event at the point the Editor is loaded    
       EList eventDefinitions = defnListModel.getEventDefinition();
       
       // For each event, the storage adapter is attached before parentEventChanged runs for that
       // event.
       for(int i = 0; i < eventDefinitions.size(); i++) {        
         EventDefinitionType anEvent = (EventDefinitionType)eventDefinitions.get(i);
         // Make sure the storage adapter is added here
         ModelUtils.addStorageAdapter(anEvent, getFileInput());
         // Initialize the reference to the parent
         ModelUtils.parentEventChanged(anEvent);
       }
    }
    catch (Exception e) {
      throw new PartInitException(EDNLStrings.NL_Editor_LoadError, e);
    }
  }

  /**
   * @see org.eclipse.ui.part.WorkbenchPart#dispose()
   */
  public void dispose() {

    // The edit model client is disposed before super.dispose, and the fields are cleared last to
    // drop references to the model.
    ModelUtils.dispose();

    editModelClient.dispose();
    super.dispose();

    getGraphicsProvider().deregister(this);
    getActionRegistry().dispose();

    editModelClient = null;
    defnListModel = null;
    selectionProvider = null;
  }

  /**
   * Must run on the UI thread. Off it, Display.getCurrent() returns null, and the refresh, flush
   * and save mark are all skipped through the caught exception.
   */
  public void reloadEditor() {
    try {
      logger.debug("realod editor - load model");
      
      // Regenerate the model from the file system
      loadModel();
      // Rebuilds the root, the contents and the context menu from the newly loaded model, so edit
      // parts bound to the old model objects are replaced.
      initializeGraphicalViewer();
      
      final GraphicalEditPart part = ((GraphicalEditPart) getGraphicalViewer().getRootEditPart());
      Runnable refreshRunner = 
        new Runnable() { public void run() { part.refresh(); } };
      // The root refresh is queued to run after the current UI event, once the new contents are in
      // place.
      Display.getCurrent().asyncExec(refreshRunner);
  
      // Flush cached command stack, so the dirty flag is reset
      getCommandStack().flush();
      getCommandStack().markSaveLocation();
    } 
    catch (Exception e) {
      e.printStackTrace();
    }
  }

	/**
	 * @return the current Graphics Provider
	 */
	public GraphicsProvider getGraphicsProvider()
	{
		return EDTPlugin.getGraphicsProvider();
	}

  /**
   * @return Returns the defnListModel.
   */
  public EventDefinitionListType getDefnListModel() {
    return defnListModel;
  }

  /**
   * @param defnListModel The defnListModel to set.
   */
  public void setDefnListModel(EventDefinitionListType defnListModel) {
    this.defnListModel = defnListModel;
  }

	/**
	 * Create the actions that are needed by this editor.
	 */  
  protected void createActions() {
		// Actions registered below with the plain registerAction call overwrite any superclass
		// action that has the same id. Only the later actions go through replaceSelectionAction.
		super.createActions();
		ActionRegistry registry = getActionRegistry();

    IAction addEventAct = new AddEventAction(this);
    ImageDescriptor addEventImgDescr =
      EDTPlugin.getDefault().getRegisteredImageDescriptor(AddEventAction.IMAGE_KEY);
    ImageDescriptor addEventDisabledImgDescr =
      EDTPlugin.getDefault().getRegisteredImageDescriptor(AddEventAction.DISABLED_IMAGE_KEY);
    addEventAct.setImageDescriptor(addEventImgDescr);
    addEventAct.setDisabledImageDescriptor(addEventDisabledImgDescr);
    addEventAct.setToolTipText(Messages.getString("ActionLabel.AddEventDefinition"));
    registry.registerAction(addEventAct);
    // Add Event is not added to the selection actions, so selection changes do not update it.
    getSite().getKeyBindingService().registerAction(addEventAct);

    
    // Delete Event action
    IAction deleteEventAct = new DeleteEventAction(this);
    ImageDescriptor delImgDescr =
      EDTPlugin.getDefault().getRegisteredImageDescriptor(DeleteEventAction.IMAGE_KEY);
    ImageDescriptor delDisabledImgDescr =
      EDTPlugin.getDefault().getRegisteredImageDescriptor(DeleteEventAction.DISABLED_IMAGE_KEY);
    deleteEventAct.setImageDescriptor(delImgDescr);
    deleteEventAct.setDisabledImageDescriptor(delDisabledImgDescr);
    ((DeleteEventAction)deleteEventAct).setSelectionProvider(selectionProvider);
    deleteEventAct.setToolTipText(Messages.getString("ActionLabel.DeleteEventDefinition"));
    registry.registerAction(deleteEventAct);
    getSelectionActions().add(deleteEventAct.getId());
    getSite().getKeyBindingService().registerAction(deleteEventAct);
    
    
    // PROPERTIES
    IAction aAddProperty = new AddPropertyAction(this);
    ((AddPropertyAction)aAddProperty).setSelectionProvider(selectionProvider);
    registry.registerAction(aAddProperty);
    getSelectionActions().add(aAddProperty.getId());
    getSite().getKeyBindingService().registerAction(aAddProperty);
    
    
    IAction aDeleteProperty = new DeletePropertyAction(this);
    ((DeletePropertyAction)aDeleteProperty).setSelectionProvider(selectionProvider);
    registry.registerAction(aDeleteProperty);
    getSelectionActions().add(aDeleteProperty.getId());
    getSite().getKeyBindingService().registerAction(aDeleteProperty);


    // DATA
    IAction aAddData = new AddDataAction(this);
    ((AddDataAction)aAddData).setSelectionProvider(selectionProvider);
    registry.registerAction(aAddData);
    getSelectionActions().add(aAddData.getId());
    getSite().getKeyBindingService().registerAction(aAddData);

    
    IAction aDeleteData = new DeleteDataAction(this);
    ((DeleteDataAction)aDeleteData).setSelectionProvider(selectionProvider);
    registry.registerAction(aDeleteData);
    getSelectionActions().add(aDeleteData.getId());
    getSite().getKeyBindingService().registerAction(aDeleteData);
    

    IAction aAddDataChild = new AddDataChildAction(this);
    ((AddDataChildAction)aAddDataChild).setSelectionProvider(selectionProvider);
    registry.registerAction(aAddDataChild);
    getSelectionActions().add(aAddDataChild.getId());
    getSite().getKeyBindingService().registerAction(aAddDataChild);

    
    // BROWSE PARENT BUTTON - Browse Parent button on the Properties Tab for the Data node
    IAction aBrowseParent = new BrowseParentAction(this);
    replaceSelectionAction(registry, aBrowseParent);
    getSite().getKeyBindingService().registerAction(aBrowseParent);

    // ADD PARENT PROPERTY BUTTON - Add Parent Property button on the Properties Tab
    // for the Event node.
    IAction aAddParentProperty = new AddParentPropertyAction(this);
    replaceSelectionAction(registry, aAddParentProperty);
    getSite().getKeyBindingService().registerAction(aAddParentProperty);

    // ADD PARENT DATA BUTTON - Add Parent Data button on the Properties Tab
    // for the Data node.
    IAction aAddParentData = new AddParentDataAction(this);
    replaceSelectionAction(registry, aAddParentData);
    getSite().getKeyBindingService().registerAction(aAddParentData);

    
    // COPY
    // Create the actions and place with the registry using the replace selection action method.
    // Set the image on the toolbar during construction.
    IAction aCopy = new CopyAction(this);
    ImageDescriptor copyImgDescr =
      PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_COPY);
    ImageDescriptor copyDisabledImgDescr =
      PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_COPY_DISABLED);
    aCopy.setImageDescriptor(copyImgDescr);
    aCopy.setDisabledImageDescriptor(copyDisabledImgDescr);
    // Copy, Paste and Undo are not registered with the key binding service, unlike the other
    // actions here.
    replaceSelectionAction(registry, aCopy);

    
    // PASTE
    // Create the actions and place with the registry using the replace selection action method.
    // Set the image on the toolbar during construction.
    IAction aPaste = new PasteAction(this);
    ImageDescriptor pasteImgDescr =
      PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_PASTE);
    ImageDescriptor pasteDisabledImgDescr =
      PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_PASTE_DISABLED);
    aPaste.setImageDescriptor(pasteImgDescr);
    aPaste.setDisabledImageDescriptor(pasteDisabledImgDescr);
    replaceSelectionAction(registry, aPaste);

    
    // UNDO
    // Create the actions and place with the registry using the replace selection action method.
    // Set the image on the toolbar during construction.
    IAction aUndo = new UndoAction(this);
    ImageDescriptor undoImgDescr =
      PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_UNDO);
    ImageDescriptor undoDisabledImgDescr =
      PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_UNDO_DISABLED);
    aUndo.setImageDescriptor(undoImgDescr);
    aUndo.setDisabledImageDescriptor(undoDisabledImgDescr);
    replaceSelectionAction(registry, aUndo);
    

    // OPEN PARENT
    // Creates an action that navigates to the parent file.
    IAction aOpenParent = new OpenParentAction(this);
    replaceSelectionAction(registry, aOpenParent);
    getSite().getKeyBindingService().registerAction(aOpenParent);

    
    // Refactor the event's name.
    IAction aRefactorEventName = new RefactorEventNameAction(this);
    replaceSelectionAction(registry, aRefactorEventName);
    getSite().getKeyBindingService().registerAction(aRefactorEventName);
    

    // Add an "Insert XSD" action
    IAction aInsertXsdAction = new InsertXSDAction(this);
    replaceSelectionAction(registry, aInsertXsdAction);
    getSite().getKeyBindingService().registerAction(aInsertXsdAction);

    // Add an "Insert TXT" action
    IAction aInsertTxtAction = new InsertTXTAction(this);
    replaceSelectionAction(registry, aInsertTxtAction);
    getSite().getKeyBindingService().registerAction(aInsertTxtAction);
    
    
    IAction aMoveUpPropertyAct = new MoveUpPropertyAction(this);
    replaceSelectionAction(registry, aMoveUpPropertyAct);
    getSite().getKeyBindingService().registerAction(aMoveUpPropertyAct);
    
    IAction aMoveDownPropertyAct = new MoveDownPropertyAction(this);
    replaceSelectionAction(registry, aMoveDownPropertyAct);
    getSite().getKeyBindingService().registerAction(aMoveDownPropertyAct);
    
    IAction aMoveUpDataAct = new MoveUpDataAction(this);
    replaceSelectionAction(registry, aMoveUpDataAct);
    getSite().getKeyBindingService().registerAction(aMoveUpDataAct);
    
    IAction aMoveDownDataAct = new MoveDownDataAction(this);
    replaceSelectionAction(registry, aMoveDownDataAct);
    getSite().getKeyBindingService().registerAction(aMoveDownDataAct);
    
    IAction aMoveUpOutDataAct = new MoveUpOutDataAction(this);
    replaceSelectionAction(registry, aMoveUpOutDataAct);
    getSite().getKeyBindingService().registerAction(aMoveUpOutDataAct);
    
    IAction aMoveDownUnderDataAct = new MoveDownUnderDataAction(this);
    replaceSelectionAction(registry, aMoveDownUnderDataAct);
    getSite().getKeyBindingService().registerAction(aMoveDownUnderDataAct);
  }

  
  /**
   * Registers newAction under its id, first dropping any action already registered with that id,
   * such as one the superclass registered in super.createActions. Its id is taken out of the
   * selection list too, so the id appears once and only the new action is updated on selection
   * changes.
   */
  protected void replaceSelectionAction(ActionRegistry registry, IAction newAction)
  {
    IAction previous = registry.getAction(newAction.getId());
    
    if (previous != null) {
      registry.removeAction(previous); 
      //-----------------------------------------------------------------
      // If the previous action was added to the selection list, also 
      // remove it.
      //-----------------------------------------------------------------
      getSelectionActions().remove(previous.getId());
    }
    
    // Every action passed through here becomes a selection action, so updateActions refreshes its
    // enabled state each time the selection changes.
    registry.registerAction(newAction);
    //-----------------------------------------------------------------
    // Registered actions are entered as selection actions.
    //-----------------------------------------------------------------
    getSelectionActions().add(newAction.getId());
  }
  
  /**
	 * @see org.eclipse.ui.ISelectionListener#selectionChanged(org.eclipse.ui.IWorkbenchPart,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection)
	{
		// Take the selection when this editor is active or is the source part
		if (this.equals(getSite().getPage().getActiveEditor()) || this.equals(part))
		{
			 // The selection is stored before updateActions runs, so the selection actions read
			 // the new selection when they recompute their state.
			 selectionProvider.setSelection(selection);
			 updateActions(getSelectionActions());
		}
	}
  
	public IAction getActionFromRegistry(String key)
	{
		return getActionRegistry().getAction(key);
	}
  
  /**
   * A null part does nothing. Pending viewer updates are flushed first, so edit parts for recent
   * model changes exist before one is selected.
   */
  public void selectAndReveal(EditPart part) {
    if (part != null) {
      // Flush pending viewer updates before selecting.
      getGraphicalViewer().flush();
      
      //   1) Instructing the viewer to select the edit part.
      //   2) Instructing the viewer to reveal the edit part. 
      //   3) Instructing the edit part to set its focus to 'true'. 
      getGraphicalViewer().select(part);
      getGraphicalViewer().reveal(part);
      part.setFocus(true);
      
      if(getGraphicalViewer() instanceof DirectEditViewer )
      {
        // The direct-edit caret is hidden after the part is selected and focused.
        Caret caret = ((DirectEditViewer)getGraphicalViewer()).getCaret();
        if (caret != null) {
          caret.setVisible(false);
        }
        
      }
    }
  }

  /**
   * Sets the hint text on a direct-edit part when the text is not empty.
   */
  public void setHintText(EditPart part, String text) {
    // Does nothing for a null part, a null or empty text, or a part that is not an
    // AbstractDirectEditPart.
    if (part == null) {
      return;
    }
    if (text == null || text.equals("")) {
      return;
    }
    if( part instanceof AbstractDirectEditPart ){
      ((AbstractDirectEditPart)part).getDirectEditText().setHintText(text);
    }
  }
  
  
  public void selectAndReveal(EObject object, Class editPartClass, EStructuralFeature feature) {
    selectAndReveal(findEditPart(object, editPartClass, feature));
  }

  public void selectAndReveal(EObject object, Class editPartClass) {
    selectAndReveal(findEditPart(object, editPartClass, null));
  }
  
  public void selectAndReveal(EObject object, Class edPartClass, String hintText) {
    EditPart part = findEditPart(object, edPartClass, null);
    selectAndReveal(part);
    // The hint is applied after the part is selected and revealed.
    setHintText(part, hintText); 
  }

  /**
   * Returns the first edit part for object that matches, or null when object is null or nothing
   * matches. EMF edit parts are checked before EDT edit parts. With editPartClass null, the first
   * EditPart found wins. Otherwise the class must match exactly, so subclasses do not match. When
   * feature is also given, the part's model must be a CommonWrapper whose feature equals it.
   * Entries that are not EditParts are skipped.
   */
  public EditPart findEditPart(
    EObject object, 
    Class editPartClass, 
    EStructuralFeature feature) {
    
    EditPart editPart = null;
    
    if (object != null) {
      Vector editPartVect = new Vector();
      
      List edtEditParts = IEDTEditPart.getEditParts(object);
      List emfEditParts = EMFEditPart.getEditParts(object);
      
      if (emfEditParts != null && !emfEditParts.isEmpty()) {
        editPartVect.addAll(emfEditParts);  
      }
      
      if (edtEditParts != null && !edtEditParts.isEmpty()) {
        editPartVect.addAll(edtEditParts);  
      }
      
      for (int i = 0; i < editPartVect.size(); i++) {
        Object candidate = editPartVect.get(i);
        
        if (candidate instanceof EditPart) {
          if (editPartClass == null) {
            // Since no specific EditPart is asked for, just return
            // the one that has been found.
            editPart = (EditPart)candidate; 
            
            break;
          }
          else if (candidate.getClass() == editPartClass) {
            // Put the checking on the specific EditPart class type, since
            // there may be multiple candidates.
            EditPart myEditPart = (EditPart)candidate; 
            
            if (feature == null) {
              // Since no specific feature is asked for, just return
              // the one that has been found.
              editPart = myEditPart;  
              
              break;
            }
            else {
              Object model = myEditPart.getModel();
              
              if (model instanceof CommonWrapper) {
                EStructuralFeature wrapperFeature =
                  ((CommonWrapper)model).getFeature();
                
                if (wrapperFeature != null && wrapperFeature.equals(feature)) {
                  editPart = myEditPart;
                  
                  break; 
                }
              }
            }
          }
        }
      }
    }
    
    return editPart;
  }

  /**
   * Expands the given data item in the data container of its event.
   */
  public void expand(EObject object) {
    // Use the editor to find the event definition.
    EventDefinitionType eventDefnType = ModelUtils.getEventFrom(object);
    if (eventDefnType != null) {
      Class dataContainerEditPartClass = dataContainerWrapperEditPartClassCache;
      if (dataContainerEditPartClass == null) {
        try {
          dataContainerEditPartClass = Class.forName("com.ibm.wbimonitor.edt.gui.editpart.DataContainerWrapperEditPart");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        dataContainerWrapperEditPartClassCache = dataContainerEditPartClass;
      }
      

      // The parent DataContainerWrapperEditPart is obtained from the
      // event definition.
      EditPart editPart = findEditPart(eventDefnType, dataContainerEditPartClass, null);
      if (editPart != null &&
        editPart instanceof DataContainerWrapperEditPart) {
        DataContainerWrapper wrapper = (DataContainerWrapper) editPart.getModel();
        
        // Perform the expansion on the data item
        wrapper.addToggleExpanded(ModelUtils.getContentUID(object), true);
      }
    }
  }
  
  /**
   * Expands all parent data items of the given object.
   */
  public void expandAllParents(EObject object) {
    // Expands each ancestor data item, but not object itself. Example: for data item C inside B
    // inside A inside an event, B and then A are expanded, and the notification goes to A. With no
    // data parent, the notification goes to object.
    EObject dataObject = object;
    
    EObject parent = dataObject.eContainer(); 
   
    while (parent instanceof ExtendedDataElementType) {
      expand(parent);
      dataObject = parent;
      parent = dataObject.eContainer(); 
    }
    
    // Notify the GUI on the topmost data item
    ModelUtils.sentGUINotification(dataObject, null);
  }
  
  /**
   * Returns the ID of the contributor of the tabs in the Properties view
   * of the Editor.
   */
  public String getContributorId() {
    return PROPERTIES_PAGE_CONTRIBUTORID;
  }
 
  /**
   * Matching is by class identity, so subtypes of the two types fall through to super.getAdapter.
   * Each property sheet request returns a new page.
   */
  public Object getAdapter(Class type) {
    Class adapterClass = propertySheetPageClassCache;
    if (adapterClass == null) {
      try {
        adapterClass = Class.forName("org.eclipse.ui.views.properties.IPropertySheetPage");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      propertySheetPageClassCache = adapterClass;
    }
    if (type == adapterClass)
      return new EDTTabbedPropertySheetPage(this);
    adapterClass = commandStackClassCache;
    if (adapterClass == null) {
      try {
        adapterClass = Class.forName("org.eclipse.gef.commands.CommandStack");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      commandStackClassCache = adapterClass;
    }
    if (type == adapterClass)
      return getCommandStack();
    return super.getAdapter(type);
  }//getAdapter

  public EditModelClient getEditModelClient() {
    return editModelClient;
  }//getEditModelClient()
  

  /**
   * Minimal selection provider used for the context menu and the selection actions. It holds the
   * last selection passed to setSelection, and the listener methods are no-ops, so no listener is
   * ever notified of a change.
   */
  protected final class DelegatingSelectionProvider implements ISelectionProvider
  {
    private ISelection selection;
    public void addSelectionChangedListener(ISelectionChangedListener listener)
    {}
    public ISelection getSelection()
    {
      // Reports StructuredSelection.EMPTY, never null, until a selection has been stored.
      return selection==null ? StructuredSelection.EMPTY : selection;
    }
    public void removeSelectionChangedListener(ISelectionChangedListener listener)
    {}
    public void setSelection(ISelection selection)
    {
      this.selection = selection;
    }
  }


  /* CACHED CLASSES REFLECTIVE INITIALIZATION CODE */
  static Class textEditPartClassCache;
  /**
   * These static caches are shared by all editor instances. Each is filled on first use.
   */
  static Class dataContainerWrapperEditPartClassCache;
  static Class propertySheetPageClassCache;
  static Class commandStackClassCache;
  
}
