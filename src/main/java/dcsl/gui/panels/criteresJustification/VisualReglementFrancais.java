/*
 * Builds a fixed-layout Swing panel of nine labelled float input fields in three columns, plus a
 * button that loads preset values into them. The constructor creates and positions every label and
 * field by absolute bounds. raz writes the presets, and the getters return the field objects
 * themselves, so other code reads and sets the values through them. raz and the getters assume the
 * constructor has already created every field.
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

public class VisualReglementFrancais extends JPanel {


	/**
	 * Fixed serialization id, since Swing components are Serializable.
	 */
	private static final long serialVersionUID = -5485146457689381054L;
	/**
	 * Every field is assigned only in the constructor, so each getter returns the same instance
	 * shown on screen for the panel's whole life.
	 */
	private JDcslFloatField gammaQvElsCara;
	private JDcslFloatField gammaQhElsCara;
	private JDcslFloatField gammaQvEluFond;
	private JDcslFloatField gammaQhEluFond;
	private JDcslFloatField gammag1EluFond;
	private JDcslFloatField gammag2EluFond;
	private JDcslFloatField RhoSpElsQperm;
	private JDcslFloatField RhoScElsCara;
	private JDcslFloatField rhoUEluFond;

	public VisualReglementFrancais() {
		// No layout manager: each component appears only at the rectangle passed to setBounds, and
		// one added without bounds would have zero size.
		setLayout(null);
		
		// The preferred size is set by hand because a null layout computes none. The width of 690
		// is 634 + 46 for the rightmost fields, plus a 10 px margin. The height of 121 covers the
		// button ending at 89 + 23 = 112, plus 9 px.
		setPreferredSize(new Dimension(690, 121));

		JLabel lblGammaQvElsCara = new JLabel(Messages.getString("critereJustification.GammaQvElsCara.text")); //$NON-NLS-1$
		// First-column labels sit at x 10, 170 px wide, in rows 25 px apart (11, 36, 61, 86) that
		// match the fields at x 190.
		lblGammaQvElsCara.setBounds(10, 11, 170, 14);
		add(lblGammaQvElsCara);

		JLabel lblGammaqHElsCara = new JLabel(Messages.getString("critereJustification.GammaqHElsCara.text")); //$NON-NLS-1$
		lblGammaqHElsCara.setBounds(10, 36, 170, 14);
		add(lblGammaqHElsCara);

		JLabel lblGammaqVEluFond = new JLabel(Messages.getString("critereJustification.GammaqVEluFond.text")); //$NON-NLS-1$
		lblGammaqVEluFond.setBounds(10, 61, 170, 14);
		add(lblGammaqVEluFond);

		JLabel lblGammaqHEluFond = new JLabel(Messages.getString("critereJustification.GammaqHEluFond.text")); //$NON-NLS-1$
		lblGammaqHEluFond.setBounds(10, 86, 170, 14);
		add(lblGammaqHEluFond);

		JLabel lblGammaG1EluFond = new JLabel(Messages.getString("critereJustification.GammaG1EluFond.text")); //$NON-NLS-1$
		// The second column has only two rows, with labels at x 246 beside fields at x 389.
		lblGammaG1EluFond.setBounds(246, 11, 133, 14);
		add(lblGammaG1EluFond);

		JLabel lblGammaG2EluFond = new JLabel(Messages.getString("critereJustification.GammaG2EluFond.text")); //$NON-NLS-1$
		lblGammaG2EluFond.setBounds(246, 36, 133, 14);
		add(lblGammaG2EluFond);

		JLabel lblRhoSpElsQperm = new JLabel(Messages.getString("critereJustification.RhoSpElsQperm.text")); //$NON-NLS-1$
		// Third-column labels at x 469 are 155 px wide, ending at 624, just before the fields at x
		// 634.
		lblRhoSpElsQperm.setBounds(469, 11, 155, 14);
		add(lblRhoSpElsQperm);

		JLabel lblRhoScElsCara = new JLabel(Messages.getString("critereJustification.RhoScElsCara.text")); //$NON-NLS-1$
		lblRhoScElsCara.setBounds(469, 36, 155, 14);
		add(lblRhoScElsCara);

		JLabel lblRhoUEluFond = new JLabel(Messages.getString("critereJustification.RhoUEluFond.text")); //$NON-NLS-1$
		lblRhoUEluFond.setBounds(469, 61, 155, 14);
		add(lblRhoUEluFond);

		gammaQvElsCara = new JDcslFloatField();
		gammaQvElsCara.setToolTipText(Messages.getString("critereJustification.gammaQvElsCara.tooltips")); //$NON-NLS-1$
		// Tooltip and XML path come from the same tooltips key, so editing that message entry
		// affects both the hint shown and the path given to the field.
		gammaQvElsCara.setXmlPath(Messages.getString("critereJustification.gammaQvElsCara.tooltips")); //$NON-NLS-1$
		// Input fields are 46 x 20 px; those in the first column start at x 190, 10 px past the
		// end of the 170 px labels.
		gammaQvElsCara.setBounds(190, 11, 46, 20);
		add(gammaQvElsCara);

		gammaQhElsCara = new JDcslFloatField();
		gammaQhElsCara.setToolTipText(Messages.getString("critereJustification.gammaQhElsCara.tooltips")); //$NON-NLS-1$
		gammaQhElsCara.setXmlPath(Messages.getString("critereJustification.gammaQhElsCara.tooltips")); //$NON-NLS-1$
		gammaQhElsCara.setBounds(190, 36, 46, 20);
		add(gammaQhElsCara);

		gammaQvEluFond = new JDcslFloatField();
		gammaQvEluFond.setToolTipText(Messages.getString("critereJustification.gammaQvEluFond.tooltips")); //$NON-NLS-1$
		gammaQvEluFond.setXmlPath(Messages.getString("critereJustification.gammaQvEluFond.tooltips")); //$NON-NLS-1$
		gammaQvEluFond.setBounds(190, 61, 46, 20);
		add(gammaQvEluFond);

		gammaQhEluFond = new JDcslFloatField();
		gammaQhEluFond.setToolTipText(Messages.getString("critereJustification.gammaQhEluFond.tooltips")); //$NON-NLS-1$
		gammaQhEluFond.setXmlPath(Messages.getString("critereJustification.gammaQhEluFond.tooltips")); //$NON-NLS-1$
		gammaQhEluFond.setBounds(190, 86, 46, 20);
		add(gammaQhEluFond);

		gammag1EluFond = new JDcslFloatField();
		gammag1EluFond.setToolTipText(Messages.getString("critereJustification.gammag1EluFond.tooltips")); //$NON-NLS-1$
		gammag1EluFond.setXmlPath(Messages.getString("critereJustification.gammag1EluFond.tooltips"));	 //$NON-NLS-1$
		gammag1EluFond.setBounds(389, 11, 46, 20);
		add(gammag1EluFond);

		gammag2EluFond = new JDcslFloatField();
		gammag2EluFond.setToolTipText(Messages.getString("critereJustification.gammag2EluFond.tooltips")); //$NON-NLS-1$
		gammag2EluFond.setXmlPath(Messages.getString("critereJustification.gammag2EluFond.tooltips")); //$NON-NLS-1$
		gammag2EluFond.setBounds(389, 36, 46, 20);
		add(gammag2EluFond);

		RhoSpElsQperm = new JDcslFloatField();
		RhoSpElsQperm.setToolTipText(Messages.getString("critereJustification.RhoSpElsQperm.tooltips")); //$NON-NLS-1$
		RhoSpElsQperm.setXmlPath(Messages.getString("critereJustification.RhoSpElsQperm.tooltips")); //$NON-NLS-1$
		// The third-column fields sit at y 8, 33 and 58, three pixels above their labels at 11, 36
		// and 61.
		RhoSpElsQperm.setBounds(634, 8, 46, 20);
		add(RhoSpElsQperm);

		RhoScElsCara = new JDcslFloatField();
		RhoScElsCara.setToolTipText(Messages.getString("critereJustification.RhoScElsCara.tooltips")); //$NON-NLS-1$
		RhoScElsCara.setXmlPath(Messages.getString("critereJustification.RhoScElsCara.tooltips")); //$NON-NLS-1$
		RhoScElsCara.setBounds(634, 33, 46, 20);
		add(RhoScElsCara);

		rhoUEluFond = new JDcslFloatField();
		rhoUEluFond.setToolTipText(Messages.getString("critereJustification.rhoUEluFond.tooltips")); //$NON-NLS-1$
		rhoUEluFond.setXmlPath(Messages.getString("critereJustification.rhoUEluFond.tooltips")); //$NON-NLS-1$
		rhoUEluFond.setBounds(634, 58, 46, 20);
		add(rhoUEluFond);
		
		// The caption is a literal here instead of coming from Messages, so changing the message
		// files does not change it.
		JButton btnValeursParDfaut = new JButton("Valeurs par d\u00E9faut");
		// x 492 plus width 188 gives a right edge of 680, aligned with the right edge of the
		// third-column fields (634 + 46).
		btnValeursParDfaut.setBounds(492, 89, 188, 23);
		btnValeursParDfaut.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) {
				// Pressing the button discards whatever the user typed in all nine fields and
				// writes the preset values; the listener runs on the Swing event thread.
				raz();				
			}
			
		} );
		
		add(btnValeursParDfaut);

	}

	/**
	 * Methode permettant de remettre les valeurs du règlement français par défaut
	 */
	public void raz()
	{
		// Each of the nine fields is overwritten, with no check on its current content. The
		// constructor does not call raz, so these values appear only once the button is pressed or
		// a caller invokes raz.
		gammaQvElsCara.setValue(3.0f);
		gammaQhElsCara.setValue(2.0f);
		gammaQvEluFond.setValue(2.0f);
		gammaQhEluFond.setValue(1.5f);
		gammag1EluFond.setValue(1.2f);
		gammag2EluFond.setValue(1.5f);
		RhoSpElsQperm.setValue(0.75f);
		RhoScElsCara.setValue(0.75f);
		rhoUEluFond.setValue(0.1f);
	}
	
	/**
	 * @return Renvoie le champ gammaQvElsCara contenant les infos du panel
	 */
	public JDcslFloatField getGammaQvElsCara() {
		// Returns the component itself, not its value, so a caller reads or sets the number
		// through the field, and any change shows at once in the panel.
		return gammaQvElsCara;
	}

	/**
	 * @return Renvoie le champ gammaQhElsCara contenant les infos du panel
	 */
	public JDcslFloatField getGammaQhElsCara() {
		return gammaQhElsCara;
	}

	/**
	 * @return Renvoie le champ gammaQvEluFond contenant les infos du panel
	 */
	public JDcslFloatField getGammaQvEluFond() {
		return gammaQvEluFond;
	}

	/**
	 * @return Renvoie le champ gammaQhEluFond contenant les infos du panel
	 */
	public JDcslFloatField getGammaQhEluFond() {
		return gammaQhEluFond;
	}

	/**
	 * @return Renvoie le champ gammag1EluFond contenant les infos du panel
	 */
	public JDcslFloatField getGammag1EluFond() {
		return gammag1EluFond;
	}

	/**
	 * @return Renvoie le champ gammag2EluFond contenant les infos du panel
	 */
	public JDcslFloatField getGammag2EluFond() {
		return gammag2EluFond;
	}

	/**
	 * @return Renvoie le champ RhoSpElsQperm contenant les infos du panel
	 */
	public JDcslFloatField getRhoSpElsQperm() {
		return RhoSpElsQperm;
	}

	/**
	 * @return Renvoie le champ RhoScElsCara contenant les infos du panel
	 */
	public JDcslFloatField getRhoScElsCara() {
		return RhoScElsCara;
	}

	/**
	 * @return Renvoie le champ rhoUEluFond contenant les infos du panel
	 */
	public JDcslFloatField getRhoUEluFond() {
		// As with every getter here, the returned field is the one the panel displays, so values
		// loaded into it after raz replace the presets.
		return rhoUEluFond;
	}
}
