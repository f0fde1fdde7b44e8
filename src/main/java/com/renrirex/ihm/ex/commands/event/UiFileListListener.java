package com.renrirex.ihm.ex.commands.event;

import com.renrirex.io.FileList;

import java.io.File;

/**
 * Cet <i>interface</i> d'auditeur est directement lié à un menu d'affichage de la liste
 * des fichiers récemment ouverts. Cet auditeur est déclenché lorsque le fichier
 * proposée à l'utilisateur est sélectionnée. Cet auditeur est utilisé comme
 * outil de rapatriement du fichier associé.
 */

public interface UiFileListListener
{
	/**
	 * Traitement de cette action.
	 */
	public void onOpenFile (File file);

	/**
	 * Cette méthode est automatiquement appelée lorsque le menu souhaite
	 * afficher une liste de fichiers.
	 */
	public FileList getRecentFileList ();
}
