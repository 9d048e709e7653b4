/*
 * Supplies the version package's display strings as a list resource bundle, looked up by key.
 */
package oracle.repos.tools.cws.version.res;

import java.util.ListResourceBundle;

/**
  * Resources for the version package.
  *
 */
public class Resource extends ListResourceBundle
{
   public Object[][] getContents()
   {
      return contents;
   }

   /**
    * Each row pairs a lookup key with its text, and getContents returns this same array.
    */
   static final Object[][] contents =
   {
      { "JavaVersion.text",   "Java Version" },
   };
}
