/*
 * Serialises the tree held by ObjectSerializer with StAX. Writing walks the nodes depth first,
 * recursing once per child and indenting two spaces per level. Reading does the reverse: it keeps
 * a stack of open nodes and a parallel stack of collected text, attaches each new element to the
 * node on top, and sets a node's value when its end tag arrives.
 */
package com.renrirex.serialization;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.serialization.tree.IObjectAttributes;
import com.renrirex.serialization.tree.IObjectNode;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.XMLOutputFactory;

/**
 * Writes and reads a tree of object nodes as an XML document: a node is an element named by the
 * node, its properties are the element's attributes (in their order, which readers may rely on),
 * its value the element's text and its children the child elements. The target is the
 * writer/reader when set, else the output/input stream, else the file.
 */
public class XMLObjectSerializer extends ObjectSerializer
  {
  /**
   * Only the stream opened here for the file is closed. A writer or output stream supplied by the
   * caller is flushed but stays open.
   */
  public void write() throws Exception
    {
    if (getWriter() != null)
      write(XMLOutputFactory.newInstance().createXMLStreamWriter(getWriter()));
    else if (getOutputStream() != null)
      write(XMLOutputFactory.newInstance().createXMLStreamWriter(getOutputStream(), getCharSet()));
    else
      try (OutputStream os = new FileOutputStream(getFile()))
        {
        write(XMLOutputFactory.newInstance().createXMLStreamWriter(os, getCharSet()));
        }
    }

  private void write(XMLStreamWriter out) throws Exception
    {
    out.writeStartDocument(getCharSet(), "1.0");
    // The indent starts with "\n", so the root begins on its own line after the declaration. A
    // node at depth 2 is preceded by "\n" plus four spaces.
    write(out, getRootNode(), "\n");
    out.writeCharacters("\n");
    out.writeEndDocument();
    out.flush();
    }

  private void write(XMLStreamWriter out, IObjectNode node, String indent) throws Exception
    {
    out.writeCharacters(indent);
    out.writeStartElement(node.getONName());
    IIterator iter = node.getAllONProperties();
    for (iter.start(); !iter.exhausted(); iter.next())
      {
      IObjectAttributes attr = (IObjectAttributes) iter.getItem();
      // Properties with a null value are not written, so reading the file back gives a node
      // without that property, not one with a null value.
      if (attr.getOAValue() != null)
        out.writeAttribute(attr.getOAName(), attr.getOAValue());
      }
    // The value is written before the children, so a node with both produces mixed content.
    if (node.hasONValue())
      out.writeCharacters(node.getONValue());
    iter = node.getAllONChildren();
    for (iter.start(); !iter.exhausted(); iter.next())
      write(out, (IObjectNode) iter.getItem(), indent + "  ");
    // The closing tag gets its own indented line only when children were written. A leaf stays on
    // one line, such as <a x="1">v</a>.
    if (node.getONChildrenCount() > 0)
      out.writeCharacters(indent);
    out.writeEndElement();
    }

  public void read() throws Exception
    {
    if (getReader() != null)
      read(XMLInputFactory.newInstance().createXMLStreamReader(getReader()));
    else if (getInputStream() != null)
      read(XMLInputFactory.newInstance().createXMLStreamReader(getInputStream()));
    else
      try (InputStream is = new FileInputStream(getFile()))
        {
        read(XMLInputFactory.newInstance().createXMLStreamReader(is));
        }
    }

  /**
   * The top of parents is the innermost open element and the top of texts is its text. The two
   * stacks are always pushed and popped together.
   */
  private void read(XMLStreamReader in) throws Exception
    {
    Deque<IObjectNode> parents = new ArrayDeque<IObjectNode>();
    Deque<StringBuilder> texts = new ArrayDeque<StringBuilder>();
    while (in.hasNext())
      {
      int event = in.next();
      if (event == XMLStreamConstants.START_ELEMENT)
        {
        IObjectNode parent = parents.peek();
        // The child index passed to makeNode is the number of children the parent already has, so
        // the third child gets 2. The root gets 0.
        IObjectNode node = makeNode(parent, in.getLocalName(), parent == null ? 0 : parent.getONChildrenCount());
        for (int i = 0; i < in.getAttributeCount(); i++)
          node.addONProperty(makeAttributs(node, in.getAttributeLocalName(i), in.getAttributeValue(i)));
        // An element opened while no node is open becomes the root.
        if (parent == null)
          setRootNode(node);
        else
          parent.addONChild(node);
        parents.push(node);
        texts.push(new StringBuilder());
        }
      else if (event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA)
        {
        // Text outside any open element is ignored. Text reported in several events is joined into
        // one value.
        if (!texts.isEmpty())
          texts.peek().append(in.getText());
        }
      else if (event == XMLStreamConstants.END_ELEMENT)
        {
        IObjectNode node = parents.pop();
        String text = texts.pop().toString();
        // A leaf keeps its text as is (even empty); around child elements only real text counts.
        if (node.getONChildrenCount() == 0)
          node.setONValue(text);
        else if (text.trim().length() > 0)
          node.setONValue(text.trim());
        }
      }
    // Closes the StAX reader only; the underlying stream is closed by the caller or by the try
    // block in read().
    in.close();
    }
  }
