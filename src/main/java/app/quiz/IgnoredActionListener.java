/*
 * Accepts a panel but keeps nothing, and does nothing on any action event.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IgnoredActionListener implements ActionListener {
    IgnoredActionListener(WaterBallPanel panel) {
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
