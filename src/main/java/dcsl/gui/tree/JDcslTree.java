package dcsl.gui.tree;

import dcsl.data.model.Affaire;
import dcsl.gui.document.DcslDocument;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Panel that mirrors a DCSL node tree in a JTree. Each Swing node carries its DCSL node as user
 * object, and existing Swing nodes are reused across updates so that their expansion state is
 * kept.
 */
public class JDcslTree extends JPanel {

    private static final long serialVersionUID = -7306846084663890447L;

    /**
     * recherche parmi les enfants du noeud swing celui dont le userObject est
     * égal au noeud recherché
     * 
     * @param child
     *            noeud à chercher
     * @param parent
     *            noeud parent à explorer
     * @return le dernier noeud swing enfant correspondant, <tt>null</tt> si
     *         aucun
     */
    private static DefaultMutableTreeNode findChildSwingNode(Node child,
            DefaultMutableTreeNode parent) {
        // If several children match, the last one wins. The result is null when no Swing node
        // exists yet for this child.
        DefaultMutableTreeNode oldChildSwingNode = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            DefaultMutableTreeNode swingChild = (DefaultMutableTreeNode) parent
                    .getChildAt(i);
            // Comparison goes through child.equals, so a child with a null user object never
            // matches.
            if (child.equals(swingChild.getUserObject()))
                oldChildSwingNode = swingChild;
        }
        return oldChildSwingNode;
    }

    /**
     * True only for the three "par ajout" types while the node is not activated; such nodes are
     * kept out of the Swing tree. donnees is not read.
     */
    private static boolean testOptionnelParAjoutDesactive(DcslNode node,
            Affaire donnees) {
        boolean result =
            NodeType.DOSSIER_OPTIONNEL_PAR_AJOUT.equals(node.getType())
                    || NodeType.OPTIONNEL_PAR_AJOUT.equals(node.getType())
                    || NodeType.OPTIONNEL_PAR_AJOUT_NON_LIMITE.equals(node
                            .getType());
        result = result && !node.isActivated();
        return result;
    }

    /*
     * Listener pour synchroniser les changements de noeuds du document
     * graphique
     */

    private PropertyChangeListener m_DocumentListener;

    /*
     * Le noeud Swing racine. Il contient le noeud de l'arbre DCSL.
     */
    private DefaultMutableTreeNode m_Root;
    /*
     * Modèle associé
     */
    private DefaultTreeModel m_Model;
    /*
     * Le composant d'affichage arbre "Swing" associé
     */
    private JTree m_Tree;

    /*
     * La racine du noeud de l'arbre DCSL
     */
    private DcslNode m_Node;

    /*
     * La source de données DCSL
     */
    private DcslDocument m_Document;

    /**
     * Constructeur
     */
    public JDcslTree() {

        // Configuration du layout
        setLayout(new BorderLayout(0, 0));

        // hauteur/largeur du composant d'affichage de l'arbre
        setPreferredSize(new Dimension(250, 600));

        // le model associé à JTree est vide pour l'instant, ne sera renseigné
        // qu'au moment de l'affectation d'un document DCSL
        m_Model = new DefaultTreeModel(null);

        // l'arbre
        m_Tree = new JTree(m_Model);

        // gestion du tooltip
        ToolTipManager.sharedInstance().registerComponent(m_Tree);

        // Un renderer custom pour personnaliser les noeuds en fonction de leur
        // contenu
        m_Tree.setCellRenderer(new NodeCellRenderer());

        // Un listener sur le composant d'affichage de l'arbre pour toutes les
        // actions "Swing" : le clic souris + menu popup pour les actions
        m_Tree.addMouseListener(new NodeTreeMouseListener(m_Tree));

        // Un listener sur les propriétés du document DCSL. Tout changement
        // (ex : activation/désactivation des noeuds) déclenche la mise à jour
        // de l'arbre "Swing"

        m_DocumentListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                updateSwingTree();
            }

        };

        JScrollPane treeView = new JScrollPane(m_Tree);
        add(treeView, BorderLayout.CENTER);

    }

    /**
     * permet de déplier/étendre tous les noeuds
     */
    public void expandAll() {
        int i = 0;
        // getRowCount grows as rows expand, so rows revealed by earlier expansions are also
        // reached and the whole tree ends up open.
        for (; i < m_Tree.getRowCount(); i++) {
            m_Tree.expandRow(i);
        }
    }

    ///
    /// Partie spécifique à SWING : permet d'étendre les noeuds donnés
    ///
    public void expandNodes(Collection<DefaultMutableTreeNode> toExpand) {
        for (DefaultMutableTreeNode node : toExpand) {
            // The path runs from the node up to its root, so the node must already be attached to
            // the model's tree.
            TreePath path = new TreePath(node.getPath());
            m_Tree.expandPath(path);
        }

    }

    /**
     * Accesseur sur le noeud
     * 
     * @return la racine du noeud
     */
    public Node getNode() {
        return m_Node;
    }

    // =========================================================================
    // Document
    // =========================================================================

    /**
     * Permet d'affecter un document. L'arbre sera affiché à partir du
     * document,
     * tous les messages se feront via la notion de PropertyChange pour
     * maintenir la synchronisation
     * 
     * @param doc
     *            le document à afficher
     */
    public void setDocument(DcslDocument doc) {
        // retrait de l'écouteur de l'ancien document

        if (m_Document != null) {
            // Detach from the previous document first so it no longer drives this tree.
            m_Document.removePropertyChangeListener(m_DocumentListener);
            m_Root = null;
        }

        m_Document = doc;
        if (m_Document != null) {
            // The first build runs before the listener is registered; updateSwingTree needs
            // m_Document to be non-null.
            updateSwingTree();
            doc.addPropertyChangeListener(m_DocumentListener);
        }
    }

    // =========================================================================
    // Utilitaires de la couche SWING.
    // =========================================================================

    /**
     * Renvoie le noeud swing associé au noeud DCSL (créé si besoin), ou
     * <tt>null</tt> si le noeud est optionnel par ajout et désactivé
     */
    private DefaultMutableTreeNode updateRootNode(DcslNode node,
            Affaire donnees,
            DefaultMutableTreeNode swingNode) {
        DefaultMutableTreeNode result = null;

        // A hidden node yields null, so the caller removes any Swing node it still has.
        if (!testOptionnelParAjoutDesactive(node, donnees)) {

            result = swingNode;
            if (null == result) {
                result = new DefaultMutableTreeNode(node);
            }

            // Repaints an existing node after a state change. It has no visible effect on a new
            // node that is not yet attached.
            m_Model.nodeChanged(result);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Mets à jour le lien entre le noeud DCSL et l'arbre graphique JTree
     * 
     * @param node
     *            le noeud DCSL à répercuter sur JTree
     * @param donnees
     *            les données métiers de l'application
     * @param swingNode
     *            le noeud qui sera mis à jour
     * @param toExpand
     *            la liste de noeuds à étendre
     * @return le noeud swing mis à jour, <tt>null</tt> s'il ne doit pas être
     *         affiché
     */
    private DefaultMutableTreeNode updateSwingNode(DcslNode node,
            Affaire donnees,
            DefaultMutableTreeNode swingNode,
            Set<DefaultMutableTreeNode> toExpand) {
        boolean newChildren = false; // passe à true si un noeud enfant est
                                     // ajouté
        // Mise à jour du noeud lui-même
        DefaultMutableTreeNode result =
            updateRootNode(node, donnees, swingNode);

        // Children of a hidden node are not visited.
        if (result != null) {
            // Mise à jour des enfants
            Node[] children = node.getChildren().getNodes();
            for (int i = 0; i < children.length; i++) {

                Node child = children[i];

                // Reuse the existing Swing child so that its identity and expansion state survive
                // the update.
                DefaultMutableTreeNode oldChildSwingNode =
                    findChildSwingNode(child, result);

                // Le noeud enfant à intégrer dans JTree
                DefaultMutableTreeNode childNode =
                    updateSwingNode((DcslNode) child, donnees,
                            oldChildSwingNode, toExpand);

                // Noeud à intégrer
                if (childNode != null) {
                    // Already attached nodes stay where they are; only new nodes are inserted.
                    if (!result.isNodeChild(childNode)) {

                        int index = 0;
                        // Hidden earlier siblings have no Swing node, so the position is the
                        // number of earlier DCSL siblings that are shown.
                        for (int j = 0; j < i; j++) {
                            if (findChildSwingNode(children[j], result) != null) {
                                index++;
                            }
                        }

                        // insertNodeInto fires the insertion event so the JTree shows the new
                        // node.
                        m_Model.insertNodeInto(childNode, result, index);
                        newChildren = true;
                    }
                } else {
                    // Noeud à supprimer
                    if (oldChildSwingNode != null) {
                        m_Model.removeNodeFromParent(oldChildSwingNode);
                    }
                }
            }
        }

        // les noeuds sans enfants ou sans nouveaux enfants ne seront plus
        // étendus
        if (newChildren) {
            // Only parents that gained a child are expanded. result is non-null here because
            // newChildren is set only inside the non-null branch.
            toExpand.add(result);
        }

        return result;
    }

    /**
     * Mets à jour l'arbre Swing en fonction de l'arbre Dcsl
     */
    private void updateSwingTree() {
        // Only called with a non-null document, since the listener is registered only in that
        // case.
        m_Node = m_Document.getDcslTree();
        boolean created = false;
        // On the first build the model root is set and everything is expanded. Later updates only
        // expand parents with new children.
        if (m_Root == null) {
            created = true;
        }

        if (m_Node != null) {

            // La liste des noeuds à étendre
            Set<DefaultMutableTreeNode> toExpand =
                new HashSet<DefaultMutableTreeNode>();

            // Passing m_Root back in lets existing Swing nodes be updated in place.
            m_Root =
                updateSwingNode(m_Node, m_Document.getLeDonneesDcsl(), m_Root,
                        toExpand);

            // on étend les noeuds concernés

            expandNodes(toExpand);

        }

        // If the DCSL tree was null, m_Root stays null and the next call counts as a first build
        // again.
        if (created) {
            m_Model.setRoot(m_Root);
            expandAll();
        }

    }

}
