package com.renrirex.tools;

/**
* Cette classe gère la "bench", delta entre des intants l'option de 
* gestion des différentes mesures n'est pas gérée.
*/
public class Bench 
{
	
	// Invariant :
	//		le temps en m_total est en secondes
	
	
	
	// ====================================================================
	//							METHODES PUBLIQUES
	// ====================================================================

	/**
	* Démarre la bench
	*/
	public void start()
	{	m_StartTime = System.currentTimeMillis();
	};
	
		
	/**
	* Met fin à la bench et 
	* @return la bench en secondes
	*/
	public double end()
	{	m_EndTime = System.currentTimeMillis();
		
		// Timestamps are milliseconds from System.currentTimeMillis, so dividing by 1000.0 gives
		// seconds: 1500 ms elapsed returns 1.5. Calling end without start measures from the field
		// default 0.0, which gives the time since the epoch.
		final double duree = (m_EndTime - m_StartTime)/1000.0;

		m_Total = duree;

		return m_Total;
	};
	
	/**
	* @return le temps écoulé entre un start et un end, 
	* si aucune mesure n'a été faite --> 0
	*/
	public double getTotal()
	{	return m_Total;
	};
	
	
	// ====================================================================
	//						ATTRIBUTS PRIVES
	// ====================================================================
	
	/**
	* Instant de début de bench en millisecondes
	*/
	private double m_StartTime;
	
	/**
	* Instant de fin de bench en millisecondes
	*/
	private double m_EndTime;
	
	/**
	* Temps écoulé en secondes
	*/
	private double m_Total;
};
