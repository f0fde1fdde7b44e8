/*
 * Edits the four page content margins with integer spinners tied to the content Insets of a
 * PageSettingOptions model. setPageSettingOptions must be called before updateGUIFromModel,
 * updateModelFromGUI, updateValidator or onPaperChanged, because all four dereference that model.
 * Each spinner's text field is checked against a Range whose upper bound depends on the paper size
 * and on the opposite margin. When an entry validates, all four values go to the model and every
 * range is recomputed. A paper change resets any margin pair that no longer fits, then refreshes
 * both the spinners and the ranges.
 */
package com.renrirex.ipl.format.gui;

import com.renrirex.gui.text.TextComponentValidator;
import com.renrirex.gui.text.ValidatorListener;
import com.renrirex.i18n.I18nListener;
import com.renrirex.i18n.util.I18nUtilities;
import com.renrirex.ipl.format.PageSettingOptions;
import com.renrirex.ipl.utils.PaperFormat;
import com.renrirex.util.Comparison;
import com.renrirex.util.Range;
import com.renrirex.util.exceptions.CancelException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

public class MarginsPanel extends JPanel implements I18nListener, PaperPanelListener {

	JLabel m_TopMarginLabel = new JLabel();
	JSpinner m_TopMarginSpinner = new JSpinner();
	JLabel m_BottomMarginLabel = new JLabel();
	JSpinner m_BottomMarginSpinner = new JSpinner();
	JLabel m_LeftMarginLabel = new JLabel();
	JSpinner m_LeftMarginSpinner = new JSpinner();
	JLabel m_RightMarginLabel = new JLabel();
	JSpinner m_RightMarginSpinner = new JSpinner();
	GridBagLayout m_GridBagLayout = new GridBagLayout();
	/**
	 * Bounds start as null and are filled in by updateValidator. These same instances are passed
	 * to intValidator in makeValidator, so they are mutated in place and never replaced.
	 */
	Range m_RangeTop = new Range(null, null, null, null);
	Range m_RangeBottom = new Range(null, null, null, null);
	Range m_RangeLeft = new Range(null, null, null, null);
	Range m_RangeRight = new Range(null, null, null, null);


	/**
	 * The constructor builds the layout, stores the i18n keys, applies the current texts, and only
	 * then wires the validators. If jbInit throws, the stack trace is printed and construction
	 * continues.
	 */
	public MarginsPanel() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		localInit();
		onLocaleChanged(null);
		makeValidator();

	}

	/**
	 * Copies the model's insets into the spinners, then recomputes the ranges so that each bound
	 * reflects the newly loaded opposite margin.
	 */
	public void updateGUIFromModel() {

		Insets insets = m_PageSettingOptions.getPageOptions().getContentInsets();
		m_TopMarginSpinner.setValue(insets.top);
		m_BottomMarginSpinner.setValue(insets.bottom);
		m_LeftMarginSpinner.setValue(insets.left);
		m_RightMarginSpinner.setValue(insets.right);

		updateValidator();

	}

	public void updateModelFromGUI() {

		// The casts rely on the spinners' default number model, which holds Integer values.
		int top = (Integer) m_TopMarginSpinner.getValue();
		int bottom = (Integer) m_BottomMarginSpinner.getValue();
		int left = (Integer) m_LeftMarginSpinner.getValue();
		int right = (Integer) m_RightMarginSpinner.getValue();

		// Insets takes (top, left, bottom, right), so the argument order differs from the order of
		// the reads above.
		Insets insets = new Insets(top, left, bottom, right);
		m_PageSettingOptions.getPageOptions().setContentInsets(insets);
	}

	private void jbInit() throws Exception {

		this.setLayout(m_GridBagLayout);

		Border border = BorderFactory.createTitledBorder("");
		this.setBorder(border);

		// Each spinner and label gets a fixed 60x20 minimum size, so GridBagLayout does not shrink
		// it below that.
		m_BottomMarginSpinner.setMinimumSize(new Dimension(60, 20));
		m_BottomMarginSpinner.setPreferredSize(new Dimension(60, 20));
		m_TopMarginSpinner.setMinimumSize(new Dimension(60, 20));
		m_TopMarginSpinner.setPreferredSize(new Dimension(60, 20));

		m_LeftMarginSpinner.setMinimumSize(new Dimension(60, 20));
		m_LeftMarginSpinner.setPreferredSize(new Dimension(60, 20));
		m_RightMarginSpinner.setMinimumSize(new Dimension(60, 20));
		m_RightMarginSpinner.setPreferredSize(new Dimension(60, 20));

		m_TopMarginLabel.setMinimumSize(new Dimension(60, 20));
		m_BottomMarginLabel.setMinimumSize(new Dimension(60, 20));
		m_LeftMarginLabel.setMinimumSize(new Dimension(60, 20));
		m_RightMarginLabel.setMinimumSize(new Dimension(60, 20));

		// Labels sit in column 1 and spinners in column 2, one row per margin: top in row 1,
		// bottom in row 2, left in row 3 and right in row 4.
		this.add(m_TopMarginLabel,
						new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(1, 1, 1, 1), 0, 0));
		this.add(m_BottomMarginLabel,
						new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(1, 1, 1, 1), 0, 0));

		this.add(m_BottomMarginSpinner,
						new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(1, 1, 1, 1), 0, 0));
		this.add(m_LeftMarginLabel,
						new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(1, 1, 1, 1), 0, 0));
		this.add(m_LeftMarginSpinner,
						new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(1, 1, 1, 1), 0, 0));
		this.add(m_RightMarginLabel,
						new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(1, 1, 1, 1), 0, 0));
		this.add(m_RightMarginSpinner,
						new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(1, 1, 1, 1), 0, 0));

		// The top spinner is added last but still lands in row 1, column 2, next to its label.
		// GridBagLayout places components by their constraint coordinates, not by insertion order.
		this.add(m_TopMarginSpinner,
						new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(1, 1, 1, 1), 0, 0));


	}

	private PageSettingOptions m_PageSettingOptions;

	/**
	 * Stores the model and immediately loads its insets into the spinners, which also refreshes
	 * the validation ranges.
	 */
	public void setPageSettingOptions(PageSettingOptions options) {
		m_PageSettingOptions = options;
		updateGUIFromModel();
		updateValidator();
	}

	private void localInit() {
		// The client property i18n.label holds each component's text key. The constructor runs
		// this method before onLocaleChanged, so the keys exist when the texts are applied.
		m_TopMarginLabel.putClientProperty("i18n.label", "topMarginLabel");
		m_BottomMarginLabel.putClientProperty("i18n.label", "bottomMarginLabel");
		m_LeftMarginLabel.putClientProperty("i18n.label", "leftMarginLabel");
		m_RightMarginLabel.putClientProperty("i18n.label", "rightMarginLabel");
		this.putClientProperty("i18n.label", "marginsPanelTitle");

	}

	/**
	 * Recomputes each margin's allowed range from the paper size in PaperFormat.s_MM units and the
	 * current value of the opposite margin. For example, with a paper height of 297 and a bottom
	 * margin of 20, the top margin may range from 0 to 276, since 297 - 20 - 1 = 276. The minus
	 * one keeps at least one unit of content between the two margins. Fractional results are
	 * truncated by the int cast.
	 */
	private void updateValidator() {
		int top = (Integer) m_TopMarginSpinner.getValue();
		int bottom = (Integer) m_BottomMarginSpinner.getValue();
		int left = (Integer) m_LeftMarginSpinner.getValue();
		int right = (Integer) m_RightMarginSpinner.getValue();

		int totalMarginHeight = (top + bottom);
		int totalMarginWidth = (left + right);

		double widthPaper = m_PageSettingOptions.getPageOptions().getPaperFormat().getWidth(PaperFormat.s_MM);
		double heightPaper = m_PageSettingOptions.getPageOptions().getPaperFormat().getHeight(PaperFormat.s_MM);


		// Both bounds are inclusive: GREATER_OR_EQUAL on the lower bound and LOWER_OR_EQUAL on the
		// upper bound.
		m_RangeTop.setB1(0);
		m_RangeTop.setB2((int) (heightPaper - bottom - 1) );
		m_RangeTop.setC1(Comparison.GREATER_OR_EQUAL);
		m_RangeTop.setC2(Comparison.LOWER_OR_EQUAL);

		m_RangeBottom.setB1(0);
		m_RangeBottom.setB2((int) (heightPaper - top - 1) );
		m_RangeBottom.setC1(Comparison.GREATER_OR_EQUAL);
		m_RangeBottom.setC2(Comparison.LOWER_OR_EQUAL);

		m_RangeRight.setB1(0);
		m_RangeRight.setB2((int) (widthPaper - left - 1) );
		m_RangeRight.setC1(Comparison.GREATER_OR_EQUAL);
		m_RangeRight.setC2(Comparison.LOWER_OR_EQUAL);

		m_RangeLeft.setB1(0);
		m_RangeLeft.setB2((int) (widthPaper -right - 1) );
		m_RangeLeft.setC1(Comparison.GREATER_OR_EQUAL);
		m_RangeLeft.setC2(Comparison.LOWER_OR_EQUAL);
	}

	/**
	 * When the new paper cannot hold a margin pair, both margins of that pair are reset to 10. For
	 * instance, top 150 and bottom 150 on paper 297 high sum to 300, which is at least 297, so
	 * both become 10. The left/right pair is checked separately against the width. The edited
	 * insets are stored back through setContentInsets before the spinners and ranges are
	 * refreshed.
	 */
	@Override
	public void onPaperChanged(PaperFormat newPaper) {
		Insets insets = m_PageSettingOptions.getPageOptions().getContentInsets();

		if (insets.top + insets.bottom >= newPaper.getHeight(PaperFormat.s_MM) ) {
			insets.top = 10;
			insets.bottom = 10;
		}

		if (insets.left + insets.right >= newPaper.getWidth(PaperFormat.s_MM) ) {
			insets.left = 10;
			insets.right = 10;
		}

		m_PageSettingOptions.getPageOptions().setContentInsets(insets);
		updateGUIFromModel();
		updateValidator();
	}

	private void makeValidator() {
		// The editor is cast to JSpinner.DefaultEditor to reach the text field that the validator
		// watches.
		final JTextComponent cmpTopSpinner = ((JSpinner.DefaultEditor) m_TopMarginSpinner.getEditor()).getTextField();
		// The four listener blocks differ only in their spinner and range. On validation, each
		// writes all four spinner values to the model and then recomputes every range, because a
		// changed margin moves the upper bound of its opposite.
		ValidatorListener<TextComponentValidator> vlTop = new ValidatorListener<TextComponentValidator>() {
			@Override
			public void validating(TextComponentValidator source)
					throws CancelException {
				System.out.println("m_TopMarginSpinner");
			}
			@Override
			public void validated(TextComponentValidator source) {
				System.out.println("m_TopMarginSpinner");
				updateModelFromGUI();
				updateValidator();
			}
		};
		TextComponentValidator.validator(cmpTopSpinner
				, TextComponentValidator.intValidator(m_RangeTop)
				, vlTop);

		// The text field gets its own i18n.label key, separate from the key of the label beside
		// it.
		cmpTopSpinner.putClientProperty("i18n.label", "topSpinnerContraint");


	    final JTextComponent cmpBottomSpinner = ((JSpinner.DefaultEditor) m_BottomMarginSpinner.getEditor()).getTextField();
		ValidatorListener<TextComponentValidator> vlBottom = new ValidatorListener<TextComponentValidator>() {
			@Override
			public void validating(TextComponentValidator source)
					throws CancelException {
				System.out.println("m_BottomMarginSpinner");
			}
			@Override
			public void validated(TextComponentValidator source) {
				System.out.println("m_BottomMarginSpinner");
				updateModelFromGUI();
				updateValidator();
			}
		};
		TextComponentValidator.validator(cmpBottomSpinner
				, TextComponentValidator.intValidator(m_RangeBottom)
				, vlBottom);
		cmpBottomSpinner.putClientProperty("i18n.label", "bottomSpinnerContraint");


		final JTextComponent cmpRightSpinner = ((JSpinner.DefaultEditor) m_RightMarginSpinner.getEditor()).getTextField();
		ValidatorListener<TextComponentValidator> vlRight = new ValidatorListener<TextComponentValidator>() {
			@Override
			public void validating(TextComponentValidator source)
					throws CancelException {
				System.out.println("m_RightMarginSpinner");
			}
			@Override
			public void validated(TextComponentValidator source) {
				System.out.println("m_RightMarginSpinner");
				updateModelFromGUI();
				updateValidator();
			}
		};
		TextComponentValidator.validator(cmpRightSpinner
				, TextComponentValidator.intValidator(m_RangeRight)
				, vlRight);
		cmpRightSpinner.putClientProperty("i18n.label", "rightSpinnerContraint");

		final JTextComponent cmpLeftSpinner = ((JSpinner.DefaultEditor) m_LeftMarginSpinner.getEditor()).getTextField();
		ValidatorListener<TextComponentValidator> vlLeft = new ValidatorListener<TextComponentValidator>() {
			@Override
			public void validating(TextComponentValidator source)
					throws CancelException {
				System.out.println("m_LeftMarginSpinner");
			}
			@Override
			public void validated(TextComponentValidator source) {
				System.out.println("m_LeftMarginSpinner");
				updateModelFromGUI();
				updateValidator();
			}
		};
		TextComponentValidator.validator(cmpLeftSpinner
				, TextComponentValidator.intValidator(m_RangeLeft)
				, vlLeft);
		cmpLeftSpinner.putClientProperty("i18n.label", "leftSpinnerContraint");

	}

	/**
	 * The locale argument is not read. The panel relocalizes its titled border, then notifies its
	 * child components.
	 */
	@Override
	public void onLocaleChanged(Locale locale) {
		I18nUtilities.changeBorderLocale(this);
		I18nUtilities.fireComponentLocaleChanged(this);

	}

}
