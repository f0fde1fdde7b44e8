/*
 * Edit panel for a parameter's value, laid out as a grid of lines and columns. setParameter stores
 * the parameter and registers it temporarily with the panel's own utilities, and create must
 * follow it. create places three sub-panels by absolute bounds: column titles above, line titles
 * on the left and value fields in between. It fills them from the value's titles and cell values,
 * and each value field is registered with the utilities against its IValue. enableAll and
 * disableAll toggle only the value fields.
 */
package com.renrirex.ihm.values.components;

import com.renrirex.core.IParameter;
import com.renrirex.core.IValue;
import com.renrirex.core.Parameter;
import com.renrirex.ihm.values.tools.IcareUtilities;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class JCompositeValuePanel extends JPanel
{
	// NOM : JCompositeValuePanel
	//
	// FONCTION : JPanel d'édition d'une valeur
	//
	
	public JCompositeValuePanel()
		{ super(); }
	/**
	 * Field initializers run before this body, so m_Utilities exists when setParameter uses it;
	 * the no-argument constructor sets no parameter, so one must be set before create.
	 */
	public JCompositeValuePanel(Parameter parameter)
		{ setParameter(parameter); }

	//=============================================================================
	// (M) Accesseurs
	
	public void setParameter(IParameter parameter)
	{
		m_Parameter = parameter;
		getUtilities().getParametersSet().addParameterTemporary(parameter);
	}
	public IParameter getParameter()
		{ return m_Parameter; }
	public IValue getValues()
		{ return getParameter().getValue(); }
	public IcareUtilities getUtilities()
		{ return m_Utilities; }

	//=============================================================================
	// (M)	Création

	public void create()
	{
		int lCount = getParameter().getValue().getLCount();
		int cCount = getParameter().getValue().getCCount();
		
		int hSize = m_hSize;
		int hTitleSize = m_hTitleSize;
		int vSize = m_vSize;
		int hGap = m_hGap;
		int vGap = m_vGap;
		int hOffset = m_hOffset;
		int vOffset = m_vOffset;

		// With the default sizes and 3 columns: 79*3 + 2*(3 - 1) = 241 pixels.
		int hValuesSize = hSize * cCount + (hGap * (cCount - 1));
		// With the default sizes and 2 lines: 23*2 + 2*(2 - 1) = 48 pixels.
		int vValuesSize = vSize * lCount + (vGap * (lCount - 1));
		
		// With the default sizes the values area starts at x = 10 + 50 + 2 = 62 and y = 10 + 23 +
		// 2 = 35; column titles share that x at y = 10, and line titles sit at x = 10 on the same
		// y.
		Rectangle columnsTitlesBound = new Rectangle(hOffset + hTitleSize + hGap
																								,vOffset
																								,hValuesSize
																								,vSize
																								);
		Rectangle linesTitlesBound = new Rectangle(	 hOffset
																							,vOffset + vSize + vGap
																							,hTitleSize
																							,vValuesSize
																							);
		Rectangle valuesBound = new Rectangle(	 hOffset + hTitleSize + hGap
		 																			,vOffset + vSize + vGap
		 																			,hValuesSize
		 																			,vValuesSize
		 																			);
		m_ColumnsTitlesLayout.setColumns(cCount);
		m_ColumnsTitlesLayout.setRows(1);
		m_ColumnsTitlesLayout.setHgap(hGap);
		m_ColumnsTitlesLayout.setVgap(vGap);
		
		m_ColumnsTitlesPanel.setLayout(m_ColumnsTitlesLayout);
		m_ColumnsTitlesPanel.setBounds(columnsTitlesBound);
		
		m_LinesTitlesLayout.setColumns(1);
		m_LinesTitlesLayout.setRows(lCount);
		m_LinesTitlesLayout.setHgap(hGap);
		m_LinesTitlesLayout.setVgap(vGap);
		
		m_LinesTitlesPanel.setLayout(m_LinesTitlesLayout);
		m_LinesTitlesPanel.setBounds(linesTitlesBound);
		
		m_ValuesLayout.setColumns(cCount);
		m_ValuesLayout.setRows(lCount);
		m_ValuesLayout.setHgap(hGap);
		m_ValuesLayout.setVgap(vGap);
		
		m_ValuesPanel.setLayout(m_ValuesLayout);
		m_ValuesPanel.setBounds(valuesBound);
	
		// With a null layout, the bounds above are what place the sub-panels; the public size
		// fields only take effect if they are set before create.
		setLayout(null);
		
		// Each call to create adds the sub-panels and a new set of labels and fields without
		// removing earlier ones.
		add(m_ColumnsTitlesPanel);
		add(m_LinesTitlesPanel);
		add(m_ValuesPanel);
		setBorder(m_Border);
		
		// create the components	
		int lIndex = 0, cIndex = 0;
		// Column titles are read from the first line, as element 1 of getTitles; the line titles
		// below are read from the first column, as element 0.
		for (cIndex = 0; cIndex < cCount; ++cIndex)
			m_ColumnsTitlesPanel.add(makeLabel(getValues().getTitles(0,cIndex)[1],SwingConstants.CENTER));

		for (lIndex = 0; lIndex < lCount; ++lIndex)
		{
			m_LinesTitlesPanel.add(makeLabel(getValues().getTitles(lIndex,0)[0],SwingConstants.LEFT));
			for (cIndex = 0; cIndex < cCount; ++cIndex)
				m_ValuesPanel.add(makeField(getValues().getValue(lIndex,cIndex),SwingConstants.CENTER));
		}
	}
	public JTextField makeField(IValue value,int alignement)
	{
		JTextField result = new JTextField();
		result.setHorizontalAlignment(alignement);
		result.setText(value.getText());
		// The field starts from the value's text, and the value and its field are handed to the
		// utilities as a pair.
		getUtilities().addObject(value,result);
		return result;
	}
	public JLabel makeLabel(String value,int alignement)
	{
		JLabel result = new JLabel(value);
		result.setHorizontalAlignment(alignement);
		return result;
	}
	public void enableAll()
	{
		Component[] fields = m_ValuesPanel.getComponents();
		int i = 0, count = fields.length;
		for (i = 0; i < count; i++)
			fields[i].setEnabled(true);
	}
	public void disableAll()
	{
		Component[] fields = m_ValuesPanel.getComponents();
		int i = 0, count = fields.length;
		for (i = 0; i < count; i++)
			fields[i].setEnabled(false);
	}
	
	//=============================================================================
	// (V) Parametre
	
	private IParameter m_Parameter = null;
	private IcareUtilities m_Utilities = new IcareUtilities();

	//=============================================================================
	// (V) Composants graphiques
	
	private JPanel m_ColumnsTitlesPanel = new JPanel();
	private GridLayout m_ColumnsTitlesLayout = new GridLayout();
	private JPanel m_LinesTitlesPanel = new JPanel();
	private GridLayout m_LinesTitlesLayout = new GridLayout();
	private JPanel m_ValuesPanel = new JPanel();
	private GridLayout m_ValuesLayout = new GridLayout();

	public int m_hSize = 79;
	public int m_hTitleSize = 50;
	public int m_vSize = 23;
	public int m_hGap = 2;
	public int m_vGap = 2;
	public int m_hOffset = 10;
	public int m_vOffset = 10;
	public Border m_Border = BorderFactory.createEtchedBorder();
}
