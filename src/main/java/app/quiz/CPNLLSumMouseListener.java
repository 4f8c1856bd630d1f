/*
 * Forwards mouse enter, exit, press and release events to the matching answerArea methods on the
 * CPNLLSum given at construction. Clicks, drags, moves and wheel events fall back to
 * MouseAdapter's empty defaults and are ignored.
 */
package app.quiz;

/**
 * 此類別的實例提供給 CPNLLSum 使用，當接受來自滑鼠的輸入時，
 * 將會呼叫 CPNLLSum 的相對應操作。
 */
final class CPNLLSumMouseListener extends java.awt.event.MouseAdapter {

	private CPNLLSum target;

	CPNLLSumMouseListener(CPNLLSum target) {
		this.target = target;
	}

	@Override
	public final void mouseEntered(java.awt.event.MouseEvent e) {
		target.answerAreaMouseEntered(e);
	}

	@Override
	public final void mouseExited(java.awt.event.MouseEvent e) {
		target.answerAreaMouseExited(e);
	}

	@Override
	public final void mousePressed(java.awt.event.MouseEvent e) {
		target.answerAreaMousePressed(e);
	}

	@Override
	public final void mouseReleased(java.awt.event.MouseEvent e) {
		target.answerAreaMouseReleased(e);
	}
}
