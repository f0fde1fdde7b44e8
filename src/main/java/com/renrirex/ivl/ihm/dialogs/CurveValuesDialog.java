/*
 * Shows, in a three-column table, the ordinate of every plot at two abscissas, and moves the
 * active cursors when the user edits those abscissas. update flattens all cells into one Vector,
 * three per row, then replaces the table model and copies the cells in. Editing a cell reaches
 * tableChanged, which reads row 1, moves the cursors and calls update again. The pUpdate flag is
 * shared by both methods and blocks that reaction while the table is being filled. setObserved
 * must run before update or tableChanged, since both read the observed panel's document.
 */
package com.renrirex.ivl.ihm.dialogs;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.ivl.core.data.VisuTableModel;
import com.renrirex.ivl.core.graphic.cursor.ACursor;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.core.graphic.page.PageGroup;
import com.renrirex.ivl.core.graphic.plot.Plot;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.core.Graph2DContext;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphTools;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class CurveValuesDialog extends JDialog implements ActionListener, TableModelListener
{

	public CurveValuesDialog(Graph2DDocument doc)
	{
		// The dialog's owner is the parent frame of the document's root frame.
		super(doc.getRootFrame().getParentFrame());
		setTitle(doc.getRootFrame().getTitle() + " - Valeurs des courbes");
		setObserved(doc.getRootFrame());
		create();
	}
	
	/**
	 * Met à jour les valeurs du tableau pour correspondre aux valeurs aux différents
	 * curseurs.
	 *
	 */
	
	public void update(double x1,double x2)
	{
		// While this flag is false, tableChanged ignores the events fired by setValueAt below; it
		// is set back to true at the end of the fill.
		pUpdate=false;
		// Three base rows: header, the x1/x2 row and a separator. Each plot with points adds
		// maxSize+2 rows: a name header, the value rows and a separator. Example: one plot with
		// two points at x1 and one at x2 gives 3+4 = 7 rows.
		int 			rowCount=3,
						colCount=3;
		Vector 			data=new Vector();
		Graph2DDocument doc=(Graph2DDocument)getObserved().getDocument();
		PageGroup 		grp=null;
		int				size=0,
						i=0, j=0, index=0,
						maxSize=0, size1=0, size2=0;
		// Row indexes of the separator rows. It holds at most one per plot plus the one after the
		// abscissa row.
		int[]			lines;
		Array			dataX1=null,
						dataX2=null;
		
		m_Plots.clear();
		// The plots are taken from the page group reached through the abscissa axis's plot page.
		grp=(PageGroup)((GraphPage)doc.getGraphPage()).getAbscisses().getPlotPage().getPage();
		m_Plots.appends(grp.getAllPlotOnGraph());
		size=m_Plots.getCount();
		lines = new int[m_Plots.getCount()+1];
		dataX1=new Array();
		dataX2=new Array();
		data.addElement("");
		data.addElement("Abscisse");
		data.addElement("Abscisse");
		data.addElement("");
		data.addElement("" + x1);
		data.addElement("" + x2);
		data.addElement("");
		data.addElement("");	
		data.addElement("");
		lines[index++]=2;
		for (i=0;i<size;i++)
		{
			dataX1.clear();
			dataX2.clear();
			dataX1.appends(((Plot)m_Plots.getItem(i)).getPointsAt(x1));
			dataX2.appends(((Plot)m_Plots.getItem(i)).getPointsAt(x2));
			size1=dataX1.getCount();
			size2=dataX2.getCount();
			maxSize=Math.max(size1,size2);
			// Plots with no point at either abscissa get no rows at all.
			if (maxSize!=0)
			{
				rowCount+=maxSize+2;
				data.addElement("Nom de la courbe");
				data.addElement("Ordonnées");
				data.addElement("Ordonnées");
				data.addElement(((Plot)m_Plots.getItem(i)).getName());
				for (j=0;j<maxSize;j++)
				{
					// When one abscissa has fewer points than the other, the missing ordinates are
					// shown as blank cells.
					if (j>=size1)
					{
						data.addElement("");
					}
					else
					{
						data.addElement(""+((VPoint)dataX1.getItem(j)).getY());
					}
					if (j>=size2)
					{
						data.addElement("");
					}
					else
					{
						data.addElement(""+((VPoint)dataX2.getItem(j)).getY());
					}
					data.addElement("");
				}
				data.addElement("");
				data.addElement("");
				// After rowCount grows, rowCount-1 is the index of this plot's separator row.
				lines[index++]=rowCount-1;
			}
		}
		// The listener is taken off the old model before the model is replaced, then attached to
		// the new one, so only the current model reports edits.
		pData.getModel().removeTableModelListener(this);
		pData.setRowHeight(20);
		pData.setModel(new VisuTableModel(rowCount,colCount));
		pData.getModel().addTableModelListener(this);
		pData.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Only the first rowCount-1 rows are copied. The last row is always a separator whose
		// cells are all empty.
		for(i=0;i<rowCount-1;i++)
		{
			for(j=0;j<colCount;j++)
			{
				pData.setValueAt(data.elementAt(i*3+j),i,j);
			}
		}
		for (i=0;i<index;i++)
		{
			// Separator rows are shrunk to one pixel so they act as divider lines.
			pData.setRowHeight(lines[i],1);
		}
		pUpdate=true;
		pData.getColumnModel().getColumn(0).setMinWidth(150);
		pData.getColumnModel().getColumn(1).setMinWidth(80);
		pData.getColumnModel().getColumn(2).setMinWidth(80);
		// Each row is 20 pixels, but each separator takes 1 pixel, so 19 is removed per separator.
		// The height is capped at 500. Example: rowCount 7 with 2 separators gives 8*20-38 = 122.
		pDataPane.setPreferredSize(new Dimension(450,Math.min((rowCount+1)*20-19*index,500)));
		pack();
	}
	
	/**
	 * Structure la boîte de dialogue.
	 *
	 */
	
	public void create()
	{
		pData=new JTable();
		pData.setCellSelectionEnabled(false);
		pData.setGridColor(Color.black);
		
		getContentPane().setLayout(new BorderLayout());
		pData.setBorder(BorderFactory.createEmptyBorder());
		pDataPane=new JScrollPane(pData);
		pDataPane.setBorder(BorderFactory.createLoweredBevelBorder());
		
		// Les boutons
		pValidation.setActionCommand("FERMER");
		pValidation.addActionListener(this);
		
		// Les positions
		GridBagConstraints g=new GridBagConstraints();
		g.insets=new Insets(5,10,5,10);
		g.fill=GridBagConstraints.HORIZONTAL;
		g.gridx=1;
		pButtonPane.add(pValidation,g);
		
		getContentPane().add(pDataPane,BorderLayout.CENTER);
		getContentPane().add(pButtonPane,BorderLayout.SOUTH);
		pack();
	}
	
	/**
	 * Empêche le redimensionnement automatique du cadre.
	 * 
	 * cf JDialog.
	 * 
	 */
	public void pack()
  	{
		// Resizing is turned on only for the pack, and the dialog is left non-resizable
		// afterwards.
		setResizable(true);
		super.pack();
		setResizable(false);
  	}
	
	/**
	 * Gestion des évènements.
	 * 
	 * cf ActionListener.
	 * 
	 * @param e L'action déclenchée.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().compareTo("FERMER")==0)
		{
			// The dialog is hidden, not disposed, so it can be shown and refilled again.
			setVisible(false);
		}
	}
	
	/**
	 * Gestion des modifications du tableau. Les modifications de valeurs implique
	 * une repositionnement des curseurs actifs et une mise à jour du tableau.
	 * 
	 * cf TableModelListener.
	 * 
	 * @param e L'action déclenchée.
	 */
	public void tableChanged(TableModelEvent e)
	{
		double[]	  	newVal={0,0};
		// i starts at 1 because the abscissas sit in row 1, columns 1 and 2. The n-th active
		// cursor is paired with column n.
		int			 	i=1;
		Graph2DDocument doc=(Graph2DDocument)getObserved().getDocument();
		Graph2DContext  context=(Graph2DContext)doc.getGraphManager().getContext();
		IIterator	  	pCursor=context.getActiveCursorGraph();
		ACursor 		c=null;
		
		if (pUpdate)
		{
			pCursor.start();
			while(!pCursor.exhausted())
			{
				c=(ACursor)pCursor.getItem();
				try
				{
					newVal[i-1]=Double.valueOf((String)pData.getValueAt(1,i)).doubleValue();
				}
				catch (NumberFormatException ex)
				{
					// Text that does not parse as a number leaves the cursor at its current
					// abscissa.
					newVal[i-1]=c.getPosition().getX();
				}
				c.setPosition(new VPoint(newVal[i-1],c.getPosition().getY()));
				i++;
				pCursor.next();
			}
			((GraphTools)getObserved().getDocument().getGraphicTools()).update();
			// update rebuilds the table with pUpdate false, so the rebuild does not call this
			// method again.
			update(newVal[0],newVal[1]);
			repaint();
		}
	}
	
	// Acesseurs
	
	/**
	 * Accesseur sur le document observé.
	 * 
	 * @return Le document observé.
	 */
	public IVLGraphicPanel getObserved()
	{
		return m_Observed;
	}
	
	/**
	 * Modificateur du document observé.
	 * 
	 * @param Observed Le nouveau document observé.
	 */
	public void setObserved(IVLGraphicPanel Observed)
	{
		this.m_Observed=Observed;
	}
	
	/**
	 * Vérifie si un document est observé.
	 * 
	 * @return Si un document est observé.
	 */
	public boolean hasObserved()
	{
		return (m_Observed!=null);
	}
	
	/** Tableau de valeur. */
	
	private JTable			pData=new JTable();
	
	/** Prévoit le cas où les valeurs ne sont pas toutes affichées. */
	
	private JScrollPane 	pDataPane=new JScrollPane();
	
	/** Bouton de validation. */
	
	private JButton			pValidation=new JButton("Femer");
	
	/** Panel de boutons. */
	
	private JPanel 			pButtonPane=new JPanel(new GridBagLayout());
	
	/** Courbes de la page résultat. */
	
	private Array			m_Plots=new Array();
	
	/** Le document observé. */
	
	private IVLGraphicPanel m_Observed;
	
	private boolean			pUpdate=false;
}
