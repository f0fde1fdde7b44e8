/*
 * Links pairs of text fields so that, while symmetry is on, each value-side field is disabled,
 * optionally hidden, and given the key-side field's value. The pairs are resynchronised at
 * construction, when symmetry is toggled through updateSymetrie(boolean), and whenever a key field
 * fires an action or loses focus.
 */
package dcsl.gui.utilities;

import dcsl.commonui.component.JDcslTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.Map;

public class SymetrieFieldHandler<T extends JDcslTextField>	{
	
	private boolean m_GereChampVisible;

	private boolean m_SymetrieActivee;
	
	private Map<T, T> m_SymetrieMap;
	
	public SymetrieFieldHandler(final Map<T, T> symetrieMap, final boolean symetrieActivee, final boolean gereChampVisible)	{
		
		// The map is copied, so pairs added to or removed from the caller's map later are not
		// handled.
		m_SymetrieMap = new HashMap<T,T>(symetrieMap);
		ActionListener actionListener = new ActionListener()	{
			@Override
			public void actionPerformed(ActionEvent e)	{
				updateSymetrie();
			}
		};
		
		FocusListener focusListener = new FocusListener()	{
			@Override
			public void focusLost(FocusEvent e)	{
				updateSymetrie();
			}
			
			@Override
			public void focusGained(FocusEvent e)	{
			}
		};
		
		for(Map.Entry<T, T> entree : m_SymetrieMap.entrySet())	{
			JDcslTextField cle = entree.getKey();
			cle.addActionListener(actionListener);
			cle.addFocusListener(focusListener);
		}
		
		m_SymetrieActivee = symetrieActivee;
		m_GereChampVisible = gereChampVisible;
		updateSymetrie();
	}
	
	public void updateSymetrie(final boolean symetrieActivee)	{
		m_SymetrieActivee = symetrieActivee;
		updateSymetrie();
	}
	
	private void updateSymetrie()	{
		for(Map.Entry<T, T> entree : m_SymetrieMap.entrySet())	{
			JDcslTextField composantGauche = entree.getKey();
			JDcslTextField composantDroite = entree.getValue();
			composantDroite.setEnabled(!m_SymetrieActivee);
			if(m_GereChampVisible)	{
				composantDroite.setVisible(!m_SymetrieActivee);
			}
			// Values are copied only while symmetry is on; turning it off re-enables the right
			// field but leaves its last copied value in place.
			if(m_SymetrieActivee)	{
				composantDroite.setValue(composantGauche.getValue());
			}
		}
	}
}
