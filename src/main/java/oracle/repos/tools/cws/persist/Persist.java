package oracle.repos.tools.cws.persist;

import oracle.repos.tools.cws.log.CWLog;

/**
 * Keeps a current context path into m_objectTree. m_context and m_contextObjectType are set
 * together in setContext, and most operations act on that pair. Paths are dot-separated and begin
 * with "[ROOT]", e.g. "[ROOT].Customer.Name".
 */
public abstract class Persist extends BasePersist {

    protected String m_context = "[ROOT]";
    protected int    m_contextObjectType = BaseObject.TYPE_CONTAINER;
    /**
     * A subclass must assign this before any method here runs, since every operation goes through
     * it.
     */
    protected IObjectTree m_objectTree;


    /**
     * The setContext method will set the current working object context to the
     * object located by the supplied context string.
     *
     * The context parameters must begin with the string [ROOT] in order to set
     * the object context to the root container.
     *
     * If the context parameter does not have the [ROOT] string prepended, then
     * the method tries again with the [ROOT] string prepended to the context
     * string.
     *
     * E.g. "[ROOT]" to set the context to the root, "[ROOT].Customer" to set the
     * context to the object named "Customer" if it exists in the root, or
     * "Customer" to do the same.
     *
     * @param context       The string reprensation of the logical context
     */
    public void setContext(String context)
        throws IllegalArgumentException
    {
        // Validate syntax
            try {
                // A null context fails here with a NullPointerException rather than the
                // IllegalArgumentException the retry below catches.
                validateContextSyntax(context);
            }
            catch(IllegalArgumentException iae) {

                // Special case - [ROOT] was not specified as the context
                // Attempt to prepend the [ROOT] string to the context
                if (context.equals("")) {
                    // An empty string selects the root itself.
                    context = "[ROOT]";
                }
                else {
                    // A relative name is resolved from the root, not from the current context:
                    // "Customer" becomes "[ROOT].Customer" whatever m_context holds. After either
                    // rewrite the syntax check passes, so the revalidation below cannot throw.
                    context = new StringBuffer("[ROOT].").append(context).toString();
                }

                // Revalidate
                validateContextSyntax(context);
            }

        // Validate context
        int contextObjectType = validateContext(context);

        // State changes only after the path is found in the tree, so a failed call leaves the
        // previous context in place. The string is stored as given, including the case of
        // "[root]".
        switch (contextObjectType) {
            case BaseObject.TYPE_INVALID:

                throw new IllegalArgumentException("setContext: Invalid context (not found in Storage)");

            default:

                m_contextObjectType = contextObjectType;
                m_context = context;
                break;
        }

        // The flag test avoids building the trace string when tracing is off.
        if (CWLog.TRACE_LEVEL_4) {
            CWLog.trace(4, Persist.class, "Set context to " + m_context);
        }
    }


    /**
     * The getContext method will return the current working object context.
     * The current working object is the object located at the end of the
     * current context string.
     */
    public String getContext()
    {
        return(m_context);
    }


    /**
     * The makeContext method will pseudo create the supplied context
     * but will not throw an exception if the context already exists.
     * NOTE: The method will try to make the context even if the named
     * object already exists as a leaf object.
     */
    public void makeContext(String context)
        throws IllegalStateException
    {
        // Make sure we are currently in a valid context
        validateCurrentContext();

        // Locals
        ContextData  contextData = new ContextData();
        String       saveContext;
        String       currentContext;
        String       topContainer;
        boolean      leaveContextUntouched;
        boolean      parseComplete;

        // Intialise
        leaveContextUntouched = false;
        // parseComplete stays true while segments remain. It turns false on the last segment, so
        // the loop runs once more for that segment and then stops.
        parseComplete         = true;
        topContainer          = null;

        // Segments are appended to the current context, so the supplied path is relative to it.
        // From "[ROOT].A", makeContext("B.C") ensures "[ROOT].A.B" and "[ROOT].A.B.C" and leaves
        // the context at the deepest one.
        currentContext        = m_context;
        contextData.context   = context;

        while (parseComplete) {

            // Parse the context string for containers
            if (removeTopContainer(contextData)) {
                topContainer =  contextData.topContainer;
            }
            else {
                // When no top container can be split off, the whole remainder is taken as the last
                // name.
                topContainer  = contextData.context;
                parseComplete = false;
            }

            // Set the new current path (the previous path is the parent container)
            saveContext    = currentContext;
            currentContext = saveContext + "." + topContainer;

            // If we have not yet have to touch the context, then check if it already exists
            if (!leaveContextUntouched) {
                // Once one segment is missing, every later segment lies under it and cannot exist
                // either. Existence checks therefore stop, and each following segment is created.
                // Segments that already exist are left as they are.
                if (validateContext(currentContext) == BaseObject.TYPE_INVALID) {
                    leaveContextUntouched = true;	// From now on, keep touching the context
                }
            }

            // Touch the context
            if (leaveContextUntouched) {
                // saveContext is the parent path, so each container is created inside the one made
                // or found on the previous pass.
                m_objectTree.createContainer(saveContext, topContainer);
            }
        }

        // The context should be in the name of the full context string
        setContext(currentContext);
    }


    /**
     * The write method will write a leaf object
     * to the current context. The leaf object must
     * contain a value.
     */
    public void write(CWILeaf l)
        throws IllegalStateException
    {
        // Make sure we are currently in a valid context
        validateCurrentContext();

        // Make sure the leaf contains a value
        if (!((Leaf)l).hasData()) {
            // Emptiness is checked before the context type, so an empty leaf raises
            // IllegalArgumentException even when the context is a container.
            throw new IllegalArgumentException("write: cannot write leaf - leaf object has no value");
        }

        // Make sure the context equals a leaf
        if (m_contextObjectType != BaseObject.TYPE_LEAF) {
            // The type cached by the last setContext decides this check. Writing never turns a
            // container into a leaf.
            throw new IllegalStateException("write: cannot write leaf - current context is a container");
        }

        // Write the leaf
        m_objectTree.writeLeaf(m_context, (Leaf)l);
    }


    /**
     * The read method will return the object referred
     * to by the current context string.
     */
    public CWIObject read()
        throws IllegalStateException
    {
        // Make sure we are currently in a valid context
        validateCurrentContext();

        // Return a clone of the requested object
        if (m_contextObjectType == BaseObject.TYPE_CONTAINER) {
            // Clones are returned, so changes to the result reach the tree only through write or
            // writeObjectToContainer.
            return((CWIObject)m_objectTree.readContainer(m_context).clone());
        }
        else if (m_contextObjectType == BaseObject.TYPE_LEAF) {
            return((CWIObject)m_objectTree.readLeaf(m_context).clone());
        }
        else {
            // Reached only if m_contextObjectType holds something other than container or leaf.
            // setContext never stores TYPE_INVALID.
            throw new IllegalStateException("read: unable to determine object type");
        }
    }


    /**
     * The prune method will delete the object referred to by the
     * current context string. If the object is a container, then
     * any objects within the container are deleted first.
     */
    public void prune()
    {
        // Make sure we are currently in a valid context
        validateCurrentContext();

        // Remove the context referred to by the current context string
        if (m_contextObjectType == BaseObject.TYPE_CONTAINER) {
            // m_context still names the deleted path afterwards, so select another context with
            // setContext before the next operation.
            m_objectTree.deleteContainer(m_context);
        }
        else if (m_contextObjectType == BaseObject.TYPE_LEAF) {
            m_objectTree.deleteLeaf(m_context);
        }
        else {
            throw new IllegalStateException("prune: unable to determine object type");
        }
    }


    /**
     * The addObjectToContainer method will add a leaf object with
     * a name equal to the name supplied to the current container
     * context of this Persist object. The new context of this Persist
     * object is NOT set to the new leaf.
     *
     * The leaf must contain a value.
     *
     * An exception is thrown if the current context does not
     * refer to a container, if the leaf contains no value
     * or if a leaf object with the same name already exists.
     */
    public void addObjectToContainer(CWILeaf l)
        throws IllegalArgumentException, IllegalStateException
    {
        // Make sure we are currently in a valid container
        validateContainer();

        // Locals
        String name;

        /* Validate the leaf object being added */

        // Retreive the name of the leaf
        name = l.getName();

        // Make sure the leaf contains a value
        if (!((Leaf)l).hasData()) {
            throw new IllegalArgumentException("addObjectToContainer: cannot write leaf - leaf object has no value");
        }

        // Make sure there is no existing object with the same name
        if (validateContext(new StringBuffer(m_context).append(".").append(name).toString()) != BaseObject.TYPE_INVALID) {
            // Any existing object with this name blocks the add, a container as well as a leaf.
            throw new IllegalArgumentException("addObjectToContainer: named object already exists");
        }

        // Write the leaf
        m_objectTree.createLeaf(m_context, (Leaf)l);
    }


    /**
     * The addObjectToContainer method will add an empty container with
     * the name supplied to the current container context of this
     * Persist object. The new context of this Persist object is NOT
     * set to the new container.
     *
     * An exception is thrown if the current context does not
     * refer to a container or if an object with the same name
     * already exists.
     */
    public void addObjectToContainer(CWIContainer c)
        throws IllegalArgumentException, IllegalStateException
    {
        // Make sure we are currently in a valid container
        validateContainer();

        // Locals
        String name;

        /* Validate the container object being added */

        // Retreive the name of the container
        name = c.getName();

        // Make sure there is no existing object with the same name
        if (validateContext(new StringBuffer(m_context).append(".").append(name).toString()) != BaseObject.TYPE_INVALID) {
            // The container is created empty. Children are added by moving the context into it.
            throw new IllegalArgumentException("addObjectToContainer: named object already exists");
        }

        // Create the container
        m_objectTree.createContainer(m_context, name);
    }


    /**
     * The deleteObjectFromContainer method will remove the named leaf object from the
     * current container context.
     *
     * If a leaf object with the given name does not exist, then an exception
     * is thrown.
     */
    public void deleteObjectFromContainer(String name)
        throws IllegalArgumentException, IllegalStateException
    {
        // Make sure we are currently in a valid container
        validateContainer();

        // Locals
        String fullPath;

        // Constuct full path name of the object
        fullPath = new StringBuffer(m_context).append(".").append(name).toString();

        // Make sure the leaf exists
        if (!m_objectTree.isLeaf(fullPath)) {
            // Only leaves can be removed here. A container with this name is reported as missing
            // and is removed with prune instead.
            throw new IllegalArgumentException("deleteObjectFromContainer: leaf does not exist");
        }

        // Delete the leaf
        m_objectTree.deleteLeaf(fullPath);
    }


    /**
     * The readObjectFromContainer method will return the object
     * with the supplied name. If an object with the supplied name does not
     * exist, then an exception is thrown.
     */
    public CWIObject readObjectFromContainer(String name)
        throws IllegalArgumentException, IllegalStateException
    {
        // Make sure we are currently in a valid container
        validateContainer();

        // Locals
        String  saveContext;
        CWIObject obj;

        // Set context to named object (to validate if exists and also to set for read)
        saveContext = m_context;

        try {
              // The name is appended to the absolute current path, so a dotted name like "A.B"
              // reaches a nested object. A missing name throws IllegalArgumentException from
              // setContext before read runs.
              setContext(new StringBuffer(m_context).append(".").append(name).toString());
              obj = read();
        }
        finally {
            // Restores the caller's context whether or not the read succeeded. If setContext above
            // failed, m_context never changed and this only revalidates it.
            setContext(saveContext);
        }

        return(obj);
    }


    /**
     * The writeObjectToContainer method will write a leaf object to the
     * existing leaf with the same name in the current container context
     * of this Persist object. The context of this Persist object is
     * restored afterwards.
     *
     * The leaf must contain a value.
     *
     * An exception is thrown if the current context does not
     * refer to a container, if the leaf contains no value
     * or if no leaf object with the same name exists.
     */
    public void writeObjectToContainer(CWILeaf l)
        throws IllegalArgumentException, IllegalStateException
    {
        // Make sure we are currently in a valid container
        validateContainer();

        // Locals
        String saveContext;
        String name;

        /* Validate the leaf object being written */

        // Retreive the name of the leaf as that will be the name of the leaf in container
        name =  l.getName();

        // Save context
        saveContext = m_context;

        try {
              // Write to the full path of named object
              setContext(new StringBuffer(m_context).append(".").append(name).toString());
              // write requires the target to be an existing leaf. A container there throws
              // IllegalStateException; a missing name throws IllegalArgumentException from
              // setContext.
              write(l);
        }
        finally {
            setContext(saveContext);
        }
    }


    /**
     * The doesLeafExist method will return true if the supplied
     * name exists as a leaf in this container context.
     */
    public boolean doesLeafExist(String name)
    {
        try {
              // Existence is tested by reading a clone of the object. Only
              // IllegalArgumentException means absent; IllegalStateException from a current
              // context that is not a container still propagates.
              if (readObjectFromContainer(name).isLeaf()) {
                  return(true);
              }
              else {
                  return(false);
              }
        }
        catch(IllegalArgumentException iae) {
            return(false);
        }
    }


    /**
     * The doesContainerExist method will return true if the supplied
     * name exists as a container in this container context.
     */
    public boolean doesContainerExist(String name)
    {
        try {
              // Same contract as doesLeafExist.
              if (readObjectFromContainer(name).isContainer()) {
                  return(true);
              }
              else {
                  return(false);
              }
        }
        catch(IllegalArgumentException iae) {
            return(false);
        }
    }


    /**
     * The createLeafObject method will return a CWILeaf object
     * using the supplied name.
     */
    public CWILeaf createLeafObject(String name)
    {
        return(new Leaf(name));
    }


    /**
     * The createContainerObject method will return a CWIContainer object
     * using the supplied name.
     */
    public CWIContainer createContainerObject(String name)
    {
        return(new Container(name));
    }


    /* Object context validation methods */

    protected int validateContext(String context)
    {
        // No context provided
        if (context == null) {
            // A null path counts as not found rather than raising an error.
            return(BaseObject.TYPE_INVALID);
        }

        // Determine current object type
        if (m_objectTree.isContainer(context)) {
            // Containers are tested first, so a path the tree reports as both is treated as a
            // container.
            return(BaseObject.TYPE_CONTAINER);
        }
        else if (m_objectTree.isLeaf(context)) {
            return(BaseObject.TYPE_LEAF);
        }

        return(BaseObject.TYPE_INVALID);
    }

    /**
     * Checks only that m_context still exists. The cached m_contextObjectType is not refreshed
     * here.
     */
    protected void validateCurrentContext()
    {
        // Make sure we are currently in a valid context
        if (validateContext(m_context) == BaseObject.TYPE_INVALID) {
            throw new IllegalStateException("validateCurrentContext: context is invalid");
        }
    }

    protected void validateContainer()
    {
        // Make sure we are currently in a valid context
        validateCurrentContext();

        // Make sure the current context is a container
        if (m_contextObjectType != BaseObject.TYPE_CONTAINER) {
            throw new IllegalStateException("validateContainer: current context is not a container");
        }
    }

    /**
     * Accepts exactly "[ROOT]" or anything starting "[ROOT].", both case-insensitive. "[ROOT]" has
     * 6 characters, so longer strings need the dot: "[root].A" passes, while "[ROOT]A" and "ROOT"
     * fail.
     */
    protected void validateContextSyntax(String context)
    {
        // Locals
        boolean test = false;

        // Check if context begins with [ROOT]
        if (context.length() > 6) {
            if (context.toUpperCase().startsWith("[ROOT].")) {
                test = true;
            }
        }
        else {
            if (context.equalsIgnoreCase("[root]"))	{
                test = true;
            }
        }

        if (test){
            return;
        }

        throw new IllegalArgumentException("validateContextSyntax: context srting invalid");
    }

}
