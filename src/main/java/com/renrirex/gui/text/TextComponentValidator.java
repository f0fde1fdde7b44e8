/*
 * Attaches validation to a Swing text component. It wraps the component's InputVerifier so that
 * validation runs when focus tries to leave, and listens to key presses so that Enter runs it too.
 * Both paths go through runInputVerifier, which skips text equal to the last accepted value, runs
 * the Validator, asks listeners to approve, records the new baseline and notifies them. On a
 * failed check the text is reverted, replaced by its valid prefix, or kept with an error dialog
 * while focus is held, depending on the error and on inputVerifierMode. Flags shared by the focus,
 * key and verifier callbacks decide when the baseline is refreshed.
 */
package com.renrirex.gui.text;

import com.renrirex.gui.SwingUtilitiesEx2;
import com.renrirex.i18n.I18n;
import com.renrirex.util.Comparison;
import com.renrirex.util.Range;
import com.renrirex.util.exceptions.CancelException;
import com.renrirex.util.exceptions.FormatException;
import com.renrirex.util.exceptions.I18nException;
import com.renrirex.util.exceptions.RangeException;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * Deux gestions d'evenements differentes :
 * <ul>
 * <li>Perte du selected : validatation si necessaire</li>
 * <li>Appuie sur entree : validatation si necessaire</li>
 * </ul>
 * 
 * Evénements déclenches:
 * <ul>
 * <li>Verification</li>
 * <li>Validation</li>
 * <li>Annulation</li>
 * </ul>
 * 
 */
public class TextComponentValidator implements KeyListener {

    /**
     * Client property key for the label put into error messages; "i18n.label" is the fallback.
     */
    public static final String LABEL = "textComponentLabel";

    /** logger */
    private static final Logger s_Logger = Logger.getLogger(TextComponentValidator.class);

    private JTextComponent m_Component;

    private Validator m_Validator;

    /**
     * Last accepted text; validation runs only when the text differs from it.
     */
    private String m_OldValue;

    /**
     * Set while runInputVerifier runs, so a nested call returns true without validating again.
     */
    private boolean m_InValidation = false;

    /** doitProchaineInterventionVerifierModifieL'ancienneValeur */
    private boolean m_UpdateOldValueOnNextKeyPressed = false;

    /** aCauseMoiAvaitValeurInvalide */
    private boolean m_GainedCauseInvalidValue = false;

    /** inputVerifierModeAnnulation */
    private boolean m_InputVerifierMode = false;

    /**
     * Listeners set by addListeners; a later call replaces them rather than adding to them.
     */
    private ValidatorListener<TextComponentValidator> m_Listeners[];

    /**
     * With no listeners given, the varargs array is empty, so the fire methods loop over nothing.
     */
    public static TextComponentValidator validator(JTextComponent cmp, Validator validator, ValidatorListener<TextComponentValidator> ... listeners) {
        TextComponentValidator result = new TextComponentValidator(cmp, validator);

        result.addListeners(listeners);

        return result;
    }

    /**
     * The bounds are boxed as Double and set on the validator's default range, whose comparisons
     * are GREATER_OR_EQUAL and LOWER_OR_EQUAL.
     */
    public static Validator doubleValidator(double min, double max) {
        return new ScalarValidator(Double.class, "[-+]?[0-9]+([\\.,][0-9]+)?([eE][-+]?[0-9]+)?", min, max);
    }

    public static Validator doubleValidator(double b1, Comparison b1Cmp, double b2, Comparison b2Cmp) {
        return new ScalarValidator(Double.class, "[-+]?[0-9]+([\\.,][0-9]+)?([eE][-+]?[0-9]+)?", new Range(b1, b1Cmp, b2, b2Cmp));
    }

    public static Validator doubleValidator(Range range) {
        return new ScalarValidator(Double.class, "[-+]?[0-9]+([\\.,][0-9]+)?([eE][-+]?[0-9]+)?", range);
    }

    /**
     * Integer and Short validators accept signed digits only and clamp out-of-type numbers to the
     * type's limits before the range check.
     */
    public static Validator intValidator(Range range) {
        return new ScalarValidator(Integer.class, "[+-]?[0-9]+", range);
    }

    public static Validator shortValidator(Range range) {
        return new ScalarValidator(Short.class, "[+-]?[0-9]+", range);
    }

    /**
     * Constructeur.
     * 
     * @param cmp JTextComponent
     * @param validator Validator
     */
    public TextComponentValidator(JTextComponent cmp, Validator validator) {
        m_Component = cmp;
        m_Validator = validator;

        /** Détection des actions */
        m_Component.addFocusListener(new FocusListener() {

            /**
             * {@inheritDoc}
             */
            public void focusLost(FocusEvent e) {
                if (s_Logger.isDebugEnabled())
                    s_Logger.debug(e + ", old value = " + m_OldValue + ", value = " + m_Component.getText());

            }

            /**
             * {@inheritDoc}
             */
            public void focusGained(FocusEvent e) {
                if (s_Logger.isDebugEnabled())
                    s_Logger.debug(e + ", old value = " + m_OldValue + ", value = " + m_Component.getText());

                // When focus comes back after a rejected value, the baseline is left as is, so the
                // rejected text still differs from it and is checked again. Otherwise the next key
                // press records the current text as the baseline.
                m_UpdateOldValueOnNextKeyPressed = !m_GainedCauseInvalidValue;

                // Only permanent focus gains select all the text.
                if (!e.isTemporary()) {
                    m_Component.selectAll();
                }
            }

        });

        final InputVerifier oldInputVerifier = m_Component.getInputVerifier();

        m_Component.setInputVerifier(new InputVerifier() {

            @Override
            public boolean verify(JComponent input) {

                // The previous verifier still runs, but only runInputVerifier's result decides
                // whether focus may leave.
                if (oldInputVerifier != null) {
                    s_Logger.debug("execute oldInputVerifier : " + oldInputVerifier);

                    oldInputVerifier.verify(input);
                }

                if (s_Logger.isDebugEnabled())
                    s_Logger.debug("V\u00e9rification swing, inValidation=" + m_InValidation);

                boolean result = runInputVerifier(m_InputVerifierMode);

                // Swing keeps focus on the component when verify returns false; this flag tells
                // focusGained not to reset the baseline.
                m_GainedCauseInvalidValue = !result;

                return result;
            }
        });

        m_Component.addKeyListener(this);
    }

    public void addListeners(ValidatorListener<TextComponentValidator> ... listeners) {
        m_Listeners = listeners;
    }

    /**
     * @return the component
     */
    public JTextComponent getComponent() {
        return m_Component;
    }

    /**
     * @return the inputVerifierMode
     */
    public boolean getInputVerifierMode() {
        return m_InputVerifierMode;
    }

    /**
     * @param inputVerifierMode the inputVerifierMode to set
     */
    public void setInputVerifierMode(boolean inputVerifierMode) {
        m_InputVerifierMode = inputVerifierMode;
    }

    /**
     * Returns the Validator's parsed object, such as a Double, or the raw text when there is no
     * validator.
     */
    public Object valueOfText() {
        Object result;

        if (m_Validator != null) {
            result = m_Validator.valueOf(m_Component.getText());
        } else {
            result = m_Component.getText();
        }

        return result;
    }

    /**
     * Prefers the LABEL property over "i18n.label", translates it with I18n.getLabel, and uses an
     * empty label when neither is set.
     */
    private String formatMessage(I18nException ex) {
        String label = (String)m_Component.getClientProperty(LABEL);

        if (label == null)
            label = (String)m_Component.getClientProperty("i18n.label");

        label = label == null ? "" : I18n.getLabel(label);

        String result = ex.getMessage(label);

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void keyTyped(KeyEvent e) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void keyPressed(KeyEvent e) {
        if (s_Logger.isDebugEnabled())
            s_Logger.debug("old value = " + m_OldValue + ", value = " + m_Component.getText() + ", event=" + e);

        if (m_UpdateOldValueOnNextKeyPressed) {
            m_UpdateOldValueOnNextKeyPressed = false;
            String newValue = m_Component.getText();
            if (s_Logger.isDebugEnabled())
                s_Logger.debug("oldValue : " + m_OldValue + "=>" + newValue);
            m_OldValue = newValue;
        }

        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Consumed so that later listeners see Enter as handled.
            e.consume();

            if (s_Logger.isDebugEnabled())
                s_Logger.debug("VK_ENTER=>VALIDATION : inValidation=" + m_InValidation);
            // Once the text is accepted, the next key press takes the text as it stands then as
            // the new baseline.
            boolean accepted = runInputVerifier(m_InputVerifierMode);
            m_UpdateOldValueOnNextKeyPressed = accepted;
            m_GainedCauseInvalidValue = !accepted;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void keyReleased(KeyEvent e) {

    }

    /**
     * @return the validator
     */
    public Validator getValidator() {
        return m_Validator;
    }

    protected void fireValidating() throws CancelException {
        for (ValidatorListener<TextComponentValidator> l : m_Listeners) {
            l.validating(this);
        }
    }

    protected void fireValidated() {
        for (ValidatorListener<TextComponentValidator> l : m_Listeners) {
            l.validated(this);
        }
    }

    public boolean runInputVerifier(boolean cancelOnError) {

        // A nested call made during validation returns true at once.
        boolean result = m_InValidation;

        if (!result) {
            try {

                m_InValidation = true;

                String text = getComponent().getText();

                // Unchanged text needs no validation and lets focus leave; a null baseline never
                // equals the text, so a first check validates.
                result = text.equals(m_OldValue);

                if (!result) {
                    // VALIDATION

                    // Par defaut, la sortie du champ est permise
                    result = true;

                    boolean validated = true;

                    String nText = text;

                    try {

                        if (m_Validator != null) {
                            nText = m_Validator.validate(text);
                        }

                        // Listeners run only after the validator accepted the text, and may veto
                        // it by throwing CancelException.
                        fireValidating();

                        if (s_Logger.isDebugEnabled())
                            s_Logger.debug("oldValue : " + m_OldValue + "=>" + text);
                        // The baseline takes the text as typed; a form changed by the validator,
                        // such as a clamped number, is written to the component in the finally
                        // block.
                        m_OldValue = text;

                    } catch (RangeException ex) {

                        validated = false;

                        // In cancel mode, an out-of-range value is reverted and focus may leave.
                        // Otherwise the text stays, an error dialog built from the field's label
                        // is shown, and focus is held.
                        if (cancelOnError) {
                            m_Component.setText(m_OldValue);
                        } else {
                            nText = text;
                            result = false;
                            Window w = SwingUtilities.windowForComponent(m_Component);
                            SwingUtilitiesEx2.showError(w, formatMessage(ex));
                        }

                    } catch (FormatException ex) {

                        // A partial match replaces the text with the matched part ("12a" becomes
                        // "12") and keeps focus so that the next validation checks it; in cancel
                        // mode it reverts to the old value. No match at all reverts to the old
                        // value.
                        String ss = ex.getSubString();

                        validated = false;

                        if (ss == null || ss.length() == 0 || cancelOnError) {
                            nText = m_OldValue;
                        } else {
                            nText = ss;
                            result = false;
                        }

                    } catch (CancelException ex) {
                        // A listener's veto reverts to the baseline but still lets focus leave.
                        validated = false;
                        nText = text;
                        m_Component.setText(m_OldValue);

                    } catch (Throwable t) {
                        // Any other failure, including wrapped reflective parsing errors, reverts
                        // the text and logs the failure.
                        validated = false;
                        nText = text;
                        m_Component.setText(m_OldValue);

                        s_Logger.warn(
                            "exception lors de l'analyse du texte, restauration de l'ancienne valeur (" + t.getMessage() + ")",
                            t);

                    } finally {

                        // A null result means the text fell back to a missing baseline, as when
                        // the first entry has no match; focus is then held. Otherwise the
                        // component receives the validator's form of the text.
                        if (nText == null) {
                            result = false;
                        } else if (!nText.equals(text)) {
                            m_Component.setText(nText);
                        }
                    }

                    // validated stays true only when the validator and every validating listener
                    // passed.
                    if (validated) {
                        fireValidated();
                    }

                } else {
                    if (s_Logger.isDebugEnabled())
                        s_Logger.debug("pas de changement : " + m_OldValue);
                }

            } finally {
                m_InValidation = false;
            }
        } else {
            if (s_Logger.isDebugEnabled())
                s_Logger.debug("d\u00e9j\u00e0 en validation");
        }

        return result;
    }

}
