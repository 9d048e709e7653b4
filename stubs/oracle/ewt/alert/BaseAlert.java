/*
 * STAND-IN for Oracle's EWT toolkit (oracle.ewt): see README, stubs/.
 */
package oracle.ewt.alert;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.border.EmptyBorder;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * A modal alert box: the icon of its type (0 stop, 1 caution, 2 note,
 * 3 miscellaneous), a message, and the buttons put in its slots, in the order
 * Yes, No, Cancel, Help, on a bar named "ButtonBar" so that the resource picker
 * reaches them. The modal show ends with dismissAlert().
 */
public class BaseAlert extends BufferedDialog
{
  private static final String[] SLOTS = { "Yes", "No", "Cancel", "Help" };
  private static final String[] IMAGES = { "Alert.errorImage", "Alert.warningImage",
                                           "Alert.informationImage", "Alert.questionImage" };

  private final LWLabel m_icon = new LWLabel();
  private final MultiLineLabel m_message = new MultiLineLabel(WordWrapper.getTextWrapper(), "");
  private final LWContainer m_buttons = new LWContainer(new FlowLayout(FlowLayout.RIGHT));
  private final Hashtable<String, Component> m_slots = new Hashtable<String, Component>();
  private Image m_image;
  private Component m_default;
  private Component m_pressed;
  private boolean m_packed;

  public BaseAlert(Window owner, int alertType)
  {
    super(owner, true);
    m_message.setWrapWidth(320);
    m_buttons.setName("ButtonBar");
    LWComponent body = new LWContainer(new BorderLayout(12, 0));
    body.setBorder(new EmptyBorder(12, 12, 6, 12));
    body.add(m_icon, BorderLayout.WEST);
    body.add(m_message, BorderLayout.CENTER);
    add(body, BorderLayout.CENTER);
    add(m_buttons, BorderLayout.SOUTH);
    if (alertType >= 0 && alertType < IMAGES.length)
      setIcon(m_icon.getUIDefaults().getImage(IMAGES[alertType]));
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        dismissAlert(null);
      }

      public void windowOpened(WindowEvent e)
      {
        if (m_default != null)
          m_default.requestFocus();
      }
    });
  }

  public void setMessage(String message)
  {
    m_message.setText(message);
  }

  /** puts the button in its slot: Yes, No, Cancel or Help */
  public void addUserButton(String slot, Component button)
  {
    Component old = m_slots.put(slot, button);
    if (old != null)
      m_buttons.remove(old);
    m_buttons.removeAll();
    for (int i = 0; i < SLOTS.length; i++)
      if (m_slots.get(SLOTS[i]) != null)
        m_buttons.add(m_slots.get(SLOTS[i]));
  }

  public void setDefaultComponent(Component c)
  {
    if (m_default instanceof PushButton)
      ((PushButton) m_default).setDefault(false);
    m_default = c;
    if (c instanceof PushButton)
      ((PushButton) c).setDefault(true);
  }

  public Component getDefaultComponent()
  {
    return m_default;
  }

  public void setIcon(Image icon)
  {
    m_image = icon;
    m_icon.setImage(icon);
  }

  public Image getIcon()
  {
    return m_image;
  }

  /** records the pressed component and ends the modal show */
  public void dismissAlert(Component pressed)
  {
    m_pressed = pressed;
    setVisible(false);
  }

  public Component getPressed()
  {
    return m_pressed;
  }

  public void setVisible(boolean b)
  {
    if (b)
    {
      m_pressed = null;
      if (!m_packed)
      {
        pack();
        setLocationRelativeTo(getOwner());
        m_packed = true;
      }
    }
    super.setVisible(b);
  }
}
