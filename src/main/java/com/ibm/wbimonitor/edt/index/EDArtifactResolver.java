package com.ibm.wbimonitor.edt.index;

import com.ibm.wbimonitor.edt.editor.EDTEditor;
import com.ibm.wbit.project.nature.WBINatureUtils;

import java.util.ArrayList;
import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * <p>
 * Event artifact resolver: locates event definition files and resolves project scopes.
 * 
 */
public class EDArtifactResolver {

	private static EDArtifactResolver instance;
	
	/**
	 * Each search method replaces this set with a new one before walking, so a set returned
	 * earlier is not changed by a later search.
	 */
	private static HashSet resources;
	
	public EDArtifactResolver() {
	}
	
	public static EDArtifactResolver getInstance() {
	    if (instance==null) {
	    	instance = new EDArtifactResolver();
	    }
		return instance;		
	}
	
	/**
	 * Finds all event definition files in a project.
	 * @param project
	 * @return
	 */
	public HashSet findEventDefinitionFile( IProject project ) {
				
		return findAnyFiles(project, EDTEditor.FILEEXT_NODOT);
	}
	
	/**
	 * Collects every file whose extension equals fileExtension exactly: case-sensitive, with no
	 * leading dot. The set is empty for a null, closed or inaccessible project.
	 */
	public HashSet findAnyFiles( IProject project, final String fileExtension ) {
		resources = new HashSet();
		if( (project == null) || !ensureProject(project) ) {
			return resources;
		}		
		
		class Visitor implements IResourceVisitor {
			public boolean visit(IResource resource) {
				if (resource instanceof IFile) {
					String ext = resource.getFileExtension();
					if (ext!=null && ext.equals(fileExtension)) {
						resources.add((IFile)resource);
					}
				}
				// Returning true lets the walk descend into folders. A file has no members, so the
				// value only matters for containers.
				return true;
			}
		}
		
		try {
			// A CoreException ends the walk, but files found before it are still returned.
			project.accept(new Visitor());
		} catch (CoreException e) {
			// ignore
		}
		return resources;
	}	
	
	
	/**
	 * Determines if an event definition file exists in the project.
	 * @param project
	 * @return True if an event definition file exists in the project.
	 */
	public boolean containsEventDefinitionFile( IProject project ) {
		resources = new HashSet();
		if( (project == null) || !ensureProject(project) ) {
			return false;
		}				
		
		class Visitor implements IResourceVisitor {
			public boolean visit(IResource resource) {
				if (resource instanceof IFile) {
					String ext = resource.getFileExtension();
					if (ext!=null && ext.equals(EDTEditor.FILEEXT_NODOT)) {
						resources.add((IFile)resource);
						// Returning false only skips this file's members, and a file has none. The
						// walk continues, so several matches can still be collected.
						return false;
					}
				}
				return true; // return true to continue searching
			}
		}
		
		try {
			project.accept(new Visitor());
		} catch (CoreException e) {
			// ignore
		}
		return !resources.isEmpty();
	}
	
	
	/**
	 * Returns event definition files named exactly eventFileName, extension included. All folders
	 * are searched, so files with that name in different folders can all appear. The array is
	 * empty when nothing matches or the project is unusable.
	 */
	public IFile [] findSpecificFile( IProject project, final String eventFileName ) {
		resources = new HashSet();
		if( (project == null) || !ensureProject(project) ) {
			return (IFile[]) resources.toArray( new IFile[0]);
		}		
		
		class Visitor implements IResourceVisitor {
			public boolean visit(IResource resource) {
				if (resource instanceof IFile) {
					String ext = resource.getFileExtension();
					if (ext!=null && ext.equals(EDTEditor.FILEEXT_NODOT)) {						
						
						String fileName = resource.getName();
						
						if( (fileName!=null) && fileName.equals(eventFileName) ) {
							resources.add((IFile)resource);
							return false;
						}						
					}
				}
				return true;
			}
		}
		
		try {
			project.accept(new Visitor());
		} catch (CoreException e) {
			// ignore
		}
		return (IFile[]) resources.toArray( new IFile[0]);
	}	
	
	
	/**
	 * Resolve project scope
	 * @param project
	 * @param projectList
	 * @return
	 */
	private ArrayList resolveProjectScopeList(IProject project, ArrayList projectList ) {
		
		// projectList is shared by every call in one resolution and holds each project already
		// visited, so reference cycles end. The returned list holds project first, then whatever
		// its recursion added, depth first.
		ArrayList thisProjectList = new ArrayList();
		try {
			
			if( !ensureProject(project) ) {
				return thisProjectList;
			}
			
			// Check if the project has already been added to the list				
			if( projectList.contains(project) )
			{
				return thisProjectList;
			}
						
			// Add the project to the list ...
			thisProjectList.add(project);	
			// The project is recorded before recursing; that is what stops a cycle from recursing
			// forever.
			projectList.add(project);
			
			// handle shared projects
			boolean isWBI = WBINatureUtils.isWBIProject(project);
			if( isWBI )
			{
				// For WBI projects only shared projects are followed; plain project references are
				// not.
				IProject [] sharedProjectArray = WBINatureUtils.getAllWBISharedProjectsFor(project);
				for( int i=0; i<sharedProjectArray.length; i++ ) {
					ArrayList otherProjectList = resolveProjectScopeList( sharedProjectArray[i], projectList );
					if( otherProjectList!=null ) 
					{
						thisProjectList.addAll( otherProjectList );
					}
				}	
				
				// regular project references are not followed for these projects
				return thisProjectList;

			}			
			
			// handle regular project reference
			IProject [] refProjectArray = project.getReferencedProjects();
			for( int i=0; i<refProjectArray.length; i++ ) {
				IProject refProject = refProjectArray[i];												
				ArrayList otherProjectList = resolveProjectScopeList( refProject, projectList );
				if( otherProjectList!=null ) {
					thisProjectList.addAll(otherProjectList);
				}
			}
			
		} catch (Exception e ) {
			// On any failure the list keeps whatever was collected so far.
			e.printStackTrace();
		}
		
		return thisProjectList;
	}

	
	/**
	 * Resolve project scope
	 * @param project
	 * @return
	 */
	public IProject[] resolveProjectScope(IProject project ) {
		
		ArrayList projectList = new ArrayList();		
		// Example: A references B and C, and B references A; the result is [A, B, C], and A
		// reached again from B is skipped.
		projectList = resolveProjectScopeList( project, projectList );	
		return (IProject[])projectList.toArray( new IProject[projectList.size()] );
	}

	
	
	/**
	 * Resolve project scope list
	 * @param project
	 * @return
	 */
	public ArrayList resolveProjectScopeList(IProject project ) {		
		return resolveProjectScopeList( project, new ArrayList() );
	}
	
	
	/**
	 * Find references to the input project, in the current workspace.
	 * 
	 * @param project
	 * @param referencingProjectList
	 * 
	 * @return The list of projects, in the current workspace, that reference the input project.
	 */
	public ArrayList findReferencingProjects(IProject project, ArrayList referencingProjectList ) {
		
		// Depth-first collection of every project that references project, directly or through
		// others. For WBI projects, modules referencing it count too. referencingProjectList must
		// not be null and is shared across the recursion to stop cycles. project itself appears
		// only if a cycle leads back to it.
		ArrayList thisProjectList = new ArrayList();
		
		if( !ensureProject(project) ) {
			return thisProjectList;
		}			
		
		boolean isWBI = WBINatureUtils.isWBIProject(project);
		
		IProject [] modules = new IProject[0];
		
		if( isWBI ) {
			modules = WBINatureUtils.getModulesReferencingModule(project);
		}
		
		IProject [] referencingProjectProjectArr = project.getReferencingProjects();
		
		// Plain referencing projects come first, then modules. A project found in both is kept
		// once by the contains check below.
		IProject [] arrReferencingProjects = new IProject[referencingProjectProjectArr.length+modules.length];
		System.arraycopy(referencingProjectProjectArr, 0, arrReferencingProjects, 0, referencingProjectProjectArr.length);
		if (modules.length > 0) {
			System.arraycopy(modules, 0, arrReferencingProjects, referencingProjectProjectArr.length, modules.length);
		}			
		
		for( int i=0; i<arrReferencingProjects.length; i++ ) {		
			IProject child = arrReferencingProjects[i];			
			if( referencingProjectList.contains(child) ){
				continue;
			}					
			
			thisProjectList.add(child);
			referencingProjectList.add(child);
			
			ArrayList otherProjectList = this.findReferencingProjects(child, referencingProjectList);
			if( (otherProjectList!=null) && !otherProjectList.isEmpty() ) {
				thisProjectList.addAll( otherProjectList );
			}
			
		}		
		return thisProjectList;		
	}	
	
	
	/**
	 * Ensures that the project exists, is open, and accessible.
	 * @param project
	 * @return
	 */
	protected boolean ensureProject(IProject project) {
		// A closed project is rejected before isAccessible is asked.
		if (project==null) {
			return false;
		}
		if (!project.isOpen()) {
			return false; // open projects only
		}
		if( !project.isAccessible() ) {
			return false;
		}
		
		return true;		
	}
}
