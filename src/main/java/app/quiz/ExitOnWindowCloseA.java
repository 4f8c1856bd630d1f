/*
 * Ends the whole JVM with status 0 as soon as the window starts closing.
 */
package app.quiz;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnWindowCloseA extends WindowAdapter {
    @Override
    public final void windowClosing(WindowEvent event) {
        System.exit(0);
    }
}
