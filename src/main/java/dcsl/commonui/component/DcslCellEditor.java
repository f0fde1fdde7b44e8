/*
 * Cell editor around a JDcslTextField that moves values through the field's own setValue and
 * getValue rather than its raw text. It refuses to end editing while the field fails validation.
 */
package dcsl.commonui.component;

import dcsl.commonui.DcslComponent;
import dcsl.commonui.DcslComponentUtilties;
import dcsl.commonui.validator.DcslValidator;

import java.util.List;

import javax.swing.DefaultCellEditor;

public class DcslCellEditor extends DefaultCellEditor {

    private static final long serialVersionUID = 541833625505245778L;

    public DcslCellEditor(final JDcslTextField textField) {
        super(textField);
        // The superclass constructor registered its own delegate as the action listener. It is
        // removed before the delegate is replaced, and the new one is added afterwards, so Enter
        // still ends editing through the new delegate only.
        textField.removeActionListener(delegate);
        delegate = new EditorDelegate() {

            private static final long serialVersionUID = 5384133354184138566L;

            @Override
            public void setValue(Object value) {
                textField.setValue(value);
            }

            @Override
            public Object getCellEditorValue() {
                return textField.getValue();
            }
        };
        textField.addActionListener(delegate);
    }

    private JDcslTextField getTextField() {
        return (JDcslTextField) getComponent();
    }

    @Override
    public boolean stopCellEditing() {
        DcslComponent c = getTextField();
        // Validation runs first. If it fails, super.stopCellEditing is skipped, so the editor
        // stays open and false is returned.
        boolean ok = DcslComponentUtilties.validateComponentAndShowErrors(c, false);
        if (ok) {
            ok = super.stopCellEditing();
        }
        return ok;
    }

    public List<DcslValidator> getValidators() {
        DcslComponent c = getTextField();
        return c.getValidators();
    }

}
