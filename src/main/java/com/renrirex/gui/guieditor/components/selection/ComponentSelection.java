/*
 * Holds the editor's selected components as `SelectedComponent` wrappers in an ordered array,
 * together with a list of listeners. Adding skips a component already present, compared by
 * identity. Every add that changes the list, any removal by index, and every clear or removal by
 * wrapper notify each listener with type 0 and null information. It also hit-tests points against
 * the selection, converts it to a component array, and prunes entries no longer inside a given
 * container.
 */
package com.renrirex.gui.guieditor.components.selection;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.gui.core.GUIConstants;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

public class ComponentSelection implements GUIConstants{
	
	public IIterator getItems(){
		return getSelection().getItems();
	}

	public SelectedComponent getItem(int i){
		return (SelectedComponent)getSelection().getItem(i);
	}

	public int getCount(){
		return getSelection().getCount();
	}

	public boolean hasSelectedItems(){
		return getCount() > 0;
	}
	
	/**
	 * The array follows selection order, and it is empty when nothing is selected.
	 */
	public Component[] getComponents(){
		int count = getCount();
		Component[] result = new Component[count];
		int i;
		for (i=0; i<count;i++){
			result[i] = getItem(i).getComponent();
		}
		return result;
	}

	public SelectedComponent findSelectedComponent(int x, int y){
		SelectedComponent result=null;
		IIterator iter = getSelection().getItems();
		SelectedComponent cur = null;
		
		Rectangle rect = null;
		
		iter.start();
		while (result == null && ! iter.exhausted()){
		    cur = (SelectedComponent)iter.getItem();

		    // la zone inclut les poignées de redimensionnement
		    rect = cur.getComponent().getBounds();
		    // The 3-pixel margin covers the handle squares that stick out past the bounds: bounds
		    // (10,10,20,20) grow to (7,7,26,26), so a click at (8,8) hits. The first match in
		    // selection order wins.
		    rect.grow(3, 3);
		    if (rect.contains(x, y)){
		    	result = cur;
		    }
		    
	    	iter.next();
		}
		return result;
	}
	
	public void addSelection(Component cmp){
		if (! isSelected(cmp)){
			getSelection().append(new SelectedComponent(cmp));
			
			fireComponentSelectionChanged();
		}
	}
	
	/**
	 * Null entries are skipped, and each newly added component fires its own notification.
	 */
	public void addSelection(Component[] cmps){
		int i;
		int count = cmps.length;
		for (i=0; i< count; i++){
			if (cmps[i] != null){
				addSelection(cmps[i]);
			}
		}
	}

	public void removeSelection(Component cmp){
		int idx = getSelectionIdx(cmp);
		
		if (idx != -1){	
			getSelection().remove(idx);
			
			fireComponentSelectionChanged();
		}
	}
	
	public void removeSelection(SelectedComponent sel){
		getSelection().removeItem(sel);
		
		// Fires whether or not the wrapper was in the list, unlike the `Component` overload.
		fireComponentSelectionChanged();
	}

	public void clearSelection(){
		getSelection().clear();
		
		// Fires even when the selection was already empty.
		fireComponentSelectionChanged();
	}
	
	public boolean isSelected(Component cmp){
		return getSelectionIdx(cmp) != -1;
	}

	public void updateSelection(Container parent){
		int count = getCount(),i;
		SelectedComponent cSel=null;
		
		for (i=0; i< count; i++){
			cSel = getSelectedComponent(i);
			if (! cSel.isValid(parent)){
				removeSelection(cSel);
				// Removal shifts the later items down one place, so the index steps back and the
				// bound shrinks to revisit that slot: with 3 items and item 0 invalid, `i` becomes
				// 0 again and `count` becomes 2.
				i--;
				count--;
			}
		}
	}

	public SelectedComponent getSelectedComponent(int i){
		return (SelectedComponent)getSelection().getItem(i);
	}
	
	protected Array getSelection(){
		return m_Selection;
	}
	
	/**
	 * Matching is by reference on the wrapped component; the position is counted alongside the
	 * iterator, and the result is -1 when the component is absent.
	 */
	protected int getSelectionIdx(Component cmp){
		int result=-1;
		IIterator iter = getSelection().getItems();
		SelectedComponent cur = null;
		int i=0;
		
		iter.start();
		while (result == -1 && ! iter.exhausted()){
		    cur = (SelectedComponent)iter.getItem();
		    if (cur.getComponent() == cmp){
		    	result = i;
		    }
		    
	    	iter.next();
	    	i++;
		}
		return result;
	}
	
	public void addComponentSelectionListener(IComponentSelectionListener listener){
		m_ComponentSelectionListener.append(listener);
	}
	
	public void removeComponentSelectionListener(IComponentSelectionListener listener){
		m_ComponentSelectionListener.removeItem(listener);
	}

	public boolean hasComponentSelectionListener(IComponentSelectionListener listener){
		return m_ComponentSelectionListener.hasItem(listener);
	}
	
	public void fireComponentSelectionChanged(){
		IComponentSelectionListener listener = null;
		int i = 0;
		// The listener count is read once before the loop starts.
		for (int count = m_ComponentSelectionListener.getCount(); i < count;i ++){
			listener = (IComponentSelectionListener)m_ComponentSelectionListener.getItem(i);
			listener.onSelectionChanged(this,0,null);
		}
	}
	
	private Array m_Selection = new Array();
	private Array m_ComponentSelectionListener = new Array();
}
