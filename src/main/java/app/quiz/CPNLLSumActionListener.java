/*
 * Forwards each action event unchanged to clearButtonActionPerformed on the CPNLLSum it was built
 * with, adding no logic of its own.
 */
package app.quiz;

/**
 * 此類別的實例提供給 CPNLLSum 使用，
 * 將會呼叫 CPNLLSum 的 clearButtonActionPerformed()。
 */
final class CPNLLSumActionListener implements java.awt.event.ActionListener {

	private CPNLLSum target;

	CPNLLSumActionListener(CPNLLSum target) {
		this.target = target;
	}

	@Override
	public final void actionPerformed(java.awt.event.ActionEvent e) {
		target.clearButtonActionPerformed(e);
	}
}
