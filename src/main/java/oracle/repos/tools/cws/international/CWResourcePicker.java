package oracle.repos.tools.cws.international;

import java.awt.Component;
import java.awt.Container;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.AbstractButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.repos.tools.cws.alert.CWAlertData;
import oracle.repos.tools.cws.alert.CWExceptionData;
import oracle.repos.tools.cws.help.CWIHelpBroker;
import oracle.repos.tools.cws.log.CWLog;
import oracle.repos.tools.cws.log.CWLogCategory;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.settings.CWSettings;
import oracle.repos.tools.cws.ui.CWToolBarExtension;

/**
 * This class is designed to retrieve a resource from a resource bundle using the
 * name of an object. The name of the resource bundle is based on the name of the
 * package. For example, if the object belongs to com.cws.foo package, the
 * resource bundle determined would be com.cws.foo.res.Resource.
 *
 * <P>If a resource cannot be found for the object it is composed with a default
 * resource is used.
 */

public class CWResourcePicker extends java.util.ResourceBundle {
	/**
	 * These statics are read only when an instance is built, after the static block has applied
	 * any settings. Example: ".res." + "Resource" gives ".res.Resource", and package "com.cws.foo"
	 * then gives "com.cws.foo.res.Resource".
	 */
	private static String           m_defaultResFolder = ".res.";
	private static String           m_defaultResFile = "Resource";
	private String					m_defaultResource = m_defaultResFolder + m_defaultResFile;
	private static ResourceBundle	s_defaultRes = null;
	private static String			m_masterFile = "oracle.bm.message.res.Message";
	private CWIHelpBroker			m_helpBroker;
	protected ResourceBundle		m_resource;
	protected ResourceBundle		m_defaultRes;
	protected MessageFormat			m_formatter;



/**
 * Settings under context "cws.international" override the built-in names. Any exception while
 * reading them is ignored, and the built-in values stay.
 */
static
	 {
		/*
		 * Read the master message file and default resource settings.
		 */
		
		String MasterFile           = "oracle.bm.message.res.Message";
		String defaultResource      = "oracle.repos.tools.cws.res.Resource";

		try	{
			CWSettings	defaultSettings = new CWSettings();
			defaultSettings.makeContext("cws.international");
			CWILeaf		aLeaf = null;

			// Master message file resource
			if (defaultSettings.doesLeafExist("OBMMaster"))	{
				aLeaf = (CWILeaf)defaultSettings.readObjectFromContainer("OBMMaster");
				MasterFile = (String)aLeaf.getValue();
			}
			// Default resource bundle
			if (defaultSettings.doesLeafExist("DefaultResource")) {
				aLeaf = (CWILeaf)defaultSettings.readObjectFromContainer("DefaultResource");
				defaultResource = (String)aLeaf.getValue();
			}
			// Default resource bundle folder
			if (defaultSettings.doesLeafExist("DefaultResFolder")) {
				aLeaf = (CWILeaf)defaultSettings.readObjectFromContainer("DefaultResFolder");
				// The folder is wrapped in dots so that it joins the package name and the file
				// name. Example: "msg" becomes ".msg.".
				m_defaultResFolder = "." + (String)aLeaf.getValue() + ".";
			}
			// Default resource bundle file
			if (defaultSettings.doesLeafExist("DefaultResFile")) {
				aLeaf = (CWILeaf)defaultSettings.readObjectFromContainer("DefaultResFile");
				m_defaultResFile = (String)aLeaf.getValue();
			}
		} catch (Exception ex) { }

		m_masterFile = MasterFile;

		try {
			// If this bundle is missing, s_defaultRes stays null. Constructors that fall back to
			// it then have no default bundle, and default lookups return null.
			s_defaultRes = ResourceBundle.getBundle(defaultResource);
		} catch (MissingResourceException mre) {
           	if (CWLog.TRACE_LEVEL_1) CWLog.trace(1, CWResourcePicker.class, CWLogCategory.STARTUP_DETAILS, "Default resource bundle is missing");
		}
	}

	/**
	 * Implemented by a container whose children are looked up with keys
	 * starting at the container's own name instead of the full path.
	 */
	public static interface ResourceBase {};

	/**
	 * Implemented by a component whose own resources are not applied
	 * by the ResourcePicker. Its children are still processed.
	 */
	public static interface ResourceFree {};

	/**
	 * Constructor.
	 *
	 * <P>It uses the default resource bundle.
	 */

	public CWResourcePicker() {
		// Both bundles are the same object here, so readResource skips the second lookup.
		postConstruct(s_defaultRes, s_defaultRes);
	}

	/**
	 * Constructor.
	 *
	 * <P> It determines the resource to use based on the package of cl.
	 * For example, if the package of cl is com.cws.foo, it tries to
	 * access the resource bundle com.cws.foo.res.(suffix).
	 * @param cl The class that needs resource.
	 * @param suffix name of the resource file in the default resource
	 * bundle folder.
	 */

	public CWResourcePicker(Class cl, String suffix) {
		// The suffix replaces only the file name, and the folder still comes from the settings. It
		// must be set before construct, which reads m_defaultResource.
		m_defaultResource = m_defaultResFolder + suffix;
		construct(cl);
	}

	/**
	 * Constructor.
	 *
	 * <P> It determines the resource to use based on the package of cl.
	 * For example, if the package of cl is com.cws.foo, it tries to
	 * access the resource bundle com.cws.foo.res.Resource.
	 * @param cl The class that needs resource.
	 */

	public CWResourcePicker(Class cl) {
		construct(cl);
	}

	/**
	 * Constructor.
	 *
	 * <P> It determines the resource to use based on the package of o.
	 * For example, if the package of o is com.cws.foo, it tries to
	 * access the resource bundle com.cws.foo.res.(suffix).
	 * @param o The object needs resource.
	 * @param suffix name of the resource file in the default resource
	 * bundle folder.
	 */

	public CWResourcePicker(Object o, String suffix) {
		m_defaultResource = m_defaultResFolder + suffix;
		construct(o);
	}

	/**
	 * Constructor.
	 *
	 * <P> It determines the resource to use based on the package of o.
	 * For example, if the package of o is com.cws.foo, it tries to
	 * access the resource bundle com.cws.foo.res.Resource.
	 * @param o The object needs resource.
	 */

	public CWResourcePicker(Object o) {
		construct(o);
	}

	/**
	 * Constructor.
	 * <P> It determines the resource to use based on the packageName.
	 * For example, if the packageName is com.cws.foo, it tries to access the
	 * resource bundle com.cws.foo.res.(suffix).
	 * @param packageName The package name of the object needs resource.
	 * @param suffix name of the resource file in the default resource
	 * bundle folder.
	 */

	public CWResourcePicker(String packageName, String suffix) {
		m_defaultResource = m_defaultResFolder + suffix;
		construct(packageName);
	}

	/**
	 * Constructor.
	 * <P> It determines the resource to use based on the packageName.
	 * For example, if the packageName is com.cws.foo, it tries to access the
	 * resource bundle com.cws.foo.res.Resource.
	 * @param packageName The package name of the object needs resource.
	 */

	public CWResourcePicker(String packageName) {
		construct(packageName);
	}

	/**
	 * Constructor.
	 *
	 * <P>It takes the resource bundle directly.
	 *
	 * @param res The resource bundle.
	 */

	public CWResourcePicker(ResourceBundle res) {
		postConstruct(res, s_defaultRes);
	}

	/**
	 * Constructor.
	 *
	 * <P>It takes the resource bundle directly.
	 *
	 * @param res The resource bundle.
	 * @param dRes The default resource bundle, NULL will be accepted.
	 */

	public CWResourcePicker(ResourceBundle res, ResourceBundle dRes) {
		postConstruct(res, dRes);
	}

	/**
	 * Return a name of resource bundle uses for this Resource Picker.
	 *
	 * @return The full name of the resource used.
	 */

	public String getResourceName() {
		// This returns the bundle's class name and requires m_resource to be non-null.
		return (m_resource.getClass().getName());
	}

	/**
	 * Build the exception data (code, cause, action, message, type and
	 * buttons) for the key of the given alert.
	 */
	public CWExceptionData getExceptionStringResource(CWAlertData alert) {
		CWExceptionData be = new CWExceptionData();

		String keyPath = alert.getKey();
		// Cause and action are read only when a code exists. The code is translated through the
		// master bundle, and the raw code is kept when that bundle or key is missing.
		String value = getStringResource(keyPath, "code");

		if (value != null) {
			try {
				ResourceBundle rb = ResourceBundle.getBundle(m_masterFile);
				value = rb.getString(value);
			} catch (MissingResourceException mre) {
				if (CWLog.TRACE_LEVEL_4) CWLog.trace(4, CWResourcePicker.class, "Message Resource bundle is missing or invalid error code given. Using given error code.");
			}
			be.setCode(value);
			value = getStringResource(keyPath, "cause", alert.getCauseParams());
			be.setCause(value);
			value = getStringResource(keyPath, "action", alert.getActionParams());
			be.setAction(value);
		}

		value = getStringResource(keyPath, "message", alert.getMsgParams());
		be.setMessage(value);
		value = getStringResource(keyPath, "type");
		be.setType(value);
		value = getStringResource(keyPath, "button");
		be.setButtons(value);

		return (be);		
	}

	/**
	 * This method formats the string pattern with the given arguments.
	 *
	 * @param pattern A resource string.
	 * @param arguments Values replaces the placeholders in the "pattern".
	 * @return A formatted string.
	 */

	public String formatString(String pattern, Object arguments[]) {
		// A null pattern yields an empty string, never null. A null argument array returns the
		// pattern unformatted, so its braces and quotes stay literal.
		String ret = new String();

		if (pattern != null)	{
			if (arguments == null) {
				ret = pattern;
			} else {
				// Every call reprograms the one formatter owned by this picker.
				m_formatter.applyPattern(pattern);
				StringBuffer sb = new StringBuffer();
				StringBuffer sbRet = m_formatter.format(arguments, sb, null);
				ret = sbRet.toString();
			}
		}

		return(ret);
	}

	/**
	 * This method calls start() to span all components of the
	 * container and uses the specified helpBroker to enable
	 * help for the container.
	 *
	 * @param c The container to be spanned.
	 * @param helpBroker The help broker used to enable help.
	 */

	public void start(Container c, CWIHelpBroker helpBroker) {
		m_helpBroker = helpBroker;
		start(c);
	}

	/**
	 * This method calls start() to span all components of a container.
	 *
	 * @param c The container to be spanned.
	 */

	public void start(Container c) {
		// The container must have a name, because a null name makes the StringBuffer constructor
		// throw. The root's own resources are read under its name with an empty component name.
		StringBuffer key = new StringBuffer(c.getName());
		// Each child's name is appended to key and trimmed back to baseLen afterwards, so one
		// buffer serves the whole walk.
		int baseLen = key.length();
		dealWithObject(c, "", key);

		start(c, key, baseLen);
	}

	/**
	 * This method span through all components of the container and
	 * read any tooltip, mnemonic, text, and title value from resource
	 * bundles and assign them to the componets.
	 *
	 * @param c The container spanned.
	 * @param key The name of the container.
	 * @param baseLen The base length given by the caller.
	 */

	protected void start(Container c, StringBuffer key, int baseLen) {
		Component[]	comps;
		ToolBarItem 	tbi[] = null;

		// A menu is walked through its popup submenu as its only child, and a menu without a
		// submenu has nothing to process.
		if (c instanceof LWMenu) {
			LWPopupMenu popMenu = ((LWMenu) c).getSubMenu();
			if (popMenu == null) {
				return;
			}
			comps = new Component[1];
			comps[0] = popMenu;
		} else {
			comps	= c.getComponents();
			if (c instanceof ToolBar) {
				tbi = ((ToolBar) c).getItems();
			}
		}

		// An unnamed component is skipped along with all of its children.
		for (int i = 0; i < comps.length; i++) {
			String name = comps[i].getName();
			if (name != null) {
				// Example: key "dlg" with child "ok" becomes "dlg.ok". An empty key takes the
				// child name alone.
				if (key.length() != 0) {
					key.append(".");
					key.append(name);
				} else {
					key.append(name);
				}

				if (name != null) {
					// Children of a ResourceBase are keyed from its own name, e.g. "panel.ok"
					// instead of "dlg.panel.ok". The component itself still uses the full key in
					// dealWithObject.
					if (comps[i] instanceof ResourceBase) {
						// Span its children with a key starting at this component's name.
						StringBuffer tempKey = new StringBuffer(name);
						int tempBaseLen = name.length();
						start((Container)comps[i], tempKey, tempBaseLen);
					} else {
						// span through its children if the component is a container
						if (comps[i] instanceof Container) {
							Container container = (Container)comps[i];
							// The child's full key length becomes the new base, so resets inside
							// the recursion trim back to "dlg.panel" and not to the parent's key.
							start(container, key, key.length());
						}
					}
					// Children are handled before the component itself. Every recursive call
					// resets the key to its base, so the key here is again this component's full
					// key.
					if (!(comps[i] instanceof ResourceFree)) {
						dealWithObject(comps[i], name, key);
					}
				}
			}
			// Reset key to the base length
			key.setLength(baseLen);
		}

		// Only named CWToolBarExtension items get resources. Their keys are built and reset the
		// same way as component keys.
		if (tbi != null) {
			for (int i = 0; i < tbi.length; i++) {
				if (tbi[i] instanceof CWToolBarExtension) {
					String name = ((CWToolBarExtension)tbi[i]).getName();
					if (name != null) {
						if (key.length() != 0) {
							key.append(".");
							key.append(name);
						} else {
							key.append(name);
						}
						dealWithObject((CWToolBarExtension)tbi[i], name, key);
					}
					// Reset key to the base length
					key.setLength(baseLen);
				}
			}
		}
	}

	/**
	 * This method read any tooltip, mnemonic, text, and title value from resource
	 * bundles and assign them to the componets.
	 * @param obj The component to be processed.
	 * @param name The name of the component.
	 * @param key The key used to access the resrouce bundle.
	 */

	protected void dealWithObject(Object obj, String name, StringBuffer key) {
		// Only these types receive resources, and any other object is ignored.
		if (obj instanceof LWComponent ||
		 (obj instanceof CWToolBarExtension) ||
		 (obj instanceof BufferedDialog) ||
		 (obj instanceof BufferedFrame)) {
			// One object may match several kinds, and each kind of resource is applied on its own.
			if (obj instanceof LWComponent) {
				doToolTip((LWComponent)obj, name, key);
			}
			if (obj instanceof CWToolBarExtension) {
				doCWExtensionToolTip((CWToolBarExtension)obj, name, key);
			}

			if (obj instanceof AbstractButton) {
				doMnemonic((AbstractButton)obj, name, key);
			}

			if (obj instanceof LWLabel) {
				doMnemonic((LWLabel)obj, name, key);
			}

			if (obj instanceof LWMenuItem) {
				doMnemonic((LWMenuItem)obj, name, key);
			}

			if (obj instanceof LWTextComponent) {
				doText((LWTextComponent)obj, name, key);
			}

			if (obj instanceof LWLabel) {
				doText((LWLabel)obj, name, key);
			}

			if (obj instanceof AbstractButton) {
				doText((AbstractButton)obj, name, key);
			}

			if (obj instanceof LWMenuItem) {
				doText((LWMenuItem)obj, name, key);
			}

			if (obj instanceof MultiLineLabel) {
				doText((MultiLineLabel)obj, name, key);
			}

			if (obj instanceof BufferedDialog ||
			 obj instanceof BufferedFrame) {
				doTitle((Component)obj, name, key);
			}

			/* read helpId if set */
			if (obj instanceof LWComponent) {
				// Help is applied only when a broker was given to start(Container, CWIHelpBroker).
				// The broker stays set for later start calls on this picker.
				doHelp((LWComponent)obj, name, key);
			}
		}
	}

	/**
	 * This method sets ToolTip text for the given component from the resource bundle.
	 * @param c The component.
	 * @param name The name of the component.
	 * @param key The key used to access the resource bundle. (Must not be null)
	 */

	protected void doToolTip(LWComponent c, String name, StringBuffer key) {
		String value = getStringResource(name, key, "tooltip");
		if (value != null)	{
			c.setToolTipValue(value);
		}
	}

	/**
	 * This method sets ToolTip text for the given component ToolBarExtension.
	 *
	 * @param c The component.
	 * @param name The name of the component.
	 * @param key The key used to access the resource bundle. (Must not be null)
	 */

	protected void doCWExtensionToolTip(CWToolBarExtension c, String name, StringBuffer key) {
		String value = getStringResource(name, key, "tooltip");
		if (value != null) {
			c.setHelpText(value);
		}
	}

	/**
	 * This method sets the mnemonic char for the given button from the resource bundle.
	 * @param c The button.
	 * @param name The name of the component.
	 * @param key The key used to access the resource bundle. (Must not be null)
	 */

	protected void doMnemonic(AbstractButton c, String name, StringBuffer key) {
		String value = getStringResource(name, key, "mnemonic");
		if (value != null) {
			// Only the first character is used, and an empty value makes charAt(0) throw.
			c.setMnemonicChar(value.charAt(0));
		}
	}

	/**
	 * This method sets the mnemonic char for the given label from the resource bundle.
	 *
	 * @param c The label.
	 * @param name The name of the component.
	 * @param key The key used to access the resource bundle. (Must not be null)
	 */

	protected void doMnemonic(LWLabel c, String name, StringBuffer key) {
		String value = getStringResource(name, key, "mnemonic");
		if (value != null) {
			c.setMnemonicChar(value.charAt(0));
		}
	}

	/**
	 * This method sets the mnemonic char for the given menu item from the resource bundle.
	 *
	 * @param mi The menu item.
	 * @param name The name of the component.
	 * @param key The key used to access the resource bundle. (Must not be null)
	 */

	protected void doMnemonic(LWMenuItem mi, String name, StringBuffer key) {
		String value = getStringResource(name, key, "mnemonic");
		if (value != null) {
			mi.setMnemonicChar(value.charAt(0));
		}
	}

	/**
	 * This method sets the text for the given text component from the resource bundle.
	 * @param c The textfield.
	 * @param name The name of the component.
	 * @param key The key used to access the resource bundle.
	 */

	protected void doText(LWTextComponent c, String name, StringBuffer key) {
		String value = getStringResource(name, key, "text");
		if (value != null)
			c.setText(value);
	}

	/**
	 * This method sets the text for the given label from the resource bundle.
	 * @param c The label.
	 * @param name The name of the component.
	 * @param key The key used to access the resource bundle.
	 */

	protected void doText(LWLabel c, String name, StringBuffer key) {
		String value = getStringResource(name, key, "text");
		if (value != null)
			c.setText(value);
	}

	/**
	 * This method sets the text for the given AbstractButton from the resource bundle if
	 * the AbstractButton is a kind of PushButton or LWCheckbox.
	 * @param c The button.
	 * @param name The name of the component.
	 * @param key The key used to access the resource bundle.
	 */

	protected void doText(AbstractButton c, String name, StringBuffer key) {
		// Other AbstractButton kinds get no text from this method.
		if (c instanceof PushButton) {
			String value = getStringResource(name, key, "text");
			if (value != null) {
				((PushButton) c).setLabel(value);
			}
		}

		if (c instanceof LWCheckbox) {
			String value = getStringResource(name, key, "text");
			if (value != null) {
				((LWCheckbox) c).setLabel(value);
			}
		}
	}

	/**
	 * This method sets the text for the given menu item from the resource bundle.
	 *
	 * @param c The LWMenuItem.
	 * @param name The name of the component.
	 * @param key The key used to access the resource bundle.
	 */

	protected void doText(LWMenuItem c, String name, StringBuffer key) {
		String value = getStringResource(name, key, "text");
		if (value != null)
			c.setLabel(value);
	}

	/**
	 * This method sets the text for the given MultiLineLabel from the resource bundle.
	 *
	 * @param c The MultiLineLabel.
	 * @param name The name of the component.
	 * @param key The key used to access the resource bundle.
	 */

	protected void doText(MultiLineLabel c, String name, StringBuffer key) {
		String value = getStringResource(name, key, "text");
		if (value != null)
			c.setText(value);
	}

	/**
	 * This method sets the title for the given frame or the dialog from the
	 * resource bundle.
	 * @param c The frame or th dialog.
	 * @param name The name of the component.
	 * @param key The key used to access the resource bundle.
	 */

	protected void doTitle(Component c, String name, StringBuffer key) {
		String value = getStringResource(name, key, "title");
		if (value != null) {
			if (c instanceof BufferedDialog) {
				((BufferedDialog) c).setTitle(value);
			}
			if (c instanceof BufferedFrame) {
				((BufferedFrame) c).setTitle(value);
			}
		}
	}

	/**
	 * This method checks the helpid or doc string in the resourcebuffer looking
	 * for any appropriate values and enables help on the component
	 */
	protected void doHelp(Component c, String name, StringBuffer key) {

		// return if no help broker set
		if ( m_helpBroker == null) return;
		String value = getStringResource(name,key,"helpid");
		if (value != null) {
			m_helpBroker.enableHelp(c, value);
		}

		// for buttons and menu-items to bring up additional info
		if (c instanceof PushButton || c instanceof LWMenuItem) {
			// helpsource is read only for push buttons and menu items.
			value = getStringResource(name,key,"helpsource");
			if (value != null) {
				m_helpBroker.enableHelpOnButton(c, value);
			}
		}
	}

	/**
	 * Retrieve a resource by its key. Look at the component's resource bundle first.
	 * If it is not found, look up the default resource file.
	 *
	 * @param key The key of a resource entry.
	 * @return The resource.
	 */

	protected Object handleGetObject(String key) {
		return readResource(key);
	}

	/**
	 * Key enumeration is not supported.
	 * @return null
	 */

	public Enumeration getKeys() {
		// getKeys returns null rather than an empty enumeration, so this bundle cannot be
		// enumerated.
		return(null);
	}
	
	/**
	 * This method returns a formatted String value for the given key and tag.
	 *
	 * @param key The name of the resource.
	 * @param tag The resource category.
	 * @param arguments Values replaces the placeholders in the "pattern".
	 * @return The resource.
	 */

	public String getStringResource(String key, String tag, Object arguments[]) {
		String ret = getStringResource(key, tag);
		return(formatString(ret, arguments));
	}

	/**
	 * This method returns the String value for the key.tag. For example,
	 * the key is TEST.BUTTON.OK and the tag is TOOLTIP, the resource value for
	 * key TEST.BUTTON.OK.TOOLTIP will be returned.
	 *
	 * @param key The name of the resource.
	 * @param tag The resource category.
	 * @return The resource.
	 */

	public String getStringResource(String key, String tag) {
		// There is no prefix stripping here: the exact key.tag is read, with a fallback to the
		// default bundle.
		StringBuffer sb = new StringBuffer(key);
		sb.append(".");
		sb.append(tag);
		String s = readResource(sb.toString());
		return(s);
	}

	/**
	 * Look up key.tag in the component bundle, dropping the leading key part
	 * on each miss. When only one part is left before the tag, the default
	 * bundle is used.
	 */
	public String getStringResource(String name, StringBuffer key, String tag) {
		// Each miss drops the leading part up to the first dot. Example: key "dlg.panel.ok", tag
		// "text" tries "dlg.panel.ok.text", then "panel.ok.text", then "ok.text". "ok.text" is
		// read from the component bundle and, on a miss, from the default bundle. Only this
		// shortest form ever reaches the default bundle.
		String value = null;
		int index = 0;

		StringBuffer sb = new StringBuffer(key.toString());
		sb.append(".");
		sb.append(tag);
		String searchkey = sb.toString();

		while (true) {
			value = readComponentResource(searchkey);
			if (value != null) {
				break;
			}

			index = searchkey.indexOf(".");
			int next_index = searchkey.indexOf(".", index+1);
			// No second dot means only "name.tag" is left.
			if (next_index == -1) {
				// Shortest key reached; try the default resource.
				value = readDefaultResource(searchkey);
				break;
			}

			searchkey = searchkey.substring(index+1);
		}

		return(value);
	}

	/**
	 * A null bundle and a missing key both yield null.
	 */
	private String readComponentResource(String key) {
		if (m_resource == null) {
			return (null);
		}
		try	{
			return(m_resource.getString(key));
		}
		catch (MissingResourceException mre) {}

		return(null);
	}

	private String readDefaultResource(String key) {
		if (m_defaultRes == null) {
			return (null);
		}
		try	{
			return(m_defaultRes.getString(key));
		}
		catch (MissingResourceException mre) {}

		return(null);
	}

	/*
	 * Read a value from the component bundle, falling back to the default bundle.
	 */
	private String readResource(String key) {
		String value = readComponentResource(key);
		if (value == null)	{
			// When both references point to the same bundle, the second lookup would repeat the
			// first one.
			if (m_defaultRes != m_resource) {
				value = readDefaultResource(key);
			}
		}

		return (value);
	}

	private void construct(String s) {
		ResourceBundle r;
		try	{
			// Example: "com.cws.foo" + ".res.Resource" gives "com.cws.foo.res.Resource".
			r = ResourceBundle.getBundle(s + m_defaultResource);
		} catch (MissingResourceException mre) {
			if (CWLog.TRACE_LEVEL_2) CWLog.trace(2, CWResourcePicker.class, "Resource bundle is missing. Using default resource");	
			// After this fallback, the component bundle and the default bundle are the same
			// object.
			r = s_defaultRes;	
		}
		postConstruct(r, s_defaultRes);
	}

	private void construct(Class c) {
		String s = c.getName();
		// Example: "com.cws.foo.Bar" gives "com.cws.foo". A class without a package has no dot,
		// and substring(0, -1) then throws.
		construct(s.substring(0, s.lastIndexOf('.')));
	}

	private void construct(Object o) {
		ResourceBundle		r;
		String			s = new String();
		// Unlike the Class variant, an object whose class has no dot keeps s empty instead of
		// throwing.
		int index = o.getClass().getName().lastIndexOf('.');
		if (index > 0)
			s = o.getClass().getName().substring(0, index);
		try	{
			r = ResourceBundle.getBundle(s + m_defaultResource);
		} catch (MissingResourceException mre) {
			if (CWLog.TRACE_LEVEL_2) CWLog.trace(2, CWResourcePicker.class, "Resource bundle is missing. Using default resource");	
			r = s_defaultRes;	
		}
		postConstruct(r, s_defaultRes);
	}

	private void postConstruct(ResourceBundle r, ResourceBundle dRes) {
		m_resource = r;
		m_defaultRes = dRes;
		// formatString always calls applyPattern before formatting, so this initial pattern never
		// reaches output.
		m_formatter = new MessageFormat("DUMMY");
	}
}
