/*
 * Table cell renderer that shows Object array values through Arrays.toString, so an array of a and
 * b reads "[a, b]". Any other value renders as the default renderer shows it.
 */
package dcsl.commonui.component;

import java.util.Arrays;

import javax.swing.table.DefaultTableCellRenderer;

public class CustomCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 2383534944267673975L;

    @Override
    protected void setValue(Object value) {
        if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            setText(Arrays.toString(array));
        } else {
            super.setValue(value);
        }
    }
}
