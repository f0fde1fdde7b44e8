/*
 * Groups page axes side by side and passes building, layout, plot-page updates and grid visibility
 * on to each one in iteration order. recalcLayout splits the given rectangle into equal-width
 * columns, one per axis, left to right. addPageAxis also puts the axis's plot page into its graph
 * page's scene, while setArrayPageAxis adds the given axes directly. Every child is cast to
 * PageAxis when walked.
 */
package com.renrirex.ivl.core.graphic;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.VDebug;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;

public class GroupPageAxis extends Group
{
    public GroupPageAxis()
    {
        // Default look: a default pen and a black brush.
        setStyle(new Style(new Pen(), new Brush(Color.COLOR_BLACK, 2)));
    }//GroupPageAxis()
    
    public void setArrayPageAxis(Array pageAxes)
    {
        // The given array must hold at least one axis.
        VDebug.assertError( ! pageAxes.isEmpty(), "Le tableau ArrayPageAxis est vide");
        // Appends to the current children rather than replacing them; call removeArrayPageAxis
        // first to swap the whole set.
        addObjects(pageAxes.getItems());
    }//void setArrayPageAxis(Array pageAxes)
    
    public Array getArrayPageAxis()
    {
        // The result is a separate Array holding the children, so adding to or removing from it
        // leaves the group's membership unchanged.
        Array result = new Array();
        VDebug.assertError( hasArrayPageAxis(), "Le tableau ArrayPageAxis est non vide");
        result.appends(getItems());
        return result;
    }//Array getArrayPageAxis()
    
    public boolean hasArrayPageAxis()
    {
        return (! isEmpty());
    }//boolean HasArrayPageAxis()
    
    public void removeArrayPageAxis()
    {
        clear();
    }//void removeArrayPageAxis()
    
    public void addPageAxis(PageAxis pa)
    {
        VDebug.assertError( pa != null, "La page axis \u00e0 ajout\u00e9e est null");
        // The plot page is put into the scene before the axis joins the group, so pa must already
        // be tied to a graph page that has a scene.
        pa.getGraphPage().getScene().add(pa.getPlotPage());
        add(pa);
    }//void addPageAxis(PageAxis pa)
    
    public void build()
    {
//        Pour chaque page axis ...
        IIterator iter = getItems();
        iter.start();
        while (!iter.exhausted())
        {
            //   Demander de construire la pageaxis
            ((PageAxis) iter.getItem()).build();
            iter.next();
        }
    }//build()
    
    public void recalcLayout(IBound rd)
    {
//        Calculer la taille qu'aura chaque pageaxis
        double width = rd.width() / getCount();
        double height = rd.height();
        
        VPoint origine = rd.getLL();
        VPoint other = new VPoint();
        IBound rect = null;
 // Pour chaque page
        IIterator iter = getItems();
        iter.start();
        
        while (!iter.exhausted())
        {
//    Prendre l'origine et la rect de droite ayant la taille
            other.set(origine.getX() + width, origine.getY() + height);
            rect = new Bound(origine, other);
//    Lui demander de se recalculer dans ce rectangle
            ((PageAxis) iter.getItem()).recalcLayout(rect);
// Décaler l'origine de la largeur
            origine.setX(other.getX());
            iter.next();
        }
    }//void recalcLayout(IBound rd)
    
    public void updatePlotPage(IBound rd)
    {
        
        IIterator iter = getItems();
        iter.start();
        
        while (!iter.exhausted())
        {
            
            ((PageAxis) iter.getItem()).updatePlotPage(rd);
            iter.next();
        }
    }//void updatePlotPage()
    
    
    
    public void updateGrid()
    {
        IIterator elements = getItems();
        elements.start();
        
        while (! elements.exhausted())
        {
            elements.next();
        }
    }//void updateGrid()

    public void setGridVisible(boolean b)
    {
        PageAxis axe;
        IIterator elements = getItems();
        elements.start();
        
        while (! elements.exhausted())
        {
            axe = (PageAxis) elements.getItem();
            axe.setGridVisible(b);
            elements.next();
        }
    }//void setGridVisible(boolean b)
    
    public double getWidth()
    {
        // Sum of the children's widths; an empty group gives 0.
        double result = 0;
        IIterator ord = getItems();
        ord.start();
        
        while (!ord.exhausted())
        {
            result += ((PageAxis) ord.getItem()).getWidth();
            ord.next();
        }
        return result;
    }//double getWidth()
    
    @Override
    public IIJLObject makeSame()
    {
        GroupPageAxis result = new GroupPageAxis();
        // Both copies assert the group is not empty, through getArrayPageAxis and then
        // setArrayPageAxis.
        result.setArrayPageAxis( (Array) getArrayPageAxis().makeSame());
        return result;
    }//IIJLObject makeSame()
    
    @Override
    public IIJLObject makeDeepSame()
    {
        GroupPageAxis result = new GroupPageAxis();
        result.setArrayPageAxis( (Array) getArrayPageAxis().makeDeepSame());
        return result;
    }//IIJLObject makeDeepSame()
}
