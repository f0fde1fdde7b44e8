package com.renrirex.ipl.preview;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Model of the preview. Setters notify listeners only on an actual change, so repeating a value
 * triggers no refresh. Listeners run synchronously and may call the setters again.
 */
public class PreviewOptions {

    private double m_Zoom = 1.0; // facteur de zoom
    private int m_PageFirst = 1;    // numéro de la première page affichée
    // m_PageFirst est compris entre 1 et le nombre total de pages

    // l'étendue est le nombre de pages affichables
    private int m_PagesCount = 1;

    // Listeners management
    public void addListener(PreviewOptionsListener listener) {
        m_Listeners.add(listener);
    }

    private void notifyListeners() {
        Iterator it = m_Listeners.iterator();
        while(it.hasNext()) {
            PreviewOptionsListener listener = (PreviewOptionsListener) it.next();
            listener.onPreviewOptionsChanged();
        }
    }

    ArrayList<PreviewOptionsListener> m_Listeners = new ArrayList<>();

    public double getZoom() {
        return m_Zoom;
    }

    public int getPageFirst() {
        return m_PageFirst;
    }

    /**
     * No bounds are checked here. Callers keep the range at least 1 and the first page within the
     * document.
     */
    public void setPagesCount(int count) {
        if(count != m_PagesCount) {
            m_PagesCount = count;
            notifyListeners();
        }
    }

    public void setZoom(double zoom) {
        if(zoom != m_Zoom) {
            m_Zoom = zoom;
            notifyListeners();
        }
    }

    public void setPageFirst(int page) {
        if(page != m_PageFirst) {
            m_PageFirst = page;
            notifyListeners();
        }
    }

    public int getPagesCount() {
        return m_PagesCount;
    }
}
