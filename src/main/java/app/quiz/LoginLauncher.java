/*
 * Builds a new Login and makes it visible each time run is called.
 */
package app.quiz;

/**
 * 建立 Login 物件，並將它顯示在螢幕上。
 */
final class LoginLauncher implements Runnable {

	@Override
	public final void run() {
		new Login().setVisible(true);
	}
}
