/*
 * A read-only list model that holds one fixed string. getSize is always 1, so index 0 is the only
 * valid index.
 */
package app.quiz;

import javax.swing.AbstractListModel;

final class PlaceholderListModel extends AbstractListModel {
    private String[] items = {"資料夾尚無內容"};
    PlaceholderListModel(FolderPanel organizer) {
    }
    @Override
    public final int getSize() {
       return items.length;
    }
    @Override
    public final Object getElementAt(int index) {
       return items[index];
    }
}
