/*
 * Enumerates the value types a field can hold, tying each to a Java class and to a conversion from
 * text. toValue defaults to returning the text unchanged, which STRING and TEXT keep. The other
 * constants parse through a wrapper's valueOf, wrap a File, or throw UnsupportedOperationException
 * as URL and JDOM_ELEMENT do. toString defaults to Object.toString and only DIMENSION replaces it,
 * writing the form its own toValue reads back. get maps the other way, from a value to its type.
 */
package com.renrirex.db.objects;

import com.renrirex.util.DirectoryPath;
import com.renrirex.util.FilePath;

import java.awt.Dimension;
import java.io.File;
import java.net.URL;

public enum BaseType
{

    BOOLEAN
    {
        @Override
        public Class getTypeClass()
        {
            return Boolean.class;
        }

        @Override
        public Object toValue(String value)
        {
            // Boolean.valueOf yields true only for "true", ignoring case; any other text,
            // including null, gives false.
            return java.lang.Boolean.valueOf(value);
        }
    },

    STRING
    {
        @Override
        public Class getTypeClass()
        {
            return String.class;
        }
    },

    DOUBLE
    {
        @Override
        public Class getTypeClass()
        {
            return Double.class;
        }

        @Override
        public Object toValue(String value)
        {
            // Malformed numbers raise NumberFormatException from valueOf, here and in the other
            // numeric types.
            return java.lang.Double.valueOf(value);
        }
    },

    SHORT
    {
        @Override
        public Class getTypeClass()
        {
            return Short.class;
        }

        @Override
        public Object toValue(String value)
        {
            return java.lang.Short.valueOf(value);
        }
    },

    INTEGER
    {
        @Override
        public Class getTypeClass()
        {
            return Integer.class;
        }

        @Override
        public Object toValue(String value)
        {
            return java.lang.Integer.valueOf(value);
        }
    },

    LONG
    {
        @Override
        public Class getTypeClass()
        {
            return Long.class;
        }

        @Override
        public Object toValue(String value)
        {
            return java.lang.Long.valueOf(value);
        }
    },

    FLOAT
    {

        @Override
        public Class getTypeClass()
        {
            return Float.class;
        }

        @Override
        public Object toValue(String value)
        {
            return java.lang.Float.valueOf(value);
        }
    },

    FILE
    {

        @Override
        public Class getTypeClass()
        {
            return File.class;
        }

        @Override
        public Object toValue(String value)
        {
            // No check is made that the path exists.
            return new File(value);
        }
    },

    URL
    {

        @Override
        public Class getTypeClass()
        {
            return URL.class;
        }

        @Override
        public Object toValue(String value)
        {
            throw new UnsupportedOperationException("Cast URL->JDOM not allready implemented");
        }
    },

    TEXT
    {

        @Override
        public Class getTypeClass()
        {
            return String.class;
        }
    },

    DIMENSION
    {

        @Override
        public Class getTypeClass()
        {
            return Dimension.class;
        }

        @Override
        public String toString(Object o)
        {
            // Writes "width,height"; for example, 640 by 480 becomes "640,480", the form toValue
            // reads back.
            StringBuffer result = new StringBuffer();
            Dimension dim = (Dimension) o;
            result.append(dim.width);
            result.append(",");
            result.append(dim.height);
            return result.toString();
        }

        @Override
        public Object toValue(String value)
        {
            // Splits on commas, so "640,480" gives Dimension(640, 480). Parts after the second are
            // ignored, and text with no comma throws ArrayIndexOutOfBoundsException on vs[1].
            String[] vs = value.split(",");
            Dimension result = new Dimension(
                    java.lang.Integer.valueOf(vs[0]),
                    java.lang.Integer.valueOf(vs[1]));
            result.toString();
            return result;
        }
    },

    JDOM_ELEMENT
    {

        @Override
        public Class getTypeClass()
        {
            return null;
        }

        @Override
        public Object toValue(String value)
        {
            throw new UnsupportedOperationException("Cast STRING->JDOM not allready implemented");
        }
    },

    FILE_PATH
    {

        @Override
        public Class getTypeClass()
        {
            return FilePath.class;
        }

        @Override
        public Object toValue(String value)
        {
            return new FilePath(new File(value));
        }
    },

    DIRECTORY_PATH
    {

        @Override
        public Class getTypeClass()
        {
            return DirectoryPath.class;
        }

        @Override
        public Object toValue(String value)
        {
            return new DirectoryPath(new File(value));
        }
    };

    public Object toValue(String value)
    {
        // Default used by STRING and TEXT: the text itself is the value.
        return value;
    }

    public abstract Class getTypeClass();

    public static BaseType get(Object object)
    {
        BaseType result = null;
        // Matches the exact runtime class in declaration order, so a String yields STRING and
        // never TEXT. A subclass of a listed class yields null, and a null object throws
        // NullPointerException.
        for (BaseType bt : values()) {
            if (bt.getTypeClass() == object.getClass()) {
                result = bt;
                break;
            }
        }
        return result;
    }

    public String toString(Object o)
    {
        return o.toString();
    }
}
