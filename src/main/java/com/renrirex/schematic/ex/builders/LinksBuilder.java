/*
 * Rebuilds links inside a Scene from a 'links' node, either as a plain load (createLinks) or as a
 * paste (pasteLinks). During a paste, each created link and sub-link is also added to the
 * controller's selection. createLink and createSubLink walk a link node's children in order. The
 * 'positions' child does the main work: it creates the control points and attaches both ends, so
 * 'yport' and 'uport' must be read before it. Ends are attached by finding a Box by name in the
 * scene and then a connector by name on that box; subclasses supply the Link objects through
 * newLink.
 */
package com.renrirex.schematic.ex.builders;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.stateController.GraphicCtrl;
import com.renrirex.graphic.core.DoubleBuffer;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.schematic.ex.Box;
import com.renrirex.schematic.ex.Connector;
import com.renrirex.schematic.ex.CtrlPoint;
import com.renrirex.schematic.ex.LConnector;
import com.renrirex.schematic.ex.Link;
import com.renrirex.schematic.ex.OrientedSegmentItem;
import com.renrirex.schematic.ex.SegmentItem;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;
import com.renrirex.serialization.tree.builders.ObjectNodeStyleBuilder;

/**
 * Classe permettant la sauvegarde des links d'une scène dans un noeud ObjectNode d'une structure
 * arborescente, et réciproquement la restitution des links dans une scène donnée à partir d'un
 * noeud de la structure.
 * <p>
 * On profite de ces méthodes pour faire une 'copie' d'un ensemble de links dans une scène,
 * utilisée par exemple par l'édition couper/coller.<br/>
 * La structure du noeud créé est la suivante :<br>
 * - noeud 'links', correspondant à l'ensemble de tous les links.<br>
 * Les noeuds enfants correspondent à un link parent.<br/>
 * - noeud 'link', avec :<br/>
 * <ul>
 * <li>propriété 'typ',<br/>
 * <li>propriété facultative 'rootLinkID' si ce link appartient à un link racine,<br/>
 * <li>les noeuds fils suivants :<br/>
 * <ul>
 * <li>noeud 'yport',<br/>
 * <li>noeud 'uport',<br/>
 * <li>noeud 'style',<br/>
 * <li>noeud 'positions',<br/>
 * <li>noeud 'sublinks' si le link comporte des sous-links.
 * </ul>
 * </ul>
 * <p>
 * Les formats des différents noeuds fils sont les suivants :<br>
 * 1) noeud 'yport'<br>
 * - propriété 'connecteur' ayant la valeur 'LConnector' ou 'Connector',<br>
 * - si le connecteur est relié à une boite :<br>
 *     * noeud 'port', avec propriétés (dans l'ordre) 'module' et 'variable', identifiant
 *       le connecteur de la boite.<br>
 *<br>
 * 2) noeud 'uport'<br>
 * idem 'yport'<br>
 * <p>
 * 3) noeud 'style' (voir {@link ObjectNodeStyleBuilder})<br>
 * <p>
 * 4) noeud 'positions' fils 'position' (obligatoire, au moins 1),<br>
 * 'position' : propriétés 'x' et 'y'.<br>
 * <p>
 * 5) noeud 'sublinks',<br>
 * fils link (éventuellement vide).<br>
 */

public abstract class LinksBuilder
{
	/**
	 * Scene that receives the links and is searched for boxes by name; createLinks and pasteLinks
	 * set it before any link is built.
	 */
	private Scene m_scene;
	/**
	 * True only while pasteLinks runs; while it is set, every link and sub-link added to the scene
	 * is also selected through m_Ctrl.
	 */
	private boolean m_Pasting;
	// renseignés lors de la création d'un link en cas de pasting
	private GraphicCtrl m_Ctrl;
	/**
	 * Coordinate buffer shared by all getPositions calls; each call overwrites it, so a link uses
	 * its positions before the next call.
	 */
	private DoubleBuffer m_Positions; // optimisation : 1 seule créa.
	/**
	 * Static and shared by every builder; when it is non-null, createLink and createSubLink each
	 * add one to their counter.
	 */
	public static LinkStat s_LinkStat; // optional statistics on links loading
	
	public LinksBuilder()
	{
		m_Pasting=false;
		m_Ctrl=null;
		m_Positions=null;
	}
	
	public Scene getscene()
	{
		return m_scene;
	}
	
	public void setScene(Scene scene)
	{
		m_scene=scene;
	}
	
	public boolean hasscene()
	{
		return (m_scene!=null);
	}
	
	/**
	 * Builds each child as a top-level link, in order; nothing is selected because the pasting
	 * flag stays off.
	 */
	public void createLinks(Scene sc,ObjectNode nodeLinks)
	{
		Array 		children;
		IIterator 	it;
		ObjectNode 		root;
		ObjectNode 		on;
		
		setScene(sc);
		root=nodeLinks;
		children=root.getChildren();
		for(it=children.getItems(),it.start();it.exhausted()==false;it.next())
		{
			on=(ObjectNode)it.getItem();
			createLink(on);
		}
	}
	
	private void setCtrl(GraphicCtrl ctrl)
	{
		m_Ctrl=ctrl;
	}
	
	private GraphicCtrl getCtrl()
	{
		return m_Ctrl;
	}
	
	private void setPaste(boolean b)
	{
		m_Pasting=b;
	}
	
	private boolean isPasting()
	{
		return m_Pasting;
	}
	
	/**
	 * Like createLinks, but with the pasting flag on so that each new link is selected on ctrl;
	 * the flag is cleared after the last child.
	 */
	public void pasteLinks(Scene sc,ObjectNode nodeLinks,GraphicCtrl ctrl)
	{
		Array 		children;
		IIterator 	it;
		ObjectNode 		root;
		ObjectNode 		on;
		
		setScene(sc);
		setCtrl(ctrl);
		setPaste(true);
		root=nodeLinks;
		children=root.getChildren();
		for(it=children.getItems(),it.start();it.exhausted()==false;it.next())
		{
			on=(ObjectNode)it.getItem();
			createLink(on);
		}
		setPaste(false);
	}
	
	
	/**
	 * Builds one top-level link: the property at index 0 gives the data type, and an optional
	 * 'rootLinkID' is copied. The children are then handled in document order, and assertValid
	 * runs once all of them are done.
	 */
	public void createLink(ObjectNode node)
	{
		Link 			l;
		ObjectAttributes	propType;
		ObjectAttributes	rootLinkID;
		Repository		cinInfo,coutInfo;
		Array			children;
		IIterator 	itChid;
		String 			name;
		VPoint 			p;
		int 			count,orientation,i,lastSeg;
		String 			typeCIn,module,variable;
		IIterator 	it;
		Box 		box;
		String 			typeCout;
		SegmentItem		osi;
		OrientedSegmentItem	seg;
		CtrlPoint 		cp,itemP;
		LConnector 		lc;
		Style 			s;
		
		if(s_LinkStat!=null)
		{
			s_LinkStat.NLinks++;
		}
		
		l=newLink();
		propType=(ObjectAttributes)node.getProperties().getItem(0);
		l.setDataType(propType.getValue());
		
		rootLinkID=(ObjectAttributes)node.getONProperty("rootLinkID");
		if(rootLinkID!=null)
		{
			l.setRootLinkID(rootLinkID.getValue());
		}
		
		cinInfo=null;
		coutInfo=null;
		children=node.getChildren();
		itChid=children.getItems();
		// The 'positions' branch uses cinInfo and coutInfo, so 'yport' and 'uport' must come
		// earlier; otherwise they are still null and getItem throws a NullPointerException.
		for(itChid.start(); itChid.exhausted()==false; itChid.next())
		{
			name=((ObjectNode)itChid.getItem()).getName();
			if(name.compareTo("yport")==0)
			{
				cinInfo=getConnectorInInfo((ObjectNode)itChid.getItem());
			}
			else if(name.compareTo("uport")==0)
			{
				coutInfo=getConnectorOutInfo((ObjectNode)itChid.getItem());
			}
			else if(name.compareTo("positions")==0)
			{
				m_Positions=getPositions((ObjectNode)itChid.getItem(),m_Positions);
				p=new VPoint();
				count=m_Positions.length;
				orientation=0; 
				// The orientation comes only from the first two points, through a temporary
				// SegmentItem, taken modulo 2. With a single point (count 2) it stays 0. For
				// (0,0),(0,50),(30,50), count is 6 and the segment from (0,0) to (0,50) decides
				// it.
				if(count>=4)
				{
					osi=new SegmentItem();
					osi.getFirstCtrlPoint().setHighlight(m_Positions.data[0],m_Positions.data[1],true);
					osi.getLastCtrlPoint().setHighlight(m_Positions.data[2],m_Positions.data[3],true);
					orientation=osi.getOrientation()%2;
				}
				
				// The buffer holds x,y pairs, so i steps by 2 and each pair adds one control
				// point; count 6 gives calls at i = 0, 2, 4.
				for(i=0;i<count;i+=2)
				{
					p.setX(m_Positions.data[i]);
					p.setY(m_Positions.data[i+1]);
					l.createOne(p,orientation);
				}
				// For a top-level link, createOne must have produced an in connector first and an
				// out connector last; otherwise loading stops with a RuntimeException.
				if(((Connector)l.getFirstCtrlPoint()).getType()!=Connector.s_IN)
				{
					throw new RuntimeException("LinksBuilder : erreur type connecteur (in)");
				}
				
				if(((Connector)l.getLastCtrlPoint()).getType()!=Connector.s_OUT)
				{
					throw new RuntimeException("LinksBuilder : erreur type connecteur (out)");
				}
				
				// connecteur d'entrée
				typeCIn=(String)cinInfo.getItem("ConnecteurType");
				module=(String)cinInfo.getItem("module");
				variable=(String)cinInfo.getItem("variable");
				// The in end is attached only for a plain Connector whose port gave a module; an
				// 'LConnector' value or an empty port leaves it unattached.
				if(typeCIn.compareTo("Connector")==0 && module!=null)
				{
					// Takes the first Box in scene order whose name equals module; the loop stops
					// once box is non-null, so with duplicate names the earliest one is used.
					it=getscene().getItems();
					it.start();
					box=null;
					while(!it.exhausted()&&box==null)
					{
						if(it.getItem() instanceof Box)
						{
							box=(Box)it.getItem();
							if(box.getName().compareTo(module)!=0)
							{
								box=null;
							}
						}
						it.next();
					}
					
					Connector connector = null;
					if(box!=null)
					{
						connector = findConnector(variable, box);
					}
					else
					{
						// A missing box or connector only prints a message; the link is still
						// built and added to the scene, with this end unattached.
						System.out.println("LinksBuilder.createLink : '"+module+"' n'a pas été trouvé");
					}
						
					if(connector != null)
					{
						// brancher le connecteur sur la boite
						((Connector)l.getFirstCtrlPoint()).connectTo(connector, true);
					}
					else
					{
						System.out.println("LinksBuilder.createLink : connecteur inexistant, var="+variable);
					}
				}
				
				// connecteur de sortie
				typeCout=(String)coutInfo.getItem("ConnecteurType");
				module=(String)coutInfo.getItem("module");
				variable=(String)coutInfo.getItem("variable");
				// Any value other than 'Connector' is treated as a link with sub-links, and its
				// out end is replaced by an LConnector.
				if(typeCout.compareTo("Connector")==0)
				{
					if(module!=null)
					{
						it=getscene().getItems();
						it.start();
						box=null;
						while(!it.exhausted()&&box==null)
						{
							if(it.getItem() instanceof Box)
							{
								box=(Box)it.getItem();
								if(box.getName().compareTo(module)!=0)
								{
									box=null;
								}
							}
							it.next();
						}
						{
							// For the out end, a missing box prints nothing; only a missing
							// connector is reported.
							if(box!=null)
							{
								Connector connector = findConnector(variable, box);									
								if(connector!=null)
								{
									// brancher le connecteur sur la boite
									((Connector)l.getLastCtrlPoint()).connectTo(connector, true);
								}
								else
								{
									System.out.println("LinksBuilder.createLink : connecteur inexistant, var="+variable);
								}
							}
						}
					}
				}
				else // sub-links
				{
					// Replaces control point 2 of the last segment with an LConnector at the same
					// coordinates, and makes the link listen to it. The later 'sublinks' child
					// connects each sub-link to the father's last control point as an LConnector,
					// so 'sublinks' must come after 'positions'.
					lastSeg=l.getSegments().getCount()-1;
					seg=(OrientedSegmentItem)l.getSegments().getItem(lastSeg);
					cp=seg.getCtrlPoint(2);
					lc=new LConnector(l,Connector.s_OUT);
					lc.setHighlight(cp.getHighlight(),false);
					seg.setCtrlPoint(2,lc);
					lc.addItemListener(l);
				}
				
				// vérifier l'alignement de tous les points
				it=l.getAllCtrlPoints();
				// Runs only after all attachments and replacements, and sets each control point
				// again at its own coordinates with the flag true.
				for(it.start();it.exhausted()==false;it.next())
				{
					itemP=(CtrlPoint)it.getItem();
					itemP.setHighlight(itemP.getHighlightX(),itemP.getHighlightY(),true);
				}
				// A link is added to the scene only in this branch, so a node without 'positions'
				// is built and validated but never added.
				getscene().add(l);
				if(isPasting())
				{
					getCtrl().addSelection(l);
				}
			}
			else if(name.compareTo("style")==0)
			{
				// Style may come before or after 'positions', because it is set directly on the
				// link object.
				s=ObjectNodeStyleBuilder.styleFromNode((ObjectNode)itChid.getItem());
				l.setStyle(s);
			}
			else if(name.compareTo("sublinks")==0)
			{
				// Sub-links are built right away; each one is attached to this link's out
				// LConnector and recurses into its own sub-links.
				createSublinks(l,(ObjectNode)itChid.getItem());
			}
		}
		l.assertValid();
	}

	/**
	 * Tries an exact name among inputs, then among outputs, then a suffix match on '@' + variable;
	 * returns null when all three fail.
	 */
	private Connector findConnector(String variable, Box box)
	{
		Connector connector=null;
		Array tab=box.getInputs();
		connector=findConnector(variable, tab);
		if (connector == null)
		{
			tab=box.getOutputs();
			connector=findConnector(variable, tab);
		}
		// traitement cas particulier du format avec @stepName
		if (connector == null)
			// on a aucun connecteur en entrée/sortie qui correspond exactement : on va cherche
			// le connecteur qui a une fin de nom correspondante
			connector = findSimilarConnector(variable, box);
		return connector;
	}

	/**
	 * Returns the first connector whose name equals variable, or null if nothing matches or tab is
	 * empty.
	 */
	private Connector findConnector(String variable, Array tab)
	{
		int count;
		Connector connector = null;
		count=tab.size();
		for (int i=0; ((connector == null) && (i < count)); i++)
		{
			connector = (Connector)tab.getItem(i);
			if(connector.getName().equals(variable)==false)
			{
				connector=null;
			}
		}
		return connector;
	}

	// traitement cas particulier du format avec @stepName
	private Connector findSimilarConnector(String variable, Box box)
	{
		// With the '@' prefix, 'speed' matches a connector named 'step1@speed' but not one named
		// 'maxspeed'; inputs are searched before outputs.
		Connector connector=null;
		variable = "@" + variable; // le nom cherché se termine par @variable
		Array tab=box.getInputs();
		connector=findSimilarConnector(variable, tab);
		if (connector == null)
		{
			tab=box.getOutputs();
			connector=findSimilarConnector(variable, tab);
		}
		return connector;
	}

	// traitement cas particulier du format avec @stepName
	private Connector findSimilarConnector(String variable, Array tab)
	{
		int count;
		Connector connector = null;
		count=tab.size();
		// Stops at the first name that ends with the suffix, so if several match, the earliest in
		// the array wins.
		for (int i=0; ((connector == null) && (i < count)); i++)
		{
			connector = (Connector)tab.getItem(i);
			if (!(connector.getName().endsWith(variable)))
				connector=null;
		}
		return connector;
	}

	/**
	 * Stores 'ConnecteurType' from the first property, and 'module' and 'variable' from the first
	 * two properties of the first child. An empty port child, as written for an unconnected or
	 * LConnector end, adds neither key.
	 */
	private Repository getConnectorInInfo(ObjectNode node)
	{
		Repository		result;
		ObjectAttributes	attrConnectType;
		String			connecTtype;
		ObjectNode		nodeModule;
		Array			props;
		ObjectAttributes	attModule;
		ObjectAttributes	attVariable;
		String			module;
		String			variable;
		
		result=new Repository(5);
		attrConnectType=(ObjectAttributes)node.getProperties().getItem(0);
		connecTtype=attrConnectType.getValue();
		result.insert("ConnecteurType",connecTtype);
		props=null;
		
		if(node.getONChildrenCount()>0)
		{
			nodeModule=(ObjectNode)node.getChildren().getItem(0);
			props=nodeModule.getProperties();
		}
		if(props!=null&&props.getCount()!=0)
		{
			attModule=(ObjectAttributes)props.getItem(0);
			attVariable=(ObjectAttributes)props.getItem(1);
			module=attModule.getValue();
			variable=attVariable.getValue();
			result.insert("module",module);
			result.insert("variable",variable);
		}
		return result;
	}

	/**
	 * Same reading as getConnectorInInfo, applied to a 'uport' node.
	 */
	private Repository getConnectorOutInfo(ObjectNode node)
	{
		Repository 		result;
		ObjectAttributes 	attrConnectType;
		String 			connecTtype;
		ObjectNode 		nodeModule;
		Array 		props;
		ObjectAttributes 	attModule;
		ObjectAttributes 	attVariable;
		String 			module,variable;
		
		result=new Repository(5);
		attrConnectType=(ObjectAttributes)node.getProperties().getItem(0);
		connecTtype=attrConnectType.getValue();
		result.insert("ConnecteurType",connecTtype);
		props=null;
		
		if(node.getONChildrenCount()>0)
		{
			nodeModule=(ObjectNode)node.getChildren().getItem(0);
			props=nodeModule.getProperties();
		}
		if(props!=null&&props.getCount()!=0)
		{
			attModule=(ObjectAttributes)props.getItem(0);
			attVariable=(ObjectAttributes)props.getItem(1);
			module=attModule.getValue();
			variable=attVariable.getValue();
			result.insert("module",module);
			result.insert("variable",variable);
		}
		return result;
	}

	/**
	 * Parses the 'position' children as x,y pairs, reusing src when it is given. Three positions
	 * give length 6 and data [x0,y0,x1,y1,x2,y2]; a value that is not a number makes
	 * Double.parseDouble throw NumberFormatException.
	 */
	private DoubleBuffer getPositions(ObjectNode node, DoubleBuffer src)
	{
		DoubleBuffer 	result;
		Array			children;
		int 				count,i,length;
		ObjectNode 		n;
		Array 		props;
		ObjectAttributes 	attX,attY;
		String 				X,Y;
		double 				x,y;
		
		result=(src==null)?new DoubleBuffer():src;
		children=node.getChildren();
		count=children.getCount();
		length=2*count;
		result.reserve(length);
		// Resetting length makes the appends below start again at index 0, overwriting the
		// previous link's coordinates.
		result.length=0;
		
		for(i=0;i<count;i++)
		{
			n=(ObjectNode)children.getItem(i);
			props=n.getProperties();
			attX=(ObjectAttributes)props.getItem(0);
			attY=(ObjectAttributes)props.getItem(1);
			X=attX.getValue();
			Y=attY.getValue();
			x=Double.parseDouble(X);
			y=Double.parseDouble(Y);
			result.append(x);
			result.append(y);
		}
		return result;
	}

	private void createSublinks(Link father,ObjectNode node)
	{
		Array 		children;
		int 		count,i;
		ObjectNode 		on;
		
		children=node.getChildren();
		count=children.getCount();
		for(i=0;i<count;i++)
		{
			on=(ObjectNode)children.getItem(i);
			createSubLink(father,on);
		}
	}

	/**
	 * Builds a sub-link like createLink, but reads no 'typ' or 'rootLinkID' and sets the end types
	 * itself instead of checking them. An in end marked as anything but 'Connector' becomes an
	 * LConnector connected to the father; nested 'sublinks' recurse through createSublinks.
	 */
	private void createSubLink(Link father,ObjectNode node)
	{
		Link 				l;
		Repository 			cinInfo,coutInfo;
		Array 			children;
		IIterator 		itChild;
		String 				name;
		int 				count,lastSeg,orientation,i;
		VPoint 				p;
		String 				typeCIn,module,variable;
		Connector 			connector;
		Box 			box;
		IIterator 		it;
		String 				typeCout;
		OrientedSegmentItem 		seg;
		CtrlPoint 			cp;
		LConnector 			lc;
		LConnector 		fatherLc;
		Style 				s;
		
		
		if(s_LinkStat!=null)
		{
			s_LinkStat.NSubLinks++;
		}
		
		l=newLink();
		cinInfo=null;
		coutInfo=null;
		children=node.getChildren();
		
		for(itChild=children.getItems(),itChild.start();itChild.exhausted()==false;itChild.next())
		{
			name=((ObjectNode)itChild.getItem()).getName();
			if(name.compareTo("yport")==0)
			{
				cinInfo=getConnectorInInfo((ObjectNode)itChild.getItem());
			}
			else if(name.compareTo("uport")==0)
			{
				coutInfo=getConnectorOutInfo((ObjectNode)itChild.getItem());
			}
			else if(name.compareTo("positions")==0)
			{
				m_Positions=getPositions((ObjectNode)itChild.getItem(),m_Positions);
				p=new VPoint();
				count=m_Positions.length;
				orientation=0; 
				if(count>=4)
				{
					SegmentItem osi=new SegmentItem();
					osi.getFirstCtrlPoint().setHighlight(m_Positions.data[0],m_Positions.data[1],true);
					osi.getLastCtrlPoint().setHighlight(m_Positions.data[2],m_Positions.data[3],true);
					orientation=osi.getOrientation()%2;
				}
				
				for(i=0;i<count;i+=2)
				{
					p.setX(m_Positions.data[i]);
					p.setY(m_Positions.data[i+1]);
					l.createOne(p,orientation);
				}
				((Connector)l.getFirstCtrlPoint()).setType(Connector.s_IN);
				((Connector)l.getLastCtrlPoint()).setType(Connector.s_OUT);
				
				// prendre en compte les 2 extrémités pour localiser les connecteurs en connection externe
				typeCIn=(String)cinInfo.getItem("ConnecteurType");
				module=(String)cinInfo.getItem("module");
				variable=(String)cinInfo.getItem("variable");

				if(typeCIn.compareTo("Connector")==0)
				{
					if(module!=null)
					{
						it=getscene().getItems();
						it.start();
						box=null;
						while(!it.exhausted()&&box==null)
						{
							if(it.getItem() instanceof Box)
							{
								box=(Box)it.getItem();
								if(box.getName().compareTo(module)!=0)
								{
									box=null;
								}
							}
							it.next();
						}
						if(box!=null)
						{
							connector=findConnector(variable, box);		
							if(connector!=null)
							{
								// brancher le connecteur sur la boite
								((Connector)l.getFirstCtrlPoint()).connectTo(connector, true);
							}
							else
							{
								System.out.println("LinksBuilder.createSubLink : connecteur nul (L680)");
							}
						}
						else
						{
							System.out.println("LinksBuilder.createSubLink : boite non trouvée (L680)");
						}
					}
				}
				else
				{
					// The first control point of the first segment becomes an LConnector at the
					// same coordinates and is connected to the father's last control point. That
					// cast holds only if the father's out end was replaced by an LConnector in its
					// own 'positions' branch.
					seg=(OrientedSegmentItem)l.getSegments().getItem(0);
					cp=seg.getCtrlPoint(0);
					lc=new LConnector(l,Connector.s_IN);
					lc.setHighlight(cp.getHighlight(),false);
					seg.setCtrlPoint(0,lc);
					fatherLc=(LConnector)father.getLastCtrlPoint();
					lc.connectTo(fatherLc,true);
					lc.addItemListener(l);
				}
				
				typeCout=(String)coutInfo.getItem("ConnecteurType");
				module=(String)coutInfo.getItem("module");
				variable=(String)coutInfo.getItem("variable");
				if(typeCout.compareTo("Connector")==0)
				{
					if(module!=null)
					{
						it=getscene().getItems();
						it.start();
						box=null;
						while(!it.exhausted()&&box==null)
						{
							if(it.getItem() instanceof Box)
							{
								box=(Box)it.getItem();
								if(box.getName().compareTo(module)!=0)
								{
									box=null;
								}
							}
							it.next();
						}
						if(box!=null)
						{
							connector=findConnector(variable, box);
							if(connector!=null)
							{
								// brancher le connecteur sur la boite
								((Connector)l.getLastCtrlPoint()).connectTo(connector, true);
							}
							else
							{
								System.out.println("LinksBuilder.createSubLink (L660) : connector est nul");
							}
						}
					}
				}
				else // sub-links
				{
					lastSeg=l.getSegments().getCount()-1;
					seg=(OrientedSegmentItem)l.getSegments().getItem(lastSeg);
					cp=seg.getCtrlPoint(2);
					lc=new LConnector(l,Connector.s_OUT);
					lc.setHighlight(cp.getHighlight(),false);
					seg.setCtrlPoint(2,lc);
					lc.addItemListener(l);
				}
				// Same reset of coordinates as in createLink, done after both ends are attached.
				for(it=l.getAllCtrlPoints(),it.start();it.exhausted()==false;it.next())
				{
					((CtrlPoint)it.getItem()).setHighlight(((CtrlPoint)it.getItem()).getHighlight(),true);
				}
				getscene().add(l);
				if(isPasting())
				{
					getCtrl().addSelection(l);
				}
			}
			else if(name.compareTo("style")==0)
			{
				s=ObjectNodeStyleBuilder.styleFromNode((ObjectNode)itChild.getItem());
				l.setStyle(s);
			}
			else if(name.compareTo("sublinks")==0)
			{
				createSublinks(l,(ObjectNode)itChild.getItem());
			}
		}
		l.assertValid();
	}
	
	/**
	 * Supplies each Link that createLink and createSubLink fill in; each link and sub-link comes
	 * from one call.
	 */
	protected abstract Link newLink();
}
