/*
 * Copies a w by h region starting at (x, y) into a new RGB image and writes it with the ImageIO
 * bmp writer; IOException is rethrown unchecked.
 */
package com.renrirex.graphic.core.image;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Writes a region of an image as a 24-bit RGB BMP file.
 */
public class BMPFile implements Serializable {

	public void saveBitmap(String file, java.awt.Image im, int x, int y, int w, int h) {
		BufferedImage rgb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = rgb.createGraphics();
		// Drawing at (-x, -y) puts source pixel (x, y) at (0, 0); parts lying outside the source
		// stay black.
		g.drawImage(im, -x, -y, null);
		g.dispose();
		try {
			ImageIO.write(rgb, "bmp", new File(file));
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
}
