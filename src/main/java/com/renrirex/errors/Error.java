package com.renrirex.errors;

import com.renrirex.errors.description.ErrorLevel;
import com.renrirex.errors.description.ErrorProperty;
import com.renrirex.errors.description.ErrorPropertyType;
import com.renrirex.errors.description.ErrorType;

import java.util.Date;
import java.util.Vector;

	/**
	 * La classe Error permet la création d'objet indiquant des erreurs.
	 * Cette classe possède un champs de commentaire qui permet à l'utilisateur
	 * d'ajouter une description à l'erreur.
	 */

public class
Error{

	// Méthodes
	/**
	 * Constructeur sans paramètre.
	 */
	public
	Error
		()
	{
		// Initialisations
		m_Object     = null;
		m_Message    = null;
		m_Location   = null;
		// The date is fixed when the object is built, not when it is handed to a manager.
		m_Date       = new Date();
	}

	/**
	 * Constructeur surchargé.
	 */
	public
	Error
		(
			Object O,
			String M,
			String L
		)
	{
		// Initialisations
		m_Object     = O ;
		m_Message    = M ;
		m_Location   = L;
		m_Date       = new Date();
	}

	/**
	 * Assigne le niveau de l'erreur.
	 */
	public void
	setLevel
		(
			ErrorLevel L
		)
	{
		m_Level = L;
	}
	/**
	 * Retourne le niveau de l'erreur.
	 */
	public ErrorLevel
	getLevel
		()
	{
		return m_Level;
	}
	/**
	 * Assigne l'objet à l'origine de l'erreur.
	 */
	public void
	setInvolvedObject
		(
			Object O
		)
	{
		m_Object = O;
	}
	/**
	 * Retourne l'objet à l'origine de l'erreur.
	 */
	public Object
	getInvolvedObject
		()
	{
		return m_Object;
	}
	/**
	 * Assigne le commentaire lié à l'erreur.
	 */
	public void
	setMessage
		(
			String S
		)
	{
		m_Message = S;
	}
	/**
	 * Retourne le commentaire lié à l'erreur.
	 */
	public String
	getMessage
		()
	{
		return m_Message;
	}
	/**
	 * Assigne une localisation à l'erreur.
	 */
	public void
	setLocation
		(
			String S
		)
	{
		m_Location = S;
	}
	/**
	 * Retourne la localisation de l'erreur.
	 */
	public String
	getLocation
		()
	{
		return m_Location;
	}
	/**
	 * Retourne la date de l'erreur.
	 */
	public Date
	getDate
		()
	{
		return m_Date;
	}

	/**
	 * Assigne l'attribut de correction de l'erreur.
	 * Ajuste le niveau d'erreur si l'erreur est corrigé
	 */
	public void
	setCorrected
		(
			boolean b
		)
	{
		m_IsCorrected = b;

		// setLevel must be called first, because m_Level starts null. The level only changes when
		// b is true and the current level needs correction. Passing false sets the flag and leaves
		// the level as it is.
		if (m_Level.needsCorrection() && b){
			setLevel(ErrorLevel.getCorrectedLevel());
		}
	}
	/**
	 * Retourne si l'erreur à été corrigé.
	 */
	public boolean
	isCorrected
		()
	{
		return m_IsCorrected;
	}

	/**
	 * Retourne une chaine de caractère indiquant la date, le commentaire, l'objet invoqué
	 * et la localisation de l'erreur.
	 */
	@Override
	public String
	toString
		()
	{
		String Result = new String();
		// The involved object must not be null. A null message or location prints as "null".
		// Example: "[ date ]=> msg : java.lang.Integer(5) dans loc . ".
		Result += "[ " + getDate().toString() + " ]=> " + getMessage() + " : ";
		Result += getInvolvedObject().getClass().getName() + "(" + getInvolvedObject().toString();
		Result += ") dans " + getLocation();
		Result += " . ";

		return Result;
	}

	/**
	 * Assigne le type de l'erreur.
	 */
	protected void
	setType
		(
			ErrorType T
		)
	{
		m_Type = T;
	}

	/**
	 * Retourne le type d'erreur.
	 */
	public ErrorType
	getType
		()
	{
		return m_Type;
	}

	/**
	 * Retourne le Vector des propriétés relatives à l'erreur
	 */
	public Vector
	getProperties
		(
		)
	{
		// Always returns a new Vector of three properties in the order date, value, location. The
		// message and type are not included; a null involved object reads "null".
		Vector List = new Vector();
		ErrorProperty Er = null;
		// Préparer la date de génération.
		Er = new ErrorProperty();
		Er.setType(ErrorPropertyType.getDateType());
		Er.setMessage(getDate().toString());
		List.add(Er);

		Er = new ErrorProperty();
		Er.setType(ErrorPropertyType.getValueType());
		Er.setMessage(String.valueOf(getInvolvedObject()));
		List.add(Er);

		Er = new ErrorProperty();
		Er.setType(ErrorPropertyType.getLocationType());
		Er.setMessage(getLocation());
		List.add(Er);

		return List;
	}

	// Membres
	ErrorLevel m_Level = null;
	/**
	 * Only subclasses and classes of this package can change the type, because setType is
	 * protected.
	 */
	ErrorType  m_Type    = ErrorType.getDefaultType();
	private Object    m_Object   ;
	private String    m_Message  ;
	private String    m_Location ;
	private Date      m_Date    ;
	/**
	 * Stays false until setCorrected is called.
	 */
	private boolean   m_IsCorrected;
}
