/*
 * Hosts one graph document in a Swing panel: a 2D graph, a histogram or a sector chart, chosen by
 * an integer type. The document's view fills the centre, and optional scroll bars sit south and
 * east. Constructors load the shared cursor and icon resources, then store preferences and
 * context, then build the document. The first paint gives the document its graphics configuration.
 * Scroll bar moves become document scroll deltas and are then broadcast to synchro listeners,
 * which can drive other panels through horizontalSynchro and verticalSynchro. The panel saves and
 * restores itself as a GRAPH_PANE node, notifies state listeners, and exposes a type-specific UID
 * handler.
 */
package com.renrirex.ivl.ihm.frame;

import com.renrirex.core.interfaces.IMxArray;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.ihm.IconManager;
import com.renrirex.ivl.core.data.MainContext;
import com.renrirex.ivl.core.uid.handler.BarGraphHandler;
import com.renrirex.ivl.core.uid.handler.Graph2dHandler;
import com.renrirex.ivl.core.uid.handler.SectorGraphHandler;
import com.renrirex.ivl.ihm.components.scrollwindow.GraphicScrollModel;
import com.renrirex.ivl.ihm.components.scrollwindow.ISynchroListener;
import com.renrirex.ivl.ihm.components.scrollwindow.JGraphicBar;
import com.renrirex.ivl.ihm.components.scrollwindow.SynchroEvent;
import com.renrirex.ivl.ihm.dialogs.CurveManagingDialog;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.IIVLState;
import com.renrirex.ivl.ihm.graph.core.subplot.IStateListener;
import com.renrirex.ivl.ihm.graph.core.subplot.StateEvent;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.ivl.ihm.graph.document.HistogramDocument;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;
import com.renrirex.ivl.ihm.graph.document.SectorDocument;
import com.renrirex.ivl.ihm.graph.pane.AGraphPanel;
import com.renrirex.ivl.ihm.manager.PreferencesManager;
import com.renrirex.ivl.ihm.xml.IIVLSerializable;
import com.renrirex.math.MathTools;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;
import com.renrirex.uid.IUIDObject;
import com.renrirex.uid.UIDManager;
import com.renrirex.uid.handler.IObjectHandler;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * Une IVLGraphicPanel est en fait une sous fenetre graphique ou seront
 * traces les differents graphiques.
 * 
 */

public class IVLGraphicPanel extends JPanel implements IIVLSerializable, AdjustmentListener, IUIDObject
{
	/**
	 * Cree une IVLGraphicPanel
	 */
	
	public IVLGraphicPanel()
	{
		// Builds a 2D graph; the constructor chain ends at the four-argument constructor.
		this(IVLGraphicPanel.s_GRAPHIQUE_2D);
	}
		
	/**
	 * Cree une IVLGraphicPanel de type donne
	 */
	
	public IVLGraphicPanel(int type)
	{
		// Builds a fresh PreferencesManager and MainContext from null, so the panel does not share
		// a parent frame's settings.
		this(type, new PreferencesManager(null), new MainContext(null));
	}
	
	/**
	 * Cree une IVLGraphicPanel depuis les preferences passees
	 */
	
	public IVLGraphicPanel(PreferencesManager pref, MainContext context)
	{
		this(IVLGraphicPanel.s_GRAPHIQUE_2D, pref, context);
	}
	
	/**
	 * Cree une IVLGraphicPanel de type donne depuis les preferences.
	 */
	
	public IVLGraphicPanel(int type, PreferencesManager pref, MainContext context)
	{
		// BorderLayout is needed because create puts the view in CENTER and the bars in SOUTH and
		// EAST. Preferences and context are stored before create, so they are already set when the
		// document, which receives this panel, is constructed.
		super(new BorderLayout());
		initImages();
		this.setPreferences(pref);
		this.setMainContext(context);
		this.create(type);
	}
	
	/**
	 * Called from paint on the first paint. It needs a document, and it marks the panel
	 * initialized so later paints skip this step.
	 */
	public void initGraphic(Graphics g)
	{
		this.getDocument().initGraphicConfiguration(g);
		this.setInitialized(true);
	}
	
	/**
	 * Methodes reservees au MainFrame
	 */
	
	/**
	 * Ajoute un UID a un graphique
	 */
	
	protected void setGraphUID(IVLGraphicPanel gFrame)
	{
		// The handler type follows this panel's document type but wraps gFrame; the UID returned
		// by the UIDManager singleton replaces m_UID.
		IObjectHandler gh = this.makeHandler(gFrame);
		if(gh != null)
			m_UID = UIDManager.getInstance().createUID_(gh);
	}

	protected IObjectHandler makeHandler(IVLGraphicPanel gFrame)
	{
		IObjectHandler result = null;
		// The document's class wins over the stored type; only a document of another class falls
		// back to getType. With s_USER_TYPE (4) and no matching document, the default branch
		// throws.
		switch(this.getDocumentType())
		{
			case IVLGraphicPanel.s_GRAPHIQUE_2D:
				Graph2dHandler gh = new Graph2dHandler();
				gh.setObject(gFrame);
				result = gh;
				return result;
			case IVLGraphicPanel.s_GRAPHIQUE_HISTOGRAMME:
				BarGraphHandler bgh = new BarGraphHandler();
				bgh.setObject(gFrame);
				result = bgh;
				return result;
			case IVLGraphicPanel.s_GRAPHIQUE_SECTEUR:
				SectorGraphHandler sgh = new SectorGraphHandler();
				sgh.setObject(gFrame);
				result = sgh;
				return result;
			default:
				throw new RuntimeException("Impossible de creer le handler");
		}
	}	
	
	/**
	 * Methodes publiques
	 */
	
	public void close()
	{
		// Only notifies the graph manager, and only when both a document and a manager exist; the
		// view stays in the panel and the document reference is kept.
		if(this.hasDocument())
		{
			IGraphDocument doc = this.getDocument();
			if(doc.hasGraphManager())
				doc.getGraphManager().onCloseGraph();
		}
	}
	
	public void recreate(int graphType)
	{
      // Does nothing when the type is unchanged.
      if(this.getType() != graphType)
		{
         this.setType(graphType);
        if(this.hasDocument())
        {
        // The old view is fetched and removed before create swaps the document; afterwards
        // getDocument would return the new one.
        AGraphPanel pane = (AGraphPanel) this.getDocument().getView();
			this.remove(pane);
         this.close();
        }
         this.create(graphType);
			// Cleared so that the next paint runs initGraphic again, this time for the new
			// document.
			this.setInitialized(false);
		}
	}
	
	/**
	 * Methodes internes
	 */
	
	protected void create(int graphType)
	{
		// For a type with no document, the type is still stored, but the document and the bars are
		// left as they were.
		this.setType(graphType);
		IGraphDocument doc = this.getDocumentByType(graphType);
		if(doc != null)
		{
			this.setDocument(doc);
			AGraphPanel pane = (AGraphPanel) this.getDocument().getView();
			this.add(pane, BorderLayout.CENTER);
			this.getDocument().create();
			// Resets m_Title to empty and pushes the empty title to the new view.
			this.setTitle("");
			// A scrollable document gets both bars. Each bar is registered with the document as a
			// page scroll listener, and this panel listens to each bar's adjustments. Otherwise
			// both bars are removed by passing null.
			if(doc.isScrollable())
			{
				this.setHorizontalBar(this.makeHorizontalBar());
				this.setVerticalBar(this.makeVerticalBar());
				doc.addPageScrollListener(this.getHorizontalBar());
				doc.addPageScrollListener(this.getVerticalBar());
				this.getHorizontalBar().addAdjustmentListener(this);
				this.getVerticalBar().addAdjustmentListener(this);
			}
			else
			{
				this.setHorizontalBar(null);
				this.setVerticalBar(null);
			}
		}
		// A new empty list replaces the old one on every create, so a recreate drops the synchro
		// listeners; state listeners are kept.
		m_SynchroListener = new ArrayList();
	}
	
	/**
	 * Each document receives this panel. An unknown type, including s_USER_TYPE, prints "default"
	 * and returns null.
	 */
	protected IGraphDocument getDocumentByType(int type)
	{
		IGraphDocument doc = null;
		switch(type)
		{
			case IVLGraphicPanel.s_GRAPHIQUE_2D:
				doc = new Graph2DDocument(this);
				break;
			case IVLGraphicPanel.s_GRAPHIQUE_HISTOGRAMME:
				doc = new HistogramDocument(this);
				break;
			case IVLGraphicPanel.s_GRAPHIQUE_SECTEUR:
				doc = new SectorDocument(this);
				break;
			default:
				System.out.println("default");
				doc = null;
				break;
		}
		return doc;
	}
	
	protected  int getDocumentType()
	{
		int result = 0;
		IGraphDocument doc = this.getDocument();
		if(doc instanceof Graph2DDocument)
			result = IVLGraphicPanel.s_GRAPHIQUE_2D;
		else if(doc instanceof HistogramDocument)
			result = IVLGraphicPanel.s_GRAPHIQUE_HISTOGRAMME;
		else if(doc instanceof SectorDocument)
			result = IVLGraphicPanel.s_GRAPHIQUE_SECTEUR;
		else
			result = this.getType();
		return result;
	}
	
	/**
	 * Methodes publiques
	 */
	
	public int getGraphType()
	{
		// Returns s_GRAPHIQUE_2D only for a 2D document; histogram, sector and missing documents
		// all give 0.
		int result = 0;
		if(this.hasDocument())
		{
			IGraphDocument doc = this.getDocument();
			if(doc instanceof Graph2DDocument)
				result = IVLGraphicPanel.s_GRAPHIQUE_2D;
		}
		return result;
	}
	
	/**
	 * Methodes publiques
	 */
	
   /**
    * Ajoute un titre au graphique.
    */
   
   public void setTitle(String title)
   {
   	// Needs a document, because the title is also pushed to the view; m_Title is the value
   	// generate writes out.
   	m_Title = title;
    this.getDocument().getView().setTitle(title);
   }
   
   public String getTitle()
   {
   	return m_Title;
   }
   
   /**
    * Difie la MainFrame a laquelle est associee l'IVLGraphicPanel
    */

   public void setParentFrame(MainFrame f)
   {
   	// The parent frame is the fallback source used by getPreferences.
   	m_Parent = f;
   }
   
   public MainFrame getParentFrame()
   {
   	return m_Parent;
   }
   
   public boolean hasParentFrame()
   {
   	return (m_Parent != null);
   }
   
   /**
    * Difie, donne ou test la presence du document associe
    */
   
   public void setDocument(IGraphDocument doc)
   {
   	// Only swaps the reference; create is what moves views and bars.
   	m_Document = doc;
   }
	
   public IGraphDocument getDocument()
   {
   	return m_Document;
   }
	
   public boolean hasDocument()
   {
   	return (m_Document != null);
   }
   
   /**
    * Difie ou donne le type de graphique selon les constantes definies dans
    * cette classe.
    */
   
   public void setType(int type)
   {
   	// Does not rebuild the document; recreate changes the graph and the type together.
   	m_Type = type;
   }
   
   public int getType()
   {
   	return m_Type;
   }
	
	protected void finalize() throws Throwable
	{
		super.finalize();
	}
	
   /**
    * Serialisation
    */
   
   	public void initialize(ObjectNode node, Object parent)
   	{
	   	// Restores the document from GRAPH_DOCUMENT children into the existing document, then sets
	   	// the title from the "name" property. The "type" property written by generate is not read
	   	// here, so the panel must already have the matching type.
	   	ObjectNode temp;
	    IIterator iter = node.getChildren().getItems();
	    for(iter.start(); !iter.exhausted(); iter.next())
	    {
	    	temp = (ObjectNode) iter.getItem();
	    	// compareTo equal to 0 means an exact, case-sensitive name match.
	    	if(temp.getName().compareTo("GRAPH_DOCUMENT") == 0)
	    		this.getDocument().initialize(temp, null);
	    }
	    ObjectAttributes att;
	    iter = node.getProperties().getItems();
	    for(iter.start(); !iter.exhausted(); iter.next())
	    {
	    	att = (ObjectAttributes) iter.getItem();
	    	if(att.getName().compareTo("name") == 0)
	    		this.setTitle(att.getValue());
	    }
   	}
   	
   	/**
   	 * Mirrors initialize: it produces a GRAPH_PANE node with "type" and "name" properties and one
   	 * child, the document's own node.
   	 */
   	public ObjectNode generate()
	{
		ObjectNode result = new ObjectNode();
		ObjectAttributes att = null;
		result.setName("GRAPH_PANE");
		result.setProperties(new Array());
		result.setChildren(new Array());
		
		// The type is written as a decimal string, for example "2" for a histogram.
		att = new ObjectAttributes("type", Integer.toString(this.getType()));
		result.getProperties().append(att);
		att = new ObjectAttributes("name", this.getTitle());
		result.getProperties().append(att);
		result.getChildren().append(this.getDocument().generate());
		
		return result;
	}
	
	public void setPreferences(PreferencesManager mgr)
	{
		m_PreferenceManager = mgr;
	}
	
	/**
	 * Filled lazily: first an explicit manager, else the parent frame's, else a new default one.
	 * The result is cached, so a parent attached later is not consulted. Since every constructor
	 * passes a manager, this path runs only after a null was passed in.
	 */
	public PreferencesManager getPreferences()
	{
		if(m_PreferenceManager == null)
		{
			if(this.hasParentFrame())
				m_PreferenceManager = this.getParentFrame().getPreferencesManager();
			else
				m_PreferenceManager = new PreferencesManager(null);
		}
		return m_PreferenceManager;
	}
   	
	/*****************************************************************************/
	////////////////////////////////////////////////////////////////////////////
	////////////////////////// PATTERN IVLGraphicPanel /////////////////////////
	////////////////////////////////////////////////////////////////////////////
	/*****************************************************************************/
	
	/**
	 * Gere la curve managing
	 */
	
	public void onCurveManaging()
	{
		// The dialog works on the current document.
		CurveManagingDialog dlg = new CurveManagingDialog(this.getDocument());
		dlg.showhDialog();
	}
	
	/*****************************************************************************/
	////////////////////////////////////////////////////////////////////////////
	////////////////////// FIN PATTERN IVLGraphicPanel /////////////////////////
	////////////////////////////////////////////////////////////////////////////
	/*****************************************************************************/
	
	/*****************************************************************************/
	////////////////////////////////////////////////////////////////////////////
	/////////////////////////// ICONES CURSOR engine ///////////////////////////
	////////////////////////////////////////////////////////////////////////////
	/*****************************************************************************/
	
	protected static void initImages()
	{
		// s_ZoomInCursorIcon stays null only until the first run, so the resources are loaded once
		// for the class and shared by all panels.
		if(IVLGraphicPanel.s_ZoomInCursorIcon == null)
		{
			IVLGraphicPanel.s_ZoomInCursorIcon = IVLGraphicPanel.s_CursorPath + "zoomin_cursor.gif";
			IconManager.loadImage(IVLGraphicPanel.s_ZOOM_IN, IVLGraphicPanel.s_ZoomInCursorIcon);
			IVLGraphicPanel.s_ZoomOutCursorIcon = IVLGraphicPanel.s_CursorPath + "zoomout_cursor.gif";
			IconManager.loadImage(IVLGraphicPanel.s_ZOOM_OUT, IVLGraphicPanel.s_ZoomOutCursorIcon);
		
		
			// The hotspot (16, 16) is the click point within the cursor image, and the cursor
			// takes the same name as its image key.
			IVLGraphicPanel.s_ZOOMIN_CURSOR = Toolkit.getDefaultToolkit()
				.createCustomCursor(IconManager.getImage(IVLGraphicPanel.s_ZOOM_IN), 
					new Point(16, 16), IVLGraphicPanel.s_ZOOM_IN);
			IVLGraphicPanel.s_ZOOMOUT_CURSOR = Toolkit.getDefaultToolkit()
				.createCustomCursor(IconManager.getImage(IVLGraphicPanel.s_ZOOM_OUT), 
					new Point(16, 16), IVLGraphicPanel.s_ZOOM_OUT);
	
			// The undo and redo icons are registered under s_UndoName and s_RedoName, the public
			// names other components can use to fetch them.
			IVLGraphicPanel.s_UndoIcon = s_IconPath + "annuler.gif";
			IconManager.loadIcon(IVLGraphicPanel.s_UndoName, IVLGraphicPanel.s_UndoIcon);
			IVLGraphicPanel.s_RedoIcon = s_IconPath + "refaire.gif";
			IconManager.loadIcon(IVLGraphicPanel.s_RedoName, IVLGraphicPanel.s_RedoIcon);
		}
	}
		
	/*****************************************************************************/
	////////////////////////////////////////////////////////////////////////////
	///////////////////////// FIN ICONES CURSOR engine /////////////////////////
	////////////////////////////////////////////////////////////////////////////
	/*****************************************************************************/
	
	/*****************************************************************************/
	////////////////////////////////////////////////////////////////////////////
	///////////////////////////// MainContext engine ///////////////////////////
	////////////////////////////////////////////////////////////////////////////
	/*****************************************************************************/
	
	public void setMainContext(MainContext context)
	{
		m_Context = context;
	}
	
	public MainContext getMainContext()
	{
		// Creates a default context when none was set, and keeps it.
		if(m_Context == null)
			m_Context = new MainContext(null);
		return m_Context;	
	}
	
	/*****************************************************************************/
	////////////////////////////////////////////////////////////////////////////
	//////////////////////// FIN MainContext engine ////////////////////////////
	////////////////////////////////////////////////////////////////////////////
	/*****************************************************************************/
	
	/*****************************************************************************/
	////////////////////////////////////////////////////////////////////////////
	/////////////////////// initiatisation graphics engine//////////////////////
	////////////////////////////////////////////////////////////////////////////
	/*****************************************************************************/
	
	private void setInitialized(boolean b)
	{
		m_Initialized = b;
	}
	
	private boolean isInitialized()
	{
		return m_Initialized;
	}
	
	public void paint(Graphics g)
	{
		// On the first paint, the document gets a graphics object from g.create, translated so its
		// origin is (100, 100) and clipped to a width-by-height rectangle. super.paint then paints
		// the children, including the view.
		if(!this.isInitialized())
		{
			int w = this.getWidth();
			int h = this.getHeight();
			this.initGraphic(g.create(100, 100, w, h));
		}	
		super.paint(g);
	}
	
	/*****************************************************************************/
	////////////////////////////////////////////////////////////////////////////
	/////////////////////// initiatisation graphics engine//////////////////////
	////////////////////////////////////////////////////////////////////////////
	/*****************************************************************************/
	
	/*****************************************************************************/
	////////////////////////////////////////////////////////////////////////////
	///////////////////////////// state change engine //////////////////////////
	////////////////////////////////////////////////////////////////////////////
	/*****************************************************************************/
	
	public void addStateListener(IStateListener listener)
	{
		// A listener equal to one already registered is ignored.
		if(!m_StateListener.contains(listener))
			m_StateListener.add(listener);
	}
	
	public void removeStateListener(IStateListener listener)
	{
		if(m_StateListener.contains(listener))
			m_StateListener.remove(listener);
	}
	
	/**
	 * Each call builds one event holding this panel and the state, and hands it to the listeners
	 * in registration order by iterating the live list.
	 */
	public void fireStateStart(IIVLState state)
	{
		StateEvent event = new StateEvent(this, state);
		Iterator iter = m_StateListener.iterator();
		while(iter.hasNext())
			((IStateListener) iter.next()).stateStartPerformed(event);
	}
	
	public void fireStateEnd(IIVLState state)
	{
		StateEvent event = new StateEvent(this, state);
		Iterator iter = m_StateListener.iterator();
		while(iter.hasNext())
			((IStateListener) iter.next()).stateEndPerformed(event);
	}
	
	/*****************************************************************************/
	///////////////////////////////////////////////////////////////////////////
	///////////////////////// Scroll Bar engine ///////////////////////////////
	///////////////////////////////////////////////////////////////////////////
	/*****************************************************************************/
	
	public void setHorizontalBar(JGraphicBar bar)
	{
		// The old bar is taken out of the panel before the new one is added in SOUTH; null simply
		// removes it. Listeners attached to the old bar are not detached here.
		if(this.hasHorizontalBar())
			this.remove(this.getHorizontalBar());
		m_HBar = bar;
		if(this.hasHorizontalBar())
			this.add(this.getHorizontalBar(), BorderLayout.SOUTH);
	}
	
	public JGraphicBar getHorizontalBar()
	{
		return m_HBar;
	}
	
	public boolean hasHorizontalBar()
	{
		return (m_HBar != null);
	}
	
	public JGraphicBar makeHorizontalBar()
	{
		return new JGraphicBar(JScrollBar.HORIZONTAL);
	}
	
	/**
	 * Same pattern as the horizontal bar, placed in EAST.
	 */
	public void setVerticalBar(JGraphicBar bar)
	{
		if(this.hasVerticalBar())
			this.remove(this.getVerticalBar());
		m_VBar = bar;
		if(this.hasVerticalBar())
			this.add(this.getVerticalBar(), BorderLayout.EAST);
	}
	
	public JGraphicBar getVerticalBar()
	{
		return m_VBar;
	}
	
	public boolean hasVerticalBar()
	{
		return (m_VBar != null);
	}
	
	public JGraphicBar makeVerticalBar()
	{
		return new JGraphicBar(JScrollBar.VERTICAL);
	}
	
	/**
	 * Ignored while either bar is computing, which is true during makeScroll, so value changes
	 * caused by scrolling do not scroll again. The delta is the new value minus the model's old
	 * value: old 40, new 55 gives makeScroll(15, 0, true). Both bars exist whenever this listener
	 * was registered by create.
	 */
	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		Object source = e.getSource();
		JGraphicBar hBar = this.getHorizontalBar();
		JGraphicBar vBar = this.getVerticalBar();
		if(!hBar.isComputing() && !vBar.isComputing())
		{
			if(source.equals(hBar))
			{
				// Relies on the bar's model being a GraphicScrollModel, which holds the previous
				// value.
				int old = ((GraphicScrollModel) hBar.getModel()).getOldValue();
				this.makeScroll(e.getValue() - old, 0, true);
			}
			else if(source.equals(vBar))
			{
				int old = ((GraphicScrollModel) vBar.getModel()).getOldValue();
				this.makeScroll(0, e.getValue() - old, false);
			}
		}
	}
	
	/**
	 * Both flags are set before the document scrolls and redraws, and then the matching synchro
	 * event goes out. Listeners reached from here therefore see both bars as computing. The flags
	 * are cleared only when no exception occurs.
	 */
	protected void makeScroll(int x, int y, boolean horiz)
	{
		JGraphicBar hBar = this.getHorizontalBar();
		JGraphicBar vBar = this.getVerticalBar();
		hBar.setComputing(true);
		vBar.setComputing(true);
		this.getDocument().applyScroll(new VPoint(x, y));
		this.getDocument().updateGraphic();
		if(horiz)
			this.fireHorizontalScroll();
		else
			this.fireVerticalScroll();
		hBar.setComputing(false);
		vBar.setComputing(false);
	}
	
	public boolean isHScrollingActive()
	{
		// False when there is no bar.
		boolean result = false;
		if(this.hasHorizontalBar())
			result = this.getHorizontalBar().isActive();
		return result;
	}
	
	public void setHScrollingActive(boolean b)
	{
		if(b)
			this.activateHScrolling();
		else
			this.deactivateHScrolling();
	}
	
	public void activateHScrolling()
	{
		if(this.hasHorizontalBar())
			this.getHorizontalBar().setActive(true);
	}
	
	/**
	 * Deactivating also hides the bar; activateHScrolling does not make it visible again.
	 */
	public void deactivateHScrolling()
	{
		if(this.hasHorizontalBar())
		{
			this.getHorizontalBar().setActive(false);
			this.getHorizontalBar().setVisible(false);
		}
	}
	
	public boolean isVScrollingActive()
	{
		boolean result = false;
		if(this.hasVerticalBar())
			result = this.getVerticalBar().isActive();
		return result;
	}
	
	public void setVScrollingActive(boolean b)
	{
		if(b)
			this.activateVScrolling();
		else
			this.deactivateVScrolling();
	}
	
	public void activateVScrolling()
	{
		if(this.hasVerticalBar())
			this.getVerticalBar().setActive(true);
	}
	
	/**
	 * Same as the horizontal case: deactivating also hides the vertical bar, and activating does
	 * not show it again.
	 */
	public void deactivateVScrolling()
	{
		if(this.hasVerticalBar())
		{
			this.getVerticalBar().setActive(false);
			this.getVerticalBar().setVisible(false);
		}
	}
	
	public void setHSynchronized(boolean b)
	{
		m_HSynchro = b;
	}
	
	public boolean isHSynchronized()
	{
		return m_HSynchro;
	}
	
	public void setVSynchronized(boolean b)
	{
		m_VSynchro = b;
	}
	
	public boolean isVSynchronized()
	{
		return m_VSynchro;
	}
	
	public void addSynchroListener(ISynchroListener listener)
	{
		if(!m_SynchroListener.contains(listener))
			m_SynchroListener.add(listener);
	}
	
	public void removeSynchroListener(ISynchroListener listener)
	{
		if(m_SynchroListener.contains(listener))
			m_SynchroListener.remove(listener);
	}
	
	/**
	 * Fires only while this panel's horizontal synchro flag is set. A toArray snapshot is
	 * iterated, and each listener gets its own SynchroEvent.
	 */
	public void fireHorizontalScroll()
	{
		if(this.isHSynchronized())
		{
			Object[] listeners = m_SynchroListener.toArray();		
			int length = listeners.length;
			for(int i = 0; i < length; i++)
				((ISynchroListener) listeners[i]).horizontalSynchroPerformed(new SynchroEvent(this));
		}
	}
	
	public void fireVerticalScroll()
	{
		if(this.isVSynchronized())
		{
			Object[] listeners = m_SynchroListener.toArray();		
			int length = listeners.length;
			for(int i = 0; i < length; i++)
				((ISynchroListener) listeners[i]).verticalSynchroPerformed(new SynchroEvent(this));
		}
	}
	
	/**
	 * The receiving side of synchro: it acts only when this panel is both synchronized and
	 * actively scrolling horizontally.
	 */
	public void horizontalSynchro(double percent)
	{
		if(this.isHSynchronized() && this.isHScrollingActive())
			this.synchro(this.getHorizontalBar(), percent);
	}
	
	public void verticalSynchro(double percent)
	{
		if(this.isVSynchronized() && this.isVScrollingActive())
			this.synchro(this.getVerticalBar(), percent);
	}
	
	public int getUID()
	{
		return m_UID;
	}
	
	/**
	 * @param uid the UID to set
	 */
	public void setUID(int uid)
	{
		m_UID = uid;
	}
	
	/**
	 * @param uid the parent UID to set
	 */
	
	public void setParentUID(int uid)
	{
		m_ParentUID = uid;
	}
	
	public int getParentUID()
	{
		return m_ParentUID;
	}
	
	/**
	 * Interet du noeud recupere dans le contexte
	 */	
	
	public IIterator getUIDObjectChildren()
	{
		// Builds a new handler on every call, by the same type rule as makeHandler.
		return this.makeHandler(this).getChildren();
	}

	/**
	 * Colonne du tableau UID
	 */
	public Object[] getUIDObjectPropertiesPattern()
	{
		// No property column pattern is supplied.
		return null;
	}

	public IObjectHandler makeUIDObjectHandler() 
	{
		return this.makeHandler(this);
	}
	
	/**
	 * Enregistre l'objet & cree un noeud fils
	 */
	
	public void registeredChildren(IUIDObject children)
	{}
	
	/**
	 * Désenregistre l'objet & supprime noeud fils
	 */
	
	public void unregisteredChildren(int uid,IUIDObject children)
	{}
	
	/**
	 * Maps a fraction onto the bar's usable range, min to max minus extent. Example: min 0, max
	 * 100, extent 20 and percent 0.5 give 40; percent 0.333 gives 26.64, truncated to 26. A hidden
	 * bar is not moved. setValue reaches adjustmentValueChanged, where the computing flags decide
	 * whether this panel scrolls.
	 */
	protected void synchro(JGraphicBar bar, double percent)
	{
		double min = bar.getMinimum();
		double max = bar.getMaximum();
		double extent = bar.getModel().getExtent();
		double value = percent*(max - min - extent) + min;
		if(bar.isVisible())
			bar.setValue((int) value);
	}
	
	/**
	 * Definir une color map
	 */
	
	public void setColorMapData(IMxArray C)
	{
		// The colormap must have exactly 3 columns, and MathTools.minFinite and maxFinite must
		// give values within 0 to 1. The array given is stored as-is.
		if(C.getCSize() != 3)
			throw new RuntimeException("IVLGraphicPanel.setColorMapData : la matrice colormap doit avoir 3 colonnes");
		if(MathTools.minFinite(C) < 0 || MathTools.maxFinite(C) > 1)
			throw new RuntimeException("IVLGraphicPanel.setColorMapData : les valeurs de la colormap doivent être comprises entre 0 et 1");
		m_colormap = C;
	}
	
	public IMxArray getColorMapData()
	{
		// Returns the result of makeDeepSame rather than the stored field; call hasColorMap first,
		// since the field can be null.
		return (IMxArray) m_colormap.makeDeepSame();
	}
	
	public boolean hasColorMap()
	{
		return m_colormap != null;
	}
	
	/*****************************************************************************/
	/////////////////////////////////////////////////////////////////////////////
	////////////////////////////// DATA MEMBERS ////////////////////////////////
	////////////////////////////////////////////////////////////////////////////
	/****************************************************************************/
	
	private MainFrame m_Parent = null;
	private IGraphDocument m_Document = null;
	/**
	 * Defaults to 2D until create stores the requested type.
	 */
	private int m_Type = IVLGraphicPanel.s_GRAPHIQUE_2D;
	private String m_Title = "";
	private PreferencesManager m_PreferenceManager = null;
	private MainContext m_Context = null;
	/**
	 * False until the first paint runs initGraphic; recreate resets it.
	 */
	private boolean m_Initialized = false;
	private JGraphicBar m_HBar = null;
	private JGraphicBar m_VBar = null;
	private boolean m_HSynchro = false;
	private boolean m_VSynchro = false;
	/**
	 * Null until create assigns an empty list.
	 */
	private ArrayList m_SynchroListener = null;
	private IMxArray m_colormap = null;
	
	/*****************************************************************************/
	////////////////////////////////////////////////////////////////////////////
	//////////////////////////// FIN DATA MEMBERS /////////////////////////////
	////////////////////////////////////////////////////////////////////////////
	/*****************************************************************************/
	
	/**
	 * Types autorises
	 */
	public static final int s_GRAPHIQUE_2D = 1;
	/**
	 * s_USER_TYPE has no branch in getDocumentByType or makeHandler.
	 */
	public static final int s_GRAPHIQUE_HISTOGRAMME = 2;
	public static final int s_GRAPHIQUE_SECTEUR = 3;
	public static final int s_USER_TYPE = 4;
	
	/*****************************************************************************/
	////////////////////////////////////////////////////////////////////////////
	////////////////////////// ICONES CURSOR engine ////////////////////////////
	////////////////////////////////////////////////////////////////////////////
	/*****************************************************************************/
	
	public static String s_CursorPath = "com/renrirex/ivl/ihm/resources/cursor/";
	/**
	 * Set by initImages; while it is null, the resources have not been loaded yet.
	 */
	protected static String s_ZoomInCursorIcon = null;
	protected static String s_ZOOM_IN = "ZOOM_IN";
	protected static String s_ZoomOutCursorIcon = null;
	protected static String s_ZOOM_OUT = "ZOOM_OUT";
	public static Cursor s_ZOOMIN_CURSOR = null;
	public static Cursor s_ZOOMOUT_CURSOR = null;
	
	public static String s_IconPath = "com/renrirex/ivl/ihm/resources/";
	protected static String s_UndoIcon = null;
	public static String s_UndoName = "UndoIcon";
	protected static String s_RedoIcon = null;
	public static String s_RedoName = "RedoIcon";
	
	/*****************************************************************************/
	////////////////////////////////////////////////////////////////////////////
	//////////////////////// FIN ICONES CURSOR engine //////////////////////////
	////////////////////////////////////////////////////////////////////////////
	/*****************************************************************************/
	
	/**
	 * Pour les actions
	 */
	
	public static final String s_ZOOM_PREFIX = "ZOOM_";
	/**
	 * Each zoom action string starts with s_ZOOM_PREFIX; CENTER_CURSOR does not.
	 */
	public static final String s_ZOOM_IN_ACTION = "ZOOM_IN";
	public static final String s_ZOOM_OUT_ACTION = "ZOOM_OUT";
	public static final String s_ZOOM_ZONE_ACTION = "ZOOM_ZONE";
	public static final String s_ZOOM_CURSOR_ACTION = "ZOOM_CURSOR";
	public static final String s_ZOOM_VALUE_ACTION = "ZOOM_VALUE";
	public static final String s_ZOOM_REAL_ACTION = "ZOOM_REAL";
	public static final String s_CENTER_CURSOR_ACTION = "CENTER_CURSOR";
	
	/*****************************************************************************/
	///////////////////////////////////////////////////////////////////////////
	////////////////////////// State change engine ///////////////////////////
	///////////////////////////////////////////////////////////////////////////
	/*****************************************************************************/
	
	private ArrayList m_StateListener = new ArrayList();
	/**
	 * -1 until setGraphUID or setUID assigns a value; the same goes for the parent UID.
	 */
	private int m_UID = -1;
	private int m_ParentUID = -1;
}

/*****************************************************************************/
///////////////////////////////////////////////////////////////////////////
////////////////////////// FIN State change engine ///////////////////////
///////////////////////////////////////////////////////////////////////////
/*****************************************************************************/
