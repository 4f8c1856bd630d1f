package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards submit actions to InputFieldPanel with the stored panel.
 */
final class BlankFillSubmitListener implements ActionListener {
    private InputFieldPanel target;

    BlankFillSubmitListener(InputFieldPanel panel) {
        this.target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        InputFieldPanel.onBlankFillSubmitClicked(target, event);
    }
}
