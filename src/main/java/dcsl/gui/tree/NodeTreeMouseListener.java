package dcsl.gui.tree;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * A left single click runs the node's default action; a popup trigger shows the node's actions.
 */
public class NodeTreeMouseListener extends MouseAdapter {

    /**
     * Constructeur
     * 
     * @param tree
     *            le composant associé
     */
    public NodeTreeMouseListener(JTree tree) {
        m_Tree = tree;
    }

    /**
     * Réaction au clic sur le noeud. Si c'est un clic simple du bouton gauche
     * sur un noeud, déclenche son action par défaut
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        // Only single clicks are handled. The first click of a double click still arrives with a
        // count of 1.
        if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 1) {
            // Clicks outside any row give null and are ignored.
            Node node = getNodeAtLocation(e.getX(), e.getY());
            if (node != null) {
                defaultAction(e, node);
            }
        }
    }

    /**
     * Déclenchement du popup sur les touches souris
     */
    @Override
    public void mousePressed(MouseEvent e) {
        // Sélection du noeud associé
        selectNodeAtLocation(e.getX(), e.getY());
        // Selection must happen first: the popup is built for the selected node, not for the node
        // under the cursor.
        maybeShowPopup(e);
    }

    /**
     * Déclenchement du popup sur les touches souris
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        // The popup trigger comes on press on some platforms and on release on others, so both
        // events are checked.
        maybeShowPopup(e);
    }

    /**
     * @param n
     *            le noeud candidat
     * @return le jpopup si le noeud a des actions disponibles, <tt>null</tt>
     *         sinon
     */
    private JPopupMenu createPopup(Node n) {
        JPopupMenu popup = null;

        // Les actions associées au menu
        Action[] actions = n.getActions();

        // Si le noeud a des actions disponibles
        if (actions != null && actions.length > 0) {

            // création du menu
            popup = new JPopupMenu();

            // ajout des actions au menu, une action null donne un séparateur
            for (Action a : actions) {
                // A null entry in the actions array becomes a separator.
                if (a != null) {
                    popup.add(a);
                } else {
                    popup.addSeparator();
                }
            }
        }
        return popup;
    }

    /**
     * Lance l'action par défaut associée à un noeud
     * 
     * @param e
     *            l'info souris associée
     * @param node
     *            le noeud concerné
     */
    private void defaultAction(MouseEvent e, Node node) {
        Action action = node.getDefaultAction();
        if (action != null) {
            // The command is null when the action has no command key. Any other value must be a
            // String or the cast fails.
            String actionCommand =
                (String) action.getValue(Action.ACTION_COMMAND_KEY);
            final int modifiers = e.getModifiers();
            // The event source is this listener, not the tree.
            final ActionEvent ae =
                new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                        actionCommand, EventQueue.getMostRecentEventTime(),
                        modifiers);
            action.actionPerformed(ae);
        }
    }

    /**
     * Renvoie le noeud situé à une position de l'arbre
     * 
     * @param x
     *            la position Ox
     * @param y
     *            la position Oy
     * @return le noeud cherché, <tt>null</tt> s'il n'a pas été trouvé
     */
    private Node getNodeAtLocation(int x, int y) {
        Node node = null;
        TreePath path = m_Tree.getPathForLocation(x, y);
        node = getNodeFromPath(path);
        return node;
    }

    /**
     * Extrait le noeud porté par le dernier élément d'un chemin Swing
     * 
     * @param path
     *            le <tt>TreePath</tt> de l'arbre Swing
     * @return le noeud issu du <tt>TreePath</tt>, <tt>null</tt> sinon
     */
    private Node getNodeFromPath(TreePath path) {
        Node node = null;

        // Every node in the tree is assumed to be a DefaultMutableTreeNode.
        if (path != null) {

            // le dernier des composants du chemin
            DefaultMutableTreeNode selTNode =
                (DefaultMutableTreeNode) path.getLastPathComponent();

            if (selTNode != null) {
                Object o = selTNode.getUserObject();
                if (o instanceof Node) {
                    node = (Node) o;
                }
            }
        }
        return node;
    }

    /**
     * @return le noeud actuellement sélectionné, <tt>null</tt> sinon
     */
    private Node getSelectedNode() {
        Node node = null;

        // le chemin
        TreePath selPath = m_Tree.getSelectionPath();

        // le noeud
        node = getNodeFromPath(selPath);

        return node;
    }

    /**
     * Active le popup si l'événement le déclenche
     * 
     * @param e
     *            l'événement souris
     */
    private void maybeShowPopup(MouseEvent e) {

        if (e.isPopupTrigger()) {
            // A right click outside any row keeps the previous selection, so the popup is for that
            // node.
            Node node = getSelectedNode();
            if (node != null) {
                showPopup(e, node);
            }
        }
    }

    /**
     * Sélectionne le noeud d'un clic
     * 
     * @param x
     *            la position Ox
     * @param y
     *            la position Oy
     */
    private void selectNodeAtLocation(int x, int y) {
        // recherche de la ligne
        int row = m_Tree.getRowForLocation(x, y);
        // -1 means there is no row at that point; the selection is left unchanged.
        if (row > -1) {
            m_Tree.setSelectionRow(row);
        }
    }

    /**
     * Affiche un popup si le noeud a des actions
     * 
     * @param e
     *            l'événement souris
     * @param n
     *            le noeud associé
     */
    private void showPopup(MouseEvent e, Node n) {
        JPopupMenu popup = createPopup(n);
        if (popup != null) {
            // The popup opens at the cursor, relative to the clicked component.
            popup.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    /*
     * Le composant d'affichage arbre
     */
    private final JTree m_Tree;

}
