package com.renrirex.ihm.values.components.valuetable;

import com.renrirex.core.IValue;
import com.renrirex.core.exceptions.FatalErrorException;
import com.renrirex.core.values.BooleanValue;
import com.renrirex.core.values.DoubleValue;
import com.renrirex.core.values.FileValue;
import com.renrirex.core.values.IntegerValue;
import com.renrirex.core.values.StringValue;
import com.renrirex.core.values.Table;
import com.renrirex.ihm.values.components.JCompositeValueTable;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
* Propriétés d'une colonne
*/
public class ValueTableColumnProperties 
{
/**
 * Modes for updateColumn. ALL applies min, max, preferred width and the renderer; AUTO_SIZE picks
 * width and alignment from the value type.
 */
static final int WIDTH=0;
static final int MAX_WIDTH=1;
static final int MIN_WIDTH=2;
static final int ALL=3;
static final int AUTO_SIZE=4;
private int m_Width;
public ValueTableColumnProperties()
   {
   setWidth(50);
   setAlignement(SwingConstants.LEFT);
   }
public ValueTableColumnProperties(int width)
   {
   setWidth(width);
   setAlignement(SwingConstants.LEFT);
   }
public ValueTableColumnProperties(int width, int alignement)
   {
   setWidth(width);
   setAlignement(alignement);
   }
public int getWidth()
   {
   return m_Width;
   }
/**
* Largeur
*/
public void setWidth(int width)
   {
   m_Width=width;
   // Until a column is attached the setters only store values; createColumn then applies them all
   // through ALL.
   updateColumn(WIDTH);
   }
   
public int getMaxWidth()
   {
   return m_MaxWidth;
   }
/**
* Force la largeur maximale de la colonne
*/
public void setMaxWidth(int maxWidth)
   {
   m_MaxWidth=maxWidth;
   updateColumn(MAX_WIDTH);
   }

public int getMinWidth()
{
return m_MinWidth;
}
/**
* Force la largeur minimale de la colonne
*/
public void setMinWidth(int minWidth)
{
m_MinWidth=minWidth;
updateColumn(MIN_WIDTH);
}

/**
* Force la largeur de la colonne à la valeur donnée
*/
public void forceWidth(int width)
   {
   // Bounds are set before the preferred width, which TableColumn keeps within min and max. For
   // example, forceWidth(75) pins the column at 75.
   setMinWidth(width);
   setMaxWidth(width);
   setWidth(width);
   }
/**
* Taille automatique en fonction du type de valeur de la colonne
*/
public void autoSize()
   {
   updateColumn(AUTO_SIZE);	
   }
/**
* Aligne la colonne sur la direction passé en paramètre.
* @see javax.swing.SwingConstants
* @throw IllegalArgumentException si l'alignement ne vaut ni RIGHT,LEFT ou CENTER
*/
public void setAlignement(int alignement)
   {
   // Alignment is stored on the renderer, so it is lost whenever m_Renderer is replaced.
   getRenderer().setHorizontalAlignment(alignement);	
   }
public int getAlignement()
   {
   return getRenderer().getHorizontalAlignment();	
   }
public DefaultTableCellRenderer getRenderer()
   {
   return m_Renderer;	
   }
public void setColumn(ValueTableColumn column)
   {
   m_Column=column;	
   }
public boolean hasColumn()
   {
   return m_Column!=null;	
   }
public ValueTableColumn getColumn()
   {
   return m_Column;	
   }
/**
* Crée une colonne pour la table passé en paramètre.
*/
public ValueTableColumn createColumn(JCompositeValueTable table, int modelIndex)
   {
   // The table must be stored first, because updateColumn(ALL) reads m_Table to get the column
   // class.
   m_Table=table;	 
   ValueTableColumn result=makeColumn(table, modelIndex);
   setColumn(result);
   updateColumn(ALL);
   return result;
   }

public JCompositeValueTable getTable()
{
	return m_Table;
}
public Table getSourceTable()
{
	return (Table) getTable().getValueTableModel().getSource();	
}
public IValue getSourceValue()
{
	// Row 0 of the source table's model serves as the type sample for this column.
	return getSourceTable().getModel().getValue(0, getColumn().getModelIndex()); 
}
/**
* Crée la colonne auprès de la table ; appelé à la création
*/
protected ValueTableColumn makeColumn(JCompositeValueTable table,  int modelIndex)
{
	return table.makeColumn(modelIndex);	
}

/**
* Mette à jour la taille de la colonne selon la propriété donnée
*/
protected void updateColumn(int mode)
   {
   // Does nothing until a column is attached.
   if (hasColumn())
   switch(mode)
   	{
   	case WIDTH: getColumn().setPreferredWidth(getWidth());
   	            break;
   	case MAX_WIDTH: getColumn().setMaxWidth(getMaxWidth());
   	            break;
   	case MIN_WIDTH: getColumn().setMinWidth(getMinWidth());
   	            break;  
   	case ALL:
   	           getColumn().setMinWidth(getMinWidth()); 	
   	           getColumn().setMaxWidth(getMaxWidth());
 	            getColumn().setPreferredWidth(getWidth());
 	            //Pour les boléens on utilise le renderer du composant
 	            if (m_Table.getModel().getColumnClass(getColumn().getModelIndex())==new BooleanValue().getClass())
 	                {
 	            	int alignement=getAlignement();
 	            	m_Renderer=new BooleanCellRenderer();
 	  	            m_Renderer.setHorizontalAlignment(alignement);
 	                }
 	            getColumn().setCellRenderer(getRenderer());
   	            break;
   	case AUTO_SIZE:
   		           //Lis le type de la colonne
   		           int scalarWidth=75;
   		           int stringWidth=100;
   		           IValue value=getSourceValue();
   		           if (value.getValue(0, 0) instanceof IntegerValue)
   		              {
   		              // forceWidth calls updateColumn again with the MIN_WIDTH, MAX_WIDTH and
   		              // WIDTH modes.
   		              forceWidth(scalarWidth);	
   		              setAlignement(SwingConstants.CENTER);
   		              }
   		           else
   		           if (value.getValue(0, 0) instanceof DoubleValue)
  		              {
   		              forceWidth(scalarWidth);	
  		              setAlignement(SwingConstants.CENTER);
 		              }
   		           else
   		           if (value.getValue(0, 0) instanceof FileValue)
   		               {
  	                   forceWidth(stringWidth);	
   		               setAlignement(SwingConstants.LEFT);
   		               }
   		           else
   		           if (value.getValue(0, 0) instanceof StringValue)
 		               {
  	                   forceWidth(stringWidth);	
 		               setAlignement(SwingConstants.LEFT);
 		               }
   		
   	                  break;
   	                  
   	 // Any mode other than the five constants throws.
   	 default: throw new FatalErrorException("Mode de retaillage de colonne impossible");	
   	}
   }


//propriétés des colonnes
private int m_MaxWidth=Integer.MAX_VALUE;
/**
 * Default bounds: the maximum is unbounded and the minimum sits far below zero.
 */
private int m_MinWidth=Integer.MIN_VALUE+15;
private DefaultTableCellRenderer m_Renderer=new ValueTableCellRenderer();
private ValueTableColumn m_Column=null;
private JCompositeValueTable m_Table=null;
}
