package com.renrirex.graphic.core.image;

/**
 * Holds the 14-byte file header as raw little-endian bytes; each accessor returns a new array with
 * the field's bytes.
 */
public class EnteteBitmap
{
 
 /*	typedef struct {
		WORD    bfType;
		DWORD   bfSize;
		WORD    bfReserved1;
		WORD    bfReserved2;
		DWORD   bfOffBits;
	} 	BITMAPFILEHEADER; */
		
	
	
	public int size()  { return (14) ; }
	
	public byte[] bfType()     { byte tmp[] = new byte[2] ; 
									tmp[0] = header[0] ;
									tmp[1] = header[1] ;
									return tmp ; }
	public byte[] bfSize()     { byte tmp[] = new byte[4] ; 
									tmp[0] = header[2] ;
									tmp[1] = header[3] ;
									tmp[2] = header[4] ;
									tmp[3] = header[5] ;
									return tmp ; }
	/**
	 * Both reserved WORDs together, as 4 bytes.
	 */
	public byte[] bfReserved() { byte tmp[] = new byte[4] ; 
									tmp[0] = header[6] ;
									tmp[1] = header[7] ;
									tmp[2] = header[8] ;
									tmp[3] = header[9] ;
									return tmp ; }
	public byte[] bfOffBits()  { byte tmp[] = new byte[4] ; 
									tmp[0] = header[10] ;
									tmp[1] = header[11] ;
									tmp[2] = header[12] ;
									tmp[3] = header[13] ;
									return tmp ; }

	public byte[] header = new byte[size()] ;
	
	public byte pBYTE(byte x[]) { return (x[0]) ;} 
	
	/**
	 * Signed bytes are added with sign extension, so {0xFF, 0x01} gives -1 + 256 = 255 and not
	 * 511. Header fields go through the u-variants.
	 */
	public short pWORD(byte x[]) { return (short)( x[0] + (x[1]<<8) ) ; }
	
	public int pDWORD(byte x[]) { return ( x[0] + (x[1]<<8) + (x[2]<<16) + (x[3]<< 24) ); }
/*
// Java n'autorise pas la notion d'unsigned. Ces champs sont donc definis en short ( > 32767 )
// et int ( > 2147483647 )   elemine le signe > 2Mo par photo
*/ 
	public short uPWORD (byte x[]) {  int i=0; 
									  i += unsignedByteToInt(x[0]) << 0;
									  i += unsignedByteToInt(x[1]) << 8 ;
									  return((short)i) ;  }
	 
	/**
	 * A field of 0x80000000 or more comes out negative; callers test for < 0.
	 */
	public int uPDWORD (byte x[]) { int i=0; 
									i += unsignedByteToInt(x[0]) << 0;
									i += unsignedByteToInt(x[1]) << 8 ;
									i += unsignedByteToInt(x[2]) << 16;
									i += unsignedByteToInt(x[3]) << 24 ; 
									return (i) ;  }

	public static int unsignedByteToInt(byte b) {
    	return (int) b & 0xFF;
	}

	
	public static short DIB_HEADER_MARKER = 0x4D42 ; // "BM" On verifie que l'on a bien affaire a un bitmap et pas un DIB
													// par le biais de cesymboles

}
