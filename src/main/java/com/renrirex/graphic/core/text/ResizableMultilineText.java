/*
 * A MultiLineText whose frame follows its text: the upper-left corner stays fixed and the frame is
 * resized from the preferred size of a JTextAreaEx edit field. It notifies ITextComponentListeners
 * when edition starts and stops, when the text changes and when the size changes. Drawing does not
 * wrap: formatText only splits the text on newlines into the visible lines, and only the frame is
 * drawn while the edit field is shown. removeTextComponent fires stop-edition and then
 * text-changed, and puts the old text back if a text-changed listener throws. recalcSize opens and
 * closes an edit cycle with m_TemporaryFocus set, so the resulting focus loss does not end the
 * edition on its own.
 */
package com.renrirex.graphic.core.text;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.stateController.GraphicCtrl;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.TFont;
import com.renrirex.graphic.core.text.component.JTextAreaEx;
import com.renrirex.graphic.event.ITextComponentListener;
import com.renrirex.graphic.event.TextComponentEvent;

import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.text.Document;

public class ResizableMultilineText extends MultiLineText 
{
	/**
	 * Created lazily by getTextListeners.
	 */
	private Array m_TextListeners;
	/**
	 * When set, the edit field is given this Swing Document before its text is set, so edits go
	 * into this Document.
	 */
	private Document m_Document;

	public ResizableMultilineText(VPoint corner1, VPoint corner2) 
	{
		super(corner1, corner2);
	}
	
	/**
	 * Resizes the object to the preferred size of a temporary edition area
	 */
	public void recalcSize()
	{
		// The preferred size gets 2 added per axis, and resize adds 3 more. For example, a
		// preferred size of 120x30 becomes resize(122,32) and a frame of 125x35.
		m_TemporaryFocus = true;
		editObject(getGraphicCtrl());
		
		VPoint p = new VPoint(m_EditionTextArea.getPreferredSize().getWidth() + 2.0,
				m_EditionTextArea.getPreferredSize().getHeight() + 2.0);
		resize(p);
		removeTextComponent();
	}
	
	public void resize(VPoint size)
	{
		VPoint LL, UR;
		// The frame is rebuilt around a fixed upper-left corner: LL = UL - (0, h+3) and UR = UL +
		// (w+3, 0). For example, UL (0,100) with size (122,32) gives LL (0,65) and UR (125,100).
		LL = getTextFrame().getUL().sub(0, size.getY() + 3);
		UR = getTextFrame().getUL().add(size.getX() + 3, 0);
		getTextFrame().set(LL, UR);
		
		if (true)
		{
			VPoint lowerLeft = m_TextFrame.getLL();
			VPoint upperRight = m_TextFrame.getUR();
			
			// The display area sits 2 units right of the frame's left side, 1 unit beyond its
			// right side and 2 units below its top. From the example above, that gives
			// (2,65)-(126,98).
			lowerLeft.add(2, 0);
			upperRight.sub(-1, 2);
			
			setDispArea(new VBound(lowerLeft, upperRight));
		}
		// An open edit field is moved to the new display-area origin so it stays aligned with the
		// frame.
		if (m_IsEdited)
		{
			VPoint hg = m_DisplayArea.getUL();
			VPoint p = m_GCtrl.getPage().sceneToScreen(hg);
			if (m_EditionTextArea != null)
			{
				m_EditionTextArea.setLocation((int) p.getX() + 1, (int) p.getY() + 1);
			}
		}
		
		fireSizeChanged();
	}
	
	@Override
	public void _DrawWithStyle(GraphicDevice g)
	{
		m_TextFrame._DrawWithStyle(g);

		// While editing, only the frame is drawn and the Swing field shows the text. Text is split
		// only after creation has ended.
		if (!m_IsEdited)
		{
			if (!pCreating)
			{
				formatText();
			}
			if (mViewAble.size() != 0)
			{
				_Draw(g);
			}
		}
	}

	@Override
	public void _Draw(GraphicDevice gd)
	{
		super._Draw(gd);
	}
	
	public void formatText()
	{
		Vector txt = new Vector();
		String entry = getText();
		// The trailing newline makes the last line be emitted. Unlike the parent's tokenizer,
		// empty lines are kept: "a\n\nb" gives ["a","","b"] and "" gives [""]. The result replaces
		// mViewAble, and m_Doc is left untouched.
		entry = entry + '\n';
		String current;
		char chartest;
		int i=0;
		String buffer = "";
		int size = entry.length();
		for (i=0;i<size;i++)
		{
			chartest=entry.charAt(i);
			if (chartest=='\n')
			{
				current=buffer;
				buffer="";
				txt.addElement(current);
			}
			else
			{
				buffer+=chartest;
			}
		}
		setFormatedText(txt);
	}
	
	@Override
	public void editObject(GraphicCtrl gc)
	{
		// Je creer mon objet et je le dispose ds mon composant graphique

		m_IsEdited = true;
		if(gc!=null)
			m_GCtrl = gc;
		JPanel pane = (JPanel) m_GCtrl.getGraphicTools().getWnd();
		// The field is created empty so that an attached Document can be installed first. The
		// following setText then writes the label's text into that Document.
		m_EditionTextArea = constructTextArea("");
		if(hasDocument())
			((JTextAreaEx)m_EditionTextArea).setDocument(getDocument());
		m_EditionTextArea.setText(getText());

		((JTextAreaEx)m_EditionTextArea).setlabel(this);
		m_EditionTextArea.setBackground(m_GCtrl.getGraphicTools().getWnd().getBackground());
		IBound zone = m_GCtrl.getPage().getGraphicDevice().sceneToScreen(m_DisplayArea);
		if (!m_Embedded)
		{
			m_EditionTextArea.setSize((int) zone.width() - 2, (int) zone.height() - 2);
		}
		
		if (hasEditionBorder())
		{
			m_EditionTextArea.setBorder(getEditionBorder());
		}
		else
		{
			// Added to remove any border on the edition field
			m_EditionTextArea.setBorder(BorderFactory.createEmptyBorder());
		}

		m_EditionTextArea.setWrapStyleWord(true);
		pane.add(m_EditionTextArea);
		m_EditionTextArea.setFont(getFont().getFont());
		GraphicDevice gd = m_GCtrl.getGraphicTools().getPage().getGraphicDevice();
		VPoint hg = m_DisplayArea.getUL();
		VPoint p = gd.sceneToScreen(hg);

		if (!m_Embedded)
			m_EditionTextArea.setLocation((int) p.getX() + 1, (int) p.getY() + 1);
		
		if (!m_Embedded)
		{
			pane.repaint();
		}
		pCreating = false;

		fireStartEdition();
		
		setIsEdited(true);

		// Embedded mode: the field takes its preferred size and is shifted by its margin. The
		// click point is converted to field coordinates by subtracting the field's location before
		// viewToModel finds the caret offset.
		if (m_Embedded)
		{
			m_EditionTextArea.setSize(m_EditionTextArea.getPreferredSize());
			// place the text, not the margin, at the display area origin
			Insets margin = m_EditionTextArea.getMargin();
			m_EditionTextArea.setLocation((int) p.getX() - margin.left, (int) p.getY() - margin.top);
			
			m_EditionTextArea.requestFocus();
			if(m_LastMouseEvent!=null){
				Point mp = m_LastMouseEvent.getPoint();
				mp.x -= m_EditionTextArea.getX();
				mp.y -= m_EditionTextArea.getY();
				int offset = m_EditionTextArea.viewToModel(mp);
				m_EditionTextArea.setCaretPosition(offset);
			}
		}
	}
	
	@Override
	public JTextArea makeTextArea(String text)
	{
		// This always returns a JTextAreaEx and ignores text. editObject depends on this for its
		// casts.
		JTextArea result = new JTextAreaEx();
		return result;
	}

	@Override
	public void removeTextComponent()
	{
		// The isEdited guard makes repeated calls do nothing. The stop-edition event is fired
		// before text-changed, and removeAll clears every component from the window, not only the
		// edit field.
		if (isEdited())
		{
			setIsEdited(false);
			String oldText = getText();
			if (m_EditionTextArea != null)
			{
				setText(m_EditionTextArea.getText());
				((JPanel) m_GCtrl.getGraphicTools().getWnd()).removeAll();
				((JPanel) m_GCtrl.getGraphicTools().getWnd()).requestFocus();
				m_EditionTextArea = null;
				m_GCtrl.getPage().getScene().UpdateAllPages(null, null);
				fireStopEdition(oldText, getText());
			}
			if (!getText().equals(oldText))
			{
				try
				{
					// A listener that throws vetoes the change: its message is printed and the old
					// text is restored. Listeners after the throwing one are not notified.
					fireTextChanged(oldText, getText());
				}
				catch (Exception ex)
				{
					// a listener refused the new text
					System.out.println(ex.getMessage());
					setText(oldText);
				}
			}
		}
	}

	@Override
	public void setFont(TFont f)
	{
		super.setFont(f);
		// recalcSize opens an edit field, which needs a controller, so the size is recalculated
		// only once one is set.
		if (getGraphicCtrl() != null)
		{
			recalcSize();
		}
	}

	@Override
	public IObject makeSameObject()
	{
		// As in the parent copy, but the listeners, Document and edition border are not carried
		// over. setFont on the copy does not resize it, because the copy has no controller until
		// editObject runs.
		ResizableMultilineText result = new ResizableMultilineText((VPoint) m_TextFrame.getLL().makeSameObject(),
				(VPoint) m_TextFrame.getUR().makeSameObject());
		result.setText(getText());
		result.setTextColor(getTextColor().makeSameObject());
		result.setAllText(getAllText());
		result.setFormatedText(getFormatedText());
		result.setDispArea((VBound) getDispArea().makeSameObject());
		result.setTextFrame((VBound) getTextFrame().makeSameObject());
		getGraphicCtrl().getGraphicTools().getWnd().addMouseListener(result);
		result.setStyle(getStyle().makeSameObject());
		result.setFont(getFont().makeSameObject());
		result.editObject(getGraphicCtrl());
		result.removeTextComponent();
		return result;
	}

	public void fireSizeChanged()
	{
		// Each fire method builds an event with id 0 and walks the listeners in order. An
		// exception from any listener stops the walk and propagates to the caller.
		TextComponentEvent e = new TextComponentEvent(this, 0, null, null, null);
		IIterator it = getTextListeners().getItems();
		it.start();
		while (!it.exhausted())
		{
			((ITextComponentListener) it.getItem()).onSizeChanged(e);
			it.next();
		}
	}

	public void fireTextChanged(String oldText, String newText)
	{
		TextComponentEvent e = new TextComponentEvent(this, 0, null, oldText, newText);
		IIterator it = getTextListeners().getItems();
		it.start();
		while (!it.exhausted())
		{
			((ITextComponentListener) it.getItem()).onTextChanged(e);
			it.next();
		}
	}

	public void fireStartEdition()
	{
		TextComponentEvent e = new TextComponentEvent(this, 0, null, null, null);
		IIterator it = getTextListeners().getItems();
		it.start();
		while (!it.exhausted())
		{
			((ITextComponentListener) it.getItem()).onStartEdition(e);
			it.next();
		}
	}

	public void fireStopEdition(String oldText, String newText)
	{
		TextComponentEvent e = new TextComponentEvent(this, 0, null, oldText, newText);
		IIterator it = getTextListeners().getItems();
		it.start();
		while (!it.exhausted())
		{
			((ITextComponentListener) it.getItem()).onStopEdition(e);
			it.next();
		}
	}

	public void addTextComponentListener(ITextComponentListener listener)
	{
		// A listener that is already registered is ignored, so it is never notified twice.
		if (!hasTextComponentListener(listener))
		{
			getTextListeners().append(listener);
		}
	}

	public void removeTextComponentListener(ITextComponentListener listener)
	{
		getTextListeners().removeItem(listener);
	}

	public boolean hasTextComponentListener(ITextComponentListener listener)
	{
		boolean result = getTextListeners().hasItem(listener);
		return result;
	}

	public Array getTextListeners()
	{
		if (m_TextListeners == null)
		{
			setTextListeners(new Array());
		}
		return m_TextListeners;
	}

	public void setTextListeners(Array textListeners)
	{
		m_TextListeners = textListeners;
	}

	public boolean hasTextListeners()
	{
		// This reports false until getTextListeners or setTextListeners has been called, even
		// though getTextListeners would create an empty list.
		return m_TextListeners != null;
	}

	public Document getDocument()
	{
		return m_Document;
	}

	public void setDocument(Document document)
	{
		m_Document = document;
	}

	public boolean hasDocument()
	{
		return m_Document != null;
	}

	public Border getEditionBorder()
	{
		return m_EditionBorder;
	}

	public void setEditionBorder(Border editionBorder)
	{
		m_EditionBorder = editionBorder;
	}

	public boolean hasEditionBorder()
	{
		return m_EditionBorder != null;
	}

	@Override
	public String toString()
	{
		return super.toString() + " : " + getText();
	}

	/**
	 * When null, editObject gives the edit field an empty border.
	 */
	private Border m_EditionBorder = null;
}
