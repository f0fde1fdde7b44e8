/*
 * Callbacks DefaultUIDManager sends to listeners registered on one uid.
 */
package com.renrirex.uid;

/** 
 * Limitation à un uid !
 */
public interface IUIDListener 
{
	/**
	 * removeUIDListener_ finds the listener's list by this uid.
	 */
	public int getUID(); 

	public void onPropertyChange( int changedUID, String propertyName, Object propertyValue );
	
	public void onReleaseUID( int changedUID );
}
