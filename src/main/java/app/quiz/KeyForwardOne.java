package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards every key press to FolderPanel.pathAreaKeyPressed on the given panel.
 */
final class KeyForwardOne extends KeyAdapter {

    private FolderPanel f;

    KeyForwardOne(FolderPanel folder) {
        f = folder;
    }

    @Override
    public final void keyPressed(KeyEvent k) {
        FolderPanel.pathAreaKeyPressed(f, k);
    }
}
