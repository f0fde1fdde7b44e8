/*
 * Hosts the GUI editor: a scroll pane whose view is a JGUIEditorRenderer, wired to a
 * ComponentModel, a ComponentSelection, a GUIEditorController and the model's execute-edit
 * manager. create() must run before most other methods, because getModel() and the other getters
 * return null until it stores them. As a model listener, the panel refreshes the background scene,
 * resyncs the selection and revalidates on each full update, and toggles mouse handling when
 * editability changes. Delete, translate and insert execute their edits at once and hand a
 * finished CompoundEdit to onDone; align, move, size, resize and grid alignment pass one edit to
 * onDo. The background Page and Scene are built lazily by getPage once the panel is displayable.
 */
package com.renrirex.gui.guieditor.components;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.device.GdImage;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.gui.core.ComponentModel;
import com.renrirex.gui.core.IComponentListener;
import com.renrirex.gui.core.builder.ComponentsBuilder;
import com.renrirex.gui.core.edit.ComponentModelEEM;
import com.renrirex.gui.core.edit.IExecuteEditManager;
import com.renrirex.gui.core.properties.IProperties;
import com.renrirex.gui.guieditor.clipboard.GUIClipboard;
import com.renrirex.gui.guieditor.components.action.GUIActionListener;
import com.renrirex.gui.guieditor.components.edit.AlignEdit;
import com.renrirex.gui.guieditor.components.edit.AlignObjectsOnGridEdit;
import com.renrirex.gui.guieditor.components.edit.DeleteComponentEdit;
import com.renrirex.gui.guieditor.components.edit.InsertComponentEdit;
import com.renrirex.gui.guieditor.components.edit.MoveToEdit;
import com.renrirex.gui.guieditor.components.edit.ResizeComponentEdit;
import com.renrirex.gui.guieditor.components.edit.SizeEdit;
import com.renrirex.gui.guieditor.components.edit.TranslateComponentEdit;
import com.renrirex.gui.guieditor.components.event.GUIEditorController;
import com.renrirex.gui.guieditor.components.properties.GUIDefaultPropertiesManager;
import com.renrirex.gui.guieditor.components.properties.GUIPropertiesManager;
import com.renrirex.gui.guieditor.components.selection.ComponentSelection;
import com.renrirex.gui.guieditor.components.selection.SelectedComponent;
import com.renrirex.gui.guieditor.graphic.GUIPage;
import com.renrirex.gui.guieditor.graphic.GUIScene;
import com.renrirex.reflection.JavaObjectManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;

public class JGUIEditorPanel extends JScrollPane implements IComponentListener
{
    public JGUIEditorPanel()
    {
        // The renderer field is initialised before this body runs, so it already exists when it
        // becomes the viewport view.
        getViewport().setView(m_GUIEditorRenderer);
    }

    public void setComponent(Component cmp)
    {
        // Swapping the component triggers updateAll so listeners such as this panel and the
        // properties tree rebuild against the new root.
        getModel().setComponent(cmp);
        getModel().updateAll();
    }

    public IProperties getProperties()
    {
        return getModel().getProperties();
    }

    public ComponentsBuilder getComponentsBuilder()
    {
        return getModel().getComponentsBuilder();
    }

    public ComponentSelection getSelection()
    {
        return m_Selection;
    }

    public GUIEditorController getController()
    {
        return m_Controller;
    }

    /**
     * Called from the renderer's setBounds. Without an existing page nothing happens, since
     * hasPage does not create one. Window rect and visible area both span the origin to the new
     * size, e.g. 400x300 gives (0,0)-(400,300).
     */
    public void onBoundsChange(int x, int y, int width, int height)
    {
        if (hasPage())
        {
            getPage().setWindowRect(new RectangleDroit(new VPoint(0.0, 0.0), new VPoint(width, height)));
            getPage().setVisibleArea(new RectangleDroit(new VPoint(0.0, 0.0), new VPoint(width, height)));
            refresh(true);
        }
    }

    public void onUpdateAll(ComponentModel model)
    {
        if (hasScene())
            getScene().UpdateAllPages(null, null);
        refresh(true);
        // The selection is updated against the root only when it is a Container; otherwise it is
        // cleared.
        Component root = model.getComponent();
        if (root == null || root instanceof Container)
            getSelection().updateSelection((Container)root);
        else
            getSelection().clearSelection();
        // After the scene and selection are updated, the model is validated and then Swing layout
        // and painting are requested on the panel.
        getModel().validate();
        revalidate();
        repaint();
    }

    public void onResized(ComponentModel model)
    {
    }

    /**
     * Active ou désactive l'interaction avec l'utilisateur.
     */
    public void onEditableChanged(ComponentModel model)
    {
        // Mouse listeners are installed on the panel only on a switch from disabled to enabled, so
        // repeated editable notifications do not register the controller twice.
        boolean editable = model.isEditable();

        if (editable)
        {
            if (!isEnabled())
            {
                // On installe les listeners
                GUIEditorController ctrl = getController();
                addMouseListener(ctrl);
                addMouseMotionListener(ctrl);
            }
        }
        else
        {
            // On retire les listeners et on vide la sélection.
            GUIEditorController ctrl = getController();
            removeMouseListener(ctrl);
            removeMouseMotionListener(ctrl);
            getSelection().clearSelection();
        }
        // super.setEnabled is used because this class's setEnabled only forwards to the model,
        // which would call back here again.
        super.setEnabled(editable);
    }

    public void onListening(ComponentModel model, boolean isListener)
    {
    }


    public void setEnabled(boolean enabled)
    {
        // Enabling goes through the model so every listener, not just this panel, learns the new
        // editable state.
        getModel().setEditable(enabled);
    }

    /**
     * Build the editor
     */
    public void create()
    {
        // All collaborators are built through overridable factory methods before any is wired, so
        // subclasses can substitute them.
        ComponentModel model = makeModel();
        ComponentSelection selection = makeSelection();
        GUIEditorController ctrl = makeController();
        GUIActionListener alistener = makeActionListener();
        ComponentsBuilder builder = makeComponentsBuilder();
        GUIPropertiesManager propMgr = makePropertiesManager();
        JavaObjectManager jom = makeJavaObjectManager();

        // The panel registers as listener before the model is stored, so later updateAll calls
        // reach onUpdateAll.
        model.addListener(this);
        setModel(model);
        setSelection(selection);
        ctrl.create();
        // The controller receives mouse events from the renderer, which is the component painted
        // inside the viewport.
        m_GUIEditorRenderer.addMouseListener(ctrl);
        m_GUIEditorRenderer.addMouseMotionListener(ctrl);
        setController(ctrl);
        setActionListener(alistener);

        builder.create();
        // The builder and the panel share the same JavaObjectManager instance, stored below by
        // setJavaObjectManager.
        builder.setObjectManager(jom);
        getModel().setComponentsBuilder(builder);

        setPropertiesManager(propMgr);
        setJavaObjectManager(jom);
    }

    /**
     * Force la mise à jour de la sceene et optionnelement rafraichi le rendu.
     */
    public void refresh(boolean repaint)
    {
        // Without a scene nothing is done; hasScene never creates the page, so this is a no-op
        // before the first getPage call.
        if (hasScene())
        {
            getScene().UpdateAllPages(null, null);
            if (repaint)
                getPage().onDraw(); // force le repaint
        }
    }

    /*
     * Effectue une séléction totale
     */
    public void selectAll()
    {
        // Only the direct children of the root are added; the root itself and nested descendants
        // are not, and a non-Container root selects nothing. Existing selection entries are not
        // cleared first.
        Component cmp = getModel().getComponent();
        if (cmp instanceof Container)
        {
            Component[] cmps = ((Container)cmp).getComponents();
            int i = 0, count = cmps.length;
            for (i=0; i < count; i++)
                getSelection().addSelection(cmps[i]);
        }
    }

    /**
     * Renvoie le presse papier.
     */
    public GUIClipboard getClipboard()
    {
        // Every panel returns the clipboard from GUIClipboard.getGlobalClipboard, so copy in one
        // editor can be pasted in another.
        return GUIClipboard.getGlobalClipboard();
    }

    /**
     * Copie la sélection.
     */
    public void copySelection()
    {
        if (getSelection().getCount() > 0)
            getClipboard().copy(getSelection().getItems(), this);
    }

    public void cutSelection()
    {
        if (getSelection().getCount() > 0)
        {
            // Copy must run before delete, because deleteSelection clears the selection.
            copySelection();
            deleteSelection();
        }
    }

    public void pasteClipboard()
    {
        getClipboard().paste(this);
    }

    /**
     * Supprime les objet sélectionnés.
     */
    public void deleteSelection()
    {
        if (getSelection().getCount() > 0)
        {
            IIterator iter = getSelection().getItems();
            SelectedComponent cur = null;
            CompoundEdit editGrp = new CompoundEdit();
            DeleteComponentEdit edit = null;
            // The model's root component is read once so it can be skipped; deleting the root is
            // never attempted.
            Component bkgComponent = getModel().getComponent();
            Component cmp = null;

            // Collecte des edits
            for (iter.start(); !iter.exhausted(); iter.next())
            {
                cur = (SelectedComponent)iter.getItem();
                cmp =  cur.getComponent();
                // On ne supprime pas le composant racine du model.
                if (cmp != bkgComponent)
                {
                    edit = new DeleteComponentEdit(this, cmp);
                    // Each edit executes immediately. A failure is only printed, and the edit is
                    // still added to the group.
                    try
                    {
                        edit.execute();
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    editGrp.addEdit(edit);
                }
            }
            // The group is ended before registration, so onDone receives a finished compound edit
            // that undoes all deletions together.
            editGrp.end();
            // Montage de l'edit;
            getExecuteEditManager().onDone(editGrp);
            // The selection is cleared after registration, including when some edits failed.
            getSelection().clearSelection();
        }
    }

    /**
     * Translate la sélection
     */
    public void translateSelection(int x, int y)
    {
        // No count check here: an empty selection still registers an empty CompoundEdit with
        // onDone.
        IIterator iter = getSelection().getItems();
        SelectedComponent cur = null;
        CompoundEdit editGrp = new CompoundEdit();
        TranslateComponentEdit edit = null;

        // Collecte des edits
        for (iter.start(); !iter.exhausted(); iter.next())
        {
            cur = (SelectedComponent)iter.getItem();
            edit = new TranslateComponentEdit(this, cur.getComponent(), x, y);
            try
            {
                edit.execute();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            editGrp.addEdit(edit);
        }
        editGrp.end();
        // Montage de l'edit;
        getExecuteEditManager().onDone(editGrp);
    }

    /**
     * Effectue une selection des composants vivant dans une zone.
     * @param rect Rectangle comprenant la zone de selection.
     */
    public void select(Rectangle rect)
    {
        Component cmp = getModel().getComponent();
        if (cmp instanceof Container)
        {
            Component[] cmps = ((Container)cmp).getComponents();
            int i = 0, count = cmps.length;
            for (i=0; i < count; i++)
            {
                // Partial overlap is enough, since intersects is used rather than contains. Only
                // direct children of the root are tested, and matches are added to the current
                // selection rather than replacing it.
                if (cmps[i].getBounds().intersects(rect))
                    getSelection().addSelection(cmps[i]);
            }
        }
    }

    /**
     * Aligne les composants sur la grille.
     */
    public void alignObjectsOnGrid()
    {
        AlignObjectsOnGridEdit edit = new AlignObjectsOnGridEdit(this);
        // Unlike delete and translate, the edit is not executed here; it is handed to onDo.
        getExecuteEditManager().onDo(edit);
    }

    /**
     * Permet le redimentionement de composant.
     */
    public void resizeComponent(Component cmp, int x, int y, int w, int h)
    {
        ResizeComponentEdit edit = new ResizeComponentEdit(this, cmp, x, y, w, h);
        getExecuteEditManager().onDo(edit);
    }

    /**
     * Effectue des déplacements en procédure d'alignement.
     */
    public void moveToSelection(String action)
    {
        // The selected components are copied in selection order into an array, and one MoveToEdit
        // covering all of them goes to onDo. Nothing happens when nothing is selected.
        ComponentSelection selection = getSelection();

        if (selection.hasSelectedItems())
        {
            int i = 0, count = selection.getCount();
            Component[] cmps = new Component[count];

            for (i = 0; i < count; i++)
                cmps[i] = selection.getItem(i).getComponent();
            getExecuteEditManager().onDo(new MoveToEdit(this, action, cmps));
        }
    }

    /**
     * Effectue des déplacements en procédure d'alignement.
     */
    public void alignSelection(String action)
    {
        // Same pattern as moveToSelection, building one AlignEdit for the whole selection.
        ComponentSelection selection = getSelection();

        if (selection.hasSelectedItems())
        {
            int i = 0, count = selection.getCount();
            Component[] cmps = new Component[count];

            for (i = 0; i < count; i++)
                cmps[i] = selection.getItem(i).getComponent();
            getExecuteEditManager().onDo(new AlignEdit(this, action, cmps));
        }
    }

    /**
     * Effectue des redimentionnement.
     */
    public void resizeSelection(String action)
    {
        // Same pattern as moveToSelection, building one SizeEdit for the whole selection.
        ComponentSelection selection = getSelection();

        if (selection.hasSelectedItems())
        {
            int i = 0, count = selection.getCount();
            Component[] cmps = new Component[count];

            for (i = 0; i < count; i++)
                cmps[i] = selection.getItem(i).getComponent();
            getExecuteEditManager().onDo(new SizeEdit(this, action, cmps));
        }
    }

    /**
     * Permet l'insertion d'un bloque de composants de la même page.
     *
     */
    public void insertComponents(Component[] cmps)
    {
        // An empty array does nothing. Null entries are skipped, and the group is registered only
        // if at least one edit was added. For example [a, null, b] inserts b then a, giving added
        // = 2.
        int i = 0, count = cmps.length;

        if (count > 0)
        {
            CompoundEdit editGrp = new CompoundEdit();
            InsertComponentEdit edit = null;
            int added = 0;

            // On insert a l'envere pour préserver l'ordre des composants.
            for (i = count-1; i >= 0; i--)
            {
                // Test si le composant est valide
                if (cmps[i] != null)
                {
                    edit = new InsertComponentEdit(this, cmps[i]);

                    try
                    {
                        // As in deleteSelection, a failed execute is printed and the edit is still
                        // grouped.
                        edit.execute();
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    editGrp.addEdit(edit);
                    added++;
                }
            }
            editGrp.end();
            if (added > 0)
                getExecuteEditManager().onDone(editGrp);
        }
    }

    public void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x, y, width, height);
    }

    public void paint(Graphics g)
    {
        super.paint(g);
    }

    /**
     * Effectue le rendu de la sélection.
     */
    public void paintSelection(Graphics g)
    {
        // Called from the renderer's paint after the model's components are drawn, so selection
        // marks appear over them.
        IIterator iter = getSelection().getItems();
        SelectedComponent cur = null;

        for (iter.start(); !iter.exhausted(); iter.next())
        {
            cur = (SelectedComponent)iter.getItem();
            cur.paint(g);
        }
    }

    protected ComponentModel makeModel()
    {
        // Each model gets its own ComponentModelEEM, which getExecuteEditManager and
        // getUndoManager reach through the model.
        return new ComponentModel(new ComponentModelEEM());
    }

    protected void setModel(ComponentModel cm)
    {
        m_Model = cm;
    }

    protected ComponentSelection makeSelection()
    {
        return new ComponentSelection();
    }

    protected GUIEditorController makeController()
    {
        return new GUIEditorController(this);
    }

    protected void setController(GUIEditorController ctrl)
    {
        m_Controller = ctrl;
    }

    protected void setSelection(ComponentSelection selection)
    {
        m_Selection = selection;
    }

    protected Page makePage()
    {
        return new GUIPage();
    }

    protected Scene makeScene()
    {
        Scene result = new GUIScene();
        // The new scene starts with one rectangle from (5,5) to (10,10).
        result.add(new RectangleDroit(new VPoint(5.0, 5.0), new VPoint(10.0, 10.0)));
        return result;
    }

    protected GraphicDevice makeDevice()
    {
        // A device needs a live Graphics from getGraphics, which requires the panel to be
        // displayable. makeDevice throws an Error otherwise, while getPage checks first.
        if (!isDisplayable())
            throw new Error("Le JPanel n'est pas affichable (faite un pack sur la fen\u00eatre parent)");

        GdGraphics result = new GdImage();
        Graphics graphics = getGraphics();
        // The graphics is clipped to the panel's current size before the GdImage is attached to
        // it.
        graphics.clipRect(0, 0, getWidth(), getHeight());
        result.attach(graphics, this);
        return result;
    }

    protected void setPage(Page page)
    {
        m_Page = page;
    }

    /**
     * Le principe consiste à créer un GraphicDevice attaché au panel proprement dit.
     */
    protected Page getPage()
    {
        // The page, scene and device are created together on the first call made while the panel
        // is displayable. Before that a warning is printed and null is returned, so callers guard
        // with hasPage.
        if (!hasPage())
        {
            if (isDisplayable())
            {
                GraphicDevice gd = null;

                gd = makeDevice();
                Page page = makePage();
                Scene scene = makeScene();
                page.setScene(scene);
                page.setGraphicDevice(gd);
                setPage(page);
            }
            else
                System.out.println("Attention, GUIBuilder : Page d'arri\u00e8re plan d\u00e9sactiv\u00e9e (pour l'activ\u00e9e faire un pack sur la fen\u00eatre parent)");
        }
        return m_Page;
    }

    protected boolean hasPage()
    {
        return m_Page != null;
    }

    protected Scene getScene()
    {
        return getPage().getScene();
    }

    protected boolean hasScene()
    {
        // hasPage is tested first so getScene, which goes through getPage, only reads an existing
        // page and never triggers creation.
        return hasPage() && getScene() != null;
    }

    protected GraphicDevice getDevice()
    {
        return getPage().getGraphicDevice();
    }

    protected boolean hasDevice()
    {
        return hasPage() && getDevice() != null;
    }

    public UndoManager getUndoManager()
    {
        // The undo manager is reached through the model's execute-edit manager, so it is the same
        // one that receives the onDo and onDone edits.
        return getModel().getExecuteEditManager().getUndoManager();
    }

    public GUIActionListener getActionListener()
    {
        return m_ActionListener;
    }

    public GUIPropertiesManager getPropertiesManager()
    {
        return m_GUIPropertiesManager;
    }

    public JavaObjectManager getJavaObjectManager()
    {
        return m_JavaObjectManager;
    }


    public ComponentModel getModel()
    {
        return m_Model;
    }

    public boolean hasModel()
    {
        return m_Model != null;
    }

    public void updateModelBounds(int w, int h)
    {
        // The renderer's setBounds calls this and can do so before create() stores a model, hence
        // the guard.
        if (hasModel())
            getModel().setSize(w, h);
    }

    /**
     * Définit l'instance du panel de propriétés associé.
     */
    public void setEditorProperties(JGUIEditorPropertiesPanel prop)
    {
        // The properties panel is registered as a model listener and kept in the field.
        // removeEditorProperties only clears the field; the listener stays registered on the
        // model.
        getModel().addListener(prop);
        m_GUIEditorProperties = prop;
    }

    public JGUIEditorPropertiesPanel getEditorProperties()
    {
        return m_GUIEditorProperties;
    }

    public boolean hasEditorProperties()
    {
        return m_GUIEditorProperties != null;
    }

    public void removeEditorProperties()
    {
        m_GUIEditorProperties = null;
    }

    public IExecuteEditManager getExecuteEditManager()
    {
        return getModel().getExecuteEditManager();
    }

    protected GUIActionListener makeActionListener()
    {
        return new GUIActionListener(this);
    }

    protected void setActionListener(GUIActionListener al)
    {
        m_ActionListener = al;
    }

    protected GUIPropertiesManager makePropertiesManager()
    {
        return new GUIDefaultPropertiesManager(this);
    }

    protected void setPropertiesManager(GUIPropertiesManager propMgr)
    {
        m_GUIPropertiesManager = propMgr;
    }

    protected JavaObjectManager makeJavaObjectManager()
    {
        return new JavaObjectManager();
    }

    protected void setJavaObjectManager(JavaObjectManager jom)
    {
        m_JavaObjectManager = jom;
    }


    protected ComponentsBuilder makeComponentsBuilder()
    {
        ComponentsBuilder result = new ComponentsBuilder();
        return result;
    }

//------------------------------------------------
// Membres privées
//------------------------------------------------
    /** Instance de la classe de model de composant. */
    private ComponentModel m_Model = null;
    /** Instance de la page de page de travail. */
    private Page m_Page = null;
    /** Instance de la gestion des sélections. */
    private ComponentSelection m_Selection = null;
    /** Controlleur pour l'interaction avec le clavier et la souris. */
    private GUIEditorController m_Controller = null;
    /** Gestiond des comportements des beans connector. */
    private GUIActionListener m_ActionListener = null;
    /** Instance du panel de propriété. */
    private JGUIEditorPropertiesPanel m_GUIEditorProperties = null;
    /** Instance du gestionnaire de propriété. Ce composant gére le formatage des
        entrés des composant de type JTextField et JComboBox par exemple. */
    private GUIPropertiesManager m_GUIPropertiesManager = null;
    /** Instance du gestionaire de type d'objet ajouter a Java, par l'influence du language par exemple. */
    private JavaObjectManager m_JavaObjectManager = null;
    /** L'instance du composant graphique d'affichage de l'editeur d'interface utilisateur graphique. */
    private JGUIEditorRenderer m_GUIEditorRenderer = new JGUIEditorRenderer(this);
}
