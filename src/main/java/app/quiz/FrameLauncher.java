/*
 * Shows the wait dialog while CalMainFrame is built, hides it, then shows the frame.
 */
package app.quiz;

final class FrameLauncher implements Runnable {
  public final void run() {
    WaitDialog.setWaitVisible(true);
    CalMainFrame cmf = new CalMainFrame();
    WaitDialog.setWaitVisible(false);
    cmf.setVisible(true);        
  }
}
