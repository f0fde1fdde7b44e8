package com.renrirex.ivl.ihm.components.scrollwindow;

import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;

/**
 * Names the graphic panel a synchronisation started from. The source may be null, so check with
 * hasSrc.
 */
public class SynchroEvent {
    public SynchroEvent(IVLGraphicPanel pane) {
        setSrc(pane);
    }

    public void setSrc(IVLGraphicPanel view) {
        m_SrcPane = view;
    }

    public IVLGraphicPanel getSrc(){
        return m_SrcPane;
    }

    public boolean hasSrc(){
        return (m_SrcPane != null);
    }

    /** Variable contenant le panneau qui est à l'origine de la synchronisation */
    private IVLGraphicPanel m_SrcPane = null;
}
