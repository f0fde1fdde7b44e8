/*
 * Opens a window that shows a colormap from ColorMapFactory.newCoolColorMap inside a labeled
 * JColorMapPanel. main first tries the system look and feel, then loads the locale strings, and
 * only then builds the frame. The frame's constructor attaches the colormap, lays the panel out
 * and makes the window visible.
 */
package com.renrirex.colormap.demo;

import com.renrirex.colormap.ColorMap;
import com.renrirex.colormap.gui.JColorMapPanel;
import com.renrirex.colormap.utilities.ColorMapFactory;
import com.renrirex.framework.Application;
import com.renrirex.i18n.I18n;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;

import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Permet de demonstrer l'utilisation de la colormap.
 * 
 */
public class DemoColorMap extends JFrame {
  /**
   * Charge les donnees locales (internationalisation).
   */
  public static void loadResources() {
    // The resource is looked up on the classpath through the class loader of Application, and
    // getResourceAsStream returns null when it is not found.
    InputStream is = Application.class.getClassLoader().
      getResourceAsStream("com/renrirex/framework/resources/locales.xml");
    I18n.getInstance().loadStrings(is);
  }

  /**
   * Lance la demonstration
   * 
   * @param args  parametres d'execution de l'application.
   */
  public static void main(String[] args) {
    try {
      // If the look and feel cannot be set, the error is only printed and Swing keeps its default.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    loadResources();
    new DemoColorMap();
  }

  /**
   * Constructeur.
   */
  public DemoColorMap() {
    ColorMap colormap = ColorMapFactory.newCoolColorMap();
    JColorMapPanel panel = new JColorMapPanel("Colormap par d\u00e9faut");
    // The panel gives its editor dialog this size instead of placing the dialog beside the window.
    panel.setDimensionEditor(new Dimension(120, 605));

    // Permet d'attacher une colormap au panel.
    panel.setColorMap(colormap);

    getContentPane().setLayout(new GridBagLayout());
    getContentPane().add(panel, new GridBagConstraints(
      0, 0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.
      BOTH, new Insets(5, 5, 5, 5), 0, 0));

    pack();
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    // Affiche la fenetre.
    setVisible(true);
  }
}
