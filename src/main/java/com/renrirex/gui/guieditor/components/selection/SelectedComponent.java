/*
 * Wraps one selected component with an enabled flag that decides whether its outline and handles
 * are painted. `paintRect` draws an outline and eight handle squares around any rectangle, so it
 * also serves for the rectangle being resized. `findTick` uses the same handle positions to tell
 * which handle lies under a point. `isValid` checks that the component still sits inside a given
 * container.
 */
package com.renrirex.gui.guieditor.components.selection;

import com.renrirex.gui.core.GUIConstants;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;

public class SelectedComponent implements GUIConstants{

	public SelectedComponent(Component component){
		setComponent(component);
	}
	
	public void setComponent(Component component){
		m_Component = component;
	}
	
	public Component getComponent(){
		return m_Component;
	}
	
	public void setEnabled(boolean enabled){
		m_Enabled = enabled;
	}
	
	public boolean isEnabled(){
		return m_Enabled;
	}
	
	// fonctions génériques
	
	// indices des poignées : 0 haut-gauche, 1 haut, 2 haut-droite, 3 droite,
	// 4 bas-droite, 5 bas, 6 bas-gauche, 7 gauche ; -1 si aucune
	public int findTick(int nx, int ny){
		int result=-1;
		Component cmp = getComponent();
		Rectangle bounds = cmp.getBounds();
		
		Rectangle rect = new Rectangle();
		// Hit boxes are 6 by 6 squares centred on each handle point, including the middle handles
		// that `paintRect` draws only 4 by 4.
		int offset = 3;
		int offset2 = offset*2;
		int w = (int)bounds.getWidth();
		int h = (int)bounds.getHeight();
		int x = (int)bounds.getX();
		int y = (int)bounds.getY();
		// Integer halves: a width of 41 puts the middle handles at x+20.
		int ws2 = w/2;
		int hs2 = h/2;

		// on test le rectangle en haut à gauche
		if (result == -1){
			rect.setBounds(x-offset,y-offset,offset2,offset2);
			if (rect.contains(nx, ny)){
				result = 0;
			}
		}
		
		if (result == -1){
			rect.setBounds(x-offset+ws2,y-offset,offset2,offset2);
			if (rect.contains(nx, ny)){
				result = 1;
			}
		}
		
		if (result == -1){
			rect.setBounds(x-offset+w,y-offset,offset2,offset2);
			if (rect.contains(nx, ny)){
				result = 2;
			}
		}
		
		if (result == -1){
			rect.setBounds(x-offset+w,y-offset+hs2,offset2,offset2);
			if (rect.contains(nx, ny)){
				result = 3;
			}
		}

		if (result == -1){
			rect.setBounds(x-offset+w,y-offset+h,offset2,offset2);
			if (rect.contains(nx, ny)){
				result = 4;
			}
		}
		
		if (result == -1){
			rect.setBounds(x-offset+ws2,y-offset+h,offset2,offset2);
			if (rect.contains(nx, ny)){
				result = 5;
			}
		}
		
		if (result == -1){
			rect.setBounds(x-offset,y-offset+h,offset2,offset2);
			if (rect.contains(nx, ny)){
				result = 6;
			}
		}
		
		if (result == -1){
			rect.setBounds(x-offset,y-offset+hs2,offset2,offset2);
			if (rect.contains(nx, ny)){
				result = 7;
			}
		}
		
		return result;
	}
	
	public void paint(Graphics g){
		// Turned off by `ResizeSelectionState` during a resize, so the old bounds are not painted
		// over the new rectangle.
		if (isEnabled()){
			paintRect(g, getComponent().getBounds());
		}
	}

	public static void paintRect(Graphics g, Rectangle rect){
		int x = (int)rect.getX();
		int y = (int)rect.getY();
		int w = (int)rect.getWidth();
		int h = (int)rect.getHeight();
		int offset=3;
		int offset2=offset*2; 
		
		g.drawRect(x,y,w,h);

		g.fillRect(x-offset,y-offset,offset2,offset2);
        g.fillRect(x-offset+w,y-offset,offset2,offset2);
        g.fillRect(x-offset,y-offset+h,offset2,offset2);
        g.fillRect(x-offset+w,y-offset+h,offset2,offset2);
        
		// The middle handles are drawn smaller, 4 by 4, around the edge midpoints.
		offset=2;
		offset2=offset*2;
        int ws2 = w/2;
        int hs2 = h/2;
        g.fillRect(x-offset+ws2,y-offset,offset2,offset2);
        g.fillRect(x-offset+w,y-offset+hs2,offset2,offset2);
        g.fillRect(x-offset+ws2,y-offset+h,offset2,offset2);
        g.fillRect(x-offset,y-offset+hs2,offset2,offset2);

        
	}
	
	public boolean isValid(Container parent){
		// False once the component has left the container's hierarchy, and also for the container
		// itself, since `isAncestorOf` covers only descendants.
		return parent.isAncestorOf(getComponent());
	}
	
	private Component m_Component = null;
	private boolean m_Enabled = true;
}
