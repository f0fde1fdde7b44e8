package com.renrirex.ivl.ihm.components.scrollwindow;

import com.renrirex.graphic.core.IBound;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;

/**
 * Carries the reference bounds, the visible bounds and the document to redraw once the bar
 * changes.
 */
public class PageScrollEvent {

    /** La classe PageScrollEvent définit l'évévement de scrolling de la page
     * Il gère les rectangles de référence utiles pour le calcul du positionnement de la JGraphicBar.
     * -> Ref correspond au rectangle de référence
     * -> Val correspond au rectangle pour l'obtention des valeurs
     * Les valeurs doivent toujours être pensée comme des ratios, en effet l'objet Scrollbar utilise le calcul à
     * partir de ces valeurs et non pas directement à partir du rectangle.
     * Il assure également le transfert de l'information au niveau du document.
     */
    public PageScrollEvent(IGraphDocument srcDoc, IBound ref, IBound val) {
        setSrcDocument(srcDoc);
        setRefBound(ref);
        setValBound(val);
    }

    protected void setSrcDocument(IGraphDocument doc) {
        m_SrcDoc = doc;
    }

    public IGraphDocument getSrcDocument() {
        return m_SrcDoc;
    }

    public boolean hasSrcDocument() {
        return (m_SrcDoc != null);
    }

    protected void setRefBound(IBound bnd) {
        m_RefBound = bnd;
    }

    public IBound getRefBound() {
        return m_RefBound;
    }

    /**
     * Teste si la reference bound existe c'est à dire si elle est non nulle
     * @return boolean
     */
    public boolean hasRefBound() {
        return (m_RefBound != null);
    }

    protected void setValBound(IBound bnd) {
        m_ValBound = bnd;
    }

    public IBound getValBound() {
        return m_ValBound;
    }

    /**
     * Teste si la valeur bound existe c'est à dire si elle est non nulle
     * @return boolean
     */
    public boolean hasValBound() {
        return (m_ValBound != null);
    }

    /** Rectangle de référence */
    private IBound m_RefBound = null;
    /** Rectangle de valeur */
    private IBound m_ValBound = null;
    /** Document source */
    private IGraphDocument m_SrcDoc = null;
}
