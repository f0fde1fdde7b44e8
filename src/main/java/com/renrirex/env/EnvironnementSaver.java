package com.renrirex.env;

import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIterator;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Iterator;

/**
 * Classe permettant la sauvegarde d'un environnement dans un fichier de configuration.
 * Cette classe est un singleton.
 */
public class
EnvironnementSaver
{
	// Méthodes statiques
	public static EnvironnementSaver
	getInstance
		()
	{
		// Created when the class loads, so every caller shares one instance along with its bound
		// environment and stream.
		return s_Instance;
	}

	// Méthodes protégées
	protected EnvironnementSaver
		()
	{
	}

	// Méthodes

	/**
	 * Ouverture du fichier de sauvegarde
	 */
	public void
	open
		()
	throws FileNotFoundException
	{
		// setEnv must come first. Opening the file truncates its existing content.
		m_File = new FileOutputStream(getEnv().getSource());
		m_Stream = new PrintStream(m_File);
	}

	/**
	 * Sauvegarde l'environnement dans le fichier qui lui est associé
	 */
	public void
	save
		()
	{
		Repository sections = getEnv().getSections();
		IIterator iter = sections.getItems();

		iter.start();
		while (!iter.exhausted()){
			// Every root entry is cast to Repository, so the root may only hold sections. A
			// property at the top level throws ClassCastException.
			Repository inSection = (Repository) iter.getItem();
			String SectionName = (String) sections.getKey(inSection);
			writeSection(SectionName, inSection);
			iter.next();
		}
	}

	/**
	 * Fermeture du fichier de sauvegarde
	 */
	public void
	close
		()
	throws IOException
	{
		// The print stream is closed before the file it wraps. After both fields are reset,
		// println fails until open runs again. A write error that the print stream kept to
		// itself is thrown once both are closed.
		m_Stream.close();
		boolean Failed = m_Stream.checkError();
		m_Stream = null;
		m_File.close();
		m_File = null;
		if (Failed)
			throw new IOException("Erreur d'\u00e9criture du fichier d'environnement");
	}

	/**
	 * Sauvegarde une section particulière.
	 *
	 */
	public void
	writeSection
		(
			String Name,
			Repository Section
		)
	{
		String Key = null;
		Object Value = null;
		Iterator I = null;

		// Writes "[Name", then one "key = value ;" line per property, with nested sections written
		// recursively, then "]". Strings are quoted and other values use toString, e.g. Valeur1 =
		// 10 ; and Valeur2 = "Toto" ;.
		println("[" + Name);
		I = Section.getKeySet().iterator();
		while (I.hasNext()){
			Key = (String) I.next();
			Value = Section.getItem(Key);

			if (Value instanceof Repository){
				writeSection(Key, (Repository) Value);
			}
			else {
				// la valeur est une propriété atomique
				if (Value instanceof String)
					// Le type est une chaine, elle doit être quotée
					println(Key + " = " + "\"" + Value.toString() + "\"" + " ;");
				else
					println(Key + " = " + Value.toString() + " ;");
			}
		}
		println("]");
	}

	/**
	 * Affecte l'environnement à sauvegarder
	 */
	public void
	setEnv
		(
			Environnement Env
		)
	{
		m_Env = Env;
	}

	/**
	 * Retourne l'environnement à sauvegarder
	 */
	public Environnement
	getEnv
		()
	{
		return m_Env;
	}

	/**
	 * Ecriture d'une ligne
	 */
	public void println (String S){
		m_Stream.println(S);
	}

	/**
	 * Ecriture d'une chaine
	 */
	public void print (String S){
		m_Stream.print(S);
	}


	// Membres
	private static EnvironnementSaver s_Instance = new EnvironnementSaver();
	private Environnement m_Env = null;
	private FileOutputStream m_File = null;
	private PrintStream m_Stream = null;
}
