package com.renrirex.gui.guieditor.components;

import com.renrirex.core.log.Log;
import com.renrirex.gui.core.ComponentModel;
import com.renrirex.gui.core.IComponentListener;
import com.renrirex.gui.core.builder.ComponentsBuilder;
import com.renrirex.gui.core.properties.ComponentProperties;
import com.renrirex.gui.core.properties.IProperties;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Composant graphique affichant un composants native issue d'une description XML.
 * Le composants graphique est générer par le composant graphique éditeur (JGUIEditor).
 * 
 * <p>Lorsque que l'on souhaite prévisualisé le rendu du composant graphique.
 * le composants JTestComponentsPanel prend le relai.
 * L'info transmise par l'éditeur, sous forme de propriétées, est exploitée par le panel de lecture.
 */
public class JTestComponentsPanel extends JPanel implements IComponentListener
{
    public JTestComponentsPanel()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public IProperties getProperties()
    {
        return m_Properties;
    }
    
    /**
     * Définition des propriéte du panel de lecture de composant.
     */
    public void setProperties(IProperties properties)
    {
        // The previous properties get event 1 before being replaced; none is sent on the first
        // call.
        if (m_Properties != null)
            m_Properties.fireEvent(1, this, null);
        m_Properties = properties;
        // properties must be a ComponentProperties, since its builder creates the preview.
        ComponentProperties prop = (ComponentProperties)properties;

        ComponentsBuilder builder = prop.getComponentsBuilder();

        Component cmp = null;

        try
        {
            cmp = builder.makeComponent(prop);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Log.print("GUIPropertiesLogTarget", "Erreur de cr\u00e9ation du composants");
            return;
        }
        
        // Cleared first so only one preview is shown. The built component must be a Container, and
        // only its first child is displayed.
        removeAll();
        Container cont = (Container)cmp;
        add(cont.getComponent(0));
        updateUI();
        System.out.println(this.getBounds());
    }
    
    /**
     * Valide la disponibité des propriéte dans le panel de lecture de composant.
     * @return true si les propriété sont initialisé, false dans le cas contraire.
     */
    public boolean hasProperties()
    {
        return m_Properties != null;
    }
    
    public void onUpdateAll(ComponentModel model)
    {
        IProperties pis = model.getProperties();
        
        ComponentProperties prop = (ComponentProperties)pis;
        ComponentsBuilder builder = prop.getComponentsBuilder();
        
        // Rebuilds the preview from serializable properties of the model's root model and
        // component.
        setProperties(builder.getSerializableProperties(prop.getPropertiesRootModel(), prop.getComponent()));
    }
    
    public void onResized(ComponentModel model)
    {
        // A resize rebuilds the whole preview.
        onUpdateAll(model);
    }
    
    public void onEditableChanged(ComponentModel model)
    {
    }
    
    public void onListening(ComponentModel model, boolean isListener)
    {
        if (isListener)
            onEditableChanged(model);
    }
    
    private void jbInit() throws Exception
    {
        setMinimumSize(new Dimension(320, 200));
        setPreferredSize(new Dimension(320, 200));
        // With no layout manager, the added child keeps the bounds it was built with.
        setLayout(null);
    }
    /** Propriété issue de la sérialisation du format XML lié au composant graphique.*/
    IProperties m_Properties = null;
}
