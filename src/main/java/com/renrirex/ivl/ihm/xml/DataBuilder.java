/*
 * Converts points, colours, pens, brushes, styles, fonts and bounds to and from ObjectNode trees
 * made of named string attributes and named child nodes. Each nodeFrom method writes values with
 * Integer.toString or Double.toString and nests composite parts as children. Examples are a COLOR
 * node under pens, brushes and fonts, a pen and a brush under STYLE, and two POINT nodes under
 * BOUND. Apart from boundFromNode, which reads by position, each fromNode method starts from
 * defaults and overwrites them as it meets matching names. So missing entries keep the default,
 * unknown names are skipped and a repeated name keeps its last value. Malformed numbers make
 * parseInt or parseDouble throw NumberFormatException.
 */
package com.renrirex.ivl.ihm.xml;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;

import java.awt.Font;

// For serialization
public class DataBuilder
{
  // POINT
  public static final String s_Point = "POINT";
  /**
   * Attribute names for the coordinates, written as Double.toString text: 1.5 becomes "1.5" and -2
   * becomes "-2.0".
   */
  public static final String s_Point_X = "x" ;
  public static final String s_Point_Y = "y" ;

  // COLOR
  public static final String s_Color = "COLOR";
  /**
   * Attribute names for the colour channels, each written as a decimal integer taken from getRed,
   * getGreen and getBlue.
   */
  public static final String s_Color_Red = "R";
  public static final String s_Color_Green = "G";
  public static final String s_Color_Blue = "B";

  // STYLE
  public static final String s_Style = "STYLE";

  // BROSSE
  public static final String s_Brush = "BROSSE";
  public static final String s_Brush_Transparency = "transparence";
  public static final String s_Brush_Type = "type";

  // STYLO
  public static final String s_Pen = "STYLO";
  /**
   * Pen and font sizes share the name taille; they do not clash because each reader only scans the
   * attributes of its own node.
   */
  public static final String s_Pen_Size = "taille";
  /**
   * Holds the pen's getType value; penFromNode passes it back as the type argument of the Pen
   * constructor.
   */
  public static final String s_Pen_Style = "style";

  // FONT
  public static final String s_Font = "FONT";
  public static final String s_Font_Name = "nom";
  public static final String s_Font_Size = "taille";
  public static final String s_Font_Style = "style";

  // BOUND
  public static final String s_Bound = "BOUND";

  public DataBuilder()
  {


  }
  /**
   * Builds a POINT node with x and y attributes; the children list is set to an empty Array, so
   * code that iterates children finds an empty list.
   */
  public static ObjectNode nodeFromPoint(VPoint p)
  {
    ObjectNode result = new ObjectNode();
    result.setName(DataBuilder.s_Point);
    result.setProperties(new Array());
    result.setChildren(new Array());

    result.getProperties().append(new ObjectAttributes(
      DataBuilder.s_Point_X, Double.toString(p.getX())));

    result.getProperties().append(new ObjectAttributes(
      DataBuilder.s_Point_Y, Double.toString(p.getY())));

    return result;
  }

  /**
   * Starts from a default VPoint and sets x or y for each matching attribute; the two checks are
   * independent ifs, so an absent coordinate keeps the VPoint default and a repeated one keeps its
   * last value.
   */
  public static VPoint pointFromNode(ObjectNode node)
  {
    VPoint result = new VPoint();
    ObjectAttributes att = new ObjectAttributes();
    IIterator iter = node.getProperties().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      att = (ObjectAttributes)iter.getItem();

      if (att.getName().compareTo(DataBuilder.s_Point_X) == 0)
        result.setX(Double.parseDouble(att.getValue()));

      if (att.getName().compareTo(DataBuilder.s_Point_Y) == 0)
        result.setY(Double.parseDouble(att.getValue()));

      iter.next();
    }

    return result;
  }

  /**
   * Stores the underlying java.awt.Font's name, point size and style bits, so Font.BOLD plus
   * Font.ITALIC is written as 3, and adds the font colour as a single COLOR child.
   */
  public static ObjectNode nodeFromFontEx(TFontEx font)
  {
    ObjectNode result = new ObjectNode();
    ObjectAttributes att = new ObjectAttributes();

    result.setName(DataBuilder.s_Font);
    result.setProperties(new Array());
    result.setChildren(new Array());

    String name = font.getFont().getName();
    int size = font.getFont().getSize();
    int style = font.getFont().getStyle();

    att = new ObjectAttributes();
    att.setName(DataBuilder.s_Font_Name);
    att.setValue(name);
    result.getProperties().append(att);

    att = new ObjectAttributes();
    att.setName(DataBuilder.s_Font_Size);
    att.setValue(Integer.toString(size));
    result.getProperties().append(att);

    att = new ObjectAttributes();
    att.setName(DataBuilder.s_Font_Style);
    att.setValue(Integer.toString(style));
    result.getProperties().append(att);

    result.getChildren().append(nodeFromColor(font.getColor()));

    return result;
  }

  /**
   * Reads the COLOR child first and then the attributes, so their order in the node does not
   * matter; style and size default to Font.PLAIN and 12 when their attributes are absent.
   */
  public static TFontEx fontExFromNode(ObjectNode node)
  {
    // There is no default colour: a node without a COLOR child leaves this null, and the
    // convertToJava call at the end then throws NullPointerException.
    Color color = null;
    ObjectAttributes att = null;
    ObjectNode item = null;

    String name = "";
    int style = Font.PLAIN;
    int size = 12;

    IIterator iter = node.getChildren().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      item = (ObjectNode)iter.getItem();

      if (item.getName().compareTo(DataBuilder.s_Color) == 0)
        color = DataBuilder.colorFromNode(item);

      iter.next();
    }

    iter = node.getProperties().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      att = (ObjectAttributes)iter.getItem();

      if (att.getName().compareTo(DataBuilder.s_Font_Name) == 0)
        name = att.getValue();

      else if (att.getName().compareTo(DataBuilder.s_Font_Style) == 0)
        style = Integer.parseInt(att.getValue());

      else if (att.getName().compareTo(DataBuilder.s_Font_Size) == 0)
        size = Integer.parseInt(att.getValue());

      iter.next();
    }

    return new TFontEx(new Font(name, style, size), color.convertToJava());
  }

  /**
   * Missing channels default to 0, so a node holding only R="255" yields (255, 0, 0).
   */
  public static Color colorFromNode(ObjectNode node)
  {
    int red = 0;
    int green = 0;
    int blue = 0;

    ObjectAttributes att = null;

    IIterator iter = node.getProperties().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      att = (ObjectAttributes)iter.getItem();

      if (att.getName().compareTo(DataBuilder.s_Color_Red) == 0)
        red = Integer.parseInt(att.getValue());

      else if (att.getName().compareTo(DataBuilder.s_Color_Green) == 0)
        green = Integer.parseInt(att.getValue());

      else if (att.getName().compareTo(DataBuilder.s_Color_Blue) == 0)
        blue = Integer.parseInt(att.getValue());

      iter.next();
    }

    return new Color (red, green, blue);
  }

  /**
   * Inverse of colorFromNode: writes R, G and B as decimal integers and adds no children.
   */
  public static ObjectNode nodeFromColor(Color c)
  {
    ObjectNode result = new ObjectNode();

    result.setName(DataBuilder.s_Color);
    result.setProperties(new Array());
    result.setChildren(new Array());

    result.getProperties().append(new ObjectAttributes(
      DataBuilder.s_Color_Red, Integer.toString(c.getRed())));

    result.getProperties().append(new ObjectAttributes(
      DataBuilder.s_Color_Green, Integer.toString(c.getGreen())));

    result.getProperties().append(new ObjectAttributes(
      DataBuilder.s_Color_Blue, Integer.toString(c.getBlue())));

    return result;
  }

  /**
   * Writes the pen child before the brush child; styleFromNode matches children by name, so
   * reading does not depend on this order.
   */
  public static ObjectNode nodeFromStyle(Style s)
  {
    ObjectNode result = new ObjectNode();

    result.setName(DataBuilder.s_Style);
    result.setProperties(new Array());
    result.setChildren(new Array());

    result.getChildren().append(nodeFromPen(s.getPen()));
    result.getChildren().append(nodeFromBrush(s.getBrush()));

    return result;
  }

  /**
   * A missing STYLO or BROSSE child leaves a default-constructed Pen or Brush in the result.
   */
  public static Style styleFromNode(ObjectNode node)
  {
    Brush b = new Brush();
    Pen p = new Pen();
    ObjectNode item = null;

    IIterator iter = node.getChildren().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      item = (ObjectNode)iter.getItem();

      if (item.getName().compareTo(DataBuilder.s_Pen) == 0)
        p = DataBuilder.penFromNode(item);

      else if (item.getName().compareTo(DataBuilder.s_Brush) == 0)
        b = DataBuilder.brushFromNode(item);

      iter.next();
    }

    return new Style(p, b);
  }

  /**
   * Writes the brush type as an integer attribute and its colour as a COLOR child.
   */
  public static ObjectNode nodeFromBrush(Brush b)
  {
    ObjectNode result = new ObjectNode();
    ObjectAttributes att = new ObjectAttributes();

    result.setName(DataBuilder.s_Brush);
    result.setProperties(new Array());
    result.setChildren(new Array());

    att.setName(DataBuilder.s_Brush_Type);
    att.setValue(Integer.toString(b.getType()));
    result.getProperties().append(att);

    result.getChildren().append(nodeFromColor(b.getColor()));

    return result;
  }

  /**
   * Defaults are a default-constructed Color and type 1; children are scanned before attributes,
   * so their relative order in the node is irrelevant.
   */
  public static Brush brushFromNode(ObjectNode node)
  {
    Color color = new Color();
    ObjectAttributes att = null;

    int type = 1;

    IIterator iter = node.getChildren().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      ObjectNode item = (ObjectNode)iter.getItem();

      if (item.getName().compareTo(DataBuilder.s_Color) == 0)
        color = DataBuilder.colorFromNode(item);

      iter.next();
    }

    iter = node.getProperties().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      att = (ObjectAttributes)iter.getItem();

      if (att.getName().compareTo(DataBuilder.s_Brush_Type) == 0)
        type = Integer.parseInt(att.getValue());

      iter.next();
    }

    return new Brush(color, type);
  }

  /**
   * Writes the pen type under style and its width under taille, then the colour as a COLOR child.
   */
  public static ObjectNode nodeFromPen(Pen p)
  {
    ObjectNode result = new ObjectNode();

    result.setName(DataBuilder.s_Pen);
    result.setProperties(new Array());
    result.setChildren(new Array());

    result.getProperties().append(new ObjectAttributes(
      DataBuilder.s_Pen_Style, Integer.toString(p.getType())));

    result.getProperties().append(new ObjectAttributes(
      DataBuilder.s_Pen_Size, Integer.toString(p.getSize())));

    result.getChildren().append(nodeFromColor(p.getColor()));

    return result;
  }

  /**
   * When the matching entry is absent, the defaults are a default-constructed Color, type 0 and
   * size 1.
   */
  public static Pen penFromNode(ObjectNode node)
  {
    Color color = new Color();
    ObjectAttributes att = null;

    int type = 0;
    int size = 1;

    IIterator iter = node.getChildren().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      ObjectNode item = (ObjectNode)iter.getItem();

      if (item.getName().compareTo(DataBuilder.s_Color) == 0)
        color = DataBuilder.colorFromNode(item);

      iter.next();
    }

    iter = node.getProperties().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      att = (ObjectAttributes)iter.getItem();

      if (att.getName().compareTo(DataBuilder.s_Pen_Style) == 0)
        type = Integer.parseInt(att.getValue());

      else if (att.getName().compareTo(DataBuilder.s_Pen_Size) == 0)
        size = Integer.parseInt(att.getValue());

      iter.next();
    }

    // The Pen constructor takes colour, size and type in that order, which differs from the
    // attribute order written by nodeFromPen.
    return new Pen(color, size, type);
  }

  /**
   * Writes the lower-left corner before the upper-right one; boundFromNode reads them by position,
   * so this order must be kept.
   */
  public static ObjectNode nodeFromBound(Bound rect)
  {
    ObjectNode result = new ObjectNode();
    result.setChildren(new Array());
    result.setProperties(new Array());

    result.setName(DataBuilder.s_Bound);

    result.getChildren().append(nodeFromPoint(rect.getLL()));
    result.getChildren().append(nodeFromPoint(rect.getUR()));

    return result;
  }

  /**
   * Takes the first two POINT children in document order as lower-left and upper-right, skipping
   * children with other names. With fewer than two POINT children, the missing corners stay null
   * in the array passed to Bound.
   */
  public static Bound boundFromNode(ObjectNode node)
  {
    VPoint[] points = new VPoint[2];

    IIterator iter = node.getChildren().getItems();
    int i = 0;

    iter.start();
    while(!iter.exhausted())
    {
      // Stops after two points, so a third POINT child cannot write past the two-slot array.
      if (i >= 2)
        break;

      ObjectNode item = (ObjectNode)iter.getItem();

      if (item.getName().compareTo(DataBuilder.s_Point) == 0)
      {
        points[i] = DataBuilder.pointFromNode(item);
        i++;
      }

      iter.next();
    }

    return new Bound(points[0], points[1]);
  }


}
