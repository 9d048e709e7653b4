package oracle.repos.tools.cws.dialogs;

import java.awt.Frame;

import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.repos.tools.cws.ui.CWDialog;

/** Progress Bar object.  To start the progress bar moving use the setCurrent
    method. */
public class CWProgressBar extends CWDialog {
  protected CWProgressPanel m_panel;

  private int m_min, m_current, m_max;
  private BoundedRangeModelImpl m_range;

  /** Public Constructor */
  public CWProgressBar(Frame p, int min, int max) throws IllegalArgumentException {
     super("PBDialog", p, false);

     // Requires 0 <= min < max, so (0, 0), (5, 3) and (-1, 10) are all rejected.
     if (max < 0 || min < 0 || max <= min) 
       throw new IllegalArgumentException("Invalid min or max value");
     m_min = min;
     m_current = min;
     m_max = max;
     m_range = new BoundedRangeModelImpl(min, max, m_current);
     m_panel = new CWProgressPanel("PBPanel", m_range);
     setPanel(m_panel);
  }

  /** Set the value of the progress bar to value */
  public void setCurrent(int value) throws IllegalArgumentException {
     // Only negative values are rejected here; a value above max or below a nonzero min is passed
     // to the range model as it is.
     if (value < 0)
       throw new IllegalArgumentException("Value must be positive");
     m_range.setValue(value);
  }

  public int getCurrent() {
     return m_range.getValue();
  }

  public int getMin() {
    return m_min;
  }

  public int getMax() {
    return m_max;
  }
};

// end of CWProgressBar class
