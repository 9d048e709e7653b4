/*
 * Combo-box model that lists repository branch names and preselects the branch that applies to a
 * given workarea and item version. After the constructor, init must run before the combo box asks
 * for elements, because m_items stays null until then. init loads every branch into m_items and
 * into the GID-to-name table. It then finds the current branch GID and selects that GID's name.
 * getSelectedGID maps the selected name back to its GID using the same table. Listeners are never
 * stored, so no view is notified when the selection changes.
 */
package oracle.repos.tools.cws.dialogs;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

import oracle.repos.services.GID;
import oracle.repos.services.ReposServiceException;
import oracle.repos.services.connection.RepositoryConnection;
import oracle.repos.services.connection.RepositoryCursor;
import oracle.repos.services.workarea.WorkareaService;

class BranchSelectModel implements ComboBoxModel
{
   private Object                      m_selected     = null;
   private Object[]                    m_items        = null;
   private GID                         m_workareaID   = null;
   private GID                         m_ivid         = null;
   private RepositoryConnection        m_conn         = null;
   /**
    * Filled only by getAllBranches. init uses it to turn the current branch GID into a display
    * name, and getSelectedGID uses it to turn the name back into a GID.
    */
   private Hashtable                   m_iridToName   = new Hashtable();

   private static final String SQL_GET_ALL_BRANCHES =
         "select branch_id, name from i$sdd_branches order by name";
   /**
    * The ? is bound to the item version's string form, and rows whose edge_kind is 'M' are
    * excluded.
    */
   private static final String SQL_GET_CURRENT_BRANCH =
         "SELECT DISTINCT branch_id FROM i$sdd_version_associations WHERE to_ivid= ? AND edge_kind!='M'";

   /*************************************************************************
    * Constructor
    *
    * @param conn    Connection
    * @param workareaID    Workarea ID
    * @param ivid    Item version ID
    ************************************************************************/
   public BranchSelectModel(RepositoryConnection conn, GID workareaID,
                            GID ivid)
   {
      m_conn = conn;
      m_ivid = ivid;
      m_workareaID = workareaID;
   }

   /*************************************************************************
    * Initialize model: loads all branches and selects the current one.
    ************************************************************************/
   public void init() throws ReposServiceException
   {
      // Branches have to be loaded first, because the lookup below reads m_iridToName. If the
      // current branch GID is not in the table, get returns null and nothing is selected.
      m_items = getAllBranches();
      GID id = getCurrentBranch(m_workareaID, m_ivid);
      setSelectedItem(m_iridToName.get(id));
   }


   public Object getSelectedItem()
   {
      return m_selected;
   }

   public void setSelectedItem(Object o)
   {
      m_selected = o;
   }

   /**
    * Throws NullPointerException if called before init, since m_items is still null.
    */
   public Object getElementAt(int index)
   {
      return m_items[index];
   }

   public int getSize()
   {
      return m_items.length;
   }

   /**
    * Listeners are dropped, so setSelectedItem never fires a change event.
    */
   public void addListDataListener(ListDataListener l)
   {
      /// Do nothing.
   }

   public void removeListDataListener(ListDataListener l)
   {
      /// Do nothing.
   }

   /***************************************************************************
    * Gets all branches.
    *
    * Called to gather information about branches.
    *
    * @return array containing the name of each branch
    **************************************************************************/
   private Object[] getAllBranches() throws ReposServiceException
   {
      Vector result = new Vector();

      RepositoryCursor cur = new RepositoryCursor(m_conn);
      try
      {
         cur.doQuery(SQL_GET_ALL_BRANCHES);
         while (cur.fetch())
         {
            GID branch_id;
            branch_id = cur.getQueryGID(1);
            // If reading the name throws, the empty catch skips that branch and the loop moves on
            // to the next row.
            try
            {
               String name = cur.getQueryString(2);
               result.add(name);
               m_iridToName.put(branch_id, name);
            }
            catch (Exception ex)
            {
            }
         }
      }
      finally
      {
         cur.close();
      }
      // The array keeps the query's order, which is sorted by name.
      return result.toArray(new Object[0]);
   }

   /***************************************************************************
    * Gets current branch
    *
    * @param workareaID   Workarea ID
    * @param ivid         Item version ID
    *
    * @return Branch ID
    **************************************************************************/
   private GID getCurrentBranch(GID workareaID, GID ivid)
                                         throws ReposServiceException
   {
      GID branch_id = null;
      WorkareaService was = new WorkareaService(m_conn);
      branch_id = was.getCheckinBranch(workareaID);
      // The version-association query runs only when the workarea's checkin branch is the zero
      // reference GID. This assumes getCheckinBranch returns a non-null GID.
      if (branch_id.equals(GID.referenceGIDZero()))
      {
         RepositoryCursor cur = new RepositoryCursor(m_conn);
         Vector v = new Vector(1);
         v.add(ivid.toString());
         try
         {
            cur.doQuery(SQL_GET_CURRENT_BRANCH, v);
            // Each row overwrites branch_id, so the last distinct branch fetched wins. If no row
            // comes back, the zero reference GID is returned.
            while (cur.fetch())
            {
               branch_id = cur.getQueryGID(1);
            }
         }
         finally
         {
            cur.close();
         }
         return branch_id;
      }
      return branch_id;
   }

   /****************************************************
    * Get GID for the selected branch
    *
    * @return GID of the selected branch.
    ****************************************************/
   public GID getSelectedGID()
   {
      Object selected = getSelectedItem();
      GID selectedKey = null;
      Object key;
      Enumeration enumeration = m_iridToName.keys();
      while (enumeration.hasMoreElements())
      {
         key = enumeration.nextElement();
         // Uses identity (==), not equals. This matches only when the selected item is the same
         // String object stored in the table, as it is after init or a pick from m_items. If
         // nothing is selected, or an equal but different String is set, the method returns null.
         if (m_iridToName.get(key) == selected)
         {
            selectedKey = (GID) key;
            break;
         }
      }

      return selectedKey;
   }
}
