package app.quiz;

final class FrameLauncher implements Runnable {
  public final void run() {
    WaitDialog.animateLoading(true);
    CalMainFrame cmf = new CalMainFrame();
    WaitDialog.animateLoading(false);
    cmf.setVisible(true);        
  }
}
