package com.renrirex.gui.treetable;

import javax.swing.tree.TreeModel;

/*
 * Tree model that also exposes table-like columns for a tree table.
 */
@SuppressWarnings("unchecked")
public interface TreeTableModel extends TreeModel
{
	public void setRoot(Object root);
    /**
     * TreeModel has no way to walk up from a node, so this adds it.
     */
    public Object getParent(Object node);
	
	// table-like column access
	
    public int getColumnCount();
    public String getColumnName(int column);
    public Class getColumnClass(int column);
    /**
     * Cell values are read per node, not per row index.
     */
    public Object getValueAt(Object node, int column);
    public boolean isCellEditable(Object node, int column);
    public void setValueAt(Object value, Object node, int column);
    
    // returns the text used to represent the data in the tree
    
    public String getNodeText(Object data, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus);
}
