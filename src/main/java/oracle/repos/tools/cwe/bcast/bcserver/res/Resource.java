/*
 * Supplies the network broadcast server's message texts as a ListResourceBundle. Each row pairs a
 * lookup key with its text, and getContents hands the whole table to ListResourceBundle, which
 * answers getString lookups by key. Inside a text, \n splits the message into a heading line and
 * detail lines.
 */
package oracle.repos.tools.cwe.bcast.bcserver.res;

import java.util.ListResourceBundle;

public class Resource extends ListResourceBundle
{
   /**
    * Returns the shared static table itself, so every lookup in this bundle reads the same array.
    */
   public Object[][] getContents()
   {
      return contents;
   }
   /**
    * Each row is a two-element {key, text} pair, and callers fetch the text by the key string
    * exactly as written here.
    */
   static final Object[][] contents =
   {
      {"UnknownError", "Unable to run Network Broadcast Server:\nUnknown internal error."},
      {"InvalidArgs", "Invalid invocation:\nUsage: CKRN61 name/password@server START\n       CKRN61 name/password@server START numberOfConnections\n       CKRN61 name/password@server STOP"},
      {"ServerPort", "Listening on port :"},
      {"NoConnection", "Unable to run Network Broadcast Server:\nUnable to connect to the specified Repository."},
      {"ServerConns", "Number of supported connections :"},
      {"StartingServer", "Network Broadcast Server started"},
      {"UnableToConnect", "Unable to connect to Network Broadcast Server:\nServer may already have closed down."},
      {"NoServerConfigured", "No Network Broadcast Server:\nThis Repository does not have the Network Broadcast Server configuration details."},
      {"InvalidConfigInfo", "Unable to run Network Broadcast Server:\nThe Network Broadcast Server configuration details in this Repository are invalid."},
      {"WrongAddress", "Wrong Workstation:\nThe Network Broadcast Server host address for this Repository does not match this workstation's address."},
      {"", ""},
   };
}
