package com.renrirex.serialization;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.serialization.tree.IObjectAttributes;
import com.renrirex.serialization.tree.IObjectNode;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Writes and reads a tree of object nodes as an XML document: a node is an element named by the
 * node, its properties are the element's attributes, its value the element's text and its
 * children the child elements. The target is the writer/reader when set, else the output/input
 * stream, else the file.
 */
public class XMLObjectSerializer extends ObjectSerializer
  {
  public void write() throws Exception
    {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    doc.appendChild(makeElement(doc, getRootNode()));
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.setOutputProperty(OutputKeys.ENCODING, getCharSet());
    Source source = new DOMSource(doc);
    if (getWriter() != null)
      {
      t.transform(source, new StreamResult(getWriter()));
      getWriter().flush();
      }
    else if (getOutputStream() != null)
      t.transform(source, new StreamResult(getOutputStream()));
    else
      try (OutputStream os = new FileOutputStream(getFile()))
        {
        t.transform(source, new StreamResult(os));
        }
    }

  public void read() throws Exception
    {
    Document doc;
    if (getReader() != null)
      doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(getReader()));
    else if (getInputStream() != null)
      doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(getInputStream());
    else
      try (InputStream is = new FileInputStream(getFile()))
        {
        doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
        }
    setRootNode(makeNode(null, doc.getDocumentElement(), 0));
    }

  private Element makeElement(Document doc, IObjectNode node)
    {
    Element result = doc.createElement(node.getONName());
    IIterator iter = node.getAllONProperties();
    for (iter.start(); !iter.exhausted(); iter.next())
      {
      IObjectAttributes attr = (IObjectAttributes) iter.getItem();
      if (attr.getOAValue() != null)
        result.setAttribute(attr.getOAName(), attr.getOAValue());
      }
    if (node.hasONValue())
      result.appendChild(doc.createTextNode(node.getONValue()));
    iter = node.getAllONChildren();
    for (iter.start(); !iter.exhausted(); iter.next())
      result.appendChild(makeElement(doc, (IObjectNode) iter.getItem()));
    return result;
    }

  private IObjectNode makeNode(IObjectNode parent, Element element, int index)
    {
    IObjectNode result = makeNode(parent, element.getTagName(), index);
    NamedNodeMap attrs = element.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
      result.addONProperty(makeAttributs(result, attrs.item(i).getNodeName(), attrs.item(i).getNodeValue()));
    StringBuilder text = new StringBuilder();
    NodeList children = element.getChildNodes();
    int count = 0;
    for (int i = 0; i < children.getLength(); i++)
      {
      Node child = children.item(i);
      if (child.getNodeType() == Node.ELEMENT_NODE)
        result.addONChild(makeNode(result, (Element) child, count++));
      else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
        text.append(child.getNodeValue());
      }
    if (text.toString().trim().length() > 0)
      result.setONValue(text.toString().trim());
    return result;
    }
  }
