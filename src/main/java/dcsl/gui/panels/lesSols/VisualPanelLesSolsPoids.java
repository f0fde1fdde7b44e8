/*
 * Builds the weight-wall soil form with absolute positioning. Four float fields hold the ground
 * and water levels on each side, each with a metre label. A two-column table holds the backfill
 * segments. Everything is laid over a background picture. PanelLesSolsPoids reads and writes the
 * form only through the getters and clears it with raz before loading.
 */
package dcsl.gui.panels.lesSols;

import dcsl.commonui.component.JDcslFloatField;
import dcsl.commonui.validator.FloatValidator;
import dcsl.gui.panels.Messages;
import dcsl.gui.panels.VisualTableauFloat;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class VisualPanelLesSolsPoids extends JPanel
{

	/**
	 * These are the table headers: the horizontal projection and then the vertical projection. The
	 * panel reads column 0 as segment length and column 1 as height.
	 */
	private static final String[] NOMS_COLONNES = { Messages.getString("lesSols.projectionHorizontale.text"),
			Messages.getString("lesSols.projectionVerticale.text") };

	private static final String[] TOOLTIPS_COLONNES = { Messages.getString("lesSols.projectionHorizontale.tooltip"),
			Messages.getString("lesSols.projectionVerticale.tooltip") };


	private static final long serialVersionUID = -6998259193033405498L;

	public VisualPanelLesSolsPoids()
	{


		// With a null layout, each component is placed by setBounds at pixel positions chosen to
		// sit on the background picture.
		this.setLayout(null);
		this.setPreferredSize(new Dimension(790, 373));

		this.ctAval = new JDcslFloatField();
		this.ctAval.setToolTipText(Messages.getString("lesSols.ctAval.tooltip"));
		this.ctAval.setXmlPath(Messages.getString("lesSols.ctAval.tooltip"));
		this.ctAval.setBounds(201, 237, 48, 20);
		this.add(this.ctAval);

		this.ctAmont = new JDcslFloatField();
		this.ctAmont.setToolTipText(Messages.getString("lesSols.ctAmont.tooltip"));
		this.ctAmont.setXmlPath(Messages.getString("lesSols.ctAmont.tooltip"));
		this.ctAmont.setBounds(386, 163, 48, 20);
		this.add(this.ctAmont);

		this.ceAval = new JDcslFloatField();
		this.ceAval.setToolTipText(Messages.getString("lesSols.ceAval.tooltip"));
		this.ceAval.setXmlPath(Messages.getString("lesSols.ceAval.tooltip"));
		this.ceAval.setBounds(101, 276, 50, 20);
		this.add(this.ceAval);

		this.ceAmont = new JDcslFloatField();
		this.ceAmont.setToolTipText(Messages.getString("lesSols.ceAmont.tooltip"));
		this.ceAmont.setXmlPath(Messages.getString("lesSols.ceAmont.tooltip"));
		this.ceAmont.setBounds(664, 216, 48, 20);
		this.add(this.ceAmont);

		this.geometrieRemblai = new VisualTableauFloat(NOMS_COLONNES, TOOLTIPS_COLONNES);
		this.geometrieRemblai.setBounds(49, 24, 227, 146);
		this.add(this.geometrieRemblai);

		this.label = new JLabel("(m)");
		this.label.setBounds(161, 279, 35, 14);
		this.add(this.label);

		this.label_1 = new JLabel("(m)");
		this.label_1.setBounds(249, 240, 27, 14);
		this.add(this.label_1);

		this.label_2 = new JLabel("(m)");
		this.label_2.setBounds(434, 166, 27, 14);
		this.add(this.label_2);

		this.label_3 = new JLabel("(m)");
		this.label_3.setBounds(714, 219, 27, 14);
		this.add(this.label_3);

		final JLabel lblImage = new JLabel("");
		lblImage.setHorizontalAlignment(SwingConstants.CENTER);
		lblImage.setIcon(new ImageIcon(VisualPanelLesSolsPoids.class.getResource("/dcsl/gui/resources/panels/Bandeau_Sols_Poids.png")));
		lblImage.setBounds(0, 0, 790, 373);
		// The picture is added last, which gives it the lowest Swing z-order, so the fields and
		// table paint on top of it instead of being hidden.
		this.add(lblImage);

		// Validators are set after the fields exist, because ajouterValidators reaches into each
		// field's list.
		this.ajouterValidators();
	}

	private void ajouterValidators()
	{
		// set(0, …) replaces whatever validator is first in ctAval's list with POSITIVE, rather
		// than adding one. The list must therefore already hold at least one entry.
		this.ctAval.getValidators().set(0, FloatValidator.POSITIVE);
		// OPTIONAL goes on the two water-level fields only, which fits the panels treating null
		// water values as acceptable.
		this.ceAval.getValidators().add( FloatValidator.OPTIONAL );
		this.ceAmont.getValidators().add( FloatValidator.OPTIONAL );
	}

	/**
	 * Clears all four fields to null and empties the segment table through its own raz.
	 * readSettings calls this before filling the form again.
	 */
	public void raz()
	{
		this.ctAval.setValue(null);
		this.ctAmont.setValue(null);
		this.ceAval.setValue(null);
		this.ceAmont.setValue(null);

		this.geometrieRemblai.raz();
	}

	public JDcslFloatField getCtAval()
	{
	    return this.ctAval;
	}

	public JDcslFloatField getCtAmont()
	{
	    return this.ctAmont;
	}

	public JDcslFloatField getCeAval()
	{
	    return this.ceAval;
	}

	public JDcslFloatField getCeAmont()
	{
	    return this.ceAmont;
	}

	public VisualTableauFloat getGeometrieRemblai() {
		return this.geometrieRemblai;
	}

	private JDcslFloatField ctAval;
	private JDcslFloatField ctAmont;
	private JDcslFloatField ceAval;
	private JDcslFloatField ceAmont;
	private VisualTableauFloat geometrieRemblai;
	private JLabel label;
	private JLabel label_1;
	private JLabel label_2;
	private JLabel label_3;
}
