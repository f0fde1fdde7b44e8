/*
 * Swing panel that displays a 2D scene through a replaceable Renderer, which holds the client
 * rectangle, the component rectangle and the transforms between them. Drawing goes through a
 * three-part layer built once in create: grid and style push in the background, scene and
 * selection as content, then decorators, controller and style pop in the foreground. Zooming and
 * resizing change the renderer's rectangles, after which fireEvent2D invalidates the transforms,
 * offers the event to listeners in order and repaints. Content edits and view changes are kept on
 * two separate undo managers.
 */
package com.renrirex.gui.graphic.components;

import com.renrirex.framework.Document;
import com.renrirex.framework.View;
import com.renrirex.framework.gui.JPanelView;
import com.renrirex.gui.edit.UndoManager;
import com.renrirex.gui.graphic.controller.Controller2D;
import com.renrirex.gui.graphic.controller.RoamingState;
import com.renrirex.gui.graphic.controller.ZoomBoundsState;
import com.renrirex.gui.graphic.decorator.Decorator2D;
import com.renrirex.gui.graphic.diagram.DefaultDiagram;
import com.renrirex.gui.graphic.diagram.Diagram;
import com.renrirex.gui.graphic.edit.AddToCompositeEdit;
import com.renrirex.gui.graphic.elements.Composite2D;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.elements.Group2D;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.events.Event2DListener;
import com.renrirex.gui.graphic.grid.DefaultGrid;
import com.renrirex.gui.graphic.grid.Grid;
import com.renrirex.gui.graphic.policies.DefaultHitPolicies;
import com.renrirex.gui.graphic.policies.HitPolicies;
import com.renrirex.gui.graphic.policies.VisibilityPolicies;
import com.renrirex.gui.graphic.renderer.DefaultLayer;
import com.renrirex.gui.graphic.renderer.Graphics2DRenderer;
import com.renrirex.gui.graphic.renderer.Layer;
import com.renrirex.gui.graphic.renderer.Renderable;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.selection.DefaultSelection2D;
import com.renrirex.gui.graphic.selection.Selection2D;
import com.renrirex.gui.graphic.style.Style;
import com.renrirex.gui.graphic.util.Bounds;
import com.renrirex.gui.graphic.util.Utilities2D;
import com.renrirex.gui.misc.PopupListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

import org.apache.log4j.Logger;

public class JComponent2D extends JPanelView
{
    /**
     * Depth-first search of a component tree for the first JComponent2D, checking a node before
     * its children and the children in index order. The loop guard stops at the first hit, and
     * null or a non-container leaf yields null.
     */
    public static JComponent2D getComponent2D( Component c )
    {
        JComponent2D result = null;
        if ( c instanceof JComponent2D )
            result = ( JComponent2D ) c;
        else if ( c instanceof Container )
        {
            Container cont = ( Container ) c;
            int count = cont.getComponentCount();
            for ( int i = 0 ; result == null && i < count ; ++i )
                result = getComponent2D( cont.getComponent( i ) );
        }
        return result;
    }

    /**
     * Returns null when the view or its component is null; otherwise searches the view's component
     * tree.
     */
    public static JComponent2D getComponent2D( View view )
    {
        JComponent2D result = null;
        if ( view != null )
        {
            Component cmp = view.getComponent();
            if ( cmp != null )
                result = getComponent2D( cmp );
        }
        return result;
    }

    public JComponent2D()
    {
        // All defaults are built here, so a subclass overriding factory methods such as makeScene
        // or newDefaultRenderer sees them called before its own fields are initialised.
        create();
    }

    public void addElement( Element2D element )
    {
        // The edit is first recorded on the content undo manager, then redo is called on it
        // directly, so the change is made by the edit itself rather than by adding to the scene
        // here.
        UndoableEdit edit = new AddToCompositeEdit( this , element , getScene() );
        getUndoManager().addEdit( edit );
        edit.redo();
    }

    public void addEvent2DListener( Event2DListener listener )
    {
        // The list is created on first registration and dropped again by removeEvent2DListener
        // once it is empty. The same listener may be added twice and would then be called twice.
        if ( m_Event2DListeners == null )
            m_Event2DListeners = new ArrayList<Event2DListener>();
        m_Event2DListeners.add( listener );
    }

    public Image captureImage( int w , int h )
    {
        // Default capture: white background and no selection, which clears the component's
        // selection as a side effect.
        return captureImage( w , h , Color.WHITE , false );
    }

    public Image captureImage( int w , int h , Color background , boolean showSelection )
    {
        // Clearing changes the live selection of this component, not just the captured image.
        if ( !showSelection )
            getSelection().clear();
        Image result = getGraphicsConfiguration().createCompatibleImage( w , h );
        Graphics2D g2d = ( Graphics2D ) result.getGraphics();
        g2d.setPaint( background );
        g2d.fillRect( 0 , 0 , w , h );
        // A separate renderer is used, so the on-screen renderer's rectangles and transforms are
        // not touched by the capture.
        Graphics2DRenderer r = new Graphics2DRenderer( g2d );
        r.setComponentRect( new Rectangle2D.Double( 0 , 0 , w , h ) );
        r.setClientRect( getClientRect() );
        // Must run after both rectangles are set, and invalidTransforms after it, so the
        // transforms are rebuilt from the adjusted rectangles.
        adaptClientRectForCapturingImage( r );
        r.invalidTransforms();
        render( r );
        g2d.dispose();
        return result;
    }

    public void create()
    {
        // The renderer is set first because the client and component rectangles and all coordinate
        // conversions live in it.
        setRenderer( newDefaultRenderer() );
        setSelection( newDefaultSelection() );
        setHitPolicies( newDefaultHitPolicies() );
        setStyle( Style.newDefaultTransparentStyle() );
        Composite2D scene = makeScene();
        setScene( scene );
        // createLayer runs last. Its renderables read the scene, selection, grid, decorators and
        // controller through getters at render time, so later setter calls take effect without
        // rebuilding the layer.
        m_Decorators = new DefaultLayer<Decorator2D>();
        createLayer();
    }

    public void createLayer()
    {
        // Draws the grid, when enabled, before the component style is pushed, so the grid is not
        // drawn under that style.
        Renderable renderBackground = new Renderable()
        {
            public void render( Renderer r )
            {
                if ( isGridEnabled() )
                    getGrid().render( r );
                // Pushed here and popped in renderForeground, so the two renderables must stay
                // paired or the renderer's style stack changes on each render.
                r.pushStyle( getStyle() );
            }
        };
        Renderable content = new Renderable()
        {
            public void render( Renderer r )
            {
                Composite2D scene = getScene();
                if ( scene != null )
                    scene.render( r );
                Selection2D selection = getSelection();
                if ( selection != null )
                    selection.render( r );
            }
        };
        // Decorators and the active controller's drawing happen here, still under the component
        // style, before it is popped.
        Renderable renderForeground = new Renderable()
        {
            public void render( Renderer r )
            {
                getDecorators().render( r );
                Controller2D ctrl = getController();
                if ( ctrl != null )
                    ctrl.render( r );
                r.popStyle();
            }
        };
        // A fresh layer is made, so calling createLayer again discards any renderables added to
        // the previous one.
        m_Layer = new DefaultLayer<Renderable>();
        m_Layer.getBackground().add( 0 , renderBackground );
        m_Layer.add( 0 , content );
        m_Layer.getForeground().add( 0 , renderForeground );
    }

    public void deltaToClient( Point2D src , Point2D result )
    {
        // deltaTransform ignores translation, so this converts a displacement, such as a drag
        // offset, from component to client units.
        getTransformToClientRef().deltaTransform( src , result );
    }

    public Point2D.Double dimensionToClient( Point2D dim )
    {
        Point2D.Double result = new Point2D.Double();
        Utilities2D.transformDimension( getTransformToClientRef() , dim , result );
        return result;
    }

    public void dimensionToClient( Point2D src , Point2D result )
    {
        Utilities2D.transformDimension( getTransformToClientRef() , src , result );
    }

    public final void fireEvent2D( Event2D event )
    {
        // Uses this component as the event source.
        fireEvent2D( event , this );
    }

    public final void fireEvent2D( Event2D event , Object source )
    {
        fireEvent2D( event.code , source , null );
    }

    public final void fireEvent2D( long event )
    {
        // Raw bit-code variant with no source and no parameter.
        fireEvent2D( event , null , null );
    }

    public Rectangle2D.Double getClientRect()
    {
        return getRenderer().getClientRect();
    }

    public Rectangle2D.Double getClientRectRef()
    {
        return getRenderer().getClientRectRef();
    }

    public Rectangle2D.Double getComponentRect()
    {
        return getRenderer().getComponentRect();
    }

    public Rectangle2D.Double getComponentRectRef()
    {
        return getRenderer().getComponentRectRef();
    }

    public Controller2D getController()
    {
        return m_Controller;
    }

    public Layer<Decorator2D> getDecorators()
    {
        return m_Decorators;
    }

    public Diagram getDiagram()
    {
        // Created lazily on first request; hasDiagram lets callers test for one without creating
        // it.
        if ( m_Diagram == null )
            m_Diagram = new DefaultDiagram( this );
        return m_Diagram;
    }

    public Grid getGrid()
    {
        // Created lazily through the overridable newGrid.
        if ( m_Grid == null )
            m_Grid = newGrid();
        return m_Grid;
    }

    public HitPolicies getHitPolicies()
    {
        return m_HitPolicies;
    }

    public Layer<Renderable> getLayer()
    {
        return m_Layer;
    }

    public Rectangle2D.Double getMaxClientRect()
    {
        return m_MaxClientRect;
    }

    public Renderer getRenderer()
    {
        return m_Renderer;
    }

    public Composite2D getScene()
    {
        return m_Scene;
    }

    public Selection2D getSelection()
    {
        return m_Selection;
    }

    public Style getStyle()
    {
        return m_Style;
    }

    public AffineTransform getTransformToClientRef()
    {
        return getRenderer().getTransformToClientRef();
    }

    public AffineTransform getTransformToComponentRef()
    {
        return getRenderer().getTransformToComponentRef();
    }

    public UndoManager getUndoManager()
    {
        return m_UndoManager;
    }

    public UndoManager getViewUndoManager()
    {
        return m_ViewUndoManager;
    }

    public VisibilityPolicies getVisibilityPolicies()
    {
        return m_VisibilityPolicies;
    }

    public boolean hasDiagram()
    {
        return m_Diagram != null;
    }

    public void invalidTransforms()
    {
        getRenderer().invalidTransforms();
    }

    public boolean isDecoratorVisible( Decorator2D Decorator )
    {
        return getDecorators().contains( Decorator );
    }

    public boolean isGridEnabled()
    {
        // Checks the field before calling getGrid, so asking whether the grid is on never creates
        // one.
        return m_Grid != null && getGrid().isEnabled();
    }

    public boolean isInvertX()
    {
        return getRenderer().isInvertX();
    }

    public boolean isInvertY()
    {
        return getRenderer().isInvertY();
    }

    public HitPolicies newDefaultHitPolicies()
    {
        return new DefaultHitPolicies();
    }

    public Renderer newDefaultRenderer()
    {
        // Created with no Graphics2D; paint supplies one on each repaint.
        Renderer result = new Graphics2DRenderer( null );
        return result;
    }

    public Selection2D newDefaultSelection()
    {
        return new DefaultSelection2D();
    }

    public Grid newGrid()
    {
        return new DefaultGrid( this );
    }

    public void paint( Graphics g )
    {
        Renderer r = getRenderer();
        // The shared renderer receives the current Graphics on every paint and draws the layer
        // before Swing's own painting of the panel and its children.
        r.setGraphics( ( Graphics2D ) g );
        render( r );
        super.paint( g );
    }

    public void redo()
    {
        try
        {
            // A failed redo is logged at debug level and otherwise ignored.
            getUndoManager().redo();
        }
        catch ( CannotRedoException ex )
        {
            s_Logger.debug( "erreur redo" , ex );
        }
    }

    public void removeEvent2DListener( Event2DListener listener )
    {
        // Removing when nothing is registered does nothing. The list is set back to null once
        // empty, so fireEvent2D skips iteration.
        if ( m_Event2DListeners == null )
            return;
        m_Event2DListeners.remove( listener );
        if ( m_Event2DListeners.size() == 0 )
            m_Event2DListeners = null;
    }

    public void render( Renderer r )
    {
        // Draws the three-part layer; used both by paint and by captureImage with its own
        // renderer.
        m_Layer.render( r );
    }

    public void setClientRect( Rectangle2D.Double r )
    {
        getRenderer().setClientRect( r );
    }

    public void setComponentRect( Rectangle2D.Double r )
    {
        getRenderer().setComponentRect( r );
    }

    public void setController( Controller2D ctrl )
    {
        // The previous controller is detached before the new one is attached, so only the current
        // controller refers to this component; passing null just detaches.
        if ( m_Controller != null )
            m_Controller.setComponent( null );
        m_Controller = ctrl;
        if ( m_Controller != null )
            ctrl.setComponent( this );
    }

    public void setDecoratorVisible( Decorator2D Decorator , boolean visibility )
    {
        // Only a real change adds or removes the decorator and repaints, which also keeps the
        // decorators layer free of duplicates.
        if ( visibility && !isDecoratorVisible( Decorator ) )
        {
            getDecorators().add( Decorator );
            repaint();
        }
        else if ( !visibility && isDecoratorVisible( Decorator ) )
        {
            getDecorators().remove( Decorator );
            repaint();
        }
    }

    public void setDiagram( Diagram diagram )
    {
        m_Diagram = diagram;
    }

    public void setDocumentModified( boolean modified )
    {
        Document doc = getDocument();
        // Does nothing when the view has no document.
        if ( doc != null )
            doc.setModified( modified );
    }

    public void setGrid( Grid grid )
    {
        m_Grid = grid;
    }

    public void setGridEnabled( boolean enabled )
    {
        // When the state is unchanged, no grid is created and no repaint happens. Enabling without
        // a grid creates one through getGrid; disabling without one does nothing, because
        // isGridEnabled is already false.
        if ( enabled != isGridEnabled() )
        {
            getGrid().setEnabled( enabled );
            repaint();
        }
    }

    public void setHitPolicies( HitPolicies hp )
    {
        m_HitPolicies = hp;
    }

    public void setInvertX( boolean b )
    {
        getRenderer().setInvertX( b );
    }

    public void setInvertY( boolean b )
    {
        getRenderer().setInvertY( b );
    }

    public void setLayer( Layer<Renderable> layer )
    {
        m_Layer = layer;
    }

    public void setMaxClientRect( Rectangle2D.Double maxClientRect )
    {
        m_MaxClientRect = maxClientRect;
    }

    public void setRenderer( Renderer renderer )
    {
        m_Renderer = renderer;
    }

    public void setScene( Composite2D scene )
    {
        m_Scene = scene;
    }

    public void setSelection( Selection2D selection )
    {
        m_Selection = selection;
    }

    public void setStyle( Style style )
    {
        m_Style = style;
    }

    public void setVisibilityPolicies( VisibilityPolicies vs )
    {
        m_VisibilityPolicies = vs;
    }

    public double signX()
    {
        return getRenderer().signX();
    }

    public double signY()
    {
        return getRenderer().signY();
    }

    public Point2D.Double toClient( Point pS )
    {
        // toClient maps component coordinates to client coordinates with the renderer's transform,
        // and toComponent goes the other way. Those transforms are invalidated by fireEvent2D
        // whenever a rectangle event is fired.
        Point2D.Double result = new Point2D.Double();
        toClient( pS , result );
        return result;
    }

    public void toClient( Point pS , Point2D.Double pC )
    {
        getTransformToClientRef().transform( pS , pC );
    }

    public Point2D.Double toClient( Point2D.Double pS )
    {
        Point2D.Double result = new Point2D.Double();
        toClient( pS , result );
        return result;
    }

    public void toClient( Point2D.Double pS , Point2D.Double pC )
    {
        getTransformToClientRef().transform( pS , pC );
    }

    public Point2D.Double toComponent( Point2D.Double pC )
    {
        Point2D.Double result = new Point2D.Double();
        toComponent( pC , result );
        return result;
    }

    public void toComponent( Point2D.Double pC , Point2D.Double pS )
    {
        getTransformToComponentRef().transform( pC , pS );
    }

    public String toDebugString()
    {
        String tab = "";
        return toDebugString( tab );
    }

    public String toDebugString( String tab )
    {
        // Multi-line dump of scene bounds, client and component rectangles and Swing size, each
        // line prefixed with tab.
        StringBuffer result = new StringBuffer();
        result.append( tab );
        result.append( "sceneBounds    : " );
        result.append( getScene().getBoundsRef() );
        result.append( "\n" );
        result.append( tab );
        result.append( "clientRect    : " );
        result.append( getClientRectRef() );
        result.append( "\n" );
        result.append( tab );
        result.append( "componentRect : " );
        result.append( getComponentRectRef() );
        result.append( "\n" );
        result.append( tab );
        result.append( "componentSize : " );
        result.append( getSize() );
        return result.toString();
    }

    public void undo()
    {
        try
        {
            // A failed undo is logged at debug level and otherwise ignored.
            getUndoManager().undo();
        }
        catch ( CannotUndoException ex )
        {
            s_Logger.debug( "erreur undo" , ex );
        }
    }

    public void zoom( Rectangle2D.Double r )
    {
        // The previous rectangle is read before setClientRect, so visibility policies get both the
        // old and the new one. The CLIENT_RECT event then invalidates transforms and repaints.
        Rectangle2D.Double old = getClientRect();
        setClientRect( r );
        if ( m_VisibilityPolicies != null )
            m_VisibilityPolicies.clientRectChanged( this , old , r );
        fireEvent2D( Event2D.CLIENT_RECT );
    }

    protected void adaptClientRectForCapturingImage( Graphics2DRenderer r )
    {
        // Resizes the capture's client rectangle against the image rectangle, then centres it on
        // the view's current client rectangle, so the image keeps the same centre as the screen.
        Bounds.scaleGreater( r.getClientRectRef() , r.getComponentRectRef() , r.getClientRectRef() );
        Bounds.align( r.getClientRectRef() , getClientRectRef() , Bounds.HCENTER | Bounds.VCENTER , 0 , 0 );
    }

    protected void createTestPopupMenu()
    {
        // Popup menu: previous and next step through the view undo history with errors ignored.
        // Zoom in and out halve or double the client rectangle in place, without recording an edit
        // or notifying visibility policies. The last items switch the controller state.
        JPopupMenu testPopupMenu = new JPopupMenu();
        JMenuItem menuItem = new JMenuItem( "previous" );
        menuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        try
                        {
                            getViewUndoManager().undo();
                        }
                        catch ( Exception e )
                        {

                        }
                    }
                }
        );
        testPopupMenu.add( menuItem );
        menuItem = new JMenuItem( "next" );
        menuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        try
                        {
                            getViewUndoManager().redo();
                        }
                        catch ( Exception e )
                        {

                        }
                    }
                }
        );
        testPopupMenu.add( menuItem );
        testPopupMenu.addSeparator();
        menuItem = new JMenuItem( "zoom in" );
        menuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        Rectangle2D.Double r = getClientRectRef();
                        // Halving before shifting keeps the centre: x=0, width=100 becomes
                        // width=50, x=25, so the centre stays at 50.
                        r.width /= 2.0;
                        r.x += r.width / 2.0;
                        r.height /= 2.0;
                        r.y += r.height / 2.0;
                        fireEvent2D( Event2D.CLIENT_RECT );
                    }
                }
        );
        testPopupMenu.add( menuItem );
        menuItem = new JMenuItem( "zoom out" );
        menuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        // The rectangle from getClientRectRef is changed in place, so only the
                        // fired CLIENT_RECT event gets transforms rebuilt and the view repainted.
                        Rectangle2D.Double r = getClientRectRef();
                        r.x -= r.width / 2.0;
                        r.width *= 2.0;
                        r.y -= r.height / 2.0;
                        r.height *= 2.0;
                        fireEvent2D( Event2D.CLIENT_RECT );
                    }
                }
        );
        testPopupMenu.add( menuItem );
        menuItem = new JMenuItem( "zoom rect" );
        menuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        getController().activate( new ZoomBoundsState() );
                    }
                }
        );
        testPopupMenu.add( menuItem );
        testPopupMenu.addSeparator();
        menuItem = new JMenuItem( "roaming" );
        menuItem.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed( ActionEvent evt )
                    {
                        getController().activate( new RoamingState() );
                    }
                }
        );
        testPopupMenu.add( menuItem );
        addMouseListener( new PopupListener( testPopupMenu ) );
    }

    protected void fireEvent2D( long event , Object source , Object param )
    {
        boolean needRepaint = true;
        // Client or component rectangle changes make the renderer's transforms stale, so they are
        // invalidated before any listener converts coordinates.
        if ( Event2D.CLIENT_RECT.isSet( event ) || Event2D.COMPONENT_RECT.isSet( event ) )
            invalidTransforms();
        if ( m_Event2DListeners != null )
        {
            // stops at the first listener that returns true
            Iterator iterator = m_Event2DListeners.iterator();
            Event2DListener listener;
            // The loop breaks on an exhausted iterator before calling onEvent2D, so an empty list
            // calls nothing. Listeners run in registration order.
            do
            {
                if ( !iterator.hasNext() )
                    break;
                listener = ( Event2DListener ) iterator.next();
            }
            while ( !listener.onEvent2D( event , this , source , param ) );
        }
        // needRepaint is never cleared, so every event repaints, whether or not a listener handled
        // it.
        if ( needRepaint )
            repaint();
    }

    protected Composite2D makeScene()
    {
        // Overridable factory called once from create; the default scene is a new Group2D.
        Composite2D result = new Group2D();
        return result;
    }

    private Controller2D m_Controller;
    private Layer<Decorator2D> m_Decorators;
    private Diagram m_Diagram;
    private ArrayList<Event2DListener> m_Event2DListeners;

    private Grid m_Grid;

    private HitPolicies m_HitPolicies;
    private Layer<Renderable> m_Layer;

    private Rectangle2D.Double m_MaxClientRect;
    private Renderer m_Renderer;
    private Composite2D m_Scene;
    private Selection2D m_Selection;
    private com.renrirex.gui.graphic.style.Style m_Style;

    private static final Logger s_Logger = Logger.getLogger( JComponent2D.class );
    /**
     * Content edits such as addElement go here and are driven by undo and redo. View changes such
     * as zoom commands go to m_ViewUndoManager, so undoing a zoom does not undo content.
     */
    private UndoManager m_UndoManager = new UndoManager();
    private UndoManager m_ViewUndoManager = new UndoManager();
    /**
     * Null by default, in which case zoom and JCorePanel2D.onBoundsChanged skip policy
     * notification.
     */
    private VisibilityPolicies m_VisibilityPolicies;

}
