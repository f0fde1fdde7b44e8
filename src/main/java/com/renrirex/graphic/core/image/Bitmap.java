/*
 * Loads a BMP file, either uncompressed or RLE-compressed, into an ImageInfo subclass picked by
 * bit depth (1, 8 or 24), attaches it through the inherited set, and copies every pixel into an
 * ARGB BufferedImage. loadBMP is a chain of steps, each guarded by isValid(). Any setErrorMsg call
 * clears the valid flag, so the remaining steps are skipped, and the method ends by throwing
 * InvalidFileFormatException with the stored message. Deserialisation does not restore pixels: it
 * reloads them from the saved file name, then puts back the display area. Saving goes through a
 * BMPFile helper, using an AWT image registered with setImage.
 */
package com.renrirex.graphic.core.image;

import com.renrirex.core.VDebug;
import com.renrirex.exceptions.InvalidFileFormatException;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.Rectangle;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.system.FileSystem;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

// Image en format .BMP
public class Bitmap extends Image
{
	// nom du fichier si l'image est une image BitMap
	protected String m_FileName ;
	
		public Bitmap()
		{
			// super() leaves the object invalid with the "not initialised" message, and set(null)
			// then only clears the image reference.
			super() ;
			set((ImageInfo)null) ;
		}

		public Bitmap(String nomFichier)
			throws Exception
		{
			super() ;
			// loadBMP throws on any failure, so construction fails instead of producing an invalid
			// Bitmap.
			loadBMP(nomFichier) ;
		}
		
		public Bitmap(Bitmap other)
			throws Exception
		{
			super() ;
			copy(other) ;
		}
		
		public void copy(Bitmap other)
		{
			// super.copy takes the pixel data through other.getHandler(), which returns
			// makeDeepSameObject of the source info.
			super.copy(other);
			
			m_FileName = other.m_FileName ;
			m_BMPfile  = other.m_BMPfile ;
			m_Image = other.m_Image ;
			m_ImageHeight = other.m_ImageHeight ;
			m_ImageWidth = other.m_ImageWidth ;
			// The BufferedImage is the same object as other's, so setMask on either Bitmap changes
			// what both see.
			m_BufImage = other.m_BufImage ;
		}
		
		public boolean loadBMP(String nomFichier)
		 	throws Exception
		{
			File pFile = null ;
			EnteteBitmap     entete = new EnteteBitmap() ;
			InfoBitmap       info   = new InfoBitmap() ;
			long             size   = 0 ;
			ImageInfo 		 newImage = null ;
			ImageTools       imageTools = new ImageTools() ;
			int              tmp =0 ;
			boolean          result = true ;
			int hauteur = 0 , largeur = 0 , profondeur = 0 ;
			// Both inputs are still zero here; the value is recomputed from the info header once
			// it has been read.
			int nbOctetsParLigne  = imageTools.calcNbOctetsParLigne(largeur, profondeur) ;
			int taillePalette = 0 ;
			byte  pBuffer[] = null ;
			InputStream fluxFichier = null ;
			
			// Initialisation des parametres
			setErreur("");
			// Resetting the message and the flag lets a Bitmap that failed before try another
			// file.
			setValid(true) ;
			
			// Initialisation
			if (getHandler() != null) {
			    // With an image already loaded, the display area is marked invalid, so
			    // set(newImage) later resets it to the new file's bounds.
			    setDisplayAreaIsValid(false);
			    setValid(true) ;
			}
		
			// Verification du nom de fichier
			if ("".equals(nomFichier)) {
				// Only the empty string is rejected here; null is not caught by this test.
				setErrorMsg("nom de fichier vide") ;
			}
										
		    if(isValid())
		    {
				pFile= FileSystem.makeFile(nomFichier)  ;
		    	if(!pFile.isFile())
		    	{
					setErrorMsg("Erreur : not a file : "+nomFichier) ;
				}
			}
						
			if (isValid() ) 
			{
				try 
				{
					fluxFichier = FileSystem.makeFileInputStream(pFile) ;
				} 
				catch(IOException e) 
				{
					setErrorMsg("Erreur d'ouverture du fichier : "+nomFichier);
				}
			}
		
			// Get size de fichiers
			if (isValid() ) 
			{
				// -1 from fSize means failure. Otherwise size holds the file length, which later
				// bounds the palette and pixel sizes.
				tmp = imageTools.fSize(pFile) ;
				if (tmp == -1) 
				{
					setErrorMsg("La taille du fichier" + nomFichier + " est incorrect");
				} else 
					size = tmp ;
			}
			
			// Lecture du header de l'image bmp
			if (isValid()) {
				// The 14-byte file header goes into entete.header. A read returning -1, or an
				// IOException mapped to -1, fails the load.
				try { tmp = fluxFichier.read(entete.header,0,entete.size()) ; } catch(IOException e) { tmp = -1 ; }
				if (tmp == -1) 
				{
					setErrorMsg("Erreur de lecture de l'entete du fichier bitmap "+nomFichier);
				}
			}
		
			if (isValid()) 
			{
				// The first two bytes, read little-endian, must equal DIB_HEADER_MARKER, the "BM"
				// signature.
				if(entete.uPWORD(entete.bfType()) != EnteteBitmap.DIB_HEADER_MARKER)
				{
					setErrorMsg("Le format de l'Image n'est reconnu : No BMPHeader");
				}	
			}
			
			// Lecture des informations du fichier nécessaires pour l'affichage
			if (isValid()) {
				// The info header is read straight after the file header, and the palette and
				// pixels follow in stream order.
				try { tmp = fluxFichier.read(info.info,0,info.size()) ; } catch(IOException e) { tmp = -1 ; }
				if (tmp == -1) {
					setErrorMsg("Erreur de lecture des infos du fichier bitmap "+nomFichier);
				}
			}
		
			if (isValid()) 
			{
				// Subtracting the 14 header bytes leaves an upper bound for the palette and image
				// data checked below.
				size -= (long)entete.size() ;
				hauteur  = entete.uPDWORD(info.biHeight());
				largeur = entete.uPDWORD(info.biWidth()) ;
				profondeur = entete.uPWORD(info.biBitCount()) ;
				nbOctetsParLigne = imageTools.calcNbOctetsParLigne(largeur, profondeur) ;
				taillePalette = entete.uPDWORD(info.biClrUsed()) ;
				// A biClrUsed of 0 means a full palette for depths up to 8: depth 1 gives 2
				// entries, depth 8 gives 256.
				if (taillePalette == 0 && profondeur <= 8)
					taillePalette = 1 << profondeur ;

				int tailleImage = entete.uPDWORD(info.biSizeImage()) ;
				// uPDWORD yields negative ints for fields above 2^31-1, so the sign checks reject
				// huge values. The long product keeps row bytes × height from overflowing before
				// it is compared. A negative height is rejected as well.
				if (hauteur < 0 || largeur < 0 || nbOctetsParLigne < 0
						|| (long)nbOctetsParLigne * hauteur > Integer.MAX_VALUE)
				{
					setErrorMsg("Erreur chargement bitmap -> dimensions incorrectes") ;
				}
				else if (taillePalette < 0 || (long)taillePalette * 4 > size
						|| tailleImage < 0 || tailleImage > size)
				{
					setErrorMsg("Erreur chargement bitmap -> taille des donn\u00e9es incorrecte") ;
				}
			}
			
			// Initialisation selon le type de l'image
			if (isValid())
			{
				// Only depths 1, 8 and 24 create an image. Depth 4 and any other value end the
				// load with a message.
				switch(profondeur)
				{
				case 1  : newImage = new Image1bit() ; break ;
				case 4	: setErrorMsg("Erreur chargement bitmap -> mode 4 bit non support\u00e9"); break ;
				case 8 	: newImage = new Image8bits() ; break ;
				case 24 : newImage = new Image24bits() ; break ;
				default 	: setErrorMsg("Erreur chargement bitmap -> profondeur") ; break ;
				}
			}
		
			if (isValid())
			{
				newImage.setHeight(hauteur) ;
				newImage.setWidth(largeur) ;
				newImage.setDepth(profondeur) ;
				newImage.setnbOctetsParLigne(nbOctetsParLigne) ;
				newImage.setPaletteSize(taillePalette * 4) ; // rajoute l'octet  a 0 a la palette pour l'aignement
			}
			
			// lecture de la palette
			if (isValid() && taillePalette > 0)
			{
				// Each palette entry takes 4 bytes, so 256 entries need 1024 bytes.
				byte  pPalette[] = new byte[taillePalette * 4] ;					
				try 
				{ 
					tmp = fluxFichier.read(pPalette) ; 
				} 
				catch(IOException e) 
				{ 
					VDebug.err(" erreur de lecture de la palette") ; 
					tmp = -1 ;
				}

				if (tmp == -1) 
				{
					setErrorMsg("Erreur de lecture de la palette");
				}
				// The palette is attached even after a failed read, but the invalid flag then
				// stops newImage from being used.
				newImage.setPalette(pPalette) ;  
			
			}
		
			// Lecture de l'Image
			if (isValid()) 
			{
				// Allocation de memoire et initialisation de la taille de l'image
				int t = new Integer(entete.uPDWORD(info.biSizeImage())).intValue() ;
				// A biSizeImage of 0 is allowed for uncompressed data and means stride × height,
				// e.g. stride 12 and height 5 give 60 bytes. For compressed data, t is the
				// declared compressed size.
				if (t == 0 && entete.uPDWORD(info.biCompression()) == 0)
					t = nbOctetsParLigne * hauteur ;
				pBuffer = new byte[t] ;
					
				// lecture de l'image
				try 
				{ 
					tmp = fluxFichier.read(pBuffer,0,t) ;
				} 
				catch(IOException e) { tmp = -1 ; }
			 
				if (tmp == -1)
				{
		    		setErrorMsg("Erreur de lecture des donn\u00e9es de l'image") ;
				}
			}
			
			// The stream is closed whenever it was opened, whether or not a later step failed.
			if (fluxFichier != null)
			{
				try { fluxFichier.close() ; } catch(IOException fnf1) { }
			}
			
			if(isValid())
			{
				newImage.setBuffer(pBuffer);
				// The bytes just read are RLE commands. They are decoded into a fresh stride ×
				// height buffer, one byte per pixel, with l as the column and h as the row.
				if (entete.uPDWORD(info.biCompression()) > 0) 
				{
					// fichier compressé
				
				    byte []pBufferCompressee = newImage.getBuffer() ;
					pBuffer = new byte[(nbOctetsParLigne * hauteur)] ; 
					
					newImage.setBuffer(pBuffer) ;
				
					int h = 0 , l = 0 ; // position
					int tailleCompressee = pBufferCompressee.length ;
					// The loop is bounded by the declared biSizeImage, while each index is also
					// checked against the real compressed length.
					for(int rle=0; rle < entete.uPDWORD(info.biSizeImage()) && isValid(); rle++)
					{
						if(pBufferCompressee[rle] == 0)
						{
							// An escape byte 0 is followed by a code: 0 ends the line, 1 ends the
							// bitmap, 2 is a delta, and 3 or more gives a count of literal bytes.
							rle++;
							if (rle >= tailleCompressee)
							{
								setErrorMsg("Erreur de d\u00e9compression RLE") ;
								break ;
							}
							switch (pBufferCompressee[rle])
							{
							case 0 : 	l = 0 ;
									h ++ ;
									break ; // END OF LINE
							// Setting rle to the declared size makes the loop exit after its
							// increment.
							case 1	:	rle = entete.uPDWORD(info.biSizeImage()) ; break ; // END OF BITMAP
							case 2	:	setErrorMsg("fonction RLE delta non geree"); break ; // DELTA
							default	 :																				
									int i = 0 ;			
									while ( i < (pBufferCompressee[rle] & 0xFF))
									{
										long pos = l + (long)h * nbOctetsParLigne ;
										// A run that would read past the compressed data or write
										// outside the pixel buffer stops decoding with an error.
										if (rle + i + 1 >= tailleCompressee || pos < 0 || pos >= pBuffer.length)
										{
											setErrorMsg("Erreur de d\u00e9compression RLE") ;
											break ;
										}
										pBuffer[(int)pos] = pBufferCompressee[rle+i+1] ;
										i++; l++ ;
									}
									
									if (isValid())
									{
										if (rle >= tailleCompressee)
										{
											setErrorMsg("Erreur de d\u00e9compression RLE") ;
										}
										else
										{
											// rle is advanced by the value alignement gives for
											// the literal count and 2, and the loop's rle++ then
											// reaches the next command.
											rle += imageTools.alignement(pBufferCompressee[rle] & 0xFF,2) ;
										}
									}
									break ;
							}
						}
						else
						{
							int i = 0 ;
							// In encoded mode, a nonzero first byte is a count, and the following
							// byte is written that many times, e.g. 3 then 7 writes 7,7,7.
							while( i < (pBufferCompressee[rle] & 0xFF))
							{
								long pos = l + (long)h * nbOctetsParLigne ;
								if (rle + 1 >= tailleCompressee || pos < 0 || pos >= pBuffer.length)
								{
									setErrorMsg("Erreur de d\u00e9compression RLE") ;
									break ;
								}
								pBuffer[(int)pos] = pBufferCompressee[rle+1] ;
								i++; l++ ;
							}	
							// Together with the loop increment, this skips the two-byte
							// count/value pair.
							rle ++ ;	
						}
							
					}
									
				}

			}
		
			// Mise à jour des informations
			if(isValid())
			{
				m_FileName = nomFichier;
				set(newImage);
		
				int w = (int) width() ;
				int h = (int) height() ;
				int rgb = 0  ;
				int i = 0 , j = 0 ;

				// getRGB takes row then column while BufferedImage.setRGB takes x then y, hence
				// the swapped arguments. The ABGR type keeps an alpha channel for setMask.
				m_BufImage = new BufferedImage(w , h , BufferedImage.TYPE_4BYTE_ABGR);
				for (i = 0 ; i < h ; i ++)
				{
					for(j = 0 ; j < w ; j ++)
					{
						rgb = getRGB(i , j) ;
						m_BufImage.setRGB(j , i , rgb);
					}
				}
			}
			
			// Failure never returns false: the method returns true or throws.
			result = isValid() ;
			if(!result)
			{
				throw new InvalidFileFormatException(getErrorMsg()) ;
			}
			
			return result ;
		}
		
		/**
		 * Every pixel of m_BufImage whose full ARGB int, alpha included, equals rgbMask is
		 * rewritten with its source colour and alpha 0. This needs a completed load, because
		 * m_BufImage is created only there. For 24-bit images the colour comes from getPixel with
		 * x=j, y=i; for other depths it comes from the row/column accessors.
		 */
		public void setMask(int rgbMask)
		{
			int w = (int) width() ;
			int h = (int) height() ;
			int rgb = 0  ;
			
			for (int i = 0 ; i < h ; i ++)
			{
				for(int j = 0 ; j < w ; j ++) 
				{
					if (m_BufImage.getRGB(j , i) == rgbMask )
					{
						if(getImage() instanceof Image24bits)
						{
							rgb = (new Color(getPixel(new VPoint(j ,i)).getRed(), getPixel(new VPoint(j ,i)).getGreen(), getPixel(new VPoint(j ,i)).getBlue(), 0)).getRGB() ;
						}
						else
						{
							rgb = (new Color(getPixelRed(i , j), getPixelGreen(i , j), getPixelBlue(i , j), 0)).getRGB() ;
						}
					
						m_BufImage.setRGB(j , i , rgb)  ;
					}
				}
			}
				
		}
		
		private BMPFile m_BMPfile = new BMPFile();
		private java.awt.Image m_Image = null;
		private int m_ImageWidth = 0;
		private int m_ImageHeight = 0;
		/**
		 * transient, and rebuilt by the loadBMP call in readObject.
		 */
		public transient BufferedImage m_BufImage = null ;
		
		// Gestion de la 'persistance'
		private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException 
		{
			// Only the serialisable fields are written; the pixels are read back from m_FileName.
			s.defaultWriteObject() ;
		}	
	
		private void readObject(java.io.ObjectInputStream s) 
			throws Exception
		{
    		try 
    		{ 
    			s.defaultReadObject() ;
    		}
    		catch(ClassNotFoundException cnfe)
			{ 
    			// Rethrowing lets the caller see the missing class instead of a half-built object.
    			cnfe.printStackTrace() ; 
    			// A missing class is reported to the caller.
    			throw cnfe ; 
    		}
    		
    		// l'image est rechargee depuis son fichier
    		Rectangle safe = getDisplayArea();
			// Deserialising throws if the file is gone or no longer a valid BMP.
			loadBMP(m_FileName);
			// loadBMP can reset the display area to the image bounds, so the saved area is
			// restored afterwards.
			setDisplayArea(safe);
	

		}

		
		public void setImage(java.awt.Image image, int width, int height)
		{
			m_Image = image;
			m_ImageWidth = width;
			m_ImageHeight = height;
		}
		
		public void saveBMP(String nomFichier)
		{
			// Does nothing until setImage has registered an AWT image.
			if (m_Image != null)
				saveBMP(nomFichier, m_Image, 0, 0, m_ImageWidth, m_ImageHeight);
		}
		
		public void saveBMP(String nomFichier, java.awt.Image im,
												int origX, int origY,
												int width, int heigth)
		{
			m_BMPfile.saveBitmap(nomFichier, im, origX, origY, width, heigth);
		}
		
		public String getFilename()
		{
			return(m_FileName);
		}
		
		//----------------------------------------
		// CLONE
		//----------------------------------------
		public IObject makeSameObject() {
				
			Bitmap result = null;
		
			try {
				// Returns null if the copy throws.
				result = new Bitmap(this);
			}catch(Exception e) {
			}
	
			return(result);
		}
}
