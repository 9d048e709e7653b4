/*
 * Declares a public class that has no members of its own.
 */
package oracle.repos.tools.cws.helpers;

public class CWUtils
{
}
