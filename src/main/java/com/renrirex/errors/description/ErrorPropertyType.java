/*
 * Lists the kinds of detail an error property can carry (default, date, value, location, domain,
 * file) as six shared instances with int codes 0 to 5. They are created once at class load and
 * handed out by static getters, since the constructor is private.
 */
package com.renrirex.errors.description;

/**
 * Propriete d'une erreur
 */
public final class ErrorPropertyType
{
	public static ErrorPropertyType getDefaultType() {return s_DefaultType;}
	public static ErrorPropertyType getDateType() {return s_DateType;}
	public static ErrorPropertyType getValueType() {return s_ValueType;}
	public static ErrorPropertyType getLocationType() {return s_LocationType;}
	public static ErrorPropertyType getFileType() {return s_FileType;}
        public static ErrorPropertyType getDomainType() {return s_DomainType;}
	
	public int getValue() {return m_Identifier;}
	/**
	 * This overloads Object.equals rather than overriding it;
	 * getFileType().equals(ErrorPropertyType.s_FileInt) is true.
	 */
	public boolean equals(int T) {return m_Identifier == T;}

	private ErrorPropertyType(int T) {m_Identifier = T;}

    public static final int s_DefaultInt       = 0;
	public static final int s_DateInt          = 1;
	public static final int s_ValueInt        = 2;
	public static final int s_LocationInt     = 3;
	public static final int s_DomainInt       = 4;
	/**
	 * File is 5 and domain is 4, so the codes do not follow the order of the getters.
	 */
	public static final int s_FileInt         = 5;
        
	private static final ErrorPropertyType s_DefaultType  = new ErrorPropertyType(s_DefaultInt);
	private static final ErrorPropertyType s_DateType     = new ErrorPropertyType(s_DateInt);
	private static final ErrorPropertyType s_ValueType    = new ErrorPropertyType(s_ValueInt);
	private static final ErrorPropertyType s_LocationType = new ErrorPropertyType(s_LocationInt);
	private static final ErrorPropertyType s_DomainType   = new ErrorPropertyType(s_DomainInt);
	private static final ErrorPropertyType s_FileType     = new ErrorPropertyType(s_FileInt);
	
    /**
     * The constructor overwrites this initial value, so each instance keeps the code it was built
     * with.
     */
    private int m_Identifier = s_DefaultInt;
}
