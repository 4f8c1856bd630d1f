/*
 * Keeps an answer's text area and the surrounding layout in step with the keyboard. Key presses
 * are routed by whether the area is editable, with the locked flag passed only on the editable
 * path, and the object from DB.getListener() is told of every press. Typed keys re-sync the ruler
 * and always lay out the owner's items again.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class AnswerKeyListener extends KeyAdapter {
    private AnswerZone answer;

    AnswerKeyListener(AnswerZone answer, ItemListPanel panel) {
        this.answer = answer;
    }

    @Override
    public final void keyPressed(KeyEvent event) {
        
        if (answer.textArea.isEditable())
           TextAreaKeys.handleEditableKey(answer.textArea, answer.locked, event);
        else
           TextAreaKeys.handleKeyPress(answer.textArea, event);
        
        DB.getListener().calledByAnswerBlockForKeyPressed();
        
    }

    @Override
    public final void keyTyped(KeyEvent event) {
        try {
            // For example, if lineCount is cached as 3 and the area now reports 4, the ruler
            // selection is reset and the cache becomes 4; further typing on that line skips this
            // block.
            if (answer.textArea.getLineCount() != answer.lineCount) {
                answer.ruler.resetSelection();
                answer.ruler.repaint();
                answer.lineCount = answer.textArea.getLineCount();
            }
            answer.owner.layoutItems();
        } catch (Throwable cause) {
            E.ShowExceptionDialog("Exception in keyTyped() of AnswerBlock() :", cause);
        }
    }
}
