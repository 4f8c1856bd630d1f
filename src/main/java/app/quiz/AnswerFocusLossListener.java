/*
 * Ends an answer's editing period when its text area loses focus. The focus time is recorded once
 * and the area is left read-only; any throwable goes to E.ShowExceptionDialog.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class AnswerFocusLossListener extends FocusAdapter {
    private AnswerZone answer;

    AnswerFocusLossListener(AnswerZone answer, ItemListPanel panel) {
        this.answer = answer;
    }

    @Override
    public final void focusLost(FocusEvent event) {
        try {
            if (answer.textArea.isEditable()) {
                
                answer.recordFocusTime();
                answer.focusStart = null;
                
            }
            
            // This runs in every case, so a later focus loss finds the area read-only and records
            // nothing until something makes it editable again.
            answer.textArea.setEditable(false);
        } catch (Throwable cause) {
            E.ShowExceptionDialog("Exception occurred in AnswerZone (msg. no. 150)", cause);
        }
    }
}
