/*
 * Tests ColorMap through the editing panels and directly. The tests cover adding and removing
 * control points with mouse events, interpolation between control points, scale limits, relayout
 * of the colour bar when the map changes, and building the editors without a map. The helper below
 * reduces the map's colour table to its control point indexes.
 */
package com.renrirex.colormap;

import static org.junit.jupiter.api.Assertions.*;

import com.renrirex.colormap.gui.JColorBarPanel;
import com.renrirex.colormap.gui.editor.JColorEditCursorsPanel;
import com.renrirex.colormap.gui.editor.JColorMapEditDlg;
import com.renrirex.colormap.gui.editor.JColorMapEditPanel;
import com.renrirex.colormap.utilities.ColorMapFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ColorMapTest {

    @Test
    void editorAddsAndRemovesAControlPoint() {
        ColorMap cm = ColorMapFactory.newCoolColorMap();
        JColorBarPanel bar = new JColorBarPanel();
        bar.setColorMap(cm);
        JColorEditCursorsPanel cursors = new JColorEditCursorsPanel(bar);
        // Both panels get the same size so that each cursor slot lines up with its colour cell, as
        // the assertion below checks.
        bar.setSize(20, 640);
        bar.doLayout();
        cursors.setSize(20, 640);
        cursors.doLayout();
        // index 0 (the minimum) sits at the bottom
        assertTrue(cursors.getComponent(0).getY() > cursors.getComponent(63).getY());
        assertEquals(bar.getComponent(20).getY(), cursors.getComponent(20).getY());

        Component slot = cursors.getComponent(20);
        // A left press inside slot 20 adds a control point there, between the end points 0 and 63.
        cursors.dispatchEvent(new MouseEvent(cursors, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
                slot.getX() + 5, slot.getY() + 2, 1, false, MouseEvent.BUTTON1));
        assertArrayEquals(new int[] {0, 20, 63}, indexes(cm));
        // The expected colour is linear between cyan at 0 and magenta at 63. At 20, red is 255 ×
        // 20 / 63 ≈ 81 (0x51) and green is 255 − 81 = 174 (0xae).
        assertEquals(cm.getIdxColor(20), new Color(0x51, 0xae, 0xff));

        // The panel is laid out again after the change, and the press on slot 20 then selects the
        // new cursor before the removal click.
        cursors.doLayout();
        slot = cursors.getComponent(20);
        cursors.dispatchEvent(new MouseEvent(cursors, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
                slot.getX() + 5, slot.getY() + 2, 1, false, MouseEvent.BUTTON1));
        // a right double click on the selected cursor removes it
        cursors.dispatchEvent(new MouseEvent(cursors, MouseEvent.MOUSE_CLICKED, 0, 0,
                slot.getX() + 5, slot.getY() + 2, 2, false, MouseEvent.BUTTON3));
        assertArrayEquals(new int[] {0, 63}, indexes(cm));
    }

    @Test
    void coloursFollowTheControlPoints() {
        ColorMap cm = ColorMapFactory.newCoolColorMap();
        // With the scale 0 to 64, the value 63.5 falls in the last index and 32.5 in index 32.
        cm.setScale(0, 64);
        assertEquals(Color.CYAN, cm.getAWTColor(0));
        assertEquals(Color.MAGENTA, cm.getAWTColor(63.5));
        cm.addIdx(32);
        cm.setIdxColor(32, Color.BLACK);
        cm.fireColorMapChanged(null, 0);
        assertEquals(Color.BLACK, cm.getAWTColor(32.5));
        // Index 16 lies between cyan at 0 and black at 32, so red stays 0 and green is strictly
        // between its two ends.
        Color c = cm.getAWTColor(16.5);
        assertTrue(c.getGreen() < 255 && c.getGreen() > 0 && c.getRed() == 0, c.toString());
        // the end points are never removed
        cm.removeIdx(32);
        cm.removeIdx(0);
        assertArrayEquals(new int[] {0, 63}, indexes(cm));
    }

    @Test
    void scaleIsTheRequestedOneWhenItPassesAnInnerEntry() {
        InterpolatedColorMap cm = new InterpolatedColorMap(0, Color.CYAN, 1, Color.MAGENTA);
        cm.add(0.5, Color.BLACK);
        // Both new ranges exclude the inner entry at 0.5, yet the limits must be the ones
        // requested.
        cm.setScale(0.6, 2);
        assertEquals(0.6, cm.getMinScale());
        assertEquals(2, cm.getMaxScale());
        cm.setScale(-1, 0.4);
        assertEquals(-1, cm.getMinScale());
        assertEquals(0.4, cm.getMaxScale());
    }

    @Test
    void barLaysOutNewCellsWhenTheColourCountChanges() throws Exception {
        JColorBarPanel bar = new JColorBarPanel(ColorMapFactory.newCoolColorMap());
        JFrame frame = new JFrame();
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame.getContentPane().add(bar);
                frame.setSize(100, 640);
                frame.setVisible(true);
            });
            // Gives the frame time to appear and be laid out before the map is replaced.
            Thread.sleep(500);
            SwingUtilities.invokeAndWait(() -> bar.setColorMap(new PaletteColorMap(3, 0, 1)));
            // The empty task returns only after the events queued before it, such as the layout
            // requested by setColorMap, have run.
            SwingUtilities.invokeAndWait(() -> {});
            // The expected count and a non-zero cell height show that the new cells were actually
            // laid out.
            assertEquals(8, bar.getComponentCount());
            assertTrue(bar.getComponent(0).getHeight() > 0);
        } finally {
            frame.dispose();
        }
    }

    @Test
    void editorBuildsWithoutAColorMap() {
        assertDoesNotThrow(() -> new JColorMapEditPanel());
        assertDoesNotThrow(() -> new JColorMapEditDlg().dispose());
    }

    private static int[] indexes(ColorMap cm) {
        int[] tab = cm.getColorTab();
        // Each control point takes four ints in the table, and the first of the four is its index.
        int[] result = new int[tab.length / 4];
        for (int i = 0; i < result.length; i++) result[i] = tab[4 * i];
        return result;
    }
}
