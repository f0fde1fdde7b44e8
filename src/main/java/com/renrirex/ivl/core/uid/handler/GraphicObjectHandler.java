/*
 * Exposes a graphic entity as a set of named properties, adding an "update" flag that decides
 * whether changes regenerate the graphics through the abstract updateAll. Single properties go
 * through setHandlerProperty. The batch setters clear the flag while they apply each name/value
 * pair, restore it, then call updateAll once unless the batch itself set "update".
 * setGraphicChildrenProperty applies a property here and then recursively to the graphic children
 * found through the UID manager. Helpers convert font, color, scale and grid settings to and from
 * their string or matrix forms.
 */
package com.renrirex.ivl.core.uid.handler;

import com.renrirex.core.interfaces.IMatrixDbl;
import com.renrirex.core.interfaces.IMxArray;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIndexedIterator;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.iml.MxUtils;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.core.uid.ColorMatrixDbl;
import com.renrirex.ivl.core.uid.GraphLimMatrixDbl;
import com.renrirex.uid.IUIDManager;
import com.renrirex.uid.UIDManager;
import com.renrirex.uid.handler.AbstractObjectHandler;

import java.util.ArrayList;

/**
 * permet de considerer un fonction graphique en tant qu'entité
 */
public abstract class GraphicObjectHandler extends AbstractObjectHandler
{
	/**
	 * la propriete update [on,off,all,all-on,all-off]
	 */
	public static final String s_Update = "update";
	/**
	 * la valeur on
	 */
	public static final String s_ON = "on";
	/**
	 * la valeur off
	 */
	public static final String s_OFF = "off";
	/**
	 * tout updater
	 */
	public static final String s_ALL = "all";
	/**
	 * activer toutes les fonctions updatables
	 */
	public static final String s_ALL_ON = "all-on";
	/**
	 * desactiver toutes les fonctions updatables
	 */
	public static final String s_All_OFF = "all-off";

	/**
	 * 	 permet de connaitre l'état de synchronisation entre le calcul et le graphic
	 */
	boolean m_Update = true;

	/**
	 * Only the "update" name is handled, and any other name or unmatched value is ignored without
	 * reaching the superclass. "all" regenerates at once whatever the flag is, while "all-on" and
	 * "all-off" set the flag here and on every graphic descendant. For "update", val must be
	 * non-null because equals is called on it.
	 */
	public void setHandlerProperty(String name, Object val)
	{
		if (name.compareTo(s_Update) == 0)
		{
			if (val.equals(s_ON))
			{
				setUpdate(true);
			}
			else if (val.equals(s_OFF))
			{
				setUpdate(false);
			}
			else if (val.equals(s_ALL))
			{
				updateAll();
			}
			else if (val.equals(s_ALL_ON))
			{
				setGraphicChildrenProperty(s_Update, s_ON);
			}
			else if (val.equals(s_All_OFF))
			{
				setGraphicChildrenProperty(s_Update, s_OFF);
			}

		}

	}

	/**
	 * "View" always answers the fixed pair [0, 90]. Names other than "update" and "View" are
	 * delegated to the superclass.
	 */
	public Object getHandlerProperty(String name)
	{
		Object result = null;

		if (name.compareTo(s_Update) == 0)
		{
			if (isUpdate())
			{
				result = s_ON;
			}
			else
			{
				result = s_OFF;
			}
		}
		else if (name.equalsIgnoreCase("View"))
		{
			IMxArray view = MxUtils.make(new double[]
			{
				0, 90
			});
			result = view;
		}
		else
		{
			result = super.getHandlerProperty(name);
		}

		return result;
	}

	//fixe le mode de traitement ( synchrone ou asynchrone)
	public void setUpdate(boolean value)
	{
		m_Update = value;
	}

	public boolean isUpdate()
	{
		return m_Update;
	}

	//methode de parcours des children de type graphique
	public void getGraphicChildrenHandler(ArrayList children)
	{
		getGraphicChildrenHandler(UIDManager.getInstance(), children);
	}

	public void getGraphicChildrenHandler(IUIDManager uidM, ArrayList children)
	{
		// The list is filled with uids, which setGraphicChildrenProperty reads back as Integer
		// keys into the manager.
		getAllChildren(uidM, true, children);
	}
	/**
	 * permet de propager la commande set de maniere recursive aux objets graphiques enfants
	 */
	public void setGraphicChildrenProperty(String name, Object val)
	{
		IUIDManager uidM = UIDManager.getInstance();
		setGraphicChildrenProperty(name, val, uidM);

	}

	public void setGraphicChildrenProperty(String name, Object val, IUIDManager uidM)
	{
		// The children are collected first, then this handler's own property is set, then each
		// child is visited. The recursive call uses the two-argument overload, which looks up the
		// UIDManager singleton rather than reusing uidM.
		ArrayList children = new ArrayList();
		Integer uid = null;
		GraphicObjectHandler current = null;

		getGraphicChildrenHandler(uidM, children);
		setHandlerProperty(name, val);

		for (int i = 0, count = children.size(); i < count; i++)
		{
			uid = (Integer) children.get(i);
			current = (GraphicObjectHandler) uidM.getObject_(uid);
			current.setGraphicChildrenProperty(name, val);

		}
	}
	/**
	 * regénere l'ensemble des objets graphiques
	 */
	public abstract void updateAll();

	/**
	 * permet d'analyser une chaine dont les caractères réprésentent le style de la
	 * font courrante
	 */
	public TFontEx setFontStyleProperty(Object newStyle,
										Object currentFont)
	{
		// currentFont is changed in place and returned. Bold and italic depend only on whether the
		// text contains "bold" or "italic", so "bold italic" sets both and any other text clears
		// both.
		TFontEx result;
		String value = (String) newStyle;
		result = (TFontEx) currentFont;
		result.setBold(value.indexOf("bold") != -1);
		result.setItalic(value.indexOf("italic") != -1);

		return result;
	}

	/**
	 * Yields "regular", "bold", "italic" or "bold italic". It yields null if the font is not
	 * regular but reports neither bold nor italic.
	 */
	public String getFontStyle(TFontEx tf)
	{
		String result = null;
		if (tf.isRegular())
		{
			result = "regular";
		}
		else
		{
			if (tf.isBold())
			{
				result = "bold";
			}
			if (tf.isItalic())
			{
				if (result != null)
				{
					result = result + " " + "italic";
				}
				else
				{
					result = "italic";
				}

			}
		}
		return result;
	}

	public String getFontAngle(String fontStyle)
	{
		String result = null;
		if (fontStyle.indexOf("italic") != -1)
		{
			result = "italic";
		}
		else
		{
			result = "normal";
		}
		return result;
	}

	/**
	 * Rebuilds a style string from angle and weight. For example, angle "italic" with weight
	 * "bold" gives "bold italic", and both "normal" (any case) gives "regular". Values other than
	 * "normal" are kept as passed.
	 */
	public String getFontStyle(String angle, String weight)
	{
		String result = null;

		if (!weight.equalsIgnoreCase("normal"))
		{
			result = weight;
		}
		if (!angle.equalsIgnoreCase("normal"))
		{
			if (result == null)
			{
				result = angle;
			}
			else
			{
				result = result + " " + angle;
			}

		}
		if (result == null)
		{
			result = "regular";
		}
		return result;
	}

	public String getFontWeight(String fontStyle)
	{
		String result = null;
		if (fontStyle.indexOf("bold") != -1)
		{
			result = "bold";
		}
		else
		{
			result = "normal";
		}
		return result;
	}

	public IMatrixDbl getColorMatrix(Color c)
	{
		// Channels in 0..255 are scaled to 0..1. For example, (255, 128, 0) gives 1.0, about
		// 0.502, and 0.0.
		double red = (double)c.getRed() / 255.0;
		double green = (double)c.getGreen() / 255.0;
		double blue = (double)c.getBlue() / 255.0;

 		ColorMatrixDbl result = new ColorMatrixDbl(red, green, blue);
		return result;
	}

	public IMatrixDbl getGraphLimMatrix(double absMin, double absMax)
	{
		GraphLimMatrixDbl result = new GraphLimMatrixDbl(absMin, absMax);
		return result;
	}

	/**
	 * Case-sensitive exact match over eight names; any other name returns null.
	 */
	public Color getColorbyName(String name)
	{
		Color result = null;

		if (name.compareTo("red") == 0)
		{
			result = new Color(Color.COLOR_RED);
		}
		if (name.compareTo("blue") == 0)
		{
			result = new Color(Color.COLOR_BLUE);
		}
		if (name.compareTo("black") == 0)
		{
			result = new Color(Color.COLOR_BLACK);
		}
		if (name.compareTo("yellow") == 0)
		{
			result = new Color(Color.COLOR_YELLOW);
		}
		if (name.compareTo("green") == 0)
		{
			result = new Color(Color.COLOR_GREEN);
		}
		if (name.compareTo("cyan") == 0)
		{
			result = new Color(Color.COLOR_CYAN);
		}
		if (name.compareTo("magenta") == 0)
		{
			result = new Color(Color.COLOR_MAGENTA);
		}
		if (name.compareTo("white") == 0)
		{
			result = new Color(Color.COLOR_WHITE);
		}

		return result;

	}
	/**
	 * permet le cumul de plusieurs appels à set
	 */
	public void setHandlerProperties(Repository arguments)
	{
		// The flag is saved and cleared so that the setters in the loop see updates as off. When
		// the batch contains an "update" pair, the value it left replaces the saved one so it
		// survives the restore, and the final updateAll is skipped. For example, with the flag on,
		// {color, linewidth} is applied with the flag off, the flag is restored to on, and
		// updateAll runs once. {update: off} leaves the flag off and does not regenerate.
		boolean oldUpdate = isUpdate();
		boolean dynchange = false;
		setUpdate(false);

		IIndexedIterator iter = (IIndexedIterator) arguments.getItems();
		String name = null;
		iter.start();
		while (!iter.exhausted())
		{
			name = (String) iter.getIndex();
			setHandlerProperty(name, iter.getItem());
			if (name.compareTo(s_Update) == 0)
			{
				oldUpdate = isUpdate();
				dynchange = true;
			}
			iter.next();
		}

		setUpdate(oldUpdate);
		if (isUpdate() && !dynchange)
		{
			updateAll();
		}

	}

	/**
	 * Arguments alternate name, value, and names are taken with toString. An odd count restores
	 * the flag and throws before any pair is applied.
	 */
	public void setHandlerProperties(Array arguments)
	{
		boolean oldUpdate = isUpdate();
		boolean dynchange = false;
		setUpdate(false);

		String name;
		Object value;
		int i = 0;
		int count = arguments.getCount();

		if (count % 2 != 0)
		{
			setUpdate(oldUpdate);
			throw new RuntimeException("set : le nombre d'aguments insuffisant");
		}

		for (i = 0; i < count; i += 2)
		{
			name = arguments.get(i).toString();
			value = arguments.get(i + 1);
			setHandlerProperty(name, value);

			if (name.compareTo(s_Update) == 0)
			{
				oldUpdate = isUpdate();
				dynchange = true;
			}
		}
		setUpdate(oldUpdate);
		if (isUpdate() && !dynchange)
		{
			updateAll();
		}

	}

	/**
	 * A String goes through getColorbyName. A matrix supplies row 0, columns 0..2, as fractions in
	 * 0..1 that are scaled by 255 and truncated, so 0.5 gives 127. Other types return null.
	 */
	protected Color getColorProperty(Object val)
	{
		Color color = null;

		if (val instanceof String)
		{
			color = getColorbyName((String) val);
		}
		else if (val instanceof IMatrixDbl)
		{
			IMatrixDbl tmp = (IMatrixDbl) val;
			double r = tmp.get(0,0);
			double g = tmp.get(0,1);
			double b = tmp.get(0,2);
			color = new Color((int)(r * 255.0), (int)(g * 255.0), (int)(b * 255.0));
		}
		return color;
	}

	protected void scaleAbs(PageAxis x, double xMin, double xMax)
	{
		PageAxis current = null;
		double min = 0;
		double max = 1;

		// The x range is applied to every ordinate axis on x's graph page, and each axis keeps its
		// own current min and max.
		IIterator iter = x.getGraphPage().getOrdonnees().getItems();
		iter.start();
		while (!iter.exhausted())
		{
			current = (PageAxis) iter.getItem();
			min = current.getScale().getMin();
			max = current.getScale().getMax();

			scaleOrd(current, xMin, xMax, min, max);
			iter.next();
		}

	}

	protected void scaleOrd(PageAxis y, double xMin, double xMax, double yMin,
							double yMax)
	{
		VBound va = new VBound(new VPoint(xMin,yMin), new VPoint(xMax, yMax));
 		// The page's visible area is set before the axis scale is updated with the same bound.
 		y.getPlotPage().getPage().setVisibleArea(va);
		y.updateScale(va);

	}

	protected String getScale(PageAxis axe)
	{

		String result = "";

		// Any representation other than 0 is reported as "log".
		int rep = axe.getRepresentation();
		// 0 : representation lineaire
		if (rep == 0)
		{
			result = "linear";
		}
		else
		{
			result = "log";
		}

		return result;
	}

	protected void setGrid(PageAxis axe, String val)
	{
		// Visibility changes only when it differs from the requested state; values other than "on"
		// and "off" do nothing.
		if ((val.compareTo(GraphicObjectHandler.s_ON) == 0) &&
				(!axe.isGridVisible()))
		{
			axe.setGridVisible(true);
		}
		else if ((val.compareTo(GraphicObjectHandler.s_OFF) == 0) &&
				 (axe.isGridVisible()))
		{
			axe.setGridVisible(false);
		}
	}

	protected String getGrid(PageAxis axe)
	{
		String result = "";

		if (axe.isGridVisible())
		{
			result = GraphicObjectHandler.s_ON;
		}
		else
		{
			result = GraphicObjectHandler.s_OFF;
		}
		return result;
	}

	protected void setScale(PageAxis axe, String value)
	{
		// 0 : lineaire, 1 : logarithmique
		if (value.compareTo("linear") == 0)
		{
			axe.setRepresentation(0);
		}
		else
		{
			axe.setRepresentation(1);
		}
	}

}
