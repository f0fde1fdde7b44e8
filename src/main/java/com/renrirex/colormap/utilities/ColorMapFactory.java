package com.renrirex.colormap.utilities;

import com.renrirex.colormap.ColorMap;
import com.renrirex.colormap.InterpolatedColorMap;
import com.renrirex.colormap.PaletteColorMap;
import com.renrirex.unit.UnitSystem;

import java.awt.Color;

/**
 * Color map factory, used for define parameters and color map factory methods.
 */

public class ColorMapFactory
{

    /**
     * 
     * Static Jet Color Map.
     * 
     * @return jet color map.
     */

    public static ColorMap newColorMapJet()
    {
        // No table is set here, so this map uses whatever PaletteColorMap has by default.
        return new PaletteColorMap();
    }

    /**
     * 
     * Static terrain (terre) ColorMap.
     * 
     * @return terrain color map.
     */

    public static ColorMap newTerrainColorMap()
    {
        InterpolatedColorMap result = new InterpolatedColorMap(0.0,
                new Color(0, 0, 255), 3000.0, new Color(235, 235, 235));

        result.add(0.1, new Color(0, 204, 102));
        result.add(300.0, new Color(0, 155, 53));
        result.add(1500.0, new Color(0, 102, 0));
        result.setUnit(UnitSystem.getInstance().getUnit("m"));

        return result;
    }

    /**
     * 
     * Static gray color map.
     * 
     * @return gray color map.
     */

    public static ColorMap newGrayColorMap()
    {
        PaletteColorMap result = new PaletteColorMap();

        // The table is flat groups of four ints (index, red, green, blue), as the HSV loop below
        // shows. Here index 0 is black and index 63 is white.
        result.setColorTab(new int[] { 0, 0, 0, 0, 63, 255, 255, 255 });

        return result;
    }

    /**
     * 
     * Static Hue Brightness Saturation Color Map.
     * 
     * @return hue brightness saturation color map.
     */

    public static ColorMap newHSVColorMap()
    {
        PaletteColorMap result = new PaletteColorMap();
        // 64 entries of four ints each gives 256.
        int[] value = new int[256];
        int i, rgb;
        // Hue runs from 0 to 63/64, never reaching 1.0, which would repeat the red at 0. Since
        // 1/64 is a power of two, adding it in float is exact.
        float step = 1.0f / 64.0f;
        float idx = 0.0f;

        for (i = 0; i < 64; i++, idx += step)
        {
            rgb = Color.HSBtoRGB(idx, 1.0f, 1.0f);
            value[4 * i] = i;
            // HSBtoRGB packs 0xAARRGGBB; these shifts take red, green and blue and drop alpha.
            value[4 * i + 1] = (rgb >> 16) & 0xFF;
            value[4 * i + 2] = (rgb >> 8) & 0xFF;
            value[4 * i + 3] = (rgb >> 0) & 0xFF;
        }

        result.setColorTab(value);

        return result;
    }

    /**
     * 
     * Static Hot Color Map.
     * 
     * @return hot color map.
     */

    public static ColorMap newHotColorMap()
    {
        PaletteColorMap result = new PaletteColorMap();

        // Black at 0, red at 21, yellow at 42, white at 63.
        result.setColorTab(new int[] { 0, 0, 0, 0, 21, 255, 0, 0, 42, 255, 255,
                0, 63, 255, 255, 255 });

        return result;
    }

    public static ColorMap newCoolColorMap()
    {
        PaletteColorMap result = new PaletteColorMap();

        // Cyan at index 0, magenta at 63.
        result.setColorTab(new int[] { 0, 0, 255, 255, 63, 255, 0, 255 });

        return result;
    }
}
