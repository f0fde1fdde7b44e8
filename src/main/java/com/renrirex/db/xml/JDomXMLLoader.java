package com.renrirex.db.xml;

import com.renrirex.db.exceptions.FieldNotFoundException;
import com.renrirex.db.exceptions.TableNotFoundException;
import com.renrirex.db.log4j.DBLogger;
import com.renrirex.db.objects.BaseType;
import com.renrirex.db.objects.Database;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.Table;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom2.Attribute;
import org.jdom2.Content;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Text;
import org.jdom2.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.ext.EntityResolver2;

public class JDomXMLLoader implements IXMLLoader
{
	private static final Logger s_Logger = Logger.getLogger(JDomXMLLoader.class);
	@Override
	public Row load(InputStream is, Database db) 
	{
		// Names the Xerces SAX parser by class; the resolver set next loads DTDs from the
		// classpath.
		SAXBuilder sxb = new SAXBuilder("org.apache.xerces.parsers.SAXParser");
		
		sxb.setEntityResolver(newEntityResolver()); 
		
		// le DTD est chargé depuis le Classpath, pas de résolution des entités externes
		sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				
		try
		{
			Document doc = sxb.build(is);
			
			Row result = load(doc, db);
			
			return result;
		}
		catch (JDOMException e)
		{
			// Parse and I/O errors are rethrown unchecked, so callers see no checked exception.
			throw new RuntimeException(e);
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public Row load(Reader rd, Database db) 
	{
		// Unlike the stream variant, this uses the default parser and sets no entity resolver.
		SAXBuilder sxb = new SAXBuilder();
		
		// pas de résolution des entités externes
		sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
		try
		{
			Document doc = sxb.build(rd);
			
			Row result = load(doc, db);
			
			return result;
		}
		catch (JDOMException e)
		{
			throw new RuntimeException(e);
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		
	}
	
	/**
	 * Charge un document XML dans les objets de base données (table / rows)
	 * @param doc document XML 
	 * @return ligne contenant les donnes de l'element racine
	 */
	private Row load(Document doc, Database db)
	{
		// The root element becomes the root row, with no parent.
		Element el = doc.getRootElement();
			
		return load(el, db, null);
	}
	
	/**
	 * Charge un element XML dans les objets de base données (table / rows)
	 * @param el element XML
	 * @param db base de donnee destination
	 * @param parent parent XML
	 * @return ligne physique qui contient les donnees de l'element XML
	 */
	private Row load(Element el, Database db, Row parent)
	{
		List<Attribute> attributes = el.getAttributes();
				
		Table table = getTable(el, db);
		
		Field key = table.getKey();
		
		Row row;
		
		// When the table has a key, the element must carry an attribute named like the key field;
		// its text is converted by the key type before the row is created.
		if (table.getKey() == null)
		{
			row = table.createRow();
		}
		else
		{
			row = table.createRow(key.getType().toValue(el.getAttribute(key.getDBObjectName()).getValue()));
		}
		
		row.setParent(parent);
		
		// gère les attributs xml
		for (Attribute att : attributes)
		{	
			// An attribute with no matching field creates one, and every value is stored as the
			// raw attribute string.
			Field field = getField(att, table, BaseType.STRING);
		
			//TODO vérifier le type de la valeur
			row.setValue(field, att.getValue());
		}
		
		// An element whose own name is a JDOM_ELEMENT field is stored whole as a clone and its
		// content is not walked.
		if (table.checkFieldType(el.getName(), BaseType.JDOM_ELEMENT))
		{
			try
			{
				row.setValue(table.getField(el.getName()), el.clone());
			}
			catch (FieldNotFoundException ex)
			{
				throw new RuntimeException(ex);
			}
		}
		else
		{
			// recupere le contenu de l'element
			List content = el.getContent();
			//TODO vérifier le type de la valeur
			if (content.size() > 0)
			{
				// Only all-text content is joined into one field named after the element; a single
				// non-text node, such as a comment, sends it to the child branch.
				if (isText(content))
				{
					Field field = getField(el.getName(), table, BaseType.TEXT);
					
					StringBuffer buffer = new StringBuffer();
					
					for (Object o : content)
					{
						Text t = (Text)o;

						buffer.append(t.getText());
					}
					
					row.setValue(field, buffer.toString());			
				}
				else
				{
					// charge les sous elements
					for (Element child : el.getChildren())
					{
						// Only child elements are visited, so text between them is dropped. A
						// child named as a JDOM_ELEMENT field is kept as a clone; any other
						// becomes a row whose parent is this one.
						if 
						(
							table.checkFieldType(child.getName(), BaseType.JDOM_ELEMENT)
						)
						{
							try
							{
								row.setValue(table.getField(child.getName()), child.clone());
							}
							catch (FieldNotFoundException ex)
							{
								throw new RuntimeException(ex);
							}
						}
						else
						{						
							//TODO gérer le champs "ordre" pour que le "get childs" soit correct
							load(child, db, row);
						}				
					}
				}
								
			}
		}
		
		return row;
	}
	
	private boolean isText(List<Content> contents)
	{
		// An empty list counts as text; the caller only passes lists with at least one node.
		boolean result = true;
		
		int count = contents.size();
		
		int i = 0;
		
		Content content;
				
		// Stops at the first non-Text node.
		while (result && i < count)
		{
			content = contents.get(i);
			
			result = content instanceof Text;
			
			i++;
		}
		
		return result;
	}
	
	
	
	/**
	 * Retourne le champ correspondant à l'attribut XML
	 * @param att	attribut XML
	 * @param table table destination
	 * @param defaultType type par défaut du champ si celui-ci n'existe pas dans la table
	 * @return
	 */
	private Field getField(Attribute att, Table table, BaseType defaultType)
	{
		String attName = att.getName();
		
		Field field = getField(attName, table, defaultType);
		
		return field;
	}
	
	
	private Field getField(String attName, Table table, BaseType defaultType)
	{
		Field field;
		
		try
		{
			field = table.getField(attName);
		}
		catch (FieldNotFoundException ex)
		{
			if (DBLogger.out.isDebugEnabled())
			{
				DBLogger.out.debug("creation d'un nouveaux champs : " + attName);			
			}
			
			// Missing fields are created on first use, so any attribute or element name is
			// accepted.
			field = table.createField(attName);
		}
		
		return field;
	}
	
	/**
	 * Retourne la table correspondant à l'element XML
	 * @param el
	 * @param db
	 * @return
	 */
	private Table getTable(Element el, Database db)
	{
		Table table;
									
		try
		{
			table = db.getTable(el.getName());
		}
		catch (TableNotFoundException ex)
		{
			if (DBLogger.out.isDebugEnabled())
			{
				DBLogger.out.debug("creation d'une nouvelle table : " + el.getName());			
			}
						
			// An unknown element name creates a new table.
			table = db.createTable(el.getName());
		}
		
		return table;
	}
	
	/**
	 * Retourne le resolveur d'entité permettant de charger le DTD depuis le Classpath.
	 * @return résolveur d'entité
	 */
	public static EntityResolver newEntityResolver()
	{
		// The two-argument resolveEntity and getExternalSubset return null, leaving those cases to
		// the parser's default handling.
		EntityResolver result = new EntityResolver2()
		{

			@Override
			public InputSource getExternalSubset(String name, String baseURI) throws IOException, SAXException 
			{
				return null;
			}

			@Override
			public InputSource resolveEntity(String name, String publicId, String baseURI, String systemId) throws IOException, SAXException 
			{

				// The system identifier is looked up as a classpath resource through this class's
				// loader.
				InputSource source = new InputSource
				(
					getClass().getClassLoader().getResourceAsStream(systemId)
				);
				
				return source;
			
			}

			@Override
			public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException 
			{
				
				return null;
			}
		
		};
		
		return result;
	}
	
	
}
