package app.quiz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends both focus gain and focus loss on the input field to their paired handlers.
 */
final class InputFocusListener extends FocusAdapter {
    private InputFieldPanel target;

    InputFocusListener(InputFieldPanel panel) {
        this.target = panel;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        InputFieldPanel.onInputFieldFocused(target, event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
        InputFieldPanel.onInputFieldUnfocused(target, event);
    }
}
