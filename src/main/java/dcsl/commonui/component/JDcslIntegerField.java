/*
 * Text field for integer values. Every constructor ends with init, which sets the integer
 * converter and appends the default integer validator, so getValue and validation work on
 * integers.
 */
package dcsl.commonui.component;

import dcsl.commonui.converter.DcslConverter;
import dcsl.commonui.validator.IntegerValidator;

import javax.swing.text.Document;

public class JDcslIntegerField extends JDcslTextField {

    private static final long serialVersionUID = 2482996122471138153L;

    public JDcslIntegerField() {
        init();
    }

    public JDcslIntegerField(Document doc, String text, int columns) {
        super(doc, text, columns);
        init();
    }

    public JDcslIntegerField(int columns) {
        super(columns);
        init();
    }

    public JDcslIntegerField(String text, int columns) {
        super(text, columns);
        init();
    }

    public JDcslIntegerField(String text) {
        super(text);
        init();
    }

    private void init() {
        setConverter(DcslConverter.INTEGER);
        // Adding to the list keeps any validators already present, and this one runs alongside
        // them.
        getValidators().add(IntegerValidator.DEFAULT);
    }
}
