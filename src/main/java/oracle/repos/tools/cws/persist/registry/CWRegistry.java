/*
 * Maps a dot-separated context tree onto the system registry through OSEnv calls, so registry keys
 * become Container objects and registry values become Leaf objects. A root name picks one of six
 * OSEnv root handles, and an optional root context is put in front of every path. Every operation
 * turns its context into a backslash path with context2RegKey. Leaf operations first split off the
 * last name with removeCommonName. Failed OSEnv calls raise CWRegistryException, and missing or
 * malformed leaf contexts raise IllegalStateException.
 */
package oracle.repos.tools.cws.persist.registry;

import java.util.Enumeration;

import oracle.repos.helpers.environment.OSEnv;
import oracle.repos.tools.cws.log.CWLog;
import oracle.repos.tools.cws.persist.CWIPersist;
import oracle.repos.tools.cws.persist.Container;
import oracle.repos.tools.cws.persist.ContextData;
import oracle.repos.tools.cws.persist.IObjectTree;
import oracle.repos.tools.cws.persist.Leaf;
import oracle.repos.tools.cws.persist.Persist;

public class CWRegistry extends Persist implements CWIPersist, IObjectTree {
	

	/**
	 * m_rootKey stays 0 here, so setRoot must be called before any container or leaf operation.
	 */
	public CWRegistry() {
	  m_OSEnvClass = OSEnv.class;
        	
	  // The object tree is this instance, so inherited code that works through m_objectTree
	  // reaches the registry methods below.
	  this.m_objectTree = this;

        }

	public CWRegistry(String rootName) {
	  m_OSEnvClass = OSEnv.class;
  	  this.m_objectTree = this;
	  this.setRoot(rootName);
	}

	public CWRegistry(String rootName,String rootContext) {
	  m_OSEnvClass = OSEnv.class;
	
	  this.m_objectTree = this;
	  this.setRoot(rootName,rootContext);
	}

	public void setRoot(String rootName) throws IllegalArgumentException {
		setRoot(rootName,"");
	}

	/**
	 * Root names are compared case-sensitively against the KEY_ constants, and an unknown name
	 * throws before the root context is checked.
	 */
	public void setRoot(String rootName,String rootContext) throws IllegalArgumentException {
		if (CWLog.TRACE_LEVEL_4 )
			CWLog.trace(4,CWRegistry.class,"Setting primary key to "+rootName);
		if (KEY_LOCAL_MACHINE.equals(rootName)) 
			this.m_rootKey = OSEnv.HKLM;
		else if (KEY_CLASSES.equals(rootName))
			this.m_rootKey = OSEnv.HKC;
		else if (KEY_CURRENT_USER.equals(rootName))
			this.m_rootKey = OSEnv.HKCU;
		else if (KEY_USERS.equals(rootName))
			this.m_rootKey = OSEnv.HKU;
		else if (KEY_CURRENT_CONFIG.equals(rootName))
			this.m_rootKey = OSEnv.HKCC;
		else if (KEY_DYN_DATA.equals(rootName))
			this.m_rootKey = OSEnv.HKDD;
		else
			throw new IllegalArgumentException("setRoot: unrecognised root name");
		if (rootContext == null)
		  throw new IllegalArgumentException("setRoot: null root context");
		this.m_rootContext = rootContext;
		// Resets the current context to "[root]", which context2RegKey maps to the root context
		// path itself.
		this.setContext("[root]");
	}

	/**
	 * Nothing is buffered, because each create, write and delete goes straight to OSEnv.
	 */
	public void save() {
	}

	public void createContainer(String context,String commonName) {
	  if (CWLog.TRACE_LEVEL_4 )
	    CWLog.trace(4,CWRegistry.class,"Creating container "+commonName+" at context "+context);
	  // commonName is created as a subkey of the converted context path, and a false return
	  // becomes a CWRegistryException.
	  if (!OSEnv.CWcreateRegistryKey(this.m_rootKey,context2RegKey(context),commonName)) {
            throw new CWRegistryException(this,"createContainer: createRegistryKey failed");
	  }
	}

	public Container readContainer(String context) {
	  if (CWLog.TRACE_LEVEL_4 )
	    CWLog.trace(4,CWRegistry.class,"Reading key at "+context);
	  String[] registryKeys = (String[])OSEnv.CWenumRegistryKey(this.m_rootKey,context2RegKey(context));
	  String[] registryValues = (String[])OSEnv.CWenumRegistryValue(this.m_rootKey,context2RegKey(context));
	  ContextData ctx = new ContextData();
	  ctx.context = context;
	  Container contObj;
	  // The container takes ctx.commonName when a name can be split off, and otherwise the whole
	  // context, as for "[root]".
	  if (this.removeCommonName(ctx))
	    contObj = new Container(ctx.commonName);
	  else
	    contObj = new Container(ctx.context);
	  // Children are added as empty Container and Leaf objects named only; neither subkeys nor
	  // value data are read here.
	  if (registryKeys != null) {
	    for (int i=0;i<registryKeys.length;i++) {
	      contObj.addObject(new Container(registryKeys[i]));
	      if (CWLog.TRACE_LEVEL_4 )
	        CWLog.trace(4,CWRegistry.class,"Found Registry key "+registryKeys[i]+". Adding container");
	    }
	  }
	  if (registryValues != null) {
	    for (int i=0;i<registryValues.length;i++) {
	      contObj.addObject(new Leaf(registryValues[i]));
	      if (CWLog.TRACE_LEVEL_4 )
	        CWLog.trace(4,CWRegistry.class,"Found Registry value "+registryValues[i]+". Adding leaf");
	    }
	  }
	  return contObj;
	}

	public void deleteContainer(String context) {
	  if (CWLog.TRACE_LEVEL_4 )
	    CWLog.trace(4,CWRegistry.class,"Deleting key from registry "+context);
	  // Subkeys are removed first by pruning each child context, and the current context is
	  // restored after each one so the next child name is built from the same parent.
	  String[] registryKeys = (String[])OSEnv.CWenumRegistryKey(this.m_rootKey,context2RegKey(context));
	  if (registryKeys != null) {
	    for (int i=0;i<registryKeys.length;i++) {
	      this.setContext(context+"."+registryKeys[i]);
	      this.prune();
	      this.setContext(context);
	    }
	  }
	  // Runs only after the children are gone, so this deletes the now-empty key.
	  if (!OSEnv.CWdeleteRegistryKey(this.m_rootKey,context2RegKey(context)))
	    throw new CWRegistryException(this,"deleteContainer: deleteRegistryKey failed");
	}
  
	public boolean isContainer(String context) {
	  return (OSEnv.CWvalidateRegistryKey(this.m_rootKey,context2RegKey(context)));
	}

	public void createLeaf(String context,Leaf leaf) {
		if (CWLog.TRACE_LEVEL_4 )
		    CWLog.trace(4,CWRegistry.class,"Creating leaf "+leaf.getName()+" at context "+context);
		// Delegates to writeLeaf with the leaf name appended, so creating a value that already
		// exists overwrites it.
		this.writeLeaf(context+"."+leaf.getName(),leaf);
	}


	public Leaf readLeaf(String context) {
	  if (CWLog.TRACE_LEVEL_4 )
	    CWLog.trace(4,CWRegistry.class,"Reading value at "+context);
	  ContextData ctx = new ContextData();
	  ctx.context = context;
	  if (!this.removeCommonName(ctx))
	    throw new IllegalStateException("readLeaf: invalid context found");
	  // A null result means no value with that name exists under the key, which is reported as an
	  // IllegalStateException rather than an empty leaf.
	  String regValue = (String)OSEnv.CWevaluateRegistryValue(this.m_rootKey,context2RegKey(ctx.context),ctx.commonName);
	  if (regValue == null)
	    throw new IllegalStateException("readLeaf: leaf object not found");
	  Leaf objLeaf = new Leaf(ctx.commonName);
	  objLeaf.addValueAsString(regValue);
	  if (CWLog.TRACE_LEVEL_4 )
	    CWLog.trace(4,CWRegistry.class,"Found Registry value "+ctx.commonName+". Adding leaf, data= "+regValue);
	  return objLeaf;
	}

	public void writeLeaf(String context,Leaf leaf) {
	  if (CWLog.TRACE_LEVEL_4 )
	    CWLog.trace(4,CWRegistry.class,"Writing value "+leaf.getName()+" at key "+context);
	  Enumeration enumValues = leaf.getValuesAsString();
	  // Only the first string value is written; any further values in the leaf are not stored.
	  if (enumValues.hasMoreElements()) {
	    ContextData ctx = new ContextData();
	    ctx.context = context;
	    if (!this.removeCommonName(ctx))
	      throw new IllegalStateException("writeLeaf: invalid context found");
	    if (!OSEnv.CWsetRegistryValue(this.m_rootKey,context2RegKey(ctx.context),ctx.commonName,(String)enumValues.nextElement()))
	      throw new CWRegistryException(this,"writeLeaf: setRegistryValue failed");
	  }
	  else
	    throw new IllegalStateException("writeLeaf: Leaf object is empty.");
	}

	public void deleteLeaf(String context) {
	  if (CWLog.TRACE_LEVEL_4 )
	    CWLog.trace(4,CWRegistry.class,"Deleting value at "+context);
	  ContextData ctx = new ContextData();
	  ctx.context = context;
	  if (!this.removeCommonName(ctx))
	     throw new IllegalStateException("deleteLeaf: invalid context found");
	  if (!OSEnv.CWdeleteRegistryValue(this.m_rootKey,context2RegKey(ctx.context),ctx.commonName))
	    throw new CWRegistryException(this,"deleteLeaf: deleteRegistryValue failed"); 
	}

	/**
	 * Unlike readLeaf, this returns false instead of throwing when the context has no name part or
	 * the value is absent.
	 */
	public boolean isLeaf(String context) {
	  ContextData ctx = new ContextData();
	  ctx.context = context;
	  if (!this.removeCommonName(ctx)) 
	    return false;
	  if (OSEnv.CWevaluateRegistryValue(this.m_rootKey,context2RegKey(ctx.context),ctx.commonName) == null)
	    return false;
	  return true;
	}

	//////////////////////////////////
	//	private members		//
	//////////////////////////////////

	private Class m_OSEnvClass;

	// root key of the registry, selected by the KEY_ constants
	private int m_rootKey = 0;
	
	// the context which is our root context
	// the dot separated root context maps to a registry path below the root key
	private String m_rootContext = "";

	/**
	 * Example: with m_rootContext "Vendor", "[root].Software.App" loses its seven-character
	 * "[root]." prefix to give "Software.App", becomes "Vendor.Software.App", and is returned as
	 * "Vendor\Software\App".
	 */
	private String context2RegKey(String context) {
	  // strip the root context and its dot separator from the context name
	  String subContext;
	  // The "[root]" match ignores case, but substring(7) expects the context to start with
	  // "[root]."; a shorter context throws StringIndexOutOfBoundsException.
	  if (context.equalsIgnoreCase("[root]"))
	    subContext = "";
	  else
	    subContext = context.substring(7);
	  if (!this.m_rootContext.equals(""))
	    subContext = this.m_rootContext + "." + subContext;
	  // converts dot separators to back slashes to form registry paths
	  return(subContext.replace('.','\\'));
	}


	//////////////////////////////////////////////
        //  constants to specify the registry base  //
	//////////////////////////////////////////////
	public static final String KEY_LOCAL_MACHINE = "LM";
	/**
	 * These codes, together with "LM" above, are the only root names setRoot accepts.
	 */
	public static final String KEY_CLASSES = "CL";
	public static final String KEY_CURRENT_USER = "CU";
	public static final String KEY_USERS = "US";
	public static final String KEY_CURRENT_CONFIG = "CC";
	public static final String KEY_DYN_DATA = "DD";

}
