package app.quiz;

/**
 * 此類別的實例提供給 CPNLLSum 使用，當失去焦點時，
 * 將會呼叫 CPNLLSum 的 answerAreaFocusLost()。
 */
final class CPNLLSumFocusListener extends java.awt.event.FocusAdapter {

	private CPNLLSum target;

	CPNLLSumFocusListener(CPNLLSum target) {
		this.target = target;
	}

	@Override
	public final void focusLost(java.awt.event.FocusEvent e) {
		// Only focus loss is forwarded; gaining focus keeps the empty adapter default.
		target.answerAreaFocusLost(e);
	}
}
