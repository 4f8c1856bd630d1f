/*
 * Hands every hyperlink event, of any type, to the manual panel's hyperlink handler without
 * filtering it or catching errors.
 */
package app.quiz;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class HelpLinkListener implements HyperlinkListener {
    private ManualPanel target;

    HelpLinkListener(ManualPanel panel) {
        this.target = panel;
    }

    @Override
    public final void hyperlinkUpdate(HyperlinkEvent event) {
        target.editor_hyperlinkUpdate(event);
    }
}
