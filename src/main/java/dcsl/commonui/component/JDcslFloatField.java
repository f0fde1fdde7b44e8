/*
 * Text field for float values. Every constructor ends with init, which sets the float converter
 * and appends the default float validator, so getValue and validation work on floats.
 */
package dcsl.commonui.component;

import dcsl.commonui.converter.DcslConverter;
import dcsl.commonui.validator.FloatValidator;

import javax.swing.text.Document;

public class JDcslFloatField extends JDcslTextField {

    private static final long serialVersionUID = 5480164324177796356L;

    public JDcslFloatField() {
        init();
    }

    public JDcslFloatField(Document doc, String text, int columns) {
        super(doc, text, columns);
        init();
    }

    public JDcslFloatField(int columns) {
        super(columns);
        init();
    }

    public JDcslFloatField(String text, int columns) {
        super(text, columns);
        init();
    }

    public JDcslFloatField(String text) {
        super(text);
        init();
    }

    private void init() {
        setConverter(DcslConverter.FLOAT);
        // Adding to the list keeps any validators already present, and this one runs alongside
        // them.
        getValidators().add(FloatValidator.DEFAULT);
    }

}
