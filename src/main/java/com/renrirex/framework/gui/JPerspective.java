/*
 * Defines an empty JPanel subclass that adds no fields or behavior.
 */
package com.renrirex.framework.gui;

import javax.swing.JPanel;

public class JPerspective extends JPanel {

}
