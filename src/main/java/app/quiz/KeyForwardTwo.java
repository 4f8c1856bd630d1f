package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards every key press to FolderPanel.subQuestionAreaKeyPressed on the given panel.
 */
final class KeyForwardTwo extends KeyAdapter {

    private FolderPanel f;

    KeyForwardTwo(FolderPanel folder) {
        f = folder;
    }

    @Override
    public final void keyPressed(KeyEvent k) {
        FolderPanel.subQuestionAreaKeyPressed(f, k);
    }
}
