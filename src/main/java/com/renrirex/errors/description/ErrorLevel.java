/*
 * Defines four shared severity instances with int codes 0 to 3. Callers obtain them only through
 * the static getters, because the constructor is private.
 */
package com.renrirex.errors.description;

/**
 * Informatif: < COrrigée < Erreur
 */
public final class ErrorLevel
{
	public static ErrorLevel getInformationLevel() {return s_InformationLevel;}
	public static ErrorLevel getCorrectedLevel() {return s_CorrectedLevel;}
	public static ErrorLevel getWarningLevel() {return s_WarningLevel;}
	public static ErrorLevel getErrorLevel() {return s_ErrorLevel;}
	
	public int getValue() {return m_Identifier;}
	/**
	 * True for warning (2) and error (3), false for information (0) and corrected (1); for
	 * example, getWarningLevel().needsCorrection() is true.
	 */
	public boolean needsCorrection() {return (m_Identifier != s_InfoInt) && (m_Identifier != s_CorrectedInt);}
	/**
	 * This overloads Object.equals rather than overriding it, so equals(Object) still compares
	 * identity; getErrorLevel().equals(3) is true.
	 */
	public boolean equals(int Lvl) {return m_Identifier == Lvl;}

	private ErrorLevel(int Level) {m_Identifier = Level;}

    public static final int s_InfoInt       = 0;
	public static final int s_CorrectedInt  = 1;
	public static final int s_WarningInt     = 2;
	public static final int s_ErrorInt    = 3;
	
	private static final ErrorLevel s_InformationLevel = new ErrorLevel(s_InfoInt);
	private static final ErrorLevel s_CorrectedLevel    = new ErrorLevel(s_CorrectedInt);
	private static final ErrorLevel s_WarningLevel      = new ErrorLevel(s_WarningInt);
	private static final ErrorLevel s_ErrorLevel   = new ErrorLevel(s_ErrorInt);
	
    private int m_Identifier;
}
