package com.renrirex.framework.xml;

import com.renrirex.db.objects.BaseType;
import com.renrirex.db.objects.compound.CompoundObjectFactory;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.framework.registry.RegistryKey;
import com.renrirex.system.FileSystem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.jdom2.Attribute;
import org.jdom2.Content;
import org.jdom2.DefaultJDOMFactory;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Writes a registry entry tree as XML and reads it back. Entries become registry elements, and
 * keys become key elements with type and value attributes. Compound values become nested key
 * elements. Loading merges into the given entry and does not clear it first.
 */
public class JDomRegistrySerializer extends DefaultJDOMFactory implements RegistrySerializer
    {
	/*-------------------------------------------------------------------*
	 * A T T R I B U T E S
	 *-------------------------------------------------------------------*/
	/**
	 * Le journal
	 **/
	static final Logger LOGGER = Logger.getLogger(JDomRegistrySerializer.class);

	/**
	 * Constructeur par défaut
	 **/
	public JDomRegistrySerializer()
	    {
	    }

	/*-------------------------------------------------------------------*
	 * S A V E
	 *-------------------------------------------------------------------*/
	@Override
	public void save(RegistryEntry lr, String fileName) throws IOException
	    {
		save(lr, FileSystem.makeFile(fileName));
	    }

	@Override
	public void save(RegistryEntry lr, File file) throws IOException
	    {
		OutputStream os = FileSystem.makeFileOutputStream(file);
		try
		    {
			save(lr, os);
		    }
		finally
		    {
			os.close();
		    }
	    }

	@Override
	public void save(RegistryEntry lr, OutputStream os) throws IOException
	    {
		// construction du document xml
		Document doc = makeDocument(lr);

		// sortie dans le flux
		XMLOutputter xmlOutputter = new XMLOutputter(Format.getPrettyFormat());
		// The caller owns the stream, and it is not closed here.
		xmlOutputter.output(doc, os);
	    }

	@Override
	public void save(RegistryEntry lr, Writer writer) throws java.io.IOException
	    {
		// construction du document xml
		Document doc = makeDocument(lr);

		// sortie dans le flux
		XMLOutputter xmlOutputter = new XMLOutputter(Format.getPrettyFormat());
		xmlOutputter.output(doc, writer);
	    }

	/*-------------------------------------------------------------------*
	 * L O A D
	 *-------------------------------------------------------------------*/
	@Override
	public void load(RegistryEntry lr, String fileName) throws IOException
	    {
		load(lr, FileSystem.makeFile(fileName));
	    }

	@Override
	public void load(RegistryEntry lr, File file) throws IOException
	    {
		InputStream is = FileSystem.makeFileInputStream(file);
		try
		    {
			load(lr, is);
		    }
		finally
		    {
			is.close();
		    }
	    }

	@Override
	public void load(RegistryEntry lr, InputStream is) throws IOException
	    {
		// lecture du fichier xml
		SAXBuilder sxb = new SAXBuilder();
		// pas de résolution d'entités externes
		sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// External DTDs are not fetched either, so the document is parsed from the stream alone.
		sxb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc;
		try
		    {
			doc = sxb.build(is);
		    }
		catch (JDOMException ex)
		    {
			// Malformed XML is rethrown unchecked, while stream errors stay IOException.
			throw new RuntimeException(ex);
		    }

		// chargement dans le registre
		loadEntry(lr, doc);
	    }

	@Override
	public void load(RegistryEntry lr, Reader reader) throws IOException
	    {
		// lecture du fichier xml
		SAXBuilder sxb = new SAXBuilder();
		// pas de résolution d'entités externes
		sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		sxb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc;
		try
		    {
			doc = sxb.build(reader);
		    }
		catch (JDOMException ex)
		    {
			throw new RuntimeException(ex);
		    }

		// chargement dans le registre
		loadEntry(lr, doc);
	    }

	/*-------------------------------------------------------------------*
	 * D O C U M E N T - L O A D
	 *-------------------------------------------------------------------*/
	/**
	 * Charger une entrée de registre à partir d'un document xml
	 **/
	public void loadEntry(RegistryEntry lr, Document doc)
	    {
		Element el = doc.getRootElement();

		// A name attribute on the root renames the target entry. Without one the entry keeps its
		// name.
		Attribute name = el.getAttribute("name");
		if (name != null && !name.getValue().equals(lr.getName()))
		    lr.setName(name.getValue());

		loadEntry(lr, el);
	    }

	/**
	 * Charger une entrée de registre à partir d'un document xml
	 **/
	private void loadEntry(RegistryEntry lr, Element els)
	    {
		// Children are applied in document order. An import is merged into the same entry at the
		// point where it appears.
		for (Object o : els.getChildren())
		    {
			Element el = (Element) o;
			String name = el.getName();
			// Nested registry and key elements need a name attribute. Without one, getValue on the
			// missing attribute throws NullPointerException.
			if (name.equals("registry"))
			    loadEntry(lr.getEntry(el.getAttribute("name").getValue()), el);
			else if (name.equals("key"))
			    lr.getKey(el.getAttribute("name").getValue()).setValue(toObject(el));

			// Elements other than registry, key and import are ignored. The import path is
			// resolved on the class path, and the imported root's name attribute is not applied.
			if (name.equals("import"))
			    {
				JDomRegistrySerializer importSerializer = new JDomRegistrySerializer();
				importSerializer.m_CompoundObjectFactories.addAll(m_CompoundObjectFactories);
				InputStream importStream = this.getClass().getClassLoader().getResourceAsStream(el.getAttribute("path").getValue());
				try
				    {
					try
					    {
						importSerializer.loadEntry(lr, importStream);
					    }
					finally
					    {
						if (importStream != null)
						    importStream.close();
					    }
				    }
				catch (JDOMException ex)
				    {
					throw new RuntimeException(ex);
				    }
				catch (IOException ex)
				    {
					throw new RuntimeException(ex);
				    }
			    }
		    }
	    }

	/**
	 * Charger une entrée de registre à partir d'un document xml
	 **/
	protected void loadEntry(RegistryEntry lr, InputStream is) throws IOException, JDOMException
	    {
		// Same parser settings as load. Used for imports, where parse errors surface as
		// JDOMException.
		SAXBuilder sxb = new SAXBuilder();
		// pas de résolution d'entités externes
		sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		sxb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc = sxb.build(is);
		loadEntry(lr, doc.getRootElement());
	    }

	/*-------------------------------------------------------------------*
	 * D O C U M E N T - S A V E
	 *-------------------------------------------------------------------*/
	/**
	 * Créer un document xml à partir d'une entrée de registre
	 **/
	private Document makeDocument(RegistryEntry lr)
	    {
		Document result = new Document();
		// The root element is always written, even for an empty entry.
		result.setRootElement(makeElement(lr, true));
		return (result);
	    }

	/**
	 * Créer un élément à partir d'une entrée de registre
	 **/
	private Element makeElement(RegistryEntry re, boolean force)
	    {
		Element result = element("registry");
		result.getAttributes().add(attribute("name", re.getName()));

		// When a registry.persistent child exists, only keys it lists with a true value are saved.
		// Without one, every key is saved.
		HashMap<String, Boolean> filter = makePersistentFilter(re);
		Boolean saveKey = true;
		boolean hasContent = false;

		for (RegistryKey key : re.getKeys())
		    {
			if (filter != null)
			    {
				saveKey = filter.get(key.getName());
				// A key missing from the filter, or mapped to null, is not saved.
				if (saveKey == null)
				    saveKey = false;
			    }
			if (saveKey)
			    {
				try
				    {
					Content content = makeElement(key);
					if (content != null)
					    {
						addContent(result, content);
						hasContent = true;
					    }
				    }
				catch (Exception ex)
				    {
					// A key whose value cannot be written, such as a null value, is logged and
					// skipped. The rest of the entry is still saved.
					LOGGER.warn("les clés devraient être initialisées avec une valeur par défaut", ex);
				    }
			    }
		    }

		for (RegistryEntry entry : re.getEntries())
		    {
			// ne pas sauver le filtre de persistance
			if (!entry.getName().equals("registry.persistent"))
			    {
				// Nested entries are not forced, so those with nothing to save are left out.
				Element content = makeElement(entry, false);
				if (content != null)
				    {
					addContent(result, content);
					hasContent = true;
				    }
			    }
		    }

		// Only the root is forced. An empty nested entry returns null and its parent drops it.
		if (!force && !hasContent)
		    result = null;

		return (result);
	    }

	/**
	 * Construire le filtre de persistance
	 **/
	private HashMap<String, Boolean> makePersistentFilter(RegistryEntry re)
	    {
		HashMap<String, Boolean> result = null;

		if (re.hasEntry("registry.persistent"))
		    {
			result = new HashMap<String, Boolean>();

			for (RegistryKey key : re.getEntry("registry.persistent").getKeys())
			    result.put(key.getName(), key.booleanObject());
		    }

		return (result);
	    }

	/**
	 * Créer un élément à partir d'une clé de registre
	 **/
	private Content makeElement(RegistryKey key)
	    {
		String name = key.getName();
		Object value = key.getValue();

		return (makeElement(name, value));
	    }

	/**
	 * Créer un élément à partir d'une clé de registre
	 **/
	private Content makeElement(String name, Object value)
	    {
		// Refusing null here is what makes makeElement(RegistryEntry, boolean) log and skip such a
		// key.
		if (value == null)
		    throw new NullPointerException("la clé '" + name + "' a une valeur nulle");

		Element result = element("key");

		result.getAttributes().add(attribute("name", name));

		BaseType type = toBaseType(value);

		if (type != null)
		    {
			// c'est un type de base
			String valueString = toString(type, value);
			result.getAttributes().add(attribute("type", type.toString()));
			result.getAttributes().add(attribute("value", valueString));
		    }
		else
		    {
			// c'est un objet composé
			CompoundObjectFactory factory = getCompoundObjectFactory(value);

			// A value that is neither a base type nor accepted by a registered factory yields
			// null, and the key is silently left out.
			if (factory == null)
			    {
				result = null;
			    }
			else
			    {
				HashMap<String, Object> map = factory.split(value);
				// The type attribute holds the class name the factory reports, which toObject
				// later matches through isValidType.
				result.getAttributes().add(attribute("type", factory.getClass(value).getCanonicalName()));

				for (String subname : map.keySet())
				    result.addContent(makeElement(subname, map.get(subname)));
			    }
		    }

		return (result);
	    }

	/*-------------------------------------------------------------------*
	 * C O M P O U N D - O B J E C T - F A C T O R Y
	 *-------------------------------------------------------------------*/
	private CompoundObjectFactory getCompoundObjectFactory(Object o)
	    {
		CompoundObjectFactory result = null;

		// The first registered factory that accepts the object wins, so registration order settles
		// overlaps.
		for (CompoundObjectFactory f : m_CompoundObjectFactories)
		    if (f.isValidObject(o))
			{
			    result = f;
			    break;
			}

		return (result);
	    }

	/*-------------------------------------------------------------------*
	 * C O M P O U N D - O B J E C T - F A C T O R Y
	 *-------------------------------------------------------------------*/
	private CompoundObjectFactory getCompoundObjectFactoryForType(String type)
	    {
		CompoundObjectFactory result = null;

		for (CompoundObjectFactory f : m_CompoundObjectFactories)
		    if (f.isValidType(type))
			{
			    result = f;
			    break;
			}

		return (result);
	    }

	/*-------------------------------------------------------------------*
	 * B A S E - T Y P E
	 *-------------------------------------------------------------------*/
	private BaseType toBaseType(Object value)
	    {
		return (BaseType.get(value));
	    }

	protected String toString(BaseType type, Object o)
	    {
		return (type.toString(o));
	    }

	/*-------------------------------------------------------------------*
	 * L O A D
	 *-------------------------------------------------------------------*/
	private Object toObject(BaseType type, Element el)
	    {
		return (type.toValue(el.getAttribute("value").getValue()));
	    }

	/**
	 * Convertir un élément en objet
	 **/
	private Object toObject(Element el)
	    {
		Object result;
		Attribute typeAtt = el.getAttribute("type");
		String type;

		// A key without a type attribute is read as a string.
		if (typeAtt == null)
		    type = BaseType.STRING.name();
		else
		    type = typeAtt.getValue();

		BaseType bType;
		try
		    {
			// Text that names no BaseType constant is treated as a compound type name.
			bType = BaseType.valueOf(type);
		    }
		catch (IllegalArgumentException iae)
		    {
			bType = null;
		    }

		if (bType != null)
		    {
			result = toObject(bType, el);
		    }
		else
		    {
			CompoundObjectFactory factory = getCompoundObjectFactoryForType(type);
			// An unknown type aborts the whole load with IllegalArgumentException.
			if (factory == null)
			    throw new IllegalArgumentException("Unsolvable type : '" + type + "'", new Throwable(type));
			else
			    {
				HashMap<String, Object> components = new HashMap<String, Object>();

				// Only child key elements become components. Each one is converted recursively, so
				// compound values can nest.
				for (Element elc : el.getChildren("key"))
				    {
					String name = elc.getAttribute("name").getValue();
					Object value = toObject(elc);
					components.put(name, value);
				    }

				result = factory.compose(type, components);
			    }
		    }

		return (result);
	    }

	/**
	 * Ajouter une fabrique d'objets composés
	 **/
	public void addCompoundObjectFactory(CompoundObjectFactory factory)
	    {
		// Factories are searched in the order they were added, for both saving and loading.
		m_CompoundObjectFactories.add(factory);
	    }

	/**
	 * Retirer une fabrique d'objets composés
	 **/
	public void removeCompoundObjectFactory(CompoundObjectFactory factory)
	    {
		m_CompoundObjectFactories.remove(factory);
	    }

	/**
	 * La liste des fabriques d'objets composés
	 */
	ArrayList<CompoundObjectFactory> m_CompoundObjectFactories = new ArrayList<CompoundObjectFactory>();
    }
