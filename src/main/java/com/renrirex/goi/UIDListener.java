package com.renrirex.goi;

/**
 * Interface permettant de recevoir des notifications UID
 * (changement de propriété et retrait d'un handler)
 */
public interface UIDListener {
	public void onPropertyChange(int uid, String propertyName, Object propertyValue);
	public void onReleaseUID(int uid); 
	/**
	 * Must return the uid this listener was added under, since removal looks it up by it.
	 */
	public int getUID();
}
