package com.renrirex.framework.gui;

import com.renrirex.db.exceptions.FieldNotFoundException;
import com.renrirex.db.factories.DBFactory;
import com.renrirex.db.objects.BaseType;
import com.renrirex.db.objects.Database;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.Table;
import com.renrirex.db.request.RequestFactory;
import com.renrirex.db.xml.IXMLLoader;
import com.renrirex.db.xml.JDomXMLLoader;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.commands.CommandsGroup;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import org.jdom2.Element;

/**
 * Construit les menus, barres d'outils ...
 */
public class SwingBuilder
{
	/**
	 * Building starts as soon as the frame is set, so the frame's registry and actions must be
	 * ready first. Calling this again rebuilds the resource database.
	 */
	public void setFrame(Frame f)
	{
		m_Frame = f;
		onCreate();
	}
	
	/**
	 * After this call, the getters that read resources fail on the cleared fields. Do not use this
	 * builder after disposal.
	 */
	public void dispose()
	{
		m_Frame = null;
		m_ResourcesDB = null;
		m_Resources = null;
		m_XMLLoader = null;
	}

	private void onCreate()
	{
		// Creation de la DB
		m_ResourcesDB = DBFactory.newDB("resourcesDB");
		
		// Creation des tables de la base
		Table keyboardTable = m_ResourcesDB.createTable("keyboard");
		// Each table has a single element field named after the table. The loops below read it
		// back by that same name, so the two must match.
		keyboardTable.createField("keyboard", BaseType.JDOM_ELEMENT);
		Table menuTable = m_ResourcesDB.createTable("menu");
		menuTable.createField("menu", BaseType.JDOM_ELEMENT);
		Table toolbarTable = m_ResourcesDB.createTable("toolbar");
		toolbarTable.createField("toolbar", BaseType.JDOM_ELEMENT);
		
		// Charge les ressources (menu, keyboard, toolbar)
		Row row = loadResources(getFrame().getRegistry().get("resources/resourcesFile").stringValue());
		// The key is the root row's "name" value. Documents look up their set by class string, and
		// everything else uses "default". A set for a document class must therefore be named like
		// "class com.example.MyDoc", with the "class " prefix that Class.toString adds.
		m_Resources.put(row.toString("name"), row);
		
		// Initialise les touches clavier
		Row resources = getResources((Document)null);
		Iterable<Row> keyboards = RequestFactory.getChildren(m_ResourcesDB, resources, "keyboard");
		CommandsGroup commandsGroup = getFrame().getActions();
		try
		{			
			for(Row keyboard : keyboards)
			{
				Element element = (Element)keyboard.getValue("keyboard");
				UIBuilder.initializeKeyboard(getFrame().getActions(), element);
			}
		}
		catch(FieldNotFoundException ex)
		{
			// The checked field lookup error is rethrown unchecked, so a missing field aborts
			// frame creation.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Creation d'une Barre de menus a partir d'un document.
	 */
	public JMenuBar getMenuBar(Document document)
	{
		// Menus are added in the order the resource rows return them.
		JMenuBar result = newMenuBar();
		
		// Recupere les ressources
		Row resources = getResources(document);
		
		// Extrait les Row de menubar
		Row bar = RequestFactory.getChild(
				m_ResourcesDB, resources, "menubar");
		
		// Extrait les Row du menu
		Iterable<Row> menus = RequestFactory.getChildren(
				m_ResourcesDB, bar, "menu");
		
		CommandsGroup commandsGroup = getFrame().getActions();
		// Cree les JMenu
		try
		{
			for(Row menu : menus)
			{
				Element elMenu = (Element)menu.getValue("menu");
				JMenu jMenu = UIBuilder.createJMenu(commandsGroup, elMenu);
				result.add(jMenu);
			}
		}
		catch(FieldNotFoundException ex)
		{
			throw new RuntimeException(ex);
		}
		
		return result;
	}
	
	private Frame getFrame()
	{
		return this.m_Frame;
	}
	
	/**
	 * Creation de la bar des menus
	 */
	private JMenuBar newMenuBar()
	{
		return new JMenuBar();
	}
	

	
	/**
	 * Recherche et renvoie la Row correspondant au document passe.
	 */
	private Row getResources(Document document)
	{
		// A document's own set is tried first. The "default" set is used when there is no document
		// or no matching set.
		Row resources = null;

		// Recherche si le document comporte des resources distinctes
		if (document != null)
		{
			// Class.toString gives "class " followed by the fully qualified name. Subclasses do
			// not inherit their parent's set and fall back to "default".
			resources = getResources(document.getClass().toString());
		}
		// Utilise l'ensemble de ressources par defaut.
		if (resources == null)
		{
			resources = getResources("default");
		}
		return resources;
	}
	
	/**
	 * Appel de la Hashtable
	 */
	private Row getResources(String key)
	{
		return m_Resources.get(key);
	}
	
	/**
	 * Creation de la/les Toolbar(s) a partir du document
	 * Revoie un tableau de Toolebar
	 */
	public Iterable<JToolBar> getToolbars(Document document)
	{
		// The result may be empty when the set declares no toolbar rows.
		ArrayList<JToolBar> result = new ArrayList<JToolBar>();
		
		// Recpere les ressources
		Row resources = getResources(document);
		
		// Extrait les Row de toolbars
		Row bar = RequestFactory.getChild(m_ResourcesDB, resources, "toolbars");
		
		// Extrait les Row de toolbar
		Iterable<Row> toolbars = RequestFactory.getChildren(m_ResourcesDB, bar, "toolbar");
		
		CommandsGroup commandsGroup = getFrame().getActions();
		
		try
		{
			for(Row toolbar : toolbars)
			{
				Element elToolBar = (Element)toolbar.getValue("toolbar");
				JToolBar jToolbar = UIBuilder.createJToolBar(commandsGroup, elToolBar);
				result.add(jToolbar);
			}
		}
		catch(FieldNotFoundException ex)
		{
			throw new RuntimeException(ex);
		}

		return result;
	}
	
	/**
	 * Retourne <code>Database</code> contenant les menus, toolbars, et tables clavier
	 */
	public Database getResourcesDB()
	{
		return m_ResourcesDB;
	}
		
	/**
	 * Charge les ressources (menus, toolbars, claviers)
	 */	
	public Row loadResources(String xmlResourceFile)
	{
		// The path is resolved by the class loader from the classpath root, with no leading slash.
		InputStream is = this.getClass().getClassLoader().getResourceAsStream(xmlResourceFile);
		return m_XMLLoader.load(is, getResourcesDB());
	}
	
	/**
	 * Resource sets keyed by the name attribute of each loaded root.
	 */
	private Hashtable<String, Row> m_Resources = new Hashtable<String, Row>();
	
	private Database m_ResourcesDB;
	private IXMLLoader m_XMLLoader = new JDomXMLLoader();
	private Frame m_Frame;
}
