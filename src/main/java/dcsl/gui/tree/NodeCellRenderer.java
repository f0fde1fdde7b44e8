package dcsl.gui.tree;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class NodeCellRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = -8858335709372166297L;

    /**
     * Renderer pour les cellules des noeuds afin d'utiliser l'icone Dcsl et le
     * tooltip adéquats
     */
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        // appel classe parent car le renderer l'utilise
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
                row, hasFocus);
        setToolTipText(null);

        if (value instanceof DefaultMutableTreeNode) {

            DefaultMutableTreeNode treeNode =
                (DefaultMutableTreeNode) value;

            Object o = treeNode.getUserObject();

            // Only DcslNode user objects get the custom icon and tooltip.
            if (o instanceof DcslNode) {
                Node n = (Node) o;
                setNodeIcon(n, expanded);

                DcslNode dcslNode = (DcslNode) o;
                NodeType typeNode = dcslNode.getType();

                // Unlimited "par ajout" nodes advertise removal by right click; folders with
                // actions advertise adding.
                if (typeNode == NodeType.OPTIONNEL_PAR_AJOUT_NON_LIMITE) {
                    setToolTipText(Messages
                            .getString("tooltips.clicDroitSupprimer")); //$NON-NLS-1$
                } else if (typeNode == NodeType.DOSSIER
                        && dcslNode.getActions().length > 0) {
                    setToolTipText(Messages
                            .getString("tooltips.clicDroitAjouter")); //$NON-NLS-1$
                } else {
                    // One renderer component is reused for every cell, so the previous cell's
                    // tooltip must be cleared.
                    setToolTipText(null);
                }
            }
        }
        return this;
    }

    /**
     * Permet de définir l'icone d'un noeud en fonction de son état
     * 
     * @param n
     *            le noeud concerné
     * @param expanded
     *            est le noeud étendu
     */
    private void setNodeIcon(Node n, boolean expanded) {
        // A null icon replaces the default one set by super.
        Icon icon = n.getIcon(expanded);
        setIcon(icon);
    }

}
