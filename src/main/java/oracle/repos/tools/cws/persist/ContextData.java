/*
 * Mutable path holder that the BasePersist splitters rewrite in place.
 */
package oracle.repos.tools.cws.persist;

public class ContextData {
	public String context;
	public String topContainer;
	public String commonName;
}
