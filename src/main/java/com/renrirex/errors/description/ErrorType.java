/*
 * Classifies what an error concerns (numeric, collection, file, memory or default) as five shared
 * instances with int codes. Default is 0 and the others run from 1 to 4, and all are reachable
 * only through static getters.
 */
package com.renrirex.errors.description;

/**
 * Type d'erreur processué
 */
public final class ErrorType
{
	public static ErrorType getNumericType() {return s_NumericType;}
	public static ErrorType getCollectionType() {return s_CollectionType;}
	public static ErrorType getFileType() {return s_FileType;}
        public static ErrorType getMemoryType() {return s_MemoryType;}
	public static ErrorType getDefaultType() {return s_DefaultType;}
	
	public int getValue() {return m_Identifier;}
	/**
	 * Compares the stored code with an int; this overloads Object.equals rather than overriding
	 * it.
	 */
	public boolean equals(int i) {return m_Identifier == i;}

    private ErrorType(int i) {m_Identifier = i;}

	public static final int s_NumericInt     = 1;
	public static final int s_CollectionInt  = 2;
	public static final int s_FileInt         = 3;
        public static final int s_MemoryInt       = 4;
        /**
         * Default is declared last but holds code 0, below the four specific types.
         */
        public static final int s_DefaultInt = 0;
	
	private static final ErrorType s_NumericType    = new ErrorType(s_NumericInt);
	private static final ErrorType s_CollectionType = new ErrorType(s_CollectionInt);
	private static final ErrorType s_FileType        = new ErrorType(s_FileInt);
        private static final ErrorType s_MemoryType      = new ErrorType(s_MemoryInt);
	private static final ErrorType s_DefaultType        = new ErrorType(s_DefaultInt);
	
    public int m_Identifier =0;
}
