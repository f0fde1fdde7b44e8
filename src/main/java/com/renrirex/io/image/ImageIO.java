/*
 * Writes buffered images to files and opens a save dialog filtered to image extensions, through a
 * replaceable singleton. The static entry points forward to protected methods of the instance from
 * getInstance, so installing a subclass with setInstance changes how they behave.
 */
package com.renrirex.io.image;

import com.renrirex.ihm.SwingUtilitiesEx;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

public class ImageIO {
	public static ImageIO getInstance() {
		if(s_Instance == null) {
			s_Instance = new ImageIO();
		}
		return s_Instance;
	}
	
	/**
	 * Passing null makes the next getInstance call create a fresh default instance.
	 */
	public static void setInstance(ImageIO instance) {
		s_Instance = instance;
	}
	
	public static boolean write(BufferedImage im, String formatName, String fileName) throws IOException {
		return getInstance().protectedWrite(im, formatName, fileName);
	}
	
	public static File chooseImageFileToSave(Component parent, File root) {
		return getInstance().protectedChooseImageFileToSave(parent, root);
	}
	
	protected ImageIO() {
	}	
	
	protected boolean protectedWrite(BufferedImage im, String formatName, String fileName) throws IOException {
		java.io.File output = com.renrirex.system.FileSystem.makeFile(fileName);
		boolean result;
		// GIF goes through the project's own encoder and returns true whenever no exception is
		// thrown. Any other format name goes to javax.imageio, which returns false when it has no
		// writer for that format.
		if(formatName.equalsIgnoreCase("gif")) {
			java.io.FileOutputStream stream = com.renrirex.system.FileSystem.makeFileOutputStream(output);
			try {
				com.renrirex.graphic.core.image.GIFOutputStream gif = new com.renrirex.graphic.core.image.GIFOutputStream(stream);
				gif.write(im);
				gif.close();
			}
			finally {
				stream.close();
			}

			result = true;
		}
		else {
			result = javax.imageio.ImageIO.write(im, formatName, output);		
		}		
		return result;
	}
	
	public File protectedChooseImageFileToSave(Component parent, File root) {
		com.renrirex.io.FileFilterEx[] filters= {
				new com.renrirex.io.FileFilterEx(".png","Fichiers PNG"),
				new com.renrirex.io.FileFilterEx(".jpg","Fichiers JPG"),
				new com.renrirex.io.FileFilterEx(".bmp","Fichiers BMP"),
				new com.renrirex.io.FileFilterEx(".gif","Fichiers GIF")
				};
		
		File result = SwingUtilitiesEx.chooseFileToSave(parent, root, filters, false, true);
		return result;
	}
	
	private static ImageIO s_Instance;

    
}
