package app.quiz;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Receives kind combo events but deliberately does nothing with them. The kind switch runs through
 * CommonErrorItemListener.
 */
final class KindItemListener implements ItemListener {

	private CommonError owner;

	KindItemListener(CommonError owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent itemEvent) {

	}
}
