/*
 * Passes a value through unchanged only when it is null or a String, Double, Integer, IArray2,
 * IDataStructure or IMatrixDbl; any other object makes convert throw a ReflectionException whose
 * message names caller_.
 */
package com.renrirex.reflection;

import com.renrirex.core.interfaces.IArray2;
import com.renrirex.core.interfaces.IDataStructure;
import com.renrirex.core.interfaces.IMatrixDbl;

public class ObjectConverter
{

    public ObjectConverter()
    {
    }

    public Object convert(Object obj_, String caller_) throws ReflectionException
    {
        Object result = obj_;

        if (result != null)
        {
            if (!(result instanceof java.lang.String) &&
                !(result instanceof java.lang.Double) &&
                !(result instanceof java.lang.Integer) &&
                !(result instanceof IArray2) &&
                !(result instanceof IDataStructure) &&
                !(result instanceof IMatrixDbl))
            {
                throw new ReflectionException("La methode \"" + caller_ + "\" ne peut renvoyer que des valeurs (utilisez la methode getobject equivalente)");
            }
        }

        return result;
    }
}
