/*
 * Base for serializers that holds their endpoints (reader, writer, streams, file), a text mode, a
 * charset, a state object and a root node, while subclasses supply read() and write(). It builds
 * tree nodes and attributes, passing names and values through StringsPool instances when they are
 * set. Attribute values are decoded according to the mode on the way in, and
 * applyWritingModeChange() is the matching step for output.
 */
package com.renrirex.serialization;

import com.renrirex.core.string.StringTools;
import com.renrirex.serialization.tree.IObjectAttributes;
import com.renrirex.serialization.tree.IObjectNode;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;
import com.renrirex.util.StringsPool;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;


public abstract class ObjectSerializer implements IObjectSerializer
  {
  /**
   * Mode values are compared with equals, so case must match exactly. Any other non-null mode
   * makes both mode conversions throw.
   */
  public static final String s_ASCII_MODE = "ASCII";

  public static final String s_XML_MODE = "XML";

  public static final String s_UTF_8 = "UTF-8";

  public static final String s_UTF_16 = "UTF-16";

  public static final String s_ISO_8859_1 = "ISO-8859-1";

  public void setInPutStream(Reader instream)
    {
    setReader(instream);
    }

  public void setOutPutStream(Writer outstream)
    {
    setWriter(outstream);
    }

  public void setWriter(Writer outstream)
    {
    m_Writer = outstream;
    }

  public Writer getWriter()
    {
    return m_Writer;
    }

  public void setReader(Reader instream)
    {
    m_Reader = instream;
    }

  public Reader getReader()
    {
    return m_Reader;
    }

  public void setState(Object state)
    {
    m_State = state;
    }

  public Object getState()
    {
    return m_State;
    }

  public void setRootNode(IObjectNode root)
    {
    m_RootNode = root;
    }

  public IObjectNode getRootNode()
    {
    return m_RootNode;
    }

  /**
   * Parent and index are not used here. With a node-name pool set, the node gets the string the
   * pool returns for name instead of name itself.
   */
  public IObjectNode makeNode(IObjectNode parent, String name, int index)
    {
    IObjectNode result = new ObjectNode();
    if (m_NodesNamesPool == null)
      {
      result.setONName(name);
      }
    else
      {
      result.setONName(m_NodesNamesPool.get(name));
      }

    return result;
    }

  public IObjectAttributes makeAttributs(IObjectNode parent, String name,
      String value)
    {
    IObjectAttributes result = new ObjectAttributes();
    if (m_AttributesNamesPool == null)
      {
      result.setOAName(name);
      }
    else
      {
      result.setOAName(m_AttributesNamesPool.get(name));
      }


    // Decoding comes before pooling, so the values pool sees decoded text. For example, in XML
    // mode the pool is asked for the result of StringTools.fromXML(value).
    String decodedValue = applyReadingModeChange(value);
    if (m_AttributesValuesPool == null)
      {
      result.setOAValue(decodedValue);
      }
    else
      {
      result.setOAValue(m_AttributesValuesPool.get(decodedValue));
      }

    return result;
    }

  /**
   * Only the endpoints are cleared. Mode, charset, state, root node and pools survive, so the
   * serializer can be pointed at new endpoints with the same settings.
   */
  public void reset()
    {
    m_File = null;
    m_InputStream = null;
    m_OutputStream = null;
    m_Reader = null;
    m_Writer = null;
    }

  public abstract void write() throws Exception;

  public abstract void read() throws Exception;

  /**
   * A null mode leaves the text unchanged, as ASCII does. For example, setMode("xml") in lower
   * case falls to the last branch and throws.
   */
  public String applyReadingModeChange(String src)
    {
    String result = src;

    if (m_Mode != null)
      {
      if (m_Mode.equals(s_XML_MODE))
        {
        result = StringTools.fromXML(src);
        }
      else if (m_Mode.equals(s_ASCII_MODE))
        {
        result = src;
        }
      else
        {
        throw new RuntimeException("Mode inconnu");
        }

      }
    return result;
    }

  public String applyWritingModeChange(String src)
    {
    String result = src;

    if (m_Mode != null)
      {
      if (m_Mode.equals(s_XML_MODE))
        {
        result = StringTools.toXML(src);
        }
      else if (m_Mode.equals(s_ASCII_MODE))
        {
        result = src;
        }
      else
        {
        throw new RuntimeException("Mode inconnu");
        }

      }
    return result;
    }

  public String getMode()
    {
    return m_Mode;
    }

  public void setMode(String mode)
    {
    m_Mode = mode;
    }

  public void setCharSet(String charSet)
    {
    m_CharSet = charSet;
    }

  public String getCharSet()
    {
    return m_CharSet;
    }

  public void SetInputStream(InputStream is)
    {
    m_InputStream = is;
    }

  public InputStream getInputStream()
    {
    return m_InputStream;
    }

  public void setOutputStream(OutputStream os)
    {
    m_OutputStream = os;
    }

  public OutputStream getOutputStream()
    {
    return m_OutputStream;
    }

  public void setFile(File file)
    {
    m_File = file;
    }

  public File getFile()
    {
    return m_File;
    }

  public void setAttributesNamesPool(StringsPool pool)
    {
    m_AttributesNamesPool = pool;
    }

  public void setAttributesValuesPool(StringsPool pool)
    {
    m_AttributesValuesPool = pool;
    }

  public void setNodesNamesPool(StringsPool pool)
    {
    m_NodesNamesPool = pool;
    }

  private Writer m_Writer = null;

  private Reader m_Reader = null;

  private Object m_State = null;

  private IObjectNode m_RootNode = null;

  private String m_Mode = null;

  /**
   * Defaults to the same value as s_ISO_8859_1. Within this class it is only stored, for
   * subclasses to read.
   */
  private String m_CharSet = "ISO-8859-1";
  private File m_File = null;

  private InputStream m_InputStream = null;

  private OutputStream m_OutputStream = null;

  private StringsPool m_AttributesNamesPool;

  private StringsPool m_AttributesValuesPool;

  private StringsPool m_NodesNamesPool;

  }
