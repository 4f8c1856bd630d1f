/*
 * Forwards every list selection change to testDataListValueChanged on its TestDataPanel2,
 * including events where getValueIsAdjusting is true, since it filters nothing.
 */
package app.quiz;

/**
 * 此類別的實例提供給 TestDataPanel2 使用，當清單的選取改變時，
 * 將會呼叫 TestDataPanel2 的 testDataListValueChanged()。
 */
final class TestDataPanel2SelectionListener implements javax.swing.event.ListSelectionListener {

    private TestDataPanel2 target;

    TestDataPanel2SelectionListener(TestDataPanel2 target) {
        this.target = target;
    }

    @Override
    public final void valueChanged(javax.swing.event.ListSelectionEvent e) {
        target.testDataListValueChanged(e);
    }
}
