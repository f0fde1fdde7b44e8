package com.renrirex.ihm.ex.commands.components;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

//-------------------------------------------------------------
public class Banner extends Window implements MouseListener
{
      //-------------------------------------------------
      // Constructeur
      //-------------------------------------------------
      public Banner (Frame Parent)
      {
            super(Parent);

            // The graphics configuration is captured once, in the constructor, and buildBanner
            // centres against it.
            m_GC = getGraphicsConfiguration();
            m_Panel = new AboutPanel();
      } //--- Fin de Banner.Banner.

      //-------------------------------------------------
      // getPanel
      //-------------------------------------------------
      public AboutPanel getPanel ()
      {
            return(m_Panel);
      } //--- Fin de Banner.getPanel

      //-------------------------------------------------
      // setPanel
      //-------------------------------------------------
      public void setPanel (AboutPanel AP)
      {
            m_Panel = AP;
      } //--- Fin de Banner.setPanel.

      //-------------------------------------------------
      // buildBanner
      //-------------------------------------------------
      public void buildBanner ()
      {
            Dimension               D;
            int                     X;
            int                     Y;

            //--- On vide la banner.
            removeAll();

            //--- On mond la banner.
            m_Panel.build();
            // The panel is built before pack so that pack sizes the window to the panel's
            // contents.
            add(m_Panel);
            pack();

            //--- On place la Banner au centre.
            D = getSize();
            // The banner is centred in the bounds. A 1280x1024 area at the origin and a 400x300
            // banner give the location (440, 362).
            X = m_GC.getBounds().x + (int)(m_GC.getBounds().width - D.getWidth()) / 2;
            Y = m_GC.getBounds().y + (int)(m_GC.getBounds().height - D.getHeight()) / 2;
            setLocation(X, Y);

            //--- On se s'abonne au ecouteur.
            addMouseListener(this);

      } //--- Fin de Banner.buildBanner

    //--- Implements MouseListener.
    public void mouseClicked(MouseEvent  evt)       { setVisible(false); }
    public void mousePressed(MouseEvent  evt)       {                    }
    public void mouseReleased(MouseEvent evt)       { setVisible(false); }
    public void mouseEntered(MouseEvent  evt)       {                    }
    public void mouseExited(MouseEvent   evt)       {                    }
    //----------------------

      //
      // Donnes membres
      //
      private AboutPanel   m_Panel = null;
      private GraphicsConfiguration m_GC = null;

} //--- Fin de la classe Banner
//--------------------------------------------------
