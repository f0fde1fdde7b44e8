/*
 * A canvas text label that keeps its text inside a rectangular frame, draws it wrapped into an
 * inner display area, and lays a Swing JTextArea over the window so the text can be edited in
 * place. As a MouseListener, mouseClicked converts the click to scene coordinates. Depending on
 * m_Embedded and the click count, it either calls editObject to add the edit field or
 * removeTextComponent to copy the field's text back and remove it. _DrawWithStyle draws the frame
 * and calls formatText to split the text into m_Doc. Once pCreating is false, formatTextInArea
 * wraps those lines and keeps the ones that fit in mViewAble, which _Draw hands to the graphic
 * device. m_GCtrl must be set through createObject, setGraphicCtrl or editObject before editing or
 * copying.
 */
package com.renrirex.graphic.core.text;

import com.renrirex.framework.mvc.stateController.GraphicCtrl;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.utils.Angle;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class MultiLineText extends Label implements MouseListener
{
	private Vector m_Doc = null;
	protected Vector mViewAble = new Vector();
	protected boolean pCreating = true;
	/**
	 * Reserved so that we know the initial size of the frame.
	 * It is used to format correctly the text with different styles or different size
	 */
	protected VBound m_TextFrame;
	/**
	 * 
	 * this is reserved for display only
	 */
	protected VBound m_DisplayArea;

	/**
	 * The display area is the frame with both corners moved 2 units inward, so text and edit field
	 * sit inside the drawn border. For example, corners (0,0) and (100,50) give a display area of
	 * (2,2)-(98,48).
	 */
	public MultiLineText(VPoint corner1,VPoint corner2)
	{
		super();
		m_TextFrame = new VBound(corner1,corner2);
		VPoint lowerLeft = m_TextFrame.getLL();
		VPoint upperRight = m_TextFrame.getUR();
		lowerLeft.add(2,2);
		upperRight.sub(2,2);
		m_DisplayArea = new VBound(lowerLeft, upperRight);
	}
	
	//	/////////////////////////////
	// management des handles et de la souris
	////////////////////////////
	
	/**
	 * Starts or ends the text edition depending on where the left button was clicked
	 */
	public void mouseClicked(MouseEvent e)
	{
		// Cleared again at the end of the method, so a later editObject call that was not caused
		// by a click does not place the caret from an old event.
		m_LastMouseEvent = e; // used by editObject to place the caret
		VPoint p = new VPoint (e.getX(),e.getY());
		GraphicDevice gd = m_GCtrl.getGraphicTools().getPage().getGraphicDevice();
		VPoint point = gd.screenToScene(p);
		// Only the left button acts. Other buttons leave the object untouched.
		if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK)
		{
			// Inside an editor, a single click inside the frame is enough to start editing.
			if (m_Embedded)
			{
				if (in(point) && !m_IsEdited)
				{
					m_GCtrl.clearSelections(true);
					m_GCtrl.addSelection(this);
					editObject(null);
				}				
			}
			else
			{
				switch (e.getClickCount())
				{
					// Standalone mode: a single click outside the frame while editing ends the
					// edition. The selection is cleared both before and after the repaint.
					case 1 :
						// we click at first in the text zone, we clear that.
						if (m_IsEdited && !in(point))
						{
							removeTextComponent();
							m_GCtrl.clearSelections(true);
							m_GCtrl.updateSelection(true);
							m_GCtrl.getGraphicTools().getWnd().repaint();
							m_GCtrl.clearSelections(true);				
						}
						break;
					// Standalone mode needs a double click inside the frame to start editing.
					case 2 :
						if (in(point) && !m_IsEdited)
						{
							m_GCtrl.clearSelections(true);
							m_GCtrl.addSelection(this);
							editObject(null);
						}
						break;				
				}				
			}

		}
		m_LastMouseEvent = null;
	}

	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	public void mousePressed(MouseEvent e){}
	public void mouseReleased(MouseEvent e) {}

	/**
	 * mViewAble holds only the wrapped lines that fit vertically. The setter stores the given
	 * Vector itself.
	 */
	public Vector getFormatedText()
	{
		return mViewAble;
	}
	
	public void setFormatedText(Vector text)
	{
		mViewAble = text;
	}
	
	public Vector getAllText()
	{
		
		return m_Doc;
	}
	
	public void setAllText(Vector text)
	{
		
		m_Doc = text;
	}
	
	public VPoint getOrigin()
	{
		return m_DisplayArea.getUL();
	}
	
	/**
	 * Keeps the frame's lower-left corner and moves the upper-right to lower-left plus size. For
	 * example, LL (10,10) and size (50,20) give a frame of (10,10)-(60,30). The display area is
	 * left unchanged.
	 */
	public void setObjectSize(VPoint size)
	{
		VPoint origine = m_TextFrame.getLL();
		VPoint second = (VPoint)origine.makeSameObject();
		second.translate(size);
		m_TextFrame.set(origine,second);
	}
	/**
	 * Nothing is drawn when no line fits. Exceptions from the device are printed and swallowed, so
	 * one bad draw does not abort the repaint.
	 */
	protected void _Draw(GraphicDevice g) 
	{
		if (mViewAble.size() != 0)
		{
			try
			{	
				g.drawText(this);
			}
			catch(Exception e){e.printStackTrace();}
		}
	}
	/**
	 * The text is re-split on every draw. While pCreating is true, wrapping is skipped, so
	 * mViewAble keeps its earlier content, which is empty for a new object.
	 */
	public void _DrawWithStyle(GraphicDevice g) 
	{	
		m_TextFrame._DrawWithStyle(g);
		formatText();
		if (!pCreating)
		{
			formatTextInArea(g);
		}
		if (mViewAble.size() != 0)
		{
			_Draw(g);
		}
	}
	/**
	 * Both bounds move together so the display area stays inside the frame.
	 */
	public void translate(double x,double y)
	{	
		m_DisplayArea.translate(x,y);
		m_TextFrame.translate(x,y);
	}
	
	/**
	 * Hit tests and clipping use the outer frame, while the gravity center comes from the display
	 * area.
	 */
	public boolean intersect(IBound bound) 
	{
		return m_TextFrame.intersect(bound);//we use the text frame
	}
	public VPoint gravityCenter()
	{
		return m_DisplayArea.gravityCenter();
	}
	public IBound clippingArea()
	{
		return m_TextFrame.clippingArea();
	}
	public boolean in(final VPoint p)
	{
		return m_TextFrame.in(p);
	}
	public void rotate(Angle angle, VPoint point)
	{

	}

	protected JTextArea	m_EditionTextArea = null;
	protected boolean	m_IsEdited = false;
 	public GraphicCtrl 	m_GCtrl = null;
 	
 	/**
 	 * This parameter is provided so that we know if the object is in an editor or not.
 	 * The main difference comes from the layout and the size of the label
 	 */
 	public boolean m_Embedded = false;	
 	
 	public MouseEvent m_LastMouseEvent;
 	
 	/**
 	 * When set, the next focus loss of the edition area does not end the edition
 	 */
 	protected boolean m_TemporaryFocus = false;
 	
	/**
	 * gc is used only when no controller is set yet, so editObject(null) requires m_GCtrl to be
	 * set already. The field is placed 1 pixel inside the display area's upper-left corner in
	 * screen coordinates. In standalone mode it is also 2 pixels smaller than the display area. In
	 * embedded mode it keeps its own size, takes focus, and puts the caret at the clicked spot.
	 * Clearing pCreating turns on wrapping for later draws.
	 */
	public void editObject(GraphicCtrl gc)
	{
		m_IsEdited = true;
		if (m_GCtrl == null)
		{
			m_GCtrl = gc;
		}
		//Je créé mon objet et je le dispose ds mon composant graphique
		
		JPanel pane = (JPanel)m_GCtrl.getGraphicTools().getWnd();
		m_EditionTextArea = constructTextArea(getText());
		m_EditionTextArea.setBackground(m_GCtrl.getGraphicTools().getWnd().getBackground());
		IBound zone = m_GCtrl.getPage().getGraphicDevice().sceneToScreen(m_DisplayArea);
		m_EditionTextArea.setBorder(BorderFactory.createEmptyBorder());
		m_EditionTextArea.setLineWrap(true);
		m_EditionTextArea.setWrapStyleWord(true);
		pane.add(m_EditionTextArea);
		m_EditionTextArea.setFont(getFont().getFont());
		GraphicDevice gd = m_GCtrl.getGraphicTools().getPage().getGraphicDevice();
		VPoint hg = m_DisplayArea.getUL();
		VPoint p = gd.sceneToScreen(hg);
		if (!m_Embedded)
		{
			m_EditionTextArea.setSize((int)zone.width()-2,(int)zone.height()-2);
		}
		
		m_EditionTextArea.setLocation((int)p.getX()+1,(int)p.getY()+1);
		
		if (m_Embedded)
		{
			m_EditionTextArea.requestFocusInWindow();
			
			if(m_LastMouseEvent!=null)
				m_EditionTextArea.setCaretPosition(m_EditionTextArea.viewToModel(m_LastMouseEvent.getPoint()));
		}
		
		pane.repaint();
		pCreating = false;
	}
	
	/**
	 * In embedded mode, losing focus ends the edition unless m_TemporaryFocus is set. Each set of
	 * that flag excuses exactly one focus loss.
	 */
	public JTextArea constructTextArea(String text)
	{
		JTextArea result = makeTextArea(text);
		if(m_Embedded)
		{
			result.addFocusListener(new FocusListener()
			{
				public void focusGained(FocusEvent e){}
				public void focusLost(FocusEvent e) 
				{
					if(m_TemporaryFocus)
						m_TemporaryFocus = false;
					else 
					{
						removeTextComponent();
						m_GCtrl.clearSelections(true);
						m_GCtrl.updateSelection(true);
						m_GCtrl.getGraphicTools().getWnd().repaint();
						m_GCtrl.clearSelections(true);				
					}
				};
			
			});
		}
		
		return result;
	}
	/**
	 * This factory is overridable so subclasses can supply their own text area type.
	 */
	public JTextArea makeTextArea(String text)
	{
		JTextArea result = new JTextArea(text);
		return result;
	}

	/**
	 * Clearing pCreating here lets the next draw wrap the text without an edit cycle.
	 */
	public void createObject(GraphicCtrl gc)
	{
		setGraphicCtrl(gc);
		pCreating = false;
	}

	/**
	 * The edited text is copied back before the field is removed, so it is not lost. m_IsEdited is
	 * reset even when no field exists.
	 */
	public void removeTextComponent()
	{
		if (m_EditionTextArea != null)
		{
			setText(m_EditionTextArea.getText());
			JPanel pane = (JPanel)	m_GCtrl.getGraphicTools().getWnd();
			pane.remove(m_EditionTextArea);
			m_GCtrl.getPage().getScene().UpdateAllPages(m_GCtrl.getPage(),null);
			m_EditionTextArea = null;
			if (m_Embedded)
			{
				m_GCtrl.getGraphicTools().getWnd().repaint();
			}
		}
		m_IsEdited = false;
	}

	// /////////////////////
	// formating related methods

	/**
	 * Splits the text on new lines; first step in text formating
	 */
	protected void formatText()
	{
		// The Vector is reused and cleared, so any reference held by an earlier getAllText caller
		// sees the new content.
		if (m_Doc == null)
		{
			m_Doc = new Vector();
		}
		else
		{
			m_Doc.clear();
		}

		// StringTokenizer skips empty tokens, so blank lines disappear: "a\n\nb" gives ["a","b"].
		StringTokenizer st = new StringTokenizer(getText(), "\n");
		while (st.hasMoreTokens())
		{
			m_Doc.addElement(st.nextToken());
		}
	}

	/**
	 * 
	 * Wraps the lines to the width of the display area and keeps the lines that fit in its height.
	 * 
	 */
	protected void formatTextInArea(GraphicDevice gd)
	{
		Vector newDoc = new Vector();
		int i=0,j=0;
		int size=0;
		int docsize = m_Doc.size();
		double width = (m_DisplayArea.width())-4;
		String current = "";
		String tmpStr ="";
		Vector allWord= new Vector();
		boolean first=true;
		for (i=0; i <docsize;i++)
		{
			first=true;
			allWord.clear();
			current=(String)m_Doc.elementAt(i);
			size=current.length();
			tmpStr ="";
			if (size==0)
			{
				System.out.println("ligne vide");
				allWord.addElement("");
			}
			else
			{
				for (j=0;j<size;j++)
				{
					if(current.charAt(j)==' ')
					{
						allWord.addElement(tmpStr);
						tmpStr ="";
					}
					else
					{
						tmpStr += current.charAt(j);
					}
				}
			}
			// The text after the last space becomes the final word. An empty line ends up as empty
			// words only.
			allWord.addElement(tmpStr);
			tmpStr ="";
			size = allWord.size();
			
			String word="";
			Vector dec = new Vector();
			for (j=0;j< size;j++)
			{
				word =(String)allWord.elementAt(j);
				// A word that fits alone is appended to the current line if the combined text
				// still fits. Otherwise the current line is flushed and the word starts a new one.
				if (getFont().sizeOfText(word,gd).getX()<width)
				{
					if (getFont().sizeOfText(tmpStr+word,gd).getX()<width)
					{
						if (!first)
						{
							tmpStr+=" ";
						}
						else
						{
							first=false;
						}
						tmpStr+=word;
					}
					else
					{
						newDoc.addElement(tmpStr);
						tmpStr = word;
					}
				}
				else
				{
					// the word alone is too wide: cut it into pieces
					if (!first)
					{
						newDoc.addElement(tmpStr);
					}
					dec = decoupage(word,gd, width);
					int k=0;
					for (k=0;k< dec.size()-1;k++)
					{
						newDoc.addElement((String)dec.elementAt(k));
					}
					tmpStr = (String)dec.elementAt(k);
					first=false;
				}
			}
			// Each source line ends by emitting its pending line, so a source line break always
			// starts a new output line.
			newDoc.addElement(tmpStr);
		}
		m_Doc = newDoc;
		mViewAble.clear();
		//AND NOW I EXTRACT THE MAXIMUM TEXT
		double hCur=0;//the current height
		size=m_Doc.size();
		for (i=0;i<size;i++)
		{
			if ( hCur+ getFont().sizeOfText((String)m_Doc.elementAt(i),gd).getY() < m_DisplayArea.height() )
			{
				hCur += getFont().sizeOfText((String)m_Doc.elementAt(i),gd).getY();
				mViewAble.addElement((String)m_Doc.elementAt(i));	
			}
			else
			{
				i= size;
				
			}
		}
	}
	/**
	 * A greedy character split: a piece grows until the next character would push it past
	 * maxWidth, and that character starts the next piece. The result always has at least one
	 * element.
	 */
	private Vector decoupage(String text, GraphicDevice gd,double maxWidth)
	{
		Vector result = new Vector();
		String tmp ="";
		int i=0;
		int size =text.length();
		for (i=0;i<size;i++)
		{
			if(getFont().sizeOfText(tmp+text.charAt(i),gd).getX() > maxWidth)
			{
				result.addElement(tmp);
				tmp =""+text.charAt(i);
			}
			else
			{
				tmp+=text.charAt(i);
			}
		}
		result.addElement(tmp);
		return result;
	}
	/**
	 * The frame and display-area setters store copies made by makeSameObject, not the caller's
	 * bound.
	 */
	public void setTextFrame(VBound frame)
	{
		m_TextFrame =(VBound)frame.makeSameObject();
	}
	public VBound getTextFrame()
	{
		return m_TextFrame;
	}
	
	/**
	 * display area used to display the text
	 * @param area
	 */
	public void setDispArea(VBound area)
	{
		m_DisplayArea =(VBound)area.makeSameObject();
	}
	public VBound getDispArea()
	{
		return m_DisplayArea;
	}
	public GraphicCtrl getGraphicCtrl()
	{
		return m_GCtrl;
	}
	public void setGraphicCtrl(GraphicCtrl gc)
	{
		m_GCtrl = gc;
	}
	/**
	 * The copy shares the m_Doc and mViewAble Vectors with this object and is registered as a
	 * mouse listener on the window. The final editObject and removeTextComponent pair gives it
	 * this object's controller and passes its text through an edit field. This object must already
	 * have a controller.
	 */
	public IObject makeSameObject()
	{
		MultiLineText result = new MultiLineText((VPoint)m_TextFrame.getLL().makeSameObject(),(VPoint)m_TextFrame.getUR().makeSameObject());		
		result.setText(getText());
		result.setTextColor(getTextColor().makeSameObject());
		result.setAllText(getAllText());
		result.setFormatedText(getFormatedText());
		result.setDispArea((VBound)getDispArea().makeSameObject());
		result.setTextFrame((VBound)getTextFrame().makeSameObject());
		getGraphicCtrl().getGraphicTools().getWnd().addMouseListener(result);
		result.setStyle(getStyle().makeSameObject());
		result.setFont(getFont().makeSameObject());
		result.editObject(getGraphicCtrl());
		result.removeTextComponent();
		return result;
	}

	/**
	 * The style is pushed to both bounds so the frame draws with it.
	 */
	public void setStyle(Style style)
	{
		super.setStyle(style);
		m_TextFrame.setStyle(style);
		m_DisplayArea.setStyle(style);
	}
	
	public boolean isEdited()
	{
		return m_IsEdited;
	}
	
	public void setIsEdited(boolean isEdited)
	{
		m_IsEdited = isEdited;
	}
}
