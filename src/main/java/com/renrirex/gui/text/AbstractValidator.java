/*
 * Empty abstract base for Validator implementations; it adds no members.
 */
package com.renrirex.gui.text;

public abstract class AbstractValidator implements Validator {

}
