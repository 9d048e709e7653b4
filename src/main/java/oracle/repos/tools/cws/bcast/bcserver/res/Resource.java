/*
 * Supplies the default English command-line messages for the broadcast server as a
 * ListResourceBundle: each row of contents pairs a lookup key with its message text, and
 * getContents hands that table to the bundle lookup.
 */
package oracle.repos.tools.cws.bcast.bcserver.res;

import java.util.ListResourceBundle;

/*
 **
 ** Resource bundle for the localizable default components
 **
 */

public class Resource extends ListResourceBundle {

    

    /**
     **
     **  Return the values for each string .
     **
     **/

    public  Object[][] getContents ( ) {

        // Returns the shared static table itself, not a copy.
        return contents;
    }
    
    

    /**
     **
     **  Default values
     **
     **/

   static final Object[][] contents = {

            { "Usage" ,  "\n\nUsage:\n\tNetServer -pNNNN -cNNNN\nwhere\n\t-pNNNN = port number (decimal)\n\t-cNNNN = number of clients to support (decimal)\n" } ,
        

            { "MissingPortParam"  , "\nPlease specify a port number to listen on."  } ,


            { "MissingConnectionsParam" , "\nPlease specify the maximum number of clients to support." } , 

        
            { "BadParameters"     , "\nUnable to parse command line. Invalid parameters." }

        };

}

// eof
