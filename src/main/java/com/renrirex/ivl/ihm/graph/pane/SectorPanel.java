/*
 * Shows a sector chart whose drawing lives in a SectorPage held by the parent frame's
 * SectorDocument. The page is created and installed on the document by makeSpecification, and the
 * other methods cast the document's graph page back to SectorPage. A right-click popup and
 * frame-forwarded action codes both lead to document calls such as zooming, printing or opening
 * the properties dialog. After each popup command and each forwarded action, the document's
 * graphic is refreshed. Painting copies the page's device image onto the panel. The zoom check
 * items hold the current zoom mode, shared by onZoomEvent and onZoom.
 */
package com.renrirex.ivl.ihm.graph.pane;

import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdImage;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.page.SectorPage;
import com.renrirex.ivl.ihm.dialogs.LegendeDialog;
import com.renrirex.ivl.ihm.frame.IVLGraphicFrame;
import com.renrirex.ivl.ihm.graph.document.SectorDocument;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class SectorPanel extends AGraphPanel  {
    
	/**
	 * Zoom in and zoom out are check items mirroring the current zoom mode; onZoom never leaves
	 * both selected at once.
	 */
	private JCheckBoxMenuItem   m_ZoomIn=new JCheckBoxMenuItem("Zoom avant");
	private JCheckBoxMenuItem   m_ZoomOut=new JCheckBoxMenuItem("Zoom arrière");
	private JMenuItem   m_ZoomReal=new JMenuItem("Pleine échelle");
	private JMenuItem   m_Title=new JMenuItem("Modifier le titre");
	private JMenuItem   m_Legend=new JMenuItem("Légende");
	private JMenuItem   m_Print=new JMenuItem("Imprimer");
	private JMenuItem   m_Delete=new JMenuItem("Supprimer");
	private JMenuItem   m_Property=new JMenuItem("Propriétés");
	
	@Override
	public void updatePopupMenus() {
	}

	@Override
	public void update() {
        // The layout window starts at (0,0) and takes the panel's own size, so a 400x300 panel
        // gives the bound (0,0)-(400,300); layout is recomputed before onDraw so drawing uses the
        // new geometry.
        SectorPage     gpage=(SectorPage)getParentFrame().getDocument().getGraphPage();
        Rectangle      rect=getBounds();
        VBound         wnd=new VBound( new VPoint(0,0), new VPoint(rect.width,rect.height) );
                
        gpage.recalcLayout( wnd );
		gpage.onDraw();
	}
	
	/**
	 * Replaces the document's graph page with a new SectorPage tied to this panel; update, paint
	 * and actionPerformed cast the page to SectorPage, so this must have run first.
	 */
	public void makeSpecification() {
        SectorPage     page=new SectorPage( this );

        SectorDocument doc=(SectorDocument)getParentFrame().getDocument();
		doc.setGraphPage(page);
	}

	@Override
	public void initPopupMenus() {
        JPopupMenu  popup = getPopupMenu();
        // Copy entries go into the same popup, ahead of the first separator.
        initCopyFigure(getPopupMenu());
        popup.addSeparator();
        popup.add(m_ZoomIn);
        popup.add(m_ZoomOut);
        popup.add(m_ZoomReal);
        popup.addSeparator();
        popup.add(m_Title);
        popup.add(m_Legend);
        popup.addSeparator();
        popup.add(m_Print);
        popup.add(m_Property);
        
		// The action command strings set here are what actionPerformed dispatches on; they are
		// read when the event fires, so setting them after adding the listener is harmless.
		m_ZoomIn.addActionListener(this);
		m_ZoomIn.setActionCommand("ZOOM_IN");
		m_ZoomOut.addActionListener(this);
		m_ZoomOut.setActionCommand("ZOOM_OUT");
		m_ZoomReal.addActionListener(this);
		m_ZoomReal.setActionCommand("ZOOM_REAL");
		m_Title.setActionCommand(  "TITRE"  );
		m_Title.addActionListener(this);
		m_Legend.setActionCommand(  "LEGEND"  );
		m_Legend.addActionListener(this);

        m_Delete.addActionListener(this);
        m_Delete.setActionCommand("DELETE");
        m_Print.addActionListener(this);
        m_Print.setActionCommand("PRINT");
        
        m_Property.addActionListener(this);
        m_Property.setActionCommand("PROPERTY");        

	}

	
	public void actionPerformed(ActionEvent e) {
       	SectorDocument  doc=(SectorDocument )getParentFrame().getDocument();
        String  cmd=e.getActionCommand();
	
   		// The length test keeps substring(0,5) from throwing on short commands; "TITRE" passes it
   		// but fails the prefix test, while "ZOOM_IN", "ZOOM_OUT" and "ZOOM_REAL" go to
   		// onZoomEvent.
   		if ( cmd.length()>4 && cmd.substring(0,"ZOOM_".length()).compareTo("ZOOM_")==0 )
           onZoomEvent(cmd);
    	else
    	if ( cmd.compareTo("TITRE")==0 )
        {
            SectorPage page=(SectorPage)doc.getGraphPage();
            String      titre=page.getTitle();
            String      message="Saisissez une nouvelle valeur pour le titre du graphique";
            Icon        icon=null;

            // The dialog is pre-filled with the page's current title and returns null when
            // cancelled.
            String  result=(String)JOptionPane.showInputDialog(
                this,
                message,
                "Camembert",
                JOptionPane.QUESTION_MESSAGE,
                icon,
                null,
                titre);
                
            // The entered text goes to the parent frame's setTitle; a cancelled dialog changes
            // nothing.
            if (result!=null)
                getParentFrame().setTitle(result);
        } 
        else
            if (cmd.compareTo("LEGEND")==0)
            {
                new LegendeDialog(doc);
            }
        else
            if ( cmd.compareTo("PRINT")==0 )
            {
            	doc.getGraphManager().print(); 
            }
        else
	        if ( cmd.compareTo("PROPERTY")==0 )   
	        {
	            doc.getPropertiesManager().showDialog(true);
	        }
        else
            super.actionPerformed(e);

		// Runs after every branch, including commands handed to the superclass, so the graphic is
		// refreshed after each popup command.
		doc.updateGraphic();
	}
   
   public void paint(Graphics g) {
		validatePage();
   	
   		SectorDocument       doc=(SectorDocument )getParentFrame().getDocument();
   		
   		Page	page=(Page)doc.getGraphPage();
   		
   		// Reading the device image while holding the page's monitor serializes it with any other
   		// code synchronizing on the same page; a null image simply skips the draw.
   		synchronized( page ){
   			Image   image= ( (GdImage) ((SectorPage)doc.getGraphPage()).getGraphicDevice() ).getImage();   		
            if (image!=null)
		        g.drawImage(image, 0, 0, this);
   		}
		// Children are painted after the chart image so they appear on top of it.
		super.paintChildren(g);
        getToolkit().sync();		
   }       

	@Override
	public void forwardAction(int actionType, String param) {
		SectorDocument	doc=(SectorDocument)getParentFrame().getDocument();
		// Zoom actions call onZoom directly with the given parameter, so unlike popup clicks they
		// skip the check-box test in onZoomEvent.
		switch( actionType ){
		case IVLGraphicFrame.s_ZOOM_ACTION : 
				onZoom( param );
				break;
		case IVLGraphicFrame.s_GRAPH_PROPERTY_ACTION : 
  	            doc.getPropertiesManager().showDialog(true);
  	            break;
		case IVLGraphicFrame.s_PRINT_ACTION : 
		        doc.getGraphManager().print(); 		    	
	            break;	            
		case IVLGraphicFrame.s_EXPORT_ACTION :	
				onExport();
				break;
		default : super.forwardAction(actionType, param);
				break;
		}
		doc.updateGraphic();
	}

	/**
	 * The clicked check item has already toggled, so unchecking an active zoom item turns the
	 * command into null: a click that deselects m_ZoomIn sends null, and onZoom then clears both
	 * boxes and stops any zoom. ZOOM_REAL passes through unchanged.
	 */
	protected void onZoomEvent(String zoomCmd) {
		if (zoomCmd.compareTo("ZOOM_IN")==0)	
			zoomCmd = ( m_ZoomIn.isSelected() ? zoomCmd : null );
		else
			if(zoomCmd.compareTo("ZOOM_OUT")==0)
				zoomCmd = ( m_ZoomOut.isSelected() ? zoomCmd : null );
		onZoom( zoomCmd );
	}
	
	/**
	 * Zoom in and zoom out are exclusive modes; a non-null command matching none of the three
	 * names changes nothing.
	 */
	public void onZoom( String zoomCmd ){
       	SectorDocument  doc=(SectorDocument )getParentFrame().getDocument();
	
	    if (zoomCmd != null) {
    	    if (zoomCmd.compareTo("ZOOM_IN")==0)
        	{
        		m_ZoomIn.setSelected( true );
        		m_ZoomOut.setSelected( false );
        		doc.startZoomIn();
        	}
	        else
    	        if (zoomCmd.compareTo("ZOOM_OUT")==0)
        	    {
        		    m_ZoomIn.setSelected( false );
        		    m_ZoomOut.setSelected( true );
	                doc.startZoomOut();
        	    }
	            else
    	            if (zoomCmd.compareTo("ZOOM_REAL")==0)
        	        {
        		        m_ZoomIn.setSelected( false );
        		        m_ZoomOut.setSelected( false );
        		        // An active zoom mode is ended before zoomPlain resets the view to full
        		        // scale.
        		        if( doc.isZooming() ) doc.stopZoomIn();
        			    doc.getGraphManager().zoomPlain();
        			    
            	    }
        }
	    else {
	        m_ZoomIn.setSelected( false );
    		m_ZoomOut.setSelected( false );
        
        	if( doc.isZooming() )
        		doc.stopZoomIn();
	    }
	}

	/**
	 * Grid display is not supported for sector charts: the argument is ignored and isGridVisible
	 * always reports false.
	 */
	public void showGrid(boolean visible) {
		
	}
	
	public boolean isGridVisible(){
			return( false );
	};
	
	@Override
	public void setPrinting(boolean print) {
	}

}
