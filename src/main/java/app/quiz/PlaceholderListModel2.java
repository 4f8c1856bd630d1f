/*
 * Supplies a fixed five-entry list model; the owner passed to the constructor is not stored, and
 * the entries never change.
 */
package app.quiz;

import javax.swing.AbstractListModel;

final class PlaceholderListModel2 extends AbstractListModel {
    // 預設的五個項目
    private String[] string = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

    PlaceholderListModel2(final CommonError owner) {
        super();
    }

    @Override
    public final int getSize() {
        return string.length;
    }

    @Override
    public final Object getElementAt(int i) {
        // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        return string[i];
    }
}
