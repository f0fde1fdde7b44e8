/*
 * A Swing text field that exposes its text as a typed value through a swappable converter. The
 * inner Helper turns text into a value by parsing it with the current converter, and turns a value
 * into text by printing it. Tooltip text and validation go through the shared component helper,
 * and validation applies only while the field is enabled.
 */
package dcsl.commonui.component;

import dcsl.commonui.DcslComponent;
import dcsl.commonui.DcslComponentHelper;
import dcsl.commonui.converter.DcslConverter;
import dcsl.commonui.validator.DcslValidator;
import dcsl.commonui.validator.ValidationError;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.text.Document;

/**
 * Text field prenant en charge la fonction Convertisseur/validateur.
 */
public class JDcslTextField extends JTextField implements DcslComponent {
	private static final long serialVersionUID = -1537448111313290783L;

	private String m_NomImageCorrespondante;
	private DcslConverter m_Converter;

	/**
	 * The Helper is built during field initialization, before any constructor body runs init, and
	 * it reads this field's converter on every call.
	 */
	private final DcslComponentHelper m_ComponentHelper = new Helper(this);

	// === constructeur et initialisation

	public JDcslTextField() {
		super();
		init();
	}

	public JDcslTextField(final Document doc, final String text, final int columns) {
		super(doc, text, columns);
		init();
	}

	public JDcslTextField(final int columns) {
		super(columns);
		init();
	}

	public JDcslTextField(final String text) {
		super(text);
		init();
	}

	public JDcslTextField(final String text, final int columns) {
		super(text, columns);
		init();
	}

	/**
	 * Methode d'initialisation. Ne s'occupe que des initialisation non géré par la factory de Swing.
	 */
	private void init() {
		// With the STRING converter, getValue returns the raw text until another converter is set.
		// Every constructor calls init after super.
		setConverter(DcslConverter.STRING);
		// Registering up front lets Swing query getToolTipText on hover even before any tooltip
		// text has been set.
		ToolTipManager.sharedInstance().registerComponent(this);
	}

	public DcslConverter getConverter() {
		return m_Converter;
	}

	@Override
	public String getToolTipText() {
		return m_ComponentHelper.getToolTipText();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getToolTipText(final MouseEvent event) {
		// The mouse position is ignored, so the same text shows everywhere over the field.
		return getToolTipText();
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

	public void setConverter(final DcslConverter pConverter) {
		m_Converter = pConverter;
	}

	@Override
	public void setToolTipText(final String pText) {
		// The text is stored in the helper as well as in Swing, and getToolTipText reads it back
		// from the helper.
		m_ComponentHelper.setToolTipText(pText);
		super.setToolTipText(pText);
	}

	@Override
	public void setValue(final Object value) {
		m_ComponentHelper.setValue(value);
	}

	@Override
	public void setXmlPath(final String value) {
		m_ComponentHelper.setXmlPath(value);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<ValidationError> validateValue(final boolean optional) {
		List<ValidationError> errors;
		// Le composant ne peut echoué la validation que s'il est disponible!
		if (isEnabled()) {
			errors = m_ComponentHelper.validateValue(optional);
		}
		else {
			errors = new ArrayList<>();
		}
		return errors;
	}

	// === classes imbriquees

	/**
	 * ComponentHelper spécifique pour ce composant.
	 */
	private static final class Helper extends DcslComponentHelper {
		private final JDcslTextField m_Component;

		public Helper(final JDcslTextField pComponent) {
			m_Component = pComponent;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Object getValue() {
			final String text = m_Component.getText();
			// A parse failure propagates as InvalidValueException. With INTEGER, " 12" gives 12
			// and blank text gives null.
			return m_Component.getConverter().parse(text);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setValue(final Object pObject) {
			// The converter is raw-typed, so passing a value of the wrong type, such as an Integer
			// to FLOAT, fails at the cast with ClassCastException.
			final Object result = m_Component.getConverter().print(pObject);
			// A null print result clears the field instead of showing "null".
			m_Component.setText((null != result) ? String.valueOf(result) : "");
		}
	}

	/**
	 * The image name is only stored and returned, and nothing in this class reads it.
	 */
	public String getNomImageCorrespondante() {
         return m_NomImageCorrespondante;
    }

    public void setNomImageCorrespondante(String pNomImageCorrespondante) {
         m_NomImageCorrespondante = pNomImageCorrespondante;
    }
}
