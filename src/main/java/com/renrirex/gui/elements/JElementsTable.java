/*
 * A two-column name/value tree table that styles each row by its node's depth. Non-leaf nodes take
 * the table colours: the root is bold, first-level nodes are bold on the panel background, and
 * deeper nodes are italic. Leaves go through the base renderer and use the default font. Fonts are
 * held in static fields shared by every instance, and the derived fonts are built once, from the
 * default font current at their first use.
 */
package com.renrirex.gui.elements;

import com.renrirex.gui.treetable.JTreeTable;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Cette classe represente une table standardisée avec deux colonnes : nom et valeur.
 * <p/>
 * Les éléments (noeuds non feuilles) et les attributs (feuilles) sont rendus différemment.
 *
 */
public class JElementsTable extends JTreeTable {

    public JElementsTable() {
        this(new ElementsModel());
    }

    public JElementsTable(ElementsTreeTableModel model) {
        super(model);
        // Registering for Object.class sends cells of both columns through treeCellRenderer.
        setDefaultRenderer(Object.class, new ElementsTableCellRenderer());
        getTree().setCellRenderer(new ElementsTreeCellRenderer(this));

        // Overwritten by each new table, but derived fonts already cached keep the earlier base.
        s_DefaultFont = getFont();
    }

    /**
     * Applique le rendu d'une cellule selon le noeud de la ligne : racine, premier niveau,
     * niveaux inférieurs, ou attribut.
     */
    @Override
    public void treeCellRenderer(JComponent cmp, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The style is chosen from the row's node, not from the cell value; when the row has no
        // node the component is left as it is.
        Object o = getModelAdapter().nodeForRow(row);
        if (o != null) {
            if (getElementsModel().isElement(o)) {
                cmp.setBackground(getBackground());
                cmp.setForeground(getForeground());
                if (o == getElementsModel().getRoot()) {
                    cmp.setFont(getRootFont());

                } else if (getElementsModel().getParent(o) == getElementsModel().getRoot()) {
                    // Made opaque so the panel background colour is actually painted.
                    cmp.setOpaque(true);
                    cmp.setBackground(UIManager.getColor("Panel.background"));
                    cmp.setFont(getFirstLevelFont());

                } else {
                    cmp.setFont(getSecondLevelFont());
                }
            } else {
                super.treeCellRenderer(cmp, value, isSelected, hasFocus, row, column);
                cmp.setFont(getPropertiesFont());
            }
        }
    }
    private Font getPropertiesFont() {
        return s_DefaultFont;
    }

    private Font getSecondLevelFont() {
        if (s_SecondLevelFont == null) {
            // deriveFont with a style keeps the size, so a 12-point default becomes 12-point
            // italic.
            s_SecondLevelFont = s_DefaultFont.deriveFont(Font.ITALIC);
        }
        return s_SecondLevelFont;
    }

    private Font getFirstLevelFont() {
        if (s_FirstLevelFont == null) {
            s_FirstLevelFont = s_DefaultFont.deriveFont(Font.BOLD);
        }
        return s_FirstLevelFont;
    }

    private Font getRootFont() {
        if (s_RootFont == null) {
            s_RootFont = s_DefaultFont.deriveFont(Font.BOLD);
        }
        return s_RootFont;
    }

    public ElementsTreeTableModel getElementsModel() {
        return (ElementsTreeTableModel) super.getModelAdapter().getTreeTableModel();
    }
    private static Font s_DefaultFont;
    private static Font s_RootFont;
    private static Font s_FirstLevelFont;
    private static Font s_SecondLevelFont;
}
