package com.renrirex.xml.evaluation;

import com.renrirex.system.FileSystem;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.jdom2.Attribute;
import org.jdom2.DefaultJDOMFactory;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDOMEvaluationTools implements IDOMEvaluationTools {

  public void load(String file) {
    SAXBuilder sxb = new SAXBuilder();
    // external entities are not resolved
    sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
    sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    try {
      // Failures are printed and m_Document keeps its previous value.
      m_Document = sxb.build(FileSystem.makeFile(file));
    } catch (JDOMException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public void save(String file) {
    // Pretty format indents the output, so saved files differ in whitespace from the DOM version.
    XMLOutputter xmlOutputter = new XMLOutputter(Format.getPrettyFormat());
    try {
      OutputStream os = FileSystem.makeFileOutputStream(FileSystem.makeFile(file));
      try {
        xmlOutputter.output(m_Document, os);
      } finally {
        os.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public void genere() {
    m_Document = getOutputDocumentWithJDom(Constants.s_DOCDefaultSize);
  }

  private Document getOutputDocumentWithJDom(int size) {
    new DefaultJDOMFactory();
    // create a new document
    Document output = new Document();
    // create the root element
    Element root = new Element("bookstore");
    Element name = new Element("name");
    name.addContent("Jane's store");
    // getChildren() is a live list, so adding to it attaches the element to root.
    root.getChildren().add(name);
    // now we will use the children List of the root to add the topic elements
    List children = root.getChildren();
    for (int i = 0; i < size; i++) {
      // create a topic element
      Element topic = getTopicElementWithJDom(i);
      // add the topic element to the children List of the root
      children.add(topic);
    }
    // add the root element to the document
    output.setRootElement(root);
    return (output);
  }


  private Element getTopicElementWithJDom(int i) {
    Element topic = new Element("topic");
    Element name = new Element("name");
    name.addContent("XML");
    topic.getChildren().add(name);
    Element book = new Element("book");
    // Same isbn scheme as the DOM version, so both outputs carry the same data.
    book.getAttributes().add(new Attribute("isbn", "123-456-" + i));
    topic.getChildren().add(book);
    Element title = new Element("title");
    title.addContent("Jane's Guide To DTD's and XML Schemas");
    Element author = new Element("author");
    author.addContent("Jane Doe");
    // Add the two sub-elements to the book element
    book.getChildren().add(title);
    book.getChildren().add(author);
    return (topic);
  }

  private Document m_Document = null;

}
