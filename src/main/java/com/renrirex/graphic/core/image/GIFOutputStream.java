/*
 * Wraps an output stream: write draws the image onto a new RGB buffer of the image's own size and
 * hands it to the ImageIO gif writer on that stream; close closes the stream.
 */
package com.renrirex.graphic.core.image;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an image to a stream in GIF format (javax.imageio "gif" writer).
 */
public class GIFOutputStream {

    public GIFOutputStream(OutputStream stream) {
        m_Stream = stream;
    }

    public void write(Image image) throws IOException {
        // getWidth(null) and getHeight(null) return -1 while the size is unknown, and the
        // BufferedImage constructor throws on such a size.
        BufferedImage rgb = new BufferedImage(image.getWidth(null), image.getHeight(null),
                                              BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        javax.imageio.ImageIO.write(rgb, "gif", m_Stream);
    }

    public void close() throws IOException {
        m_Stream.close();
    }

    private OutputStream m_Stream;
}
