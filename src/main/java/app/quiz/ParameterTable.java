/*
 * Edits a function's parameter list as a table. Row 0 holds the column titles, and each later row
 * is one parameter's name, data type and call type. toString joins the parameter rows into a
 * comma-separated declaration string.
 */
package app.quiz;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

public final class ParameterTable extends JTable{
    
    private DefaultTableModel parameterModel=null;
    private String[] parameterColumnNames = {"name", "dataType", "callType"};
    /**
     * These are the options for column 2; toString treats any value other than the first as a
     * value parameter.
     */
    private String[] callTypeNames = {"Call By Reference", "Call By Value"};
    public ParameterTable() {
        
        TableCellEditor[] editors = {new DefaultCellEditor(new JTextField("int")),new DefaultCellEditor(new JComboBox(callTypeNames))};  
        initModel();
    }
    
    @Override
    public final TableCellEditor getCellEditor(int row, int column) {  
        // A new editor is built on each call: column 2 is edited through a combo box of the two
        // call types, and every other column through a text field.
        if (column==2){
            return new DefaultCellEditor(new JComboBox(callTypeNames));  
        }else{
            return new DefaultCellEditor(new JTextField("int"));
        }
    }
    
    public final void addParameterRow(){
        // The row count includes the title row, so the first added parameter is named param1.
        parameterModel.addRow(new Object[]{"param"+parameterModel.getRowCount(),"int", "Call By Reference"});
    }
    public final void removeSelectedRow(){
        int selectedRow;
        // Rejects -1, which means no selection, and 0, the title row.
        if ((selectedRow  = this.getSelectedRow())>0){
            parameterModel.removeRow(selectedRow);
        }
    }
    public final void resetParameters() {
        initModel();
    }
    @Override
    public final void setValueAt(Object aValue, int row, int column){
        // name, should have different values
        if (column==0){
            // Starts at 1 to skip the title row and skips the edited row itself. On a duplicate
            // the value is not stored.
            for (int i=1; i<parameterModel.getRowCount(); i++){
                if ((i!=row)&&(parameterModel.getValueAt(i, 0).equals(aValue))){
                    JOptionPane.showMessageDialog(this,"Sorry!函式中不可以有相同的參數名稱哦!");
                    return;
                }
            }
        }
        super.setValueAt(aValue, row, column);   
    }
    private void initModel(){
        // resetParameters calls this again, so a reset drops every parameter row by installing a
        // new model.
        parameterModel = new ProblemTableModel(this, parameterColumnNames, 1);
        // row 0 holds the column titles
        parameterModel.setValueAt("參數名稱", 0, 0);
        parameterModel.setValueAt("資料類型", 0, 1);
        parameterModel.setValueAt("呼叫類型", 0, 2);
        
        this.setModel(parameterModel);
    }
    @Override
    public final String toString(){
        String result="";
        for (int i=1; i<parameterModel.getRowCount(); i++){
            if (parameterModel.getValueAt(i, 2).equals("Call By Reference")){
                result = result + parameterModel.getValueAt(i, 1) +"& "+parameterModel.getValueAt(i, 0) +", ";
            }else{
                result = result + parameterModel.getValueAt(i, 1) +" "+parameterModel.getValueAt(i, 0) +", ";
            }
        }
        if (result.isEmpty()){
            return result;
        }
        // Drops the trailing separator; for example, rows (a, int, Call By Reference) and (b,
        // double, Call By Value) give "int& a, double b".
        return result.substring(0, result.length()-2);
    }
    
}
