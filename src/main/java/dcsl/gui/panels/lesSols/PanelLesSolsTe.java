/*
 * Binds the soil data of an Affaire to the T-wall soil form, VisualPanelLesSolsTe. It loads and
 * saves the ground levels, the water levels and the backfill segment table. readSettings clears
 * the form before filling it. storeSettings replaces the Cote objects, and the backfill geometry
 * whenever the table has rows, in data.getSOLS(). isValid layers the level-ordering and
 * non-empty-table rules on top of the base validation and reports each failure by throwing a
 * ValidationException.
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

public class PanelLesSolsTe extends DcslPanel {

	@Override
	public VisualPanelLesSolsTe getComponent()
    {
        // The cast relies on createComponent returning a VisualPanelLesSolsTe.
        return ( VisualPanelLesSolsTe ) super.getComponent();
    }

	@Override
    protected VisualPanelLesSolsTe createComponent()
    {
        return new VisualPanelLesSolsTe();
    }

	public void readSettings(final Affaire data) {
		// raz empties the fields and the table; without it, the appended segment rows would build
		// up on each reload.
		this.getComponent().raz();
		this.readSettingsCoteTerres(data.getSOLS().getCOTETERRE());
		this.readSettingsCoteEau(data.getSOLS().getCOTEEAU());
		this.readSettingsremblai(data.getSOLS().getGEOMETRIEREMBLAIAMONT());

	}

	public void storeSettings(final Affaire data) {
		this.storeSettingsCoteTerre(data);
		this.storeSettingsCoteeau(data);
		this.storeSettingsRemblai(data);
	}

	public String getHelp() {
		return "Mur_Aide.htm";
	}

	public boolean isValid() throws EditorDescriptor.ValidationException {
		  // If the base validation fails, the method returns false at once and never reaches the
		  // unboxing below.
		  boolean isValide = super.isValid();

		    if ( !isValide )
		    {
		        return false;

		    }
		VisualPanelLesSolsTe pan = this.getComponent();
		float niveauSolAm = ((Float)pan.getCtAmont().getValue()).floatValue();
		float niveauSolAv = ((Float)pan.getCtAval().getValue()).floatValue();
		// Upstream ground must be at or above downstream ground. Amont 1.0 with aval 1.5 raises
		// the error; 1.5 and 1.5 pass.
		if (niveauSolAm<niveauSolAv) {
			throw new EditorDescriptor.ValidationException(Messages.getString("lesSols.niveauNappeAmSousNiveauNappeAv.erreur"));
		}

		// The water-level checks run only when both the water value and its ground value are
		// present. Water may equal the ground level but not exceed it, so 3.01 over 3.0 fails.
		if   (pan.getCeAmont().getValue()!= null && pan.getCtAmont().getValue()!= null) {
			float nappeAm = ((Float)pan.getCeAmont().getValue()).floatValue();
			if (nappeAm > niveauSolAm) {
				throw new EditorDescriptor.ValidationException(Messages.getString("lesSols.niveauNappeAm.erreur"));
			}
		}

		if   (pan.getCeAval().getValue()!= null && pan.getCtAval().getValue()!= null) {
			float nappeAv = ((Float)pan.getCeAval().getValue()).floatValue();
			if (nappeAv> niveauSolAv) {
				throw new EditorDescriptor.ValidationException(Messages.getString("lesSols.niveauNappeAv.erreur"));
			}
		}

		// Saving requires at least one backfill segment row.
		if (pan.getGeometrieRemblai().getTableModel().getRowCount() ==0) {
			throw new EditorDescriptor.ValidationException(Messages.getString("lesSols.absenceSegmentRemblai.erreur"));
		}

		return true;
	}

	private void readSettingsCoteTerres(Cote cote){
		VisualPanelLesSolsTe panneau = this.getComponent();

		// Both ground values go straight from the model into the fields; the water levels follow
		// the same pattern in readSettingsCoteEau.
		panneau.getCtAval().setValue( cote.getAVAL() );
		panneau.getCtAmont().setValue( cote.getAMONT() );


	}

	private void readSettingsCoteEau( Cote cote ){
		VisualPanelLesSolsTe  panneau = this.getComponent();



		panneau.getCeAval().setValue( cote.getAVAL() );
		panneau.getCeAmont().setValue( cote.getAMONT() );

	}

	private void readSettingsremblai( GeometrieRemblaiAmont remblaiAmont ){
		VisualPanelLesSolsTe panneau = this.getComponent();
		DefaultTableModel tableau = panneau.getGeometrieRemblai().getTableModel();
		// With no stored geometry, the table stays empty, and validation will then require the
		// user to add a row.
		if (remblaiAmont==null ) {
			return;
		}
		for (int indSegment=0; indSegment<remblaiAmont.getSEGMENTREMBLAI().size(); indSegment++) {
			SegmentRemblai segment = remblaiAmont.getSEGMENTREMBLAI().get(indSegment);
			Object[] ligne;
			// Row layout: column 0 is the segment length and column 1 its height. This must match
			// the indices used in storeSettingsRemblai.
			ligne = new Object[] {segment.getLONGUEUR(), segment.getHAUTEUR()};
			tableau.addRow(ligne);
		}

	}

	private void storeSettingsCoteTerre(final Affaire data)
    {
        // A new Cote is built on every save, so a blank field is not carried over from the earlier
        // model value.
        final Cote coteTerre = new Cote();
        VisualPanelLesSolsTe panneau = this.getComponent();

				if (panneau.getCtAmont().getValue()!= null) {
					coteTerre.setAMONT( ((Float) panneau.getCtAmont().getValue()).floatValue() );
				}
				if (panneau.getCtAval().getValue()!= null) {
					coteTerre.setAVAL( ((Float) panneau.getCtAval().getValue()).floatValue() );
				}

		data.getSOLS().setCOTETERRE( coteTerre );
    }

	private void storeSettingsCoteeau(final Affaire data)
    {
        // The water levels follow the same rule: only the filled fields are set on the new Cote,
        // which then replaces the stored one.
        final Cote CoteEau = new Cote();
        VisualPanelLesSolsTe panneau = this.getComponent();
				if (panneau.getCeAmont().getValue()!= null) {
					CoteEau.setAMONT( ((Float) panneau.getCeAmont().getValue()).floatValue() );
				}
				if (panneau.getCeAval().getValue()!=null) {
					CoteEau.setAVAL( ((Float) panneau.getCeAval().getValue()).floatValue() );
				}
		data.getSOLS().setCOTEEAU( CoteEau );

    }

	private void storeSettingsRemblai(final Affaire data)
    {

        VisualPanelLesSolsTe panneau = this.getComponent();
        DefaultTableModel tableau = panneau.getGeometrieRemblai().getTableModel();

        // With no rows, the method returns early and the geometry already in data stays as it was.
        if (tableau.getRowCount()==0) {
        	return;
        }

		final GeometrieRemblaiAmont remblaiAmont =  new GeometrieRemblaiAmont();
        SegmentRemblai segment;
        for (int indLigne=0; indLigne<tableau.getRowCount();indLigne++) {
        	segment = new SegmentRemblai();
        	// A blank cell leaves the segment attribute unset. A non-null cell must be a Float for
        	// the cast to succeed.
        	if (tableau.getValueAt(indLigne, 0)!=null) {
        		segment.setLONGUEUR(((Float)tableau.getValueAt(indLigne, 0)).floatValue());
        	}
        	if (tableau.getValueAt(indLigne, 1)!=null) {
        		segment.setHAUTEUR(((Float)tableau.getValueAt(indLigne, 1)).floatValue());
        	}
        	remblaiAmont.getSEGMENTREMBLAI().add(segment);

        }
        data.getSOLS().setGEOMETRIEREMBLAIAMONT(remblaiAmont);

    }

}
