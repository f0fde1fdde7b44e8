/*
 * Keeps renderables with integer priorities in an insertion-ordered list and lazily builds a
 * priority-sorted view of them. Every add, clear and successful remove drops the cached sorted
 * list, and getContent rebuilds it on the next read, so contains, iterator and render all see the
 * sorted order. Rendering draws the background sub-layer, then the content in ascending priority,
 * then the foreground sub-layer. Both sub-layers are created only when first requested through
 * their getters, so a layer whose getters were never called renders only its own content.
 */
package com.renrirex.gui.graphic.renderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Default layer.
 * A layer can have a background and a foreground sub layer.
 */
public class DefaultLayer<T_RENDERABLE extends Renderable> implements Layer<T_RENDERABLE> {

    /**
     * Lower priorities render first; entries with equal priority keep their insertion order
     * because Arrays.sort on object arrays is stable.
     */
    public void add(int priority, T_RENDERABLE r) {
        m_PriorityList.add(new Entry(priority, r));
        m_List = null;
    }
    
    public void add(T_RENDERABLE r) {
        add(0, r);
    }

    public void clear() {
        m_PriorityList.clear();
        m_List = null;
    }

    public boolean contains(Object r) {
        return getContent().contains(r);
    }
    
    public boolean contains(T_RENDERABLE r) {
        return getContent().contains(r);
    }
    
    public Layer<Renderable> getBackground() {
        if (m_Background == null) m_Background = newLayer();
        return m_Background;
    }

    /**
     * The returned list is the cache itself and is replaced after the next add, clear or remove;
     * e.g. A at priority 5, B at 0 and C at 5, added in that order, give B, A, C.
     */
    public List<T_RENDERABLE> getContent() {
        if (m_List == null) {
            // Create an array of them
            Entry[] array = m_PriorityList.toArray(new Entry[m_PriorityList.size()]);
            // sort them
            Arrays.sort(array);
            // write to list
            m_List = new ArrayList<T_RENDERABLE>(array.length);
            for (Entry e : array) {
                m_List.add((T_RENDERABLE) e.r);
            }
        }
        return m_List;
    }
            
    public Layer<Renderable> getForeground() {
        if (m_Foreground == null) m_Foreground = newLayer();
        return m_Foreground;
    }
    
    public Iterator<T_RENDERABLE> iterator() {
        return getContent().iterator();       
    }
    
    public void remove(Object r) {
        T_RENDERABLE typedR = (T_RENDERABLE)r;
        remove(typedR);
    }
    
    public void remove(T_RENDERABLE r) {
        // Search in list
        int count = m_PriorityList.size();
        int index = -1;
        // Matches by identity rather than equals and removes only the first matching entry, so a
        // renderable added twice needs two removes.
        for (int i = 0; index == -1 && i < count; i++) {
            if (m_PriorityList.get(i).r == r) index = i;
        }
        // If found remove
        if (index != -1) {
            m_PriorityList.remove(index);
            m_List = null;
        }
    }
    
    public void render(Renderer renderer) {
        // Render background layer
        if (m_Background != null) m_Background.render(renderer);
        // Render renderable objects
        for (T_RENDERABLE r : getContent()) r.render(renderer);
        // Render foreground layer
        if (m_Foreground != null) m_Foreground.render(renderer);        
    }
    
    /** Create a new layer.
     * 
     */
    protected Layer<Renderable> newLayer() { return new DefaultLayer<Renderable>(); }
    
    /**
     * Insertion-ordered source of truth from which m_List is derived.
     */
    private List<Entry> m_PriorityList = new ArrayList<Entry>();

    @SuppressWarnings("unchecked")
	private class Entry<T_ENTRY_RENDERABLE> implements Comparable<Entry>{
		public Entry(int i, T_ENTRY_RENDERABLE r) {
            this.i = i;
            this.r = r;
        }
        public int compareTo(Entry o) {
            // Compares explicitly instead of subtracting, so extreme priorities such as
            // Integer.MIN_VALUE against Integer.MAX_VALUE cannot overflow.
            return i < o.i ? -1 : (i == o.i ? 0 : 1);
        }
        public int i;
        public T_ENTRY_RENDERABLE r;
    }
    
    /**
     * Sorted cache; null means getContent must rebuild it.
     */
    private List<T_RENDERABLE> m_List;
    private Layer<Renderable> m_Background;
    private Layer<Renderable> m_Foreground;
}
