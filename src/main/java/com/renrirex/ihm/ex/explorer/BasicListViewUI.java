/*
 * List UI whose mouse handler delays collapsing a multiple selection, so a press on an already
 * selected row can start a drag of the whole selection. mousePressed changes the selection at once
 * for a Ctrl toggle, a Shift range or a plain press on an unselected row. A plain press on a
 * selected row is instead recorded in m_TryRelease and m_Row. mouseDragged cancels that pending
 * change, and mouseReleased applies it, reducing the selection to that row. The selection model
 * stays in value-adjusting mode from a press on a row until the release.
 */
package com.renrirex.ihm.ex.explorer;

import com.renrirex.core.VDebug;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicListUI;

/**
 * Permet les D&D complets
 */
public class BasicListViewUI
    extends BasicListUI {
  /**
   * Redefinition
   *
   */
  public class ListViewMouseInputListener
      extends BasicListUI.MouseInputHandler {
    /**
     * mouseClicked
     *
     * @param e MouseEvent
     */
    public void mouseClicked(MouseEvent e) {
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
     * mousePressed
     *
     * @param e MouseEvent
     */
    public void mousePressed(MouseEvent e) {
      if (!SwingUtilities.isLeftMouseButton(e)) {
        return;
      }

      if (!list.isEnabled()) {
        return;
      }

      if (!list.hasFocus()) {
        list.requestFocus();
      }

      // -1 means no row is under the point, and such a press leaves the selection untouched.
      int row = BasicListViewUI.this.convertYToRow(e.getY());

      if (row != -1) {
        // Listeners see one batched change, because adjusting stays on until mouseReleased clears
        // it.
        list.setValueIsAdjusting(true);

        int anchorIndex = list.getAnchorSelectionIndex();

        if (e.isControlDown()) {
          VDebug.println("Ctrl");
          if (list.isSelectedIndex(row)) {
            list.removeSelectionInterval(row, row);
          }
          else {
            list.addSelectionInterval(row, row);
          }
        }

        // Shift
        else if ( (e.isShiftDown()) &&
                 (anchorIndex != -1)) {
          VDebug.println("Shift");
          list.setSelectionInterval(anchorIndex, row);
        }
        else {
          // Si rien n'est sélectionné...
          if ( (list.getSelectedValue() == null) || !list.isSelectedIndex(row)) {
            list.setSelectionInterval(row, row);
          }
          else {
            VDebug.println("Attente D&D");
            m_TryRelease = true;
            m_Row = row;
          }
        }
      }
    }

    /**
     * mouseDragged
     *
     * @param e MouseEvent
     */
    public void mouseDragged(MouseEvent e) {
      if (!SwingUtilities.isLeftMouseButton(e)) {
        return;
      }

      if (!list.isEnabled()) {
        return;
      }

      if (e.isShiftDown() || e.isControlDown()) {
        return;
      }

      int row = BasicListViewUI.this.convertYToRow(e.getY());

      if (row != -1) {
        Rectangle cellBounds = BasicListViewUI.this.getCellBounds(list, row, row);

        // Scrolling to the dragged-over row marks the gesture as a drag, so the deferred
        // single-row selection is dropped at release.
        if (cellBounds != null) {
          list.scrollRectToVisible(cellBounds);
          m_TryRelease = false;
        }
      }
    }

    /**
     * mouseMoved
     *
     * @param e MouseEvent
     */
    public void mouseMoved(MouseEvent e) {
    }

    /**
     * mouseReleased
     *
     * @param e MouseEvent
     */
    public void mouseReleased(MouseEvent e) {
      if (!SwingUtilities.isLeftMouseButton(e)) {
        return;
      }

      // Example: with rows 2 to 4 selected, pressing and releasing on row 3 without moving leaves
      // only row 3 selected.
      if (m_TryRelease) {
        list.setSelectionInterval(m_Row, m_Row);
        m_TryRelease = false;
      }

      list.setValueIsAdjusting(false);
    }
  }

  /**
   * CreateMouseInputListener
   *
   * @return MouseInputListener
   */
  protected MouseInputListener createMouseInputListener() {
    return new ListViewMouseInputListener();
  }

  /**
   * getRowHeight
   *
   * @param row int
   * @return int
   */
  protected int getRowHeight(int row) {
    // Returns the fixed cellHeight when no per-row array exists, the row's array entry otherwise,
    // and -1 for rows outside the model or the array.
    int result = -1;

    if ( (row >= 0) &&
        (row < list.getModel().getSize())) {
      if (cellHeights == null) {
        result = cellHeight;
        if (result == -1) {
          VDebug.println("getRowHeight(Problème) 1 : " + row);
        }
      }
      else if (row < cellHeights.length) {
        result = cellHeights[row];
      }
      else {
        VDebug.println("getRowHeight(Problème) 2 : " + row);
        result = -1;
      }

      return result;
    }

    return -1;
  }

  /**
   * Set only by a plain press on an already selected row; m_Row holds that row until the release.
   */
  private boolean m_TryRelease = false;
  private int m_Row = 0;

  /**
   * uninstallUI
   *
   * @param c JComponent
   */
  public void uninstallUI(JComponent c) {
    VDebug.println("UI.uninstall");
    super.uninstallUI(c);
  }

  /**
   * updateLayoutState
   *
   */
  protected void updateLayoutState() {
    int height = this.cellHeight;

    // Only logs when the inherited recalculation changes the shared fixed cell height.
    super.updateLayoutState();

    if (this.cellHeight != height) {
      VDebug.println("" + height + "->" + cellHeight);
    }

  }
}
