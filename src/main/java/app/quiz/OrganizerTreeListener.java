/*
 * Listens to a folder tree's model and renames the folder only when nodes change; insertions,
 * removals and structure changes are ignored. Any error from renaming goes to
 * E.ShowExceptionDialog.
 */
package app.quiz;

import TELVETRO.E;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

final class OrganizerTreeListener implements TreeModelListener {
    private FolderPanel target;

    OrganizerTreeListener(FolderPanel panel) {
        this.target = panel;
    }

    @Override
    public final void treeNodesChanged(TreeModelEvent event) {
        try {
            target.renameFolder();
        } catch (Throwable cause) {
            E.ShowExceptionDialog("Exception occurred in Organizer_tree.treeNodesChanged() of Organizer : ", cause);
        }
    }

    /**
     * Left empty, so inserting nodes triggers nothing here.
     */
    @Override
    public final void treeNodesInserted(TreeModelEvent event) {
    }

    @Override
    public final void treeNodesRemoved(TreeModelEvent event) {
    }

    @Override
    public final void treeStructureChanged(TreeModelEvent event) {
    }
}
