package com.renrirex.ihm;

import com.renrirex.core.Counter;
import com.renrirex.core.VDebug;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.JarFilter;
import com.renrirex.graphic.core.image.Bitmap;
import com.renrirex.ihm.exceptions.ResourceNotFoundException;
import com.renrirex.ihm.filechooser.JFileChooserEx;
import com.renrirex.ihm.thread.DispatchThreadModalRunnable;
import com.renrirex.io.FileFilterEx;
import com.renrirex.reflection.JavaObjectManager;
import com.renrirex.system.FileSystem;
import com.renrirex.system.gui.JFolderChooserDlg;
import com.renrirex.threads.InvokerThread;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileView;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * permet d'afficher un message a l'utilisateur
 */
public class SwingUtilitiesEx
		implements IIHMConstants
{
	/**
	 * constructeur
	 */
	protected SwingUtilitiesEx()
	{}
	
	// boites de dialogues
	
	/**
	 * permet d'afficher un message suivit d'un bouton "ok"
	 */
	public static void showMsg(
			Component parent,
			String msg)
	{
		JOptionPane.showMessageDialog(
				parent,
				msg);
	}
	
	/**
	 * permet d'afficher un message d'erreur
	 */
	public static void showError(
			Component parent,
			String msg)
	{
		JOptionPane.showMessageDialog(
				parent,
				msg,
				"Erreur",
				JOptionPane.ERROR_MESSAGE);
	}
	
	// boites de dialogues
	
	/**
	 * EXEC : permet d'afficher une boite de d'avertissement a l'utilisateur
	 * EFFECT : Exec :
	 * Post :
	 */
	public static void showWarning(
			Component parent,
			String msg)
	{
		JOptionPane.showMessageDialog(
				parent,
				msg,
				"Avertissement",
				JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * EXEC : permet d'afficher une boite de d'avertissement a l'utilisateur
	 * avec un bouton "ok" et un bouton "annuler"
	 * EFFECT : Exec :
	 * Post :
	 */
	public static boolean showWarning(
			Component parent,
			String msg,
			boolean wCanceleable)
	{
		boolean result = true;

		int msgResult = 0;
			
		msgResult = JOptionPane.showConfirmDialog(
				parent,
				msg,
				"Avertissement",
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE);
		
		switch(msgResult)
		{
			case JOptionPane.OK_OPTION :
				result = true;
			break;

			case JOptionPane.CLOSED_OPTION :
			case JOptionPane.CANCEL_OPTION :
				result = false;
			break;

			default :
				VDebug.println("SwingUtilitiesEx::Warning:showWarning");
			break;
		}

		return result;
	}

	/**
	 * EXEC : permet d'afficher un message suivit d'un bouton "oui" et d'un bouton "non"
	 * EFFECT : Exec :
	 * Post :
	 */
	public static boolean showConfirmMsg(
			Component parent,
			String msg)
	{
		boolean result = true;

		int msgResult = 0;
			
		msgResult = JOptionPane.showConfirmDialog(
				parent,
				msg,
				"Confirmation",
				JOptionPane.YES_NO_OPTION);
		
		// Closing the dialog counts as "no".
		switch(msgResult)
		{
			case JOptionPane.CLOSED_OPTION :
				result = false;
			break;
				
			case JOptionPane.YES_OPTION :
				result = true;
			break;

			case JOptionPane.NO_OPTION :
				result = false;
			break;
			
			default :
				VDebug.println("SwingUtilitiesEx::Warning:showConfirmMsg");		
			break;
		}
		
		return result;
	}
			
	/**
	 * EXEC : permet d'afficher un message de confirmation, avec un bouton "annuler"
	 * si wCanceleable est vrai
	 * EFFECT : Exec :
	 * Post :
	 */
	public static int showConfirmMsg(
			Component parent,
			String msg,
			boolean wCanceleable)
	{
		int result = 0;
		
		if(wCanceleable)
		{
			// The raw JOptionPane code is returned, so callers must also handle CLOSED_OPTION when
			// the window is closed.
			result = JOptionPane.showConfirmDialog(
					parent,
					msg,
					"Confirmation",
					JOptionPane.YES_NO_CANCEL_OPTION);
		}
		else
		{
			result = JOptionPane.showConfirmDialog(
					parent,
					msg,
					"Confirmation",
					JOptionPane.YES_NO_OPTION);
		}
		
		return result;
	}

	// mode de fonctionnement
	
	/**
	 * EXEC : permet de paramétrer les boites de dialogues en mode francais
	 * EFFECT : Exec :
	 * Post :
	 */
	public static void setFrenchMode()
	{
		// chooser
		UIManager.put( "FileChooser.lookInLabelText", "Regarder dans : "); //$NON-NLS-1$
		// UI delegates read these defaults when they are installed. Call this before creating
		// dialogs and choosers, since components already built keep their old labels.
		UIManager.put( "FileChooser.filesOfTypeLabelText", "Type de fichiers : "); //$NON-NLS-1$
		UIManager.put( "FileChooser.upFolderToolTipText", "Dossier parent"); //$NON-NLS-1$
		UIManager.put( "FileChooser.fileNameLabelText", "Nom du fichier : "); //$NON-NLS-1$
		UIManager.put( "FileChooser.homeFolderToolTipText", ""); //$NON-NLS-1$
		UIManager.put( "FileChooser.newFolderToolTipText", "Créer un dossier"); //$NON-NLS-1$
		UIManager.put( "FileChooser.listViewButtonToolTipTextlist", "Liste"); //$NON-NLS-1$
		UIManager.put( "FileChooser.detailsViewButtonToolTipText", "Détail"); //$NON-NLS-1$
		UIManager.put( "FileChooser.saveButtonText", "Enregistrer"); //$NON-NLS-1$
		UIManager.put( "FileChooser.openButtonText", "Ouvrir"); //$NON-NLS-1$
		UIManager.put( "FileChooser.cancelButtonText", "Annuler"); //$NON-NLS-1$
		UIManager.put( "FileChooser.updateButtonText", "Actualiser"); //$NON-NLS-1$
		UIManager.put( "FileChooser.helpButtonText", "Aide"); //$NON-NLS-1$
		UIManager.put( "FileChooser.saveButtonToolTipText", "Enregistrer"); //$NON-NLS-1$
		UIManager.put( "FileChooser.openButtonToolTipText", "Ouvrir"); //$NON-NLS-1$
		UIManager.put( "FileChooser.cancelButtonToolTipText", "Annuler"); //$NON-NLS-1$
		UIManager.put( "FileChooser.updateButtonToolTipText", "Actualiser"); //$NON-NLS-1$
		UIManager.put( "FileChooser.helpButtonToolTipText", "Aide"); //$NON-NLS-1$
		UIManager.put( "FileChooser.acceptAllFileFilterText", "Tous les fichiers (*.*)"); //$NON-NLS-1$
		
		// optionpane
		UIManager.put( "OptionPane.yesButtonText", "Oui"); //$NON-NLS-1$
		UIManager.put( "OptionPane.noButtonText", "Non"); //$NON-NLS-1$
		UIManager.put( "OptionPane.cancelButtonText", "Annuler"); //$NON-NLS-1$
		
		// colorChooser
		UIManager.put( "ColorChooser.previewText", "Aperçu"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.okText", "OK"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.cancelText", "Annuler"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.resetText", "Défaut"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.swatchesNameText", "Couleurs de base"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.swatchesRecentText", "Récent"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.hsbNameText", "TSL"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.hsbHueText", "T"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.hsbSaturationText", "S"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.hsbBrightnessText", "L"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.hsbRedText", "R"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.hsbGreenText", "V"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.hsbBlueText", "B"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.rgbNameText", "RVB"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.rgbRedText", "Rouge"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.rgbGreenText", "Vert"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.rgbBlueText", "Bleu"); //$NON-NLS-1$
		UIManager.put( "ColorChooser.sampleText", "Texte exemple"); //$NON-NLS-1$	
	}
	
	// bound
	/**
	 * EXEC : determine le rectangle qui englobe tous les composants du container
	 * EFFECT : Exec :
	 * Post :
	 */
	public static Rectangle getComponentsBound(
			Container cont)
	{
		return getComponentsBound(
				cont,
				new Rectangle());
	}
		
	/**
	 * EXEC : determine le rectangle qui englobe tous les composants du container
	 * EFFECT : Exec :
	 * Post :
	 */
	public static Rectangle getComponentsBound(
			Container cont,
			Rectangle rect)
	{
		// Only direct children are measured, in their container's coordinates, and hidden children
		// count too.
		Component[] cmps = cont.getComponents();
		int i=0;
		int count = cmps.length;
		
		// An empty container leaves rect unchanged. Through the one-argument overload that is
		// (0,0,0,0).
		if(count > 0)
		{
			// creation des resultats
			Point min = new Point();
			Point max = new Point();
			
			// The first child seeds min and max, so the origin is not included unless a child
			// touches it. For example, children (10,10,20,20) and (50,5,10,10) give min (10,5) and
			// max (60,30), so rect is (10,5,50,25).
			setBound(
					cmps[0],
					min,
					max,
					rect);
			
			VDebug.println("min:" + min);
			VDebug.println("max:" + max);
			
			// reccurence
			for(i=1;i<count;i++ )
			{
				updateBound(
						cmps[i],
						min,
						max,
						rect);
				
				VDebug.println("min:" + min);
				VDebug.println("max:" + max);
			}
			
			// evaluatioon du resultats
			setPosition(
					min,
					max,
					rect);
			
			VDebug.println("Rect:" + rect);
		}
		
		return rect;
	}
		
	/**
	 * EXEC : etend les bornes avec celles du composant
	 * EFFECT : Exec :
	 * Post :
	 */
	static void updateBound(
			Component cmp,
			Rectangle bound)
	{
		// creation des variables
		Rectangle rect = new Rectangle();
		
		Point min = new Point(
				(int)bound.getMinX(),
				(int)bound.getMinY());
		Point max = new Point(
				(int)bound.getMaxX(),
				(int)bound.getMaxY());
		
		// mise a jour
		updateBound(
				cmp,
				min,
				max,
				rect);
		setPosition(
				min,
				max,
				bound);
	}
	
	/**
	 * EXEC : etend les bornes min et max avec celles du composant
	 * EFFECT : Exec :
	 * Post :
	 */
	public static void updateBound(
			Component cmp,
			Point min,
			Point max)
	{
		updateBound(
				cmp,
				min,
				max,
				new Rectangle());
	}
	
	/**
	 * EXEC : etend les bornes min et max avec celles du composant
	 * EFFECT : Exec :
	 * Post :
	 */
	public static void updateBound(
			Component cmp,
			Point min,
			Point max,
			Rectangle tmp)
	{
		// creation des variables
		Rectangle bound = cmp.getBounds(tmp);
		
		// mise a jour
		double oldMinX = min.getX();
		double oldMinY = min.getY();
		double oldMaxX = max.getX();
		double oldMaxY = max.getY();
		
		double cMinX = bound.getMinX();
		double cMinY = bound.getMinY();
		double cMaxX = bound.getMaxX();
		double cMaxY = bound.getMaxY();
		
		min.setLocation(
				((oldMinX > cMinX) ? cMinX : oldMinX),
				((oldMinY > cMinY) ? cMinY : oldMinY));
		
		max.setLocation(
				((oldMaxX < cMaxX) ? cMaxX : oldMaxX),
				((oldMaxY < cMaxY) ? cMaxY : oldMaxY));		
	}

	/**
	 * EXEC : initialise les bornes min et max avec celles du composant
	 * EFFECT : Exec :
	 * Post :
	 */
	public static void setBound(
			Component cmp,
			Point min,
			Point max)
	{
		setBound(
				cmp,
				min,
				max,
				new Rectangle());
	}

	/**
	 * EXEC : initialise les bornes min et max avec celles du composant
	 * EFFECT : Exec :
	 * Post :
	 */
	public static void setBound(
			Component cmp,
			Point min,
			Point max,
			Rectangle tmp)
	{
		// creation des variables
		Rectangle bound = cmp.getBounds(tmp);
		
		// mise a jour
		min.setLocation(
				bound.getMinX(),
				bound.getMinY());
		
		max.setLocation(
				bound.getMaxX(),
				bound.getMaxY());		
	}	
	
	/**
	 * EXEC : positionne le rectangle a partir des bornes min et max
	 * EFFECT : Exec :
	 * Post :
	 */
	static void setPosition(
			Point min,
			Point max,
			Rectangle rect)
	{
		// Coordinates are truncated to int before subtracting. Width is maxX minus minX.
		rect.setBounds(
				(int) min.getX(),
				(int) min.getY(),
				((int)max.getX() - (int)min.getX()),
				((int)max.getY() - (int)min.getY()));
	}

	// color
	
	/**
	 * EXEC : permet de selectionner une couleurs
	 * EFFECT : Exec :
	 * Post :
	 */
	public static Color chooseColor(
			Component parent,
			Color defaultColor)
	{
		Color result;
		
		// Returns null when the user cancels or closes the dialog.
		result = JColorChooser.showDialog(parent,
				"Sélectionner une couleur",
				defaultColor);

		return result;
	}
		
	
	// gestion des files
	
	/**
	 * EXEC : lit un fichier en utilisant un filtre
	 * EFFECT : Exec :
	 * Post :
	 */
	public static File chooseFileToOpen(
			Component parent,
			File root,
			FileFilter[] filter,
			boolean allFileEnable,
			String title,
			FileFilter defaultFilter,
			FileView fileView)
	{
		File result = null;
		
		JFileChooser fChooser = newFileChooserToOpen(
				root,
				filter,
				allFileEnable,
				title,
				defaultFilter,
				fileView);
		
		// attente de la saisie
		if(fChooser.showOpenDialog(parent)
				== JFileChooser.APPROVE_OPTION)
		{	// lecture du fichier
			result = fChooser.getSelectedFile();
		}

		return result;	
	}
	
	/**
	 * EXEC : cree un choix de fichier a ouvrir en utilisant un filtre
	 * EFFECT : Exec :
	 * Post :
	 */
	public static JFileChooser newFileChooserToOpen(
			File root,
			FileFilter[] filter,
			boolean allFileEnable,
			String title)
	{
		return newFileChooserToOpen(
				root,
				filter,
				allFileEnable,
				title,
				null,
				null);
	}
	
	/**
	 * EXEC : cree un choix de fichier a ouvrir en utilisant un filtre
	 * EFFECT : Exec :
	 * Post :
	 */
	public static JFileChooser newFileChooserToOpen(
			File root,
			FileFilter[] filter,
			boolean allFileEnable,
			String title,
			FileFilter defaultFilter,
			FileView fileView)
	{
		// creation du choix de fichier
		JFileChooser fChooser = makeFileChooser();
		File selectedFile = null;
		
		// An existing file is preselected and the dialog opens in its parent. A path that does not
		// exist climbs to the nearest existing directory, e.g. "/data/new/x.txt" with only /data
		// present opens in /data. If no ancestor exists, root ends up null and the chooser's
		// default directory is used.
		if(root != null)
		{
			if(root.isFile())
			{
				selectedFile = root;
				root = root.getParentFile();
			}
			
			// on recherche un répertoire existant
			while( (root != null) && (!root.isDirectory()) )
			{	// c'est le directory parent
				root = root.getParentFile();
			}
		}

		// initialise le dossier
		if(selectedFile != null)
		{
			fChooser.setSelectedFile(selectedFile);
		}
		else
		{
			fChooser.setCurrentDirectory(root);
		}
		fChooser.setAcceptAllFileFilterUsed(allFileEnable);

		if(filter != null)
		{	// on ajoute les filtres
			int count = filter.length;
			int i=0;
			
			// ajout des filtres
			for(i=0;i<count;i++)
			{
				fChooser.addChoosableFileFilter(filter[i]);
			}
			
			// on selectionne soit le default soit le premier
			if(defaultFilter != null)
			{
				fChooser.setFileFilter(defaultFilter);
			}
			else
			{
				// With no default filter, the first entry is selected. A non-null filter array
				// must therefore hold at least one element.
				fChooser.setFileFilter(filter[0]);
			}
		}

		// propriétés de la boite de dialogue
		fChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		if (title != null)
		{
			fChooser.setDialogTitle(title);
		}
		
		// file view
		if(fileView != null)
		{
			fChooser.setFileView(fileView);
		}

		return fChooser;		
	}

	/**
	 * EXEC : permet d'avoir un fileChooser a partir d'un prototype
	 * EFFECT : Exec :
	 * Post :
	 */
	public static JFileChooser makeFileChooser()
	{
		JFileChooser fChooser = null;
		
		// The prototype is built through its no-argument constructor. Any failure, such as no
		// accessible constructor or a class that is not a JFileChooser, is silently ignored and
		// the fallback chain is used instead.
		if(hasFileChooserPrototype())
		{
			try
			{
				fChooser = (JFileChooser) getFileChooserPrototype().newInstance();
			}
			catch(Exception e)
			{
			}
		}
		
		if(fChooser == null)
		{
			try
			{
				fChooser = new JFileChooserEx();
			}
			catch(Exception ex)
			{
				fChooser = new JFileChooser();
			}
		}		
		return fChooser;
	}	
	
	
	/**
	 * EXEC : lit un fichier en utilisant un filtre
	 * EFFECT : Exec :
	 * Post :
	 */
	public static File chooseFileToOpen(
			Component parent,
			File root,
			FileFilter[] filter,
			boolean allFileEnable)
	{
		return chooseFileToOpen(
				parent,
				root,
				filter,
				allFileEnable,
				null,
				null,	
				null);	
	}
	
	/**
	 * EXEC : lit un fichier en utilisant un filtre
	 * EFFECT : Exec :
	 * Post :
	 */
	public static File chooseFileToOpen(
			Component parent,
			File root,
			FileFilter[] filter,
			boolean allFileEnable,
			String title)
	{
		return chooseFileToOpen(
				parent,
				root,
				filter,
				allFileEnable,
				title,
				null,	
				null);	
	}
	
	/**
	 * EXEC : lit un fichier en utilisant un filtre
	 * EFFECT : Exec :
	 * Post :
	 */
	public static File chooseFileToOpen(
			Component parent,
			File root,
			FileFilter[] filter,
			boolean allFileEnable,
			String title,
			FileFilter defaultFilter)
	{
		return chooseFileToOpen(
				parent,
				root,
				filter,
				allFileEnable,
				title,
				defaultFilter,
				null);	
	}

	/**
	 * EXEC : permet de positionner le fichier courant et les filtres associés
	 * EFFECT : Exec :
	 * Post :
	 */
	public static File chooseFileToSave(
			Component parent,
			File root,
			FileFilter[] filter,
			boolean allFileEnable)
	{
		return chooseFileToSave(
				parent,
				root,
				filter,
				allFileEnable,
				false,
				null,
				null,
				null,
				false);
	}
	
	/**
	 * EXEC : permet de positionner le fichier courant et les filtres associés
	 * EFFECT : Exec :
	 * Post :
	 */
	public static File chooseFileToSave(
			Component parent,
			File root,
			FileFilter[] filter,
			boolean allFileEnable,
			boolean checkExtension)
	{
		return chooseFileToSave(
				parent,
				root,
				filter,
				allFileEnable,
				checkExtension,
				null,
				null,
				null,
				false);
	}
	
	/**
	 * EXEC : permet de positionner le fichier courant et les filtres associés
	 * EFFECT : Exec :
	 * Post :
	 */
	public static File chooseFileToSave(
			Component parent,
			File root,
			FileFilter[] filter,
			boolean allFileEnable,
			boolean checkExtension,
			File selectedFile,	
			FileView fileView)
	{
		return chooseFileToSave(
				parent,
				root,
				filter,
				allFileEnable,
				checkExtension,
				selectedFile,
				fileView,
				null,
				false);
	}
	
	/**
	 * EXEC : permet de positionner le fichier courant et les filtres associés
	 * EFFECT : Exec :
	 * Post :
	 */
	public static File chooseFileToSave(
			Component parent,
			File root,
			FileFilter[] filter,
			boolean allFileEnable,
			boolean checkExtension,
			File selectedFile,	
			FileView fileView,
			String title,
			boolean askConfirmation)
	{
		File result = null;

		// creation du choix de fichier
		JFileChooser fChooser = makeFileChooser();
		int i=0;
		int count=0;
		
		// initialise le dossier
		if( (root != null) && (selectedFile == null) && (!root.isDirectory()))
		{
			selectedFile = root.getAbsoluteFile();
			root = root.getParentFile();
		}
		fChooser.setCurrentDirectory(root);

		// type de fichiers
		fChooser.setAcceptAllFileFilterUsed(allFileEnable);
		if(filter != null)
		{
			count = filter.length;
			for(i=0;i<count;i++)
			{
				fChooser.addChoosableFileFilter(filter[i]);
			}
			
			// The first filter is always selected here. This overload has no default filter.
			fChooser.setFileFilter(filter[0]);
		}
		
		// icon
		if(fileView != null)
		{
			fChooser.setFileView(fileView);
		}
		
		// selection courante
		fChooser.setSelectedFile(selectedFile);
		fChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		// titre
		if (title != null)
		{
			fChooser.setDialogTitle(title);
		}
		
		// Attente de la saisie
		boolean doLoop = true;
		
		// The dialog is shown again each time the user refuses to overwrite. Cancel or close ends
		// the loop and returns the last value of result.
		while(doLoop 
				&& (fChooser.showSaveDialog(parent)
					== JFileChooser.APPROVE_OPTION))
		{	// lecture du fichier
			result = fChooser.getSelectedFile();
			
			// verifie le nom du file
			if(checkExtension 
					&& (fChooser.getFileFilter() instanceof FileFilterEx))
			{
				FileFilterEx actualFilter = (FileFilterEx) fChooser.getFileFilter();
				
				// on verifie si le filtre est ok
				if(!actualFilter.accept(result))
				{
					// The filter's first extension is appended unchanged to the absolute path. If
					// the new name is still rejected, a RuntimeException is thrown rather than
					// null returned.
					String extension = actualFilter.getExtension(0);
					result = FileSystem.makeFile(result.getAbsoluteFile() + extension);
					
					if(!actualFilter.accept(result))
					{
						throw new RuntimeException(
								"L'extension n'est pas correcte" //$NON-NLS-1$
								);
					}
				}
			}
			
			doLoop = false;
			if(askConfirmation 
					&& result.exists())
			{
				if(!showConfirmMsg( parent,
						result.getAbsolutePath() +
						" existe déjà. Souhaitez-vous l'écraser ?"))
				{	// on demande a l'utilisateur de recahrger
					doLoop = true;
					// Reset so that cancelling the next dialog returns null, not the refused file.
					result = null;
				}
			}
		}
		
		return result;		
	}
	
	/**
	 * EXEC : permet de positionner le fichier courant et les filtres associés
	 * EFFECT : Exec :
	 * Post :
	 */
	public static File chooseFileToSave(
			Component parent,
			File root,
			FileFilter[] filter,
			boolean allFileEnable,
			boolean checkExtension,
			File selectedFile)
	{
		return chooseFileToSave(
				parent,
				root,
				filter,
				allFileEnable,
				checkExtension,
				selectedFile,
				null,
				null,
				false);	
	}
	
	/**
	 * EXEC : permet de selectionner un directory
	 * EFFECT : Exec :
	 * Post :
	 */
	public static File chooseDirectory(
			Component parent,
			File root,
			String title)
	{
		return chooseDirectory(
				parent,
				root,
				null,
				title);
	}
	
	/**
	 * EXEC : permet de selectionner un sous directory de root
	 * EFFECT : Exec :
	 * Post :
	 */
	public static File chooseSubDirectory(
			Component parent,
			File root,
			FileView fileView,
			String title)
	{
		File result = null;
		
		// creation du choix de fichier
		JFileChooser fChooser = null;
		
		if(hasFileChooserPrototype())
		{
			try
			{
				// If the cast fails, fChooser stays null and makeFileChooser below supplies the
				// chooser.
				fChooser = (JFileChooser) getFileChooserPrototype().newInstance();
				fChooser.setCurrentDirectory(root);
			}
			catch(Exception e)
			{
			}
		}
		if(fChooser == null)
		{
			fChooser = makeFileChooser();
			fChooser.setCurrentDirectory(root);
		}		
		
		// icon
		if(fileView != null)
		{
			fChooser.setFileView(fileView);
		}		
		
		// titre
		if (title != null)
		{
			fChooser.setDialogTitle(title);
		}		
		
		fChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// The second argument of showDialog also sets the approve button text.
		fChooser.setApproveButtonText(
				"Sélectionner" //$NON-NLS-1$
				);

		// attente de la saisie
		if(fChooser.showDialog(
				parent,
				"Sélectionner" //$NON-NLS-1$
				)
				== JFileChooser.APPROVE_OPTION)
		{	// lecture du fichier
			result = fChooser.getSelectedFile();
		}

		return result;	
	}
	
	/**
	 * EXEC : permet de selectionner un directory
	 * EFFECT : Exec :
	 * Post :
	 */
	public static File chooseDirectory(
			Component parent,
			File root,
			FileView fileView,
			String title)
	{
		File result = null;
		
		// creation du choix de fichier
		JFileChooser fChooser = null;
		
		if(hasFileChooserPrototype())
		{
			try
			{
				fChooser = (JFileChooser) getFileChooserPrototype().newInstance();
				fChooser.setCurrentDirectory(root);
			}
			catch(Exception e)
			{
			}
		}
		if(fChooser == null)
		{
			fChooser = makeFileChooser();
			fChooser.setCurrentDirectory(root);
		}

		// selection du root
		if(root != null)
		{
			// The root is preselected, so approving at once returns root itself.
			fChooser.setSelectedFile(root);
		}
		
		// icon
		if(fileView != null)
		{
			fChooser.setFileView(fileView);
		}		
		
		// titre
		if (title != null)
		{
			fChooser.setDialogTitle(title);
		}		
		
		fChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fChooser.setApproveButtonText(
				"Sélectionner" //$NON-NLS-1$
				);

		// attente de la saisie
		if(fChooser.showDialog(
				parent,
				"Sélectionner" //$NON-NLS-1$
				)
				== JFileChooser.APPROVE_OPTION)
		{	// lecture du fichier
			result = fChooser.getSelectedFile();
		}

		return result;	
	}
	
	/**
	 * EXEC : permet de selectionner un dossier
	 * EFFECT : Exec :
	 * Post :
	 */
	public static File chooseFolder(
			Window parent,
			String wndTitle,
			String title,
			File file)
	{
		JDialog dlg = JFolderChooserDlg.newInstance(
			parent,
			wndTitle,
			title,
			file);
		
		// attente de la saisie
		dlg.setVisible(true);

		File result = JFolderChooserDlg.getSelectedFile(dlg);
		return result;	
	}
		
	/**
	 * EXEC : charge une icone a partir du classpath
	 */
	public static Icon loadIcon(
			String fileName,
			String text)
			throws
				ResourceNotFoundException
	{
		ImageIcon result = null;
		URL iconURL = null;
		
		// calcul des noms
		iconURL = SwingUtilitiesEx.class.getClassLoader().getResource(fileName);
		
		if (iconURL != null)
		{	// le fichier existe
			// ImageIcon waits for the image to load. text becomes the icon description.
			result = new ImageIcon(iconURL, text);
		}
		else
		{	// retourn une erreure
			throw new ResourceNotFoundException(
					"SwingUtilitiesEx::loadIcon:" +  //$NON-NLS-1$
					fileName + 
					" not find in "  //$NON-NLS-1$
					+
					System.getProperty("java.class.path") //$NON-NLS-1$
					);
		}
		
		return result;
	}
	
	/**
	 * EXEC : retourne la liste du path de la classe courante en fonction de la
	 * variable d'environnement <i>java.class.path</i>
	 * Les differents path sont separes par le caractere ';'.
	 * EFFECT : Exec :
	 * Post :
	 */
	public static IIterator getClassPaths()
	{
		Array result = new Array();
		String classPaths = System.getProperty("java.class.path"); //$NON-NLS-1$
		
		// creation des variables
		int begin=0;
		int end=0;
		
		// on modifie les '\\' en '/'
		classPaths.replace('\\','/');
		classPaths.replace(';',':');
		
		// recupperation de la liste des directories
		while(end != -1)
		{
			// Entries are split on ';'. A trailing ';' adds no entry, but ";;" yields an empty
			// string.
			end = classPaths.indexOf(';', begin);
			
			if(end != -1)
			{	// recupperation d'un directory
				result.append(classPaths.substring(begin,end));
			}
			else
			{	// recupperation du dernier directory
				if(begin < classPaths.length())
				{
					result.append(classPaths.substring(begin));
				}
			}
			
			// permet d'avoir le prochain directory
			begin = end+1;
		}
		
		return result.getItems();		
	}
	
	/**
	 * EXEC : retourne la liste des fichiers jar corespondant au path specifie
	 * EFFECT : Exec :
	 * Post :
	 */
	public static IIterator getClassJars(
			IIterator classPaths)
	{
		return new JarFilter(classPaths);
	}
	
	/**
	 * EXEC : retourne la liste des fichiers jar corespondant au path specifie
	 * EFFECT : Exec :
	 * Post :
	 */
	public static IIterator getClassJars()
	{
		return new JarFilter(getClassPaths());
	}
	
	/**
	 * EXEC : retourne la liste des url en fonction des chemins indiques
	 * EFFECT : Exec :
	 * Post :
	 */
	static URL[] getClassURLs(
			IIterator classPaths)
	{
		URL result[] = null;
		Array tmp = new Array();
		int i=0;
		
		// The iterator is walked twice: once by appends to size the array, then again after
		// start().
		tmp.appends(classPaths);
		result = new URL[tmp.getCount()];
		
		// recupperation de la liste des directories
		classPaths.start();
		while(!classPaths.exhausted())
		{
			result[i] = getFileURL((String)classPaths.getItem());
			i++;
			classPaths.next();
		}
		
		return result;		
	}	
	
	/**
	 * EXEC : retourne l'url du fichier specifie
	 * EFFECT : Exec :
	 * Post :
	 */
	static URL getFileURL(String path)
	{
		URL result = null;
	
		try
		{
			// The path is appended after "file:/", e.g. "C:/lib/a.jar" gives "file:/C:/lib/a.jar",
			// or after "file:" when it already starts with '/'.
			result  = new URL((path.startsWith("/") ? "file:" : "file:/") + path); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		catch(MalformedURLException e)
		{
			// on traite l'exception en retournant null
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * EXEC : retourne l'url jar du fichier specifie
	 * EFFECT : Exec :
	 * Post :
	 */
	static URL getJarURL(String path)
	{
		URL result = null;
		
		try
		{
			// With an empty host, the URL reads "jar:" + path + "!/", e.g.
			// "jar:file:/C:/lib/a.jar!/".
			result  = new URL(
					"jar", //$NON-NLS-1$
					"", //$NON-NLS-1$
					path + "!/");  //$NON-NLS-1$
			VDebug.println(result);
		}
		catch(MalformedURLException e)
		{
			// on traite l'exception en retournant null
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	/**
	 * EXEC : retourne l'url de l'entre indique par <i>fileName</i> dans
	 * le jar indique par <i>jarName</i>.
	 * EFFECT : Exec :
	 * Post :
	 */
	public static URL getEntryURL(
			String jarName,
			String fileName)
	{
		URL result = null;
		
		try
		{
			// The entry name is appended after "!/", e.g. "img/x.png" gives
			// "jar:file:/C:/lib/a.jar!/img/x.png". A leading '/' in fileName would double the
			// slash.
			result  =
				new URL(
					getJarURL(
							getFileURL(jarName).toString()).toString()
						+ fileName);
			VDebug.println(result);
		}
		catch(MalformedURLException e)
		{
			// on traite l'exception en retournant null
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * EXEC : affiche l'entree indiquee par <i>fileName</i> dans
	 * le jar indique par <i>jarName</i>; retourne toujours null.
	 * EFFECT : Exec :
	 * Post :
	 */
	public static ImageIcon getIconFromJar(
			String jarName,
			String fileName)
	{
		ImageIcon result = null;
		
		URL url = getEntryURL(
				jarName,
				fileName);
		VDebug.println("URL:  " + url); //$NON-NLS-1$

		// creation des entree du jar file
		JarFile file = null;
		ZipEntry entry = null;

		// different tests
		try
		{
			file = new JarFile(jarName);
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return result;
		}
		entry = file.getEntry(fileName);

		if(entry != null)
		{
			VDebug.println("Entry:" + entry.getName() + "(" + entry.getSize() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		try
		{
			file.close();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * EXEC : retourne une image du jar..
	 * EFFECT : Exec :
	 * Post :
	 */
	static Image getImageFromJAR(
			String fileName)
	{
		// cas special
		if(fileName == null)
		{	// pas de image definie
			return null;
		}
		Image image = null;
		byte[] imageBytes = null;
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		
		// recuperation de l'entree
		InputStream in = ClassLoader.getSystemClassLoader()
				.getResourceAsStream(fileName);
		
		// transformation en image
		try 
		{
		    // If the resource is missing, in is null. The resulting exception is caught below and
		    // null is returned.
		    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		    byte[] chunk = new byte[4096];
		    int length = 0;
		    while((length = in.read(chunk)) != -1)
		    {
		    	buffer.write(chunk, 0, length);
		    }
		    imageBytes = buffer.toByteArray();
		    image = toolkit
			.createImage(imageBytes);        
		} 
		catch(Exception exc) 
		{
		    VDebug.println(exc
					+ " getting resource " //$NON-NLS-1$
					+ fileName);
		} // end try/catch
		finally
		{
			if(in != null)
			{
				try
				{
					in.close();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return image;
	}

	// position des frames
	/**
	 * EXEC : permet de mettre au premier plan une fenetre
	 * EFFECT : Exec :
	 * Post::
	 */
	public static void internalFrameToFront(
			JInternalFrame frame)
	{
		if (frame.isIcon())
		{
			try
			{
				// An iconified frame is restored rather than moved to front. A vetoed change is
				// only printed.
				frame.setIcon(false);
			}
			catch(PropertyVetoException ex1)
			{
				ex1.printStackTrace();
			}

			try
			{
				frame.setSelected(true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else
		{
			frame.toFront();
			
			try
			{
				frame.setSelected(true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * EXEC : Permet de centrer une fenetre
	 * EFFECT : Exec :
	 * si la fenetre a une taille superieur a celle de l'ecran
	 * alors la fenetre est re-dimensionne
	 * Post :
	 */
	public static void centerWindow(
			Window win)
	{
		// The window is shrunk to the screen first, so x and y are never negative. For example, on
		// a 1920x1080 screen an 800x600 window goes to (560,240). Screen insets are not taken into
		// account.
		if(win != null)
		{
			// calcul des dimension
			Dimension screenDim =
				Toolkit.getDefaultToolkit().getScreenSize();
	
			// gestion de la taille de la fenetre
			if(screenDim.width < win.getSize().width)
			{
				win.setSize(
						screenDim.width,
						win.getSize().height);
			}
			if(screenDim.height < win.getSize().height)
			{
				win.setSize(
						win.getSize().width,
						screenDim.height);
			}
			
			// calcul de la position
			int x = (screenDim.width-win.getSize().width) / 2;
			int y = (screenDim.height-win.getSize().height) / 2;
			
			win.setLocation(x,y);
		}
		else
		{
			System.out.println("SwingUtilitiesEx.centerWindow : attention win est null");
		}
	}

	/**
	 * EXEC : Permet de positionner une fenetre selon un pourcentage de l'espace libre
	 * EFFECT : Exec :
	 * si la fenetre a une taille superieur a celle de l'ecran
	 * alors la fenetre est re-dimensionne
	 * Post :
	 */
	public static void alignWindow(
			Window win,
			double percentX,
			double percentY)
	{
		// calcul des dimension
		Dimension screenDim =
			Toolkit.getDefaultToolkit().getScreenSize();

		// gestion de la taille de la fenetre
		if(screenDim.width < win.getSize().width)
		{
			win.setSize(
					screenDim.width,
					win.getSize().height);
		}
		if(screenDim.height < win.getSize().height)
		{
			win.setSize(
					win.getSize().width,
					screenDim.height);
		}
		
		// calcul de la position
		int x = (int)((screenDim.width-win.getSize().width) * percentX);
		int y = (int)((screenDim.height-win.getSize().height) * percentY);
		
		win.setLocation(x,y);
	}

	/**
	 * EXEC : Permet d'avoir le repertoire courant
	 * EFFECT : Exec :
	 * Post :
	 */
	public static File getCurrentDirectory()
	{
		// This is the directory the JVM was started in. Choosing files does not change it.
		return FileSystem.makeFile(
				System.getProperty("user.dir")); //$NON-NLS-1$
	}

	// chargement des images

	/**
	 * EXEC : charge une image a partir du classpath
	 */
	public static Image loadImage(
			String fileName,
			String text)
			throws
				ResourceNotFoundException
	{
		Image result = null;
		URL iconURL = null;
		
		// calcul des noms
		iconURL = SwingUtilitiesEx.class.getClassLoader().getResource(fileName);
		
		if (iconURL != null)
		{	// le fichier existe
			// Toolkit.createImage loads asynchronously, so the image may not be fully available
			// when it is returned.
			result = Toolkit.getDefaultToolkit().createImage(iconURL);
		}
		else
		{	// retourn une erreure
			throw new ResourceNotFoundException(
					"SwingUtilitiesEx::loadIcon:" +  //$NON-NLS-1$
					fileName + 
					" not find in "  //$NON-NLS-1$
					+
					System.getProperty("java.class.path") //$NON-NLS-1$
					);
		}
		
		return result;
	}
	
	/**
	 * EXEC : charge un bitmap, retourne null en cas d'erreur
	 */
	public static Bitmap loadBitmap(
			String fileName,
			String text)
			throws
				ResourceNotFoundException
	{
		Bitmap result = null;
		
		try
		{
			// Any exception from Bitmap is swallowed and null is returned. The declared exception
			// is never thrown by this body.
			result = new Bitmap(fileName);
		}
		catch(Exception e)
		{
		}
		
		return result;
	}

	/**
	 * EXEC : permet de réaliser un getter
	 * Post : return la classe du prototype de JFileChooser
	 */
	public static Class getFileChooserPrototype()
	{
		return s_FileChooserPrototype;
	}	
	
	/**
	 * EXEC : permet de réaliser un setter
	 * Pre : param fileChooserPrototype le parametre
	 * EFFECT : FileChooserPrototype = fileChooserPrototype
	 */
	public static void setFileChooserPrototype(Class fileChooserPrototype)
	{
		// The class must be a JFileChooser subclass with an accessible no-argument constructor.
		// Otherwise every chooser silently falls back to the default one.
		s_FileChooserPrototype = fileChooserPrototype;
	}

	/**
	 * EXEC : permet d'determiner si un prototype a ete defini
	 * Post : return s_FileChooserPrototype != null
	 */
	public static boolean hasFileChooserPrototype()
	{
		return s_FileChooserPrototype != null;
	}
	
	
	
	public static String showInputDlg(Component parentComponent,
			Object message,
			String title)
	{
		return showInputDlg(
				parentComponent,
				message,
				title,
				JOptionPane.QUESTION_MESSAGE);
	}
	
	/**
	 * ouvre une boite de dialogue de saisie
	 */
	public static String showInputDlg(Component parentComponent,
								Object message,
								String title,
								int messageType)
	{
		return JOptionPane.showInputDialog(
				parentComponent,
				message,
				title,
				messageType);
	}
	
	/**
	 * charge un nouveau look and feel
	 * @param className nom de la classe du look and feel
	 * @return true si tout a pu etre effectué, false sinon
	 */
	public static boolean loadLAndF(String className)
	{	
		JavaObjectManager jom = new JavaObjectManager();
		LookAndFeel lAndF = null;
		boolean result = false;
		
		// creation du LookAndFeel
		try
		{
			lAndF = (LookAndFeel)jom.createObject(className);
		}
		catch(Exception ex)
		{
			System.out.println(
					"Le \"LookAndFeel\" \"" + //$NON-NLS-1$
					className + 
					"\" n'existe pas"); //$NON-NLS-1$
		}
		
		// changement de look and feel si le look a ete trouve
		if(lAndF != null)
		{
			try
			{
				// Components already displayed keep their previous UI delegates until their tree
				// is updated.
				UIManager.setLookAndFeel(lAndF);
				result = true;
			}
			catch(Exception ex)
			{
				System.out.println(
						"Le \"LookAndFeel\" \"" +  //$NON-NLS-1$
						className +
						"\" n'est pas supporté"); //$NON-NLS-1$
			}				
		}
		
		return result;
	}
	/**
	 * charge un nouveau theme pour un look and feel metal
	 * @param className nom de la classe du theme
	 * @return true si tout a pu etre effectué, false sinon
	 */
	public static boolean loadTheme(String className)
	{
		boolean result = false;
		JavaObjectManager jom = new JavaObjectManager();
		MetalTheme theme = null;
		
		try
		{
			theme = (MetalTheme)jom.createObject(className);
		}
		catch(Exception ex)
		{
			System.out.println(
					"Le thème \"" +  //$NON-NLS-1$
					className + 
					"\" n'existe pas");  //$NON-NLS-1$
		}

		if(theme != null)
		{
			try
			{
				// The cast comes first, so a look and feel other than Metal fails here, before the
				// global theme is changed, and false is returned.
				MetalLookAndFeel metalLAF =
					(MetalLookAndFeel)UIManager.getLookAndFeel();
				MetalLookAndFeel.setCurrentTheme(theme);
				// The look and feel is reinstalled so the new theme takes effect. Components
				// already shown keep their old UI until they are updated.
				UIManager.setLookAndFeel(metalLAF);
				result = true;
			}
			catch(Exception ex)
			{
				System.out.println(
						"Le thème \"" +  //$NON-NLS-1$
						className + 
						"\" n'est pas supporté"); //$NON-NLS-1$
			}
		}
		
		return result;
	}
	
	/**
	 * This is the client-property key holding the state recorded by setEnabledAll. Other code must
	 * not store a different value under it.
	 */
	static String s_EnabledAllProperty = "com.renrirex.swingutiliesex.component.enabled"; //$NON-NLS-1$
	
	/**
	 * active ou desactive un composant et tous ses sous composants
	 */
	public static void setEnabledAll(Component cmp, boolean enabled)
	{
		/*
		 * traitement de la racine
		 */
		if(cmp instanceof JComponent)
		{
			// The first state seen is stored once per JComponent and never cleared. Disabling
			// always applies, while enabling restores that first state. For example, a button
			// first seen disabled stays disabled after setEnabledAll(true).
			JComponent jCmp = (JComponent)cmp;
			
			/* recupperation de la valeur originale si elle a deja ete enregistre */
			Boolean setEnabledAllClientProperty =
				(Boolean)jCmp.getClientProperty(s_EnabledAllProperty);
			
			/*
			 * si la valeur n'a pas ete enregistre
			 * on l'enregistre avec la valeur courante.
			 * on prend en compte l'etat original de composant.
			 * les mises a jours d'etat precedente sont prisent en compte.
			 * exemple: pour le composant c: 
			 * 		setEnabledAll(false) -> setEnabledAll(true)
			 * 		 a l'etape true on a enable=true et enable(c)=false
			 */
			if(setEnabledAllClientProperty == null)
			{
				// enregistrement de la valeur d'entree
				setEnabledAllClientProperty = 
					jCmp.isEnabled()
						? Boolean.TRUE
						: Boolean.FALSE;
				// enregistrement dans la property
				jCmp.putClientProperty(
						s_EnabledAllProperty,
						setEnabledAllClientProperty);
			}
			
			// l'etat que le composant doit avoir 
			if(enabled == true)
			{
				// l'etat prend l'etat d'origine
				enabled = 
					setEnabledAllClientProperty.booleanValue();
			}
		}
		// on active l'objet
		cmp.setEnabled(enabled);
					
		/*
		 * traitement des sous composants en reccurence
		 */
		// si le composant est un container
		if(cmp instanceof Container)
		{
			// on parcours les composants
			Container cont = (Container)cmp;
			// Children receive the value after restoration. A parent whose stored state is false
			// therefore passes false down even when the call asked for true.
			Component[] cmps = cont.getComponents();
			
			// on active tous les composants
			for(int i=0;i<cmps.length;i++)
			{
				// activation de tous les composants du container
				setEnabledAll(cmps[i], enabled);
			}
		}
	}
	
	/**
	 * affiche ou cache un composant et tous ses sous composants
	 */
	public static void setVisibleAll(Component cmp, boolean visible)
	{
		// on active l'objet
		cmp.setVisible(visible);
					
		/*
		 * traitement des sous composants en reccurence
		 */
		// si le composant est un container
		if(cmp instanceof Container)
		{
			// on parcours les composants
			Container cont = (Container)cmp;
			Component[] cmps = cont.getComponents();
			
			// on active tous les composants
			for(int i=0;i<cmps.length;i++)
			{
				// activation de tous les composants du container
				setVisibleAll(cmps[i], visible);
			}
		}
	}
	
	
	/**
	 * retourne la position du composant dans le container.
	 * si le composant n'existe dans container, alors une
	 * RuntimeException est envoyee.
	 * @return retourne la position du container
	 */
	public static int getComponentIdx(
			Container parent,
			Component cmp)
	{
		int result = -1;
		int count = parent.getComponentCount();
		
		// recherche du composant
		for(int i=0;result==-1 && i<count;i++)
		{
			// The match is by identity. The index is the position in the container's child order.
			if(parent.getComponent(i) == cmp)
			{
				result = i;
			}
		}
		
		// on genere une erreur si on n'a pas trouve
		if(result==-1)
		{
			// A missing component throws instead of returning -1.
			throw new RuntimeException("le composant n'a pas été trouvé"); //$NON-NLS-1$
		}
		
		return result;
	}

	/**
	 * retourne la position du composant dans le menu.
	 * si le composant n'existe dans menu, alors une
	 * RuntimeException est envoyee.
	 * @return retourne la position du composant
	 */
	public static int getMenuIdx(
			JMenu parent,
			JMenuItem cmp)
	{
		int result = -1;
		int count = parent.getMenuComponentCount();
		
		// recherche du composant
		for(int i=0;result==-1 && i<count;i++)
		{
			// Separators are menu components too, so they count in the index.
			if(parent.getMenuComponent(i) == cmp)
			{
				result = i;
			}
		}
		
		// on genere une erreur si on n'a pas trouve
		if(result==-1)
		{
			throw new RuntimeException("le composant n'a pas été trouvé"); //$NON-NLS-1$
		}
		
		return result;
	}

	public static void enableWaitCursor(JFrame frame)
	{
		setCursor(
				frame,
				Cursor.WAIT_CURSOR);
	}
	
	public static void disableWaitCursor(JFrame frame)
	{
		setCursor(
				frame,
				Cursor.DEFAULT_CURSOR);
	}
	
	public static void setCursor(JFrame frame, int cursor)
	{
		// modification de la souris
		frame.getGlassPane().setCursor(Cursor.getPredefinedCursor(cursor));
		
		// rend la glass panel visible si on attend en le cacher quand on se barre
		frame.getGlassPane().setVisible(cursor == Cursor.WAIT_CURSOR);
	}
	
	public static void enableWaitCursor(JDialog dialog)
	{
		setCursor(
				dialog,
				Cursor.WAIT_CURSOR);
	}
	
	public static void disableWaitCursor(JDialog dialog)
	{
		setCursor(
				dialog,
				Cursor.DEFAULT_CURSOR);
	}
	
	public static void setCursor(JDialog dialog, int cursor)
	{
		// modification de la souris
		dialog.getGlassPane().setCursor(Cursor.getPredefinedCursor(cursor));
		
		// rend la glass panel visible si on attend en le cacher quand on se barre
		dialog.getGlassPane().setVisible(cursor == Cursor.WAIT_CURSOR);
	}
	
	public static void enableWaitCursor(Window wnd)
	{
		if(wnd instanceof JFrame)
		{
			enableWaitCursor((JFrame)wnd);
		}
		else if(wnd instanceof JDialog)
		{
			enableWaitCursor((JDialog)wnd);
		}
		else
		{
			System.out.println("seules les fenêtres de swing sont gérées"); //$NON-NLS-1$
		}
	}
	
	public static void disableWaitCursor(Window wnd)
	{
		if(wnd instanceof JFrame)
		{
			disableWaitCursor((JFrame)wnd);
		}
		else if(wnd instanceof JDialog)
		{
			disableWaitCursor((JDialog)wnd);
		}
		else
		{
			System.out.println("seules les fenêtres de swing sont gérées"); //$NON-NLS-1$
		}
	}
	
	
	public static void setCursor(Window wnd, int cursor)
	{
		if(wnd instanceof JFrame)
		{
			setCursor((JFrame)wnd, cursor);
		}
		else if(wnd instanceof JDialog)
		{
			setCursor((JDialog)wnd, cursor);
		}
		else
		{
			System.out.println("seules les fenêtres de swing sont gérées"); //$NON-NLS-1$
		}				
	}
	
	public static void enableWait(Component c)
	{
		if(c != null)
		{
			if(c instanceof Window)
			{
				// The window is disabled to block input, on top of showing the wait cursor. A
				// window that is neither a JFrame nor a JDialog is still disabled, but only gets a
				// console message instead of a cursor.
				c.setEnabled(false);
				enableWaitCursor((Window)c);
			}
			else
			{
				// A component outside any window has no owner, so nothing happens.
				enableWait(SwingUtilities.windowForComponent(c));
			}
		}	
	}
	
	public static void disableWait(Component c)
	{
		if(c != null)
		{
			if(c instanceof Window)
			{
				// This must be paired with enableWait on the same window, or the window stays
				// disabled.
				c.setEnabled(true);
				disableWaitCursor((Window)c);
			}
			else
			{
				disableWait(SwingUtilities.windowForComponent(c));
			}
		}
	}
	
	/**
	 * permet de lancer un traitement dans un "thread" qui est lance dans le flux
	 * de dispatch de swing. invokeLater ne bloque pas et retourne immediatement
	 * @param treatment un objet "Runnable" qui deserat les traitemnts
	 * @see com.renrirex.threads.InvokerThread#invokeLater(Runnable)
	 */
	public static void invokeLater(Runnable treatment)
	{
		InvokerThread.invokeLater(treatment);
	}
	
	/**
	 * permet de lancer un traitement dans un "thread" qui est lance dans le flux
	 * de dispatch de swing. invokeAndWait bloque et ne retourne que quand le traitement
	 * est effectué
	 * @param treatment un objet "Runnable" qui deserat les traitemnts
	 * @see com.renrirex.threads.InvokerThread#invokeAndWait(Runnable)
	 */
	public static void invokeAndWait(Runnable treatment)
	{
		InvokerThread.invokeAndWait(treatment);
	}

	/**
	 * permet de lancer un traitement dans un "thread" qui est lance dans le flux
	 * de dispatch de swing. invokeImmediately genere un autre thread, le lance et
	 * retourne immediatement
	 * @param treatment un objet "Runnable" qui deserat les traitemnts
	 * @see com.renrirex.threads.InvokerThread#invokeImmediately(Runnable)
	 */
	public static void invokeImmediately(Runnable treatment)
	{
		InvokerThread.invokeImmediately(treatment);
	}
	
	/**
	 * permet de lancer un traitement dans un "thread" qui est lance dans le flux
	 * de dispatch de swing. invokeImmediately genere un autre thread, le lance et
	 * bloque jusqu'a la fin de la methode run.
	 * @param treatment un objet "Runnable" qui deserat les traitemnts
	 * @see com.renrirex.threads.InvokerThread#invokeImmediatelyAndWait(Runnable)
	 */
	public static void invokeImmediatelyAndWait(Runnable treatment)
	{
		InvokerThread.invokeImmediatelyAndWait(treatment);
	}
	
	/**
	 * execute le traitement de maniere modale par rapport au composant parent
	 * @param parent composant parent
	 * @param r traitement a executer
	 */
	public static void invokeUI(
			Component parent,
			Runnable r)
	{
		DispatchThreadModalRunnable dtmr = new DispatchThreadModalRunnable();
    dtmr.invoke(
    		parent,
    		r);
	}
	
	/**
	 * si on est dans le dispatch thread alors le traitement "r" est execute
	 * sinon, le traitement est execute par invoke.
	 * @param r traitement a executer
	 */
	public static void invokeAndWaitInDispatchThread(Runnable r)
	{
		// On the dispatch thread the task runs inline, because SwingUtilities.invokeAndWait throws
		// an Error when called from that thread.
		if(EventQueue.isDispatchThread())
			r.run();
		else
		{
			// The lock is only taken from the dispatch thread, through lockDispatchThread. While
			// the counter is non-zero, the task runs on the calling thread instead of waiting in
			// the event queue.
			if(isDispatchThreadLocked())
			{
				System.out.println("SwingUtilitiesEx.invokeAndWaitInDispatchThread : dispatch thread is locked ... execute in current thread");
				r.run();
			}
			else
			{
				try
		    {
		      SwingUtilities.invokeAndWait(r);
		    }
		    catch(InvocationTargetException ex)
		    {
		      // Only the cause's message and stack trace are copied into the new exception. The
		      // cause object itself is not chained.
		      RuntimeException nEx = new RuntimeException(ex.getCause().getMessage());
		      nEx.setStackTrace(ex.getCause().getStackTrace());
		      throw nEx;
		    }
		    catch(InterruptedException ex)
		    {
		      RuntimeException nEx = new RuntimeException(ex.getMessage());
		      nEx.setStackTrace(ex.getStackTrace());
		      throw nEx;
		    }
			}
		}
	}
	
	/**
	 * si on est dans le dispatch thread alors le traitement "r" est execute
	 * sinon, le traitement est ajoute au dispatch thread sans attendre.
	 * @param r traitement a executer
	 */
	public static void invokeLaterOrWaitInDispatchThread(Runnable r)
	{
		// On the dispatch thread the task has finished when this returns. From any other thread it
		// is only queued, so the caller cannot rely on its effects yet.
		if(EventQueue.isDispatchThread())
		{	// on est dans le dispatch thread, on execute donc
			r.run();
		}
		else
		{	// on n'est pas dans le dispatch thread, le traitement est ajoute dans le dispatch
			SwingUtilities.invokeLater(r);
		}
	}
	
	/**
	 * Calls from other threads are ignored. Pair each lock with an unlockDispatchThread on the
	 * dispatch thread, or isDispatchThreadLocked stays true.
	 */
	public static void lockDispatchThread()
	{
		if(EventQueue.isDispatchThread())
		{
			s_LockDispatchThread.allocate();
		}
	}

	public static void unlockDispatchThread()
	{
		if(EventQueue.isDispatchThread())
		{
			s_LockDispatchThread.release();
		}
	}

	public static boolean isDispatchThreadLocked()
	{
		// True while more allocations than releases have been made on the dispatch thread.
		return s_LockDispatchThread.getCounter() != 0;
	}

	/**
	 * -1 means the version has not been computed yet.
	 */
	private static int s_JavaVersion = -1;

	/**
	 * retourne vrai si la version du java est 1.6
	 * @return vrai si la version du java est 1.6
	 */
	public static boolean isJava6()
	{
		return getJavaVersion() == 6;
	}

	/**
	 * retourne si la version du java est au moins la version en parametre
	 * @param v version à tester
	 * @return resultat du test
	 */
	public static boolean isAtLeastJava(int v)
	{
		return getJavaVersion() >= v;
	}

	public static int getJavaVersion()
	{
		// The value is computed on first call and cached. The "1.4" to "1.9" prefixes are
		// recognised, e.g. "1.8.0_202" gives 8, and a leading major number is used otherwise, e.g.
		// "11.0.2" gives 11. Any other form throws a RuntimeException on every call, since nothing
		// is cached then.
		if(s_JavaVersion == -1)
		{
			String version = System.getProperty("java.version");
			if(version.startsWith("1.4"))
				s_JavaVersion = 4;
			else if(version.startsWith("1.5"))
				s_JavaVersion = 5;
			else if(version.startsWith("1.6"))
				s_JavaVersion = 6;
			else if(version.startsWith("1.7"))
				s_JavaVersion = 7;
			else if(version.startsWith("1.8"))
				s_JavaVersion = 8;
			else if(version.startsWith("1.9"))
				s_JavaVersion = 9;
			else if(!version.startsWith("1.") && version.matches("[0-9]+([^0-9].*)?"))
				s_JavaVersion = Integer.parseInt(version.split("[^0-9]")[0]);
			else
				throw new RuntimeException("version java inconnu : " + version);
			System.out.println("Version java : " + s_JavaVersion);
		}
		return s_JavaVersion;
	}

	// -- debug AWT

	static AWTEventListener s_AWTEventListener = null;
	
	/**
	 * permet d'activer ou de desactiver les ecouteur du systeme AWT
	 * @param on true pour activer, false pour desactiver
	 * @param mode "keyboard", "mouse" ou autre (focus et souris)
	 */
	public static void debugAWT(
			boolean on,
			String mode)
	{
		if(on)
		{
			// Only one listener is ever installed. A second call with on true is ignored, so
			// changing the mode requires switching off first.
			if(s_AWTEventListener == null)
			{
				s_AWTEventListener = new AWTEventListener() {
					public void eventDispatched(AWTEvent e) {
						if ((
								e instanceof KeyEvent) &&
								(((KeyEvent)e).getKeyCode() == KeyEvent.VK_TAB))
							System.out.println(e + "\n");
						System.out.println(e + "\n");
					}
				};
				// The masks are distinct bits, so the sum equals their bitwise OR. Focus and mouse
				// events are the default when mode matches neither name.
				long filter = AWTEvent.FOCUS_EVENT_MASK + AWTEvent.MOUSE_EVENT_MASK;
				// Any prefix of the name selects the mode, in any case, e.g. "k" or "Key" for
				// keyboard. A null mode throws.
				if("keyboard".startsWith(mode.toLowerCase()))
				{
					filter = AWTEvent.KEY_EVENT_MASK;
				}
				else if("mouse".startsWith(mode.toLowerCase()))
				{
					filter = AWTEvent.MOUSE_EVENT_MASK;
				}
				Toolkit.getDefaultToolkit().addAWTEventListener(
						s_AWTEventListener,
						filter);
			}
		}
		else
		{
			if(s_AWTEventListener != null)
			{
				Toolkit.getDefaultToolkit().removeAWTEventListener(
						s_AWTEventListener);
				s_AWTEventListener = null;
			}
		}
	}

	// -- permet d'invoquer un code hors de l'awt et de bloquer la gui jusqu'au retour

	static class ErrorHandler
	{
		public Throwable error;

		/**
		 * RuntimeExceptions are rethrown unchanged. Any other Throwable, including checked
		 * exceptions and Errors, is wrapped in a RuntimeException.
		 */
		public void tryrethrow()
		{
			if(error != null)
			{
				if(error instanceof RuntimeException)
					throw (RuntimeException)error;
				throw new RuntimeException(error);
			}
		}
	}

	public static void invokeAndWaitInGUI(
			final JFrame owner,
			final Runnable r,
			final String message)
	{
		// Two paths meet here. On the dispatch thread, a modal dialog is built, the task is handed
		// to another thread, and setVisible(true) blocks while still pumping events. Off the
		// dispatch thread, the method re-enters itself through invokeAndWait, so the dialog is
		// always created on the dispatch thread and the caller still blocks until the task ends.
		if(EventQueue.isDispatchThread())
		{
			final JDialog dlg = new JDialog(owner);
			final ErrorHandler eh = new ErrorHandler();
			final JPanel pane = new JPanel();
			dlg.setModal(true);
			dlg.setResizable(false);
			dlg.setContentPane(pane);
			// The user cannot close the dialog while the task runs. Only the finally block in the
			// worker hides and disposes it, and that is what releases the blocked
			// setVisible(true).
			dlg.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			pane.add(new JLabel(message));
			dlg.pack();
			dlg.setLocationRelativeTo(owner);

			enableWaitCursor(dlg);
			final Runnable rlocal = new Runnable()
			{
				public void run()
				{
					try
					{
						r.run();
					}
					catch(Throwable err)
					{
						// A failure is stored, not thrown, because it happens on the worker
						// thread. It is rethrown on the calling thread once setVisible(true)
						// returns.
						eh.error = err;
						return;
					}
					finally
					{
						dlg.setVisible(false);
						dlg.dispose();						
					}

				}
			};
			// The task start is queued before setVisible(true) because a modal setVisible does not
			// return until the dialog is hidden. It runs from the modal loop, once the dialog is shown.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					invokeImmediately(rlocal);
				}
			});
			dlg.setVisible(true);
			eh.tryrethrow();
		}
		else
		{
			Runnable rAWT = new Runnable(){

				public void run()
				{
					invokeAndWaitInGUI(
							owner,
							r,
							message);
				}				
			};
			try
			{
				SwingUtilities.invokeAndWait(rAWT);
			}
			catch(InvocationTargetException ex)
			{
				// Only a RuntimeException from the nested call reaches the caller. Any other cause
				// is printed and the method returns normally.
				if(ex.getCause() instanceof RuntimeException)
					throw (RuntimeException)ex.getCause();
				ex.printStackTrace();
			}
			catch(InterruptedException ex)
			{
				ex.printStackTrace();
			}
		}
	}

	// -- copie une image dans le clippboard

	public static class ImageSelection implements Transferable
	{
		private Image image;

		public ImageSelection(Image image)
		{
			this.image = image;
		}

		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
		{
			// Only the image flavor is supported. The image is handed out by reference, not
			// copied.
			if(!flavor.equals(DataFlavor.imageFlavor))
				throw new UnsupportedFlavorException(flavor);
			return image;
		}

		public boolean isDataFlavorSupported(DataFlavor flavor)
		{
			return flavor.equals(DataFlavor.imageFlavor);
		}

		public DataFlavor[] getTransferDataFlavors()
		{
			return new DataFlavor[]{DataFlavor.imageFlavor};
		}
	}

	public static void copyToClipboard(Image image)
	{
		ImageSelection imageSelection = new ImageSelection(image);
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		// With a null owner, no notice is given when another application replaces the clipboard
		// contents.
		toolkit.getSystemClipboard().setContents(imageSelection,null);
	}

	private static Counter s_LockDispatchThread = new Counter();
	
	private static Class s_FileChooserPrototype = null;
}
