package com.renrirex.graphic.core;

import static org.junit.jupiter.api.Assertions.*;

import com.renrirex.graphic.core.style.Color;

import org.junit.jupiter.api.Test;

class GraphicCoreTest {

    @Test
    void paletteCopyKeepsTheColors() {
        Palette p = new Palette();
        p.setSize(2);
        p.add(1, 0xFF8000);
        Palette copy = (Palette) p.makeSame();
        assertEquals(0xFF8000, copy.get(1));
        copy.add(1, 0);
        assertEquals(0xFF8000, p.get(1));
    }

    @Test
    void colorGivesItsHueLightnessAndSaturation() {
        Color c = new Color(100, 200, 100);
        assertEquals(120, c.getHue());
        assertEquals(150, c.getLightness());
        assertEquals(121, c.getSaturation());
        assertEquals(240, new Color(0, 0, 255).getHue());
    }

    @Test
    void colorTakesANewHue() {
        Color c = new Color(100, 200, 100);
        c.setHue(240);
        assertTrue(c.isSameAs(new Color(100, 100, 200)), c.toString());
    }
}
