package com.renrirex.graphic.axis;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.axis.tools.OffsetPowerParameter;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.Segment;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.graphic.core.text.BoundedLabel;
import com.renrirex.graphic.core.text.Title;
import com.renrirex.graphic.core.text.TitleFactory;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.graphic.core.utils.TAlign;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Classe permettant la construction d'un axe.
 */

public class BasicAxis extends Group
{
    /**
     * Constructeur d'un axe.
     * @param pTitle Le titre de l'axe.
     * @param pScale Une instance de l'échelle.
     * @param pType Le type de l'axe.
     */
    public BasicAxis (String pTitle, IGRScale pScale, int pType)
    {
	Style l_Style = new Style ();
	Pen l_pen = new Pen (Color.COLOR_WHITE, 1, Pen.PEN_NULL);
	Brush l_brush = new Brush (Color.COLOR_BLACK, Brush.BRUSH_HOLLOW);
	l_Style.set (l_pen, l_brush);

	m_Title = makeTitle ();
	m_Title.setStyle (l_Style);
	m_Offset = new BoundedLabel ();
	m_Offset.setStyle (l_Style);
	m_Power = new BoundedLabel ();
	m_Power.setStyle (l_Style);
	m_Segment = new Segment ();
	m_ScaleComponents = new Group ();
	m_Origine = new VPoint ();
	add (m_Title);
	add (m_Offset);
	add (m_Power);
	add (m_Segment);
	add (m_ScaleComponents);
	// setFont needs the three labels, the segment and the graduation group created above. setType
	// comes last so that its rotation applies to the title that setTitle may have replaced.
	setFont (new TFontEx ());
	setScale (pScale);
	setTitle (pTitle);
	setType (pType);
    }

    /**
     * Construction du titre
     * @return <code>Title</code>
     */
    private Title makeTitle ()
    {
	Title result = null;

	// During construction m_Title is still null here, so the factory receives no previous title.
	result = TitleFactory.getInstance ().makeTitle (m_Title, "");
	return result;
    }

    /**
     * Constructeur basé sur le constructeur d'un axe. (copie)
     * @param pInst Une instance de <code>BasicAxis</code>
     */
    public BasicAxis (BasicAxis pInst)
    {
	this (pInst.getTitle (), pInst.getScale (), pInst.getType ());
    }

    /**
     * Associer un type à l'axe : Abscisse ou ordonnée.
     * @param pType La valeur du type de l'axe.
     */
    public void setType (int pType)
    {
	m_Type = pType;

	// Only the ordinate type rotates the title, power and offset labels, by 90 degrees about their
	// own centres. The abscissa type leaves them as they are.
	if (pType == s_ORDONNEES)
	{
	    m_Title.rotate (getAngle (), m_Title.gravityCenter ());
	    m_Power.rotate (getAngle (), m_Power.gravityCenter ());
	    m_Offset.rotate (getAngle (), m_Offset.gravityCenter ()); 
	}
    }

    /**
     * Donner le type d'un axe.
     * @return Un entier qui représente le type de l'axe.
     * @see com.renrirex.graphic.axis.BasicAxis#s_ABSCISSES
     * @see com.renrirex.graphic.axis.BasicAxis#s_ORDONNEES
     */
    public int getType ()
    {
	return m_Type;
    }

    /**
     * Définir la représentation.
     * @param rep Le type de la représentation.
     */
    public void setRepresentation (int rep)
    {
	// The scale must be a MultiScale, otherwise the cast throws ClassCastException. m_Represent is
	// stored before the cast, so it changes even then.
	m_Represent = rep;
	((MultiScale) getScale ()).setRepresentation (rep);
    }

    /**
     * Avoir la représentation.
     * @return La représentation.
     */
    public int getRepresentation ()
    {
	return m_Represent;
    }

    /**
     * Associer un <code>GraphicDevice</code> à l'axe.
     * @param pGraphicDevice Une instance de <code>GraphicDevice</code>.
     */
    public void setGraphicDevice (GraphicDevice pGraphicDevice)
    {
	m_GD = pGraphicDevice;
    }

    /**
     * Donner l'instance de <code>GraphicDevice</code>.
     * @return l'instance de <code>GraphicDevice</code>.
     */
    public GraphicDevice getGraphicDevice ()
    {
	return m_GD;
    }

    /**
     * Tester si un <code>GraphicDevice</code> est associé à l'axe.
     * @return False si aucun <code>GraphicDevice</code> n'est associé à l'axe.
     */
    public boolean hasGraphicDevice ()
    {
	return m_GD != null;
    }
    
    /**
     * Associer une échelle.
     * @param pScale L'échelle.
     */
    public void setScale (IGRScale pScale)
    {
	// A null scale is ignored and the previous one, if any, is kept.
	if (pScale != null)
	{
	    m_Scale = pScale;
	}
    }

    /**
     * Donner l'instance attaché à l'axe.
     * @return L'instance de <code>IGRScale</code> attachée à cet axe. null si non attachée.
     */
    public IGRScale getScale ()
    {
	return m_Scale;
    }

    /**
     * Tester si une échelle est associée à l'axe.
     * @return False si aucune échelle n'est associée à l'axe.
     */
    public boolean hasScale ()
    {
	return m_Scale != null;
    }
    
    /**
     * Associer une longueur à l'axe.
     * @param pHeight La longueur.
     */
    public void setHeight (double pHeight)
    {
	m_Heigth = pHeight;
    }

    /**
     * Donner la longueur de l'axe.
     * @return La longueur.
     */
    public double getHeight () { return m_Heigth; }

    /**
     * Associer une largeur à l'axe.
     * @param pWidth La largeur.
     */
    public void setWidth (double pWidth)  { m_Width = pWidth; }

    /**
     * Donner la largeur de l'axe.
     * @return La largeur.
     */
    public double getWidth ()  { return m_Width; }

    /**
     * Associer une police.
     * @param font la police de l'axe et de ses graduations
     */
    public void setFont (TFontEx font)
    {
	m_Font = font;
	// One color object, taken from the font, is applied to the three labels and to both the pen
	// and the brush of the segment.
	Color c = font.getColor (). makeSameObject ();
	m_Title.setFont (font);
	m_Title.setTextColor (c);
	m_Power.setFont (font);
	m_Power.setTextColor (c);
	m_Offset.setFont (font);
	m_Offset.setTextColor (c);
	Style style = getSegment ().getStyle ();
	style.getPenRef ().setColor (c);
	style.getBrushRef ().setColor (c);
	getSegment ().setStyle (style);
	// Every graduation in the group must be an ATextGraduation, or the cast throws.
	IIterator iter = getGraphicGraduations ();
	for (iter.start () ; iter.exhausted () != true ; iter.next ())
	    ((ATextGraduation) iter.getItem ()).setFont (font);
    }

    public TFontEx getFont () { return m_Font; }

    /**
     * setTitle
     * @param title le titre de l'axe
     * <code>getTitle<code>
     *
     */

    public void setTitle (String title)
    {
	m_TitleValue = title;
	Title l_Title = m_Title;
	// The factory may return a different Title. That Title then takes the old one's place in the
	// group, so the child order stays the same. If the old title is not a child, the new one is
	// not added.
	m_Title = TitleFactory.getInstance ().makeTitle (m_Title, m_TitleValue);
	if (l_Title != m_Title)
	{
	    int index = indexOf (l_Title);
	    if (index != -1)
		replaceObjectAt (index, m_Title);
	}
    }

    /**
     * getTitle
     * @return le titre de l'axe
     * <code>setTitle<code>
     *
     */

    public String getTitle () { return m_TitleValue; }

    /**
     * setOffset
     * @param offset l'offset de l'axe
     * <code>getOffset<code>
     *
     */

    public void setOffset (double offset, int power)  
    { 
	String str = "";

	m_OffsetValue = offset; 
	// The label is cleared when the offset is zero or offset use is off.
	if (offset != 0.0 && isOffsetUse ())
	{
	    // Locale.US forces a dot separator, and "%15f" gives six decimals padded to 15 characters.
	    // For example, 1234.5 becomes "    1234.500000" before the zeros are adjusted for the
	    // power.
	    str = "Offset : " + addPowerZeros (String.format (Locale.US, "%15f", m_OffsetValue), power);
	}
	m_Offset.setText (str);
    }

    /**
     * Ajout à droite de l'offset de zéro selon la puissance
     * Supprimme tous les 0 si power >= 0 qui ne sont pas à conserver
     * @return la nouvelle chaine de caractères
     * <code>getOffset<code>
     *
     */

    private String addPowerZeros (String pValue, int pPower)
    {
	int l_Sepdot = 0, l_Sepcom = 0, l_Sep = 0, l_N = 0, i = 0;
	String l_Result = pValue;
	StringBuffer l_buf;

	// For a negative power the decimal part is padded to -pPower digits. length - l_Sep counts the
	// separator plus the decimals, which is 7 for "%15f" output, so power -10 gives l_N 3 and
	// three zeros are appended.
	if (pPower < 0)
	{
	    l_Sepdot = pValue.indexOf ('.');
	    l_Sepcom = pValue.indexOf (',');
	    l_Sep = (l_Sepdot > l_Sepcom) ? l_Sepdot : l_Sepcom;
	    if (l_Sep == -1) // sinon si l_Sep = -1, il y a une erreur d'indice lors du calcul de l_N
		l_Sep = pValue.length ();
	    l_N = -pPower - (pValue.length () - l_Sep);
	    if (l_N > 0)
	    {
		l_buf = new StringBuffer (l_Result);
		while (l_N > 0)
		{
		    l_buf.append ('0');
		    l_N--;
		}
		l_Result = l_buf.toString ();
	    }
	    else if (l_N < 0)
	    {
		// With l_N of -1, that is power -6 on "%15f" output, the last character is dropped
		// when it is a zero: "1234.500000" becomes "1234.50000". Any other shortfall is
		// only reported on the console, and the value is returned unchanged.
		int len = l_Result.length ();
		if (len > 2 && l_N == -1 && l_Result.charAt (len - 1) == '0')
		    l_Result = l_Result.substring (0, len - 1);
		else
		{
		    System.out.println ("BasicAxis ATTENTION, cas non géré dans addPowerZeros, value='" + pValue + "', power=" + pPower +", n=" + l_N);
		}
	    }
	} 
	else // power >= 0
	{
	    // For power zero or above, trailing zeros and then a dangling separator are removed. "
	    // 1234.500000" gives "    1234.5" and "    1200.000000" gives "    1200". Leading spaces
	    // stay.
	    int len = l_Result.length ();
	    for (i = len - 1; l_Result.charAt (i) == '0' && i >= 0; i--)
		;
	    if (i >= 0 && i < len && (l_Result.charAt (i) == ',' || l_Result.charAt (i) == '.'))
		i--;
	    if (i >= 0 && i < len - 1)
		l_Result = l_Result.substring (0, i + 1);
	}
	return (l_Result);
    }

    /**
     * getOffset
     * @return l'offset de l'axe
     * <code>setOffset<code>
     *
     */

    public double getOffset () { return m_OffsetValue; }

    /**
     * setPower
     * @param power la puissance de l'axe
     * <code>getPower<code>
     *
     */

    public void setPower (int power) 
    { 
	String str = "";
	m_PowerValue = power; 
	// The text is empty when the power is zero or offset use is off. Power 3 shows "10^3".
	if (m_PowerValue != 0 && isOffsetUse ())
	    str = "10^" + Integer.toString (m_PowerValue);
	m_Power.setText (str);
    }

    /**
     * getPower
     * @return la puissance de l'axe 
     * <code>setPower<code>
     *
     */

    public int getPower () { return m_PowerValue; }

    /**
     * getSegment
     * @return le segment de l'axe
     *
     */

    public Segment getSegment ()  { return m_Segment; }

    /**
     * getTool
     * @return l'outil pour calculer 
     * le décallage et la puissance
     */
    
    public OffsetPowerParameter getTool () { return m_O_P_Tool;}

    /**
     * setNbCharMax
     * @param max le nombre de caractères autorisé sur l'axe
     * <code>getNbCharMax<code>
     *
     */
	
    public void setNbCharMax (int max) { m_NbCharMax = max; }

    /**
     * getNbCharMax
     * @return le nombre de caractères autorisé 
     * sur l'axe 
     * <code>setNbCharMax<code>
     *
     */

    public int getNbCharMax () { return m_NbCharMax; }

    /**
     * getVisibleGraduations
     * @return l'ensemble des graduations visibles en tenant compte des paramètres associés aux outils
     *
     */

    public IIterator getVisibleGraduations ()
    {
	// The scale is updated on every call, so getTrueMin and getTrueMax also trigger an update.
	getScale ().update ();
	return getScale ().getValues ();
    }

    private void setMaxOrder (int order)
    {
	// Sans effet : l'ordre n'est pas exploité.
    }

    /**
     * setPointOrigine
     * @param p le point d'origine de l'axe
     *
     */
	
    public void setPointOrigine (VPoint p) { m_Origine.set (p.getX (), p.getY ()); }

    public IIterator getGraphicGraduations () { return m_ScaleComponents.getItems (); }

    public AGraduation getGraphicGraduation (int i) { return (AGraduation) m_ScaleComponents.getItem (i); }
    
    public int getGraphicGraduationsCount () { return m_ScaleComponents.getCount (); }

    private Angle getAngle ()
    {
	Angle result = new Angle (0.0, Angle.s_Degre);
	if (getType () == s_ORDONNEES) 
	    result.setAngle (90.0, Angle.s_Degre);
	return result;
    }

    /**
     * isOffsetPowerVisible
     * @return Vrai si l'offset où la puissance sont visible
     *
     */

	public boolean isOffsetPowerVisible ()
	{
	    return getTool ().isOffsetVisible () || getTool ().isPowerVisible ();
	}

    /**
     * getTrueMin
     * @return la première graduation visible, 0.0 s'il n'y en a aucune
     */
    public double getTrueMin ()
    {
	double result = 0.0;
	Array grad = new Array ();

	// The values are Doubles, copied out so they can be read by index in the order the scale
	// returns them.
	grad.appends (getVisibleGraduations ());
	if (grad.getCount () != 0)
	    result = ((Double) grad.getItem (0)).doubleValue ();
	return result;
    }

    /**
     * getTrueMax
     * @return la dernière graduation visible, 0.0 s'il n'y en a aucune
     */
    public double getTrueMax ()
    {
	double result = 0.0;
	Array grad = new Array ();

	grad.appends (getVisibleGraduations ());
	if (grad.getCount () != 0)
	    result = ((Double) grad.getItem (grad.getCount () - 1)).doubleValue ();
	return result;
    }

    /**
     * getOverTaking
     * @return le dépassement de la dernière graduation au-delà de l'axe
     * des abscisses, 0.0 pour un axe des ordonnées
     */
    public double getOverTaking ()
    {
	double result = 0.0;

	if (getType () == s_ABSCISSES)
	{
	    int graphicGraduationsCount = getGraphicGraduationsCount ();
	    // The overhang is half the width of the last graduation plus a 5-unit margin, so a last
	    // label 30 wide overhangs by 20.
	    if (graphicGraduationsCount > 0)
		result = getGraphicGraduation (graphicGraduationsCount - 1).getWidth () / 2.0 + 5.0;
	}
	return result;
    }

    /**
     * setSegmentSelected
     * @param b vrai pour épaissir le trait du segment
     */
    public void setSegmentSelected (boolean b)
    {
	Pen pPen = m_Segment.getStyle ().getPen ();

	if (b)
	    pPen.setSize (3);
	else
	    pPen.setSize (1);
	// A new Style is built from the altered pen so that setStyle receives the change.
	m_Segment.setStyle (new Style (pPen, m_Segment.getStyle ().getBrush ()));
    }

    /**
     * recalcSize
     * taille de l'axe en fonction de la taille des 
     * graduations visibles.
     *
     */	

    public void recalcSize ()
    {
	// Double.MIN_VALUE is the smallest positive double, not the most negative one. With no
	// graduations the size starts near 0 and then gets 5 plus the title and labels.
	double size = Double.MIN_VALUE;
	ATextGraduation current = null;

	//recherche de la plus grande graduation visible
	
	getTool ().updateOffsetPowerParameter (this);
	// The tool is updated first because setPower and setOffset read its values, and the offset
	// text depends on the power. The label sizes below are measured from that text, so these calls
	// must stay before them.
	int power = (int) getTool ().getPower ();
	setPower (power);
	setOffset (getTool ().getOffset (), power);
	IIterator iter = getGraphicGraduations ();
	for (iter.start () ; iter.exhausted () != true ; iter.next ())
	{
	    current = (ATextGraduation) iter.getItem ();
	    current.setFont (getFont ());
	    current.recalcSize (getGraphicDevice ());
	    size = Math.max (size, current.getSignificativeSize ());
	}
	size += 5;
	// Labels are sized to their text plus 2 units in each dimension.
	m_Offset.setSize (getFont ().sizeOfText (m_Offset.getText (), getGraphicDevice ()).add (new VPoint (2.0, 2.0)));
	m_Power.setSize (getFont ().sizeOfText (m_Power.getText (), getGraphicDevice ()).add (new VPoint (2.0, 2.0)));
	m_Title.setSize (m_Title.getPreferredSize (getGraphicDevice ()));
	switch (getType ())
	{
	    case s_ABSCISSES:
		// For example, a largest graduation of 12, a title height of 14, and offset and power
		// heights of 10 and 12 give 12 + 5 + 14 + 12 + 5 = 48.
		size += m_Title.height ();
		if (isOffsetUse () && (getTool ().isOffsetVisible () || getTool ().isPowerVisible ()))
		{
		    size += Math.max (m_Offset.height (), m_Power.height ());
		    size += 5;
		}
		setHeight (size);
		break;
	    case s_ORDONNEES:
		size += m_Title.width ();
		if (isOffsetUse () && (getTool ().isOffsetVisible () || getTool ().isPowerVisible ()))
		{
		    size += Math.max (m_Offset.width (), m_Power.width ());
		    size += 5;
		}
		setWidth (size);
		break;
	    default : 
		break;
	}
    }

    /**
     * Déterminer les positions des graduations sur l'axe.
     * @param rect Le rectangle englobant.
     */
    public void recalcLayout (IBound rect)
    {
	// The origin is the upper-left corner for an abscissa and the lower-right corner for an
	// ordinate. For any other type nothing is positioned, but visibility is still decided.
	switch (getType ())
	{
	    case s_ABSCISSES:
		setPointOrigine (rect.getUL ());
		recalcLayoutAbscisse (rect);
		break;
	    case s_ORDONNEES:
		setPointOrigine (rect.getLR ());
		recalcLayoutOrdonnee (rect);
		break;
	    default :
		break;
	}

	// This runs after layout, which marks every graduation visible and builds it at its position,
	// so the congestion it reads matches the current layout.
	defineGraduationVisibility (rect);
    }


    /*
       recalcLayoutAbscisse
       obtention du point d'origine et des points suivants sur l'axe.

       Positionnement du segment.

       Placement de la graduation en tenant compte du type (abscisse/ordonnée)
       Construction de l'objet graphique
       Placement des offsets, power et titre.
       */

    private void recalcLayoutAbscisse (IBound rect)
    {
	/** positionnement du segment */
	setWidth (rect.width ());
	m_Segment.set (rect.getUL (), rect.getUR ());
	/** titre */
	m_Title.alignOn (rect, new TAlign (TAlign.T_BOTTOM).and (TAlign.T_HCENTER), 5.0);

	m_Offset.alignOn (rect, new TAlign (TAlign.T_LEFT), 0.0);
	m_Offset.alignOn (m_Title, new TAlign (TAlign.T_ABOVE), 0.0);
	m_Power.alignOn (rect, new TAlign (TAlign.T_RIGHT), 0.0);
	m_Power.alignOn (m_Title, new TAlign (TAlign.T_ABOVE), 0.0);


	// ecart is scale units per unit of width, so each position is (value - min) / ecart from the
	// origin. With min 0 and max 100 over a width of 200, ecart is 0.5 and a value of 25 lands 50
	// to the right. Finite positions need max different from min and a non-zero width.
	double ecart = Math.abs (getScale ().getMax () - getScale ().getMin ()) / getWidth ();
	ATextGraduation current = null;
	VPoint position = null;
	double value = 0.0;
	IIterator grads = getGraphicGraduations ();

	for (grads.start () ; grads.exhausted () != true; grads.next ())
	{
	    current = (ATextGraduation) grads.getItem ();
	    value = current.getRealValue ().doubleValue ();
	    double min = getScale ().getMin ();
	    position = new VPoint (m_Origine);
	    position.translate (new VPoint ((value - min) / ecart, 0.0));
	    current.make (position, this);
	    // All graduations are made visible here; defineGraduationVisibility hides the ones that do
	    // not fit.
	    current.setVisible (true);
	}
    }

    /*
       recalcLayoutOrdonnee
       obtention du point d'origine et des points suivants sur l'axe.

       Positionnement du segment.

       Placement de la graduation en tenant compte du type (abscisse/ordonnée)
       Construction de l'objet graphique
       */

    private void recalcLayoutOrdonnee (IBound rect)
    {
	setHeight (rect.height ());
	m_Segment.set (rect.getLR (), rect.getUR ());
	m_Title.alignOn (rect, new TAlign (TAlign.T_LEFT).and (TAlign.T_VCENTER), -5.0);
	m_Offset.alignOn (rect, new TAlign (TAlign.T_BOTTOM), 0.0);
	m_Offset.alignOn (m_Title, new TAlign (TAlign.T_RIGHTASIDE), 0.0);
	m_Power.alignOn (rect, new TAlign (TAlign.T_TOP), 0.0);
	m_Power.alignOn (m_Title, new TAlign (TAlign.T_RIGHTASIDE), 0.0);

	// The spacing rule is the same as for the abscissa, applied along y from the lower-right
	// origin over the rect height.
	double ecart = Math.abs (getScale ().getMax () - getScale ().getMin ()) / getHeight ();
	ATextGraduation current = null;
	VPoint position = null;
	double value;
	IIterator grads = getGraphicGraduations ();

	for (grads.start () ; grads.exhausted () != true; grads.next ())
	{
	    current = (ATextGraduation) grads.getItem ();
	    value = current.getRealValue ().doubleValue ();
	    double min = getScale ().getMin ();
	    position = new VPoint (m_Origine);
	    position.translate (new VPoint (0.0, (value - min) / ecart));
	    current.make (position, this);
	    current.setVisible (true);
	}
    }

    /**
     * Returns nbre / 1, nbre / 2, nbre / 3 and so on, until a value of 1 or less is reached. The
     * division is between ints, so Math.ceil has nothing to round. For 6 the list is 6, 3, 2, 1;
     * for 0 or a negative value it holds that value alone.
     */
    private Array getValidIndex (int nbre)
    {
	Array result = new Array ();
	int j = nbre, div = 1;
	boolean work = true;

	while (work)
	{
	    j = (int) Math.ceil (nbre / div);
	    result.append (new Integer (j));
	    div++;
	    work = (j > 1);
	}
	return result;
    }

    /*
       defineGraduationVisibility
       utiliser la stratégie qui consiste à débuter
       par une graduation sur k
       k = à n / 1
       k = à n / 2
       k = à n / 3
       ....
       k = à n / (n - 1) 

       */
    private void defineGraduationVisibility (IBound rect)
    {
	double limite = 0.0, congest = 0.0;
	ATextGraduation current = null;
	int nbreGrad, i = 0, j = 0, step = 1, size, test = 0;

	if (getType () == s_ABSCISSES)
	{
	    limite = rect.width ();
	}
	else
	{
	    limite = rect.height ();
	}

	nbreGrad = m_ScaleComponents.getCount ();

	// With n graduations the steps are derived from n - 1, and the list is walked from its end.
	// Step 1, showing every graduation, is tried first, then larger steps; 7 graduations give
	// steps 1, 2, 3 and 6.
	Array valid = getValidIndex (nbreGrad - 1);
	size = valid.getCount ();
	for (i = size - 1 ; i >= 0 ; i--)
	{
	    congest = 0.0;
	    // Step 0, which arises with a single graduation, skips the sum and leaves the congestion
	    // at 0.
	    step = ((Integer) valid.getItem (i)).intValue ();
	    if (step != 0)
		for (j = 0 ; j < nbreGrad ; j+=step)
		{
		    current = (ATextGraduation) m_ScaleComponents.getItem (j);
		    congest += current.getVisibilityCongestion ();
		}

	    // The first step whose summed congestion is strictly below the rect length wins. Setting i
	    // = -1 ends the outer loop, and every step-th graduation from index 0 is shown; with 7
	    // graduations and step 2, indices 0, 2, 4 and 6 stay visible. If no step fits, the
	    // visibility set by layout is left unchanged.
	    if (limite > congest)
	    {
		i = -1;
		for (j = 0, test = 0; j < nbreGrad ; j++)
		{
		    current = (ATextGraduation) m_ScaleComponents.getItem (j);
		    if (j == test)
		    {
			current.setVisible (true);
			test += step;
		    }
		    else
			current.setVisible (false);
		}
	    }
	}
    }


    /**
     * getGradObject
     * @param str la chaine a mettr sur la graduation
     * @param realValue la valeur réelle de la graduation
     * @return un objet de type Graduation, contenant 
     * comme texte str et comme valeur la chaine transformée
     * en double. 
     *
     */
    protected ATextGraduation getGradObject (String str, Double realValue)
    {

	ATextGraduation result = null;

	// A log representation still uses normal graduations when the scale reports a small interval.
	// Any representation other than linear needs a MultiScale scale.
	if (getRepresentation () == s_LINEAR)
	{
	    result = makeNormalGraduation (str, realValue);
	}
	else if (!(((MultiScale) getScale ()).isSmallInterval ()))
	{
	    result = makeLogGraduation (str, realValue);
	}
	else
	{
	    result = makeNormalGraduation (str, realValue);
	}
	
	return result;
    }
	
    /**
     * makeLogGraduation
     * @param str la chaine a mettr sur la graduation
     * @param realValue la valeur réelle de la graduation
     * @return un objet de type Graduation, contenant 
     * comme texte str et comme valeur la chaine transformée
     * en double. 
     *
     */
    protected ATextGraduation makeLogGraduation (String str, Double realValue)
    {
	ATextGraduation result = null;

	if (hasLogGradInstance ())
	{
	    try
	    {
		// A fresh object of the prototype's class is created through its no-argument constructor,
		// and none of the prototype's state is carried over. If creation fails, the exceptions are
		// dropped and a LogGraduation is used instead.
		result = getLogGradInstance ().getClass ().newInstance ();
	    }
	    catch (InstantiationException ex)
	    {
	    }
	    catch (IllegalAccessException ex)
	    {
	    }
	}
	if (result == null)
	{
	    result = new LogGraduation ();
	}
	// str must parse as a number, otherwise new Double throws NumberFormatException. The displayed
	// value comes from str and the position value from realValue.
	result.setValue (new Double (str));
	result.setRealValue (realValue);
	return result;
    }
    /**
     * makeNormalGraduation
     * @param str la chaine a mettr sur la graduation
     * @param realValue la valeur réelle de la graduation
     * @return un objet de type Graduation, contenant 
     * comme texte str et comme valeur la chaine transformée
     * en double. 
     *
     */
    protected ATextGraduation makeNormalGraduation (String str, Double realValue)
    {
	ATextGraduation result = null;

	if (hasNormGradInstance ())
	{
	    try
	    {
		// This works as for the log graduation, with BasicGraduation as the fallback.
		result = getNormGradInstance ().getClass ().newInstance ();
	    }
	    catch (InstantiationException ex)
	    {
	    }
	    catch (IllegalAccessException ex)
	    {
	    }
	}
	if (result == null)
	{
	    result = new BasicGraduation ();
	}
	result.setValue (new Double (str));
	result.setRealValue (realValue);
	return result;
    }

    /**
     * Définition de la graduation logarithmique.
     * @param param Une instance de graduation logarithmique.
     */
    public void setLogGradInstance (ATextGraduation param)
    {
	m_LogGradInst = param;
    }

    /**
     * Donner la graduation logarithmique.
     * @return Une instance de graduation logarithmique.
     */
    public ATextGraduation getLogGradInstance ()
    {
	return m_LogGradInst;
    }

    /**
     * Tester la présence d'une graduation logarithmique.
     * @return False si aucune graduation logtiarthmique n'est attachée.
     */
    public boolean hasLogGradInstance ()
    {
	return m_LogGradInst != null;
    }

    /**
     * Définition de la graduation normale.
     * @param param Une instance de graduation normale.
     */
    public void setNormGradInstance (ATextGraduation param)
    {
	m_NormGradInst = param;
    }

    /**
     * Donner la graduation normale.
     * @return Une instance de graduation normale.
     */
    public ATextGraduation getNormGradInstance ()
    {
	return m_NormGradInst;
    }

    /**
     * Tester la présence d'une graduation normale.
     * @return False si aucune graduation normale n'est attachée.
     */
    public boolean hasNormGradInstance ()
    {
	return m_NormGradInst != null;
    }    

    /**
     * build
     * description de l'axe
     *
     */
    public void build ()
    {
	Double realValue = null;
	m_ScaleComponents.clear ();
	// The tool must be updated before formatNumber, which reads its offset and power.
	getTool ().updateOffsetPowerParameter (this);
	IIterator grads = getVisibleGraduations ();
	setMaxOrder (evaluateOrder (grads));
	ATextGraduation g = null;
	for (grads.start (); grads.exhausted () != true ;grads.next ())
	{
	    // Only values inside [min, max], bounds included, get a graduation.
	    if (((Double) grads.getItem ()).doubleValue () <= getScale ().getMax () && 
		    ((Double) grads.getItem ()).doubleValue () >= getScale ().getMin ())
	    {
		realValue = (Double) grads.getItem ();
		g = getGradObject (formatNumber (realValue), realValue);
		int type = getType ();
		switch (type)
		{
		    case s_ABSCISSES :
			g.setOrientation (AGraduation.s_VERTICAL);
			break;
		    case s_ORDONNEES :
			g.setOrientation (AGraduation.s_HORIZONTAL);
			break;
		    default :
			break;
		}
		// The graduation is made at a zero point only so that its size is known; recalcLayout
		// gives it its real position.
		g.make (new VPoint (), this);
		m_ScaleComponents.add (g);
		if (type == s_ABSCISSES)
		{
		    // The largest label height is kept for abscissas, and the largest width for ordinates.
		    m_AbsSize = Math.max (m_AbsSize, g.getGradObject ().clippingArea ().height ());
		}
		else
		{
		    m_OrdSize = Math.max (m_OrdSize, g.getGradObject ().clippingArea ().width ());
		}
	    }
	}
    }
	
    private int evaluateOrder (IIterator iter)
    {
	int pResult = 0, pSum = 0, pNb = 0;

	for (iter.start () ; iter.exhausted () != true ; iter.next ())
	{
	    // This is the mean of the absolute orders with integer division, so the result is never
	    // negative and the floor or ceil below leaves it as is. Values 0.01 and 1000 have orders
	    // -2 and 3, giving 5 / 2 = 2.
	    pSum += Math.abs (order (((Double) iter.getItem ()).doubleValue ()));
	    pNb++;
	}
	if (pNb != 0) 
	    pResult = pSum / pNb;
	if (pResult < 0)
	    pResult = (int) Math.floor (pResult);
	else
	    pResult = (int) Math.ceil (pResult);
	return pResult;
    }

    /**
     * formatNumber
     * @param x la valeur à formatter
     * @return la valeur interprétée en tenant 
     * compte des paramètres associés aux outils :
     * nombre de caractères et diffffférence / puissance de 10.
     * <code>getTool</code>
     */

    public String formatNumber (Number x)
    {
	String result = "";
	int nbCharMax = getNbCharMax ();
	double y = x.doubleValue ();
	// new BigDecimal(double) keeps the exact binary value, so 3.14159 becomes
	// 3.14158999999999988..., which the setScale below rounds away from zero at 10 decimals to
	// 3.1415900000.
	BigDecimal value = new BigDecimal (y);

	if (getTool ().isOffsetVisible ())
	{
	    value = value.subtract (new BigDecimal (getTool ().getOffset ()));
	}
	// The value shown is (x - offset) * 10^-power, with each part applied only when the tool marks
	// it visible.
	if (getTool ().isPowerVisible ())
	{
	    value = value.multiply (new BigDecimal (Math.pow (10.0, -getTool ().getPower ())));
	}
	if (value.doubleValue () < 0.0)
	    value = value.setScale (10, BigDecimal.ROUND_FLOOR);
	else
	    value = value.setScale (10, BigDecimal.ROUND_CEILING);
	
	String val1 = value.toString ();

	// Strings that are too long keep nbCharMax + 1 characters, or the whole integer part when it is
	// longer, and are then rounded to nbCharMax -
	// 2 decimals away from zero, by the sign of the shifted value.
	// With the default of 5, "3.1415900000" is cut to "3.1415" and becomes "3.142", while 1234.5
	// stays "1234.5".
	if (val1.length () > nbCharMax)
	{
	    String val2 = val1.substring (0, Math.max (nbCharMax + 1, val1.indexOf ('.')));
	    double tmp, power;
	    long val3 = 0;

	    try
	    {
		tmp = Double.parseDouble (val2);
	    }
	    catch (NumberFormatException e)
	    {
		// When the cut prefix does not parse, for instance a lone "-", the whole string is parsed
		// instead.
		tmp = Double.parseDouble (val1);
	    }
	    power = Math.pow (10.0, (double) (nbCharMax - 2));
	    // The cast to long clamps results beyond the long range to Long.MAX_VALUE or
	    // Long.MIN_VALUE.
	    if (value.doubleValue () < 0.0)
		val3 = (long) Math.floor (tmp * power);
	    else
		val3 = (long) Math.ceil (tmp * power);
	    result = "" + (double) val3 / power;
	}
	else
	{
	    result = val1;
	}
	return result;
    }

    /**
     * order
     * @param x un nombre réel
     * @return l'ordre de grandeur 
     * de ce nombre.
     */
    private int order (double x)
    {
	double y = Math.log (Math.abs(x)) / Math.log (10);
	int pResult = 0;
	// Orders round away from zero, so 500 gives 3 and 0.05 gives -2.
	if (y < 0.0)
	    pResult = (int) Math.floor (y);
	else pResult = (int) Math.ceil (y);
	return pResult;
    }

    /**
     * removeZeros
     * @param number nombre sous la forme d'une chaine 
     * de caractères.
     * @return une chaine similaire ou les zéros à droite 
     * de la partie décimmale ont été supprimés.
     */
    public String removeZeros (String number)
    {
	int index = number.length ();
	// When the string has a dot, trailing zeros are removed while more than one character remains,
	// then a trailing dot: "12.500" gives "12.5" and "7.0" gives "7". The string must not be empty.
	if (number.indexOf ('.') != -1)
	    while (number.substring (index - 1, index).compareTo("0") == 0 && index > 1)
		index --;
	if (number.substring (index - 1, index).compareTo(".") == 0) index --;
	return number.substring (0, index);
    }

    /**
     * setLogCoef
     * @param d coefficient utilisé pour une représentation log.
     * <code>getLogCoef</code>
     */

    public void setLogCoef (double d) { m_LogCoef = d;}

    /**
     * getLogCoef
     * @return le coefficient utilisé pour une représentation log.
     * <code>setLogCoef</code>
     */

    public double getLogCoef () { return m_LogCoef;}

    /**
     * getLogAxis
     * @return le coefficient log pour une représentation logarithmique, -1.0 pour une représentation linéaire
     */

    public double getLogAxis ()
    {
	// -1.0 marks a linear representation.
	return m_Represent == s_LINEAR ? -1.0 : m_LogCoef;
    }

    /**
     * setOffsetUse
     * @param b booléen déterminant si l'offset doit être utilisé
     */
    public void setOffsetUse (boolean b)
    {
	m_UseOffset = b;
    }

    /**
     * isOffsetUse
     * @return true si l'offset est utilisé
     */
    public boolean isOffsetUse () { return m_UseOffset; }

    /**
     * Le type de l'axe
     */
    private int m_Type = 0;

    /**
     * La largeur de la zone
     */
    private double m_Width = 0;

    /**
     * La hauteur de la zone
     */
    private double m_Heigth = 0;

    /**
     * Valeur de l'offset
     */
    private double m_OffsetValue = 0.0;

    /**
     * Valeur de la puissance
     */
    private int m_PowerValue = 0;

    /**
     * Le titre associé à l'axe
     */
    private String m_TitleValue = "";

    /**
     * Les composants graphiques d'une échelle (axe)
     */
    private Group m_ScaleComponents = null;

    /**
     * Le segment de droite de l'axe.
     */
    private Segment m_Segment = null;

    /**
     * Le titre.
     */
    private Title m_Title = null;

    /**
     * L'offset.
     */
    private BoundedLabel m_Offset = null;

    /**
     * La puissance
     */
    private BoundedLabel m_Power = null;

    /**
     * La zone graphique.
     */
    private GraphicDevice m_GD = null;

    /**
     * L'échelle.
     */
    private IGRScale m_Scale = null;

    /**
     * Le point d'origine.
     */
    private VPoint m_Origine = null;

    /**
     * Un outil permettant de calculer la
     * puissance et le décallage
     */
    private OffsetPowerParameter m_O_P_Tool = new OffsetPowerParameter ();

    /**
     * Nombre de caractères maximums autorisés sur
     * l'axe
     */
    private int m_NbCharMax = 5;

    /**
     * La police
     */
    private TFontEx m_Font = null;

    private double m_OrdSize = 0.0;

    private double m_AbsSize = 0.0;

    /**
     * Facteur d'affichage log.
     */
    private double m_LogCoef = 1;

    private ATextGraduation m_LogGradInst = new LogGraduation ();

    private ATextGraduation m_NormGradInst = new BasicGraduation ();

    private boolean m_UseOffset = true;

    /**
     * Les différentes représentations possibles (abscisse/ordonnée).
     */

    /**
     * Abscisse.
     */
    public static final int s_ABSCISSES = 0;

    /**
     * Ordonnée.
     */
    public static final int s_ORDONNEES = 1;

    /**
     * Les différentes représentations possibles (linear/log).
     */

    /**
     * Linéaire.
     */
    public static final int s_LINEAR = 0;

    /**
     * Logarithmique.
     */
    public static final int s_LOGARITHMIC = 1;

    /**
     * Le type de la représentation : lineaire ou logarithmique.
     */
    private int m_Represent = s_LINEAR;
}
