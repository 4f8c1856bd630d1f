package app.quiz;

/**
 * 此類別的實例提供給 CPNLLSum 使用，當接受來自鍵盤的輸入時，
 * 將會呼叫 CPNLLSum 的 answerAreaKeyPressed()
 */
final class CPNLLSumKeyListener extends java.awt.event.KeyAdapter {

	private CPNLLSum target;

	CPNLLSumKeyListener(CPNLLSum target) {
		this.target = target;
	}

	@Override
	public final void keyPressed(java.awt.event.KeyEvent e) {
		// Only key presses are forwarded; typed and released keys keep the empty adapter defaults.
		target.answerAreaKeyPressed(e);
	}
}
