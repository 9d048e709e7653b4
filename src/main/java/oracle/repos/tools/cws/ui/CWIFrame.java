package oracle.repos.tools.cws.ui;

/**
* This interface specifies some of the methods used in frames.
**/
public interface CWIFrame extends IContainer
{
/**
* Adds a CWPanel to this frame.
*
* @param panel A panel that this frame should display. Only one can be displayed at
*		a time.
* @throws IllegalStateException if this frame already has a panel
**/
	   
   void setPanel(CWPanel panel) throws IllegalStateException;

/**
* Lets the Resource Picker instantiate the panels and shows the frame.
**/
   int runFrame();

/**
* Records the button ID that caused this frame object to close.
*
* @param button The button ID.
**/
   void dismissFrame(int button);
}
