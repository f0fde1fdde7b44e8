package com.renrirex.ihm.ex;

import javax.swing.JDesktopPane;

/**
 * Bureau des fenetres filles de Mainframe.
 */
public class MDIDesktopPane extends JDesktopPane {
}
