/*
 * Shows a panel for editing a 2D style, split into a pen section (size, color, line type) and a
 * brush section (fill color, fill style). The pen and brush type combos list only the type numbers
 * whose flag is 1 in penStyleAccess or brushStyleAccess. setPenType, getPenType, setBrushType and
 * getBrushType convert between a type number and its position in that filtered list. The chosen
 * colors are kept only as the background of each color combo's editor component, and getStyle
 * reads them back from there. setType decides which of the two sections are attached to the panel.
 */
package com.renrirex.ihm.ex.commands.components;

import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.ivl.ihm.properties.PenTypeRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Cette classe sert juste à afficher un panneau permettant de choisir un style 2D
 */
public class StylePanel extends JPanel implements ActionListener{

/**
 * Shows both the pen and the brush sections.
 */
public StylePanel(){
	this(StylePanel.s_BOTH);
} // StylePanel

public StylePanel(int type){
	// create must run first, because setType attaches penPanel and brushPanel, which create fills.
	create();
	setType(type);
} // StylePanel

// Insère d'abord les composants graphiques dans un panel 
private void create(){

	// Positionne les différents composants
	penPanel.setLayout(gBL1);
	penPanel.setBorder(penBorder);
	penPanel.setPreferredSize(new Dimension(400,200));
	brushPanel.setLayout(gBL2);
	brushPanel.setBorder(brushBorder);
	brushPanel.setPreferredSize(new Dimension(400,100));
	
	lblPenSize.setVerticalAlignment(SwingConstants.CENTER);
	jButOtherPenColor.setActionCommand("OTHER_PEN_COLOR");
	jButOtherPenColor.addActionListener(this);
	
	jCBPenSize=new JComboBox<>(penSize);
	jCBPenSize.setPreferredSize(new Dimension(100,25));
	jCBPenSize.setAlignmentX(Component.RIGHT_ALIGNMENT);
	jCBPenSize.setEditable(false);
	
	// The color entries are blank strings of different lengths. FontCellRenderer paints entry i
	// with col[i], so colorChoice and col must keep the same order and length.
	jCBPenColor=new JComboBox<>(colorChoice);
	Color col[]=new Color[8];
	col[0]=Color.black;
	col[1]=Color.white;
	col[2]=Color.yellow;
	col[3]=Color.red;
	col[4]=Color.magenta;
	col[5]=Color.green;
	col[6]=Color.blue;
	col[7]=Color.cyan;
	FontCellRenderer fcRend1=new FontCellRenderer(col);
	jCBPenColor.setRenderer(fcRend1);
	// The combo is made editable so that its editor component is shown, and disabled so nothing
	// can be typed into it. Its background is the only place the chosen pen color is stored.
	jCBPenColor.getEditor().getEditorComponent().setEnabled(false);
	jCBPenColor.setEditable(true);
	jCBPenColor.setBackground(Color.lightGray);
	jCBPenColor.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.lightGray));
	jCBPenColor.setPreferredSize(new Dimension(100,25));
	jCBPenColor.setAlignmentX(Component.RIGHT_ALIGNMENT);
	jCBPenColor.setActionCommand("PEN_COLOR");
	jCBPenColor.addActionListener(this);
	
	jCBPenType=new JComboBox<>();
	jCBPenType.setRenderer(new PenTypeRenderer());
	jCBPenType.setPreferredSize(new Dimension(100,25));
	jCBPenType.getEditor().getEditorComponent().setBackground(Color.white);
	jCBPenType.setAlignmentX(Component.RIGHT_ALIGNMENT);
	jCBPenType.setActionCommand("PEN_TYPE");
	jCBPenType.addActionListener(this);
	
	lblBrushColor.setPreferredSize(new Dimension(150,25));
	jCBBrushColor=new JComboBox<>(colorChoice);
	FontCellRenderer fcRend2=new FontCellRenderer(col);
	jCBBrushColor.setRenderer(fcRend2);
	jCBBrushColor.setBackground(Color.lightGray);
	jCBBrushColor.getEditor().getEditorComponent().setEnabled(false);
	jCBBrushColor.setEditable(true);
	jCBBrushColor.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.lightGray));
	jCBBrushColor.setPreferredSize(new Dimension(100,25));
	jCBBrushColor.setAlignmentX(Component.RIGHT_ALIGNMENT);
	jCBBrushColor.setActionCommand("BRUSH_COLOR");
	jCBBrushColor.addActionListener(this);
	jButOtherBrushColor.setActionCommand("OTHER_BRUSH_COLOR");
	jButOtherBrushColor.addActionListener(this);
	
	lblBrushStyle.setPreferredSize(new Dimension(150,25));
	jCBBrushStyle=new JComboBox<>();
	jCBBrushStyle.setPreferredSize(new Dimension(100,25));
	jCBBrushStyle.setBackground(Color.white);

	// The keys are the indices that hold 1 in penStyleAccess, and each label is just the type
	// number as text. Enabling an index with no key here would add a null entry to the list.
	penHT=new Hashtable<>();	
	penHT.put(new Integer(0),"0");
	penHT.put(new Integer(5),"5");
	penHT.put(new Integer(7),"7");
	penHT.put(new Integer(8),"8");
	penHT.put(new Integer(9),"9");
	penHT.put(new Integer(10),"10");
	penHT.put(new Integer(11),"11");
	
	brushHT=new Hashtable<>();
	brushHT.put(new Integer(1),"Plein");
	brushHT.put(new Integer(2),"Aucun");
	brushHT.put(new Integer(3),"Rayé");
	brushHT.put(new Integer(4),"Translucide");
	
	// Positionne les différentes jCB dans chaque panel
	// 1er Panel	
	GridBagConstraints gBCPen=new GridBagConstraints();
	gBCPen.insets=new Insets(5,10,5,10);
	gBCPen.fill=GridBagConstraints.HORIZONTAL;
	gBCPen.anchor=GridBagConstraints.CENTER;

	// A
	penPanel.add(lblPenSize,gBCPen);
	gBCPen.gridy=1;
	penPanel.add(lblPenColor,gBCPen);
	gBCPen.gridy=2;
	penPanel.add(lblPenType,gBCPen);

	// B
	gBCPen.fill=GridBagConstraints.HORIZONTAL;
	gBCPen.gridx=1;
	gBCPen.gridy=0;
	penPanel.add(jCBPenSize,gBCPen);
	gBCPen.gridy=1;
	penPanel.add(jCBPenColor,gBCPen);
	gBCPen.gridy=2;
	penPanel.add(jCBPenType,gBCPen);
	
	// C
	gBCPen.fill=GridBagConstraints.HORIZONTAL;
	gBCPen.gridx=2;
	gBCPen.gridy=1;
	penPanel.add(jButOtherPenColor,gBCPen);

	// 2eme Panel
	GridBagConstraints gBCBrush=new GridBagConstraints();
	gBCBrush.insets=new Insets(5,10,5,10);
	gBCBrush.fill=GridBagConstraints.HORIZONTAL;
	gBCBrush.anchor=GridBagConstraints.CENTER;
	
	// A
	brushPanel.add(lblBrushColor,gBCBrush);
	gBCBrush.gridy=1;
	brushPanel.add(lblBrushStyle,gBCBrush);
	
	//B
	gBCBrush.gridx=1;
	gBCBrush.gridy=0;
	brushPanel.add(jCBBrushColor,gBCBrush);
	gBCBrush.gridy=1;
	brushPanel.add(jCBBrushStyle,gBCBrush);
	
	//C
	gBCBrush.gridx=2;
	gBCBrush.gridy=0;
	brushPanel.add(jButOtherBrushColor,gBCBrush);
	
	// Called only after penHT and brushHT exist, because both updates look labels up in them.
	updateBrushList();
	updatePenList();
}// create

/** Les listeners.
 */
public void actionPerformed(ActionEvent e){

	// On récupère le combobox concerné et on refixe sa couleur en fonction de sa nouvelle valeur
	 if(e.getActionCommand().compareTo("PEN_COLOR")==0){
		// Copies the renderer's color for the selected entry into the editor background, which is
		// what getPenColor and getStyle read.
		Color col=((FontCellRenderer)jCBPenColor.getRenderer()).getColor(jCBPenColor.getSelectedIndex());
		jCBPenColor.getEditor().getEditorComponent().setBackground(col);
	}
	if(e.getActionCommand().compareTo("BRUSH_COLOR")==0){
		Color col=((FontCellRenderer)jCBBrushColor.getRenderer()).getColor(jCBBrushColor.getSelectedIndex());
		jCBBrushColor.getEditor().getEditorComponent().setBackground(col);
	}
	if(e.getActionCommand().compareTo("OTHER_PEN_COLOR")==0){
		// showDialog returns null on cancel, so the current color is kept.
		Color c=JColorChooser.showDialog(this,"Couleur du trait",jCBPenColor.getEditor().getEditorComponent().getBackground());
		if(c!=null)
		(jCBPenColor.getEditor().getEditorComponent()).setBackground(c);
	}
	if(e.getActionCommand().compareTo("OTHER_BRUSH_COLOR")==0){
		Color c=JColorChooser.showDialog(this,"Couleur du trait",jCBBrushColor.getEditor().getEditorComponent().getBackground());
		if(c!=null)
		(jCBBrushColor.getEditor().getEditorComponent()).setBackground(c);
	}
} // actionPerformed

/** Applique le style donné aux composants.
 */
public void setStyle(Style style){

	// On récupère le pinceau
	Pen currentPen=style.getPen();
	// setPenType is called before the color and size setters; each one writes a different combo,
	// so none of them overwrites another.
	setPenType(currentPen.getType());
	setPenColor(currentPen.getColor());
	setPenSize(currentPen.getSize());
	
	// On récupère la brosse
	Brush currentBrush=style.getBrush();
	setBrushColor(currentBrush.getColor());
	setBrushType(currentBrush.getType());
}// setStyle

public Style getStyle(){

	Style s;
	com.renrirex.graphic.core.style.Color pColor;
	int pSize;
	int pType;
	com.renrirex.graphic.core.style.Color bColor;
	int bType;

	pColor=getPenColor();
	// The selected item is one of the strings "1" to "6" from penSize, parsed to the pen width.
	pSize=(new Integer((String)jCBPenSize.getSelectedItem())).intValue();
	pType=getPenType();

	bColor=getBrushColor();
	bType=getBrushType();
	
	s=new Style(new Pen(pColor,pSize,pType),new Brush(bColor,bType));
	
	return s;
} // getStyle

// Un type non accessible sélectionne le premier élément de la liste
private void setPenType(int numPen){
	
	// The combo index is the number of accessible types below numPen. For example, numPen=7 has 0
	// and 5 below it, so the index is 2. A type that is not accessible selects index 0.
	int index=0;
	if(penStyleAccess[numPen]==1)
		for(int i=0;i<numPen;++i)
			if(penStyleAccess[i]==1)
				++index;
	jCBPenType.setSelectedIndex(index);
}// setPenType

private int getPenType(){

	int i;
	int index=jCBPenType.getSelectedIndex();
	// Counts accessible types down until index reaches -1, then steps back one. For example, index
	// 2 drops at i=0, 5 and 7; the loop ends with i=8 and returns 7. With no selection (-1) the
	// loop does not run and -1 is returned.
	for(i=0; index!=-1 && i<=11 ;++i)
		if(penStyleAccess[i]==1)
			--index;
	return i-1;
}// getPenType

private void setBrushType(int typeBrush){
	
	int index=0;
	// With the default flags, type 0 is never accessible, so type 1 maps to index 0 and type 3
	// maps to index 2.
	if(brushStyleAccess[typeBrush]==1)
		for(int i=0;i<typeBrush;++i)
			if(brushStyleAccess[i]==1)
				++index;
	jCBBrushStyle.setSelectedIndex(index);
}// setBrushType

private int getBrushType(){
	int i;
	int index=jCBBrushStyle.getSelectedIndex();
	// For example, index 0: i=0 is skipped, i=1 brings index to -1, i becomes 2, and 1 is
	// returned.
	for(i=0; index!=-1 && i<=4 ;++i)
		if(brushStyleAccess[i]==1)
			--index;
	return i-1;
}// getBrushType

public void setPenColor(com.renrirex.graphic.core.style.Color c){
	
	jCBPenColor.getEditor().getEditorComponent().setBackground(c.convertToJava());
}// setPenColor

public com.renrirex.graphic.core.style.Color getPenColor(){

	com.renrirex.graphic.core.style.Color result=new com.renrirex.graphic.core.style.Color();

	result.setFromJava(jCBPenColor.getEditor().getEditorComponent().getBackground());

	return result;
}// getPenColor

private void setPenSize(int taille){

	// Sizes outside 1..6 leave the previous selection in place.
	if(taille<=6 && taille>=1)
		jCBPenSize.setSelectedIndex(taille-1);
}// setPenSize

public void setBrushColor(com.renrirex.graphic.core.style.Color c){

	jCBBrushColor.getEditor().getEditorComponent().setBackground(c.convertToJava());
}// setBrushColor

public com.renrirex.graphic.core.style.Color getBrushColor(){
	
	com.renrirex.graphic.core.style.Color result=new com.renrirex.graphic.core.style.Color();

	result.setFromJava(jCBBrushColor.getEditor().getEditorComponent().getBackground());

	return result;
}// getBrushColor

public void setPenAccess(int indice,boolean access){

	int ok;
	if(access)
		ok=1;
	else
		ok=0;
	// indice must be within the array, 0..11 for pen. Rebuilding the model selects the first
	// allowed entry, so call setStyle again to restore the selection.
	penStyleAccess[indice]=ok;
	
	updatePenList();
}// setPenAccess

public void setBrushAccess(int indice,boolean access){

	int ok;
	if(access)
		ok=1;
	else
		ok=0;
	brushStyleAccess[indice]=ok;

	updateBrushList();
}// setBrushAccess

public void updatePenList(){

	Vector allowedPenStyle=new Vector<>();
	String indice;

	for(int i=0;i<=11;++i)
		if(penStyleAccess[i]==1){
			Integer iHT=new Integer(i);
			indice=(String)penHT.get(iHT);
			allowedPenStyle.addElement(indice);
		}		
	// A DefaultComboBoxModel built from a non-empty Vector selects its first element.
	jCBPenType.setModel( new DefaultComboBoxModel<>(allowedPenStyle) );
}// updatePenList

public void updateBrushList(){

	Vector allowedBrushStyle=new Vector<>();
	String indice;

	for(int i=0;i<=4;++i)
		if(brushStyleAccess[i]==1){
			Integer iHT=new Integer(i);
			indice=(String)brushHT.get(iHT);
			allowedBrushStyle.addElement(indice);
		}		
	jCBBrushStyle.setModel( new DefaultComboBoxModel<>(allowedBrushStyle) );
}// updateBrushList

public void setType(int type){

	// Both panels are detached first so that changing the type does not add a section twice.
	// Removing a component that is not a child does nothing.
	remove (penPanel);
	remove (brushPanel);

	switch (type){
	  case StylePanel.s_PEN_ONLY:
			this.setLayout (new BorderLayout());
			this.add (penPanel, BorderLayout.CENTER);
		break;
	  case StylePanel.s_BRUSH_ONLY:
			this.setLayout (new BorderLayout());
			this.add (brushPanel, BorderLayout.CENTER);
		break;

	  case StylePanel.s_BOTH:
			this.setLayout (new GridLayout (2,1));
			this.add (penPanel);
			this.add (brushPanel);
			break;
	  default:
			// An unknown value is treated as s_BOTH, and s_BOTH is what getType then reports.
			type=StylePanel.s_BOTH;
			this.setLayout (new GridLayout (2,1));
			this.add (penPanel);
			this.add (brushPanel);
			break;
	}

  m_Type=type;

} // setType

public int getType(){
	
	return m_Type;

} // getType


	// Des variables membres nécessaires pour n'importe quelle méthode donc
	GridBagLayout gBL1=new GridBagLayout();
	GridBagLayout gBL2=new GridBagLayout();
	JPanel penPanel=new JPanel();
	JPanel brushPanel=new JPanel();
	TitledBorder penBorder=new TitledBorder("Pinceau");
	TitledBorder brushBorder=new TitledBorder("Brosse");
	JLabel lblPenSize=new JLabel("Epaisseur du trait");
	JComboBox jCBPenSize;
	JLabel lblPenColor=new JLabel("Couleur du trait");
	JComboBox jCBPenColor;
	JButton jButOtherPenColor=new JButton("Autres...");
	JLabel lblPenType=new JLabel("Type de trait");
	JComboBox jCBPenType;
	JLabel lblBrushColor=new JLabel("Couleur de remplissage");
	JComboBox jCBBrushColor;
	JButton jButOtherBrushColor=new JButton("Autres...");
	JLabel lblBrushStyle=new JLabel("Style de remplissage");
	JComboBox jCBBrushStyle;
	String penSize[]={"1","2","3","4","5","6"};
	String colorChoice[]={""," ","  ","   ","    ","     ","      ","       "};
	/**
	 * The index is the pen type number, and 1 means the type is offered in jCBPenType. The default
	 * enables 0, 5, 7, 8, 9, 10 and 11, matching the penHT keys.
	 */
	int penStyleAccess[]={1,0,0,0,0,1,0,1,1,1,1,1};
	/**
	 * Index 0 is off by default; 1 to 4 match the brushHT keys.
	 */
	int brushStyleAccess[]={0,1,1,1,1};
	Hashtable penHT,brushHT;
	private int m_Type=s_BOTH;
	public static final int s_PEN_ONLY=0;
	public static final int s_BRUSH_ONLY=1;
	public static final int s_BOTH=2;

} // StylePanel
