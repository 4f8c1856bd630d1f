/*
 * Ends the whole program with status 0 as soon as a window starts closing.
 */
package app.quiz;

/**
 * 視窗關閉時，程式將會結束。
 */
final class ExitOnCloseListener extends java.awt.event.WindowAdapter {

    @Override
    public final void windowClosing(java.awt.event.WindowEvent e) {
        System.exit(0);
    }
}
