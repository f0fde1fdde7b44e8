package com.renrirex.core;

import com.renrirex.dcp.collections.IContainer;
import com.renrirex.dcp.iterators.IIterator;

/**
 * A Specialized container used to manipulate set of parameters.
 */
public interface IParametersSet extends IContainer {
	/**
	 * 
	 * @param parameterID - the parameter identificateur to search for
	 * @return - if the parameter list contains this parameter or not
	 */
	boolean hasParameter(String parameterID);
	
	/**
	 * 
	 * @param parameterID - the parameter identificateur to search for
	 * @return - the index of this parameter in the parameter list.
	 */
	int indexOfParameter(String parameterID);
	
	/**
	 * 
	 * @param parameterID - the parameter identificateur to search for
	 * @return - the parameter with the ID
	 */
	IParameter getParameter(String parameterID);
	
	/**
	 * 
	 * @param newParameter - the parameter to insert in this set
	 */
	void addParameter(final IParameter newParameter);
	
	/**
	 * 
	 * @param newParameter - the parameter to set in this
	 */
	void addParameterTemporary(final IParameter newParameter);
	
	/**
	 * 
	 * @param newParameters - the parameters to add
	 */
	void addParameters(final IIterator newParameters);
	
	/**
	 * 
	 * @param deleter - the parameter to delete
	 */
	void removeParameter(final IParameter deleter);
	
	/**
	 * 
	 * @param parameter - the parameter to check
	 * @param set - the parameter set to search into
	 * @return - if the parameter exists into the parameter set
	 */
	boolean checkExist(final IParameter parameter, final IParametersSet set);
	/**
	 * check the parameter owner
	 * @param value - the object
	 * @return - the object parameter owner
	 */
	IParameter check(final Object value);
}
