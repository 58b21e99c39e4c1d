/*
 * Handles an object action on files picked in the workbench. selectionChanged appends each
 * selected IFile to listOfFiles. run then takes the last .cbe file in that list, prints the
 * markers of two plugin marker types found on it to standard output, and shows its full workspace
 * path in a warning dialog. readLines is a separate static helper that reads a text file into a
 * Vector of lines, dropping lines that begin with a semicolon.
 */
package com.ibm.wbimonitor.edt.menus;

import com.ibm.wbimonitor.edt.EDNLStrings;
import com.ibm.wbimonitor.edt.dialogs.CommonDialogUtils;
import com.ibm.wbimonitor.edt.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class CBENewAction1 implements IObjectActionDelegate {
  private static final String copyright = "Licensed Material - Property of Acme Software  5724-I66 (C) Copyright Acme Software 2005, 2007 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Acme Software.";

 private static final Logger logger =
    new Logger(com.ibm.wbimonitor.edt.menus.CBENewAction1.class);
  private ISelection _selection;
  /**
   * Set to each IFile in turn as selectionChanged walks a selection, so it ends at the last one;
   * run reads listOfFiles instead.
   */
  private IFile file;

  /**
   * Nothing in this class clears it, so it keeps the files of earlier selections too, and a file
   * selected twice appears twice; run may therefore pick a .cbe file from an older selection.
   */
  private ArrayList listOfFiles=new ArrayList();

  public CBENewAction1() {
    super();
  }
  public void setActivePart(IAction action, IWorkbenchPart targetPart) {
  }
  /**
   * Works only from listOfFiles, so selectionChanged must already have been called with a
   * selection holding files.
   */
  public void run(IAction action) {

      // Stays null when no .cbe file is in the list, and then there is nothing to show.
      IFile fileCBE=null;
      try{
    //get the cbe file from listOfFiles  
                 	  
      for (int i=0; i<listOfFiles.size();i++){  
        // The last .cbe file in the list wins, and xsd and txt entries and files with no
        // extension are passed over.
        IFile tempFile = (IFile) listOfFiles.get(i);
        String fileExt=tempFile.getFileExtension();
        if("xsd".equals(fileExt)){
        } else if ("cbe".equals(fileExt)){
          fileCBE= tempFile;
        } else if ("txt".equals(fileExt)){
        }
      }// end of for loop
      if (fileCBE == null)
        return;
    
    
    
    
      // true also includes marker subtypes.
      IMarker markers[] = fileCBE.findMarkers("com.ibm.wbimonitor.edt.problemMarker", true, IResource.DEPTH_INFINITE);
      System.out.println(markers);
      for (int i=0; i< markers.length;i++){
          System.out.println("markers[i]="+markers[i]);
      }
      
      
      System.out.println("================================");
      
      // Same lookup for a second marker type; neither marker array changes what the dialog shows.
      IMarker markersIncr[] = fileCBE.findMarkers("com.ibm.wbimonitor.edt.incrementalProblemMarker", true, IResource.DEPTH_INFINITE);
        System.out.println(markersIncr);
        for (int i=0; i< markersIncr.length;i++){
            System.out.println("markers[i]="+markersIncr[i]);
        }
      
      
      String path=fileCBE.getFullPath().toString();
      System.out.println(path);
      System.out.println(EDNLStrings.markupBidiPathString(path));
      CommonDialogUtils.showOKDialog(EDNLStrings.NL_Dialog_Warning, EDNLStrings.markupBidiPathString(path));

      } catch (Exception e) {
          // A CoreException from findMarkers, such as for a file that no longer exists, ends up
          // here, and then no dialog appears.
          e.printStackTrace();
      }
  }
  public void selectionChanged(IAction action, ISelection selection) {
      
      this._selection = selection;

      if (_selection instanceof IStructuredSelection) {
          IStructuredSelection ss = (IStructuredSelection) _selection;
          if (ss.isEmpty()==false) {
              for (Iterator it = ss.iterator(); it.hasNext();) {
                  Object obj = it.next();
                  if (obj instanceof IFile) {
                      file = (IFile) obj;
                      listOfFiles.add(file);
                  }
              }
          }
      }
  }
  
  /**
   * Returns the lines of fileName in order, skipping any that start with ';': a file holding ';
   * note' then 'a' gives ['a']. A file that does not exist gives an empty Vector, and a read
   * failure gives null, so callers must handle both results.
   */
  public static Vector readLines(String fileName){
    try{
      Vector tempList = new Vector();
      File tempFile = new File(fileName);
      String line;
      if (tempFile.exists()) {
        FileReader reader = new FileReader(tempFile);
        BufferedReader input = new BufferedReader(reader);

        while (input.ready()) {
          line = input.readLine();
          // Empty lines are kept, because only a leading ';' drops a line.
          if (!line.startsWith(";"))
            tempList.add(line);
        }
        input.close();
        reader.close();
        
      }
      System.out.println(tempList.size());
      return tempList;
    } catch (Exception e) {
        e.printStackTrace();
        return null;
    }

  }
}
