package oracle.repos.tools.cws.persist.properties;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import oracle.repos.tools.cws.helpers.CWStringHelpers;
import oracle.repos.tools.cws.helpers.CWStringTokeniser;
import oracle.repos.tools.cws.log.CWLog;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.CWIObject;
import oracle.repos.tools.cws.persist.CWIPersist;
import oracle.repos.tools.cws.persist.Container;
import oracle.repos.tools.cws.persist.ContextData;
import oracle.repos.tools.cws.persist.Leaf;
import oracle.repos.tools.cws.persist.ObjectTree;
import oracle.repos.tools.cws.persist.Persist;

/**
 * Mirrors a properties file as an object tree. Each key under the root context becomes a leaf
 * whose dotted path gives its containers: with root context "app", key "app.db.host" becomes leaf
 * "host" in container "db". save writes the tree back to the file.
 */
public class CWProperties
    extends     Persist
    implements  CWIPersist
{
    private Properties m_props;
    private String     m_propertiesFile;
    private String     m_rootContext       = "";
    /**
     * Root context length plus one, to skip the dot after it. For "app" this is 4, and
     * "app.db.host".substring(4) is "db.host".
     */
    private int        m_rootContextLength;
    private boolean    m_fileFound;
    /**
     * Initialised true, so the constructors without the flag look in the Java home lib directory.
     */
    private boolean    m_javaHome          = true;

    /**
     * Class Constructor - load the named properties file and set the root
     * context to the root of the properties.
     *
     * The java home flag is set to true.
     */
    public CWProperties(String propFile)
        throws IOException
    {
        this(propFile, true);
    }

    /**
     * Class Constructor - load the named properties file and set the root
     * context to the root of the properties.
     */
    public CWProperties(String propFile, boolean javaHomeFlag)
        throws IOException
    {
        // Set instance flags
        m_javaHome = javaHomeFlag;

        // Create object tree
        setRoot(propFile);
    }

    /**
     * Class Constructor - load the named properties file and set the root
     * context to the named key.
     *
     * The java home flag is set to true.
     */
    public CWProperties(String propFile, String rootContext)
        throws IOException
    {
        this(propFile, rootContext, true);
    }

    /**
     * Class Constructor - load the named properties file and set the root
     * context to the named key.
     */
    public CWProperties(String propFile, String rootContext, boolean javaHomeFlag)
        throws IOException
    {
        // Set instance flags
        m_javaHome = javaHomeFlag;

        // Create object tree
        setRoot(propFile, rootContext);
    }

    /**
     * The getFileFound method will return true if the properties file
     * was found and was opened for reading.
     */
    public boolean getFileFound()
    {
        return(m_fileFound);
    }

    /**
     * The setJavaHome method will set the java home flag which controls
     * whether the properties file is looked up in the lib directory
     * of the java home.
     */
    public void setJavaHome(boolean javaHomeFlag)
    {
        // Takes effect only on the next setRoot call; the current file is not reloaded.
        m_javaHome = javaHomeFlag;
    }

    /**
     * The setRoot method will set the property file to log on to.
     *
     * The root context defaults to the root of the properties
     */
    public void setRoot(String propFile)
        throws IOException
    {
        setRoot(propFile, "");
    }

    /**
     * The setRoot method will set the property file to log on to and
     * set the property root context to the named key.
     *
     * If the properties are parsed sucessfully, then the current context
     * is set to the root of the properties.
     */
    public void setRoot(String propFile, String rootContext)
        throws IOException
    {
        // Validate the filename
        if (propFile == null) {
            // Both argument checks run before any field is replaced, so a rejected call leaves the
            // previous tree and file in use.
            throw new IllegalArgumentException("setRoot: null filename");
        }

        // Validate root context
        if (rootContext == null) {
            throw new IllegalArgumentException("setRoot: null root context");
        }

        // Create object tree
        m_objectTree = new ObjectTree();

        // Set position at property file
        m_fileFound = readPropFileSource(propFile);

        // Set the root context
        m_rootContext = rootContext;

        // Set the root context length
        m_rootContextLength = rootContext.length() + 1;

        // Copy the properties to the object tree
        if (prop2Tree()) {

            // Validate the root of the tree
            validateContext("[root]");

            // Set the existing context to the root
            setContext("[root]");
        }
        else {
            if (CWLog.TRACE_LEVEL_4) {
                CWLog.trace(4, CWProperties.class, "FAILED to parse properties file " + m_propertiesFile);
            }

            // Unable to parse properties file
            m_objectTree = null;
            m_props      = null;

            throw new IOException("setRoot: unable to build a valid tree from the selected properties file");
        }
    }

    /**
     * The save method will persist changes from memory back to the
     * properties file. The entire tree is written to the file.
     */
    public void save()
        throws SecurityException, IOException
    {
        // Save changes in memory to properties object
        tree2Prop();

        // Save properties object back to the properties file
        writePropFileSource();
    }

    /**
     * Returns false for a missing file and leaves m_props as an empty Properties. setRoot then
     * builds an empty tree and succeeds, and a later save creates the file.
     */
    private boolean readPropFileSource(String propFile)
        throws SecurityException, IOException
    {
        // Locals
        StringBuffer      fn;
        String            javaHome;
        String            fileSeperator;
        FileInputStream   in = null;
        boolean           readFileFlag = true;

        // With the flag, java.home "/opt/jre", separator "/" and propFile "cws" give
        // "/opt/jre/lib/cws.properties". Without it, propFile is used as the full name and no
        // ".properties" is added.
        if (m_javaHome) {
            javaHome      = System.getProperty("java.home", "C:");
            fileSeperator = System.getProperty("file.separator", "\\");

            if ((javaHome == null) || (fileSeperator == null)) {
                throw new RuntimeException("setPropFileSource: unable to read environment variables");
            }

            fn            = new StringBuffer();
            fn.append(javaHome);
            fn.append(fileSeperator);
            fn.append("lib");
            fn.append(fileSeperator);
            fn.append(propFile);
            fn.append(".properties");
            m_propertiesFile = fn.toString();
        }
        else {
            m_propertiesFile = propFile;
        }

        try {
            // m_props is replaced before the open, so a missing file leaves it empty rather than
            // holding an earlier file's keys.
            m_props           = new java.util.Properties();

            in                = new FileInputStream(m_propertiesFile);
            // Properties.load on a byte stream reads ISO 8859-1 with backslash escapes.
            m_props.load(in);

            if (CWLog.TRACE_LEVEL_4) {
                CWLog.trace(4, CWProperties.class, "Read properties file " + m_propertiesFile);
            }
        }
        catch (FileNotFoundException fnfe) {
            // Only a missing file is tolerated. Other IOExceptions from opening or loading
            // propagate to setRoot.
            readFileFlag = false;

            if (CWLog.TRACE_LEVEL_4) {
                CWLog.trace(4, CWProperties.class, "Information: Failed to read properties file " + m_propertiesFile);
            }
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch(IOException ioe) {}
            }
        }

        return(readFileFlag);
    }

    private void writePropFileSource()
        throws SecurityException, IOException
    {
        // Locals
        FileOutputStream o = null;

        /* Save the properties file on the file system
           ---------------------------------------------------------------- */
        try {
            // The whole file is rewritten from m_props, including kept keys outside the root
            // context. Properties.store adds the header and a date comment, and the file's earlier
            // comments and key order are not kept.
            o = new FileOutputStream(m_propertiesFile);
            m_props.store(o, "File generated by Oracle Repository");

            if (CWLog.TRACE_LEVEL_4) {
               CWLog.trace(4, CWProperties.class, "Wrote properties file " + m_propertiesFile);
            }
        }
        finally {
            if (o != null) {
                try {
                    o.close();
                }
                catch(IOException ioe) {}
            }
        }
    }

    /**
     * Returns false on a name conflict, which makes setRoot throw IOException. Keys are visited in
     * Properties hash order, not file order.
     */
    private boolean prop2Tree()
    {
        /* Copy the contents of the properties to the dynamic object
           tree. Note: after this method is run, the current context will
           be pointing to the top level of the object tree
           ---------------------------------------------------------------- */

        // Locals
        String           key;
        String           value;
        ContextData      contextData;
        Enumeration      e;

        // Return data
        boolean           returnValue;

        // Create return value
        returnValue     = true;

        // Do not parse if the properties are not set
        if (m_props == null) {
            return(false);
        }

        // Add all values to the tree of values
        e = m_props.propertyNames();

        // Each key is decoded first and then stripped of the root context, so the root context is
        // matched in decoded form. Keys outside it give null, are skipped here and stay in
        // m_props.
        while(e.hasMoreElements()) {

            // Retreive key and value currently pointed to by the enumeration
            key   = (String)e.nextElement();
            value = (String)m_props.getProperty(key);

            // Remove the root context from the key string (this moves us to a
            // relative position in the parsing)
            key = removeRootContext(undecorateKey(key));

            // Only read values that are under the specified root context
            if (key != null) {

                // Locals
                String        lastCommonName;

                // Create contextData object
                lastCommonName = null;
                // Key paths are relative to the root, but makeContext on the previous key left the
                // context in that key's container, hence the reset to "[ROOT]" before this path is
                // built.
                contextData    = new ContextData();
                contextData.context = key;

                // Make sure the existing context is back at the root
                setContext("[ROOT]");

                // Process the full context string of the property key
                if (removeCommonName(contextData)) {

                    // The full object path name was used to construct the value,
                    // only the tree containers in the path need to be set
                    lastCommonName = contextData.commonName;

                    if (validateContext(contextData.context) == 2) {
                        if (CWLog.TRACE_LEVEL_4) {
                            CWLog.trace(4, CWProperties.class,"Name conflict. Object " + contextData.commonName +" already exists in context " + contextData.context);
                        }

                        returnValue = false;
                        break;
                    }

                    // Creates any missing containers below the root and leaves the context in the
                    // deepest one, where the leaf is added below.
                    makeContext(contextData.context);
                }
                else {

                    // The last common name is the current object
                    lastCommonName = contextData.context;
                }

                // If an earlier key already built a container at this leaf's path, as "a.b" does
                // for "a", loading stops and setRoot fails. Two keys that decode to the same path,
                // such as "a<SP>b" and "a b", make addObjectToContainer below throw
                // IllegalArgumentException.
                if (doesContainerExist(lastCommonName)) {
                    if (CWLog.TRACE_LEVEL_4) {
                        CWLog.trace(4, CWProperties.class,"Name conflict. Object " + contextData.commonName +" already exists in context " + contextData.context);
                    }

                    returnValue = false;
                    break;
                }

                // Add the property value to the tree
                addObjectToContainer(string2Leaf(value, lastCommonName));
            }
        }

        return(returnValue);
    }

    private void tree2Prop()
    {
        /* Copy the contents of the dynamic object tree to the properties.
           ---------------------------------------------------------------- */

        // Locals
        Container temp;
        Enumeration e;
        String key;

        /* Drop the properties under the root context: the tree holds those
           that remain (deleted leaves and pruned contexts are gone)
           ---------------------------------------------------------------- */
        e = new java.util.Vector(m_props.keySet()).elements();

        // The keys were copied into a Vector, so m_props.remove can run inside this loop without
        // disturbing the iteration.
        while (e.hasMoreElements()) {
            key = (String)e.nextElement();

            // Only keys under the root context are dropped. Keys outside it are written back
            // unchanged.
            if (removeRootContext(undecorateKey(key)) != null) {
                m_props.remove(key);
            }
        }

        /* Save values to the properties file
           ---------------------------------------------------------------- */

        // Read the current (top level) container
        temp = m_objectTree.readContainer("[ROOT]");

        // Save this container (and any child containers) back to the properties
        saveContainer(temp, "[ROOT]");
    }

    private void saveContainer(Container container, String currentPath)
    {
        /* Copy the contents of the container to the properties.
           ---------------------------------------------------------------- */
        CWIObject o;
        Enumeration  e;

        e = container.getContent();

        // Paths grow as the tree is walked: "[ROOT]", then "[ROOT].db", then "[ROOT].db.host" for
        // leaf host.
        while (e.hasMoreElements()) {
            o = (CWIObject)e.nextElement();

            if (o.isLeaf()) {
                saveLeaf((Leaf)o, new StringBuffer(currentPath).append(".").append(o.getName()).toString());
            }
            else if (o.isContainer()) {
                saveContainer((Container)o, new StringBuffer(currentPath).append(".").append(o.getName()).toString());
            }
            else {
                throw new IllegalStateException("saveContainer: illegal object type encountered");
            }
        }
    }

    private void saveLeaf(Leaf leaf, String currentPath)
    {
        /* Save a leaf object to the properties.
           ---------------------------------------------------------------- */

        // Locals
        ContextData contextData;
        String      value;
        String      key;

        // Create contextData object
        contextData         = new ContextData();
        // With root context "app", "[ROOT].my db.host" loses "[ROOT]" to become "my db.host",
        // gains the root to become "app.my db.host", and is stored as key "app.my<SP>db.host".
        contextData.context = currentPath;

        // Strip the top level container from the path
        removeTopContainer(contextData);

        // Decorate the relative path of the current path
        key   = decorateKey(addRootContext(contextData.context));

        // Convert the leaf object to a delimited string
        value = leaf2String(leaf);

        // Copy value to properties hashtable
        m_props.put(key, value);
    }

    /**
     * The tagged characters are ones that can end a key in a properties file; undecorateKey
     * reverses the tags on load. The root context part of the key is tagged as well.
     */
    private String decorateKey(String str)
    {
        /* The decorateKey method subsitutes the following characters for a
           tagged string.

           The following substitutions will be made;
           ---------------------------------------------------------------

           'space'           -> <SP>
           ':'               -> <CO>
           '='               -> <EQ>

           ---------------------------------------------------------------- */

        // Locals
        StringBuffer result;
        int          i;
        char         ch;

        // Start of method
        result = new StringBuffer();

        for(i = 0; i < str.length(); i++) {
            ch = str.charAt(i);

            if (ch == ' ') {
                result.append("<SP>");
            }
            else if (ch == ':') {
                result.append("<CO>");
            }
            else if (ch == '=') {
                result.append("<EQ>");
            }
            else {
                result.append(ch);
            }
        }

        return(result.toString());
    }

    private String undecorateKey(String str)
    {
        /* The undecorateKey method substitutes the folowwing character for a
           tagged string.
           ---------------------------------------------------------------

           <SP>              -> 'space'
           <CO>              -> ':'
           <EQ>              -> '='

           ---------------------------------------------------------------- */
        String result;

        // Start of method
        result = CWStringHelpers.substitute(str,       "<SP>", " ");
        result = CWStringHelpers.substitute(result,    "<CO>", ":");
        result = CWStringHelpers.substitute(result,    "<EQ>", "=");

        return(result);
    }

    private String leaf2String(Leaf l)
    {
        /* The leaf2String method will convert a leaf object to a single string
           and return the object to the caller.  All values are converted to
           a string.
           ---------------------------------------------------------------- */

        // Locals
        StringBuffer        result;
        Enumeration         e;

        // Start of method
        result = new StringBuffer();

        e = l.getValuesAsString();

        // The first value is appended without a separator, so values "a" and "b" give "a<BR>b", a
        // single value is stored unchanged, and a leaf with no values gives "".
        if (e.hasMoreElements()) {
            result.append((String)e.nextElement());
        }

        while (e.hasMoreElements()) {
            result.append(new StringBuffer("<BR>").append((String)e.nextElement()).toString());
        }

        return(result.toString());
    }

    private CWILeaf string2Leaf(String val, String name)
    {
        /* The string2Leaf method will convert a single string in a property
           value to a CWILeaf instance. Only values delimited by the <BR>
           string will be parsed.
           ---------------------------------------------------------------- */

        // Locals
        Leaf             result;
        int              i;
        CWStringTokeniser st;

        // Start of method
        result = (Leaf)createLeafObject(name);

        // Splitting on "<BR>" reverses leaf2String: "a<BR>b" gives values "a" and "b".
        st = new CWStringTokeniser(val, "<BR>");

        i = 0;
        while(i < st.numberOfTokens()) {
            result.addValueAsString(st.getToken(i));
            i++;
        }

        return(result);
    }

    /**
     * The removeRootContext method will remove the property root context from the given
     * property key path (key). If the property key path does not contain the
     * property root, then the method returns null.
     */
    private String removeRootContext(String key)
    {
        // Does the root context have a value
        if (m_rootContext.equals("")) {
            // m_rootContext is zero length, so refer to root context
            return(key);
        }

        // Is the root context the first part of the given property key
        if (key.startsWith(new StringBuffer(m_rootContext).append(".").toString())) {
            return(key.substring(m_rootContextLength));
        }
        else {
            if (CWLog.TRACE_LEVEL_4) {
                CWLog.trace(4, CWProperties.class,"FAILED to remove root context from " + key);
            }
            // null marks a key outside the root context, including a key equal to the root context
            // itself because the dot after it is required: with root "app", key "app" gives null.
            return(null);
        }
    }

    /**
     * The addRootContext method will prepend the property root context to the given
     * property key path (key).
     */
    private String addRootContext(String key)
    {
        // Does the root context have a value
        if (m_rootContext.equals("")) {
            // m_rootContext is zero length, so refer to root context
            return(key);
        }

        // Inverse of removeRootContext: "db.host" with root "app" gives "app.db.host".
        return(new StringBuffer(m_rootContext).append(".").append(key).toString());
    }
}
