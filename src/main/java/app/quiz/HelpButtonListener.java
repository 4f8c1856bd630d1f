/*
 * Shows a fixed help text for the folder and question organizer in a message dialog when the
 * button fires. Any Throwable raised while the dialog is built or shown is caught and reported, so
 * it does not propagate out of actionPerformed.
 */
package app.quiz;

import TELVETRO.E;

/**
 * 此類別的實例提供給 FolderPanel 使用，當 "說明" 按鈕按下時，
 * 將會顯示操作說明的訊息。
 */
final class HelpButtonListener implements java.awt.event.ActionListener {

    private FolderPanel target;

    HelpButtonListener(FolderPanel target) {
        this.target = target;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {

        try {
            String helpMessage = "系統會將您以前曾經作對的題目存在題目總管內，" +
                    "預設將會存在<未整理區>，藉由簡單的拖曳動作將題目從<題目List區>移動\n" +
                    "到您所建立的資料夾，以方便您日後的查詢。\n" +
                    "操作說明如下\n\n" +
                    "For [題目總管]:\n" +
                    "1. 點選題目總管內的資料夾，可看到其資料夾內容。\n" +
                    "2. 可點選按鈕[新增資料夾]、[刪除資料夾]來對題目總管的資料夾，做新增、刪除的動作。\n" +
                    "3. 長點一下資料夾可對其做更改名稱的動作。\n" +
                    "4. 點選滑鼠右鍵，可以選擇[重新整理]、[複製題目總管結構]等功能。\n\n" +
                    "For [題目List]:\n" +
                    "1. 可使用拖拉的方式，將題目移動到其他資料夾內。\n" +
                    "2. 點選滑鼠右鍵，可以選擇[重新整理]、[更改名稱]等功能。\n\n" +
                    "For [程式碼]:\n" +
                    "1. 在程式碼展示的區塊內，可使用滑鼠圈選程式碼，並使用 Ctrl+C 和 Ctrl+v 來做複製、貼上的動作。\n";
            // The FolderPanel is the dialog's parent, so the modal dialog is placed relative to it
            // and this call blocks until the user dismisses it.
            javax.swing.JOptionPane.showMessageDialog(target, helpMessage);
        } catch (Throwable e2) {
            // Catching Throwable rather than Exception also covers errors; the caught value goes
            // to E.ShowExceptionDialog with a fixed prefix naming the handler.
            TELVETRO.E.ShowExceptionDialog("Exception occurred in jButtonHelp.actionPerformed() of Organizer : ", e2);
        }
    }
}
