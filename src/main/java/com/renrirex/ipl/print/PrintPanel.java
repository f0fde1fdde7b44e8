/*
 * Declares a Swing panel type with no members beyond those of JPanel.
 */
package com.renrirex.ipl.print;

import javax.swing.JPanel;

public class PrintPanel extends JPanel {
}
