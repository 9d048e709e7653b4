package oracle.repos.tools.cws.icon;

import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ewt.graphics.ImageUtils;
import oracle.repos.tools.cws.helpers.CWFileHelpers;
import oracle.repos.tools.cws.helpers.CWFilenameHelper;
import oracle.repos.tools.cws.helpers.CWSystem;
import oracle.repos.tools.cws.log.CWLog;
import oracle.repos.tools.cws.log.CWLogCategory;
import oracle.repos.tools.cws.persist.CWILeaf;
import oracle.repos.tools.cws.persist.properties.CWProperties;

/**
 * Static icon lookup. Results pass back through the shared m_icon field, so every public entry
 * point is synchronized and reads m_icon straight after its own getIcon call.
 */
public class CWIcon
{
    /**
     * Holds the image found by the last successful getIcon call. It is only valid until the next
     * lookup, so read it under the same class lock.
     */
    private static Image m_icon = null;
    /**
     * Used only as the component that MediaTracker needs in getIcon. It is never shown.
     */
    private static Frame m_iconFrame = new Frame();
    private static Image DEFAULT_IMAGE16 = null;
    private static Image DEFAULT_IMAGE32 = null;
    private static Image DEFAULT_GREY_IMAGE16 = null;
    private static Image DEFAULT_GREY_IMAGE32 = null;
    private static CWProperties m_iconProp = null;
    private static boolean m_initialised = false;
    private static Toolkit m_toolkit = null;
    
    private static Hashtable m_cache = null;
    private static long m_lastCacheCheck = 0;
    /**
     * 5 minutes is 5 * 60 * 1000 = 300000 ms in checkCache.
     */
    private static int m_cacheLifetime = 5;  // In minutes
    /**
     * This is both the initial Hashtable capacity and the entry count at which checkCache starts
     * purging.
     */
    private static int m_cacheSize = 100;    // Initial size.
    /**
     * Stays true until setState runs. If the static block fails before that, code that reads it
     * sees Windows.
     */
    private static boolean m_isWindows = true;
    
    // Protected paths
    private static String RESOURCE16 = "res/16x16/";
    private static String RESOURCE32 = "res/32x32/";

    private static String m_iconRepFolder16 = null;
    private static String m_iconRepFolder32 = null;

    private static String m_iconFileFolder16 = null;
    private static String m_iconFileFolder32 = null;
    
    // Constants
    private static String FILE_URL = "file:///";
    private static String IMAGE_TYPE = ".gif";
    private static String GENERIC_APP_ICON_NAME = "generic_app_icon";
    private static String GENERIC_TYPE_ICON_NAME = "generic_type_icon";
    private static String APP_NAME = "app_";
    private static String TYPE_NAME = "type_";
    private static String DEFAULT_APP_NAME = "defapp_";
    private static String DEFAULT_TYPE_NAME = "deftype_";
    /**
     * Falls back to a backslash when the property is absent. The folder paths built in setPaths
     * end with this separator.
     */
    private static String m_fileSeparator = System.getProperty("file.separator", "\\");
    
    static {
        // The order matters. setState must precede setPaths and step 5, and setDefaults creates
        // the cache. An exception skips every later step and leaves m_initialised false, so
        // getIcon always fails and callers get only the default images, which are null if
        // setDefaults did not finish.
        try {
            // Step 1: Set the O/S state
            setState();
            // Step 2: Get hold of the default gif
            setDefaults();
            // Step 3: Set up the properties file name
            setNames();
            // Step 4: Sort out folders
            setPaths();
            // Step 5: Make the default file type gifs to guide other requests
            if (m_isWindows)
                makeDefaultFileGifs();
            // Step 6: Set initialised flag
            m_initialised = true;
        }
        catch (Exception e) {
            // Main error detection occurs in the detail method. Essentially, if the
            // default gif or system paths do not exist, the constructor cannot
            // proceed.
        }
    }
    
    // Java icon
    public synchronized static Image gimmage(String imageName) {
        // Java method
        CWIconSpec spec = new CWIconSpec(imageName);
        // The 16x16 resource folder is always tried first here, whatever size the spec carries.
        // The size still decides scaling and which default is returned.
        spec.m_preferredPath = RESOURCE16;
        spec.m_alternativePath = RESOURCE32;
        if (getIcon(spec))
            return m_icon;
        return getDefault(spec);
    }
    
    public synchronized static Image gimmage(CWIconSpec spec) {
        // Sizes other than 0 and 1 leave whatever paths the caller already set on the spec.
        switch (spec.getSize()) {
        case 0:
            spec.m_preferredPath = RESOURCE16;
            spec.m_alternativePath = RESOURCE32;
            break;
        case 1:
            spec.m_preferredPath = RESOURCE32;
            spec.m_alternativePath = RESOURCE16;
            break;
        }
        
        if (getIcon(spec))
            return m_icon;
        return getDefault(spec);
    }
     
    // Windows icon: Files or folders or applications
    public synchronized static Image gimmageFile(CWIconSpec spec) {
        // Windows method
        if (!m_isWindows) {
            // File icon folders exist only on Windows, since setPaths leaves them null elsewhere,
            // so other systems get the repository "file" icon.
            spec.setName("file");
            return gimmageRep(spec);
        }
        
        // File icons live in the system folder on disc, not in the JAR.
        spec.setReadFromDisc(true);
        
        // Step 0: Fill the paths if not already done
        switch (spec.getSize()) {
        case 0:
            spec.m_preferredPath = m_iconFileFolder16;
            spec.m_alternativePath = m_iconFileFolder32;
            break;
        case 1:
            spec.m_preferredPath = m_iconFileFolder32;
            spec.m_alternativePath = m_iconFileFolder16;
            break;
        }
        
        // Step 1: Check type and folder if not created
        CWFilenameHelper helper = new CWFilenameHelper(spec.getName());
        // A name without an extension maps to generic_type_icon, an executable to app_ plus its
        // name, and anything else to type_ plus its extension.
        if (!helper.m_hasExtension) {
            spec.setName(GENERIC_TYPE_ICON_NAME);
        }
        else if (helper.m_isExe) {
            spec.setName(APP_NAME + helper.m_name);
        }
        else {
            spec.setName(TYPE_NAME + helper.m_extension);
        }
        
        // Step 2: Look for the type gif or folder icon
        if (getIcon(spec))
            return m_icon;
        
        // Step 3: ... or look for the default gif
        if (helper.m_isExe)
            spec.setName(DEFAULT_APP_NAME + helper.m_name);
        else
            spec.setName(DEFAULT_TYPE_NAME + helper.m_extension);
       
        // The deftype_/defapp_ copy made in step 5 of an earlier call is found here, so later
        // requests for the same type do not try extraction again.
        if (getIcon(spec))
            return m_icon;
        
        // Step 4: ...still can't find it so...
        if (helper.m_isExe)
            spec.setName(APP_NAME + helper.m_name);
        else
            spec.setName(TYPE_NAME + helper.m_extension);
       
        // ...write it to disc as a one-off
        if (FileIcon.makeFileGif(helper.m_filename, m_iconFileFolder16 + spec.getName() + IMAGE_TYPE, m_iconFileFolder32 + spec.getName() + IMAGE_TYPE))
            if (getIcon(spec))
                return m_icon;
                
        // Step 5: ...still can't find it so...
        makeDefaultImage(helper);
        
        // Step 6: ... look for the default gif
        if (helper.m_isExe)
            spec.setName(DEFAULT_APP_NAME + helper.m_name);
        else
            spec.setName(DEFAULT_TYPE_NAME + helper.m_extension);
       
        if (getIcon(spec))
            return m_icon;
        
        // Nothing found on disc: fall back to the repository "file" icon
        spec.setName("file");
        // "file" does not start with '$', so this cannot route back into gimmageFile.
        return gimmageRep(spec);
    }
    
    // Generic icons: hosted repository
    public synchronized static Image gimmageRep(String imageName) {
        // Repos method
        CWIconSpec spec = new CWIconSpec(imageName);
        // Names starting with '$' are control names. "$FILE$" is 6 characters long, so
        // "$FILE$report.doc" becomes "report.doc". Any other '$' name gets the default image. An
        // empty name throws StringIndexOutOfBoundsException here.
        if (imageName.charAt(0) == '$') {
            if (imageName.startsWith("$FILE$")) {
                spec.setName(imageName.substring(6));
                return gimmageFile(spec);
            }
            return getDefault(spec);
        }

        spec.setReadFromDisc(true);
        spec.m_preferredPath = m_iconRepFolder16;
        spec.m_alternativePath = m_iconRepFolder32;
        
        if (getIcon(spec))
            return m_icon;
        return getDefault(spec);
    }
    
    /**
     * A null name skips the '$' check, and getIcon then returns false, so the default image is
     * returned.
     */
    public synchronized static Image gimmageRep(CWIconSpec spec) {
        // Repos method
        if (spec.getName() != null) {
            if (spec.getName().charAt(0) == '$') {
                if (spec.getName().startsWith("$FILE$")) {
                    spec.setName(spec.getName().substring(6));
                    return gimmageFile(spec);
                }
                return getDefault(spec);
            }
        }

        spec.setReadFromDisc(true);
        
        switch (spec.getSize()) {
        case 0:
            spec.m_preferredPath = m_iconRepFolder16;
            spec.m_alternativePath = m_iconRepFolder32;
            break;
        case 1:
            spec.m_preferredPath = m_iconRepFolder32;
            spec.m_alternativePath = m_iconRepFolder16;
            break;
        }
        
        if (getIcon(spec))
            return m_icon;
        return getDefault(spec);
    }
    
    // Set O/S state
    private static void setState()
    {
        m_isWindows = (CWSystem.getOS() == CWSystem.OS_WINDOWS);
    }
    
    // Set up the initial default file type icons
    private static void makeDefaultFileGifs() {
        try {
            // The generic icon is created only when neither size exists. Extraction through
            // FileIcon is tried first, and the jar's default.gif is copied byte by byte only if
            // that fails. Exceptions other than IOException reach the static block and leave the
            // class uninitialised.
            if (!imageFileExists(m_iconFileFolder16, GENERIC_TYPE_ICON_NAME) && !imageFileExists(m_iconFileFolder32, GENERIC_TYPE_ICON_NAME)) {
                String file16 = m_iconFileFolder16 + GENERIC_TYPE_ICON_NAME + IMAGE_TYPE;
                String file32 = m_iconFileFolder32 + GENERIC_TYPE_ICON_NAME + IMAGE_TYPE;
                if (!FileIcon.makeDefaultFileGif(file16, file32)) {
                    // Make the images from the default icon contained within the jar
                    InputStream is = CWIcon.class.getResource(RESOURCE16 + "default.gif").openStream();
                    File out = new File(file16);
                    FileOutputStream fos = new FileOutputStream(out);
                    int c;
                    while ((c = is.read()) != -1)
                        fos.write (c);
                    is.close();
                    fos.close();
                    // Same as above but for 32x32 icon
                    is = CWIcon.class.getResource(RESOURCE32 + "default.gif").openStream();
                    out = new File(file32);
                    fos = new FileOutputStream(out);
                    while ((c = is.read()) != -1)
                        fos.write (c);
                    is.close();
                    fos.close();
                }
            }
            // The same rule as above applies to the generic application icon used by
            // makeDefaultImage.
            if (!imageFileExists(m_iconFileFolder16, GENERIC_APP_ICON_NAME) && !imageFileExists(m_iconFileFolder32, GENERIC_APP_ICON_NAME)) {
                String file16 = m_iconFileFolder16 + GENERIC_APP_ICON_NAME + IMAGE_TYPE;
                String file32 = m_iconFileFolder32 + GENERIC_APP_ICON_NAME + IMAGE_TYPE;
                if (!FileIcon.makeDefaultAppGif(file16, file32)) {
                    // Make the images from the default icon contained within the jar
                    InputStream is = CWIcon.class.getResource(RESOURCE16 + "default.gif").openStream();
                    File out = new File(file16);
                    FileOutputStream fos = new FileOutputStream(out);
                    int c;
                    while ((c = is.read()) != -1)
                        fos.write (c);
                    is.close();
                    fos.close();
                    // Same as above but for 32x32 icon
                    is = CWIcon.class.getResource(RESOURCE32 + "default.gif").openStream();
                    out = new File(file32);
                    fos = new FileOutputStream(out);
                    while ((c = is.read()) != -1)
                        fos.write (c);
                    is.close();
                    fos.close();
                }
            }
        }
        catch (IOException ioe) {
            // Default gif could not be copied
        }
    }

    // Set default array of GIFS
    private static void setDefaults() throws Exception
    {
        try {
            // The cache is created last. If a default image fails, m_cache stays null, but
            // m_initialised is then also false, so getIcon never touches the cache.
            m_toolkit = Toolkit.getDefaultToolkit();
            DEFAULT_IMAGE16 = m_toolkit.getImage(CWIcon.class.getResource(RESOURCE16 + "default.gif"));
            DEFAULT_IMAGE32 = m_toolkit.getImage(CWIcon.class.getResource(RESOURCE32 + "default.gif"));
            DEFAULT_GREY_IMAGE16 = ImageUtils.createDisabledImage(DEFAULT_IMAGE16);
            DEFAULT_GREY_IMAGE32 = ImageUtils.createDisabledImage(DEFAULT_IMAGE32);
            
            // Create the default cache
            m_cache = new Hashtable(m_cacheSize);
        }
        catch (Exception e) {
            if (CWLog.TRACE_LEVEL_1)
                CWLog.trace(1, CWIcon.class, CWLogCategory.STARTUP_DETAILS, "Default icon is missing. Unable to proceed.");
            throw e;
        }
    }
    
    // Set properties names
    private static void setNames()  throws Exception
    {
        try {
            // The optional "jrcw_icon" properties map image names to file names. When it is not
            // found, m_iconProp is null and getImageFileName returns names unchanged.
            m_iconProp = new CWProperties("jrcw_icon");
            if (!m_iconProp.getFileFound())
                m_iconProp = null;
            return;
        }
        catch (Exception e) {
            if (CWLog.TRACE_LEVEL_1)
                CWLog.trace(1, CWIcon.class, CWLogCategory.STARTUP_DETAILS, "Information: Icon properties file not found.");
            // Not a critical error
        }
    }
    
    private static void setPaths() throws Exception
    {
        try {
            // Fetch the system folder
            String systemFolder = CWSystem.getSystemFolder();
            
            // Each folder ends with a separator because callers append names directly. For
            // example, a system folder of C:\sys gives C:\sys\repos_icons\16x16\.
            m_iconRepFolder16 = m_iconRepFolder32 = systemFolder;
            
            m_iconRepFolder16 += m_fileSeparator + "repos_icons" + m_fileSeparator + "16x16" + m_fileSeparator;
            m_iconRepFolder32 += m_fileSeparator + "repos_icons" + m_fileSeparator + "32x32" + m_fileSeparator;
            
            // Create the directories if we need to
            (new File(m_iconRepFolder16)).mkdirs();
            (new File(m_iconRepFolder32)).mkdirs();
            
            // File icon folders are only used on Windows
            if (!m_isWindows) return;
            
            // On non-Windows systems the early return above leaves both file folders null.
            // gimmageFile redirects before using them.
            m_iconFileFolder16 = m_iconFileFolder32 = systemFolder;
            
            m_iconFileFolder16 += m_fileSeparator + "file_icons" + m_fileSeparator + "16x16" + m_fileSeparator;
            m_iconFileFolder32 += m_fileSeparator + "file_icons" + m_fileSeparator + "32x32" + m_fileSeparator;
            
            // Create the directories if we need to
            (new File(m_iconFileFolder16)).mkdirs();
            (new File(m_iconFileFolder32)).mkdirs();
        }
        catch (Exception e) {
            if (CWLog.TRACE_LEVEL_1)
                CWLog.trace(1, CWIcon.class, CWLogCategory.STARTUP_DETAILS, "System path information is missing. Unable to proceed.");
            throw e;
        }
    }
    
    // Get the icon
    private static boolean getIcon(CWIconSpec spec)
    {
        // Returning false here makes every caller fall back to getDefault.
        if (!m_initialised) return false;
        
        if (spec.getName() == null)
            return false;

        try {
            // The name mapping below works on a clone, so the caller's spec keeps its own name and
            // paths for later retries.
            CWIconSpec localSpec = (CWIconSpec) spec.clone();

            // Get the name from the properties file if it exists
            localSpec.setName(getImageFileName(localSpec.getUndecoratedName()));

            // The cache key is built after the name has been mapped through the properties.
            CacheElement cs = new CacheElement(localSpec);
            
            // Look in cache
            if (m_cache.containsKey(cs)) {
                m_icon = (Image) m_cache.get(cs);
                return true;
            }

            Image retImage = null;
            
            // The decorated name is tried before the undecorated one in both the disc and JAR
            // branches.
            if (localSpec.getReadFromDisc()) {
                // Try the name first of all, and if this fails,
                // try the undecorated name
                retImage = getFileImage(localSpec, false);
                if (retImage == null)
                    retImage = getFileImage(localSpec, true);
            } else {
                // Try the name first of all, and if this fails,
                // try the undecorated name
                retImage = getJARImage(localSpec, false);
                if (retImage == null)
                    retImage = getJARImage(localSpec, true);
            }
           
            if (retImage != null) {
                // Purging runs before the insert, so the new entry is never removed straight away.
                checkCache();
                m_cache.put(cs, retImage);
                m_icon = retImage;

                // Wait for image to load to avoid repainting of UI screen on slow machines
                try {
                    // Blocks the caller, while the class lock is held, until the image has loaded.
                    // Tracker failures are ignored and the image is still returned.
                    MediaTracker mTrack = new MediaTracker(m_iconFrame);
                    mTrack.addImage(m_icon, 1);
                    mTrack.waitForAll();
                } catch (Exception e) {
                    // ignore
                }
                
                return true;
            }
        }
        // Eat image not found error
        catch (Exception anye) {
            // Any failure, including clone, counts as "not found" and sends the caller to the
            // default.
            return false;
        }
        // No image found
        return false;
    }

    // Extract image from JAR
    private static Image getJARImage(CWIconSpec spec, boolean useName)
    {
        // Every size other than SIZE_16X16 is treated as 32 pixels.
        int size = (spec.getSize() == CWIconSpec.SIZE_16X16) ? 16 : 32;
        URL url = null;
        String file = null;
        String baseName = null;
        
        baseName = (useName) ? spec.getUndecoratedName() : spec.getName();
        
        file = baseName.concat(IMAGE_TYPE);
        
        // Greyed lookup order: the preferred "$g" file, such as open$g.gif; then the preferred
        // normal file greyed at runtime; then the alternative "$g" file scaled; then the
        // alternative normal file scaled and greyed.
        if (spec.getGreyed()) {
            String greyFile = baseName.concat("$g" + IMAGE_TYPE);
            url = CWIcon.class.getResource(spec.m_preferredPath + greyFile);
            if (url != null)
                return m_toolkit.getImage(url);
            
            url = CWIcon.class.getResource(spec.m_preferredPath + file);
            if (url != null) {
                Image reqImage = m_toolkit.getImage(url);
                reqImage = ImageUtils.createDisabledImage(reqImage);
                if (reqImage != null)
                    return reqImage;
            }

            url = CWIcon.class.getResource(spec.m_alternativePath + greyFile);
            if (url != null) {
                // Images from the alternative path are scaled to the requested size, for example
                // 32x32 down to 16x16.
                Image reqImage = m_toolkit.getImage(url).getScaledInstance(size, size, Image.SCALE_SMOOTH);
                if (reqImage != null)
                    return reqImage;
            }

            url = CWIcon.class.getResource(spec.m_alternativePath + file);
            if (url != null) {
                Image reqImage = m_toolkit.getImage(url).getScaledInstance(size, size, Image.SCALE_SMOOTH);
                if (reqImage != null) {
                    reqImage = ImageUtils.createDisabledImage(reqImage);
                    if (reqImage != null)
                        return reqImage;
                }
            }
            return null;
        }
        else {
            url = CWIcon.class.getResource(spec.m_preferredPath + file);
            if (url != null)
                return m_toolkit.getImage(url);

            url = CWIcon.class.getResource(spec.m_alternativePath + file);
            if (url != null)
                return m_toolkit.getImage(url).getScaledInstance(size, size, Image.SCALE_SMOOTH);
            return null;
        }
    }

    // Extract image from a file
    private static Image getFileImage(CWIconSpec spec, boolean useName)
    {
        String baseName = null;
        
        // The problem here is that we do not know if we want the grey version
        // or not, and will probably need to create it if we don't have that
        // size.
        
        baseName = (useName) ? spec.getUndecoratedName() : spec.getName();
        
        // Step 1: Determine if we want the grey or not.
        int size = (spec.getSize() == CWIconSpec.SIZE_16X16) ? 16 : 32;
        Image image = null;
        
        // This follows the same order as getJARImage. Each exists check guards its read, and a
        // failed read falls through to the next case.
        if (spec.getGreyed()) {
            // Case 1: Look for grey icon of same size
            if (greyImageFileExists(spec.m_preferredPath, baseName)) {
                image = readGreyImageFile(spec.m_preferredPath, baseName);
                if (image != null) return image;
            }

            // Case 2: Look for normal icon of same size
            if (imageFileExists(spec.m_preferredPath, baseName)) {
                image = readImageFile(spec.m_preferredPath, baseName);
                if (image != null) {
                    image = ImageUtils.createDisabledImage(image);
                    if (image != null) return image;
                }
            }

            // Case 3: Look for grey icon of alternate size
            if (greyImageFileExists(spec.m_alternativePath, baseName)) {
                image = readGreyImageFile(spec.m_alternativePath, baseName);
                if (image != null) {
                    image = image.getScaledInstance(size, size, Image.SCALE_SMOOTH);
                    if (image != null) return image;
                }
            }

            // Case 4: Look for normal icon of alternate size
            if (imageFileExists(spec.m_alternativePath, baseName)) {
                image = readImageFile(spec.m_alternativePath, baseName);
                if (image != null) {
                    image = image.getScaledInstance(size, size, Image.SCALE_SMOOTH);
                    if (image != null) {
                        image = ImageUtils.createDisabledImage(image);
                        if (image != null) return image;
                    }
                }
            }
            return null;
        }
        else {
            // Case 1: Look for normal icon of same size
            if (imageFileExists(spec.m_preferredPath, baseName)) {
                image = readImageFile(spec.m_preferredPath, baseName);
                if (image != null) return image;
            }

            // Case 2: Look for normal icon of alternate size
            if (imageFileExists(spec.m_alternativePath, baseName)) {
                image = readImageFile(spec.m_alternativePath, baseName);
                if (image != null) {
                    image = image.getScaledInstance(size, size, Image.SCALE_SMOOTH);
                    if (image != null) return image;
                }
            }
            return null;
        }    
    }
    
    private static boolean imageFileExists(String folder, String name)
    {
        File f = new File(folder, name + IMAGE_TYPE);
        return f.exists();
    }
    
    private static boolean greyImageFileExists(String folder, String name)
    {
        return imageFileExists(folder, name + "$g");
    }
    
    private static Image readImageFile(String folder, String name)
    {
        Image fImage = null;
        Image retImage = null;
        try {
            // This relies on folder ending with a separator. The image is returned only when
            // ImageUtils.loadImage reports success; otherwise the result is null.
            URL furl = new URL(FILE_URL + folder + name + IMAGE_TYPE);
            fImage = m_toolkit.getImage(furl);
            if (ImageUtils.loadImage(fImage)) {
                retImage = fImage;
            }
        }
        catch (Exception anye) {
            // NO-OP - eat all exceptions
        }
        return retImage;
    }
    
    private static Image readGreyImageFile(String folder, String name)
    {
        return readImageFile(folder, name + "$g");
    }
    
    // Match an image name with an image file from the properties file
    private static String getImageFileName(String name)
    {
        try {
            // Fast return
            if (m_iconProp == null) return name;
            
            // Any failure during the lookup or cast returns the name unchanged.
            return (String) ((CWILeaf)m_iconProp.readObjectFromContainer(name)).getValue();
        }
        catch (Exception e) {
            // Eat all exceptions and return default name
            return name;
        }
    }
    
    // Get a default image
    private static Image getDefault(CWIconSpec spec)
    {
        // The default is the default, as simple as that
        if (spec.getSize() == CWIconSpec.SIZE_16X16)
            return spec.getGreyed() ? DEFAULT_GREY_IMAGE16 : DEFAULT_IMAGE16;
        else
            return spec.getGreyed() ? DEFAULT_GREY_IMAGE32 : DEFAULT_IMAGE32;
    }

    // Make a default image set for lookup in future
    private static void makeDefaultImage(CWFilenameHelper helper)
    {
        // Copies the generic icon to deftype_/defapp_ names in both sizes, so step 6 and later
        // step-3 lookups find an image on disc.
        String source = null;
        String dest = null;
        
        // Non-folder
        if (helper.m_isExe) { // An app
            // 16
            source = m_iconFileFolder16 + GENERIC_APP_ICON_NAME + IMAGE_TYPE;
            dest = m_iconFileFolder16 + DEFAULT_APP_NAME + helper.m_name + IMAGE_TYPE;
            CWFileHelpers.copyFile(source, dest);
            // 32
            source = m_iconFileFolder32 + GENERIC_APP_ICON_NAME + IMAGE_TYPE;
            dest = m_iconFileFolder32 + DEFAULT_APP_NAME + helper.m_name + IMAGE_TYPE;
            CWFileHelpers.copyFile(source, dest);
        }
        else {
            // 16
            source = m_iconFileFolder16 + GENERIC_TYPE_ICON_NAME + IMAGE_TYPE;
            dest = m_iconFileFolder16 + DEFAULT_TYPE_NAME + helper.m_extension + IMAGE_TYPE;
            CWFileHelpers.copyFile(source, dest);
            // 32
            source = m_iconFileFolder32 + GENERIC_TYPE_ICON_NAME + IMAGE_TYPE;
            dest = m_iconFileFolder32 + DEFAULT_TYPE_NAME + helper.m_extension + IMAGE_TYPE;
            CWFileHelpers.copyFile(source, dest);
        }
    }
    
    private static void checkCache()
    {
        // Once the cache has reached its size, at most once per cache lifetime
        // remove all entries older than the cache lifetime.
        
        // initial test: never check if the cache is less than the max size
        if (m_cacheSize > m_cache.size()) return;
        
        // Is it time for a check?
        long now = System.currentTimeMillis();
        
        if (now < m_lastCacheCheck + (m_cacheLifetime * 60 * 1000)) return;
        
        m_lastCacheCheck = now;
        
        // Enumerate the entries of the cache and delete all the old ones
        Enumeration keys = m_cache.keys();
        CacheElement cs = null;
        
        // A Hashtable key Enumeration is not fail-fast, so removing entries while enumerating does
        // not throw.
        while (keys.hasMoreElements()) {
            cs = (CacheElement) keys.nextElement();
            // Removes entries created more than 300000 ms before now.
            if (now > cs.m_creationTime + (m_cacheLifetime * 60 * 1000)) {
                m_cache.remove(cs);
            }
        }
    } 
    
}
