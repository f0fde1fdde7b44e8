/*
 * Groups the elements currently selected in the 2D component as one undoable edit. updateCommand
 * enables the command only when more than one element is selected, and commandPerformed repeats
 * that count check. It then builds a GroupEdit, applies it with redo and pushes it onto the
 * component's undo manager, the one UndoCommand and RedoCommand use. The selection rule inherited
 * from AbstractSelectionCommand2D is replaced here and never called.
 */
package com.renrirex.gui.graphic.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.edit.GroupEdit;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.elements.Element2DArray;
import com.renrirex.gui.graphic.elements.ElementsGroup2D;
import com.renrirex.gui.graphic.selection.Selection2D;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;

/**
 * GroupCommand.
 * <p>
 * Regroupement d'éléments (2D).
 */
public class GroupCommand extends AbstractSelectionCommand2D {

	// **************************************************************************
	// Fields
	// **************************************************************************
	/** Icône du regroupement */
	private static final String	s_GROUP_ICON        = "com/renrirex/gui/graphic/resources/group.gif";
  private static final long serialVersionUID = 1L;
  /**
   * Command key used by every constructor except the one that takes an explicit key.
   */
  public static final String	GROUP_COMMAND       = "group";

	// **************************************************************************
	// Constructor
	// **************************************************************************
	public GroupCommand(Application app, String key, Frame frame) {
		super(app, key, frame);
		setIconFileName(s_GROUP_ICON);
	}

	public GroupCommand(Application app, Frame f) {
		super(app, GROUP_COMMAND, f);
    setIconFileName(s_GROUP_ICON);
	}
	
	public GroupCommand(Application app, View v) {
		super(app, GROUP_COMMAND, v);
    setIconFileName(s_GROUP_ICON);
	}
	
	public GroupCommand(CommandsGroup grp, View view) {
		super(grp, GROUP_COMMAND, view);
    setIconFileName(s_GROUP_ICON);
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
	 
	  // With zero or one selected element, nothing is grouped and no edit is recorded; two
	  // selected shapes, for example, produce one GroupEdit.
	  if(elementsSelected.size() > 1){
			//On a plusieurs éléments selectionnés on les regroupe
			JComponent2D cmp = getComponent2D();
			GroupEdit edit = new GroupEdit(cmp,elementsSelected);
			// The edit is applied before it is added, so it enters the undo history only after
			// redo has returned without throwing.
			edit.redo();
			cmp.getUndoManager().addEdit(edit);		
      
		}	  
	 }

	// **************************************************************************
	// Command
	// **************************************************************************
	/** 
	 * Active la commande si plusieurs éléments sont sélectionnés.
	 */
	@Override
	public void updateCommand() {		
		JComponent2D cmp = getComponent2D();		
    boolean enable = false;
    if (cmp != null) {
      	Selection2D selection = cmp.getSelection();
	   Element2DArray elementsSelected = selection.getElements();  

	   // The count is read from the selection itself, while the element examined below comes from
	   // the array fetched just above.
	   int nbElementsSelected = selection.size();
	  
	   // A single selected element leaves the command disabled whether or not it is a group.
	   // enable starts false, and only the branch for two or more elements sets it true.
	   if(nbElementsSelected == 1){
		    Element2D element = elementsSelected.get(0);			
			if(element instanceof ElementsGroup2D){
			  enable = false;
		    }
		}
		else if(nbElementsSelected > 1){
		  enable = true;
	   }
	}
    // With no component, enable keeps its initial false.
    setEnabled(enable);
 }
}
