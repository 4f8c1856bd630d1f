/*
 * Forwards each action event unchanged to the owning panel's complete-button handler; the panel is
 * fixed at construction, and the listener adds no logic of its own.
 */
package app.quiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event goes to the panel's complete-function handler.
 */
final class CompleteFunctionListener
		implements ActionListener
{
	private CPN3ofA panel = null;

	CompleteFunctionListener(CPN3ofA paramContentPanel)
	{
		this.panel = paramContentPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent paramActionEvent)
	{
		panel.completeButtonActionPerformed(paramActionEvent);
	}
}
