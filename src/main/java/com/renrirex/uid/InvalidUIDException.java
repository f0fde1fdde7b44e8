package com.renrirex.uid;

public class InvalidUIDException extends RuntimeException
{
	/**
	* Cette Exception survient lorsque l'on manipule un uid qui n'est pas
	* valide dans la table des uid.
	* @param uid un uid
	* @param msg un message
	* @see com.renrirex.uid.DefaultUIDManager#getObject_( int )
	* @see com.renrirex.uid.DefaultUIDManager#set_( int, String, Object )
	* @see com.renrirex.uid.DefaultUIDManager#set_( int, com.renrirex.dcp.collections.Repository )
	*/
    public InvalidUIDException( int uid, String msg)
    {
		super( msg );
		// The failing uid is kept so callers can tell which handle was out of range or empty.
		m_UID = uid; 
    }
    
    
    /**
	* Retourne l'UID pointant sur l'objet normalement détruit
	*/
    public int getUID()
    {
		return m_UID;
    }
    
	private int m_UID;
}
