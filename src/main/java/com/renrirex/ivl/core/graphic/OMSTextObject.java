/*
 * Resizable multiline text box that keeps a "real" style and text color chosen by the user and, on
 * each draw, derives the colors it actually shows so that the text and frame stay visible against
 * the fill or page background. A left double click inside starts editing through editObject. A
 * single click outside ends it through removeTextComponent, which commits the edited text, fires
 * the edit events and reselects the owning root object. It relies on the inherited controller,
 * edit text area and edited flag.
 */
package com.renrirex.ivl.core.graphic;

import com.renrirex.framework.mvc.stateController.GraphicCtrl;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.graphic.core.text.ResizableMultilineText;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.core.graphic.page.PageGroup;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.ivl.ihm.graph.manager.Graph2DPropertiesManager;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public class OMSTextObject extends ResizableMultilineText{



  public OMSTextObject(VPoint ll, VPoint ur){
    super(ll, ur);
  }


  /**
   * Nothing is drawn while no real style is set; the shown style and text color are worked out
   * again on every draw, so they follow changes to the background.
   */
  public void _Draw(GraphicDevice gd){
    Style s = defineStyle();
    if (s != null){
      setStyle(defineStyle());
      setTextColor(defineFontColor());
      super._Draw(gd);
    }
  }


  /**
   * The real style is kept as a reference copy; the style handed to the superclass is replaced on
   * each draw.
   */
  public void setRealStyle(Style s){
    m_Style = s.makeSameObject();
    super.setStyle(s);
  }


  public Style getRealStyle(){
    return m_Style;
  }


  public void setRealTextColor(Color c){
    m_FontColor = c.makeSameObject();
    setTextColor(c.makeSameObject());
  }


  public Color getRealTextColor(){
    return m_FontColor;
  }


  /**
   * A new font also resets the real text color to the font's color.
   */
  public void setFont(TFontEx font){
    super.setFont(font);
    setRealTextColor(font.getColor());
  }


  public void editObject(GraphicCtrl gc){
    super.editObject(gc);

    // The edit area takes the shown color, which may be inverted; all the text is selected with
    // the caret at its end, so typing replaces the whole text.
    m_EditionTextArea.setForeground(getTextColor().convertToJava());

    m_EditionTextArea.setSelectionStart(0);
    m_EditionTextArea.setSelectionEnd(m_EditionTextArea.getText().length());
    m_EditionTextArea.setCaretPosition(m_EditionTextArea.getText().length());

    setIsEdited(true);
  }


  // Left button: a single click outside ends editing, a double click inside starts it.
  public void mouseClicked(MouseEvent e){

    VPoint p = new VPoint(e.getX(), e.getY());
    // The click is turned into scene coordinates so that in() can test it against the text frame.
    VPoint point = m_GCtrl.getGraphicTools().getPage().getGraphicDevice().screenToScene(p);

    if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) {

      switch (e.getClickCount()) {

        case 1: 
                if (m_IsEdited) {
                    
                  if (!in(point)) {
                    m_IsEdited = false;
		    // The area is copied before editing ends, so the root redraws the region the text
		    // covered.
		    IBound rect = clippingArea().dup();
		    
                    getRoot().update(rect.getPoints());

                    removeTextComponent();
		    m_GCtrl.clearSelections(true);
		
                    // After the text area is removed, the selection is cleared, refreshed and
                    // repainted, and then set to the root object instead of this text.
                    m_GCtrl.updateSelection(true);

		    m_GCtrl.getGraphicTools().getWnd().repaint();
		    m_GCtrl.clearSelections(true);
		    m_GCtrl.addSelection(getRoot());
                  }
                }
        break;
      
        case 2: 
                if (in(point)){
                  if (!m_IsEdited) {
                    m_GCtrl.clearSelections(true);
                    m_GCtrl.addSelection(this);
                    // A double click inside, when not already editing, selects only this text and
                    // opens the edit area.
                    editObject(null);
                  }
                }
        break;
      }
    }
  }


  public void removeTextComponent(){
    String oldText = getText();
    if (m_EditionTextArea != null){
      setText(m_EditionTextArea.getText());
      ((JPanel)m_GCtrl.getGraphicTools().getWnd()).removeAll();
      ((JPanel)m_GCtrl.getGraphicTools().getWnd()).requestFocus();
      m_EditionTextArea = null;
      m_GCtrl.getPage().getScene().UpdateAllPages(m_GCtrl.getPage(), null);
      fireStopEdition(oldText, getText());
    }
    // The text-changed event fires only when the text really differs, even when there was no edit
    // area; the edited flag is cleared in every case.
    if (!getText().equals(oldText)){
      fireTextChanged (oldText, getText());
    }
    setIsEdited(false);
  }


  public IObject makeSameObject(){

    OMSTextObject result = new OMSTextObject((VPoint) getTextFrame().getLL().makeSameObject(),
	    (VPoint) getTextFrame().getUR().makeSameObject());
    
    result.setText (getText());
    // The root is shared with the copy, not duplicated.
    result.setRoot (getRoot());
    result.setRealTextColor(getRealTextColor().makeSameObject());
    result.setAllText(getAllText());
    result.setFormatedText(getFormatedText());
    result.setDispArea((VBound)getDispArea().makeSameObject());
    result.setTextFrame((VBound)getTextFrame().makeSameObject());
    // The copy is registered for clicks on the same window as this object.
    getGraphicCtrl().getGraphicTools().getWnd().addMouseListener(result);
    result.setRealStyle(getRealStyle().makeSameObject());
    // setFont also resets the copy's real text color to the font's color, overriding the one set
    // above.
    result.setFont(getFont().makeSameObject());
    // Opening and at once closing the editor runs the copy through the commit path: text taken
    // from the edit area, page update and stop-edition event.
    result.editObject(getGraphicCtrl());
    result.removeTextComponent();
    return result;
  }


  // Inverts the border color when it matches the page background so the frame stays visible.
  private Style defineStyle(){

    Style result = null;

    Style ref = getRealStyle();
    
    if (ref != null){

      Pen p = ref.getPen();
      Brush b = ref.getBrush();

      // These casts require the controller's page to be a PageGroup whose parent is a GraphPage.
      GraphPage page = (GraphPage) ((PageGroup) getGraphicCtrl().getPage()).getParent ();
      Graph2DDocument doc = (Graph2DDocument) page.getParent().getParentFrame().getDocument();
      Graph2DPropertiesManager manager = (Graph2DPropertiesManager) doc.getPropertiesManager ();

      Color screen = (Color) manager.getProperty(Graph2DPropertiesManager.s_BKG_COLOR).getValue();
      Color bord    = p.getColor().makeSameObject();

      // A border that has the same color as the background, such as white on white, is drawn in
      // the inverse color instead.
      if (screen.isSameAs(bord)){
          p.setColor(bord.getInverse());
      }

      result = new Style(p, b);
    }

    return result;
  }


  // Inverts the text color when it matches the fill color, or the page background if unfilled.
  private Color defineFontColor(){

    Color ref = getRealTextColor().makeSameObject ();

    Color fond = new Color();
    // Brush type 1 is treated as a filled box, and then the fill color of the shown style is what
    // the text must stand out from.
    if (getRealStyle().getBrush().getType() == 1)
        fond = getStyle().getBrush().getColor();
    else{
        GraphPage page = (GraphPage) ((PageGroup) getGraphicCtrl().getPage()).getParent ();
        Graph2DDocument doc = (Graph2DDocument) page.getParent().getParentFrame().getDocument();
        Graph2DPropertiesManager manager = (Graph2DPropertiesManager) doc.getPropertiesManager ();
        fond = (Color) manager.getProperty(Graph2DPropertiesManager.s_BKG_COLOR).getValue();
    }

    Color result = ref.makeSameObject ();

    // The result is either a copy of the real color or its inverse.
    if (fond.isSameAs(ref))
        result = getRealTextColor().getInverse();

    return result;
  }



  public void setRoot(GraphObject root){
    m_Root = root;
  }


  public GraphObject getRoot(){
    return m_Root;
  }



  private Style m_Style = null;
  private Color m_FontColor = null;

  private GraphObject m_Root = null;
}
