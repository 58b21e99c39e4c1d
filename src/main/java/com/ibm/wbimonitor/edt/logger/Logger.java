/*
 * Writes debug text to standard output, to a log file and to the plugin's log. It does so only
 * when the instance trace flag is set or the debug-trace preference is enabled. Each message first
 * passes through compose, which prefixes a timestamp and the class given at construction, and then
 * goes to printToSystemOut and printToFile. info, error and the exception overloads all route into
 * debug(String), so they pass the same check. Each getLogger call builds a new, independent
 * instance.
 */
package com.ibm.wbimonitor.edt.logger;

import com.ibm.wbimonitor.edt.EDTPlugin;
import com.ibm.wbimonitor.edt.preference.EDTPreferencePageUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.util.Date;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class Logger 
{

    private final static String copyright = 
    "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example " + 
    "Vendor 2005, 2007 - All Rights Reserved. Note to U.S. " + 
    "Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";
        
    /**
     * This starts false, so unless it is set directly, only the preference turns output on.
     */
    boolean trace_flag = false;
    /**
     * A relative name, so java.io.File resolves it against the process's working directory.
     */
    String filename = "";
    /**
     * A class whose name contains any of these strings gets no entry from compose.
     */
    String[] parms = null;
    private Class loggerClass = null;

    /**
     * Constructor
     */
    public Logger(Class cls)
    {
        super();
        loggerClass = cls;
        
        try {
	        this.filename = "edt" + ".log";
	        String p = "nothing";
	        
	        parms       = new String[]{p};
        }
        catch(Exception ex){
        	ex.printStackTrace();
        }
    }

    /**
     * Static method returns a Logger
     */
    public static Logger getLogger(Class cls)
    {
        return new Logger(cls);
    }
    
    /**
     * Prefixes the text with a timestamp and the logging class name
     */
    public String compose( String text )
    {
        StringBuffer sb = new StringBuffer();

        if( loggerClass != null )
        {
            String className = loggerClass.getName();

            // The loop appends a full entry once for each parms element that the class name does
            // not contain. With the single element set in the constructor, that gives at most one
            // entry.
            if (parms != null) {//verify package exclude parms
                for (int i = 0; i < parms.length; i++)
                {
                    if (className.indexOf(parms[i]) > -1) {
                        // Exclude list, do not log anything
                    }
                    else {
                        DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
                        java.util.Date date = new java.util.Date();
                        sb.append(formatter.format(date) ).append(",");
                        // This is the millisecond within the second, not zero-padded: a time
                        // ending in 1234567 ms gives ",567", and one ending in 005 gives ",5".
                        sb.append(date.getTime() % 1000).append(" ");
                        sb.append(className).append(" ");
                        sb.append(text);
                    }
                }
            }
        }

        // A null class, or one that every parms element excludes, yields the empty string, which
        // both print methods then skip.
        return sb.toString();
    }

    
    /**
     * To system.out
     */
    public void printToSystemOut(String text) 
    {
        // Null or empty text, such as an excluded class's output from compose, prints nothing.
        if (text!=null && (!text.equals(""))) 
        { 
            System.out.println(text); 
        }
    }
    
    /**
     * Appends the text to the log file and the plugin log
     */
    public void printToFile( String text )
    {
        try {
            if (text != null && text.equals("") == false && filename != null
                    && !filename.equals("")) {
                File file = new File(filename);

                // The file is created on the first write.
                if (file.exists() == false)
                    file.createNewFile();

                RandomAccessFile raf = new RandomAccessFile(file, "rw");

                // Seeking to the end makes each call append rather than overwrite.
                raf.seek(raf.length());

                // writeBytes keeps only the low eight bits of each char, and each entry ends with
                // CRLF.
                raf.writeBytes(text + "\r\n");
                raf.close();
                
                IStatus status = new Status(IStatus.INFO, 
                                            EDTPlugin.PLUGIN_ID, 
                                            500, 
                                            text , 
                                            null);
                // The same text is also recorded in the plugin's log with INFO severity.
                EDTPlugin.getDefault().getLog().log( status );
                
               
            }
        }
        catch (Exception e) {
            // Any failure in the file write or the plugin log write is printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     * Print debug message
     */
    public void debug( String s )
    {
        // While trace_flag is false, the preference store is read on every call.
        if(trace_flag || checkPreferenceTraceLevel())
        {
        	s = compose( s );
        	printToSystemOut( s );
        	printToFile( s );
        }
    }
    
    /**
     * Print info message
     */
    public void info( String s )
    {
        this.debug(s);
    }


    /**
     * Print exception for debug
     */
    public void debug( String message, Exception E)
    {
        // Only the message is logged; the exception serves just as a null check.
        if( E != null )
            debug( message );
    }
    
    /**
     * Print exception for debug
     */
    public void debug( Exception E)
    {
        // A null message is passed on and appended by StringBuffer as the text "null".
        if( E != null )
            this.debug( E.getMessage() );
    }


    /**
     * Log Error Message
     */
    public void error( String message)
    {
        this.debug( message );
    }

    /**
     * Log Error Message by throwable
     */
    public void error( Throwable t)
    {
        if( t != null )
            this.debug( t.getMessage() );
    }
    
    /**
     * Whether debug tracing is enabled in the preferences
     */
    private boolean checkPreferenceTraceLevel()
    {
        
        return 
        EDTPlugin.getDefault().getPreferenceStore().getBoolean( EDTPreferencePageUtil.PREF_ENABLE_DEBUG_TRACE );
    }

}
