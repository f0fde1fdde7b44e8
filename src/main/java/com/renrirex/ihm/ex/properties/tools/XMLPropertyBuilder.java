/*
 * Converts property values to ObjectNode trees and back. valueToXML picks a node name from the
 * value's runtime type. Integers, doubles, files, booleans and strings go into the node's value as
 * text. Colors are stored as R, G and B attributes, and fonts as name, size and style attributes
 * with a COLOR child node. xmlToValue reverses this by matching the node name against the same
 * constants, so both directions depend on these tags staying identical.
 */
package com.renrirex.ihm.ex.properties.tools;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;
import com.renrirex.system.FileSystem;

import java.awt.Font;
import java.io.File;

/**
 * Methode de passage entre la description XML d'une valeur et l'objet exploitable par DCP.
 */
public class XMLPropertyBuilder {
	
	//CHAINE DE CARACTERE SPECIFIQUE A UTILISER EN XML 
	
	public static final String s_Color   = "COLOR";
	/**
	 * xmlToValue matches these names exactly and case-sensitively, so renaming one stops nodes
	 * written under the old name from being read back.
	 */
	public static final String s_Integer = "ENTIER";
	public static final String s_Double  = "DOUBLE";
	public static final String s_Boolean = "BOOLEEN";
	public static final String s_File    = "FICHIER";
	public static final String s_String  = "CHAINE";
	public static final String s_Font    = "FONT";

	/**
	 * Attribute names for the three color channels, written by nodeFromColor and read by
	 * colorFromNode.
	 */
	public static final String s_Color_Red    = "R";
	public static final String s_Color_Green  = "G";
	public static final String s_Color_Blue   = "B";

	/**
	 * Attribute names for a font's name, size and style, written by nodeFromFontEx and read by
	 * fontExFromNode.
	 */
	public static final String s_Font_Name    = "font_nom";
	public static final String s_Font_Size    = "font_taille";
	public static final String s_Font_Style   = "font_style";
	
	/************************************************************************************************************/
	/*																											*/
	/*									METHODES DIVERSES														*/
	/*							- Valeur vers Noeud XML															*/
	/*							- Noeud XML vers Valeur															*/
	/*																											*/
	/************************************************************************************************************/
	
	
	
	public static ObjectNode valueToXML(Object value) {
		// Stays null for a null value, because instanceof is false on null, and for any type not
		// listed below.
		ObjectNode result = null;
		
		if (value instanceof Color) {
			result = nodeFromColor((Color) value);
		}
		else if (value instanceof Integer) {
			result = new ObjectNode();
			result.setName(s_Integer);
			// The text form is parsed back by xmlToValue, for example Integer 42 is stored as
			// "42".
			result.setValue(value.toString());
		}
		else if (value instanceof Double) {
			result = new ObjectNode();
			result.setName(s_Double);
			result.setValue(value.toString());
			
		}
		else if (value instanceof File) {
			result = new ObjectNode();
			result.setName(s_File);
			// File.toString gives the path as it was built, which may be relative.
			result.setValue(value.toString());
		}
		else if (value instanceof Boolean) {
			result = new ObjectNode();
			result.setName(s_Boolean);
			// Stored as "true" or "false". new Boolean(String) reads back true only for "true",
			// ignoring case.
			result.setValue(value.toString());
		}
		else if (value instanceof String) {
			result = new ObjectNode();
			result.setName(s_String);
			result.setValue(value.toString());
		}
		else if (value instanceof TFontEx) {
			result = nodeFromFontEx((TFontEx) value);
		}
		// Prints every conversion result to standard output.
		System.out.println("resultat de la conversion = " + result);
		
		return result;
	}
	
	public static Object xmlToValue(ObjectNode node) {
		Object result = null;
		
		// The node's name must not be null, or compareTo throws a NullPointerException.
		if (node.getName().compareTo(s_Color) == 0) {
			result = colorFromNode(node);
		}
		else if (node.getName().compareTo(s_Integer) == 0) {
			// Non-numeric text throws NumberFormatException, and so does a double written as
			// "1.5".
			result = new Integer(node.getValue());
		}
		else if (node.getName().compareTo(s_Double) == 0) {
			result = new Double(node.getValue());
		}
		else if (node.getName().compareTo(s_File) == 0) {
			result = FileSystem.makeFile(node.getValue());
		}
		else if (node.getName().compareTo(s_String) == 0) {
			result = node.getValue();
		}
		else if (node.getName().compareTo(s_Font) == 0) {
			result = fontExFromNode(node);
		}
		else if (node.getName().compareTo(s_Boolean) == 0) {
			result = new Boolean(node.getValue());
		}
		// A node with an unknown name gives null.
		System.out.println("xmlToValue() ==> " + result);
	
		return result;
	}
	
	/************************************************************************************************************/
	/*																											*/
	/*									METHODES CLASSIQUES														*/
	/*								Conversion a la demande														*/
	/*																											*/
	/************************************************************************************************************/
	
	protected static ObjectNode nodeFromFontEx(TFontEx font) {
		ObjectNode result = new ObjectNode();
		ObjectAttributes att = new ObjectAttributes();
		
		//calcul des parametres
		String name  = font.getFont().getName();
		int    size  = font.getFont().getSize();
		// The style is the Font style bit mask (PLAIN 0, BOLD 1, ITALIC 2), stored as decimal
		// text, so bold italic becomes "3".
		int    type  = font.getFont().getStyle();

		
		//config du node
		result.setName(s_Font);
		// Both lists are set on the new node before anything is appended to them.
		result.setProperties(new Array());
		result.setChildren(new Array());
		
		//insertion de la taille, style et police dans la liste des proprietes
		att = new ObjectAttributes();
		att.setName(s_Font_Name);
		att.setValue(name);
		result.getProperties().append(att);
		att = new ObjectAttributes();
		att.setName(s_Font_Size);
		att.setValue(Integer.toString(size));
		result.getProperties().append(att);
		att = new ObjectAttributes();
		att.setName(s_Font_Style);
		att.setValue(Integer.toString(type));
		result.getProperties().append(att);
		
		// The color goes in a child node, which fontExFromNode finds by its COLOR name.
		result.getChildren().append(nodeFromColor(font.getColor()));
		return result;
	}
	
	protected static TFontEx fontExFromNode(ObjectNode node) {
		// If no COLOR child exists, color stays null and the final convertToJava call throws a
		// NullPointerException.
		Color color = null;
		ObjectAttributes att = null;
		// Defaults used when an attribute is absent: an empty name, plain style 0 and size 12.
		String name = "";
		int    type = 0;
		int    size = 12;
		
		//recuperation de la couleur
		IIterator iter = node.getChildren().getItems();
		// Every child is scanned. If several are named COLOR, the last one wins.
		for(iter.start();!iter.exhausted();iter.next()) {
			ObjectNode item = (ObjectNode) iter.getItem();
			if (item.getName().compareTo(s_Color) == 0) {
				color = colorFromNode(item);
			}
		}
		
		
		//recuperation des autres proprietes
		iter = node.getProperties().getItems();
		for(iter.start();!iter.exhausted();iter.next()) {
			att = (ObjectAttributes) iter.getItem();
				// Attributes with other names are ignored. A non-numeric size or style makes
				// parseInt throw.
				if (att.getName().compareTo(s_Font_Name) == 0) {
					name = att.getValue();
				}
				else if (att.getName().compareTo(s_Font_Style) == 0) {
					type = Integer.parseInt(att.getValue());
				}
				else if (att.getName().compareTo(s_Font_Size) == 0) {
					size = Integer.parseInt(att.getValue());
				}
		}
		return new TFontEx(new Font(name,type,size),color.convertToJava());
	}
	
	protected static Color colorFromNode(ObjectNode node) {
		// Missing channels stay 0, so a node holding only R="255" gives (255, 0, 0).
		int red = 0, green = 0, blue = 0;
		ObjectAttributes att = null;
		
		IIterator iter = node.getProperties().getItems();
		for(iter.start();!iter.exhausted();iter.next()) {
			att = (ObjectAttributes) iter.getItem();
			if (att.getName().compareTo(s_Color_Red) == 0) {
				red = Integer.parseInt(att.getValue());
			}
			else if (att.getName().compareTo(s_Color_Green) == 0) {
				green = Integer.parseInt(att.getValue());
			}
			else if (att.getName().compareTo(s_Color_Blue) == 0) {
				blue = Integer.parseInt(att.getValue());
			}
		}
		return new Color(red,green,blue);
	}
	
	protected static ObjectNode nodeFromColor(Color c) {
		ObjectNode result = new ObjectNode();
		result.setName(s_Color);
		result.setProperties(new Array());
		result.setChildren(new Array());
		// Each channel is written as decimal text, for example a red of 200 becomes R="200".
		result.getProperties().append(new ObjectAttributes(s_Color_Red, Integer.toString(c.getRed())));
		result.getProperties().append(new ObjectAttributes(s_Color_Green, Integer.toString(c.getGreen())));
		result.getProperties().append(new ObjectAttributes(s_Color_Blue, Integer.toString(c.getBlue())));
		return result;
	}
}
