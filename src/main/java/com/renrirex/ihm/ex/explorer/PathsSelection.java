package com.renrirex.ihm.ex.explorer;

import com.renrirex.dcp.collections.Array;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * <b>
 * class PathsSelection : Contient un tableau de chemins utilise pour
 * reporter une selection sur un document.
 * </b>
 */
public class PathsSelection implements Transferable,ClipboardOwner {
	// forcement exécuté dans le même environnemnet java !
	private static final DataFlavor[] s_DataFlavors = {
		new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType, "com.renrirex.ihm.ex.explorer.PathsSelection")};

	/**
	 * The selection holds references to the document and paths, not copies of them.
	 */
	private JTreeDocument m_Doc   = null;
	private Array         m_Paths = null;

	public PathsSelection(JTreeDocument doc, Array paths) {
		setDoc(doc);
		setPaths(paths);
	}

	public void setDoc(JTreeDocument doc) { m_Doc = doc; }
	public JTreeDocument getDoc()         { return m_Doc; }

	public Array getPaths()               { return m_Paths; }
	public void setPaths(Array paths)     { m_Paths = paths; }

/*
	implementation de l'interface Tranferable
*/

	// ce 2 methodes sont utilisees par les methodes de glisser déposer !
	public DataFlavor[] getTransferDataFlavors() { return s_DataFlavors; }
	/**
	 * Only the one JVM-local flavour is supported, so a transfer from another JVM cannot be read.
	 */
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return getFlavor().equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		Object result = null;

		// The object itself is returned. Because the flavour is JVM-local, the drop side gets the
		// very document and Array the drag side put in.
		if(flavor.equals(getFlavor())) {
			result = this;
		}
		else throw new UnsupportedFlavorException(flavor);
		return result;
	}

	/**
	 * Implementation de l'interface ClipboardOwner
	 */
	public void lostOwnership(Clipboard clipboard, Transferable contents) {}

	/**
	 * Package-private so JTreeView can ask for the flavour without an instance.
	 */
	static DataFlavor getFlavor() { return s_DataFlavors[0]; }
}
