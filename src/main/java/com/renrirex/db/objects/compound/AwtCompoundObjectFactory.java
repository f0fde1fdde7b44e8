/*
 * Supplies compound types for java.awt.Color and java.awt.Font: each splits its object into a map
 * of int or String components and composes a new object from such a map, filling absent keys with
 * defaults. Lookups through the base class try COLOR before FONT.
 */
package com.renrirex.db.objects.compound;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;

public class AwtCompoundObjectFactory extends com.renrirex.db.objects.compound.AbstractCompoundObjectFactory {

    private static enum Type implements CompoundType {
        COLOR(Color.class) {
            @Override
            public HashMap<String, Object> split(Object object) {
                HashMap<String, Object> result = new HashMap<String, Object>();

                if (object instanceof Color) {
                    Color color = (Color) object;
                    // Values are boxed as Integer, which compose casts back; e.g. new Color(10,
                    // 20, 30) splits into red 10, green 20, blue 30 and alpha 255.
                    result.put("red",   color.getRed()  );
                    result.put("blue",  color.getBlue() );
                    result.put("green", color.getGreen());
                    result.put("alpha", color.getAlpha());
                }
                return result;
            }

            @Override
            public Object compose(HashMap<String, Object> components) {
                int r;
                // A present value that is not an Integer raises ClassCastException; an absent
                // channel becomes 0, so a map holding only red 200 composes to Color(200, 0, 0,
                // 255).
                if (components.containsKey("red")) r = (Integer) components.get("red");
                else r = 0;

                int b;
                if (components.containsKey("blue")) b = (Integer) components.get("blue");
                else b = 0;

                int g;
                if (components.containsKey("green")) g = (Integer) components.get("green");
                else g = 0;

                int a;
                // A missing alpha defaults to 255, which is fully opaque, while a missing
                // channel only drops that colour. java.awt.Color rejects any value outside 0–255
                // with IllegalArgumentException.
                if (components.containsKey("alpha")) a = (Integer) components.get("alpha");
                else a = 255;

                // Color's constructor takes red, green, blue, alpha in that order, unlike the put
                // order in split.
                return new Color(r, g, b, a);
            }
        },
        FONT(Font.class) {
            @Override
            public HashMap<String, Object> split(Object object) {
                HashMap<String, Object> result = new HashMap<String, Object>();

                if (object instanceof Font) {
                    Font font = (Font) object;
                    result.put("name",  font.getName()   );
                    result.put("size",  font.getSize()   );
                    result.put("style", font.getStyle()  );
                }
                return result;
            }

            @Override
            public Object compose(HashMap<String, Object> components) {
                String name;
                if (components.containsKey("name")) name = (String) components.get("name");
                else name = null;

                int size;
                // An absent size falls back to 12 points and an absent style to Font.PLAIN; an
                // absent name is passed on as null.
                if (components.containsKey("size")) size = (Integer) components.get("size");
                else size = 12;

                int style;
                if (components.containsKey("style")) style = (Integer) components.get("style");
                else style = Font.PLAIN;

                // Font's constructor takes the style before the size.
                return new Font(name, style, size);
            }
        };

        private Type(Class internalClass) {
            m_InternClass = internalClass;
        }

        @Override
        public Class getInternalClass() { return m_InternClass; }

        @Override
        public abstract HashMap<String, Object> split(Object object);
        @Override
        public abstract Object compose(HashMap<String, Object> components);

        private Class m_InternClass;
    }

    @Override
    protected CompoundType[] getTypes() { return Type.values(); }
}
