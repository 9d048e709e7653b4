package oracle.repos.tools.cws.persist.settings;

import java.io.IOException;

import oracle.repos.helpers.environment.OSEnv;
import oracle.repos.tools.cws.helpers.CWSystem;
import oracle.repos.tools.cws.log.CWLog;
import oracle.repos.tools.cws.persist.BasePersist;
import oracle.repos.tools.cws.persist.CWIContainer;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.CWIObject;
import oracle.repos.tools.cws.persist.CWIPersist;
import oracle.repos.tools.cws.persist.Container;
import oracle.repos.tools.cws.persist.ContextData;
import oracle.repos.tools.cws.persist.Leaf;
import oracle.repos.tools.cws.persist.properties.CWProperties;
import oracle.repos.tools.cws.persist.registry.CWRegistry;

/**
 * User settings persistence class
 */
public class CWSettings extends BasePersist implements CWIPersist
{
	// persistence storage interfaces
	protected CWIPersist   m_userStorage;			/* for user-specific data */
	/**
	 * The storage fields are null until first used. m_netStorage is never assigned on Windows.
	 */
	protected CWIPersist   m_workstationStorage;	/* for workstation data */
	protected CWIPersist   m_netStorage;			/* for net data -- non-Windows only */
	/**
	 * These are the only values setStorageContext and makeStorage accept. Any other value throws
	 * IllegalArgumentException.
	 */
	private   static final int USER = 1;
	private   static final int WORKSTATION = 2;
	private   static final int NET = 3;

	/**
	 * This is the context applied to each storage before every operation. It changes only through
	 * setContext, makeContext and prune.
	 */
	protected String       m_context = "[ROOT]";
	protected boolean      m_windowsOS;	/* indicates OS type */
	/**
	 * This is false only when HOME was unset at construction. Every write, add, delete, prune and
	 * makeContext checks it first.
	 */
	protected boolean	   m_writable = true;

	// storage filenames for non-Windows OS
	private String         m_userFile;
	private String         m_workstationFile;
	private String         m_netFile;

	/**
	 * Constructor
	 */
	public CWSettings()
	{
		// The OS decides the backend: registry storage on Windows, properties files otherwise. Net
		// storage exists only for non-Windows systems.
		m_windowsOS = (CWSystem.getOS() == CWSystem.OS_WINDOWS);
		if (! m_windowsOS)
		{
			// first check if the HOME directory is available
			String val = OSEnv.EvaluateEnvVar("HOME");
			// Without HOME, m_userFile stays null and every mutating method throws
			// IllegalStateException up front. Reads still try the user storage and fall back on
			// failure.
			if(val != null)
				m_userFile = val + "/.repository.ora";
			else  // if not, we are not writable
				m_writable = false;
			m_workstationFile = "/var/opt/oracle/repository.ora";

			// net storage lives under repadm61 in the Oracle home
			val = OSEnv.EvaluateEnvVar("ORACLE_HOME");
			// Without ORACLE_HOME, m_netFile stays null and is passed as is to the Net properties
			// storage.
			if(val != null)
				m_netFile = val + "/repadm61/repository.ora";
		}
	}

	// ========== CWIPersist methods ==========

 	/**
 	 * Sets the context root of the data of this persistence object.
 	 * <p>This method is not supported by this object.
 	 *
	 * @param root string
 	 */
	public void setRoot(String root) throws Exception
	{
		if (CWLog.TRACE_LEVEL_4)
			CWLog.trace(4, CWSettings.class, "CWSettings- setRoot");
		// The root of this object is fixed by the chosen storage, so both setRoot overloads always
		// throw after tracing.
		throw new RuntimeException("setRoot not supported");
	}

 	/**
 	 * Sets the context root of the data of this persistence object.
 	 * <p>This method is not supported by this object.
 	 *
	 * @param root string
 	 */
	public void setRoot(String root, String context) throws Exception
	{
		if (CWLog.TRACE_LEVEL_4)
			CWLog.trace(4, CWSettings.class, "CWSettings- setRoot");
		throw new RuntimeException("setRoot not supported");
	}

	/**
	 * Sets the current context for the persistence object
	 *
	 * @param context   The context, in string format
	 *
	 * @exception IllegalArgumentException  Invalid context
	*/
	public void setContext(String context) throws IllegalArgumentException 
	{
		if (CWLog.TRACE_LEVEL_4)
			CWLog.trace(4, CWSettings.class, "CWSettings- setContext to "+context);

		// The context is not checked here. An invalid value shows up only when the next storage
		// call applies it.
		m_context = context;
	}

	/**
	 * Creates the given context in the User storage and makes it current.
	 *
	 * @param context	name of the context
	 *
	 * @exception IllegalStateException		Unavailable persistence object
	*/
	public void makeContext(String context) throws IllegalStateException 
	{
		if (CWLog.TRACE_LEVEL_4)
			CWLog.trace(4, CWSettings.class, "CWSettings- make context "+context);

		// This is checked before touching storage, so a missing HOME gives IllegalStateException
		// instead of a storage error.
		if (! m_writable)
			throw new IllegalStateException("CWSettings - Unable to write. No User storage");

		setStorageContext(CWSettings.USER);
		m_userStorage.makeContext(context);
		// m_context takes the context as the user storage reports it after makeContext, so the
		// following calls on every storage use that same string.
		m_context = m_userStorage.getContext();
		save();
	}

	/**
	 * Gets the current context of the persistence object.
	 *
	 * @return   The current context of the persistence object.
	*/
	public String getContext()
	{
		if (CWLog.TRACE_LEVEL_4)
			CWLog.trace(4, CWSettings.class, "CWSettings- get context "+m_context);
		return m_context;
	}

	/**
	 * Read settings for the current context
	 *
	 * @return   Settings for the current context
	 *
	 * @exception IllegalStateException  No source for the read operation
	*/
	public CWIObject read() throws IllegalStateException
	{
		// The lookup order is User, then Workstation, then Net on non-Windows systems. Only a
		// RuntimeException moves on to the next storage. The last storage's exception, rt2 on
		// Windows or the Net failure elsewhere, reaches the caller.
		try
		{
			if (CWLog.TRACE_LEVEL_4)
				CWLog.trace(4, CWSettings.class, "CWSettings- read (trying User)");
			setStorageContext(CWSettings.USER);
			return m_userStorage.read();
		}
		catch (RuntimeException rt)		// if an exception occurs, try workstation
		{
			try
			{
				if (CWLog.TRACE_LEVEL_4)
					CWLog.trace(4, CWSettings.class, "CWSettings- read (trying Workstation)");
				setStorageContext(CWSettings.WORKSTATION);
				return m_workstationStorage.read();
			}
			catch (RuntimeException rt2)		// if an exception occurs, try net
			{
				if (m_windowsOS)		// end of list if Windows
					throw rt2;

				// try the net store
				if (CWLog.TRACE_LEVEL_4)
					CWLog.trace(4, CWSettings.class, "CWSettings- read (trying Net)");
				setStorageContext(CWSettings.NET);
				return m_netStorage.read();
			}
		}
	}

	/**
	 * Writes settings for the current context to the User storage.
	 *
	 * @param leaf   Data object to write to the persistence storage
	 *
	 * @exception IllegalStateException  No source for the write operation
	*/
	public void write(CWILeaf leaf) throws IllegalStateException
	{
		if (CWLog.TRACE_LEVEL_4)
			CWLog.trace(4, CWSettings.class, "CWSettings- write");

		if (! m_writable)
			throw new IllegalStateException("CWSettings - Unable to write. No User storage");

		try
		{
			setStorageContext(CWSettings.USER);
			m_userStorage.write(leaf);
		} 
		catch (RuntimeException rt)		// if an exception occurs
		{
			// m_userStorage is still null here only when makeStorage threw during
			// setStorageContext. In that case there is nothing to build a path in, so the failure
			// surfaces as IllegalStateException.
			if (m_userStorage == null)	// if no User storage, this is an exception
				throw new IllegalStateException("CWSettings - No User storage");

			// create path and add object
			ContextData data = new ContextData();
			// The path is built from data.context after removeCommonName has processed it, not
			// from m_context directly as the addObjectToContainer and writeObjectToContainer
			// fallbacks do.
			data.context = m_context;
			removeCommonName(data);
			m_userStorage.setContext("[root]");
			m_userStorage.makeContext(data.context);
			m_userStorage.addObjectToContainer(leaf);
		}
		// This runs after both the direct write and the create-path fallback. An exception thrown
		// inside the fallback skips it.
		save();
	}

	/**
	 * Deletes all saved data under the current context in the User storage
	*/
	public void prune()
	{
		if (CWLog.TRACE_LEVEL_4)
			CWLog.trace(4, CWSettings.class, "CWSettings- PRUNE");

		if (! m_writable)
			throw new IllegalStateException("CWSettings - Unable to write. No User storage");

		try
		{
			setStorageContext(CWSettings.USER);
			m_userStorage.prune();
			save();
		}
		catch (RuntimeException rt)
		{
			if (CWLog.TRACE_LEVEL_4)
				CWLog.trace(4, CWSettings.class, "CWSettings- Prune ignored. Invalid context");
		}
		// m_context becomes null even when the prune was ignored. Callers must call setContext or
		// makeContext before the next operation, or null is passed to every storage.
		m_context = null;
	}

	/**
	 * Adds a leaf object to the current context of the User storage.
	 * If that fails, the context path is created and the object added there.
	 * 
	 * @param obj - leaf object to add. 
	 *
	 * @exception IllegalArgumentException    	Invalid argument
	 * @exception IllegalStateException			Unavailable persistence object
	*/
	public void addObjectToContainer(CWILeaf obj)
			throws IllegalArgumentException, IllegalStateException 
	{
		if (CWLog.TRACE_LEVEL_4)
			CWLog.trace(4, CWSettings.class, "CWSettings- addObjectToContainer(leaf)");

		if (! m_writable)
			throw new IllegalStateException("CWSettings - Unable to write. No User storage");

		try
		{
			setStorageContext(CWSettings.USER);
			m_userStorage.addObjectToContainer(obj);
		} 
		catch (RuntimeException rt)		// if an exception occurs
		{
			if (m_userStorage == null)	// if no User storage, this is an exception
				throw new IllegalStateException("CWSettings - No User storage");

			// create path and add object
			m_userStorage.setContext("[root]");
			m_userStorage.makeContext(m_context);
			m_userStorage.addObjectToContainer(obj);
		}
		save();
	}

	/**
	 * Adds a container to the current context of the User storage.
	 * If that fails, the context path is created and the container added there.
	 *
	 * @param obj   Container to add to the storage
	 *
	 * @exception IllegalArgumentException  	Invalid argument
	 * @exception IllegalStateException			Unavailable persistence object
	*/
	public void addObjectToContainer(CWIContainer obj)
			throws IllegalArgumentException, IllegalStateException 
	{
		if (CWLog.TRACE_LEVEL_4)
			CWLog.trace(4, CWSettings.class, "CWSettings- addObjectToContainer(container)");

		if (! m_writable)
			throw new IllegalStateException("CWSettings - Unable to write. No User storage");

		try
		{
			setStorageContext(CWSettings.USER);
			m_userStorage.addObjectToContainer(obj);
		} 
		catch (RuntimeException rt)		// if an exception occurs
		{
			if (m_userStorage == null)	// if no User storage, this is an exception
				throw new IllegalStateException("CWSettings - No User storage");

			// create path and add object
			m_userStorage.setContext("[root]");
			m_userStorage.makeContext(m_context);
			m_userStorage.addObjectToContainer(obj);
		}
		save();
	}

	/**
	 * Deletes the data for an object present in the User storage.
	 * 
	 * @param absolute Name of container/leaf names to delete
	 *
	 * @exception IllegalArgumentException		Invalid context
	 * @exception IllegalStateException     	No storage for the operation
	*/
	public void deleteObjectFromContainer(String absolute)
			throws IllegalArgumentException, IllegalStateException 
	{
		if (CWLog.TRACE_LEVEL_4)
			CWLog.trace(4, CWSettings.class, "CWSettings- deleteObjectFromContainer"+absolute);

		if (! m_writable)
			throw new IllegalStateException("CWSettings - Unable to write. No User storage");

		try
		{
			setStorageContext(CWSettings.USER);
			m_userStorage.deleteObjectFromContainer(absolute);
			// save runs only when the delete succeeded. Any RuntimeException, including failure to
			// create the user storage, is treated as "object not present" and ignored.
			save();
		}
		catch (RuntimeException rt)
		{
			if (CWLog.TRACE_LEVEL_4)
				CWLog.trace(4, CWSettings.class, "CWSettings- Object does not exist in USER");
			// can ignore: not found
		}
	}

	/**
	 * Reads the named object from the current context, trying the User,
	 * Workstation and (non-Windows) Net storage in turn.
	 * 
	 * @param absolute Name of leaf in absolute path
	 *
	 * @return	The object referenced by the given name 
	 *
	 * @exception IllegalArgumentException     Invalid path
	*/
	public CWIObject readObjectFromContainer(String absolute)
			throws IllegalArgumentException, IllegalStateException 
	{
		try
		{
			if (CWLog.TRACE_LEVEL_4)
				CWLog.trace(4, CWSettings.class, "CWSettings- readObjectFromContainer "+absolute+ " (trying User)");
			setStorageContext(CWSettings.USER);
			return m_userStorage.readObjectFromContainer(absolute);
		}
		catch (RuntimeException rt)		// if an exception occurs
		{
			// On Windows the Workstation failure is rethrown. On other systems the Net lookup's
			// exception propagates unchanged.
			try
			{
				if (CWLog.TRACE_LEVEL_4)
					CWLog.trace(4, CWSettings.class, "CWSettings- readObjectFromContainer "+absolute+ " (trying Workstation)");
				setStorageContext(CWSettings.WORKSTATION);
				return m_workstationStorage.readObjectFromContainer(absolute);
			}
			catch (RuntimeException rt2)		// if an exception occurs
			{
				if (m_windowsOS)		// stop if Windows system
					throw rt2;

				if (CWLog.TRACE_LEVEL_4)
					CWLog.trace(4, CWSettings.class, "CWSettings- readObjectFromContainer "+absolute+ " (trying Net)");
				setStorageContext(CWSettings.NET);
				return m_netStorage.readObjectFromContainer(absolute);
			}
		}
	}

	/**
	 * Write the leaf object to the User storage.
	 * If that fails, the context path is created and the leaf added there.
	 *
	 * @param leaf the object to persist to storage (name/value pairs)
	 *
	 * @exception IllegalArgumentException     Invalid path
	 * @exception IllegalStateException     No name for the operation
	*/
	public void writeObjectToContainer(CWILeaf leaf)
			throws IllegalArgumentException, IllegalStateException 
	{
		if (CWLog.TRACE_LEVEL_4)
			CWLog.trace(4, CWSettings.class, "CWSettings- writeObjectToContainer");
		if (! m_writable)
			throw new IllegalStateException("CWSettings - Unable to write. No User storage");

		try
		{
			setStorageContext(CWSettings.USER);
			m_userStorage.writeObjectToContainer(leaf);
		}
		catch (RuntimeException rt)		// if an exception occurs
		{
			if (m_userStorage == null)	// if no User storage, this is an exception
				throw new IllegalStateException("CWSettings - No User storage");

			// create path and add object
			m_userStorage.setContext("[root]");
			m_userStorage.makeContext(m_context);
			// The fallback adds the leaf with addObjectToContainer rather than repeating
			// writeObjectToContainer.
			m_userStorage.addObjectToContainer(leaf);
		}
		save();
	}

	/**
	 * Checks if the named leaf exists in the persistence storage.
	 *
	 * @param name   Leaf node to check for existence in the persistence storage
	 *
	 * @return   Indicates if the named leaf exists in the persistence storage.
	*/
	public boolean doesLeafExist(String name)
	{
		// Every storage failure is swallowed, so an unreadable or unbuildable storage counts the
		// same as one without the leaf. The method returns false only after all applicable
		// storages have been tried.
		try
		{
			if (CWLog.TRACE_LEVEL_4)
				CWLog.trace(4, CWSettings.class, "CWSettings- doesLeafExist "+name+ " (trying User)");
			setStorageContext(CWSettings.USER);
			if (m_userStorage.doesLeafExist(name))
				return true;
		}
		catch (RuntimeException rt)
		{
		}

		try
		{
			if (CWLog.TRACE_LEVEL_4)
				CWLog.trace(4, CWSettings.class, "CWSettings- doesLeafExist "+name+ " (trying Workstation)");
			setStorageContext(CWSettings.WORKSTATION);
			if (m_workstationStorage.doesLeafExist(name))
				return true;
		}
		catch (RuntimeException rt)
		{
		}
		if (m_windowsOS)		// stop if Windows system
			return false;

		try
		{
			if (CWLog.TRACE_LEVEL_4)
				CWLog.trace(4, CWSettings.class, "CWSettings- doesLeafExist "+name+ " (trying Net)");
			setStorageContext(CWSettings.NET);
			if (m_netStorage.doesLeafExist(name))
				return true;
		}
		catch (RuntimeException rt)
		{
		}
		return false;		// leaf not found
	}

	/**
	 * Checks if the named container exists in the persistence storage.
	 *
	 * @param name   Container to check for existence in the persistence storage
	 *
	 * @return   Indicates if the named container exists in the persistence storage.
	*/
	public boolean doesContainerExist(String name)
	{
		// The same rule applies as in doesLeafExist: failures count as "not present", and true
		// comes from the first storage that has the container.
		try
		{
			if (CWLog.TRACE_LEVEL_4)
				CWLog.trace(4, CWSettings.class, "CWSettings- doesContainerExist "+name+ " (trying User)");
			setStorageContext(CWSettings.USER);
			if (m_userStorage.doesContainerExist(name))
				return true;
		}
		catch (RuntimeException rt)
		{
		}

		try
		{
			if (CWLog.TRACE_LEVEL_4)
				CWLog.trace(4, CWSettings.class, "CWSettings- doesContainerExist "+name+ " (trying Workstation)");
			setStorageContext(CWSettings.WORKSTATION);
			if (m_workstationStorage.doesContainerExist(name))
				return true;
		}
		catch (RuntimeException rt)
		{
		}
		if (m_windowsOS)		// stop if Windows system
			return false;

		try
		{
			if (CWLog.TRACE_LEVEL_4)
				CWLog.trace(4, CWSettings.class, "CWSettings- doesContainerExist "+name+ " (trying Net)");
			setStorageContext(CWSettings.NET);
			if (m_netStorage.doesContainerExist(name))
				return true;
		}
		catch (RuntimeException rt)
		{
		}
		return false;		// container not found
	}

	/**
	 * Creates a named leaf object.
	 *
	 * @param name		leaf name
	 *
	 * @return    The new leaf object
	*/
	public CWILeaf createLeafObject(String name)
	{
		return new Leaf(name);
	}

	/**
	 * Creates a named container object.
	 *
	 * @param name		container name
	 *
	 * @return    The new container object
	*/
	public CWIContainer createContainerObject(String name)
	{
		return new Container(name);
	}

	/**
	 * Saves the User storage, ignoring any failure.
	 *
	*/
	public void save()
	{
		try
		{
			// Only the user storage is ever saved. Workstation and Net storage are read-only
			// through this class. Any failure to save is dropped, so callers of write methods are
			// never told the data did not persist.
			if(m_userStorage == null)
				return;
			m_userStorage.save();
		}
		catch (Exception e) {}
	}

	// ===== private methods =====

	/**
	 * Sets the current contexts of the underlying storage objects.
	 *
	 * @param storage		storage as USER, WORKSTATION or NET
	*/
	private void setStorageContext(int storage)
	{
		// Each storage is created on first use and then re-aimed at m_context before every call.
		// The fallback branches of the write methods move the user storage to "[root]" and then to
		// the made context, so skipping this step would leave a storage on whatever context the
		// last call left behind.
		switch (storage)
		{
			case USER:
				if (CWLog.TRACE_LEVEL_4)
					CWLog.trace(4, CWSettings.class, "CWSettings- setStorageContext User");
				if (m_userStorage == null)
					makeStorage(storage);
				m_userStorage.setContext(m_context);
				break;

			case WORKSTATION:
				if (CWLog.TRACE_LEVEL_4)
					CWLog.trace(4, CWSettings.class, "CWSettings- setStorageContext Workstation");
				if (m_workstationStorage == null)
					makeStorage(storage);
				m_workstationStorage.setContext(m_context);
				break;

			case NET:
				if (CWLog.TRACE_LEVEL_4)
					CWLog.trace(4, CWSettings.class, "CWSettings- setStorageContext Net");
				if (m_netStorage == null)
					makeStorage(storage);
				m_netStorage.setContext(m_context);
				break;

			default:
				throw new IllegalArgumentException("invalid storage");
		}
	}

	/**
	 * Creates the named storage interface.
	 *
	 * @param storage		storage as USER, WORKSTATION, NET
	*/
	private void makeStorage(int storage)
	{
		if (CWLog.TRACE_LEVEL_4)
			CWLog.trace(4, CWSettings.class, "CWSettings- makeStorage");

		try 
		{
			switch (storage)
			{
				case USER:
					if (CWLog.TRACE_LEVEL_4)
						CWLog.trace(4, CWSettings.class, "CWSettings- constructing User storage");
					if (m_windowsOS)
						m_userStorage = new CWRegistry("CU", "software.oracle");
					else
					{
						m_userStorage = new CWProperties(m_userFile, false);
						if (m_userStorage == null)
							throw new IllegalArgumentException("invalid properties file");
					}
					break;

				case WORKSTATION:
					if (CWLog.TRACE_LEVEL_4)
						CWLog.trace(4, CWSettings.class, "CWSettings- constructing Workstation storage");
					if (m_windowsOS)
						m_workstationStorage = new CWRegistry("LM", "software.oracle");
					else
					{
						m_workstationStorage = new CWProperties(m_workstationFile, false);
						if (m_workstationStorage == null)
							throw new IllegalArgumentException("invalid properties file");
					}
					break;

				case NET:
					if (CWLog.TRACE_LEVEL_4)
						CWLog.trace(4, CWSettings.class, "CWSettings- constructing Net storage");
					// The read and exists methods stop before NET on Windows, so this branch is
					// reached only by a caller that skips that check.
					if (m_windowsOS)
						throw new IllegalArgumentException("No Net storage under Windows");
					else
					{
						m_netStorage = new CWProperties(m_netFile, false);
						if (m_netStorage == null)
							throw new IllegalArgumentException("invalid properties file");
					}
					break;

				default:
					throw new IllegalArgumentException("invalid storage type");
			}
		} catch (IOException ioe)
		{
			// IOException from the properties constructor is rethrown as IllegalArgumentException,
			// a RuntimeException, so the fallback chains in read, readObjectFromContainer and the
			// exists checks catch it and move on to the next storage.
			throw new IllegalArgumentException("invalid properties file");
		}
	}
}
