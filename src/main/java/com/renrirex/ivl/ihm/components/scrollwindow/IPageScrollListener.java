/*
 * Receives page scroll events, each carrying a reference and a value bound.
 */
package com.renrirex.ivl.ihm.components.scrollwindow;

public interface IPageScrollListener {
    public abstract void scrollPerformed(PageScrollEvent psevt);
}
