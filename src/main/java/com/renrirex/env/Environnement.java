package com.renrirex.env;

import com.renrirex.core.VDebug;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * La classe Environnement est l'interface d'accès aux données de l'environnement.
 * Cet environnement permet le stockage et la lecture de données depuis un fichier
 * contenant des sections de propriétés.
 * La classe stocke les valeurs typées dans des repository, une fonction de conversion est
 * disponible si nécessaire.
 *
 * Voici un exemple de contenu d'environnement :
 * {@code
 * [Section-Exemple1
 *   Valeur1 = 10;
 *   Valeur2 = "Toto";
 *   Valeur3 = 3.14159;
 *   [Section-Exemple2
 *     Valeur4 = Faux;
 *     Valeur5 = Vrai;
 *   ]
 * ]
 * }
 *
 * Le fichier prend la forme :
 * {@code
 * [Nom de section
 *  element1 = valeur1;
 *  element2 = "valeur2";
 *  [Nom de sous section
 *   element1 = valeur3;
 *   element2 = "valeur4";
 *   ...
 *  ]
 *  ...
 * ]
 * }
 */
public class
Environnement
implements
	iEnvironnement
{
	// Méthodes statiques

	/**
	 * Change le nom du fichier d'environnement et le valide
	 */
	public static boolean
	setEnv
		(
			String FileName
		)
	{
		boolean Res = true;
		// Replaces the active environment even when the file cannot be opened, so getEnv returns
		// the new instance whatever the result. Its sections stay empty until loadEnv runs.
		s_Env = new Environnement(FileName);
		Res = s_Env.isValid();
		return Res;
	}

	/**
	 * Retourne l'environnement actif
	 */
	public static Environnement
	getEnv()
	{
		// Null until setEnv has been called at least once.
		return s_Env;
	}



	// Méthodes protégées


	/**
	 * Constructeur, le fichier d'environnement est fourni
	 */
	protected
	Environnement
		(
			String FileName
		)
	{
		m_FileName = FileName;
		m_Sections = new Repository();
		// The root repository is both the current section and the bottom of the stack.
		// toParentSection relies on the stack always keeping this one entry.
		m_CurrentSection = m_Sections;
		m_SectionStack = new Array();
		m_SectionStack.append(m_CurrentSection);
	}

	/**
	 * Retourne true si le fichier associé au contexte d'environnement est valide
	 */
	public boolean
	isValid
		()
	{
		boolean Res;
		try {
			// Valid only means the file can be opened for reading. Its content is not parsed here.
			InputStream input = new FileInputStream(m_FileName);
			Res = true;
			try {
				input.close();
			}
			catch (IOException e) {
			}
		}
		catch (FileNotFoundException e) {
			Res = false;
		}
		return Res;
	}

	// Implementation d'iEnvironnement

	/**
	 * Chargement de l'environnement depuis l'objet source
	 */
	@Override
	public void
	loadEnv
		()
	{
		try {
			InputStream input = new FileInputStream(m_FileName);
			// A missing file leaves the environment unchanged and reports nothing.
			try {
				loadEnv(input);
			}
			finally {
				try {
					input.close();
				}
				catch (IOException e) {
				}
			}
		}
		catch (FileNotFoundException e) {
		}
	}

	/**
	 * Chargement de l'environnement depuis le stream fourni
	 */
	protected void
	loadEnv
		(
			InputStream input
		)
	{
		// Charger un environnement depuis un InputStream
		try {
			// Every exception is logged and not rethrown, so the caller cannot tell a failed load
			// from a successful one.
			EnvParser EP = new EnvParser(new EnvLexer(input));
			EP.setEnv(this);
			EP.parse();
		}
		catch (FileNotFoundException e) {
			VDebug.err("FileException");
			VDebug.err(e);
		}
		catch (IOException e) {
			VDebug.err("IOException");
			VDebug.err(e);
		}
		catch (Exception e) {
			VDebug.err("Exception");
			VDebug.err(e);
			e.printStackTrace();
		}
	}

	/**
	 * Sauvegarde de l'environement dans le fichier associé
	 */
	@Override
	public void
	storeEnv
		()
	{
		try {
			OutputStream output = new FileOutputStream(m_FileName);
			try {
				storeEnv(output);
			}
			finally {
				try {
					output.close();
				}
				catch (IOException e) {
				}
			}
		}
		catch (FileNotFoundException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Sauvegarde de l'environement dans le fichier associé
	 */
	protected void
	storeEnv
		(
			OutputStream output
		)
	{
		// The shared saver is rebound to this environment before open, because open takes the file
		// name from the bound environment.
		EnvironnementSaver ES = EnvironnementSaver.getInstance();
		ES.setEnv(this);
		try {
			ES.open();
			try {
				ES.save();
			}
			finally {
				ES.close();
			}
		}
		catch (FileNotFoundException e) {
			throw new UncheckedIOException(e);
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Retourne le nombre d'éléments de la section d'environnement courante
	 */
	public int
	getNbElems
		()
	{
		// Counts both the properties and the child sections of the current section.
		return m_CurrentSection.getCount();
	}

	/**
	 * Retourne la propriété sous la forme d'Object
	 */
	@Override
	public Object
	getProperty
		(
			String Key
		)
	{
		Object Res = null;

		// Returns null both for an absent key and for a key that names a subsection.
		if (hasProperty(Key))
			Res = m_CurrentSection.getItem(Key);

		return Res;
	}

	/**
	 * Retourne la propriété sous la forme de String
	 */
	@Override
	public String
	getStringProperty
		(
			String Key
		)
	{
		String Res = null;
		Object Value = null;

		if (hasProperty(Key)){
			Value = m_CurrentSection.getItem(Key);
			// A property stored as null also yields null.
			if (Value != null)
				Res = Value.toString();
		}

		return Res;
	}

	/**
	 * Stocke la propriété sous la forme d'Object
	 */
	@Override
	public void
	setProperty
		(
			String Key,
			Object Value
		)
	{
		// Erasing first turns the insert into a replace. It also drops a subsection stored under
		// the same key.
		m_CurrentSection.erase(Key);
		m_CurrentSection.insert(Key, Value);
	}

	/**
	 * Stocke la propriété sous la forme de String
	 */
	@Override
	public void
	setStringProperty
		(
			String Key,
			String Value
		)
	{
		Object V = null;
		boolean convOK = false;

		// As in setProperty, any entry under Key, subsection included, is dropped before the typed
		// value goes in.
		m_CurrentSection.erase(Key);

		// La valeur passée en paramêtre est une CHAINE.
		// Initialisation des valeurs typées
		// Elle est stockée de la façon suivante :
		// la valeur est convertie, si cela n'est pas possible c'est une chaine

		if ((Value.equalsIgnoreCase("vrai")) || (Value.equalsIgnoreCase("true"))) {
			V = new Boolean(true);
			convOK = true;
		}
		if ((Value.equalsIgnoreCase("faux")) || (Value.equalsIgnoreCase("false"))) {
			V = new Boolean(false);
			convOK = true;
		}

		if (!convOK){
			try {
				// A number outside the int range fails here and falls through to Double, so
				// "3000000000" is stored as 3.0E9.
				V = new Integer(Value);
				convOK = true;
			}
			catch (NumberFormatException e){
			}
		}

		if (!convOK){
			try {
				V = new Double(Value);
				convOK = true;
			}
			catch (NumberFormatException e){
			}
		}

		if (!convOK){
			// La valeur n'est ni booléenne ni numérique, c'est donc une chaine
			V = Value;
		}

		m_CurrentSection.insert(Key, V);
	}

	/**
	 * Retourne le repository des valeurs d'environnement
	 */
	protected Repository
	getSections
		()
	{
		return m_Sections;
	}

	/**
	 * Retourne le nom du fichier contenant l'environnement
	 */
	protected String
	getSource
		()
	{
		return m_FileName;
	}

	/**
	 * Retourne true si la section passée est contenu dans la section courante
	 */
	public boolean
	hasSection(
			String S
	)
	{
		// An entry counts as a section only when its value is a Repository.
		boolean Res = m_CurrentSection.hasKey(S);

		if (Res)
			Res = (m_CurrentSection.getItem(S) instanceof Repository);

		return Res;
	}

	/**
	 * Crée une nouvelle section dans la section courante
	 */
	@Override
	public void
	createNewSection
		(
			String Name
		)
	{
		if (!hasSection(Name)){
			// An existing section of that name is kept together with its content.
			m_CurrentSection.insert(Name, new Repository());
		}
	}

	/**
	 * Supprime la section
	 */
	@Override
	public void
	removeSection
		(
			String Name
		)
	{
		if (hasSection(Name)){
			m_CurrentSection.erase(Name);
		}
	}

	/**
	 * Passe à la section enfante de la section courante
	 */
	@Override
	public void
	setCurrentSection
		(
			String Name
		)
	{
		if (hasSection(Name)){
			// An unknown name, or the name of a property, leaves the current section unchanged.
			// Pushing the child keeps the stack top equal to the current section.
			m_CurrentSection = (Repository) m_CurrentSection.getItem(Name);
			m_SectionStack.append(m_CurrentSection);
		}
	}

	/**
	 * Passe à la section parent de la section courante.
	 */
	@Override
	public void
	toParentSection
		()
	{
		// At the root the stack holds a single entry and the call does nothing, so repeated calls
		// stop at the root.
		if (m_SectionStack.getCount() != 1){
			m_SectionStack.remove(m_SectionStack.getCount()-1);
			m_CurrentSection = (Repository) m_SectionStack.getItem(m_SectionStack.getCount()-1);
		}
	}

	/**
	 * Passe à la section racine
	 */
	@Override
	public void
	toRootSection
		()
	{
		m_CurrentSection = m_Sections;
		// Rebuilds the stack with the root as its only entry, the same state the constructor sets
		// up.
		m_SectionStack.clear();
		m_SectionStack.append(m_CurrentSection);
	}

	/**
	 * Ajoute une nouvelle propriété dans la section courante
	 */
	@Override
	public void
	addNewProperty
		(
			String Name,
			Object Value
		)
	{
		// An existing property keeps its value, unlike with setProperty.
		if (!hasProperty(Name)){
			m_CurrentSection.insert(Name, Value);
		}
	}

	/**
	 * Retourne true si la propriété passée est contenue dans la section courante
	 */
	public boolean
	hasProperty(
			String S
	)
	{
		// Mirror of hasSection: true only when the key's value is not a Repository.
		boolean Res = m_CurrentSection.hasKey(S);

		if (Res)
			Res = !(m_CurrentSection.getItem(S) instanceof Repository);

		return Res;
	}

	/**
	 * Supprime la propriété
	 */
	@Override
	public void
	removeProperty
		(
			String Section,
			String Key
		)
	{
		// Acts on the current section only. A subsection named Key is not removed.
		if (hasProperty(Key)){
			m_CurrentSection.erase(Key);
		}
	}

	// Membres
	private String m_FileName       = null;
	private Repository m_Sections   = null;
	private Repository m_CurrentSection = null;
	private Array m_SectionStack      = null;
	private static Environnement s_Env = null;
}
