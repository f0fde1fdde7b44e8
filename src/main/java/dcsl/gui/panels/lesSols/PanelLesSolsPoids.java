/*
 * Binds the soil data of an Affaire to the weight-wall soil form. readSettings first clears the
 * form. It then fills the downstream and upstream ground levels, the two water levels and one
 * table row per backfill segment. storeSettings goes the other way: it builds new Cote and
 * GeometrieRemblaiAmont objects from the form and puts them into data.getSOLS() in place of the
 * old ones. isValid runs the base validation, then adds cross-field checks and throws a
 * ValidationException that carries a localized message.
 */
package dcsl.gui.panels.lesSols;

import dcsl.data.model.Affaire;
import dcsl.data.model.Cote;
import dcsl.data.model.GeometrieRemblaiAmont;
import dcsl.data.model.SegmentRemblai;
import dcsl.gui.editor.DcslPanel;
import dcsl.gui.editor.EditorDescriptor;
import dcsl.gui.panels.Messages;

import javax.swing.table.DefaultTableModel;

public class PanelLesSolsPoids extends DcslPanel
{
	@Override
	public VisualPanelLesSolsPoids getComponent()
	{
		// createComponent below builds a VisualPanelLesSolsPoids, which is the type this cast
		// expects.
		return (VisualPanelLesSolsPoids) super.getComponent();
	}

	@Override
	protected VisualPanelLesSolsPoids createComponent()
	{
		return new VisualPanelLesSolsPoids();
	}

	@Override
	public void readSettings(final Affaire data)
	{
		// The form must be cleared first, because readSettingsremblai only appends rows; without
		// this step, reloading would stack the new segments under the old ones.
		this.getComponent().raz();
		this.readSettingsCoteTerres(data.getSOLS().getCOTETERRE());
		this.readSettingsCoteEau(data.getSOLS().getCOTEEAU());
		this.readSettingsremblai(data.getSOLS().getGEOMETRIEREMBLAIAMONT());

	}

	@Override
	public void storeSettings(final Affaire data)
	{
		this.storeSettingsCoteTerre(data);
		this.storeSettingsCoteeau(data);
		this.storeSettingsRemblai(data);
	}

	@Override
	public String getHelp()
	{
		return "Mur_Aide.htm";
	}

	@Override
	public boolean isValid() throws EditorDescriptor.ValidationException
	{
		// If the base checks reject the form, the soil-specific checks are skipped and false is
		// returned.
		final boolean isValide = super.isValid();

		if (!isValide)
		{
			return false;
		}
		final VisualPanelLesSolsPoids pan = this.getComponent();
		final float niveauSolAm = ((Float) pan.getCtAmont().getValue()).floatValue();
		final float niveauSolAv = ((Float) pan.getCtAval().getValue()).floatValue();
		// The upstream ground level may not lie below the downstream one. For example, amont 2.0
		// with aval 3.0 throws, while equal levels pass.
		if (niveauSolAm < niveauSolAv)
		{
			throw new EditorDescriptor.ValidationException(Messages.getString("lesSols.niveauNappeAmSousNiveauNappeAv.erreur"));
		}

		// Water levels are optional and are checked only when entered. A water level above its
		// ground level is rejected, so ceAmont 2.5 against ctAmont 2.0 throws.
		if ((pan.getCeAmont().getValue() != null) && (pan.getCtAmont().getValue() != null))
		{
			final float nappeAm = ((Float) pan.getCeAmont().getValue()).floatValue();
			if (nappeAm > niveauSolAm)
			{
				throw new EditorDescriptor.ValidationException(Messages.getString("lesSols.niveauNappeAm.erreur"));
			}
		}

		if ((pan.getCeAval().getValue() != null) && (pan.getCtAval().getValue() != null))
		{
			final float nappeAv = ((Float) pan.getCeAval().getValue()).floatValue();
			if (nappeAv > niveauSolAv)
			{
				throw new EditorDescriptor.ValidationException(Messages.getString("lesSols.niveauNappeAv.erreur"));
			}
		}

		// The backfill table must hold at least one segment.
		if (pan.getGeometrieRemblai().getTableModel().getRowCount() == 0)
		{
			throw new EditorDescriptor.ValidationException(Messages.getString("lesSols.absenceSegmentRemblai.erreur"));
		}

		return true;
	}

	private void readSettingsCoteTerres(final Cote coteTerre)
	{
		final VisualPanelLesSolsPoids panneau = this.getComponent();

		panneau.getCtAval().setValue(coteTerre.getAVAL());
		panneau.getCtAmont().setValue(coteTerre.getAMONT());

	}

	private void readSettingsCoteEau(final Cote coteEau)
	{
		final VisualPanelLesSolsPoids panneau = this.getComponent();

		panneau.getCeAval().setValue(coteEau.getAVAL());
		panneau.getCeAmont().setValue(coteEau.getAMONT());

	}

	private void readSettingsremblai(final GeometrieRemblaiAmont remblaiAmont)
	{
		final VisualPanelLesSolsPoids panneau = this.getComponent();
		final DefaultTableModel tableau = panneau.getGeometrieRemblai().getTableModel();
		// A null geometry leaves the table empty after raz, and isValid will then refuse the form.
		if (remblaiAmont == null)
		{
			return;
		}
		for (int indSegment = 0; indSegment < remblaiAmont.getSEGMENTREMBLAI().size(); indSegment++)
		{
			final SegmentRemblai segment = remblaiAmont.getSEGMENTREMBLAI().get(indSegment);
			Object[] ligne;
			// Each segment becomes one row, with the length in column 0 and the height in column
			// 1; storeSettingsRemblai reads the columns back in the same order.
			ligne = new Object[] { segment.getLONGUEUR(), segment.getHAUTEUR() };
			tableau.addRow(ligne);
		}

	}

	private void storeSettingsCoteTerre(final Affaire data)
	{
		// A fresh Cote replaces the stored one, so an empty field leaves that side at whatever a
		// new Cote holds, not at the previous value.
		final Cote coteTerre = new Cote();
		final VisualPanelLesSolsPoids panneau = this.getComponent();

		if (panneau.getCtAmont().getValue() != null)
		{
			coteTerre.setAMONT(((Float) panneau.getCtAmont().getValue()).floatValue());
		}
		if (panneau.getCtAval().getValue() != null)
		{
			coteTerre.setAVAL(((Float) panneau.getCtAval().getValue()).floatValue());
		}

		data.getSOLS().setCOTETERRE(coteTerre);
	}

	private void storeSettingsCoteeau(final Affaire data)
	{
		final Cote coteEau = new Cote();
		final VisualPanelLesSolsPoids panneau = this.getComponent();
		if (panneau.getCeAmont().getValue() != null)
		{
			coteEau.setAMONT(((Float) panneau.getCeAmont().getValue()).floatValue());
		}
		if (panneau.getCeAval().getValue() != null)
		{
			coteEau.setAVAL(((Float) panneau.getCeAval().getValue()).floatValue());
		}
		data.getSOLS().setCOTEEAU(coteEau);

	}

	private void storeSettingsRemblai(final Affaire data)
	{
		final VisualPanelLesSolsPoids panneau = this.getComponent();
		final DefaultTableModel tableau = panneau.getGeometrieRemblai().getTableModel();

		// An empty table leaves the geometry already in data unchanged instead of clearing it.
		if (tableau.getRowCount() == 0)
		{
			return;
		}
		final GeometrieRemblaiAmont remblaiAmont = new GeometrieRemblaiAmont();
		SegmentRemblai segment;
		for (int indLigne = 0; indLigne < tableau.getRowCount(); indLigne++)
		{
			segment = new SegmentRemblai();
			// A null cell leaves that attribute of the new segment unset. The cast expects the
			// table to hold Float values.
			if (tableau.getValueAt(indLigne, 0) != null)
			{
				segment.setLONGUEUR(((Float) tableau.getValueAt(indLigne, 0)).floatValue());
			}
			if (tableau.getValueAt(indLigne, 1) != null)
			{
				segment.setHAUTEUR(((Float) tableau.getValueAt(indLigne, 1)).floatValue());
			}
			remblaiAmont.getSEGMENTREMBLAI().add(segment);
		}
		data.getSOLS().setGEOMETRIEREMBLAIAMONT(remblaiAmont);
	}

}
