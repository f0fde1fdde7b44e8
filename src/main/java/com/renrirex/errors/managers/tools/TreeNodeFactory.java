/*
 * Turns Error objects into Swing tree nodes. addNode picks a builder method from the error's level
 * and then its type. Each builder labels a typed node "(n) : message", fills it with one leaf per
 * property through addLeaves and getLeaf, increments that level's counter and appends the node to
 * the given parent. The four static counters are shared by every call and every tree, and the
 * shown code only increments them, so numbering keeps running across calls.
 */
package com.renrirex.errors.managers.tools;

import com.renrirex.errors.Error;
import com.renrirex.errors.description.ErrorLevel;
import com.renrirex.errors.description.ErrorProperty;
import com.renrirex.errors.description.ErrorPropertyType;
import com.renrirex.errors.description.ErrorType;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Création des TreeNode
 */
public class TreeNodeFactory
{
	/**
	 * Ajout un noeud selon le type d'erreur
	 */
	public static void addNode(DefaultMutableTreeNode Parent, Error newError)
	{
		// The outer switch on level sends Warning, Error and Corrected to a nested switch on type.
		// Any other level value goes to addInfoNode.
		switch (newError.getLevel().getValue()) // Level
		{
		// Collection, Memory, File and Numeric warnings each get their own node class. Any other
		// type value falls to addDefaultWarning.
		case ErrorLevel.s_WarningInt: // Warning
			switch (newError.getType().getValue()) // Type
			{
			case ErrorType.s_CollectionInt: // Collection
				addCollectionWarning(Parent, newError);
				break;

			case ErrorType.s_MemoryInt: // Memory
				addMemoryWarning(Parent, newError);
				break;

			case ErrorType.s_FileInt: // File
				addFileWarning(Parent, newError);
				break;

			case ErrorType.s_NumericInt: // Numeric
				addNumericWarning(Parent, newError);
				break;

			default:
				addDefaultWarning(Parent, newError);
				break;
			}
			// Without this break the warning branch would fall through and also build an error
			// node for the same Error.
			break;

		case ErrorLevel.s_ErrorInt: // Error
			switch (newError.getType().getValue()) // Type
			{
			case ErrorType.s_CollectionInt: // Collection
				addCollectionError(Parent, newError);
				break;

			case ErrorType.s_MemoryInt: // Memory
				addMemoryError(Parent, newError);
				break;

			case ErrorType.s_FileInt: // File
				addFileError(Parent, newError);
				break;

			case ErrorType.s_NumericInt: // Numeric
				addNumericError(Parent, newError);
				break;

			// A type outside the four known ones still appears in the tree, as a plain
			// ErrorTreeNode.
			default:
				addDefaultError(Parent, newError);
				break;
			}
			break;

		case ErrorLevel.s_CorrectedInt: // Correction
			switch (newError.getType().getValue()) // Type
			{
			case ErrorType.s_CollectionInt: // Collection
				addCollectionCorrection(Parent, newError);
				break;

			case ErrorType.s_MemoryInt: // Memory
				addMemoryCorrection(Parent, newError);
				break;

			case ErrorType.s_FileInt: // File
				addFileCorrection(Parent, newError);
				break;

			case ErrorType.s_NumericInt: // Numeric
				addNumericCorrection(Parent, newError);
				break;

			default:
				addDefaultCorrection(Parent, newError);
				break;
			}
			break;

		// Any level not matched above, whatever its type, becomes an information node, and the
		// type is ignored.
		default:
			addInfoNode(Parent, newError);
			break;
		}
	}

	/**
	 * Ajoute un noeud NumericError
	 */
	protected static void addNumericError(DefaultMutableTreeNode Parent, Error newError)
	{
		// The label uses the counter before it is incremented, so numbering starts at zero. For
		// example, with m_NbErrors at 2 and the message "overflow", the label is "(2) : overflow"
		// and the counter becomes 3.
		NumericErrorNode Node = new NumericErrorNode("(" + new Long(m_NbErrors).toString() + ") : " + newError.getMessage());
		addLeaves(Node, newError);
		m_NbErrors++;
		// The node is attached last, so it already holds all its leaves and becomes the parent's
		// last child.
		Parent.add(Node);
	}

	/**
	 * Ajoute un noeud NumericWarning
	 */
	protected static void addNumericWarning(DefaultMutableTreeNode Parent, Error newError)
	{
		// Warnings draw from their own counter, so the first warning is "(0)" even after several
		// errors.
		NumericWarningNode Node = new NumericWarningNode("(" + new Long(m_NbWarnings).toString() + ") : " + newError.getMessage());
		addLeaves(Node, newError);
		m_NbWarnings++;
		Parent.add(Node);
	}

	/**
	 * Ajoute un noeud NumericCorrection
	 */
	protected static void addNumericCorrection(DefaultMutableTreeNode Parent, Error newError)
	{
		NumericCorrectionNode Node = new NumericCorrectionNode("(" + new Long(m_NbCorrections).toString() + ") : " + newError.getMessage());
		addLeaves(Node, newError);
		m_NbCorrections++;
		Parent.add(Node);
	}

	/**
	 * Ajout les feuilles des paramètres
	 */
	protected static void addNumericLeaves(DefaultMutableTreeNode Parent, Error newError)
	{
		ErrorParamLeaf Elem = null;
		Elem = new DateParamLeaf(newError.getDate().toString());
		Parent.add(Elem);
		Elem = new ValueParamLeaf(newError.getInvolvedObject().toString());
		Parent.add(Elem);
		Elem = new LocationParamLeaf(newError.getLocation());
		Parent.add(Elem);
	}

	/**
	 * Ajoute un noeud FileError
	 */
	protected static void addFileError(DefaultMutableTreeNode Parent, Error newError)
	{
		// File errors share m_NbErrors with the other error types. For example, a numeric error
		// followed by a file error are labelled "(0)" and "(1)".
		FileErrorNode Node = new FileErrorNode("(" + new Long(m_NbErrors).toString() + ") : " + newError.getMessage());
		addLeaves(Node, newError);
		m_NbErrors++;
		Parent.add(Node);
	}

	/**
	 * Ajoute un noeud FileWarning
	 */
	protected static void addFileWarning(DefaultMutableTreeNode Parent, Error newError)
	{
		FileWarningNode Node = new FileWarningNode("(" + new Long(m_NbWarnings).toString() + ") : " + newError.getMessage());
		addLeaves(Node, newError);
		m_NbWarnings++;
		Parent.add(Node);
	}

	/**
	 * Ajoute un noeud FileCorrection
	 */
	protected static void addFileCorrection(DefaultMutableTreeNode Parent, Error newError)
	{
		FileCorrectionNode Node = new FileCorrectionNode("(" + new Long(m_NbCorrections).toString() + ") : " + newError.getMessage());
		addLeaves(Node, newError);
		m_NbCorrections++;
		Parent.add(Node);
	}

	/**
	 * Ajout les feuilles des paramètres
	 */
	protected static void addFileLeaves(DefaultMutableTreeNode Parent, Error newError)
	{
		ErrorParamLeaf Elem = null;
		Elem = new DateParamLeaf(newError.getDate().toString());
		Parent.add(Elem);
		Elem = new ValueParamLeaf(newError.getInvolvedObject().toString());
		Parent.add(Elem);
		Elem = new LocationParamLeaf(newError.getLocation());
		Parent.add(Elem);
	}

	/**
	 * Ajoute un noeud CollectionError
	 */
	protected static void addCollectionError(DefaultMutableTreeNode Parent, Error newError)
	{
		// Collection errors continue the same error sequence as the numeric, file and memory
		// builders.
		CollectionErrorNode Node = new CollectionErrorNode("(" + new Long(m_NbErrors).toString() + ") : " + newError.getMessage());
		addLeaves(Node, newError);
		m_NbErrors++;
		Parent.add(Node);
	}

	/**
	 * Ajoute un noeud CollectionWarning
	 */
	protected static void addCollectionWarning(DefaultMutableTreeNode Parent, Error newError)
	{
		CollectionWarningNode Node = new CollectionWarningNode("(" + new Long(m_NbWarnings).toString() + ") : " + newError.getMessage());
		addLeaves(Node, newError);
		m_NbWarnings++;
		Parent.add(Node);
	}

	/**
	 * Ajoute un noeud CollectionCorrection
	 */
	protected static void addCollectionCorrection(DefaultMutableTreeNode Parent, Error newError)
	{
		CollectionCorrectionNode Node = new CollectionCorrectionNode("(" + new Long(m_NbCorrections).toString() + ") : " + newError.getMessage());
		addLeaves(Node, newError);
		m_NbCorrections++;
		Parent.add(Node);
	}

	/**
	 * Ajout les feuilles des paramètres
	 */
	protected static void addCollectionLeaves(DefaultMutableTreeNode Parent, Error newError)
	{
		ErrorParamLeaf Elem = null;
		Elem = new DateParamLeaf(newError.getDate().toString());
		Parent.add(Elem);
		Elem = new ValueParamLeaf(newError.getInvolvedObject().toString());
		Parent.add(Elem);
		Elem = new LocationParamLeaf(newError.getLocation());
		Parent.add(Elem);
	}

	/**
	 * Ajoute un noeud MemoryError
	 */
	protected static void addMemoryError(DefaultMutableTreeNode Parent, Error newError)
	{
		// Memory errors take the next number in the shared error sequence.
		MemoryErrorNode Node = new MemoryErrorNode("(" + new Long(m_NbErrors).toString() + ") : " + newError.getMessage());
		addLeaves(Node, newError);
		m_NbErrors++;
		Parent.add(Node);
	}

	/**
	 * Ajoute un noeud MemoryWarning
	 */
	protected static void addMemoryWarning(DefaultMutableTreeNode Parent, Error newError)
	{
		MemoryWarningNode Node = new MemoryWarningNode("(" + new Long(m_NbWarnings).toString() + ") : " + newError.getMessage());
		addLeaves(Node, newError);
		m_NbWarnings++;
		Parent.add(Node);
	}

	/**
	 * Ajoute un noeud MemoryCorrection
	 */
	protected static void addMemoryCorrection(DefaultMutableTreeNode Parent, Error newError)
	{
		// Every correction builder increments m_NbCorrections, so corrections of all types share
		// one sequence.
		MemoryCorrectionNode Node = new MemoryCorrectionNode("(" + new Long(m_NbCorrections).toString() + ") : " + newError.getMessage());
		addLeaves(Node, newError);
		m_NbCorrections++;
		Parent.add(Node);
	}

	/**
	 * Ajout les feuilles des paramètres
	 */
	protected static void addMemoryLeaves(DefaultMutableTreeNode Parent, Error newError)
	{
		ErrorParamLeaf Elem = null;
		Elem = new DateParamLeaf(newError.getDate().toString());
		Parent.add(Elem);
		Elem = new ValueParamLeaf(newError.getInvolvedObject().toString());
		Parent.add(Elem);
		Elem = new LocationParamLeaf(newError.getLocation());
		Parent.add(Elem);
	}

	/**
	 * Ajoute un noeud DefaultError
	 */
	protected static void addDefaultError(DefaultMutableTreeNode Parent, Error newError)
	{
		// Unlike the typed error nodes, the fallback error node is built from the ErrorTreeNode
		// base class itself.
		ErrorTreeNode Node = new ErrorTreeNode("(" + new Long(m_NbErrors).toString() + ") : " + newError.getMessage());
		addLeaves(Node, newError);
		m_NbErrors++;
		Parent.add(Node);
	}

	/**
	 * Ajoute un noeud DefaultWarning
	 */
	protected static void addDefaultWarning(DefaultMutableTreeNode Parent, Error newError)
	{
		WarningTreeNode Node = new WarningTreeNode("(" + new Long(m_NbWarnings).toString() + ") : " + newError.getMessage());
		addLeaves(Node, newError);
		m_NbWarnings++;
		Parent.add(Node);
	}

	/**
	 * Ajoute un noeud DefaultCorrection
	 */
	protected static void addDefaultCorrection(DefaultMutableTreeNode Parent, Error newError)
	{
		// The fallback correction node still consumes a number from the shared correction counter.
		CorrectionTreeNode Node = new CorrectionTreeNode("(" + new Long(m_NbCorrections).toString() + ") : " + newError.getMessage());
		addLeaves(Node, newError);
		m_NbCorrections++;
		Parent.add(Node);
	}

	/**
	 * Ajoute un noeud information
	 */
	protected static void addInfoNode(DefaultMutableTreeNode Parent, Error newError)
	{
		// Information nodes use a fourth counter that no other builder touches.
		InfoTreeNode Node = new InfoTreeNode("(" + new Long(m_NbInformations).toString() + ") : " + newError.getMessage());
		addLeaves(Node, newError);
		m_NbInformations++;
		Parent.add(Node);
	}

	/**
	 * Ajoute les feuille
	 */
	protected static void addLeaves(DefaultMutableTreeNode Parent, Error newError)
	{
		// getProperties must return a non-null Vector. Its elements are turned into leaves in
		// their stored order.
		Vector List = newError.getProperties();
		ErrorProperty Er = null;
		ErrorParamLeaf Elem = null;

		Enumeration e = List.elements();

		while (e.hasMoreElements())
		{
			try
			{
				// A cast of a null element succeeds and yields null, so null elements are skipped
				// by the check below just like elements of the wrong class.
				Er = (ErrorProperty) e.nextElement();
			}
			catch (ClassCastException exc)
			{
				// Resetting is required because a failed cast leaves Er unassigned. Without it,
				// the previous property would be added again as a duplicate leaf.
				Er = null;
			}

			if (Er != null)
			{
				// Each leaf's text is the property's message, and its class comes from the
				// property's type.
				Elem = getLeaf(Er.getType(), Er.getMessage());
				Parent.add(Elem);
			}
		}
	}

	/**
	 * Retourne une feuille
	 */
	protected static ErrorParamLeaf getLeaf(ErrorPropertyType T, String S)
	{
		ErrorParamLeaf Res = null;

		// This never returns null, because every branch, including default, creates a leaf. An
		// unrecognised type still keeps its text and gets a plain ErrorParamLeaf.
		switch (T.getValue())
		{
		case ErrorPropertyType.s_DateInt: // Date
			Res = new DateParamLeaf(S);
			break;

		case ErrorPropertyType.s_DomainInt: // Domain
			Res = new DomainParamLeaf(S);
			break;

		case ErrorPropertyType.s_LocationInt: // Location
			Res = new LocationParamLeaf(S);
			break;

		case ErrorPropertyType.s_FileInt: // File
			Res = new FileParamLeaf(S);
			break;

		case ErrorPropertyType.s_ValueInt: // Value
			Res = new ValueParamLeaf(S);
			break;

		default:
			Res = new ErrorParamLeaf(S);
			break;

		}

		return Res;
	}

	/**
	 * One running index per level, read for the label and then incremented by the matching builder
	 * methods. A long takes far more nodes to overflow than an int would.
	 */
	private static long m_NbErrors = 0L;
	private static long m_NbWarnings = 0L;
	private static long m_NbCorrections = 0L;
	private static long m_NbInformations = 0L;

}
