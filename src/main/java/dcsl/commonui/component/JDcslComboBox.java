/*
 * Combo box that draws each item's text through Messages.getString. It implements DcslComponent by
 * delegating xml path, validators, value and validation to a DcslComponentHelper, whose value is
 * the selected item. Every constructor installs the shared renderer, so items appear translated
 * however the box is built.
 */
package dcsl.commonui.component;

import dcsl.commonui.DcslComponent;
import dcsl.commonui.DcslComponentHelper;
import dcsl.commonui.Messages;
import dcsl.commonui.validator.DcslValidator;
import dcsl.commonui.validator.ValidationError;

import java.awt.Component;
import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class JDcslComboBox extends JComboBox implements DcslComponent {

    /**
     * A single renderer instance serves every JDcslComboBox. This works because Swing paints cells
     * one at a time on the event thread, and each call resets colours, text and font.
     */
    private static final ListCellRenderer RENDERER = new ComboBoxRenderer();

    private static final class ComboBoxRenderer extends JLabel implements ListCellRenderer {

        private static final String EMPTY_STRING = "";

        private static final long serialVersionUID = -7352281314163265742L;

        public ComboBoxRenderer() {
            // A JLabel is transparent by default. Making it opaque lets the backgrounds set below
            // actually be painted.
            setOpaque(true);
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            // The highlighted row takes the list's selection colours and other rows take its
            // normal colours, matching the default look.
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            String text;
            // Non-null items are turned into strings and looked up as message keys. Null, as when
            // nothing is selected, renders as blank text.
            if (value != null) {
                text = String.valueOf(value);
                text = Messages.getString(text);
            } else {
                text = EMPTY_STRING;
            }
            setText(text);
            setFont(list.getFont());
            return this;
        }

    }

    private static final class Helper extends DcslComponentHelper {

        private final JDcslComboBox m_Component;

        public Helper(JDcslComboBox jDcslComboBox) {
            m_Component = jDcslComboBox;
        }

        @Override
        public Object getValue() {
            // The value is the selected item itself, not the translated text shown for it.
            return m_Component.getSelectedItem();
        }

        @Override
        public void setValue(Object value) {
            // Passing null clears the selection, following JComboBox.setSelectedItem.
            m_Component.setSelectedItem(value);
        }
    }

    private static final long serialVersionUID = 5325737654444872013L;

    public JDcslComboBox() {
        initRenderer();
    }

    public JDcslComboBox(ComboBoxModel aModel) {
        super(aModel);
        initRenderer();
    }

    public JDcslComboBox(Object[] items) {
        super(items);
        initRenderer();
    }

    public JDcslComboBox(Vector<?> items) {
        super(items);
        initRenderer();
    }

    @Override
    public List<DcslValidator> getValidators() {
        return m_ComponentHelper.getValidators();
    }

    @Override
    public Object getValue() {
        return m_ComponentHelper.getValue();
    }

    @Override
    public String getXmlPath() {
        return m_ComponentHelper.getXmlPath();
    }

    @Override
    public void setValue(Object value) {
        m_ComponentHelper.setValue(value);
    }

    @Override
    public void setXmlPath(String xmlPath) {
        m_ComponentHelper.setXmlPath(xmlPath);
    }

    @Override
    public List<ValidationError> validateValue(boolean optional) {
        return m_ComponentHelper.validateValue(optional);
    }

    private void initRenderer() {
        setRenderer(RENDERER);
    }

    private final DcslComponentHelper m_ComponentHelper = new Helper(this);

}
