/*
 * Holds the 40-byte BMP info header as raw bytes in info, at the offsets listed in the structure
 * comment above. Each field getter copies its 2 or 4 bytes into a new array in stored order, with
 * no reversal. In the BMP format these fields are little-endian, so the caller must treat element
 * 0 as the least significant byte when combining them.
 */
package com.renrirex.graphic.core.image;

/*typedef struct tagBITMAPINFOHEADER {
  DWORD  	biSize; (0)
  LONG   	biWidth; (4)
  LONG   	biHeight; (8)
  WORD   	biPlanes;       (12)
  WORD   	biBitCount;     (14)
  DWORD  	biCompression; (16)
  DWORD  	biSizeImage; (20)
  LONG   	biXPelsPerMeter; (24)
  LONG   	biYPelsPerMeter; (28)
  DWORD  	biClrUsed; (32)
  DWORD  	biClrImportant; (36)
} BITMAPINFOHEADER, FAR *LPBITMAPINFOHEADER, *PBITMAPINFOHEADER; (total = 40)*/

///////////////////////////////////////////////////////////////////
//
// InfoBitmap class
//
// nodule d'infoBitmap
//
///////////////////////////////////////////////////////////////////

public class InfoBitmap
{
	/**
	 * Fixed at 40 to match the length of info and the header layout.
	 */
	public int size()
	{
		return 40;
	}
  
	//lecture à l'envers !
  
	public byte[] biSize()
	{
		// A new array on each call, so changing the result does not touch info.
		byte tmp[] = new byte[4];
  
		//unsigned
  
		tmp[0] = info[0];
		tmp[1] = info[1];
		tmp[2] = info[2];
		tmp[3] = info[3];
  
		return tmp;
	}
  
	public byte[] biWidth()
	{
		byte tmp[] = new byte[4];
  
		tmp[0] = info[4];
		tmp[1] = info[5];
		tmp[2] = info[6];
		tmp[3] = info[7];

		return tmp;
	}
  
	public byte[] biHeight()
	{
		byte tmp[] = new byte[4];
  
		tmp[0] = info[8];
		tmp[1] = info[9];
		tmp[2] = info[10];
		tmp[3] = info[11];
  
		return tmp;
	}
  
	public byte[] biPlanes()
	{
		// Planes and bit count are the only 2-byte fields, at offsets 12 and 14.
		byte tmp[] = new byte[2];
  
		tmp[0] = info[12];
		tmp[1] = info[13];
  
		return tmp;
	}
  
	public byte[] biBitCount()
	{
		byte tmp[] = new byte[2];
  
		tmp[0] = info[14];
		tmp[1] = info[15];
  
		return tmp;
	}
  
	public byte[] biCompression()
	{
		byte tmp[] = new byte[4];
  
		tmp[0] = info[16];
		tmp[1] = info[17];
		tmp[2] = info[18];
		tmp[3] = info[19];
  
		return tmp;
	}
  
	public byte[] biSizeImage()
	{
		byte tmp[] = new byte[4];
  
		tmp[0] = info[20];
		tmp[1] = info[21];
		tmp[2] = info[22];
		tmp[3] = info[23];
  
		return tmp;
	}
  
	public byte[] biXPelsPerMeter()
	{
		byte tmp[] = new byte[4];
  
		tmp[0] = info[24];
		tmp[1] = info[25];
		tmp[2] = info[26];
		tmp[3] = info[27];
  
		return tmp;
	}
  
	public byte[] biYPelsPerMeter()
	{
		byte tmp[] = new byte[4];
  
		tmp[0] = info[28];
		tmp[1] = info[29];
		tmp[2] = info[30];
		tmp[3] = info[31];
  
		return tmp;
	}
  
	public byte[] biClrUsed()
	{
		byte tmp[] = new byte[4];
  
		tmp[0] = info[32];
		tmp[1] = info[33];
		tmp[2] = info[34];
		tmp[3] = info[35];
  
		return tmp;
	}
  
	public byte[] biClrImportant()
	{
		byte tmp[] = new byte[4];
  
		tmp[0] = info[36];
		tmp[1] = info[37];
		tmp[2] = info[38];
		tmp[3] = info[39];
  
		return tmp;
	}
  
	/**
	 * Callers fill this array directly before using the getters. Its 40 bytes cover every offset
	 * from 0 to 39 that the getters read.
	 */
	public byte info[] = new byte[40];
}
