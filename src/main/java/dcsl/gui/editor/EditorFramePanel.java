package dcsl.gui.editor;

import com.renrirex.i18n.I18n;
import com.renrirex.util.exceptions.CancelException;

import dcsl.data.model.Affaire;
import dcsl.gui.document.DcslDocument;
import dcsl.gui.document.DcslEditionHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

/**
 * Cette classe gere l'affichage de l'editeur associé au DCSL.
 * Le corps de l'editeur est mis a jour apres chaque changement de l'instance
 * information manipulée par l'editeur via la methode "setEdited".
 * 
 * <br/>
 * Ce panneau ajoute au corps de l'editeur les boutons
 *
 */
public class EditorFramePanel extends JPanel
{

	/**
	 * Loaded from the classpath when the panel is built; the constructor fails if this resource is
	 * missing.
	 */
	private static final String HELP_ICON = "/dcsl/gui/resources/icons/buttons/help16.png" ;
	
	private static final long serialVersionUID = 5009822427802801294L;
	
	private static final Logger LOGGER =
		Logger.getLogger(EditorFramePanel.class);
	
	/**
	 * Panneau intermediaire ajoute a la fenetre d'editeur. Ce panneau facilite la
	 * manipulation des modifications apportee au panneau d'edition car il n'y a pas a
	 * detruire ou recreer ce panneau afin d'y inserer le nouveau panneau d'edition.
	 */
	private JPanel m_EditorPanel ;
	
	private DcslEditionHelper m_Edited ;
	
	private DcslDocument m_Document;
	
	/**
	 * Construit l'interface de base de l'editeur sous la forme d'un panneau
	 * 
	 */
	public EditorFramePanel()
	{
		super();
		this.setLayout(new BorderLayout());
		
		// The footer is a 4x2 grid. The weighted fillers in columns 0 and 3 share the spare width,
		// so Cancel and Validate stay centred, and the filler in row 1 takes the rest of the 100
		// pixel height.
		JPanel footerPanel = new JPanel();
		footerPanel.setPreferredSize(new Dimension(10, 100));
		add(footerPanel, BorderLayout.SOUTH);
		GridBagLayout gbl_footerPanel = new GridBagLayout();
		gbl_footerPanel.columnWidths = new int[]{0, 0, 0, 0};
		gbl_footerPanel.rowHeights = new int[]{0, 0};
		gbl_footerPanel.columnWeights = new double[]{1.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_footerPanel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		footerPanel.setLayout(gbl_footerPanel);
		
		JPanel footerFillerL = new JPanel();
		GridBagConstraints gbc_footerFillerL = new GridBagConstraints();
		gbc_footerFillerL.weightx = 1.0;
		gbc_footerFillerL.fill = GridBagConstraints.HORIZONTAL;
		gbc_footerFillerL.gridx = 0;
		gbc_footerFillerL.gridy = 0;
		footerPanel.add(footerFillerL, gbc_footerFillerL);
		
		JButton btnCancel = new JButton(I18n.getString("cancel"));
		btnCancel.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				cancel();
			}
		});
		GridBagConstraints gbc_btnCancel = new GridBagConstraints();
		// This 25 pixel right inset and the 25 pixel left inset on Validate put 50 pixels between
		// the two buttons.
		gbc_btnCancel.insets = new Insets(10, 0, 0, 25);
		gbc_btnCancel.gridx = 1;
		gbc_btnCancel.gridy = 0;
		footerPanel.add(btnCancel, gbc_btnCancel);
		
		JButton btnValidate = new JButton(I18n.getString("validate"));
		btnValidate.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				apply();
			}
		});
		GridBagConstraints gbc_btnValidate = new GridBagConstraints();
		gbc_btnValidate.insets = new Insets(10, 25, 0, 0);
		gbc_btnValidate.gridx = 2;
		gbc_btnValidate.gridy = 0;
		footerPanel.add(btnValidate, gbc_btnValidate);
		
		JPanel footerFillerR = new JPanel();
		GridBagConstraints gbc_footerFillerR = new GridBagConstraints();
		gbc_footerFillerR.weightx = 1.0;
		gbc_footerFillerR.fill = GridBagConstraints.HORIZONTAL;
		gbc_footerFillerR.gridx = 3;
		gbc_footerFillerR.gridy = 0;
		footerPanel.add(footerFillerR, gbc_footerFillerR);
		
		JPanel footerFillerB = new JPanel();
		GridBagConstraints gbc_footerFillerB = new GridBagConstraints();
		gbc_footerFillerB.weighty = 1.0;
		gbc_footerFillerB.fill = GridBagConstraints.BOTH;
		gbc_footerFillerB.gridx = 0;
		gbc_footerFillerB.gridy = 1;
		footerPanel.add(footerFillerB, gbc_footerFillerB);
		
		// This panel is kept for the life of the frame; setEdited only swaps its content. The
		// scroll pane lets editors larger than the window scroll.
		m_EditorPanel = new JPanel();
		m_EditorPanel.setLayout(new BorderLayout(0, 0));

		JScrollPane scrollPane = new JScrollPane(m_EditorPanel);
		scrollPane.setBorder(null);
		add(scrollPane, BorderLayout.CENTER);
		
		JPanel topper = new JPanel();
		add(topper, BorderLayout.NORTH);
		GridBagLayout gbl_topper = new GridBagLayout();
		// The weighted filler in column 0 pushes the help button to the right edge.
		gbl_topper.columnWidths = new int[]{180, 0, 0};
		gbl_topper.rowHeights = new int[]{23, 0};
		gbl_topper.columnWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
		gbl_topper.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		topper.setLayout(gbl_topper);
		
		JPanel topperFiller = new JPanel();
		GridBagConstraints gbc_topperFiller = new GridBagConstraints();
		gbc_topperFiller.weighty = 1.0;
		gbc_topperFiller.weightx = 1.0;
		gbc_topperFiller.insets = new Insets(0, 0, 0, 5);
		gbc_topperFiller.fill = GridBagConstraints.BOTH;
		gbc_topperFiller.gridx = 0;
		gbc_topperFiller.gridy = 0;
		topper.add(topperFiller, gbc_topperFiller);
		
		ImageIcon helpIcon = new ImageIcon(
				EditorFramePanel.class.getResource(HELP_ICON));

		JButton btnHelp = new JButton(helpIcon);

		btnHelp.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				showHelp();
			}
		});
		GridBagConstraints gbc_btnHelp = new GridBagConstraints();
		gbc_btnHelp.gridx = 1;
		gbc_btnHelp.gridy = 0;
		topper.add(btnHelp, gbc_btnHelp);

	}
	
	/**
	 * Confirme les donnees de l'editeur.
	 */
	public void apply()
	{
		// Validate runs before close. A CancelException from either stops the sequence, so a
		// cancelled validation leaves the edition open, and it is logged at debug level only.
		// Nothing happens without a document.
		if ( m_Document != null )
		{
			try
			{
				m_Document.getEditionManager().fireValidate();
				m_Document.getEditionManager().fireClose();
			}
			catch(CancelException e)
			{
				// raffiner a rien ne prouve pas l'application des donnees dans l'interface a l'objet
				// dans lequel les donnees sont stocke avant la fermeture de la fenetre d'edition
				LOGGER.debug("apply annulé", e);
			}
		}
	}
	
	/**
	 * Fait appel à l'editeur afin d'annuler les donnees modifiées avant de fermer la
	 * fenetre. Si aucun document n'est associé la methode ne fait rien.
	 */
	public void cancel()
	{
		// Revert, then close, with the same cancellation rule as apply.
		if ( m_Document != null )
		{
			try
			{
				m_Document.getEditionManager().fireRevert();
				m_Document.getEditionManager().fireClose();
			}
			catch(CancelException e)
			{
				// raffiner a rien ne prouve pas l'application des donnees dans l'interface a l'objet
				// dans lequel les donnees sont stocke avant la fermeture de la fenetre d'edition
				LOGGER.debug("cancel annulé", e);
			}
		}
	}
	
	/**
	 * Retourne le document à editer
	 */
	public DcslDocument getDocument()
	{
		return m_Document;
	}
	
	/**
	 * Retourne l'instance d'information manipulée par l'editeur
	 */
	public DcslEditionHelper getEdited()
	{
		return m_Edited;
	}
	
	public void setDocument(DcslDocument document)
	{
		m_Document = document;
	}
	
	/**
	 * Remplace le panneau associé a l'instance d'information manipulée par l'editeur
	 * par un nouveau panneau issu de l'instance d'information passee en parametre.
	 * @param edited le nouvel objet manipulé par l'editeur
	 */
	public void setEdited(DcslEditionHelper edited)
	{
		// The same instance rebuilds nothing, and null empties the editor area. The old content is
		// removed before the new one is added, so only one editor panel is ever shown.
		if ( edited == m_Edited )
			return ;
		
		m_EditorPanel.removeAll();
		
		m_Edited = edited ;
		
		if ( null != edited )
		{
			EditorDescriptor.Panel<Affaire> panel = edited.getPanel() ;
		
			if (panel != null )
			{
			// For a DcslPanel, getComponent builds its component once and caches it, so reopening
			// the same panel reuses that component.
			Component component = panel.getComponent();
			
			if ( component != null )	
				m_EditorPanel.add(component, BorderLayout.CENTER);
			}
		}
		
		// Both this panel and the inner one are revalidated so the layout picks up the removed and
		// added components.
		m_EditorPanel.revalidate();
		revalidate();
		this.repaint();
	}
	
	public void showHelp()
	{
		
		// Does nothing when no edition is open.
		if (m_Edited != null )
		{
	
			EditorDescriptor.Panel<Affaire> panel = m_Edited.getPanel() ;
			String help = panel != null ? panel.getHelp() : null;
			LOGGER.debug(help);
			// showHelp returns false for a null or empty help path, which is the AbstractPanel
			// default, so panels without help show the error dialog.
			boolean ok =  HelpManager.showHelp(help) ;
			
			if ( !ok )
			{
				String msg = "Aucune aide disponible pour ce panneau" ;
				JOptionPane.showMessageDialog(this,msg, "Aucune aide disponible", JOptionPane.ERROR_MESSAGE);
				}
		}
			
		
		
	}
}
