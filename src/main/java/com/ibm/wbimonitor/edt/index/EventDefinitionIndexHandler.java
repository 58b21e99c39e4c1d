/*
 * Connects event definition files to the platform index: the index framework first asks whether a
 * file is supported, judged by its extension without regard to case, and then hands that file over
 * for indexing. Indexing loads the file into the given resource set and registers every event
 * definition it contains under the event element kind, named by the file's workspace path and the
 * event name.
 */
package com.ibm.wbimonitor.edt.index;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.impl.DocumentRootImpl;
import com.ibm.wbit.index.exception.IndexException;
import com.ibm.wbit.index.extension.IIndexHandler;
import com.ibm.wbit.index.extension.IIndexWriter;
import com.ibm.wbit.index.internal.ResourceUtils;
import com.ibm.wbit.index.util.QName;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class EventDefinitionIndexHandler implements IIndexHandler {

	private Logger logger;
	
	/**
	 * Element kind under which every indexed event definition is recorded.
	 */
	public static QName INDEX_QNAME_EVENT = new QName(EDTPlugin.PLUGIN_ID,"event");
	
	public EventDefinitionIndexHandler() {
		logger = Logger.getLogger(EventDefinitionIndexHandler.class);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wbit.index.extension.IIndexHandler#isFileTypeSupported(org.eclipse.core.resources.IFile)
	 */
	public boolean isFileTypeSupported(IFile file) {
		if(file != null) {
			String ext = file.getFileExtension();
			if(ext != null && ext.equalsIgnoreCase(EDTEditor.FILEEXT_NODOT)) {
				return true;
			}
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.index.extension.IIndexHandler#addFileToIndex(org.eclipse.core.resources.IFile, com.ibm.wbit.index.extension.IIndexWriter, org.eclipse.emf.ecore.resource.ResourceSet, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public boolean addFileToIndex(IFile file, IIndexWriter indexWriter, ResourceSet resourceSet, IProgressMonitor monitor) throws IndexException {
		// The file's full workspace path serves as the namespace, so equal event names in
		// different files get distinct qualified names.
		String namespace = file.getFullPath().toString();
		try {
			Resource resource = ResourceUtils.loadModel(file, resourceSet);
			// A file that loads with errors contributes no entries.
			if(resource != null && (resource.getErrors()==null || resource.getErrors().size()==0)) {
				Iterator contentsItr = resource.getContents().iterator();
				while(contentsItr.hasNext()) {
					Object obj = contentsItr.next();
					if(obj instanceof DocumentRootImpl) {
						DocumentRootImpl dr = (DocumentRootImpl)obj;
						EventDefinitionListType edlt = dr.getEventDefinitionList();
						EList edtList = edlt.getEventDefinition();
						for(int i=0;i<edtList.size();i++) {
							Object edo = edtList.get(i);
							if(edo instanceof EventDefinitionType) {
								EventDefinitionType edt = (EventDefinitionType)edo;
								QName qname = new QName(namespace,edt.getName());
								indexWriter.addElementDefinition(INDEX_QNAME_EVENT, qname);
							}
						}
					}
				}
			}
		} catch(RuntimeException re) {
			// Runtime failures during loading or traversal are only logged at debug level, never
			// rethrown.
			logger.debug(re);
		}
		
		// True is returned in every case, including load errors and caught exceptions.
		return true;
	}

}
