/*
 * Lets the user insert a GraphObject by clicking points. onUpdateObject rebuilds the object from
 * the collected points, canAddAndContinue ends collection at the count the object needs, and
 * addObjectToScene then finalises the object. Finalising may go through an anchoring dialog; it
 * then adds the object to the page scene, records an add action and refreshes the main frame's
 * commands. fireStateStart on the first click is matched by fireStateEnd once the object is added.
 */
package com.renrirex.ivl.ihm.graph.core.framework.mvc.state;

import com.renrirex.dcp.collections.Array;
import com.renrirex.framework.mvc.state.MetaObjectStateBuilder;
import com.renrirex.framework.mvc.state.State;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.graphic.core.utils.Pair;
import com.renrirex.ivl.core.data.Action2D;
import com.renrirex.ivl.core.graphic.GraphObject;
import com.renrirex.ivl.core.graphic.GraphObjectBuilder;
import com.renrirex.ivl.core.graphic.OMSTextObject;
import com.renrirex.ivl.ihm.dialogs.GraphObjectAnchorDialog;
import com.renrirex.ivl.ihm.frame.IVLGraphicFrame;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.frame.MainFrame;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;
import com.renrirex.ivl.ihm.manager.PreferencesManager;


public class GraphObjectConstructState extends MetaObjectStateBuilder
        implements IIVLState {

    public String getStateText() {
        return "Insertion d'un objet";
    }

    public boolean isRunningAlone() {
        return true;
    }

    public State makeSameState() {
        return new GraphObjectConstructState();
    }

    protected void addObjectToScene() {
        IGraphPanel pane = ((IGraphPanel)getGraphicCtrl().getGraphicTools().getWnd());
        IVLGraphicPanel root = pane.getParentFrame();
        PreferencesManager manager = root.getPreferences();
        boolean valid = true;
        GraphObject current = (GraphObject) getObject();
        // Drop the two trailing construction points of this object type
        if (current.getType() == 4) {
            Array pts = new Array();
            pts.appends(current.getConstructionPoints());
            int nbre = pts.getCount();
            pts.remove(nbre - 2, 2);
            current.create(pts.getItems());
        }
        current.setPage(getPage());
        // If the dialog is not validated, valid stays false and nothing below runs: the object is
        // not added, no action is recorded and fireStateEnd is not fired.
        if (current.isAnchorable()) {
            GraphObjectAnchorDialog anchorDialog = new GraphObjectAnchorDialog(
                getGraphicCtrl().getGraphicTools().getWnd(), current, getPage());
            valid = anchorDialog.hasBeenValidate();
        }
        if (valid) {
            getPage().getScene().add(getObject());
            // Only type 8 objects get this setup: the text implementation is linked to this
            // GraphObject and given the decorator font preference and the object's real style. The
            // controller is attached as listener, and selections are cleared and update() runs
            // only here too.
            if (current.getType() == 8) {
                OMSTextObject text = (OMSTextObject)current.getImpl();
                text.setRoot(current);
            String propName = PreferencesManager.s_GRAPH2D_FONT_DECORATOR;
            TFontEx font = (TFontEx) manager.getProperty(propName).getValue();
            text.setFont(font);
            text.setRealStyle(current.getRealStyle());
            current.attachListener(getGraphicCtrl());
            getGraphicCtrl().clearSelections(true);
            update();
            }
            pane.getParentFrame().getDocument().updateGraphic();
            Action2D act = new Action2D(Action2D.s_ACTION_ADD, getObject(), getPage());
            pane.getParentFrame().getDocument().getGraphManager().getActionManager().addAction(act);
            MainFrame rootFrame = pane.getParentFrame().getMainContext().getFrame();
            // Command states are refreshed only when a main frame exists, using the desktop's
            // selected frame.
            if (rootFrame != null) {
                rootFrame.getManager().updateCommands(
                    (IVLGraphicFrame) rootFrame.getDesktop().getSelectedFrame());
            }
            pane.getParentFrame().fireStateEnd(this);
        }
    }

    /**
     * Returns a pair of booleans that starts as (true, true). The second becomes false when index
     * is the last needed point; for example, an object needing 3 points gives false at index 2.
     */
    protected Pair canAddAndContinue(VPoint p, int index) {
        Pair result = new Pair(new Boolean(true), new Boolean(true));
        if (index == GraphObjectBuilder
                .getNeededPoints((GraphObject) getObject()) - 1) {
            result.setSecond(new Boolean(false));
        }
        return result;
    }

    /**
     * Types 0, 3, 4 and 5 make the object anchorable, so addObjectToScene opens the anchor dialog.
     * Types 8 and 9 clear the flag, and any other type leaves it unchanged.
     */
    public void setObjectType(int type) {
        super.setObjectType(type);
        switch (type) {
        case 0:
        case 3:
        case 4:
        case 5:
            ((GraphObject) getObject()).setAnchorable(true);
            break;
        case 8:
        case 9:
            ((GraphObject) getObject()).setAnchorable(false);
            break;
        }
    }

    public void onLeftButtonDown(int nFlags, VPoint point) {
        IGraphPanel pane = ((IGraphPanel)getGraphicCtrl().getGraphicTools().getWnd());
        // The page is set before the inherited click handling, so the object already knows its
        // page while points are collected.
        pane.getParentFrame().fireStateStart(this);
        ((GraphObject) getObject()).setPage(getPage());
        super.onLeftButtonDown(nFlags,point);
    }

    public IObject getObject() {
        return m_Object;
    }
    
    /**
     * Rebuilds the object from the inherited polypoint's current points and copies its style into
     * its real style, then lets the parent update.
     */
    protected void onUpdateObject() {
        ((GraphObject) getObject()).create(m_Polypoint.getPoints());
        ((GraphObject) getObject()).setRealStyle(getObject().getStyle());
        super.update();
    }

    /**
     * There is one object per state instance; makeSameState gives each new insertion a fresh
     * object.
     */
    private GraphObject m_Object;

    public GraphObjectConstructState() {
        m_Object = new GraphObject();
    }
}
