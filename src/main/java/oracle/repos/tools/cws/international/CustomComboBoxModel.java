package oracle.repos.tools.cws.international;

import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
*	A combo box model which only accepts selected items of a given class.
*	Selecting an item which is not in the list adds it to the list, and
*	a placeholder is returned when no item is selected.
*/

public class CustomComboBoxModel extends AbstractListModel implements ComboBoxModel{
	/**
	 * This one instance is shared by every model and returned by getSelectedItem instead of null.
	 */
	public static final BlankObject placeHolder = new BlankObject();
	Object currentObject;
	/**
	 * The list starts with room for 15 items and grows by 5.
	 */
	Vector objectList = new Vector(15,5);
	Class discriminator;

	public CustomComboBoxModel(Class c) {
		discriminator = c;
	}


	public CustomComboBoxModel() {
		this(Object.class);
	}


	/**
	*	Set the value of the selected item.
	*	param anObject the selected object.  If the selected object
	*	is not of the kind of class specified, a
	*	IllegalArgumentException will be raised
	*	If anObject is null, this will cause the currentObject
	*	to be null
	**/
	public void setSelectedItem(Object anObject) {

		if(anObject == null)
			currentObject = null;
		else {
			// With the default Object.class any non-null item passes; with another class, items of
			// other classes are rejected.
			if(!discriminator.isAssignableFrom(anObject.getClass()))
				throw new IllegalArgumentException();

			currentObject = anObject;

			// An item not yet listed is appended at the end, but only a contents-changed event
			// with index -1, the selection-change signal, is fired for it.
			if(!objectList.contains(currentObject))
				objectList.addElement(currentObject);
		}
		fireContentsChanged(this, -1,-1);
	}

	/**
	* Returns the selected item, or the placeholder if no item is
	* selected, so that a null selection can be displayed.
	**/
	public Object getSelectedItem() {
		if (currentObject != null)
			return currentObject;
		else
			return placeHolder;
	}


	public Object getElementAt(int index) {
		return objectList.elementAt(index);
	}


	public void addElement(Object anObject) {
		objectList.addElement(anObject);
		// This announces only the new last index; going from 3 to 4 items fires the interval 3..3.
		fireIntervalAdded(this, objectList.size()-1, objectList.size()-1);
	}

	public int getSize() {
		return objectList.size();
	}

	protected static void TRACE(String s) {
		System.err.println("CustomComboBoxModel " + s);
	}

}
