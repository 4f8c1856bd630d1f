package app.quiz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards every key press to FolderPanel.subQuestionArea2KeyPressed on the given panel.
 */
final class KeyForwardFour extends KeyAdapter {

    private FolderPanel f;

    KeyForwardFour(FolderPanel folder) {
        f = folder;
    }

    @Override
    public final void keyPressed(KeyEvent k) {
        FolderPanel.subQuestionArea2KeyPressed(f, k);
    }
}
