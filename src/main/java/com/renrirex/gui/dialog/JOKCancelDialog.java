/*
 * A modal dialog that shows one content component above a right-aligned OK/Cancel row. OK, Cancel
 * and the Escape key all go through onAction, which records the choice and calls the optional
 * handler. The dialog then either hides and disposes itself or, if the handler throws
 * CancelException, shows the message and stays open. Callers set the content and handler, call
 * waitDialog, which blocks because the dialog is modal, and then read isOK. Button labels and the
 * title are refreshed through I18n just before showing.
 */
package com.renrirex.gui.dialog;

import com.renrirex.i18n.I18n;
import com.renrirex.i18n.util.I18nUtilities;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.util.exceptions.CancelException;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.security.InvalidParameterException;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * Dialogue OK - Cancel.
 *
 * Cette classe represente un JDialogue contenant un panel de contenu (encadree par deux boutons "OK" et "Cancel".
 * Le contenu est decrit par le type de composant CONTENT_TYPE, derive de Composant, qui apparait dans le dialogue
 * OK-Cancel.
 *
 * Avant d'appeler le Jdialog, il est possible d'utiliser le "okCancelHandler" pour traiter l'action decidee par l'utilisateur.
 * Le handler peut lancer une CancelException au cas ou le dialogue ne se referme pas.
 *
 */

public class JOKCancelDialog<CONTENT_TYPE extends Component> extends JDialog {

    /**
     * Picks the constructor by owner type; a null owner or any other Window subtype throws
     * InvalidParameterException.
     */
    public static <CONTENT_TYPE extends Component> JOKCancelDialog<CONTENT_TYPE> newInstance(Window w) {
        JOKCancelDialog<CONTENT_TYPE> result;

        if (w instanceof Frame) {
            result = new JOKCancelDialog<>((Frame) w);

        } else if (w instanceof Dialog) {
            result = new JOKCancelDialog<>((Dialog) w);

        } else {
            throw new InvalidParameterException();
        }

        return result;
    }

    public JOKCancelDialog(Frame parent) {
        // True makes the dialog modal, so setVisible(true) in waitDialog does not return until the
        // dialog is hidden.
        super(parent, true);
        initComponents();
        initI18n();
    }

    public JOKCancelDialog(Dialog parent) {
        super(parent, true);
        initComponents();
        initI18n();
    }

    private void initComponents() {
        m_Content = new JPanel();
        m_OKCancelPanel = new JPanel();
        m_OKButton = new JButton();
        m_CancelButton = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        // A single-row grid lets the one content component fill the whole panel.
        m_Content.setLayout(new GridLayout(1, 0));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // Only the content row takes weight, so extra space on resize goes to the content and the
        // buttons keep their preferred size.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        getContentPane().add(m_Content, gridBagConstraints);

        // Equal-width buttons with a 5 pixel horizontal gap.
        m_OKCancelPanel.setLayout(new GridLayout(1, 0, 5, 0));

        m_OKButton.setText("OK");
        m_OKButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                m_OKButtonActionPerformed(evt);
            }
        });
        m_OKCancelPanel.add(m_OKButton);

        m_CancelButton.setText("Cancel");
        m_CancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                m_CancelButtonActionPerformed(evt);
            }
        });
        m_OKCancelPanel.add(m_CancelButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The button row is not filled, so SOUTHEAST pins it to the bottom-right corner.
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new Insets(0, 10, 10, 10);
        getContentPane().add(m_OKCancelPanel, gridBagConstraints);

        pack();
    }

    private void m_OKButtonActionPerformed(ActionEvent evt) {
        OKCancelHandler.Action action = OKCancelHandler.Action.OK;
        onAction(action);
    }

    private void m_CancelButtonActionPerformed(ActionEvent evt) {
        OKCancelHandler.Action action = OKCancelHandler.Action.Cancel;
        onAction(action);
    }

    /**
     * Renseigne le contenu
     */
    public void setContent(CONTENT_TYPE content) {
        // Clearing first keeps exactly one child, which getContent reads at index 0.
        m_Content.removeAll();
        m_Content.add(content);
    }

    /**
     * Obtient le contenu
     */
    public CONTENT_TYPE getContent() {
        CONTENT_TYPE result = null;
        // Returns null when no content has been set.
        if (m_Content.getComponentCount() > 0) {
            result = (CONTENT_TYPE) m_Content.getComponent(0);
        }
        return result;
    }

    /**
     * Obtient le bouton "OK"
     */
    public JButton getOKButton() {
        return m_OKButton;
    }

    /**
     * Obtient le bouton "Cancel"
     */
    public JButton getCancelButton() {
        return m_CancelButton;
    }

    private void onAction(OKCancelHandler.Action action) {
        // Stored before the handler runs, so isOK reflects the last button pressed even when the
        // handler refused to close.
        m_CurrentAction = action;
        CancelException cancel = null;

        if (m_OKCancelHandler != null) {
            try {
                m_OKCancelHandler.action(action);
            } catch (CancelException ex) {
                cancel = ex;
            }
        }

        // A CancelException keeps the dialog open and reports its message to the user.
        if (cancel != null) {
            SwingUtilitiesEx.showError(this, cancel.getMessage());

        } else {
            // Reached when there is no handler or the handler returned normally; hiding releases
            // the blocking call in waitDialog.
            setVisible(false);
            dispose();
        }
    }

    public boolean isOK() {
        // False before any button or Escape press, since the current action starts as null.
        return m_CurrentAction == OKCancelHandler.Action.OK;
    }

    public void setOKCancelHandler(OKCancelHandler h) {
        m_OKCancelHandler = h;
    }

    public OKCancelHandler getOKCancelHandler() {
        return m_OKCancelHandler;
    }

    public void waitDialog() {
        // Translations are applied before pack so the layout is sized for the translated texts.
        updateI18n();
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    private void initI18n() {
        // Label keys are stored under the same client property that updateI18n reads from the
        // content for the title.
        m_OKButton.putClientProperty("i18n.label", "ok");
        m_CancelButton.putClientProperty("i18n.label", "cancel");
    }

    private void updateI18n() {
        I18nUtilities.fireComponentLocaleChanged(this);
        CONTENT_TYPE ct = getContent();
        // The title comes from the content's label key, or the default key when it has none;
        // content that is not a JComponent leaves the title unchanged.
        if (ct != null && ct instanceof JComponent) {
            JComponent j = (JComponent) ct;
            Object prop = j.getClientProperty("i18n.label");
            if (prop != null) {
                setTitle(I18n.getLabel(prop.toString()));
            } else {
                setTitle(I18n.getLabel("okCancelDialogDefaultTitle"));
            }
        }
    }

    /**
     * La touche Echap declenche l'action "Cancel".
     */
    @Override
    protected JRootPane createRootPane() {
        JRootPane rootPane = super.createRootPane();

        KeyStroke stroke = KeyStroke.getKeyStroke("ESCAPE");
        AbstractAction actionListener = new AbstractAction() {
            private static final long serialVersionUID = 3065440742269608518L;

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                m_CancelButtonActionPerformed(actionEvent);
            }
        };

        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component has focus, and it runs the
        // same Cancel path, handler included.
        InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        inputMap.put(stroke, "ESCAPE");
        rootPane.getActionMap().put("ESCAPE", actionListener);

        return rootPane;
    }

    private OKCancelHandler m_OKCancelHandler = null;
    private OKCancelHandler.Action m_CurrentAction = null;

    private JButton m_CancelButton;
    private JPanel m_Content;
    private JButton m_OKButton;
    private JPanel m_OKCancelPanel;
}
