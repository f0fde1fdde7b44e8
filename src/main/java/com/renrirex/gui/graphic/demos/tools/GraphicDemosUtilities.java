/*
 * Builds the demo user interface from an XML resource. makeResource parses the bundled file,
 * creates a command group bound to the given component, installs key bindings from the first
 * keyboard element and attaches a popup menu from the first menu named "map". It returns the
 * toolbar built from the first toolbar named "map". The command group also listens to the
 * component's 2D events and refreshes every command's state on each one, and framework resources
 * are loaded once when the class is first initialised, before any of this runs.
 */
package com.renrirex.gui.graphic.demos.tools;

import com.renrirex.db.xml.JDomXMLLoader;
import com.renrirex.framework.Application;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.framework.gui.UIBuilder;
import com.renrirex.framework.gui.ViewComponentAdapter;
import com.renrirex.gui.graphic.commands.ChangeStateCommand;
import com.renrirex.gui.graphic.commands.DefaultStateCommand;
import com.renrirex.gui.graphic.commands.DeleteCommand;
import com.renrirex.gui.graphic.commands.GridOnOffCommand;
import com.renrirex.gui.graphic.commands.GroupCommand;
import com.renrirex.gui.graphic.commands.NextCommand;
import com.renrirex.gui.graphic.commands.PreviousCommand;
import com.renrirex.gui.graphic.commands.RedoCommand;
import com.renrirex.gui.graphic.commands.RoamingCommand;
import com.renrirex.gui.graphic.commands.SelectAllCommand;
import com.renrirex.gui.graphic.commands.UndoCommand;
import com.renrirex.gui.graphic.commands.UngroupCommand;
import com.renrirex.gui.graphic.commands.ZoomInCommand;
import com.renrirex.gui.graphic.commands.ZoomOutCommand;
import com.renrirex.gui.graphic.commands.ZoomRectCommand;
import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.demos.commands.InsertSurcouf;
import com.renrirex.gui.graphic.diagram.commands.CreateLinkDiagramCommand;
import com.renrirex.gui.graphic.events.Event2DListener;
import com.renrirex.gui.misc.PopupListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.xpath.XPath;

/**
 * Utilitaires pour la création, manipulation d'objets graphiques
 */
public class GraphicDemosUtilities
{
  static
  {
    Application.loadFmkResources();
  }

  public static JToolBar makeResource(JComponent forContextMenu) throws JDOMException
  {
    // The file is looked up through this class's own class loader, by path from the class path
    // root.
    InputStream is = GraphicDemosUtilities.class.getClassLoader().getResourceAsStream("com/renrirex/gui/graphic/demos/resources/demosresources.xml");
    return makeResource(forContextMenu, is);
  }

  private static JToolBar makeResource(JComponent forContextMenu, InputStream is) throws JDOMException
  {
    //chargement des sources xml
    Element doc = loadRoot(is);
    //creation des commandes
    CommandsGroup commands = makeCommandGroup(new ViewComponentAdapter(forContextMenu));
    //creation du clavier
    XPath keyboardPath = XPath.newInstance("//keyboard");
    // Only the first keyboard element is used; if there is none, no key bindings are installed and
    // no error is raised.
    List keysList = keyboardPath.selectNodes(doc);
    if (keysList.size() > 0)
    {
      // The keyboard description is applied to the commands before their bindings are installed on
      // forContextMenu.
      UIBuilder.initializeKeyboard(commands, (Element)keysList.get(0));
      UIBuilder.installKeyBinding(commands, forContextMenu);
    }

    XPath menuPath = XPath.newInstance("//menu[@name=\"map\"]");
    // The popup menu is optional, like the keyboard.
    List menusList = menuPath.selectNodes(doc);
    if (menusList.size() > 0)
    {
      JPopupMenu menu = UIBuilder.createJPopupMenu(commands, (Element)menusList.get(0));
      forContextMenu.addMouseListener(new PopupListener(menu));
    }

    XPath toolbarPath = XPath.newInstance("//toolbar[@name=\"map\"]");
    List toolbarsList = toolbarPath.selectNodes(doc);
    // Unlike keyboard and menu, the toolbar is required: with no matching element a
    // RuntimeException is thrown, which the demo frames catch and print.
    if (toolbarsList.size() > 0)
    {
      JToolBar result = UIBuilder.createJToolBar(commands, (Element)toolbarsList.get(0));
      return result;
    }
    else
    {
      throw new RuntimeException("nombre de barre d'outils incorrect");
    }
  }

  private static CommandsGroup makeCommandGroup(final View view)
  {
    // Every command gets this group and the same view; the group is final so the listener below
    // can call it.
    final CommandsGroup result = new CommandsGroup(null);
    result.put(new DefaultStateCommand(result, view));
    result.put(new SelectAllCommand(result, view));
    result.put(new PreviousCommand(result, view));
    result.put(new NextCommand(result, view));
    result.put(new UndoCommand(result, view));
    result.put(new RedoCommand(result, view));
    result.put(new DeleteCommand(result, view));
    result.put(new ZoomInCommand(result, view));
    result.put(new ZoomOutCommand(result, view));
    result.put(new ZoomRectCommand(result, view));
    result.put(new RoamingCommand(result, view));
    result.put(new CreateLinkDiagramCommand(result, view));
    result.put(new GridOnOffCommand(result, view));
    result.put(new InsertSurcouf(result, view));
    //de la meme facon on peut inserer une etat possible cree precedemment
    result.put(new ChangeStateCommand(result, "createPolygon", view, "com.renrirex.gui.graphic.controller.CreatePolygonState", null));
    result.put(new ChangeStateCommand(result, "createTextMarker2D", view, "com.renrirex.gui.graphic.controller.CreateTextMarker2DState", null));
    result.put(new GroupCommand(result, view));
    result.put(new UngroupCommand(result, view));

    //met a jour l'etat des commandes a chaque evenement du composant
    final JComponent2D cmp2d = JComponent2D.getComponent2D(view);
    cmp2d.addEvent2DListener(new Event2DListener()
    {
      // Called for any event kind, so updateCommands runs after every change the component
      // reports.
      public boolean onEvent2D(long ev, JComponent2D cmp, Object source, Object args)
      {
        result.updateCommands();
        return false;
      }
    });

    return result;
  }

  private static Element loadRoot(InputStream is)
  {
    // Xerces is named as the SAX parser, so it must be on the class path.
    SAXBuilder sxb = new SAXBuilder("org.apache.xerces.parsers.SAXParser");
    sxb.setEntityResolver(JDomXMLLoader.newEntityResolver());
    try
    {
      Document doc = sxb.build(is);
      Element result = doc.getRootElement();
      return result;
    }
    catch (JDOMException e)
    {
      throw new RuntimeException(e);
    }
    catch (IOException e)
    {
      throw new RuntimeException(e);
    }
  }
}
