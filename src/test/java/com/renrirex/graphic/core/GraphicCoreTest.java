package com.renrirex.graphic.core;

import static org.junit.jupiter.api.Assertions.*;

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
}
