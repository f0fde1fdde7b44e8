/*
 * Checks several graphic core pieces: palette copies, colour hue, lightness and saturation, letter
 * selection in a bounded label, pixel reading in a one-bit image, and mask copying. Small builders
 * create the label probe and the 16 by 2 one-bit image that the image tests share.
 */
package com.renrirex.graphic.core;

import static org.junit.jupiter.api.Assertions.*;

import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.image.Image;
import com.renrirex.graphic.core.image.Image1bit;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFont;
import com.renrirex.graphic.core.text.BoundedLabel;
import com.renrirex.graphic.core.utils.TAlign;

import java.awt.Font;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class GraphicCoreTest {

    @Test
    void paletteCopyKeepsTheColors() {
        Palette p = new Palette();
        p.setSize(2);
        p.add(1, 0xFF8000);
        // The copy owns its entries, so changing it leaves the source palette's colour as it was.
        Palette copy = (Palette) p.makeSame();
        assertEquals(0xFF8000, copy.get(1));
        copy.add(1, 0);
        assertEquals(0xFF8000, p.get(1));
    }

    @Test
    void colorGivesItsHueLightnessAndSaturation() {
        Color c = new Color(100, 200, 100);
        // Lightness is (200+100)/2 = 150 and saturation is 100*255/(510-300), about 121, as in the
        // HLS formulas on a 0–255 scale; green dominates, so the hue is 120.
        assertEquals(120, c.getHue());
        assertEquals(150, c.getLightness());
        assertEquals(121, c.getSaturation());
        assertEquals(240, new Color(0, 0, 255).getHue());
    }

    @Test
    void colorTakesANewHue() {
        Color c = new Color(100, 200, 100);
        // Moving to hue 240 keeps lightness and saturation, so the 200 moves from the green
        // channel to the blue one.
        c.setHue(240);
        assertTrue(c.isSameAs(new Color(100, 100, 200)), c.toString());
    }

    /**
     * Reaches the label's letter-selection step and returns the text cut at the bounds that step
     * leaves.
     */
    static class Probe extends BoundedLabel {
        Probe(String t, VPoint size, int align) {
            super(t, size);
            setAlignMode(new TAlign(align));
        }

        String slice(GraphicDevice gd) {
            getLettersToDraw(gd);
            return getText().substring(getFirstLetter(), getLengthToDraw());
        }
    }

    @Test
    void boundedLabelKeepsTheTailWhenRightAligned() {
        GdGraphics gd = new GdGraphics();
        // An off-screen image gives the device a Graphics object to measure text with.
        gd.attach(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics(), null);
        TFont font = new TFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        String text = "abcdefghijkl";
        // The box is 40% of the text width with 20 units of extra height, so only part of one line
        // fits.
        VPoint size = font.sizeOfText(text, gd).mult(0.4).add(new VPoint(0, 20));

        Probe right = new Probe(text, size, TAlign.T_RIGHT);
        right.setFont(font);
        String tail = right.slice(gd);
        assertTrue(tail.length() > 0 && tail.length() < text.length() && text.endsWith(tail), tail);

        Probe center = new Probe(text, size, TAlign.T_HCENTER);
        center.setFont(font);
        center.slice(gd);
        int cut = text.length() - center.getLengthToDraw();
        // Centred text is expected to start within one letter of the text length minus the length
        // to draw.
        assertTrue(Math.abs(center.getFirstLetter() - cut) <= 1, center.getFirstLetter() + " " + cut);
    }

    /**
     * Builds a one-bit image 16 pixels wide and 2 high with 4 bytes per line, so the buffer holds
     * both lines and the palette holds two 4-byte entries.
     */
    static Image1bit image1bit() {
        Image1bit im = new Image1bit();
        im.setDepth(1);
        im.setWidth(16);
        im.setHeight(2);
        im.setnbOctetsParLigne(4);
        im.setBuffer(new byte[] { 0, 0, 0, 0, (byte) 0x80, 0, 0, 0 });
        im.setPalette(new byte[] { 0, 0, 0, 0, (byte) 255, (byte) 255, (byte) 255, 0 });
        return im;
    }

    @Test
    void image1bitReadsRowThenColumn() {
        Image1bit im = image1bit();
        // getRGB takes the row first, then the column.
        assertEquals(0xFFFFFFFF, im.getRGB(1, 0));
        assertEquals(0xFF000000, im.getRGB(0, 1));
        assertEquals(0xFF000000, im.getRGB(1, 15));
    }

    @Test
    void imageMaskIsACopy() {
        Image im = new Image();
        im.setMask(image1bit());
        Image1bit mask = im.getMask();
        assertEquals(16, mask.getWidth());
        assertEquals(0xFFFFFFFF, mask.getRGB(1, 0));
        // Changing the buffer of the returned mask does not reach the image's own mask.
        mask.getBuffer()[4] = 0;
        assertEquals(0xFFFFFFFF, im.getMask().getRGB(1, 0));
    }

    @Test
    void image1bitReadsThePaletteAsBlueGreenRed() {
        Image1bit im = image1bit();
        im.setPalette(new byte[] { 0, 0, 0, 0, (byte) 255, 0, 0, 0 });
        // As the test name says, palette bytes are read as blue, green, red, so a first byte of
        // 255 gives pure blue.
        assertEquals(0xFF0000FF, im.getRGB(1, 0));
        assertEquals(255, im.getPixel(new VPoint(0, 1)).getBlue());
    }
}
