package com.renrirex.core;

import com.renrirex.core.values.IValueEditor;
import com.renrirex.dcp.iterators.IIndexedIterator;
import com.renrirex.dcp.iterators.IIterator;

/**
 * interface that all value types shall implement.
 */
public interface IValue extends IComparable {

	/**
	 * set text of the value
	 * 
	 * @param line
	 * @param column
	 * @param text
	 */
	void setText(final int line, final int column, final String text);

	/**
	 * set text of the value to all values
	 * 
	 * @param text
	 */
	void setText(final String text);

	/**
	 * get text of the value
	 * 
	 * @param line
	 * @param column
	 * @return
	 */
	String getText(final int line, final int column);

	/**
	 * all text from one line
	 * 
	 * @return
	 */
	String getText();

	/**
	 * set a value
	 * 
	 * @param line
	 * @param column
	 * @param value
	 */
	void setValue(final int line, final int column, final IValue value);

	/**
	 * get a value
	 * 
	 * @param line
	 * @param column
	 * @return
	 */
	IValue getValue(final int line, final int column);

	/**
	 * set a value (with store result of interpolation)
	 * 
	 * @param line
	 * @param column
	 * @param value
	 */
	void forceValue(final int line, final int column, final IValue value);

	/**
	 * set the titles
	 * 
	 * @param min
	 * @param max
	 * @param titles
	 */
	void setTitles(int min, int max, final String[] titles);

	/**
	 * return the line titles
	 * 
	 * @param min
	 * @param max
	 * @return
	 */
	String[] getTitles(int min, int max);

	/**
	 * return the name of the specified column
	 * 
	 * @param column
	 * @return
	 */
	String getColumnTitle(final int column);

	/**
	 * return a line title
	 * 
	 * @param line
	 * @return
	 */
	String getLineTitle(final int line);

	/**
	 * return an iterator on all columns titles
	 * 
	 * @return
	 */
	IIterator getAllColumnsTitles();

	/**
	 * return an iterator on all line titles
	 * 
	 * @return
	 */
	IIterator getAllLinesTitles();

	/**
	 * does a value is defined
	 * 
	 * @param line
	 * @param column
	 * @return
	 */
	boolean hasValue(final int line, final int column);

	/**
	 * is there many values (more than 1). It is used by the color map choice
	 * dialog.
	 * 
	 * @return
	 */
	boolean isComposite();

	/**
	 * return value line count
	 * 
	 * @return
	 */
	int getLCount();

	/**
	 * return value column count
	 * 
	 * @return
	 */
	int getCCount();

	/**
	 * set size of the values matrix
	 * 
	 * @param lcount
	 * @param ccount
	 */
	void setSize(final int lcount, final int ccount);

	/**
	 * set values with a 2D table
	 * 
	 * @param values
	 */
	void setValues(final IValue[][] values);

	/**
	 * set values ...
	 * 
	 * @param values
	 */
	void setValues(final IValue[] values);

	/**
	 * retrieve values and return an iterator on them
	 * 
	 * @return
	 */
	IIndexedIterator getValues();

	/**
	 * copy all informations from src
	 * 
	 * @param src
	 */
	void copy(final IValue src);

	/**
	 * return the most probable key to return the best approximated value for a
	 * given IValue (from the client class).
	 * 
	 * @param For
	 * @param keys
	 * @return
	 */
	int getKeyLine(final IValue For, final int keys);

	/**
	 * return the labels for the given value according to keys
	 * 
	 * @param KeyLines - the key lines
	 * @param keys - the keys
	 * @return
	 */

	String getLabels(final int KeyLines, final int[] keys);

	/**
	 * return final values
	 * 
	 * @return
	 */
	IIndexedIterator getFinalValues();

	/**
	 * return if the object implement the specified type
	 * 
	 * @param Type
	 * @return
	 */
	boolean isSameType(final Object Type);

	/**
	 * add a value (used for manage builded value)
	 * 
	 * @param value
	 */
	void addValue(final IValue value);

	/**
	 * get a new value with the same value according to its type.
	 * 
	 * @return
	 */
	IValue dup();

	/**
	 * 
	 * @param key
	 *            - the value key
	 * @return - the value duplicated according to its type
	 */
	IValue dup(final int key);

	/**
	 * 
	 * @param value
	 *            - the double value
	 * @return - the corresponding represented value
	 */
	IValue dup(final double value);

	/**
	 * 
	 * @param value
	 *            - the string value
	 * @return - the corresponding represented value
	 */
	IValue dup(final String value);

	/**
	 * 
	 * @return a default value, this is used by IValueBuilder for returning a
	 *         default initial value for builded data.
	 */
	IValue makeDefault();

	/**
	 * get a double value
	 * 
	 * @return
	 */
	double doubleValue();

	/**
	 * set a double value
	 */
	void doubleValue(final double newVal);

	/**
	 * set and get a boolean value, this used for multiple typed value classes
	 * like expression holders for example
	 * 
	 * @return
	 */
	boolean booleanValue();

	/**
	 * set and get a boolean value, this used for multiple typed value classes
	 * like expression holders for example
	 */
	void booleanValue(final boolean newVal);

	/**
	 * set and get a String value, this used for multiple typed value classes
	 * like expression holders for example
	 * 
	 * @return
	 */
	String stringValue();

	/**
	 * set and get a String value, this used for multiple typed value classes
	 * like expression holders for example
	 */
	void stringValue(final String newVal);

	/**
	 * get and set an integer value. see superior for double get and set
	 */
	int intValue();

	/**
	 * get and set an integer value. see superior for double get and set
	 */
	void intValue(final int newVal);

	/**
	 * set a value editor linked to a parameter
	 * 
	 * @param editor
	 */
	void setEditor(final IValueEditor editor);

	/**
	 * get a parent editor
	 * 
	 * @return
	 */
	IValueEditor getEditor();

	/**
	 * does i have an editor ?
	 * 
	 * @return
	 */
	boolean hasEditor();

	/**
	 * remove the value editor reference
	 */
	void removeEditor();

}
