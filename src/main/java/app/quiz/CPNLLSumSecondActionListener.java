/*
 * Forwards each action event unchanged to submitButtonActionPerformed on the CPNLLSum it was built
 * with, adding no checks before the call.
 */
package app.quiz;

/**
 * 此類別的實例提供給 CPNLLSum 使用，當按鈕按下時，
 * 將會呼叫 CPNLLSum 的 submitButtonActionPerformed()。
 */
final class CPNLLSumSecondActionListener implements java.awt.event.ActionListener {

	private CPNLLSum target;

	CPNLLSumSecondActionListener(CPNLLSum target) {
		this.target = target;
	}

	@Override
	public final void actionPerformed(java.awt.event.ActionEvent e) {
		target.submitButtonActionPerformed(e);
	}
}
