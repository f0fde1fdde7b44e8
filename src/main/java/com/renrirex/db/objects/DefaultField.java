/*
 * Field that stores its BaseType, fixed at construction and STRING with the no-argument
 * constructor, plus a default value that rows fall back to when no value is set.
 */
package com.renrirex.db.objects;

public class DefaultField
    extends AbstractField
{

    public DefaultField()
    {
    }

    public DefaultField(String name, BaseType type)
    {
        setDBObjectName(name);
        m_Type = type;
    }

    @Override
    public void setDefaultValue(Object value)
    {
        m_DefaultValue = value;
    }

    @Override
    public Object getDefaultValue()
    {
        return m_DefaultValue;
    }

    @Override
    public BaseType getType()
    {
        return m_Type;
    }
    private BaseType m_Type = BaseType.STRING;
    private Object m_DefaultValue;
}
