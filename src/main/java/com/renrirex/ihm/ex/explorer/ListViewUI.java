package com.renrirex.ihm.ex.explorer;

import javax.swing.plaf.basic.BasicListUI;

/**
 * <b>class ListViewUI : UI de la liste, basee sur BasicListUI
 * </b>
 */
public class ListViewUI extends BasicListUI {
}
