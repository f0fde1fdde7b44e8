/*
 * Draws a coordinate frame with a title and axis labels as a page decorator. Most setters pass
 * their value straight to the Repere2. draw first updates the frame from the visible bound, then
 * pushes this decorator's style, draws on the device held here, and pops the style.
 */
package com.renrirex.graphic.mvc.decorator;

import com.renrirex.core.IIJLObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFont;

public class DecoratorRepere extends PageDecorator {

    public DecoratorRepere(GraphicDevice g) {
		m_Repere = new Repere2("O", "X", "Y");
		setGraphicDevice(g);
	}

	public DecoratorRepere(GraphicDevice g, String title, String absisse, String ordonnee){
		m_Repere = new Repere2(title,absisse,ordonnee);
		setGraphicDevice(g);
	}
	
	/**
	 * The copy shares other's Repere2 and device, while its style comes through makeSameObject;
	 * changing labels on the copy therefore also changes them on the original.
	 */
	public DecoratorRepere(DecoratorRepere other){
		m_Repere = other.getRepere();
		m_Style = other.m_Style.makeSameObject();
		setGraphicDevice(other.getGraphic());
	}
	
	private Repere2 getRepere() {
		return m_Repere;
	}
    
    private GraphicDevice getGraphic() {
		return m_GraphicDevice;
	}
    
    public GraphicDevice getGraphicDevice(){
		return m_GraphicDevice;
	}
    
    public void setGraphicDevice(GraphicDevice g) {
		m_GraphicDevice = g;
	}
	
	public void setTitle(String title){
		m_Repere.setTitle(title);
	}
	
	public void setAbsisse(String absisse){
		m_Repere.setAbsisse(absisse);
	}
	
	public void setOrdonnee(String ordonnee){
		m_Repere.setOrdonnee(ordonnee);
	}
	
	/**
	 * The kept style comes from makeSameObject, while the Repere2 is given s itself.
	 */
	public void setStyle(Style s){
		m_Style = s.makeSameObject();
		m_Repere.setStyle(s);
	}
	
	public void setFont(TFont f){
		m_Repere.setFont(f);
	}
	
	public void setTextColor(Color c){
		m_Repere.setTextColor(c);
	}
	
	public void setTitleTextColor(Color c){
		m_Repere.setTitleTextColor(c);
	}
	
	public void setAbsisseTextColor(Color c){
		m_Repere.setAbsisseTextColor(c);
	}
	
	public void setOrdonneeTextColor(Color c){
		m_Repere.setOrdonneeTextColor(c);
	}
	
	public void setSizeAxe(IBound size){
		m_Repere.setSize(size);
	}
	
	public void setOrigin(VPoint o){
		m_Repere.setOrigin(o);
	}
	
	public void setStyleAbsisse(Style s){
		m_Repere.setStyleAbsisse(s);
	}
	
	public void setStyleOrdonnee(Style s){
		m_Repere.setStyleOrdonnee(s);
	}
	
	/**
	 * Draws on the device set by the constructor or by setGraphicDevice, not on gd, so that device
	 * must be set before any draw. Pushing and popping the style as a pair returns the device to
	 * the style it had before.
	 */
	public void draw(GraphicDevice gd, IBound visible){
		m_Repere.update(visible);

		m_GraphicDevice.pushStyle(m_Style);
		m_Repere.draws(m_GraphicDevice);

		m_GraphicDevice.popStyle();
	}
	
	public IIJLObject makeSame(){
		return new DecoratorRepere(this);
	}
	
	private Repere2 m_Repere;
	/**
	 * The style pushed in draw until setStyle replaces it.
	 */
	private Style m_Style = new Style();
	private GraphicDevice m_GraphicDevice = null;
}
