package com.renrirex.system;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Accès aux fichiers
 *
 */
public class DefaultFileSystem implements IFileSystem{

	/**
	 * Constructeur
	 */
	public DefaultFileSystem() {
	}

	/**
	 * Création d'un fichier
	 * @param name
	 * Nom du fichier
	 * @return
	 * Un fichier (mode physique) référencé par name
	 */
	public File makeFile(String name){
		// Only builds a path object; nothing is created or checked on disk.
		return new File(name);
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
	public File makeFile(File dir, String name){
		return new File(dir, name);
	}

	/**
	 * Ouverture d'un fichier en lecture
	 * @param file
	 * Fichier
	 * @return
	 * Un flux reader
	 */
	public FileReader makeFileReader(File file) throws IOException{
		return new FileReader(file);
	}

	/**
	 * Ouverture d'un fichier en écriture
	 * @param file
	 * Fichier
	 * @return
	 * Un flux writer
	 */
	public FileWriter makeFileWriter(File file) throws IOException{
		return new FileWriter(file);
	}

	/**
	 * Ouverture d'un fichier en lecture
	 * @param file
	 * Fichier
	 * @return
	 * Un flux input stream ouvert
	 */
	public FileInputStream makeFileInputStream(File file) throws IOException{
		return new FileInputStream(file);
	}

	/**
	 * Ouverture d'un fichier en écriture
	 * @param file
	 * Fichier
	 * @return
	 * Un flux output stream ouvert
	 */
	public FileOutputStream makeFileOutputStream(File file) throws IOException{
		return new FileOutputStream(file);
	}

	/**
	 * Copie un fichier dans otre
	 * @param src Fichier source
	 * @param tgt Fichier cible
	 * @throws java.io.IOException Problème dans l'accès aux fichiers
	 */
	public void copyTo(File src, File tgt) throws IOException{
		// The source is opened before the target, so a missing source throws before the target
		// file is created or truncated.
		InputStream is = makeFileInputStream(src);
		try {
		OutputStream os = makeFileOutputStream(tgt);
		try {

		// Copie par bloc de 65k
		int maxBufSize = 65535;
		byte[] buffer = new byte[maxBufSize];
		int rSize = maxBufSize;
		// rSize starts equal to the buffer size so the loop body runs at least once; looping
		// continues until a read reports end of file.
		while(rSize >= 0){
			rSize = is.read(buffer);
			// A read that returns -1 at end of file, or 0, writes nothing.
			if (rSize > 0) os.write(buffer,0,rSize);
		}
		} finally {
		os.close();
		}
		} finally {
		is.close();
		}
	}

	/**
	 * Suppression du fichier tgt
	 * @param tgt Fichier à supprimer
	 *
	 */
	public boolean delete(File tgt){
		return tgt.delete();
	}

	/**
	 * Création d'un dossier
	 * @param directory
	 * Dossier à créer
	 * @return
	 * True si tout du est ok
	 */
	public boolean createDirectory(File directory){
		boolean result = true;
		try{
			// mkdir creates only the last level and returns false if the parent is missing or the
			// folder already exists; any exception also gives false.
			result = directory.mkdir();
		} catch(Exception ex){
			result = false;
		}
		return result;
	}


	/**
	 * Création d'un dossier et des sous dossiers
	 * @param directory
	 * Dossier à créer
	 * @return
	 * True si tout du est ok
	 */
	public boolean createDirectories(File directory){
		boolean result = true;
		try{
			// mkdirs also creates missing parent folders, but still returns false when the folder
			// already exists.
			result = directory.mkdirs();
		} catch(Exception ex){
			result = false;
		}
		return result;
	}

	/**
	 * Création d'un nouveau fichier
	 * @param tgt
	 * Fichier à créer
	 * @return
	 * True si tout du est ok
	 */
	public boolean create(File tgt) throws IOException{
		// Returns false, without an exception, when the file already exists.
		return tgt.createNewFile();
	}

}
