/*
 * A plain holder for check-in note text, a branch name, a version label and a set of option flags.
 * setText(), setLocked() and setSynch() set a modified flag that only reset() clears; the other
 * setters leave it alone. getText() caps the returned text at 2000 characters. The ok flag can
 * only be switched on.
 */
package oracle.repos.tools.cws.dialogs;

public class CWNoteHolder {
  /**
   * getText() truncates to this many characters, but setText() stores longer text in full.
   */
  private final int MAX_NOTES_SIZE = 2000;
  private String notes = "";
  /**
   * Reported by getCIBranch() until setCIBranch() is called.
   */
  private String CIBranch = "None";
  private String versionLabel;
  /**
   * Set only by setText(), setLocked() and setSynch().
   */
  private boolean thisModified;
  private boolean locked;
  private boolean synch;
  private boolean folderMapping;
  private boolean versionDependency;
  private boolean useCONotes;
  private boolean COAfterCI;
  private boolean CIUnchanged;
  private boolean autoLabel;
  /**
   * Only setOk() changes it, and only to true; nothing clears it.
   */
  private boolean ok = false;

  public CWNoteHolder() {
    thisModified    = false;
    locked          = false;
    folderMapping   = false;
    // The only flag that defaults to true; synch and autoLabel are left at false implicitly.
    versionDependency = true;
    useCONotes      = false;
    COAfterCI       = false;
    CIUnchanged     = false;
  }

  public CWNoteHolder(String notes_) {
    this();
    notes = notes_;
  }

  public void setCIBranch(String branchName_)  {
    CIBranch = branchName_;
  }

  public String getCIBranch() {
    return CIBranch;
  }

  public void setVersionLabel(String label_) {
    versionLabel = label_;
  }

  public String getVersionLabel() {
    return versionLabel;
  }

  public void setAutoLabel(boolean b_) {
    autoLabel = b_;
  }

  public boolean isAutoLabel() {
    return autoLabel;
  }

  public void setText(String notes_) {
    notes = notes_;
    thisModified = true;
  }

  public String getText() {
    // For example, a 2500-character note returns its first 2000 characters, while the stored text
    // keeps all 2500.
    if (notes.length() > MAX_NOTES_SIZE)
      return notes.substring(0,MAX_NOTES_SIZE);
    else
      return notes;
  }

  public void setMappingState(boolean mappingAtCI) {
    folderMapping = mappingAtCI;
  }

  public boolean hasMapping() {
    return folderMapping;
  }

  public void setVersionDependency(boolean versionDep) {
    versionDependency = versionDep;
  }

  public boolean isVersionDependency() {
    return versionDependency;
  }

  public void setUseCONotes(boolean useOutNotes_) {
    useCONotes = useOutNotes_;
  }

  public boolean isUseCONotes() {
    return useCONotes;
  }

  public void setCOAfterCI(boolean coAfterCI_) {
    COAfterCI = coAfterCI_;
  }

  public boolean isCOAfterCI() {
    return COAfterCI;
  }

  public void setCIUnchanged(boolean ciUnchanged_) {
    CIUnchanged = ciUnchanged_;
  }

  public boolean isCIUnchanged() {
    return CIUnchanged;
  }

  /**
   * Clears only the modified flag; the stored values stay as they are.
   */
  public void reset()   {
    thisModified = false;
  }

  public boolean modified() {
    return (thisModified);
  }

  public void setLocked(boolean locked_) {
    locked = locked_;
    thisModified = true;
  }

  public boolean getLocked() {
    return locked;
  }

  public void setSynch(boolean synch_) {
    synch = synch_;
    thisModified = true;
  }

  public boolean getSynch() {
    return synch;
  }

  public void setOk() {
    ok = true;
  }

  public boolean getOk() {
    return (ok);
  }
}
