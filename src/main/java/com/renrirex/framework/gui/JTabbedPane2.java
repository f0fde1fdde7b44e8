package com.renrirex.framework.gui;

import com.renrirex.util.exceptions.CancelException;

import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Onglets munis d'un bouton de fermeture : un clic sur ce bouton appelle onCloseTabPane, qui ne
 * retire pas l'onglet lui-même.
 */
public class JTabbedPane2 extends JTabbedPane {

    public JTabbedPane2() {
        super();
    }

    /**
     * Appelé quand le bouton de fermeture d'un onglet est cliqué.
     * @param tab la position de l'onglet
     */
    public void onCloseTabPane(int tab) throws CancelException {
    }

    public void insertTab(String title, javax.swing.Icon icon, java.awt.Component component, String tip, int index) {
        super.insertTab(title, icon, component, tip, index);
        setTabComponentAt(index, new CloseTab());
    }

    public void setTitleAt(int index, String title) {
        super.setTitleAt(index, title);
        // le libellé de l'onglet lit son texte dans le titre : il doit être disposé à nouveau
        getTabComponentAt(index).revalidate();
    }

    private class CloseTab extends JPanel {
        CloseTab() {
            super(new FlowLayout(FlowLayout.LEFT, 4, 0));
            setOpaque(false);
            add(new JLabel() {
                public String getText() {
                    int i = indexOfTabComponent(CloseTab.this);
                    return i < 0 ? "" : getTitleAt(i);
                }
            });
            JButton close = new JButton("x");
            close.setMargin(new Insets(0, 2, 0, 2));
            close.addActionListener(e -> {
                try {
                    onCloseTabPane(indexOfTabComponent(this));
                } catch (CancelException ex) {
                    // fermeture annulée
                }
            });
            add(close);
        }
    }
}
