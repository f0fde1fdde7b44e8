/*
 * Shows either a background image chosen from the document's program type or the shared
 * EditorFramePanel, switching between them on edition manager events. setDocument moves one
 * listener from the old document's manager to the new one and shows the image. An opened event
 * carrying an edited helper displays the frame panel; a closed event empties it and brings the
 * image back.
 */
package dcsl.gui.editor;

import dcsl.data.model.Affaire;
import dcsl.gui.document.DcslDocument;
import dcsl.gui.document.DcslEditionHelper;
import dcsl.gui.document.DcslEditionManager;
import dcsl.gui.document.EditionManagerChangeAdapter;
import dcsl.gui.document.EditionManagerChangeEvent;
import dcsl.gui.document.EditionManagerChangeListener;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Conteneur pour l'editeur d'information dcsl
 * 
 *
 */
public class JDcslEditor extends JPanel
{
	
private static final String BACKGROUND_MUR_POIDS = "/dcsl/gui/resources/pictures/MUR_POIDS512.png";
private static final String BACKGROUND_MUR_TE = "/dcsl/gui/resources/pictures/MUR_TE512.png";
private static final long serialVersionUID = -4847034451919368138L ;
/**
 * Only opened and closed are overridden; the other events keep the adapter's behaviour.
 */
private static class JDcslEditorManagerChangeListener extends
		EditionManagerChangeAdapter
{
	private static final long serialVersionUID = -9048246232894710224L;
	private final JDcslEditor m_Editor ;
	
	public JDcslEditorManagerChangeListener(JDcslEditor editor)
	{
		super();
		m_Editor = editor ;
	}

	@Override
	public void opened(EditionManagerChangeEvent event)
	{
		// The cast requires the event's manager to be a DcslEditionManager.
		DcslEditionManager manager = (DcslEditionManager) event
				.getEditionManager();
		DcslEditionHelper edited = manager.getEdited();
		
		// With no edited helper, the current view stays as it is.
		if ( edited != null )
		{
			m_Editor.m_FramePanel.setEdited(edited);

			m_Editor.showFramePanel();
		}

	}
	
	@Override
	public void closed(EditionManagerChangeEvent event)
	{
		m_Editor.m_FramePanel.setEdited(null);		
	
		
		m_Editor.showDocImage();
	}
	
}
    private DcslDocument m_Document ;
    
    /**
     * Created once in the constructor, so the listener removed in unregister is the same instance
     * that register added.
     */
    private EditionManagerChangeListener m_ManagerListener;
    
    private final EditorFramePanel m_FramePanel = new EditorFramePanel() ;
    
    private JLabel m_DocImage ;
    
    public JDcslEditor()
    {
    	super(new BorderLayout());
    	m_ManagerListener = new JDcslEditorManagerChangeListener(this);
    }
    
    /**
	 * @param doc the doc to set
	 */
	public void setDocument(DcslDocument doc)
	{
		// Must run before the field changes, because unregister uses the old document to detach
		// the listener; otherwise the old manager would keep driving this editor.
		unregister();
		m_Document = doc;
		register();
	}
	
    private void unregister()
    {
    	    
    	if ( m_Document != null )
        {
    	    DcslEditionManager manager = m_Document.getEditionManager();
            manager.removeEditionManagerChangeListener(m_ManagerListener);
        }    
    	m_FramePanel.setDocument(null);
    	
        // Dropping the old image lets a document with no matching program type show an empty panel
        // instead of the previous image.
        if ( m_DocImage != null )
        {
        	remove(m_DocImage);
        	m_DocImage = null ;
        }
        
    }
    
    private void register()
    {
    	m_FramePanel.setDocument(m_Document);
    	
    	if ( m_Document != null )
    	{
    		DcslEditionManager manager = m_Document.getEditionManager();
    		manager.addEditionManagerChangeListener(m_ManagerListener);
    		
    		String iconRess = getIconResPath(m_Document);
    		if ( iconRess != null )
    		{
    			ImageIcon image = new ImageIcon(JDcslEditor.class.getResource(iconRess));
    			m_DocImage = new JLabel(image);
    		}
    		showDocImage();
    	}
    }
    
 
    
    /**
     * removeAll takes out whichever child is shown, and revalidate with repaint makes the swap
     * appear on a panel that is already displayed.
     */
    private void showDocImage()
    {
    	removeAll();
    	
    	if (m_DocImage != null)
    	add(m_DocImage, BorderLayout.CENTER);
    	revalidate() ;
    	repaint();
    }
    
    private void showFramePanel()
    {
    	this.removeAll();
    	this.add(m_FramePanel, BorderLayout.CENTER);
    	this.revalidate();
    	this.repaint();
    }
    
    /**
     * Requires the document data and its ACCUEIL part to be present. MUR_POIDS and MUR_TE each get
     * their own image; any other type returns null.
     */
    private static String getIconResPath(DcslDocument doc)
    {
    	Affaire donneesDcsl = doc.getLeDonneesDcsl();
    	String path = null ;
    	switch(donneesDcsl.getACCUEIL().getTYPEPROGRAMME())
    	{
    	case MUR_POIDS :
    		path = BACKGROUND_MUR_POIDS ;
    		break ;
    	case MUR_TE :
    		path = BACKGROUND_MUR_TE ;
    		break ;
		default:
			break;
    	}
    	
    	return path ;
    }

    
}
