/*
 * Message box that shows a message above a scrollable list of the toString values of the given
 * items, with a single OK button. The constructor builds the whole dialog. runDialog hands the
 * dialog to m_rp.start and then shows it.
 */
package oracle.repos.tools.cws.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CWListMessageBox extends CWMessageBox
{

   private JOptionPane m_alert;


   public CWListMessageBox(Frame parent, String message, int alertType,
                           List list)
   {
      doBaseAlert(parent, message, alertType, list);
   }


   public int runDialog()
   {
      m_rp.start(getDialog());

      // A dialog from JOptionPane.createDialog is modal, so this call blocks until the OK button
      // hides the dialog.
      getDialog().setVisible(true);

      // Always returns 0, whichever way the dialog was closed.
      return 0;
   }


   private void doBaseAlert(Frame parent, String message, int alertType,
                            List list)
   {
      String[] data = new String[list.size()];
      for (int i = 0; i < list.size(); i++)
      {
         data[i] = list.get(i).toString();
      }

      JList jlist = new JList( data );
      Object[] options = new Object[1];
      // Passing the scroll pane as the only option puts the list where the option buttons would
      // go. That is why a separate OK button is added below.
      options[0] = new JScrollPane(jlist);

      m_alert = new JOptionPane(message, type2Swing(alertType),
                                JOptionPane.YES_NO_OPTION,
                                null, options);
      // The title is empty.
      final JDialog dialog = m_alert.createDialog(m_alert, "");
      JPanel panel = new JPanel();
      JButton ok = new JButton();
      ok.setName("Ok");
      ok.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            dialog.setVisible(false);
            dialog.dispose();
         }
      });
      panel.add(ok);
      dialog.getContentPane().add(panel, BorderLayout.SOUTH);
      dialog.pack();
      Dimension size = dialog.getSize();
      // After pack, the height grows by 4 pixels.
      size.height+=4;
      dialog.setSize(size);

      setDialog(dialog);
   }
}
