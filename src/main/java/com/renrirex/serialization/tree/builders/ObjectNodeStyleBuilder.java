/*
 * Converts drawing styles, pens, brushes, colours and fonts to and from ObjectNode trees in two
 * encodings. The structured pairs (nodeFromX / xFromNode) store each field as its own attribute
 * and nest the colour as a child node. Their readers take fields by position, not by name, so both
 * sides must keep the same order. The compact methods pack a pen, brush or font into one
 * comma-separated attribute on an existing node, and read it back by updating existing objects in
 * place.
 */
package com.renrirex.serialization.tree.builders;

import com.renrirex.dcp.collections.Array;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFont;
import com.renrirex.serialization.tree.IObjectAttributes;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;

public class ObjectNodeStyleBuilder
{
	/**
	 * Builds a node named style with the pen node as child 0 and the brush node as child 1, the
	 * order styleFromNode relies on.
	 */
	public static ObjectNode nodeFromStyle(Style s)
	{
		ObjectNode result = new ObjectNode();
		result.setName("style");
		Array children = new Array();

		Pen p = s.getPen();
		ObjectNode penstyle = nodeFromPen(p);
		children.append(penstyle);

		Brush b = s.getBrush();
		ObjectNode brushstyle = nodeFromBrush(b);
		children.append(brushstyle);

		result.setChildren(children);
		return result;
	}
	
	/**
	 * Reads child 0 as the pen and child 1 as the brush, regardless of their names.
	 */
	public static Style styleFromNode(ObjectNode node)
	{
		Style result=null;
		
		Array children = node.getChildren();
		Pen p = penFromNode((ObjectNode)children.getItem(0));
		Brush b = brushFromNode((ObjectNode)children.getItem(1));
		result = new Style(p, b);
		
		return result;
	}
	
	/**
	 * Stores type then transparency as decimal strings, with the brush colour as the only child.
	 */
	public static ObjectNode nodeFromBrush(Brush b)
	{
		ObjectNode result = new ObjectNode();
		result.setName("brush");
		
		Array properties = new Array();
		
		int type = b.getType();
		String strType = Integer.toString(type);
		ObjectAttributes attrType = new ObjectAttributes("type",strType);
		properties.append(attrType);
		
		int trans = b.getTransparency();
		String strTrans = Integer.toString(trans);
		ObjectAttributes attrTrans = new ObjectAttributes("transparency",strTrans);
		properties.append(attrTrans);
		
		result.setProperties(properties);
		
		Array children = new Array();
		
		Color c = b.getColor();
		ObjectNode colorNode = nodeFromColor(c);
		children.append(colorNode);
		
		result.setChildren(children);
		
		return result;
	}
	
	/**
	 * Attributes are read by position: index 0 is the type and index 1 the transparency. A
	 * non-numeric value makes Integer.parseInt throw NumberFormatException.
	 */
	public static Brush brushFromNode(ObjectNode node)
	{
		Brush result = null; 
		Array properties = node.getProperties();
		
		String strType = ((ObjectAttributes)properties.getItem(0)).getValue();
		int type = Integer.parseInt(strType);
		
		String strTrans = ((ObjectAttributes)properties.getItem(1)).getValue();
		int trans = Integer.parseInt(strTrans);
		
		Color c = colorFromNode((ObjectNode)node.getChildren().getItem(0));
		// Transparency is set after construction because the Brush constructor used here takes
		// only colour and type.
		result = new Brush(c, type);
		result.setTransparency(trans);
		
		return result;
	}

	/**
	 * Stores type then size, matching the positions penFromNode reads.
	 */
	public static ObjectNode nodeFromPen(Pen p)
	{
		ObjectNode result = new ObjectNode();
		result.setName("pen");
		
		Array properties = new Array();
		
		int type = p.getType();
		String strType = Integer.toString(type);
		ObjectAttributes attrType = new ObjectAttributes("type",strType);
		properties.append(attrType);
		
		int size = p.getSize();
		String strSize = Integer.toString(size);
		ObjectAttributes attrSize = new ObjectAttributes("size",strSize);
		properties.append(attrSize);
		
		result.setProperties(properties);
		
		Array children = new Array();
		
		Color c = p.getColor();
		ObjectNode colorNode = nodeFromColor(c);
		children.append(colorNode);
		
		result.setChildren(children);
		
		return result;
	}

	public static Pen penFromNode(ObjectNode node)
	{
		Pen result = null;
		
		Array properties = node.getProperties();
		
		String strType = ((ObjectAttributes)properties.getItem(0)).getValue();
		int type = Integer.parseInt(strType);
		
		String strSize = ((ObjectAttributes)properties.getItem(1)).getValue();
		int size = Integer.parseInt(strSize);
		
		Color c = colorFromNode((ObjectNode)node.getChildren().getItem(0));
		result = new Pen(c, size, type);
		
		return result;
	}

	/**
	 * Produces a leaf node with red, green and blue attributes, in that order, and no children.
	 */
	public static ObjectNode nodeFromColor(Color c)
	{
		ObjectNode result = new ObjectNode();
		result.setName("color");
		
		Array properties = new Array();
		
		int red = c.getRed();
		String strRed = Integer.toString(red);
		ObjectAttributes attrRed = new ObjectAttributes("red",strRed);
		properties.append(attrRed);
		
		int green = c.getGreen();
		String strGreen = Integer.toString(green);
		ObjectAttributes attrGreen = new ObjectAttributes("green",strGreen);
		properties.append(attrGreen);
		
		int blue = c.getBlue();
		String strBlue = Integer.toString(blue);
		ObjectAttributes attrBlue = new ObjectAttributes("blue",strBlue);
		properties.append(attrBlue);
		
		result.setProperties(properties);
		
		return result;
	}

	/**
	 * Reads red, green and blue from attribute positions 0, 1 and 2.
	 */
	public static Color colorFromNode(ObjectNode node)
	{
		Color result = null;
		
		Array properties = node.getProperties();
		
		String strRed = ((ObjectAttributes)properties.getItem(0)).getValue();
		int red = Integer.parseInt(strRed);
		
		String strGreen = ((ObjectAttributes)properties.getItem(1)).getValue();
		int green = Integer.parseInt(strGreen);
		
		String strBlue = ((ObjectAttributes)properties.getItem(2)).getValue();
		int blue = Integer.parseInt(strBlue);
		
		result = new Color(red,green,blue);
		
		return result;
	}

	/**
	 * Writes the base name, the size through Double.toString and the underlying java.awt.Font
	 * style code, in the order fontFromNode reads them.
	 */
	public static ObjectNode nodeFromFont(TFont font)
	{
		ObjectNode result = new ObjectNode();
		result.setName("font");
		
		Array properties = new Array();
		
		ObjectAttributes attrName = new ObjectAttributes();
		attrName.setName("name");
		attrName.setValue(font.getBaseName());
		properties.append(attrName);
		
		ObjectAttributes attrSize = new ObjectAttributes();
		attrSize.setName("size");
		attrSize.setValue(Double.toString(font.getSize()));
		properties.append(attrSize);
		
		ObjectAttributes attrStyle = new ObjectAttributes();
		attrStyle.setName("style");
		attrStyle.setValue(Integer.toString(font.getFont().getStyle()));
		properties.append(attrStyle);
		
		result.setProperties(properties);
		
		return result;
	}

	/**
	 * The size is parsed as a double. The style code goes to applyFontAttr, which only adds bold
	 * or italic to the new font.
	 */
	public static TFont fontFromNode(ObjectNode node)
	{
		TFont result = new TFont();
		
		Array properties = node.getProperties();
		
		String attrName = ((ObjectAttributes)properties.getItem(0)).getValue();
		result.setBaseName(attrName);
		
		String size = ((ObjectAttributes)properties.getItem(1)).getValue();
		double attrSize = Double.parseDouble(size);
		result.setSize(attrSize);
		
		String style = ((ObjectAttributes)properties.getItem(2)).getValue();
		applyFontAttr(result, Integer.parseInt(style));
		
		return result;
	}
	
	// Applies a style code (1 = bold, 2 = italic, 3 = both) to the font
	private static void applyFontAttr(TFont result, int attr)
	throws NumberFormatException
	{
		// Style 0, the plain code, and any value other than 1, 2 or 3 match no case and leave the
		// font unchanged.
		switch (attr) {
		case java.awt.Font.BOLD:
			result.setBold();
			break;
		case java.awt.Font.ITALIC:
			result.setItalic();
			break;
		case java.awt.Font.BOLD | java.awt.Font.ITALIC:
			result.setBold();
			result.setItalic();
			break;
		}
	}

	
	/**
	 * Writes size and style as ints, which javaFontFromNode parses with Integer.parseInt. A node
	 * from nodeFromFont holds a size such as "12.0" and would fail that parse.
	 */
	public static ObjectNode nodeFromJavaFont(java.awt.Font font)
	{
		ObjectNode result = new ObjectNode();
		result.setName("font");
		
		Array properties = new Array();
		
		ObjectAttributes attrName = new ObjectAttributes();
		attrName.setName("name");
		attrName.setValue(font.getName());
		properties.append(attrName);
		
		ObjectAttributes attrSize = new ObjectAttributes();
		attrSize.setName("size");
		attrSize.setValue(""+font.getSize());
		properties.append(attrSize);
		
		ObjectAttributes attrStyle = new ObjectAttributes();
		attrStyle.setName("style");
		attrStyle.setValue(""+font.getStyle());
		properties.append(attrStyle);
		
		result.setProperties(properties);
		
		return result;
	}
	
	public static java.awt.Font javaFontFromNode(ObjectNode node)
	{
		java.awt.Font result = null;
		
		Array properties = node.getProperties();
		
		String attrName = ((ObjectAttributes)properties.getItem(0)).getValue();
	
		
		String size = ((ObjectAttributes)properties.getItem(1)).getValue();
		int attrSize =  Integer.parseInt(size);
	
		String style = ((ObjectAttributes)properties.getItem(2)).getValue();
		int attrStyle =  Integer.parseInt(style);
		
		result = new java.awt.Font(attrName, attrStyle, attrSize);
		
		return result;
	}

	/**
	 * Appends two attributes to result: pen as type,size,red,green,blue and brush as
	 * type,transparency,red,green,blue. For example, a pen of type 1 and size 2 in pure red gives
	 * "1,2,255,0,0".
	 */
	public static void addStyleAttributes(ObjectNode result, Style style)
	{
		Pen pen = style.getPen();
		Color color = pen.getColor();
		result.addONProperty(new ObjectAttributes("pen",pen.getType()+","+pen.getSize()+","+color.getRed()+","+color.getGreen()+","+color.getBlue()));
		
		Brush brush = style.getBrush();
		color = brush.getColor();
		result.addONProperty(new ObjectAttributes("brush",brush.getType()+","+brush.getTransparency()+","+color.getRed()+","+color.getGreen()+","+color.getBlue()));
	}
	  
	/**
	 * Appends one font attribute laid out as name,size,style,red,green,blue, where size comes from
	 * the double getter, for example "Serif,12.0,1,0,0,0".
	 */
	public static void addFontAttributes(ObjectNode objectNode, TFont tFont, Color color)
	{
	  String fontName = tFont.getBaseName();
	  String fontSize = String.valueOf(tFont.getSize());
	  String fontStyle = String.valueOf(tFont.getFont().getStyle());
	  objectNode.addONProperty(new ObjectAttributes("font",fontName+","+fontSize+","+fontStyle+","+color.getRed()+","+color.getGreen()+","+color.getBlue()));
	}

	/**
	 * Updates the style's own pen and brush through their reference getters instead of building
	 * new ones. Attributes with other names are skipped, and a repeated pen or brush attribute
	 * overwrites the values set by the earlier one.
	 */
	public static void getStyleFromAttributes(ObjectNode node, Style style)
	{
		Pen p = style.getPenRef();
		Brush b = style.getBrushRef();
		int count = node.getONPropertiesCount();
		for (int i=0;i<count;i++)
		{
			IObjectAttributes prop = node.getONProperty(i);
			String name = prop.getOAName();
			if (name.equals("brush"))
			{
				// Each field is applied only if present, so a shorter list such as "2,50" changes
				// type and transparency and leaves the colour as it was.
				String[] tab = prop.getOAValue().split(",");
				if (tab.length>0)
					b.setType(Integer.parseInt(tab[0]));
				if (tab.length >1)
					b.setTransparency(Integer.parseInt(tab[1]));
				if (tab.length > 2)
					b.getColorRef().setRed(Integer.parseInt(tab[2]));
				if (tab.length > 3)
					b.getColorRef().setGreen(Integer.parseInt(tab[3]));
				if (tab.length > 4)
					b.getColorRef().setBlue(Integer.parseInt(tab[4]));
			}
			else if (name.equals("pen"))
			{
				String[] tab = prop.getOAValue().split(",");
				if (tab.length>0)
					p.setType(Integer.parseInt(tab[0]));
				if (tab.length>1)
					p.setSize(Integer.parseInt(tab[1]));
				if (tab.length > 2)
					p.getColorRef().setRed(Integer.parseInt(tab[2]));
				if (tab.length > 3)
					p.getColorRef().setGreen(Integer.parseInt(tab[3]));
				if (tab.length > 4)
					p.getColorRef().setBlue(Integer.parseInt(tab[4]));
			}
		}
	}
	  
	/**
	 * Mutates font and fontColor in place from every attribute named font, using the layout
	 * written by addFontAttributes. tab[1] is parsed as a double, so both "12" and "12.0" are
	 * accepted.
	 */
	public static void getFontFromAttributes(ObjectNode node, TFont font, Color fontColor)
	{
		int count = node.getONPropertiesCount();
		for (int i=0;i<count;i++)
		{
			IObjectAttributes prop = node.getONProperty(i);
			String name = prop.getOAName();
			if (name.equals("font"))
			{
				String[] tab = prop.getOAValue().split(",");
				if (tab.length>0)
					font.setBaseName(tab[0]);
				if (tab.length>1)
					font.setSize(Double.parseDouble(tab[1]));
				// Only adds bold or italic; a style of 0 does not remove styling already on font.
				if (tab.length>2)
					applyFontAttr(font, Integer.parseInt(tab[2]));
				if (tab.length > 3)
					fontColor.setRed(Integer.parseInt(tab[3]));
				if (tab.length > 4)
					fontColor.setGreen(Integer.parseInt(tab[4]));
				if (tab.length > 5)
					fontColor.setBlue(Integer.parseInt(tab[5]));
			}
		}
	}
}
