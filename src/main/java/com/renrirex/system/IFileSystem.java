package com.renrirex.system;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Accès aux fichiers
 *
 */
public interface IFileSystem{

	/**
	 * Création d'un fichier
	 * @param name
	 * Nom du fichier
	 * @return
	 * Un fichier (mode physique) référencé par name
	 */
	public abstract File makeFile(String name);

	/**
	 * Création d'un fichier
	 * @param dir
	 * Base pour le fichier (dossier)
	 * @param name
	 * Nom du fichier
	 * @return
	 * Un fichier
	 */
	public abstract File makeFile(File dir, String name);

	/**
	 * Ouverture d'un fichier en lecture
	 * @param file
	 * Fichier
	 * @return
	 * Un flux reader
	 */
	public abstract FileReader makeFileReader(File file) throws IOException;

	/**
	 * Ouverture d'un fichier en écriture
	 * @param file
	 * Fichier
	 * @return
	 * Un flux writer
	 */
	public abstract FileWriter makeFileWriter(File file) throws IOException;

	/**
	 * Ouverture d'un fichier en lecture
	 * @param file
	 * Fichier
	 * @return
	 * Un flux input stream ouvert
	 */
	public abstract FileInputStream makeFileInputStream(File file) throws IOException;

	/**
	 * Ouverture d'un fichier en écriture
	 * @param file
	 * Fichier
	 * @return
	 * Un flux output stream ouvert
	 */
	public abstract FileOutputStream makeFileOutputStream(File file) throws IOException;

	/**
	 * Copie un fichier dans otre
	 * @param src Fichier source
	 * @param tgt Fichier cible
	 * @throws java.io.IOException Problème dans l'accès aux fichiers
	 */
	public abstract void copyTo(File src, File tgt) throws IOException;

	/**
	 * Suppression du fichier tgt
	 * @param tgt Fichier à supprimer
	 *
	 */
	public abstract boolean delete(File tgt);

	/**
	 * Créé le fichier si il n'existe pas
	 * @param tgt
	 * Fichier à créer
	 * @return
	 * True si tout est se bien passé
	 */
	public abstract boolean create(File tgt) throws IOException;

	/**
	 * Création d'un dossier
	 * @param directory
	 * Dossier à créer
	 * @return
	 * True si tout est se bien passé
	 */
	public abstract boolean createDirectory(File directory);

	/**
	 * Création d'un dossier et des sous dossiers
	 * @param directory
	 * Dossier à créer
	 * @return
	 * True si tout est se bien passé
	 */
	public abstract boolean createDirectories(File directory);

}
