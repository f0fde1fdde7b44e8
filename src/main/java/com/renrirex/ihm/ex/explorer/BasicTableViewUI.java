/*
 * Table UI with a mouse handler adapted from the standard one, so a plain press on an already
 * selected cell keeps the current selection until release and it can be dragged. mousePressed
 * starts cell editing when possible, forwards events to the deepest editor component, updates the
 * selection and records the cell in outer fields. mouseDragged clears m_TryRelease. mouseReleased
 * collapses the selection to the recorded cell only when m_ManageAtEnd and m_TryRelease are both
 * still set. Row and column selection models stay in value-adjusting mode from press to release.
 */
package com.renrirex.ihm.ex.explorer;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.CellEditor;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;

// Classe portée depuis BasicTableUI
// Qui a été adaptée à une nouvelle situation de D&D.
public class BasicTableViewUI
    extends BasicTableUI {
  public class TableViewMouseInputHandler
      implements MouseInputListener {
    private Component dispatchComponent;

    public TableViewMouseInputHandler() {
      super();
    }

    /**
     * mouseClicked
     *
     * @param e MouseEvent
     */
    public void mouseClicked(MouseEvent e) {
    }

    /**
     * Converts the press point into editor coordinates and keeps the deepest child under it as the
     * target for forwarded events.
     */
    private void setDispatchComponent(MouseEvent e) {
      Component editorComponent = table.getEditorComponent();
      Point p = e.getPoint();
      Point p2 = SwingUtilities.convertPoint(table, p, editorComponent);
      dispatchComponent = SwingUtilities.getDeepestComponentAt(editorComponent,
          p2.x, p2.y);
    }

    /**
     * Returns false without dispatching when mousePressed recorded no editor target.
     */
    private boolean repostEvent(MouseEvent e) {
      if (dispatchComponent == null) {
        return false;
      }

      MouseEvent e2 = SwingUtilities.convertMouseEvent(table, e,
                                                       dispatchComponent);

      dispatchComponent.dispatchEvent(e2);
      return true;
    }

    /**
     * Both row and column selection models are flagged, so cell selections are reported once the
     * gesture ends.
     */
    private void setValueIsAdjusting(boolean flag) {
      table.getSelectionModel().setValueIsAdjusting(flag);
      table.getColumnModel().getSelectionModel().setValueIsAdjusting(flag);
    }

    private boolean shouldIgnore(MouseEvent e) {
      return ! (SwingUtilities.isLeftMouseButton(e)) ||
          ! (table.isEnabled());
    }

    /**
     * mousePressed
     *
     * @param e MouseEvent
     */
    public void mousePressed(MouseEvent e) {
      // Cleared before the early returns, so a deferral from an earlier press never carries into
      // this one.
      m_ManageAtEnd = false;

      if (shouldIgnore(e)) {
        return;
      }

      Point p = e.getPoint();
      int row = table.rowAtPoint(p);
      int column = table.columnAtPoint(p);

      if ( (column == -1) || (row == -1)) {
        return;
      }

      // If editing starts, the press is also forwarded to the component inside the editor;
      // otherwise the table takes focus.
      if (table.editCellAt(row, column, e)) {
        setDispatchComponent(e);
        repostEvent(e);
      }
      else {
        table.requestFocus();
      }

      CellEditor editor = table.getCellEditor();
      if ( (editor == null) || editor.shouldSelectCell(e)) {
        setValueIsAdjusting(true);
        // Prise en compte du CTRL / SHIFT
        if (!e.isControlDown() && !e.isShiftDown()) {
          if (!table.isCellSelected(row, column)) {
            // Both modifier flags are false in this branch, so this selects just the pressed cell.
            table.changeSelection(row, column, e.isControlDown(),
                                  e.isShiftDown());
          }
          else {
            // The pressed cell is already selected, so the selection is kept for a possible drag
            // and narrowed at release.
            m_ManageAtEnd = true;
          }
        }
        else {
          table.changeSelection(row, column, e.isControlDown(), e.isShiftDown());
        }
        m_TryRelease = true;
        m_Row = row;
        m_Column = column;
      }
    }

    /**
     * mouseReleased
     *
     * @param e MouseEvent
     */
    public void mouseReleased(MouseEvent e) {
      if (shouldIgnore(e)) {
        return;
      }

      if (m_ManageAtEnd && m_TryRelease) {
        // Skipped if the mouse was dragged in between, because a drag clears m_TryRelease.
        table.changeSelection(m_Row, m_Column, false, false);
      }

      if (m_TryRelease) {
        m_TryRelease = false;
      }

      // Forwarding happens before dispatchComponent is cleared, so the editor receives the release
      // that matches its press.
      repostEvent(e);
      dispatchComponent = null;
      setValueIsAdjusting(false);
    }

    /**
     * mouseEntered
     *
     * @param e MouseEvent
     */
    public void mouseEntered(MouseEvent e) {
    }

    /**
     * mouseExited
     *
     * @param e MouseEvent
     */
    public void mouseExited(MouseEvent e) {
    }

    /**
     * mouseMoved
     *
     * @param e MouseEvent
     */
    public void mouseMoved(MouseEvent e) {
    }

    /**
     * mouseDragged
     *
     * @param e MouseEvent
     */
    public void mouseDragged(MouseEvent e) {
      if (shouldIgnore(e)) {
        return;
      }

      repostEvent(e);
      CellEditor editor = table.getCellEditor();

      if ( (editor == null) || editor.shouldSelectCell(e)) {
        Point p = e.getPoint();
        int row = table.rowAtPoint(p);
        int column = table.columnAtPoint(p);

        // Dragging outside any cell keeps the pending deferral, so the release can still narrow
        // the selection.
        if ( (column == -1) || (row == -1)) {
          return;
        }

        m_TryRelease = false;
      }
    }

  }

  /**
   * createMouseInputListener
   *
   * @return MouseInputListener
   */
  protected MouseInputListener createMouseInputListener() {
    return new TableViewMouseInputHandler();
  }

  /**
   * Fields of the outer UI shared by press, drag and release; m_Row and m_Column hold the cell
   * pressed last.
   */
  private boolean m_TryRelease = false;
  private boolean m_ManageAtEnd = false;
  private int m_Row = 0;
  private int m_Column = 0;
}
