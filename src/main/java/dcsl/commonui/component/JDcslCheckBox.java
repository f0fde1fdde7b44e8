/*
 * Check box that implements DcslComponent by delegating xml path, validators, value access and
 * validation to a DcslComponentHelper. The helper's value hooks map to the box's selected state.
 */
package dcsl.commonui.component;

import dcsl.commonui.DcslComponent;
import dcsl.commonui.DcslComponentHelper;
import dcsl.commonui.validator.DcslValidator;
import dcsl.commonui.validator.ValidationError;

import java.util.List;

import javax.swing.JCheckBox;

public class JDcslCheckBox extends JCheckBox implements DcslComponent {

    /**
     * Supplies only the value hooks. Xml path, validator list and validation come from
     * DcslComponentHelper.
     */
    private static final class Helper extends DcslComponentHelper {

        private final JDcslCheckBox m_Component;

        public Helper(JDcslCheckBox jDcslCheckBox) {
            m_Component = jDcslCheckBox;
        }

        @Override
        public Object getValue() {
            return m_Component.isSelected();
        }

        @Override
        public void setValue(Object value) {
            // The cast means the value must be a Boolean. Null fails on unboxing with a
            // NullPointerException, and any other type fails with a ClassCastException.
            m_Component.setSelected((Boolean) value);
        }
    }

    private static final long serialVersionUID = 9047845515024282813L;

    @Override
    public String getXmlPath() {
        return m_ComponentHelper.getXmlPath();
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
    public void setXmlPath(String xmlPath) {
        m_ComponentHelper.setXmlPath(xmlPath);
    }

    @Override
    public void setValue(Object value) {
        m_ComponentHelper.setValue(value);
    }

    @Override
    public List<ValidationError> validateValue(boolean optional) {
        return m_ComponentHelper.validateValue(optional);
    }

    /**
     * Each check box owns its own helper bound to this instance, so xml path and validators are
     * kept per component.
     */
    private final DcslComponentHelper m_ComponentHelper = new Helper(this);
}
