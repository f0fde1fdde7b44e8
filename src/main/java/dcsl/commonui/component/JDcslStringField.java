/*
 * Text field for string values. Every constructor ends with init, which sets the string converter
 * and appends the default string validator, so getValue and validation use strings.
 */
package dcsl.commonui.component;

import dcsl.commonui.converter.DcslConverter;
import dcsl.commonui.validator.StringValidator;

import javax.swing.text.Document;

public class JDcslStringField extends JDcslTextField {

    private static final long serialVersionUID = -379929463688949726L;

    public JDcslStringField() {
        init();
    }

    public JDcslStringField(Document doc, String text, int columns) {
        super(doc, text, columns);
        init();
    }

    public JDcslStringField(int columns) {
        super(columns);
        init();
    }

    public JDcslStringField(String text, int columns) {
        super(text, columns);
        init();
    }

    public JDcslStringField(String text) {
        super(text);
        init();
    }

    private void init() {
        setConverter(DcslConverter.STRING);
        // Adding to the list keeps any validators already present, and this one runs alongside
        // them.
        getValidators().add(StringValidator.DEFAULT);
    }

}
