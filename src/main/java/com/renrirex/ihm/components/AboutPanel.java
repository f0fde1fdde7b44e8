package com.renrirex.ihm.components;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.IconManager;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

/** This class is used to create a self-description panel of an
 * application.<BR>
 * This panel is composed of an image, a version, number, a text line, a copyright
 * text, a e-mail, a web site URL, and a logo.<BR>
 */
public class AboutPanel extends JPanel
{
    /** The constructor.
     * <BR>Automatically called by any subclasses.
     */
    public AboutPanel( )
    {
	// Lines are appended in call order and shown in that same order by build, one per row.
	m_Text = new Array( );
    }

    /** Loads the icon image file into the panel.
     * @param FileName The image filename to be loaded<BR>
     */
    public void setImage( String FileName )
    {
	// If no icon is found under the key after loading, the previous image is kept. A null image
	// still gives an empty label in build.
	IconManager.loadIcon( "Software" , FileName );
	if ( IconManager.getIcon( "Software") != null )
	    m_Image = IconManager.getIcon( "Software" );
    }
    /** Gets the icon.
     */	
    public ImageIcon getImage( ) { return m_Image; }

    /** Sets the software version numbers.
     * @param Major The major version number (integer value).<BR>
     * @param Minor The minor version number (integer value).<BR>
     */
    public void setVersion( int Major , int Minor )
    {
	m_MajorVersion = Major;
	m_MinorVersion = Minor;
    }
    /** Gets the software major version number.
     * @return It may be an integer numer.
     */
    public int getMajorVersion( ) { return m_MajorVersion; }
    /** Gets the software minor version number.
     * @return It may be an integer numer.
     */	
    public int getMinorVersion( ) { return m_MinorVersion; }


    /** Sets the last issue date of the software.
     * @param Y The 4-digit year<BR>
     * @param M The month (January = 1 .. December = 12).<BR>
     * @param D The day of the month (first = 1)<BR>
     */	
    public void setDate( int Y , int M , int D )
    {
	m_Year = Y;
	m_Month = M;
	m_Day = D;
    }
    /** Gets the date.
     * This method formats the date in a D/M/Y format (D / M / YYYY).
     * @return The generated date.
     */
    public String getDate( ) { return ( m_Day + " / " + m_Month + " / " + m_Year ); }

    /** Sets the copyright text.
     * @param Copy The copyright string (free format).<BR>
     */
    public void setCopyright( String Copy ) { m_Copyright = Copy; }
    /** Gets the copyright string as it was previously set by the setCopyright method.
     * @return The preset copyright.
     */
    public String getCopyright( ) { return m_Copyright; }
    
    /** Adds one text line into the panel.
     * @param Text The line text to be added.<BR>
     */
    public void addLine( String Text ) { m_Text.append( Text ); } 

    /** Gets the added text lines.
     * @return An iterator used for browsing all the information line set by the addLine.
     * method.
     */
    public IIterator getLines( ) { return m_Text.getItems( ); }
	
    /** Sets the e-mail information text.
     * @param Email The e-mail (Free format).<BR>
     */	
    public void setEmail( String Email ) { m_Email = Email; }

    /** Gets the e-mail as it was previously set by the setEmail method.
     * @return The e-mail.
     */
    public String getEmail( ) { return m_Email; }

    /** Sets the web site URL information text.
     * @param Web The web site URL(Free format).<BR>
     */
    public void setWeb( String Web ) { m_Web = Web; }

    /** Gets the web site URL as it was previously set by the setWeb method.
     * @return The web site URL.
     */
    public String getWeb( ) { return m_Web; }

    /** Loads the icon image file into the panel, as the vendor logo.
     * @param FileName The image filename to be loaded<BR>
     */
    public void setLogo( String FileName )
    {
	// The logo uses a different icon key from setImage, so loading one does not replace the other.
	// A failed load keeps the previous logo.
	IconManager.loadIcon( "RENRIREX" , FileName );
	if ( IconManager.getIcon( "RENRIREX" ) != null )
	    m_Logo = IconManager.getIcon( "RENRIREX" );
    }
    /** Gets the vendor logo previously set by the setLogo method.
     * @return The icon.
     */
    public ImageIcon getLogo( ) { return m_Logo; }

    /** The component building method.
     */
    public void build( )
    {
	// The panel is emptied and the info panel and constraints are recreated, so build can be
	// called again without stacking old labels.
	removeAll( );
	JLabel Lbl = null;
	setLayout( new BorderLayout( ) );

	Lbl = new JLabel( getImage( ) );
	add( Lbl , BorderLayout.NORTH );
	m_InfoZone = new JPanel( );
	m_InfoLayout = new GridBagLayout( );
	m_InfoZone.setLayout( m_InfoLayout );
	m_InfoConstraints = new GridBagConstraints( );
	m_InfoConstraints.fill     = GridBagConstraints.HORIZONTAL;
    	m_InfoConstraints.anchor   = GridBagConstraints.NORTH;
	m_InfoConstraints.weightx  = 1.0;
    	m_InfoConstraints.weighty  = 0.0;
	m_InfoConstraints.gridwidth     = GridBagConstraints.REMAINDER; 
	
	// The minor number is left-padded with zeros up to getMinorVersionDigits. With major 1, minor
	// 5 and 2 digits this gives "Version 1.05". A minor number already longer than the width is
	// neither padded nor cut, so 123 with 2 digits gives "1.123".
	String Message="";
	Message += "Version " + getMajorVersion( ) + ".";
	int i=0;
	String minor = getMinorVersion( )+"";
	for ( i=minor.length(); i<getMinorVersionDigits( ); i++)
	    Message += "0";
	Message +=  minor + " - ";
	Message += getDate( ) + " - ";
	Message += getCopyright( );
	Lbl = new JLabel( Message );
	Lbl.setHorizontalAlignment( SwingConstants.CENTER );
	m_InfoConstraints.gridx = 0;
	m_InfoConstraints.gridy = 0;
	m_InfoConstraints.gridwidth = GridBagConstraints.REMAINDER; 
	m_InfoLayout.setConstraints (Lbl, m_InfoConstraints);
	m_InfoZone.add(Lbl);

	// Added lines fill rows 1 to n under the version row at row 0. After the loop, i is the first
	// free row, which is 1 when no line was added.
	IIterator Lines = getLines( );
	i = 1;

	Lines.start( );
	while ( ! Lines.exhausted( ) )
	{
	    Message = (String)Lines.getItem( );
	    Lbl = new JLabel( Message );
	    Lbl.setHorizontalAlignment( SwingConstants.CENTER );
	    m_InfoConstraints.gridx = 0;
	    m_InfoConstraints.gridy = i; 
	    m_InfoConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    m_InfoLayout.setConstraints (Lbl, m_InfoConstraints);
	    m_InfoZone.add(Lbl);
	    i++;
	    Lines.next( );
	}

	
	   
	// The last two rows share one layout. The e-mail is at row i and the web link at row i+1, both
	// in column 0. The logo spans both rows in the last column. With two added lines, the e-mail
	// is at row 3, the web at row 4 and the logo at rows 3 to 4.
	m_InfoConstraints.gridx = 0;
	m_InfoConstraints.gridy = i; 
	// One constraints object is reused for every label. gridheight must be set back to 1 here and
	// after the logo, or the logo's height of 2 would carry over.
	m_InfoConstraints.gridheight = 1;
	m_InfoConstraints.gridwidth = GridBagConstraints.RELATIVE; 
	Lbl = new JLabel( "e-mail : " + getEmail( ) );
	Lbl.setHorizontalAlignment( SwingConstants.CENTER );
	m_InfoLayout.setConstraints (Lbl, m_InfoConstraints);
	m_InfoZone.add(Lbl);

	m_InfoConstraints.gridx = GridBagConstraints.RELATIVE;
	m_InfoConstraints.gridy = i; 
	m_InfoConstraints.gridheight = 2;
	m_InfoConstraints.gridwidth = GridBagConstraints.REMAINDER;
	Lbl = new JLabel( getLogo( ) );
	Lbl.setHorizontalAlignment( SwingConstants.CENTER );
	m_InfoLayout.setConstraints (Lbl, m_InfoConstraints);
	m_InfoZone.add(Lbl);

	m_InfoConstraints.gridx = 0;
	m_InfoConstraints.gridy = i+1; 
	m_InfoConstraints.gridheight = 1;
	m_InfoConstraints.gridwidth = GridBagConstraints.RELATIVE; 
	Lbl = new JLabel( "Web : " + getWeb( ) );
	Lbl.setHorizontalAlignment( SwingConstants.CENTER );
	m_InfoLayout.setConstraints (Lbl, m_InfoConstraints);
	m_InfoZone.add(Lbl);

	add( m_InfoZone , BorderLayout.CENTER );

	setBorder(new EtchedBorder( ));
	   
    }


    /** Gets the number of digits used to write the minor version number.
     * @return The number of digits.
     */
    public int getMinorVersionDigits()
    {
        return m_MinorVersionDigits;
    }

    /** Set the number of digits used to write the minor version number.
     * @param minorVersionDigits : number of digits.
     */
    public void setMinorVersionDigits(int minorVersionDigits)
    {
        m_MinorVersionDigits = minorVersionDigits;
    }
    
    
    private ImageIcon m_Image = null;                 // The icon image
    private int m_MajorVersion = 1;                 // The software major version number
    private int m_MinorVersion = 0;                 // The software minor version number
    private int m_Year = 2001;                             // The last update year (4-digit)
    private int m_Month = 1;                               // The last update month (1-2 digits)
    private int m_Day = 1;                             // The last update day of month (1-2 digits)
    private String m_Copyright = null;              // The copyright string
    private Array m_Text = null;       // The information lines set by the addLine method
    private String m_Email = null;                  //The information e-mail
    private String m_Web = null;                    //The information external web link
    private ImageIcon m_Logo = null;                   //The icon represented the software vendor

    private JPanel m_InfoZone = null;               // The panel in which information data
    // are displayed
    private GridBagLayout m_InfoLayout = null;      //The information panel layout
    private GridBagConstraints m_InfoConstraints = null; //The information panel constraints

    /**
     * The default of 1 means the minor number is never padded.
     */
    private int m_MinorVersionDigits = 1;           // number of digits of the minor version number.
}
