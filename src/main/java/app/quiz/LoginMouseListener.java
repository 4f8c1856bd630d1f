/*
 * On each mouse click, calls the static Login.noticeLabelMouseClicked with the Login given at
 * construction and the event.
 */
package app.quiz;

/**
 * 此類別的實例提供給 Login 使用，當滑鼠點擊時，
 * 將會呼叫 Login 的 noticeLabelMouseClicked()。
 */
final class LoginMouseListener extends java.awt.event.MouseAdapter {

    private Login target;

    LoginMouseListener(Login target) {
        this.target = target;
    }

    @Override
    public final void mouseClicked(java.awt.event.MouseEvent e) {
        Login.noticeLabelMouseClicked(target, e);
    }
}
