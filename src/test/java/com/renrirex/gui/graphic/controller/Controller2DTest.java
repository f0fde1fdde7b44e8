/*
 * Runs each test against a fresh 640x480 JComponent2D with a Controller2D and feeds it mouse
 * events given in model coordinates. The helpers mouse, click and drag turn those coordinates into
 * component pixels and send presses, drags and releases in order, so each test reads like a user
 * gesture. drawSquare chains them under CreatePolygonState to put one polygon in the scene. Tests
 * then check element coordinates, the selection, the controller's state stack and the edit and
 * view undo managers.
 */
package com.renrirex.gui.graphic.controller;

import static org.junit.jupiter.api.Assertions.*;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.diagram.controller.CreateLinkDiagramState;
import com.renrirex.gui.graphic.diagram.elements.Link;
import com.renrirex.gui.graphic.elements.Circle2D;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.elements.Polygon2D;
import com.renrirex.gui.graphic.elements.TextMarker2D;
import com.renrirex.gui.graphic.events.Element2DListener;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.selection.DefaultSelection2D;
import com.renrirex.gui.graphic.selection.RotableRectangle2DEditor;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Mouse events dispatched to a JComponent2D drive its Controller2D states. */
class Controller2DTest {
    private JComponent2D cmp;

    /**
     * Builds a new component before every test, so scene, selection, undo history and controller
     * stack never carry over between tests.
     */
    @BeforeEach
    void setUp() {
        cmp = new JComponent2D();
        cmp.setController(new Controller2D());
        cmp.setSize(640, 480);
        // Client rect and component rect both cover the whole 640x480 area. The coordinates the
        // tests expect rest on model and pixel positions matching here, such as a 20,10 drag
        // moving a corner from 100,100 to 120,110.
        cmp.setClientRect(new Rectangle2D.Double(0, 0, 640, 480));
        cmp.setComponentRect(new Rectangle2D.Double(0, 0, 640, 480));
    }

    /**
     * Converts the model point through toComponent and rounds to whole pixels, since MouseEvent
     * takes int coordinates. dispatchEvent delivers the event on the calling thread, so assertions
     * can follow at once.
     */
    private void mouse(int id, double x, double y, int mods, int clicks) {
        Point2D.Double p = cmp.toComponent(new Point2D.Double(x, y));
        int button = id == MouseEvent.MOUSE_DRAGGED || id == MouseEvent.MOUSE_MOVED ? 0 : MouseEvent.BUTTON1;
        cmp.dispatchEvent(new MouseEvent(cmp, id, System.currentTimeMillis(), mods,
                (int) Math.round(p.x), (int) Math.round(p.y), clicks, false, button));
    }

    private void click(double x, double y, int clicks) {
        // Only the press carries BUTTON1_DOWN_MASK; the release has no modifiers because the
        // button is up again.
        mouse(MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK, clicks);
        mouse(MouseEvent.MOUSE_RELEASED, x, y, 0, clicks);
    }

    private void drag(double x0, double y0, double x1, double y1, int mods) {
        // Sends a press, two drag steps and a release, with mods on all four. For example, 150,150
        // to 170,160 sends drags at 160,155 and then 170,160.
        mouse(MouseEvent.MOUSE_PRESSED, x0, y0, InputEvent.BUTTON1_DOWN_MASK | mods, 1);
        mouse(MouseEvent.MOUSE_DRAGGED, (x0 + x1) / 2, (y0 + y1) / 2, InputEvent.BUTTON1_DOWN_MASK | mods, 0);
        mouse(MouseEvent.MOUSE_DRAGGED, x1, y1, InputEvent.BUTTON1_DOWN_MASK | mods, 0);
        mouse(MouseEvent.MOUSE_RELEASED, x1, y1, mods, 1);
    }

    private Polygon2D drawSquare() {
        // Clicks the four corners, then double-clicks the last one to close the polygon. The first
        // assertion expects exactly eight values, so the repeated corner is not kept as a fifth
        // point.
        cmp.getController().activate(new CreatePolygonState());
        click(100, 100, 1);
        click(200, 100, 1);
        click(200, 200, 1);
        click(100, 200, 1);
        click(100, 200, 2);
        cmp.getController().activateDefault();
        return (Polygon2D) cmp.getScene().iterator().next();
    }

    @Test
    void drawMoveEditPointAndUndo() {
        Polygon2D square = drawSquare();
        assertArrayEquals(new double[] {100, 100, 200, 100, 200, 200, 100, 200}, square.getPoints());

        // A drag that starts inside the square in the default state moves the whole polygon by
        // 20,10, so corner 0 goes from 100,100 to 120,110.
        drag(150, 150, 170, 160, 0);
        assertEquals(120, square.getX(0));
        assertEquals(110, square.getY(0));
        cmp.undo();
        assertEquals(100, square.getX(0));

        cmp.getSelection().replace(square);
        // With the square selected, a press on corner 0 drags that vertex alone to 90,80. The
        // result is read back from the scene, and a later undo is expected to restore square
        // itself there.
        drag(100, 100, 90, 80, 0);
        Polygon2D edited = (Polygon2D) cmp.getScene().iterator().next();
        assertEquals(90, edited.getX(0));
        assertEquals(80, edited.getY(0));
        assertEquals(1, cmp.getController().getStackCount());
        cmp.undo();
        assertSame(square, cmp.getScene().iterator().next());
        assertEquals(100, square.getX(0));
        cmp.undo();
        assertTrue(cmp.getScene().isEmpty());
    }

    @Test
    void resizeTextMarkerKeepsTextAndAnchor() {
        DefaultSelection2D selection = new DefaultSelection2D();
        selection.addElement2DEditorClass(TextMarker2D.class, RotableRectangle2DEditor.class);
        cmp.setSelection(selection);
        TextMarker2D marker = new TextMarker2D();
        marker.setAnchorX(100);
        marker.setAnchorY(100);
        marker.setTag("A");
        // Rectangle 100,90 of size 60x20 puts the bottom-right corner at 160,110, where the drag
        // starts. The TextMarker2D editor mapping makes that corner a resize handle.
        marker.set(100, 90, 60, 20);
        cmp.addElement(marker);
        selection.replace(marker);
        drag(160, 110, 180, 120, 0);
        // The resize leaves a new marker in the scene, and its tag and anchor must match the old
        // one's.
        TextMarker2D resized = (TextMarker2D) cmp.getScene().iterator().next();
        assertNotSame(marker, resized);
        assertEquals("A", resized.getTag());
        assertEquals(100, resized.getAnchorX());
        assertEquals(100, resized.getAnchorY());
    }

    @Test
    void drawLinkThenUndo() {
        cmp.getController().activate(new CreateLinkDiagramState());
        // Control point 1 is the drag end, so its x is 400.
        drag(300, 300, 400, 350, 0);
        Link link = (Link) cmp.getScene().iterator().next();
        assertEquals(400, link.getControlPoint(1).getX());
        assertEquals(1, cmp.getController().getStackCount());
        cmp.undo();
        assertTrue(cmp.getScene().isEmpty());
    }

    @Test
    void selectionByClickShiftAndRubberBand() {
        Polygon2D square = drawSquare();
        // 400,400 lies outside the 100..200 square, so the click hits nothing and empties the
        // selection.
        click(400, 400, 1);
        assertEquals(0, cmp.getSelection().size());
        drag(50, 50, 250, 250, 0);
        assertTrue(cmp.getSelection().isSelected(square));
        // A shift-click on a selected element toggles it out of the selection.
        mouse(MouseEvent.MOUSE_PRESSED, 150, 150, InputEvent.BUTTON1_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, 1);
        mouse(MouseEvent.MOUSE_RELEASED, 150, 150, InputEvent.SHIFT_DOWN_MASK, 1);
        assertEquals(0, cmp.getSelection().size());
        click(150, 150, 1);
        assertTrue(cmp.getSelection().isSelected(square));
        // a right press starts nothing, and pop never removes the default state
        cmp.dispatchEvent(new MouseEvent(cmp, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 10, 10, 1, false, MouseEvent.BUTTON3));
        cmp.getController().pop();
        assertEquals(1, cmp.getController().getStackCount());
        assertTrue(cmp.getController().peek() instanceof DefaultState2D);
    }

    @Test
    void zoomRectangleGoesToViewUndo() {
        cmp.getController().activate(new ZoomBoundsState());
        click(300, 300, 1);
        assertEquals(new Rectangle2D.Double(0, 0, 640, 480), cmp.getClientRect());
        // The drag from 100,100 to 260,220 zooms to a rect at 100,100 with width 260-100=160 and
        // height 220-100=120.
        drag(100, 100, 260, 220, 0);
        assertEquals(new Rectangle2D.Double(100, 100, 160, 120), cmp.getClientRect());
        // The zoom is recorded only by the view undo manager.
        assertFalse(cmp.getUndoManager().canUndo());
        cmp.getViewUndoManager().undo();
        assertEquals(new Rectangle2D.Double(0, 0, 640, 480), cmp.getClientRect());
    }

    @Test
    void resizedCircleInvalidatesTheScene() {
        Circle2D circle = new Circle2D(100, 100, 10);
        cmp.addElement(circle);
        int[] invalidated = {0};
        // Counts only events whose code has the INVALIDATED bit set.
        cmp.getScene().addListener(new Element2DListener() {
            public void onReplaced(Element2D oldItem, Element2D newItem) {
            }

            public void onEvent2D(long code, Element2D item, Object data, double x, double y) {
                if (Event2D.INVALIDATED.isSet(code))
                    invalidated[0]++;
            }
        });
        // A radius change, a bounds change and a bounds-x change each fire exactly one
        // invalidation, so the count goes 1, 2, 3.
        circle.setRadius(20);
        assertEquals(1, invalidated[0]);
        circle.setBounds(0, 0, 50, 50);
        assertEquals(2, invalidated[0]);
        circle.setBoundsX(10);
        assertEquals(3, invalidated[0]);
    }

    @Test
    void clonedCircleKeepsCentreAndRadius() {
        Circle2D copy = (Circle2D) new Circle2D(100, 80, 10).clone();
        // The arguments are centre 100,80 and radius 10, so the bounds are 100-10, 80-10 and a
        // side of 2*10, which gives 90,70,20,20.
        assertEquals(new Rectangle2D.Double(90, 70, 20, 20), copy.getBounds());
    }
}
