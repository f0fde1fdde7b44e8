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
public class FileSystem{

	// Interface
	private static IFileSystem m_Impl;


	/**
	 * Création d'un fichier
	 * @param name
	 * Nom du fichier
	 * @return
	 * Un fichier (mode physique) référencé par name
	 */
	public static File makeFile(String name){
		// Every static method goes through getImpl(), so an implementation set with setImpl
		// applies to all later calls.
		return getImpl().makeFile(name);
	}

	/**
	 * Création d'un fichier
	 * @param dir
	 * Base pour le fichier (dossier)
	 * @param name
	 * Nom du fichier
	 * @return
	 * Un fichier
	 */
	public static File makeFile(File dir, String name){
		return getImpl().makeFile(dir,name);
	}

	/**
	 * Ouverture d'un fichier en lecture
	 * @param file
	 * Fichier
	 * @return
	 * Un flux reader
	 */
	public static FileReader makeFileReader(File file) throws IOException{
		return getImpl().makeFileReader(file);
	}

	/**
	 * Ouverture d'un fichier en écriture
	 * @param file
	 * Fichier
	 * @return
	 * Un flux writer
	 */
	public static FileWriter makeFileWriter(File file) throws IOException{
		return getImpl().makeFileWriter(file);
	}

	/**
	 * Ouverture d'un fichier en lecture
	 * @param file
	 * Fichier
	 * @return
	 * Un flux input stream ouvert
	 */
	public static FileInputStream makeFileInputStream(File file) throws IOException{
		return getImpl().makeFileInputStream(file);
	}

	/**
	 * Ouverture d'un fichier en écriture
	 * @param file
	 * Fichier
	 * @return
	 * Un flux output stream ouvert
	 */
	public static FileOutputStream makeFileOutputStream(File file) throws IOException{
		return getImpl().makeFileOutputStream(file);
	}

	/**
	 * La classe est interdite, seulement des méthodes statiques
	 */
	private FileSystem() {
	}

	/**
	 * Gestion de l'interface
	 * Est utilisé comme interface pour les accès au système de fichiers
	 * @return
	 * Interface de gestion des fichiers
	 */
	public static IFileSystem getImpl(){
		// DefaultFileSystem is installed lazily on first use, so callers never have to configure
		// an implementation.
		if (m_Impl == null){
			setImpl(new DefaultFileSystem());
		}
		return m_Impl;
	}
	/**
	 * Modifie l'interface de gestion des fichiers
	 * @param impl
	 * Nouvelle instance de l'interface d'accès aux fichiers
	 */
	public static void setImpl(IFileSystem impl){
		// Replaces the implementation for every caller; setting null makes the next getImpl() call
		// install a new DefaultFileSystem.
		m_Impl = impl;
	}

	/**
	 * Copie un fichier dans otre
	 * @param src Fichier source
	 * @param tgt Fichier cible
	 * @throws IOException Problème dans l'accès aux fichiers
	 */
	public static void copyTo(String src, String tgt) throws IOException{
		// Both paths are turned into File objects through the current implementation before the
		// copy.
		copyTo(makeFile(src), makeFile(tgt));
	}

	/**
	 * Copie un fichier dans otre
	 * @param src Fichier source
	 * @param tgt Fichier cible
	 * @throws IOException Problème dans l'accès aux fichiers
	 */
	public static void copyTo(File src, File tgt) throws IOException{
		// The copy, and any IOException it throws, come from the current implementation.
		getImpl().copyTo(src,tgt);
	}

	/**
	 * Suppression du fichier tgt
	 * @param tgt Fichier à supprimer
	 *
	 */
	public static boolean delete(File tgt){
		return getImpl().delete(tgt);
	}

	/**
	 * Création d'un dossier
	 * @param directory
	 * Dossier à créer
	 * @return
	 * True si tout du est ok
	 */
	public static boolean createDirectory(File directory){
		return getImpl().createDirectory(directory);
	}

	/**
	 * Création d'un dossier et des sous dossiers
	 * @param directory Dossier à créer
	 * @return
	 * True si tout du est ok
	 */
	public static boolean createDirectories(File directory){
		return getImpl().createDirectories(directory);
	}

	/**
	 * Création d'un fichier
	 * @param tgt
	 * Fichier à créer
	 * @return
	 * True si tout s'est bien passé
	 */
	public static boolean create(File tgt) throws IOException{
		return getImpl().create(tgt);
	}



}
