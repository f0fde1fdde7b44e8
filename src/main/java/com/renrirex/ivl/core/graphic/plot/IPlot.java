/*
 * Contract for a named plot, typed 2D or 3D by getType, with a used flag, user data, a unique
 * identifier it can create and remove, and a context key.
 */
package com.renrirex.ivl.core.graphic.plot;

public interface IPlot 
{
	public static final int s_PLOT_2D = 1;
	public static final int s_PLOT_3D = 2;
	
	public int getType();
	
	public void setName(String name);
	public String getName();
	
	public void setUsed(boolean mode);
	public boolean isUsed();
	
	public void setUserData(Object obj);
	public Object getUserData();
	
	public int createUID();
	public int getUID();
	public void removeUID();
	
	public void setContextKey(Integer key);
	public Integer getContextKey();
}
