/*
 * Extends SwingUtilitiesEx with a static loader that registers eleven icons in IconManager, each
 * under an action key from GUIConstants with its resource path.
 */
package com.renrirex.gui.core;

import com.renrirex.ihm.IconManager;
import com.renrirex.ihm.SwingUtilitiesEx;

public class GUISwingUtilities extends SwingUtilitiesEx implements GUIConstants
{
    /**
     * Cette méthode est simplement appelée pour charger les icônes dans l'IconManager
     */
    public static void loadIcons()
    {
        // Alignement
        IconManager.loadIcon(GUIConstants.s_AlignLeft, GUIConstants.s_AlignLeftIcon);
        IconManager.loadIcon(GUIConstants.s_AlignRight, GUIConstants.s_AlignRightIcon);
        IconManager.loadIcon(GUIConstants.s_AlignTop, GUIConstants.s_AlignTopIcon);
        IconManager.loadIcon(GUIConstants.s_AlignBottom, GUIConstants.s_AlignBottomIcon);
        IconManager.loadIcon(GUIConstants.s_AlignGrid, GUIConstants.s_AlignGridIcon);
        // Vertical resize is registered before horizontal, the reverse of the declaration order in
        // GUIConstants, and each key still gets its own icon.
        IconManager.loadIcon(GUIConstants.s_SizeV, GUIConstants.s_ResizeVertIcon);
        IconManager.loadIcon(GUIConstants.s_SizeH, GUIConstants.s_ResizeHorzIcon);
        IconManager.loadIcon(GUIConstants.s_SizeBoth, GUIConstants.s_ResizeBothIcon);
        IconManager.loadIcon(GUIConstants.s_DeleteSelection, GUIConstants.s_DeleteSelectionIcon);
        IconManager.loadIcon(GUIConstants.s_Properties, GUIConstants.s_PropertiesIcon);
        IconManager.loadIcon(GUIConstants.s_Help, GUIConstants.s_HelpIcon);
    }
}
