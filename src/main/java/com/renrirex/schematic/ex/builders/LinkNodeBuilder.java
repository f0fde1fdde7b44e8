/*
 * Turns one Link into an ObjectNode tree named 'link', in the layout that LinksBuilder reads back.
 * createLinkNode writes the 'typ' property, then the 'yport', 'uport' and 'positions' children in
 * that order, and passes the link's style to ObjectNodeStyleBuilder. When the out connector is an
 * LConnector it also appends a 'sublinks' child. createSubLinkNode calls createLinkNode again for
 * each attached link, so nested sub-links are written depth-first.
 */
package com.renrirex.schematic.ex.builders;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.schematic.ex.Box;
import com.renrirex.schematic.ex.Connector;
import com.renrirex.schematic.ex.CtrlPoint;
import com.renrirex.schematic.ex.LConnector;
import com.renrirex.schematic.ex.Link;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;
import com.renrirex.serialization.tree.builders.ObjectNodeStyleBuilder;

/**
 * Classe permettant la sauvegarde d'un Link dans un noeud ObjectNode d'une structure arborescente.
 * <p>
 * Pour la structure du noeud créé, se reporter à LinksBuilder.
 */

public class LinkNodeBuilder
{
	/**
	 * Builds a fresh node on each call. 'typ' is the only property and sits at index 0, which is
	 * where LinksBuilder reads the data type.
	 */
	public ObjectNode createLinkNode(NameManager manager,Link link)
	{
		ObjectNode		result;
		ObjectAttributes	attribute;
		Array			props,children;
		Style			s;
		
		result=new ObjectNode();
		result.setName("link");
		
		props=new Array();
		attribute=new ObjectAttributes("typ",link.getDataType());
		props.append(attribute);
		result.setProperties(props);
		
		children=new Array();
		
		children.append(createYPortNode(manager,link));
		children.append(createUPortNode(manager,link));
		children.append(createPositionsNode(link));
		s=link.getStyle();
		
		ObjectNodeStyleBuilder.addStyleAttributes(result,s);
		
		// Only an LConnector out end carries sub-links; a plain Connector end gets no 'sublinks'
		// child at all, not an empty one.
		if(link.getConnectorOut() instanceof LConnector)
		{
			children.append(createSubLinkNode(manager,link));
		}
	
		result.setChildren(children);
		return result;
	}
	
	/**
	 * Holds a 'connecteur' property naming the in connector's kind, plus the node from getPort.
	 * getPort never returns null, so the child is always added; it is an empty, unnamed node when
	 * the connector is an LConnector or unconnected.
	 */
	private ObjectNode createYPortNode(NameManager manager,Link l)
	{
		ObjectNode		result;
		Array			properties;
		String			typeC;
		ObjectAttributes	propType;
		Connector		c;
		Array			children;
		ObjectNode		childYport;
		
		result=new ObjectNode();
		result.setName("yport");
		properties=new Array();
		
		c=l.getConnectorIn();
		typeC=(c instanceof LConnector)?"LConnector":"Connector";
		propType=new ObjectAttributes();
		propType.setName("connecteur");
		propType.setValue(typeC);
		properties.append(propType);
		result.setProperties(properties);
		
		children=new Array();
		
		childYport=getPort(manager,c);
		if(childYport!=null)
		{
			children.append(childYport);
		}
		
		if(children.getCount()>0)
		{
			result.setChildren(children);
		}
		
		return result;	
	}
	
	/**
	 * Same layout as createYPortNode, for the out connector; LinksBuilder takes the 'LConnector'
	 * value here to mean the link has sub-links.
	 */
	private ObjectNode createUPortNode(NameManager manager,Link l)
	{
		Connector 		c;
		Array 		children;
		ObjectNode 		result,childUport;
		String 		typeC;
		Array 		properties;
		ObjectAttributes 	propType;
		
		result=new ObjectNode();
		result.setName("uport");
		properties=new Array();
		c=l.getConnectorOut();
		typeC=(c instanceof LConnector)?"LConnector":"Connector";
		propType=new ObjectAttributes();
		propType.setName("connecteur");
		propType.setValue(typeC);
		properties.append(propType);
		result.setProperties(properties);
		
		children=new Array();
		
		childUport=getPort(manager,c);
		if(childUport!=null)
		{
			children.append(childUport);
		}
		
		if(children.getCount()>0)
		{
			result.setChildren(children);
		}
		return result;
	}
	
	
	/**
	 * Writes 'module' (the box name) and then 'variable' (the connected connector's name);
	 * LinksBuilder reads them by index 0 and 1. The connected connector's owner is cast to Box.
	 */
	private ObjectNode getPort(NameManager manager,Connector c)
	{
		ObjectNode		result;
		Array 		prop;
		ObjectAttributes	module;
		Connector 		conect;
		Box 		box;
		ObjectAttributes	variable;
		boolean		ok;
		
		result=new ObjectNode();
		ok=(!(c instanceof LConnector)&&c.isConnected());
		if(ok)
		{
			result.setName("port");
			prop=new Array();
			box=(Box)c.getConnected().getOwner();
			module=new ObjectAttributes("module",box.getName());
			prop.append(module);
			conect=c.getConnected();
			variable=new ObjectAttributes("variable",conect.getName());
			prop.append(variable);
			result.setProperties(prop);
		}
		return result;
	}	
	
	
	private ObjectNode createSubLinkNode(NameManager manager,Link l)
	{
		LConnector 		lc;
		ObjectNode 		result;
		Array 		children;
		IIterator 	iter;
		LConnector 		slc;
		ObjectNode 		on;
		
		result=new ObjectNode();
		result.setName("sublinks");
		// The caller has already checked that this is an LConnector; each connected item's owner
		// is cast to Link and serialized recursively.
		lc=(LConnector)l.getConnectorOut();
		children=new Array();

		iter=lc.getAllConnected();
		for(iter.start();iter.exhausted()==false;iter.next())
		{
			slc=(LConnector)iter.getItem();
			on=createLinkNode(manager,(Link)slc.getOwner());
			children.append(on);
		}
		
		result.setChildren(children);
		return result;
	}
	
	
	/**
	 * Writes one 'position' child per link point, in iteration order, with 'x' then 'y' as decimal
	 * strings; for example a point at (10, 20.5) gives x="10.0", y="20.5".
	 */
	private ObjectNode createPositionsNode(Link l)
	{
		ObjectNode 		result,posit;
		Array 		children;
		IIterator 	itercp;
		CtrlPoint 		cp;
		double 		x,y;
		ObjectAttributes 	positx, posity;
		Array 		properties;
		VPoint 		p;
		
		result=new ObjectNode();
		result.setName("positions");
		children=new Array();
		
		itercp=l.getLinkPoints();
		for(itercp.start();itercp.exhausted()==false;itercp.next())
		{
			cp=(CtrlPoint)itercp.getItem();
			posit=new ObjectNode();
			posit.setName("position");
			properties=new Array();
			p=cp.getHighlight();
			x=p.getX();
			y=p.getY();

			positx=new ObjectAttributes("x",new Double(x).toString());
			properties.append(positx);
			posity=new ObjectAttributes("y",new Double(y).toString());
			properties.append(posity);
			posit.setProperties(properties);
			children.append(posit);
		}
		
		result.setChildren(children);
		return result;
	}
}
