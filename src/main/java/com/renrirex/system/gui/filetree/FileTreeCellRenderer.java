package com.renrirex.system.gui.filetree;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Rendu des noeuds de l'arbre des dossiers : un dossier sans sous-dossier garde l'icône de dossier.
 */
public class FileTreeCellRenderer extends DefaultTreeCellRenderer
{
    public FileTreeCellRenderer()
    {
        super();
        setLeafIcon(getDefaultClosedIcon());
    }
}
