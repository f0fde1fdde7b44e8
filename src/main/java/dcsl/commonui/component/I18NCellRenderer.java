/*
 * Renders a table cell by looking up its string form through Messages.getString, so stored keys
 * show as translated text. A null value shows as empty text rather than "null".
 */
package dcsl.commonui.component;

import dcsl.commonui.Messages;

import javax.swing.table.DefaultTableCellRenderer;

public class I18NCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = -711046699150376668L;

    @Override
    protected void setValue(Object value) {
        String text;
        if (value == null) {
            text = "";
        } else {
            text = String.valueOf(value);
            text = Messages.getString(text);
        }
        setText(text);
    }

}
