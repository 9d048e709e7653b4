/*
 * A JPanel marked as CWSwingResourcePicker.ResourceBase that adds no members of its own.
 */
package oracle.repos.tools.cws.dialogs;

import javax.swing.JPanel;

import oracle.repos.tools.cws.international.CWSwingResourcePicker;

class MyPanel extends JPanel
                             implements CWSwingResourcePicker.ResourceBase
{
}
