/*
 * Splits a selected group on the 2D component back into its members as one undoable edit.
 * updateCommand enables the command only when exactly one element is selected and that element is
 * an ElementsGroup2D. commandPerformed checks the same two conditions, then builds an UngroupEdit,
 * applies it with redo and pushes it onto the component's undo manager, the one UndoCommand and
 * RedoCommand use. The inherited rule requiring a non-empty selection is replaced here and never
 * called.
 */
package com.renrirex.gui.graphic.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.edit.UngroupEdit;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.elements.Element2DArray;
import com.renrirex.gui.graphic.elements.ElementsGroup2D;
import com.renrirex.gui.graphic.selection.Selection2D;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;

/**
 * UngroupCommand.
 * <p>
 * Dégroupage d'éléments (2D).
 */
public class UngroupCommand extends AbstractSelectionCommand2D {

	// **************************************************************************
	// Fields
	// **************************************************************************
	/** Icône du dégroupage */
	private static final String	s_UNGROUP_ICON        = "com/renrirex/gui/graphic/resources/ungroup.gif";
	  
  private static final long serialVersionUID = 1L;
  /**
   * Command key used by every constructor except the one that takes an explicit key.
   */
  public static final String	UNGROUP_COMMAND       = "ungroup";

	// **************************************************************************
	// Constructor
	// **************************************************************************
	public UngroupCommand(Application app, String key, Frame frame) {
		super(app, key, frame);
		setIconFileName(s_UNGROUP_ICON);
	}

	public UngroupCommand(Application app, Frame f) {
		super(app, UNGROUP_COMMAND, f);
    setIconFileName(s_UNGROUP_ICON);
	}
	
	public UngroupCommand(Application app, View v) {
		super(app, UNGROUP_COMMAND, v);
    setIconFileName(s_UNGROUP_ICON);
	}
	
	public UngroupCommand(CommandsGroup grp, View view) {
		super(grp, UNGROUP_COMMAND, view);
    setIconFileName(s_UNGROUP_ICON);
	}

	// **************************************************************************
	// Events
	// **************************************************************************
	/**
	 * Commande associée à l'événement du bouton appuyé (souris).
	 * @param e Evénement associé.
	 */
	@Override
	protected void commandPerformed(ActionEvent e) throws CancelException {
		JComponent2D component2D = getComponent2D();
		Selection2D selection = component2D.getSelection();
		Element2DArray elementsSelected = selection.getElements();  
	   component2D.getScene();
      
	   // With two selected groups, or one plain element, nothing happens and no edit is recorded.
	   if(elementsSelected.size() == 1)
      {
		    Element2D element = elementsSelected.get(0);			
			if(element instanceof ElementsGroup2D)
      {
				ElementsGroup2D group = (ElementsGroup2D)element;
        
				JComponent2D cmp = getComponent2D();
		      UngroupEdit edit = new UngroupEdit(cmp,group);
		      // The ungrouping is applied before the edit is added, so the undo history receives
		      // it only after redo has run without throwing.
		      edit.redo();
		      cmp.getUndoManager().addEdit(edit);
		     }
		}
	 }
  
  /** 
	 * Active la commande si un seul groupe est sélectionné.
	 */
	@Override
	public void updateCommand() {
    
		JComponent2D cmp = getComponent2D();		
    boolean enable = false;
    if (cmp != null) 
	   {
      Selection2D selection = cmp.getSelection();
	    Element2DArray elementsSelected = selection.getElements();  
	
	    int nbElementsSelected = selection.size();
	  
	    // A single selected element enables the command only if it is a group; every other count,
	    // including zero, leaves enable false.
	    if(nbElementsSelected == 1){
		     Element2D element = elementsSelected.get(0);			
			   if(element instanceof ElementsGroup2D){
			    enable = true;
        }
		}
		else if(nbElementsSelected > 1){
		    enable = false;
	    }
	  }
    setEnabled(enable);
  }
}
