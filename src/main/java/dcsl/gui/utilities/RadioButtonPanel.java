/*
 * Lays out one radio button per label in a horizontal row, joined in a ButtonGroup so that at most
 * one is selected, and maps the selection to and from the button's index. No button is selected
 * initially.
 */
package dcsl.gui.utilities;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class RadioButtonPanel extends JPanel	{
	
	private static final long serialVersionUID = 7046875469389616299L;
	
	private JRadioButton[] m_Boutons;
	
	public RadioButtonPanel(String[] labels)	{
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		m_Boutons = new JRadioButton[labels.length];
		ButtonGroup buttonGroup = new ButtonGroup();
		for(int i=0;i<m_Boutons.length;i++)	{
			m_Boutons[i] = new JRadioButton(labels[i]);
			add(m_Boutons[i]);
			buttonGroup.add(m_Boutons[i]);
		}
	}
	
	public void setSelectedIndex(int index)	{
		// A negative index leaves the current selection unchanged; an index past the last button
		// throws.
		if(index >= 0)
			m_Boutons[index].setSelected(true);
	}
	
	public int getSelectedIndex()	{
		int result = -1;
		for(int i=0;i<m_Boutons.length;i++)	{
			if(m_Boutons[i].isSelected())	{
				result = i;
				break;
			}
		}
		return result;
	}

	public JRadioButton[] getButtons()	{
		return m_Boutons;
	}
}
