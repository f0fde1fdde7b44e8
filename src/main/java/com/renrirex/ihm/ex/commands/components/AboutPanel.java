package com.renrirex.ihm.ex.commands.components;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.IconManager;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

//--- AboutPanel
// Cette classe permet de disposer d'un panel que les donnes spcifiques
// d'un AboutDialog.
//----------------------------------------------------
public class AboutPanel extends JPanel
{
      //---------------------------------
      //--- Constructeur
      //---------------------------------
      public AboutPanel ()
      {
            // The text lines are kept in insertion order and shown one per row by build.
            m_Text = new Array();
      } //--- Fin de AboutPanel.AboutPanel.

      //---------------------------------------
      //--- setImage
      //---------------------------------------
      public void setImage (String FileName)
      {
            // The icon is stored under the fixed key "Software". m_Image changes only if the icon
            // manager has an icon under that key after loading, otherwise the previous image
            // stays.
            IconManager.loadIcon("Software", FileName);
            if (IconManager.getIcon("Software") != null)
            {
                  m_Image = IconManager.getIcon("Software");
            } //--- Fin de si image trouv.

      } //--- Fin de AboutPanel.setImage

      //----------------------------------------
      //--- getImage
      //----------------------------------------
      public ImageIcon getImage ()
      {
            return(m_Image);
      } //--- Fin de AboutPanel.getImage

      //----------------------------------------
      //--- setVersion
      //----------------------------------------
      public void setVersion (int Major, int Minor)
      {
            m_MajorVersion = Major;
            m_MinorVersion = Minor;
      } //--- Fin de AboutPanel.setVersion.

      //----------------------------------------
      //--- getMajorVersion
      //----------------------------------------
      public int getMajorVersion ()
      {
            return(m_MajorVersion);
      } //--- Fin de AboutPanel.getMajorVersion.

      //----------------------------------------
      //--- getMinorVersion
      //----------------------------------------
      public int getMinorVersion ()
      {
            return(m_MinorVersion);
      } //--- Fin de AboutPanel.getMinorVersion

      //----------------------------------------
      //--- setDate
      //----------------------------------------
      public void setDate (int Y, int M, int D)
      {
            m_Year = Y;
            m_Month = M;
            m_Day = D;
      } //--- Fin de AboutPanel.setDate

      //----------------------------------------
      //--- getDate
      //----------------------------------------
      public String getDate ()
      {
            String result;

            // Day first, with no zero padding, separated by " / ". A day of 5 and a month of 3
            // give "5 / 3 / " followed by the year.
            result = m_Day + " / " + m_Month + " / " + m_Year;

            return(result);
      } //--- Fin de AboutPanel.getDate

      //----------------------------------------
      //--- setCopyright
      //----------------------------------------
      public void setCopyright (String Copy)
      {
            m_Copyright = Copy;
      } //--- Fin de AboutPanel.setCopyright

      //----------------------------------------
      //--- getCopyright
      //----------------------------------------
      public String getCopyright ()
      {
            return(m_Copyright);
      } //--- Fin de AboutPanel.getCopyright

      //----------------------------------------
      //--- addLine
      //----------------------------------------
      public void addLine (String Text)
      {
            m_Text.append(Text);
      } //--- Fin de AboutPanel.addLine

      //----------------------------------------
      //--- getLines
      //----------------------------------------
      public IIterator getLines ()
      {
            return(m_Text.getItems());
      } //--- Fin de AboutPanel.getLines

      //----------------------------------------
      //--- setEmail
      //----------------------------------------
      public void setEmail (String Email)
      {
            m_Email = Email;
      } //--- Fin de AboutPanel.setEmail

      //----------------------------------------
      //--- getEmail
      //----------------------------------------
      public String getEmail ()
      {
            return(m_Email);
      } //--- Fin de AboutPanel.getEmail

      //----------------------------------------
      //--- setWeb
      //----------------------------------------
      public void setWeb (String Web)
      {
            m_Web = Web;
      } //--- Fin de AboutPanel.setWeb

      //----------------------------------------
      //--- getWeb
      //----------------------------------------
      public String getWeb ()
      {
            return(m_Web);
      } //--- Fin de AboutPanel.getWeb

      //-------------------------------------------------
      // setLogo
      //-------------------------------------------------
      public void setLogo (String FileName)
      {
            // Same pattern as setImage, under the fixed key "RENRIREX". A failed load keeps the
            // previous logo.
            IconManager.loadIcon("RENRIREX", FileName);
            if (IconManager.getIcon("RENRIREX") != null)
            {
                  m_Logo = IconManager.getIcon("RENRIREX");
            } //--- Fin de si le logo est trouv.

      }  //--- Fin de AboutPanel.setLogo.


      //-------------------------------------------------
      // getLogo
      //-------------------------------------------------
      public ImageIcon getLogo ()
      {
            return(m_Logo);
      } // Fin de AboutPanel.getLogo

      //-------------------------------------------------
      // build
      //-------------------------------------------------
      public void build ()
      {
            JLabel                  Lbl;
            IIterator               Lines;
            String                  Message;
            int                     i;

            //--- On vide le Panel.
            removeAll();

            Lbl = null;

            //--- 1.) On travail avec un BorderLayout avec l'image du logiciel au nord.
            setLayout(new BorderLayout());
            // With no image set, the label has a null icon and stays empty.
            Lbl = new JLabel(getImage());
            add(Lbl, "North");

            //--- On utilise un GridBagLayout pour le centre
            m_InfoZone = new JPanel();
            m_InfoLayout = new GridBagLayout();
            m_InfoZone.setLayout(m_InfoLayout);
            m_InfoConstraints = new GridBagConstraints();
            // One constraints object is reused for every label. GridBagLayout.setConstraints
            // stores a copy, so changing the fields afterwards does not affect labels already
            // placed.
            m_InfoConstraints.fill = GridBagConstraints.HORIZONTAL;
            m_InfoConstraints.anchor = GridBagConstraints.NORTH;
            m_InfoConstraints.weightx = 1.0;
            m_InfoConstraints.weighty = 0.0;
            m_InfoConstraints.gridwidth = GridBagConstraints.REMAINDER;


            //--- 2.) Le numero de version : Version <major>.<minor> - <jj> / <mm> / <aaaa> - <copyright>
            Message = "";
            Message += "Version " + getMajorVersion() + "." + getMinorVersion() + " - ";
            Message += getDate() + " - ";
            Message += getCopyright();

            Lbl = new JLabel(Message);
            Lbl.setHorizontalAlignment(Lbl.CENTER);

            m_InfoConstraints.gridx = 0;			// Zone courante.
            m_InfoConstraints.gridy = 0;			// Zone courante.
            m_InfoConstraints.gridwidth = GridBagConstraints.REMAINDER;
            m_InfoLayout.setConstraints(Lbl, m_InfoConstraints);
            m_InfoZone.add(Lbl);

            //--- 3.) Les lignes de propriétés.            
            Lines = getLines();
            // Row 0 holds the version line. After the loop, i equals the number of text lines plus
            // one.
            i = 1;

            Lines.start();
            while (Lines.exhausted() == false)
            {
                  //--- On recupère le texte et on construit le label.
                  Message = (String)Lines.getItem();
                  Lbl = new JLabel(Message);
                  Lbl.setHorizontalAlignment(Lbl.CENTER);

                  m_InfoConstraints.gridx = 0;
                  m_InfoConstraints.gridy = i;
                  m_InfoConstraints.gridwidth = GridBagConstraints.REMAINDER;
                  m_InfoLayout.setConstraints(Lbl, m_InfoConstraints);
                  m_InfoZone.add(Lbl);
                  i++;
                  Lines.next();
            } //--- Fin de la boucle des lignes.

            //--- On continue sur l'horizontal donc on va trier par rapport au nombre de ligne.
            //--- 4.) On place le n de mail sur la premire moitie du premire ligne.
            m_InfoConstraints.gridx = 0;
            // RELATIVE width makes the e-mail the next-to-last cell of its row, leaving the last
            // column for the logo. With two text lines, the e-mail is on row 3, the logo spans
            // rows 3 and 4, and the web line is on row 4.
            m_InfoConstraints.gridy = i;
            m_InfoConstraints.gridheight = 1;
            m_InfoConstraints.gridwidth = GridBagConstraints.RELATIVE;
            Lbl = new JLabel("e-mail : " + getEmail());
            Lbl.setHorizontalAlignment(Lbl.CENTER);
            m_InfoLayout.setConstraints(Lbl, m_InfoConstraints);
            m_InfoZone.add(Lbl);

            //--- 5.) On place le logo sur la second moitie sur 2 lignes.
            m_InfoConstraints.gridx = GridBagConstraints.RELATIVE;
            m_InfoConstraints.gridy = i;
            // Height 2 makes the logo span the e-mail row and the web row. gridheight is set back
            // to 1 for the web label.
            m_InfoConstraints.gridheight = 2;
            m_InfoConstraints.gridwidth = GridBagConstraints.REMAINDER;
            Lbl = new JLabel(getLogo());
            Lbl.setHorizontalAlignment(Lbl.CENTER);
            m_InfoLayout.setConstraints(Lbl, m_InfoConstraints);
            m_InfoZone.add(Lbl);

            //--- 6.) On place le site web sur la premire moitie de la derniere ligne.
            m_InfoConstraints.gridx = 0;
            m_InfoConstraints.gridy = i + 1;
            m_InfoConstraints.gridheight = 1;
            m_InfoConstraints.gridwidth = GridBagConstraints.RELATIVE;
            Lbl = new JLabel("Web : " + getWeb());
            Lbl.setHorizontalAlignment(Lbl.CENTER);
            m_InfoLayout.setConstraints(Lbl, m_InfoConstraints);
            m_InfoZone.add(Lbl);

            //--- 7.) On dispose la zone des info en central.
            add(m_InfoZone, "Center");

            //--- 8.) On cre la bordure du panel.
            setBorder(new EtchedBorder());

      } //--- Fin de AboutPanel.build

      //
      // Donnes membres
      //
      private ImageIcon       m_Image = null;
      /**
       * Without setVersion, the panel shows version 1.0.
       */
      private int             m_MajorVersion = 1;
      private int             m_MinorVersion = 0;
      private int             m_Year = 2001;
      private int             m_Month = 1;
      private int             m_Day = 1;
      private String          m_Copyright = null;
      private Array           m_Text = null;
      private String          m_Email = null;
      private String          m_Web = null;
      private ImageIcon       m_Logo = null;
      private JPanel          m_InfoZone = null;
      private GridBagLayout   m_InfoLayout = null;
      private GridBagConstraints  m_InfoConstraints = null;


} //--- Fin de la classe AboutPanel.
//--------------------------------------------------
