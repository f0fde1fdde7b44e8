/*
 * Implements IDOMEvaluationTools with the JDK's DOM parser and transformer, keeping one document
 * in m_Document. load parses a file into it, genere replaces it with a generated bookstore
 * document of Constants.s_DOCDefaultSize topics, and save writes out whatever it currently holds.
 * Failures are printed as stack traces and not rethrown. A failed load therefore leaves the
 * previous document in place, and load or genere must run before save has anything to write.
 */
package com.renrirex.xml.evaluation;

import com.renrirex.xml.samples.XMLDisplayErrorHandler;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class DOMEvaluationTools implements IDOMEvaluationTools {

  public void load(String file) {
    DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
    try {
      // external entities are not resolved
      docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // Entity references stay as reference nodes in the tree instead of being replaced by their
      // text.
      docBuilderFactory.setExpandEntityReferences(false);
      DocumentBuilder documentBuilder = docBuilderFactory.newDocumentBuilder();
      documentBuilder.setErrorHandler(new XMLDisplayErrorHandler());
      // DocumentBuilder.parse(String) takes its argument as a URI, not as a plain file name.
      m_Document = documentBuilder.parse(file);
    } catch (ParserConfigurationException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (SAXException e) {
      e.printStackTrace();
    }
  }

  public void save(String file) {
    //Identity Transform
    DOMSource domSource = new DOMSource(m_Document);
    // The output file is created, or overwritten, at the given path.
    StreamResult streamResult = new StreamResult(new File(file));
    TransformerFactory factory = TransformerFactory.newInstance();
    Transformer transformer = null;
    try {
      transformer = factory.newTransformer();
    } catch (TransformerConfigurationException e) {
      e.printStackTrace();
    }
    try {
      assert transformer != null;
      transformer.transform(domSource, streamResult);
    } catch (TransformerException e) {
      e.printStackTrace();
    }
  }

  public void genere() {
    try {
      // Any failure while building leaves the earlier m_Document in place.
      m_Document = getOutputDocumentWithJAxp(Constants.s_DOCDefaultSize);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public String toString() {
    String result = null;
    return result;
  }

  private Document getOutputDocumentWithJAxp(int size) throws Exception {
    //First, you must get a DocumentBuilderFactory with 
    //newInstance() and then get a DocumentBuilder 
    //with newDocumentBuilder() from it.
    DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
    DocumentBuilder builder = builderFactory.newDocumentBuilder();
    // get an empty Document object in which to add XML data
    Document output = builder.newDocument();
    //create some elements and put them into the document tree
    Node root = output.createElement("bookstore");
    // The root must be attached before the topics; everything else is added beneath it.
    output.appendChild(root);
    Element name = output.createElement("name");
    name.appendChild(output.createTextNode("Jane's store"));
    root.appendChild(name);
    // Topics are numbered 0 to size - 1, and that number goes into each book's isbn.
    for (int i = 0; i < size; i++) {
      Element topic = getTopicElementWithJAxp(output, i);
      root.appendChild(topic);
    }
    return (output);
  }

  private Element getTopicElementWithJAxp(Document doc, int i) {
    Element topic = doc.createElement("topic");
    Node name = doc.createElement("name");
    name.appendChild(doc.createTextNode("XML"));
    topic.appendChild(name);
    Element book = doc.createElement("book");
    // For i = 7 the attribute is isbn="123-456-7".
    book.setAttribute("isbn", "123-456-" + i);
    topic.appendChild(book);
    Node title = doc.createElement("title");
    title.appendChild(doc.createTextNode("Jane's Guide To DTD's and XML Schemas"));
    Node author = doc.createElement("author");
    author.appendChild(doc.createTextNode("Jane Doe"));
    // Appending in this order puts title before author in the output.
    book.appendChild(title);
    book.appendChild(author);
    return (topic);
  }

  /**
   * Shared by load, genere and save; null until load or genere succeeds.
   */
  private Document m_Document = null;

}
