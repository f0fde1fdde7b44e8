/*
 * Builds a fixed-layout Swing panel of ten labelled float input fields in three columns, plus a
 * button that fills them with preset values. The constructor creates every label and field and
 * places each one by absolute bounds. raz writes the preset numbers into the fields, and the
 * getters hand the same field objects to callers, who read or load values through them. The fields
 * exist only after construction, so raz and the getters rely on the constructor having run first.
 */
package dcsl.gui.panels.criteresJustification;

import dcsl.commonui.component.JDcslFloatField;
import dcsl.gui.panels.Messages;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VisualReglementEurocode extends JPanel {

	/**
	 * Fixed serialization id for this JPanel subclass, since Swing components are Serializable.
	 */
	private static final long serialVersionUID = -5485146457689381054L;
	/**
	 * Each field is assigned once, in the constructor, and never replaced, so every getter returns
	 * the same instance the panel displays.
	 */
	private JDcslFloatField gammaRvdElsCara;
	private JDcslFloatField gammaRvkElsCara;
	private JDcslFloatField gammaRvdEluFond;
	private JDcslFloatField gammaRvdEluAcc;
	private JDcslFloatField gammaRvkEluFond;
	private JDcslFloatField gammaRhEluFond;
	private JDcslFloatField gammaRhEluAcci;
	private JDcslFloatField gammaRdEluFond;
	private JDcslFloatField gammaExcElsCara;
	private JDcslFloatField gammaExcEluFond;

	public VisualReglementEurocode() {
		// With no layout manager, each child keeps exactly the rectangle given by its setBounds
		// call. A component added without bounds would have zero size and not appear.
		setLayout(null);
		
		// A null layout computes no preferred size, so it is set by hand. The width of 667 is the
		// last field column at x 611, plus its 46 px width, plus a 10 px margin. The height of 140
		// covers the button ending at 107 + 23 = 130, plus the same margin.
		setPreferredSize(new Dimension(667, 140));

		JLabel lblGammaRvdElsCara = new JLabel(Messages
				.getString("critereJustification.GammaRvdElsCara.text")); //$NON-NLS-1$
		// First-column labels sit at x 10 with a 25 px row pitch (11, 36, 61, 86, 111), matching
		// the rows of the fields placed at x 177 further down.
		lblGammaRvdElsCara.setBounds(10, 11, 177, 14);
		add(lblGammaRvdElsCara);

		JLabel lblGammaRvkElsCara = new JLabel(Messages
				.getString("critereJustification.GammaRvkElsCara.text")); //$NON-NLS-1$
		lblGammaRvkElsCara.setBounds(10, 36, 177, 14);
		add(lblGammaRvkElsCara);

		JLabel lblGammaRvdEluFond = new JLabel(Messages
				.getString("critereJustification.GammaRvdEluFond.text")); //$NON-NLS-1$
		lblGammaRvdEluFond.setBounds(10, 61, 177, 14);
		add(lblGammaRvdEluFond);

		JLabel lblGammaRvdEluAcc = new JLabel(Messages
				.getString("critereJustification.GammaRvdEluAcc.text")); //$NON-NLS-1$
		lblGammaRvdEluAcc.setBounds(10, 86, 177, 14);
		add(lblGammaRvdEluAcc);

		JLabel lblGammaRvkEluFond = new JLabel(Messages
				.getString("critereJustification.GammaRvkEluFond.text")); //$NON-NLS-1$
		lblGammaRvkEluFond.setBounds(10, 111, 177, 14);
		add(lblGammaRvkEluFond);

		JLabel lblGammaRhEluFond = new JLabel(Messages
				.getString("critereJustification.GammaRhEluFon.text")); //$NON-NLS-1$
		// The second column starts at x 233 with rows at 8 and 33. Its labels are 142 px wide,
		// ending at 375, before the fields at x 385.
		lblGammaRhEluFond.setBounds(233, 8, 142, 14);
		add(lblGammaRhEluFond);

		JLabel lblGammaRdEluFond = new JLabel(Messages
				.getString("critereJustification.GammaRdEluFon.text")); //$NON-NLS-1$
		lblGammaRdEluFond.setBounds(233, 33, 142, 14);
		add(lblGammaRdEluFond);

		JLabel lblGammaExcElsCara = new JLabel(Messages
				.getString("critereJustification.GammaExcElsCar.text")); //$NON-NLS-1$
		// Third-column labels at x 451, 150 px wide, pair with the fields at x 611.
		lblGammaExcElsCara.setBounds(451, 11, 150, 14);
		add(lblGammaExcElsCara);

		JLabel lblGammaExcEluFond = new JLabel(Messages
				.getString("critereJustification.GammaExcEluFond.text")); //$NON-NLS-1$
		lblGammaExcEluFond.setBounds(451, 36, 150, 14);
		add(lblGammaExcEluFond);

		gammaRvdElsCara = new JDcslFloatField();
		gammaRvdElsCara.setToolTipText(Messages
				.getString("critereJustification.gammaRvdElsCara.tooltips")); //$NON-NLS-1$
		// Tooltip and XML path are both read from the same tooltips key, so changing that message
		// entry changes both the hint shown to the user and the path given to the field.
		gammaRvdElsCara.setXmlPath(Messages.getString("critereJustification.gammaRvdElsCara.tooltips")); //$NON-NLS-1$
		// Every input field is 46 x 20 px; at y 11 this one lines up with the label of the same
		// row.
		gammaRvdElsCara.setBounds(177, 11, 46, 20);
		add(gammaRvdElsCara);

		gammaRvkElsCara = new JDcslFloatField();
		gammaRvkElsCara.setToolTipText(Messages
				.getString("critereJustification.gammaRvkElsCara.tooltips")); //$NON-NLS-1$
		gammaRvkElsCara.setXmlPath(Messages.getString("critereJustification.gammaRvkElsCara.tooltips")); //$NON-NLS-1$
		gammaRvkElsCara.setBounds(177, 36, 46, 20);
		add(gammaRvkElsCara);

		gammaRvdEluFond = new JDcslFloatField();
		gammaRvdEluFond.setToolTipText(Messages
				.getString("critereJustification.gammaRvdEluFond.tooltips")); //$NON-NLS-1$
		gammaRvdEluFond.setXmlPath(Messages.getString("critereJustification.gammaRvdEluFond.tooltips")); //$NON-NLS-1$
		gammaRvdEluFond.setBounds(177, 58, 46, 20);
		add(gammaRvdEluFond);

		gammaRvdEluAcc = new JDcslFloatField();
		gammaRvdEluAcc.setToolTipText(Messages
				.getString("critereJustification.gammaRvdEluAcc.tooltips")); //$NON-NLS-1$
		gammaRvdEluAcc.setXmlPath(Messages.getString("critereJustification.gammaRvdEluAcc.tooltips")); //$NON-NLS-1$
		gammaRvdEluAcc.setBounds(177, 86, 46, 20);
		add(gammaRvdEluAcc);

		gammaRvkEluFond = new JDcslFloatField();
		gammaRvkEluFond.setToolTipText(Messages
				.getString("critereJustification.gammaRvkEluFond.tooltips")); //$NON-NLS-1$
		gammaRvkEluFond.setXmlPath(Messages.getString("critereJustification.gammaRvkEluFond.tooltips")); //$NON-NLS-1$
		gammaRvkEluFond.setBounds(177, 108, 46, 20);
		add(gammaRvkEluFond);

		gammaRhEluFond = new JDcslFloatField();
		gammaRhEluFond.setToolTipText(Messages
				.getString("critereJustification.gammaRhEluFond.tooltips")); //$NON-NLS-1$
		gammaRhEluFond.setXmlPath(Messages.getString("critereJustification.gammaRhEluFond.tooltips")); //$NON-NLS-1$
		gammaRhEluFond.setBounds(385, 8, 46, 20);
		add(gammaRhEluFond);

		gammaRdEluFond = new JDcslFloatField();
		gammaRdEluFond.setToolTipText(Messages
				.getString("critereJustification.gammaRdEluFond.tooltips")); //$NON-NLS-1$
		gammaRdEluFond.setXmlPath(Messages.getString("critereJustification.gammaRdEluFond.tooltips")); //$NON-NLS-1$
		gammaRdEluFond.setBounds(385, 33, 46, 20);
		add(gammaRdEluFond);

		gammaExcElsCara = new JDcslFloatField();
		gammaExcElsCara.setToolTipText(Messages
				.getString("critereJustification.gammaExcElsCara.tooltips")); //$NON-NLS-1$
		gammaExcElsCara.setXmlPath(Messages.getString("critereJustification.gammaExcElsCara.tooltips")); //$NON-NLS-1$
		gammaExcElsCara.setBounds(611, 8, 46, 20);
		add(gammaExcElsCara);

		gammaExcEluFond = new JDcslFloatField();
		gammaExcEluFond.setToolTipText(Messages
				.getString("critereJustification.gammaExcEluFond.tooltips")); //$NON-NLS-1$
		gammaExcEluFond.setXmlPath(Messages.getString("critereJustification.gammaExcEluFond.tooltips")); //$NON-NLS-1$
		gammaExcEluFond.setBounds(611, 36, 46, 20);
		add(gammaExcEluFond);

		JButton btnValeursParDfaut = new JButton(
				Messages.getString("VisualReglementEurocode.btnValeursParDfaut.text")); //$NON-NLS-1$
		// The listener only calls raz, so pressing the button overwrites whatever the user typed
		// in all ten fields with the preset values. Like any button action listener, it runs on
		// the Swing event thread.
		btnValeursParDfaut.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				raz();
			}

		});
		// Placed at x 469 with width 188, so its right edge at 657 aligns with the right edge of
		// the third-column fields (611 + 46).
		btnValeursParDfaut.setBounds(469, 107, 188, 23);
		add(btnValeursParDfaut);
		
		// This label is added after the button but takes the third row of the second column at y
		// 58, below the rows at 8 and 33. Its text key starts with an upper-case "Gamma", unlike
		// the lower-case tooltip keys of most other fields.
		JLabel label = new JLabel(Messages.getString("critereJustification.GammaRhEluAcci.text")); //$NON-NLS-1$
		label.setBounds(233, 58, 142, 14);
		add(label);
		
		gammaRhEluAcci = new JDcslFloatField();
		gammaRhEluAcci.setXmlPath(Messages.getString("critereJustification.GammaRhEluAcci.tooltips")); //$NON-NLS-1$
		gammaRhEluAcci.setToolTipText(Messages.getString("critereJustification.GammaRhEluAcci.tooltips")); //$NON-NLS-1$
		gammaRhEluAcci.setBounds(385, 58, 46, 20);
		add(gammaRhEluAcci);

	}
	
	/**
	 * Methode permettant de remettre à zéro les valeurs de valeurs Eurocode par défaut
	 */
	public void raz()
	{
		// Values are written one field at a time, with no check on what the fields currently hold.
		// The constructor never calls raz, so these numbers appear only after the button is
		// pressed or a caller invokes raz. raz needs all ten fields non-null, which holds once the
		// constructor finishes.
		gammaRvdElsCara.setValue(2.3f);
		gammaRvkElsCara.setValue(1.0f);
		gammaRvdEluFond.setValue(1.4f);
		gammaRvdEluAcc.setValue(1.2f);
		gammaRvkEluFond.setValue( 1.0f);
		gammaRhEluFond.setValue(1.1f);
		gammaRdEluFond.setValue(0.9f);
		gammaExcElsCara.setValue(2.0f);
		gammaExcEluFond.setValue( 15.00f);
		// gammaRhEluAcci is reset too, even though it was the last field created in the
		// constructor, so all ten fields receive a preset.
		gammaRhEluAcci.setValue(1.0f);
	}

	/**
	 * @return Renvoie le champ gammaRvdElsCara contenant les infos du panel
	 */
	public JDcslFloatField getGammaRvdElsCara() {
		// Returns the live field rather than its value. Callers read the current entry with the
		// field's own accessors, and any value they set shows immediately in the panel.
		return gammaRvdElsCara;
	}

	/**
	 * @return Renvoie le champ gammaRvkElsCara contenant les infos du panel
	 */
	public JDcslFloatField getGammaRvkElsCara() {
		return gammaRvkElsCara;
	}

	/**
	 * @return Renvoie le champ gammaRvdEluFond contenant les infos du panel
	 */
	public JDcslFloatField getGammaRvdEluFond() {
		return gammaRvdEluFond;
	}

	/**
	 * @return Renvoie le champ gammaRvdEluAcc contenant les infos du panel
	 */
	public JDcslFloatField getGammaRvdEluAcc() {
		return gammaRvdEluAcc;
	}

	/**
	 * @return Renvoie le champ gammaRvkEluFond contenant les infos du panel
	 */
	public JDcslFloatField getGammaRvkEluFond() {
		return gammaRvkEluFond;
	}

	/**
	 * @return Renvoie le champ gammaRhEluFond contenant les infos du panel
	 */
	public JDcslFloatField getGammaRhEluFond() {
		return gammaRhEluFond;
	}

	/**
	 * @return Renvoie le champ gammaRdEluFond contenant les infos du panel
	 */
	public JDcslFloatField getGammaRdEluFond() {
		return gammaRdEluFond;
	}

	/**
	 * @return Renvoie le champ gammaExcElsCara contenant les infos du panel
	 */
	public JDcslFloatField getGammaExcElsCara() {
		return gammaExcElsCara;
	}

	/**
	 * @return Renvoie le champ gammaExcEluFond contenant les infos du panel
	 */
	public JDcslFloatField getGammaExcEluFond() {
		return gammaExcEluFond;
	}
	
	/**
	 * @return Renvoie le champ gammaRhEluAcci contenant les infos du panel
	 */
	public JDcslFloatField getGammaRhEluAcci() {
		// Like every getter here, this returns the component itself, so values loaded through it
		// after raz replace the presets on screen.
		return gammaRhEluAcci;
	}
}
