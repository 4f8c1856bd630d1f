package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards every key press to FolderPanel.codeAreaKeyPressed on the given panel.
 */
final class KeyForwardThree extends KeyAdapter {

    private FolderPanel f;

    KeyForwardThree(FolderPanel folder) {
        f = folder;
    }

    @Override
    public final void keyPressed(KeyEvent k) {
        FolderPanel.codeAreaKeyPressed(f, k);
    }
}
