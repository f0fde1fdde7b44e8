/*
 * Supplies compound types for the graphic style classes Color, Style, Pen, Brush and TFontEx. Each
 * split puts the object's parts into a map, and each compose starts from a new object and copies
 * over only the keys present, so absent parts keep what the new object starts with. Style, Pen,
 * Brush and TFontEx store their nested colour, pen, brush or font as objects, not as nested maps,
 * and compose casts them back. Lookups try the types in declaration order.
 */
package com.renrirex.db.objects.compound;

import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFontEx;

import java.awt.Font;
import java.util.HashMap;

public class RenrirexGraphicCompoundObjectFactory extends AbstractCompoundObjectFactory {

    private static enum Type implements CompoundType {
        /**
         * This Color is the imported com.renrirex.graphic.core.style.Color, not java.awt.Color, so
         * type-name lookups must use that class's canonical name.
         */
        COLOR(Color.class) {
            @Override
            public HashMap<String, Object> split(Object object) {
                HashMap<String, Object> result = new HashMap<String, Object>();

                if (object instanceof Color) {
                    Color color = (Color) object;
                    // Only red, blue and green are stored, as Integer values that compose casts
                    // back.
                    result.put("red",   color.getRed()  );
                    result.put("blue",  color.getBlue() );
                    result.put("green", color.getGreen());
                }
                return result;
            }

            @Override
            public Object compose(HashMap<String, Object> components) {
                Color result = new Color();

                // Each present channel must be an Integer or the cast throws ClassCastException; a
                // map holding only red leaves blue and green as a fresh Color sets them.
                if (components.containsKey("red"))   result.setRed((Integer) components.get("red"));
                if (components.containsKey("blue"))  result.setBlue((Integer) components.get("blue"));
                if (components.containsKey("green")) result.setGreen((Integer) components.get("green"));

                return result;
            }
        },
        STYLE(Style.class) {
            @Override
            public HashMap<String, Object> split(Object object) {
                HashMap<String, Object> result = new HashMap<String, Object>();

                if (object instanceof Style) {
                    Style style = (Style) object;
                    // Stores whatever getPenRef and getBrushRef return; those objects can in turn
                    // be split through the PEN and BRUSH types.
                    result.put("pen",   style.getPenRef()  );
                    result.put("brush", style.getBrushRef() );
                }
                return result;
            }

            @Override
            public Object compose(HashMap<String, Object> components) {
                Style result = new Style();

                // The values must be a Pen and a Brush; any other type throws ClassCastException.
                if (components.containsKey("pen"))   result.setPen((Pen) components.get("pen"));
                if (components.containsKey("brush")) result.setBrush((Brush) components.get("brush"));

                return result;
            }
        },
        PEN(Pen.class) {
            @Override
            public HashMap<String, Object> split(Object object) {
                HashMap<String, Object> result = new HashMap<String, Object>();

                if (object instanceof Pen) {
                    Pen pen = (Pen) object;
                    // The colour is kept as a Color object, while size and type are stored as
                    // Integer.
                    result.put("color", pen.getColorRef());
                    result.put("size",  pen.getSize()   );
                    result.put("type",  pen.getType()   );
                }
                return result;
            }

            @Override
            public Object compose(HashMap<String, Object> components) {
                Pen result = new Pen();

                if (components.containsKey("color")) result.setColor((Color) components.get("color"));
                if (components.containsKey("size"))  result.setSize((Integer) components.get("size"));
                if (components.containsKey("type"))  result.setType((Integer) components.get("type"));

                return result;
            }
        },
        BRUSH(Brush.class) {
            @Override
            public HashMap<String, Object> split(Object object) {
                HashMap<String, Object> result = new HashMap<String, Object>();

                if (object instanceof Brush) {
                    Brush brush = (Brush) object;
                    result.put("color", brush.getColorRef());
                    // Only colour and type are stored for a brush, with no size.
                    result.put("type",  brush.getType()   );
                }
                return result;
            }

            @Override
            public Object compose(HashMap<String, Object> components) {
                Brush result = new Brush();

                if (components.containsKey("color")) result.setColor((Color) components.get("color"));
                if (components.containsKey("type"))  result.setType((Integer) components.get("type"));

                return result;
            }
        },
        TFONTEX(TFontEx.class) {
            @Override
            public HashMap<String, Object> split(Object object) {
                HashMap<String, Object> result = new HashMap<String, Object>();

                if (object instanceof TFontEx) {
                    TFontEx font = (TFontEx) object;
                    // The font is a java.awt.Font, while the colour is the style package's Color.
                    result.put("font", font.getFont());
                    result.put("color",  font.getColor()   );
                }
                return result;
            }

            @Override
            public Object compose(HashMap<String, Object> components) {
                TFontEx result;

                // A present font is paired first with java.awt.Color.black, and the colour key,
                // when present, then replaces that with a style Color; without a font the
                // no-argument constructor is used.
                if (components.containsKey("font")) result = new TFontEx((Font) components.get("font"), java.awt.Color.black);
                else                                result = new TFontEx();

                if (components.containsKey("color")) result.setColor((Color) components.get("color"));

                return result;
            }
        };

        private Type(Class internalClass) {
            m_InterneClass = internalClass;
        }

        @Override
        public Class getInternalClass() { return m_InterneClass; }

        @Override
        public abstract HashMap<String, Object> split(Object object);
        @Override
        public abstract Object compose(HashMap<String, Object> components);

        private Class  m_InterneClass;
    }

    @Override
    protected CompoundType[] getTypes() { return Type.values(); }
}
