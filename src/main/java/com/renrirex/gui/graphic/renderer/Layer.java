package com.renrirex.gui.graphic.renderer;

import java.util.List;

/**
 * A layer is a container for renderables.
 * A layer can have two sub layers : background and foreground.
 * Each renderable can have a priority value. Renderables are sorted by their 
 * priority value.
 */
public interface Layer<T_RENDERABLE extends Renderable> extends Renderable, Iterable<T_RENDERABLE> {
    
    /**
     * Lower priority values are drawn first. In DefaultLayer, equal values keep their insertion
     * order.
     */
    public void add(int priority, T_RENDERABLE r);
    public void add(T_RENDERABLE r);
    public void clear();
    
    public boolean contains(Object r);
    public boolean contains(T_RENDERABLE r);
    
    /**
     * Sub layers hold any Renderable, whatever this layer's element type.
     */
    public Layer<Renderable> getBackground();
    public List<T_RENDERABLE> getContent();
    public Layer<Renderable> getForeground();
    
    public void remove(Object r);
    public void remove(T_RENDERABLE r);   
}
