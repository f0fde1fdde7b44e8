/*
 * Redraws an image into a new RGB buffer at the given size and writes that buffer to a file with
 * the ImageIO "bmp" writer.
 */
package com.renrirex.ivl.core;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Saves an image as a 24-bit Windows bitmap (javax.imageio "bmp" writer).
 */
public class BMPWriter {

  public void saveBitmap(String fileName, Image image, int width, int height) throws Exception {
    // The buffer has no alpha channel and starts black, so transparent pixels of the source come
    // out black.
    BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = rgb.createGraphics();
    // The source is scaled to fill exactly width by height.
    g.drawImage(image, 0, 0, width, height, null);
    g.dispose();
    // ImageIO.write returns false when no writer accepts the image, and this is turned into an
    // exception.
    if (!ImageIO.write(rgb, "bmp", new File(fileName)))
      throw new Exception("Pas d'écriture BMP pour " + fileName);
  }
}
