/*
 * Swing table model with the given column names and one starting row, which cannot be edited.
 */
package app.quiz;

import javax.swing.table.DefaultTableModel;

final class ProblemTableModel extends DefaultTableModel {
  ProblemTableModel(ParameterTable ptb, Object[] oca, int rowIndex) {
    super(oca, 1);
  }

  public final boolean isCellEditable(int row, int column) {
    // Only rows added later are editable; row 0 is the one row the constructor creates.
    if (row == 0)
      return false;            
    else
      return true;
  }
}
