package dcsl.gui.tree;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Named node that owns its child list. Its parent link is set through assignTo by the parent's
 * Children list.
 */
public class Node {

    /**
     * children must be non-null; it is attached to this node right away.
     */
    public Node(String name, Children children) {
        m_Name = name;
        m_Children = children;
        // on attache les enfants à ce noeud
        m_Children.attachTo(this);
    }

    //
    // les actions modifiant les droits/directives associées au noeud
    //
    public Action[] getActions() {
        // An empty array means no popup menu is shown for this node.
        return new Action[0];
    }

    //
    // les enfants
    //
    public Children getChildren() {
        return m_Children;
    }

    //
    // default action
    //
    public Action getDefaultAction() {
        return null;
    }

    //
    // l'icone associée au noeud
    //
    public Icon getIcon(boolean expanded) {
        // The renderer applies this value directly, so null leaves the cell with no icon.
        return null;
    }

    //
    // le nom
    //
    public String getName() {
        return m_Name;
    }

    //
    // Propriété du parent : null signifie que le noeud n'a pas de parent
    //
    public Children getParentChildren() {
        return m_ParentChildren;
    }

    //
    // le noeud parent
    //
    public Node getParentNode() {

        Node n = null;

        if (m_ParentChildren != null) {
            n = m_ParentChildren.getParent();
        }
        return n;
    }

    @Override
    public String toString() {
        // The JTree label comes from the user object's toString, so the name is the text shown.
        return getName();
    }

    /**
     * Rattachement de ce noeud à la liste d'enfants de son parent
     * 
     * @param parentChildren
     *            les enfants du parent
     */
    final void assignTo(Children parentChildren) {
        // Package-private and final: only this package can change the parent link.
        m_ParentChildren = parentChildren;
    }

    /*
     * le nom du noeud
     */
    private final String m_Name;

    /*
     * Les enfants
     */
    private final Children m_Children;

    /*
     * Le parent
     */
    private Children m_ParentChildren = null;

}
