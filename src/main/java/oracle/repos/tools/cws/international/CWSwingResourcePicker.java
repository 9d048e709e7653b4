package oracle.repos.tools.cws.international;

import java.awt.Component;
import java.awt.Container;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.JTextComponent;

import oracle.repos.tools.cws.log.CWLog;

/** <b>Description:</b><p>
 * The CWSwingResourcePicker provides a bridge between Java Swing components
 * and <code>ResourceBundle</code>s.  Resource keys are built from the names
 * of the components in a container hierarchy, separated by dots and followed
 * by an attribute such as "text", "tooltip", "mnemonic", "title",
 * "bordertitle", "help", "key" or "image".  Entries of lists and table
 * headers use the suffixes "0", "1", "2", etc.<br>
 * Keys not found in the main <code>ResourceBundle</code> are looked up in
 * the default <code>ResourceBundle</code>.
 */
public class CWSwingResourcePicker extends ResourceBundle {


    /**
     * Marker for a component whose own attributes are never set; its children are still filled.
     */
    public interface ResourceFree {}
    /**
     * Marker for a component whose keys start a fresh path at its own name instead of extending
     * the parent's path.
     */
    public interface ResourceBase {}


  /** Prefix of a resource value which names another resource key whose
   * value is used instead.
   */

    public static final String s_INDIRECTION = "@>";

  // ************************************************************************
  // Protected Elements
  // ************************************************************************

  protected ResourceBundle m_resource;

  // ************************************************************************
  // Static and Default Elements
  // ************************************************************************

  private static ResourceBundle s_defaultRes;
  protected ResourceBundle m_defaultRes;

  /** A message format which is used to apply arguments to strings with
   * argument elements.
   */
  protected MessageFormat m_formatter;

  // ************************************************************************
  // Cached list of all keys
  // ************************************************************************

  protected Vector m_keyList;


  /** Load the default resource bundle for use in the picker.
   */

  static {
    try {
      // If loading fails, the error is printed and s_defaultRes stays null, which the one-argument
      // constructor then passes on.
      s_defaultRes = ResourceBundle.getBundle("oracle.repos.tools.cws.res.Resource");
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }


// ****************************************************************************
// Constructors
// ****************************************************************************


  /** Create a resource picker using the named resource and a separate
   * default resource. If name is not found in resource, a lookup is
   * made in the provided default resource.
   * @param resource Main resource.
   * @param defaultRes The default resource.
   */

  public CWSwingResourcePicker(ResourceBundle resource, ResourceBundle defaultRes) {
    m_resource = resource;
    m_defaultRes = defaultRes;
    // create new formatter
    m_formatter = new MessageFormat("DUMMY");
  }


  /** Create a resource picker using the named resource and the default
   * resource. If name is not found in resource, the default resource
   * is tried.
   * @param resource Main resource.
   */

  public CWSwingResourcePicker(ResourceBundle resource) {
    this(resource, s_defaultRes);
  }


// ****************************************************************************
// Message Formatting
// ****************************************************************************


  /**
   * Format a string according to the provided arguments.
   *
   * @param key String to lookup.
   * @param args Arguments for messsage format.
   */

  public String getString(String key, Object[] args) {
    // This goes through handleGetObject, so no @> redirection is applied, and a key missing from
    // both bundles throws MissingResourceException.
    String message = getString(key);

    return formatString(message, args);
  }


  /**
   * Format a string according to the provided arguments.
   *
   * @param formatPattern Message format pattern.
   * @param args Arguments for messsage format.
   */

  public String formatString(String formatPattern, Object[] args) {
    String formattedString = null;

    if (formatPattern != null) {
      // Each call replaces the pattern of the picker's single formatter, so calls must not overlap
      // between threads.
      m_formatter.applyPattern(formatPattern);
      StringBuffer buffer = new StringBuffer();
      formattedString = m_formatter.format(args, buffer, null).toString();
    } else if (CWLog.TRACE_LEVEL_4) {
      CWLog.trace(4, this, "Format pattern is null.");
    }

    // A null pattern yields an empty string, never null.
    return ((formattedString != null) ? formattedString : "");
  }


// ****************************************************************************
// Resource Parsing section
// ****************************************************************************


  // ****************************************************************************
  // Top-Level control.
  // ****************************************************************************


  /** Fill the component and its children with resources.
   * @param container Values are set on container and children of container.
   */

  public void start(Container container) {
    // The container's own attributes use start 0, so only full keys such as "main.title" are
    // tried, in the main bundle and then the default bundle.
    StringBuffer buffer = new StringBuffer(container.getName() + ".");
    dealWithObject(container, buffer, 0);

    fillSubComponents(container, buffer);
  }


  /** Fill the component with resources.
   * @param component Values are set on component.
   */

  public void fillComponent(Component component) {
    StringBuffer buffer;
    // An unnamed component gets an empty prefix, so its keys are the bare attribute names.
    if (component.getName() != null) {
        buffer = new StringBuffer(component.getName());
        buffer.append('.');
    } else {
        buffer = new StringBuffer();
    }

    // A ResourceFree component skips its own attributes, but its children are still filled.
    if (!(component instanceof ResourceFree))
      dealWithObject(component, buffer, 0);

    if (component instanceof Container)
        fillSubComponents((Container)component, buffer);
  }


  /** Deal with a component's children. Parse the resource and prepare to
   * deal with them as they are found.
   * @param container Container whose children are set.
   * @param buffer Buffer for building up resource keys.
   */

  protected void fillSubComponents(Container container, StringBuffer buffer) {
    // collect the child components

    Component[] components;
    // Tabbed panes, menu bars, popups and menus are walked through their tab and item accessors
    // rather than getComponents, so keys follow the tabs and menu items.
    if (container instanceof JTabbedPane){
      JTabbedPane tp = (JTabbedPane)container;
      components = new Component[tp.getTabCount()];
      for (int i = 0; i < components.length; i++) {
        components[i] = tp.getComponentAt(i);
      }
    } else if (container instanceof JMenuBar) {
      JMenuBar menubar = (JMenuBar)container;
      components = new Component[menubar.getMenuCount()];
      for (int i = 0; i < components.length; i++) {
        components[i] = menubar.getComponentAtIndex(i);
      }
    } else if (container instanceof JPopupMenu) {
      JPopupMenu popupmenu = (JPopupMenu)container;
      components = new Component[popupmenu.getComponentCount()];
      for (int i = 0; i < components.length; i++) {
       components[i] = popupmenu.getComponentAtIndex(i);
      }
    } else if (container instanceof JMenu) {
      components = ((JMenu)container).getMenuComponents();
    } else {
      components = container.getComponents();
    }

    // Every named child appends its name at this length and is cut back to it afterwards, so
    // siblings share the parent prefix. Example: with buffer "main.", child "ok" is looked up as
    // "main.ok.text", with "ok.text" as the short key.
    int index = buffer.length();

    for(int i = 0; i < components.length; i++) {
      String componentName = components[i].getName();
      // ResourceBase children and unnamed children start key building again at their own name,
      // dropping the parent path.
      if (components[i] instanceof ResourceBase || componentName == null) {
        fillComponent(components[i]);
      } else {
        buffer.append(componentName).append('.');

        // A ResourceFree child keeps its name in the path so its own children still resolve; only
        // its own attributes are skipped.
        if (! (components[i] instanceof ResourceFree))
          dealWithObject(components[i], buffer, index);

        if (components[i] instanceof Container)
           fillSubComponents((Container)components[i], buffer);

        buffer.setLength(index);
      }
    }

  }


  // ****************************************************************************
  // Handle uncertainly classed objects (including classes that we don't deal
  // with.
  // ****************************************************************************


  /** Handle an object when class unknown. This method is a placeholder that
   * will be used if there is a new type of object that needs to be parsed.
   * Use component type-dependent methods for efficiency.
   * @param obj Any object.
   * @param buffer Resource buffer.
   * @param initialBufferLength Initial length of work buffer.
   */

  protected void dealWithObject(Object obj, StringBuffer buffer, int initialBufferLength) {
    if (CWLog.TRACE_LEVEL_5)
      CWLog.trace(5, this, "Have called top level dealWithObject");
  }


  /** Handle an object known to be a <code>Component</code>.
   * @param component The component.
   * @param buffer Resource buffer.
   * @param initialBufferLength Initial length of work buffer.
   */

  protected void dealWithObject(Component component, StringBuffer buffer, int initialBufferLength) {

    // JDialog and JFrame are not JComponents and need their own branches; only their title, and a
    // dialog's menu bar, are set.
    if (component instanceof JComponent) {
      dealWithObject((JComponent)component, buffer, initialBufferLength);
    } else if (component instanceof JDialog) {
      dealWithObject((JDialog)component, buffer, initialBufferLength);
    } else if (component instanceof JFrame) {
      dealWithObject((JFrame)component, buffer, initialBufferLength);
    } else if (CWLog.TRACE_LEVEL_5) {
        CWLog.trace(5, this, "Don't know how to deal with this Component");
    }
  }


  /** Handle an object known to be a <code>JComponent</code>.
   * @param jComponent The component.
   * @param buffer Resource buffer.
   * @param initialBufferLength Initial length of work buffer.
   */

  protected void dealWithObject(JComponent jComponent, StringBuffer buffer, int initialBufferLength) {

    String s = getStringResource(buffer, "tooltip", initialBufferLength);
    if (s != null) {
      jComponent.setToolTipText(s);
    }

    Border b = jComponent.getBorder();
    // The border title is looked up only when the border is a TitledBorder.
    if (b instanceof TitledBorder) {
        s = getStringResource(buffer, "bordertitle", initialBufferLength);
        if (s != null) {
            ((TitledBorder)b).setTitle(s);
        }
    }


    s = getStringResource(buffer, "help", initialBufferLength);
    if (s != null) {
      jComponent.putClientProperty("SwingHelpClientProperty",s);
    }

    // JMenu and JMenuItem are AbstractButtons, so menus and items take the button branch.
    if (jComponent instanceof AbstractButton) {
      dealWithObject((AbstractButton)jComponent, buffer, initialBufferLength);
    } else if (jComponent instanceof JTextComponent) {
      dealWithObject((JTextComponent)jComponent, buffer, initialBufferLength);
    } else if (jComponent instanceof JLabel) {
      dealWithObject((JLabel)jComponent, buffer, initialBufferLength);
    } else if (jComponent instanceof JList) {
      dealWithObject((JList)jComponent, buffer, initialBufferLength);
    } else if (jComponent instanceof JComboBox) {
      dealWithObject((JComboBox)jComponent, buffer, initialBufferLength);
    } else if (jComponent instanceof JTable) {
      dealWithObject((JTable)jComponent, buffer, initialBufferLength);
    } else if (jComponent instanceof JInternalFrame) {
      dealWithObject((JInternalFrame)jComponent, buffer, initialBufferLength);
    } else if (CWLog.TRACE_LEVEL_5) {
      CWLog.trace(5, this, new StringBuffer("Don't know how to deal with this JComponent ").append(jComponent).toString());
    }
  }


  /** Handle an object known to be a <code>AbstractButton</code>.
   * @param abstractButton The component.
   * @param buffer Resource buffer.
   * @param initialBufferLength Initial length of work buffer.
   */

  void dealWithObject(AbstractButton abstractButton, StringBuffer buffer, int initialBufferLength) {
    String s;
      s = getStringResource(buffer, "text", initialBufferLength);
    if (s != null) {
        abstractButton.setText(s);
    } else {
       // mark a named button without text or icon whose resource entry is missing
       String buttonName = abstractButton.getName();
       // A named button left with no text and no icon shows "!NLS <name>.text", so a missing entry
       // is visible on screen.
       if (buttonName != null) {
           String text = abstractButton.getText();
           Icon icon = abstractButton.getIcon();
           if ((text == null || text.length() == 0) && icon == null) {
               buttonName = "!NLS " + buttonName + ".text";
               abstractButton.setText(buttonName);
           }
      }
    }

    s = getStringResource(buffer, "mnemonic", initialBufferLength);
    if (s != null) {
        // The value must not be empty; only its first character becomes the mnemonic.
        abstractButton.setMnemonic(s.charAt(0));
    }

    String keyBinding = getStringResource(buffer, "key", initialBufferLength);
    if (keyBinding != null) {
        // A key string that getKeyStroke cannot parse gives null, and such a binding is ignored.
        final KeyStroke stroke = KeyStroke.getKeyStroke(keyBinding);
        if (stroke != null) {
            // Menu items show and handle the key as their accelerator.
            if (abstractButton instanceof JMenuItem) {
                JMenuItem mi = (JMenuItem)abstractButton;
                mi.setAccelerator(stroke);
            } else {
               final AbstractButton aButton = abstractButton;
               AbstractAction action = new AbstractAction() {
                   public void actionPerformed(ActionEvent e){
                       aButton.doClick();
                   }
               };
               // Other buttons get a binding, with the key string as action command, that clicks
               // the button while its window has focus.
               abstractButton.registerKeyboardAction(action, keyBinding, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
            }
        }
    }
  }


  /** Handle an object known to be a <code>JTextComponent</code>.
   * @param textComponent The component.
   * @param buffer Resource buffer.
   * @param initialBufferLength Initial length of work buffer.
   */

  void dealWithObject(JTextComponent textComponent, StringBuffer buffer, int initialBufferLength) {
      String s;
      s = getStringResource(buffer, "text", initialBufferLength);
      if (s != null) {
        textComponent.setText(s);
      }
  }


  /** Handle an object known to be a <code>JLabel</code>.
   * @param label The component.
   * @param buffer Resource buffer.
   * @param initialBufferLength Initial length of work buffer.
   */

  void dealWithObject(JLabel label, StringBuffer buffer, int initialBufferLength) {
      String s;
      s = getStringResource(buffer, "text", initialBufferLength);
      if (s != null) {
        label.setText(s);
      }
      s = getStringResource(buffer, "mnemonic", initialBufferLength);
      if (s != null) {
        // The value must not be empty; only its first character is used.
        label.setDisplayedMnemonic(s.charAt(0));
      }
      // The value names an image passed to getImageResource; an image that cannot be found leaves
      // the icon unchanged.
      s = getStringResource(buffer, "image", initialBufferLength);
      if (s != null) {
        ImageIcon icon = getImageResource(s);
        if (icon != null) {
            label.setIcon(icon);
        }
      }
  }


  /** Handle an object known to be a <code>JList</code>.
   * @param list The component.
   * @param buffer Resource buffer.
   * @param initialBufferLength Initial length of work buffer.
   */

  void dealWithObject(JList list, StringBuffer buffer, int initialBufferLength) {
    ComboBoxModel model = getList(buffer, initialBufferLength);
    if (model != null) {
      list.setModel(model);
    }
  }


  /** Handle an object known to be a <code>JComboBox</code>.
   * @param comboBox The component.
   * @param buffer Resource buffer.
   * @param initialBufferLength Initial length of work buffer.
   */

  void dealWithObject(JComboBox comboBox, StringBuffer buffer, int initialBufferLength) {
    ComboBoxModel model = getList(buffer, initialBufferLength);
    if (model != null) {
      comboBox.setModel(model);
    }
  }


  /** Handle an object known to be a <code>JTable</code>.
   * @param table The component.
   * @param buffer Resource buffer.
   * @param initialBufferLength Initial length of work buffer.
   */

  void dealWithObject(JTable table, StringBuffer buffer, int initialBufferLength) {
    // When entries exist, the whole column model is replaced; without a "0" entry the table keeps
    // its columns.
    TableColumnModel model = getHeaders(buffer, initialBufferLength);
    if (model != null) {
      table.setColumnModel(model);
    }
  }

  /** Handle an object known to be a <code>JMenuBar</code>.
   * @param bar The component.
   * @param buffer Resource buffer.
   * @param initialBufferLength Initial length of work buffer.
   */

  void dealWithObject(JMenuBar bar, StringBuffer buffer, int initialBufferLength) {
      fillSubComponents(bar, buffer);
  }


  /** Handle an object known to be a <code>JPopupMenu</code>.
   * @param menu The component.
   * @param buffer Resource buffer.
   * @param initialBufferLength Initial length of work buffer.
   */

  void dealWithObject(JPopupMenu menu, StringBuffer buffer, int initialBufferLength) {
      fillSubComponents(menu, buffer);
  }


  /** Handle an object known to be a <code>JFrame</code>.
   * @param frame The component.
   * @param buffer Resource buffer.
   * @param initialBufferLength Initial length of work buffer.
   */

  void dealWithObject(JFrame frame, StringBuffer buffer, int initialBufferLength) {
    String s = getStringResource(buffer, "title", initialBufferLength);
    if (s != null) {
      frame.setTitle(s);
    }

  }


  /** Handle an object known to be a <code>JInternalFrame</code>.
   * @param frame The component.
   * @param buffer Resource buffer.
   * @param initialBufferLength Initial length of work buffer.
   */

  void dealWithObject(JInternalFrame frame, StringBuffer buffer, int initialBufferLength) {
    String s = getStringResource(buffer, "title", initialBufferLength);
    if (s != null) {
        frame.setTitle(s);
    }

  }


  /** Handle an object known to be a <code>JDialog</code>.
   * @param dialog The component.
   * @param buffer Resource buffer.
   * @param initialBufferLength Initial length of work buffer.
   */

  void dealWithObject(JDialog dialog, StringBuffer buffer, int initialBufferLength) {
    String s = getStringResource(buffer, "title", initialBufferLength);
    if (s != null) {
      dialog.setTitle(s);
    }
    // try to dig out a menubar
    JMenuBar menuBar = dialog.getJMenuBar();

    if (menuBar != null) {
        // The menu bar is walked under the extra segment "menubar.", as in
        // "dlg.menubar.file.text", and the buffer is cut back afterwards.
        int index = buffer.length();
        buffer.append("menubar.");
        fillSubComponents(menuBar, buffer);
        buffer.setLength(index);
    }
  }


  // ****************************************************************************
  // Listing support methods.
  // ****************************************************************************


  /** Handle an resources describing a list of values for a component using
   * a <code>ComboBoxModel</code>. Get the list of values for a component
   * defined by resources of form like
   * <br>name.0=item 1
   * <br>name.1=item 2
   * <br> where values are successively look up until resource value is
   * not found.
   * @param buffer Resource buffer.
   * @param initialBufferLength Initial length of work buffer.
   */

  protected ComboBoxModel getList(StringBuffer buffer, int initialBufferLength) {
    CustomComboBoxModel model = new CustomComboBoxModel();
    int i = 0;
    String s = getStringResource(buffer, new Integer(i).toString(), initialBufferLength);
    boolean valueListed = false;

    // Entries are read from "0" upward and stop at the first missing index. With "0" and "2" but
    // no "1", only "0" is used. The buffer ends with a dot, so index 0 forms keys like "colors.0".
    while(s != null) {
      model.addElement(s);
      valueListed = true;
      i++;
      s = getStringResource(buffer, new Integer(i).toString(), initialBufferLength);
    }
    // No entries gives null, never an empty model, so the component keeps its current model.
    if (valueListed) return model;


    return null;
  }


  /** Handle an resources describing a list of columns for a component using
   * a <code>JTable</code>. Get the list of headers for a table control defined
   * by resources of form like
   * <br>name.0=item 1
   * <br>name.1=item 2
   * <br> where values are successively look up until resource value is
   * not found. (The header values are saved in <code>TableColumn</code>s
   * which are put in the returned table column model.)
   * @param buffer Resource buffer.
   * @param initialBufferLength Initial length of work buffer.
   */

  protected TableColumnModel getHeaders(StringBuffer buffer, int initialBufferLength) {
    TableColumnModel model = new DefaultTableColumnModel();
    int i = 0;
    String s = getStringResource(buffer, new Integer(i).toString(), initialBufferLength);
    boolean valueListed = false;

    while(s != null) {
      // Column i shows model column i, so the headers map in order onto the model columns.
      TableColumn column = new TableColumn(i);
      column.setHeaderValue(s);
      model.addColumn(column);
      valueListed = true;
      i++;
      s = getStringResource(buffer, new Integer(i).toString(), initialBufferLength);
    }
    if (valueListed) return model;


    return null;
  }

  // ************************************************************************
  //
  // HANDLING METHODS
  //
  // ************************************************************************

  /**
   * Get resource value from the main <code>ResourceBundle</code> given a key.
   * Values not found there are taken from the default
   * <code>ResourceBundle</code>.
   *
   * @param key Key to lookup a resource value in handle.
   * @exception MissingResourceException If cannot find a resource entry for
   * the key.
   * @return Object value given a key.
   */


  protected Object handleGetObject(String key)
    throws MissingResourceException {

    Object returnObject;

    try {
      // Values are returned as stored, without @> redirection. A key missing from both bundles
      // lets the default bundle's MissingResourceException propagate.
      returnObject = m_resource.getObject(key);
    } catch (MissingResourceException mre) {
      returnObject = m_defaultRes.getObject(key);
    }

    return returnObject;
  }


  /**
   * Get all keys accessible through this picker. This method is
   * overridden to include keys from the default bundle.
   *
   * @return Enumeration of all keys that will return non-null value from
   * getObject. Never returns null, but will return an enumeration with
   * no members if none are available.
   */


  public Enumeration getKeys() {
    // The key list is built once and cached, so later changes to either bundle are not reflected.
    if (m_keyList == null) {
      EnumerationStack soup = new EnumerationStack();
      Enumeration e = m_defaultRes.getKeys();
      soup.push(e);
      // The stack returns the last pushed enumeration first, so main bundle keys come before
      // default keys, and a duplicate keeps its first place.
      soup.push(m_resource.getKeys());
      m_keyList = new Vector();
      while (soup.hasMoreElements()) {
        Object elem = soup.nextElement();
        if (!m_keyList.contains(elem)) {
          m_keyList.addElement(elem);
        }
      }
    }
    return m_keyList.elements();
  }

    /** Redirects string from the resources using the @> designator.
     * If the string begins with @>, the rest of it is looked up as a
     * resource key; otherwise the string itself is returned.
     * @return String, or the looked up string if the @> designator was
     * encountered.
     */

    private String redirectIfRequired(String value) {

        try {
            // Only a value starting with @> is redirected. The text after the two marker
            // characters is read as a key through handleGetObject, so one level is followed and
            // the target is not redirected again. Example: "@>common.ok" yields the value of
            // "common.ok". A missing target throws MissingResourceException, and a non-String
            // target fails the cast.
            int whereIsAt = value.indexOf(s_INDIRECTION);

            if (whereIsAt == 0) {
                String key = value.substring(2, value.length());
                value = (String)handleGetObject(key);
            }

        } catch (StackOverflowError e) {
            // This means we probably have an infinite loop.
            e.printStackTrace();
        }

        return value;
    }

  // ************************************************************************
  // ADDITIONAL METHODS
  // ************************************************************************


  /** Lookup string in both this picker's resource bundle and then in
   * the default resource bundle (in that order), retrieving and
   * formatting resource with optional arguments according to the given key.
   * @param context Prefix of key for resource lookup.
   * @param key Key suffix for resource lookup.
   * @param args Any optional arguments, to be used to format the resource.
   * @return String, formatted using any provided arguments, or value if
   * no formatting possible.
   */

  public String getStringResource(String context, String key, Object[] args) {
    String s = getStringResource(context, key);

    return formatString(s, args);
  }


  /** Lookup string in both this picker's resource bundle and then in
   * the default resource bundle (in that order).
   * @param context Prefix of key to lookup a resource in handle. Long key
   * to look up is formed by concatentating context with key, separated by
   * a dot.
   * @param key Key suffix to lookup a resource value in handle's resource.
   * @return Value of the resource if the combined key was found.
   */


  public String getStringResource(String context, String key) {

    // Context and key are joined with a dot, so "main" and "title" give "main.title"; no short key
    // is tried.
    String fullKey = new StringBuffer(context).append('.').append(key).toString();

    try {
        // A missing redirect target in the main bundle also lands in this catch, so the default
        // bundle is then tried for the same key.
        return redirectIfRequired(m_resource.getString(fullKey));
    } catch (MissingResourceException mre) {
        try {
            return redirectIfRequired(m_defaultRes.getString(fullKey));
        } catch (MissingResourceException mre2) {
            return null;
        }
    }
  }


  /** Lookup string in both this picker's resource bundle and then in
   * the default resource bundle (in that order). The buffer, a "." and
   * the key are concatenated to give the resource key; the short key
   * starts where the prefix starts at the end of the buffer.
   * @param prefix Prefix of key, found at the end of the buffer.
   * @param buffer Buffer which contains the key built so far.
   * @param key Key suffix to lookup a resource value in handle's resource.
   * @return Value of the resource if the combined key was found.
   */

  public String getStringResource(String prefix, StringBuffer buffer, String key) {

    // The short key starts where the prefix sits at the end of the buffer. Example: buffer
    // "main.ok", prefix "ok" and key "text" give start 5, long key "main.ok.text" and short key
    // "ok.text".
    int secondaryStart = buffer.length() - prefix.length();
    int length = buffer.length();
    buffer.append('.');
    buffer.append(key);

    String value = getStringResource(buffer, "", secondaryStart);
    // The inner call only restores the length after the appended key, so the buffer is cut back
    // here to its length on entry.
    buffer.setLength(length);
    return value;
  }


  /** Lookup string in both this picker's resource bundle and then in
   * the default resource bundle. The full key is the content of the
   * buffer followed by the key. If initialBufferPosition is positive and
   * the full key is not found in this picker's resources, a shorter key,
   * starting at initialBufferPosition, is tried in the default resources
   * and then in this picker's resources, before the full key is tried in
   * the default resources. The buffer is restored to its original length.
   *
   * @param buffer Buffer which contains string for key which will be looked up.
   * @param key Key suffix to lookup a resource value in resource of the
   * handle.
   * @param initialBufferPosition Position in buffer where the short key starts.
   * @return Value of the resource if the combined key was found.
   */


  public String getStringResource(StringBuffer buffer, String key, int initialBufferPosition) {
    // Lookup order is the long key in the main bundle first. With a positive start, it then tries
    // the short key in the default bundle, the short key in the main bundle, and finally the long
    // key in the default bundle. Otherwise it tries only the long key in the default bundle. A
    // short default entry therefore wins over a short main entry. Example: buffer "main.ok.", key
    // "text" and start 5 give long key "main.ok.text" and short key "ok.text".
    int originalLength = buffer.length();
    // The long key is kept as a String before the finally blocks cut the buffer back, so the later
    // steps can still use it.
    String longName = buffer.append(key).toString();
    String shortName;

    if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, new StringBuffer("Looking up string resources: ").append(longName).toString());

    try {
      if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, "Checking long name in resources");
      return redirectIfRequired(m_resource.getString(longName));
    } catch (MissingResourceException w) {// do nothing
    } finally {
      // restore length of buffer
      buffer.setLength(originalLength);
    }

    if (initialBufferPosition <= 0) {
      try {
        if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, "Checking long name in default resources");
        return redirectIfRequired(m_defaultRes.getString(longName));
      } catch (MissingResourceException w) { // do nothing
      } finally {
        buffer.setLength(originalLength);
      }

      if (CWLog.TRACE_LEVEL_4) CWLog.trace(4, this, new StringBuffer(longName).append(" not found").toString());

      return null;
    }

    // The short key drops the parent path and keeps only the last name and the attribute.
    shortName = longName.substring(initialBufferPosition);

    try {
      if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, "Checking short name in default resources");
      return redirectIfRequired(m_defaultRes.getString(shortName));
    } catch (MissingResourceException w) { // do nothing
    } finally {
      buffer.setLength(originalLength);
    }

    try {
      if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, "Checking short name in resources");
      return redirectIfRequired(m_resource.getString(shortName));
    } catch (MissingResourceException w) { // do nothing
    } finally {
      buffer.setLength(originalLength);
    }

    try {
      if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, "Checking long name in default resources");
      return redirectIfRequired(m_defaultRes.getString(longName));
    } catch (MissingResourceException w) { // do nothing
    } finally {
      buffer.setLength(originalLength);
    }

    if (CWLog.TRACE_LEVEL_4) CWLog.trace(4, this, new StringBuffer(longName).append(" not found").toString());

    return null;
  }


  /** Get an image resource.  The name is looked up relative to the class
   * of this picker's resource bundle, then through the default resource
   * bundle (delegating to it if it is a picker itself, otherwise relative
   * to its class).
   *
   * @param name Name of an image resource.
   * @return ImageIcon built from this name.
   */

  public ImageIcon getImageResource (String name) {
    ImageIcon icon;
    URL imageUrl;

    if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, new StringBuffer("Checking for ").append(name).append(" in resource's package.").toString());

    // A relative name is resolved against the package of the bundle's class, and a name starting
    // with / against the classpath root.
    imageUrl = m_resource.getClass().getResource(name);
    if (imageUrl != null) {
      icon = new ImageIcon(imageUrl);
      // The image is accepted while still loading or once complete; an aborted or errored load
      // falls through to the next location.
      if ((icon.getImageLoadStatus() & (MediaTracker.LOADING | MediaTracker.COMPLETE)) > 0) {
          return icon;
      }
    }

    if (CWLog.TRACE_LEVEL_5) CWLog.trace(5, this, new StringBuffer("Checking for ").append(name).append(" in default resource's package.").toString());

    // A picker used as default bundle runs its own search over both of its bundles, and the class
    // lookup below is then skipped.
    if (m_defaultRes instanceof CWSwingResourcePicker) {
        return ((CWSwingResourcePicker)m_defaultRes).getImageResource(name);
    }

    imageUrl = m_defaultRes.getClass().getResource(name);
    if (imageUrl != null) {
      icon = new ImageIcon(imageUrl);
      if ((icon.getImageLoadStatus() & (MediaTracker.LOADING | MediaTracker.COMPLETE)) > 0) {
        return icon;
      }
    }

    if (CWLog.TRACE_LEVEL_4) CWLog.trace(4, this, "Image not found");

    return null;
  }

}
