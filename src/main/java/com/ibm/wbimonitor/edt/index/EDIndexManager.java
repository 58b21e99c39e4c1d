/*
 * Keeps an in-memory map from event-definition names to the files that declare them, covering a
 * project and the projects in its resolved scope. A rebuild clears both maps, asks the artifact
 * resolver for the event definition files of each project, loads each file with the model
 * utilities and stores every event name; the base event is added last with no file. The first
 * entry for a name goes into the main map and later ones into a spill-over map, which is how
 * duplicates are detected. Searches rebuild on demand and then scan the main map's keys.
 */
package com.ibm.wbimonitor.edt.index;

import com.ibm.wbimonitor.edt.logger.Logger;
import com.ibm.wbimonitor.edt.model.utils.ModelUtils;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionListType;
import com.ibm.wbimonitor.xml.model.eventdefinition501.EventDefinitionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;

/**
 * Event Definition index manager.
 * This class follows the singleton pattern.
 */
public class EDIndexManager {	

	private static Logger logger = new Logger(EDIndexManager.class);
	
	/**
	 * Maps each name to the first entry stored for it since the last rebuild; this is the only map
	 * that searches scan.
	 */
	private HashMap actualIndex;
	/**
	 * Maps a name to the latest entry stored after the first one; with three definitions of one
	 * name, only the third is kept here.
	 */
	private HashMap spillOverIndex;
	
	private static EDIndexManager instance;
	
	/**
	 * Match rules for searchEntries; any value other than 1 or 2 is handled as a case-sensitive
	 * exact match.
	 */
	public static int EXACT_MATCH = 0;
	public static int STARTWITH_MATCH = 1;
	public static int EXACT_MATCH_CASE_INSENSITIVE = 2;
		
	/**
	 * Creates the shared instance on first call; the public constructor still allows separate
	 * instances, each with its own maps.
	 */
	public static EDIndexManager getInstance() {		
	    if (instance==null) {
	    	instance = new EDIndexManager();
	    }
		return instance;
	}
	
	public EDIndexManager() {
		actualIndex = new HashMap();
		spillOverIndex = new HashMap();
	}

	/**
	 * Rebuilds the in-memory index based on the provided projects.
	 * @param projects
	 */
	protected void rebuildIndex(IProject [] projects) {
		
		logger.debug("rebuildIndex");
		
		// Both maps are cleared first, so entries from projects outside the new scope do not
		// survive the rebuild.
		disposeIndex();
		
		if( projects == null ) {
			return;
		}
		
		for( int i=0; i<projects.length; i++ ) {	
			
			IProject project=projects[i];
			
			HashSet resources = EDArtifactResolver.getInstance().findEventDefinitionFile( project );
			
			if(resources != null) {
				
				
				Iterator itr = resources.iterator();			
				while (itr.hasNext()) {
					IFile file = (IFile) itr.next();		
					EventDefinitionListType edListType = ModelUtils.loadModel(file);
					if(edListType!=null) {
						EList edList= edListType.getEventDefinition();
						for(int inx=0;inx<edList.size();inx++) {
							EventDefinitionType edType=(EventDefinitionType)edList.get(inx);
							// Each event definition in the file becomes one entry; the same name
							// defined in two files ends up in the spill-over map.
							storeIndex(edType.getName(),file);
						}
					}
				}
				}
		}
		
		// store BaseEvent in the index so it always shows up
		storeIndex(ModelUtils.BASEEVENT,null);
	}
	
	/**
	 * Replaces the index with the events of the project plus the shared or referenced projects
	 * that the resolver puts in its scope.
	 */
	public void rebuildIndex(IProject project) {
		IProject [] projectScope = EDArtifactResolver.getInstance().resolveProjectScope(project);
		rebuildIndex( projectScope );
	}
	
	
	/**
	 * Null names are ignored. Example: storing A from f1 and then A from f2 leaves A mapped to f1
	 * in the main map and A mapped to f2 in the spill-over map.
	 */
	public void storeIndex(String eventName,IFile file ) {
		
		if(eventName==null)
			return;
		
		EDIndexEntry newEntry=new EDIndexEntry();
		newEntry.setEventName(eventName);
		newEntry.setFile(file);

		Object obj=getEntryFromIndex(eventName);
		
		if(obj==null)
		    actualIndex.put(eventName,newEntry);
		else
			spillOverIndex.put(eventName,newEntry);
	}
	
	/**
	 * True only when the name has an entry in both maps, that is, it was stored at least twice
	 * since the last rebuild.
	 */
	public boolean isEventDuplicate( String eventName ) {		
		Object obj=getEntryFromIndex(eventName);
		EDIndexEntry sobj=getEntryFromSpillOverIndex(eventName);
		
		if( (obj!=null) && (sobj!=null) )
			return true;
		else 
			return false;
	}	
	
	/**
	 * True when the name is already in the main map, so storing it again would put it in the
	 * spill-over map.
	 */
	public boolean willEventDuplicate( String eventName ) {		
		Object obj=getEntryFromIndex(eventName);
		
		if( (obj!=null) )
			return true;
		else 
			return false;
	}		
	
	public EDIndexEntry getEntryFromIndex(String eventName) {
		if(eventName==null)
			return null;
		
		Object obj=actualIndex.get(eventName);
		if(obj instanceof EDIndexEntry)
			return (EDIndexEntry)obj;
		
		return null;
	}
	
	public EDIndexEntry getEntryFromSpillOverIndex(String eventName) {
		if(eventName==null)
			return null;
		
		Object obj=spillOverIndex.get(eventName);
		if(obj instanceof EDIndexEntry)
			return (EDIndexEntry)obj;

		return null;
	}	
	
	public boolean isIndexEmpty() {		
		return actualIndex.isEmpty();
	}
	public boolean isSpillOverIndexEmpty() {		
		return spillOverIndex.isEmpty();
	}

	public void disposeIndex() {		
		actualIndex.clear();
		spillOverIndex.clear();
	}
	
	/**
	 * Searches with an empty project scope and without forcing a rebuild.
	 */
	public ArrayList searchEntries(String key,int matchRule) {
		return searchEntries(key, matchRule, new IProject[0], false );
	}
	
	/**
	 * Always forces a rebuild over the project's scope and then does a case-sensitive exact
	 * lookup; returns the matching entry's file, or null when nothing matches, the result is not
	 * an entry, or the entry has no file, as with the base event.
	 */
	public IFile searchExactEntry(String eventName, IProject project) {
		ArrayList searchResult=EDIndexManager.getInstance().searchEntries(eventName, EDIndexManager.EXACT_MATCH, project, true);		
		if( searchResult!=null && searchResult.size()>0 ) {
			
			if( searchResult.size()>1) {
				logger.debug("Too many parent event with the name '"+eventName+"' found" );	
				return null;
			}
			
			IFile parentFile=null;
			Object parentObj=searchResult.get(0);
			if(parentObj instanceof EDIndexEntry) {
				parentFile=((EDIndexEntry)parentObj).getFile();
			} else {
				return null;
			}
			
			return parentFile;			
		} 			
		logger.debug( "can't find the parent event" );
		return null;
	}	
	
	public ArrayList searchEntries(String key,int matchRule, IProject project, boolean forceToRebuild ) {
		return searchEntries(key, matchRule, EDArtifactResolver.getInstance().resolveProjectScope(project), forceToRebuild );
	}

	protected ArrayList searchEntries(String key,int matchRule, IProject[] projects, boolean forceToRebuild ) {
	
	  ArrayList searchResult=new ArrayList();
	  
	  // A null or empty key returns every entry of the main map, with no rebuild and no filtering.
	  if(key==null || key.equals(""))
	  {
		 // make actual index to ArrayList
		 searchResult.addAll(this.actualIndex.values());		  
		 return searchResult;
	  }
	  
	  if (projects != null || projects.length != 0 ) {
		  if( isIndexEmpty() || forceToRebuild ) {
			  rebuildIndex( projects );
		  }
	  }
	  	  
	  Set keys=actualIndex.keySet();
	  boolean compareResult=false;
	  // Both keys are upper-cased, so the case-insensitive and starts-with rules ignore case; for
	  // example, the key ord with STARTWITH_MATCH finds OrderCreated.
	  String upperSearchKey=key.toUpperCase();
		  
	  for ( Iterator iter = keys.iterator(); iter.hasNext(); ) {
		Object item=iter.next();
		
		if(item instanceof String) {
			String eventKey=(String)item;
			String upperKey=eventKey.toUpperCase();
			  
			if(matchRule==EDIndexManager.EXACT_MATCH_CASE_INSENSITIVE)
			{
				compareResult=upperKey.equals(upperSearchKey);
			}
			else if(matchRule==EDIndexManager.STARTWITH_MATCH)
			{
				compareResult=upperKey.startsWith(upperSearchKey);
			}
			else
			{
				compareResult=eventKey.equals(key);
			}		
			
			if(compareResult) {
				// The entry is read back from the main map, so only first-stored entries are
				// returned and spill-over entries never are.
				EDIndexEntry foundItem=getEntryFromIndex(eventKey);
				searchResult.add(foundItem);
			}
		  
		  }  
	  }
	  
	 return searchResult;
	}
}
