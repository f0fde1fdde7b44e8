/*
 * Reads and writes JAXB-bound objects as XML. The Affaire wrappers call the generic loadJAXB and
 * saveJAXB, and toXMLString renders any bound object as an indented string. Each call builds a new
 * JAXBContext from the package name and class loader of the given class, so that package must hold
 * the JAXB binding information. Loading picks the File or InputStream Unmarshaller overload
 * through a small delegate. Failures are logged and rethrown as IOException types.
 */
package dcsl.data.io;

import dcsl.data.model.Affaire;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.PropertyException;
import jakarta.xml.bind.Unmarshaller;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;

public final class DcslXmlUtilities {

	private static final Logger LOGGER = Logger.getLogger(DcslXmlUtilities.class);

	private DcslXmlUtilities() {
		// classe utilitaire
	}

	public static Affaire readXML(File xmlFile) throws IOException {
		return loadJAXB(Affaire.class, xmlFile);
	}

	public static Affaire readXML(InputStream is) throws IOException {
		return loadJAXB(Affaire.class, is);
	}

	public static void saveXML(Affaire donnees, File xmlFile) throws IOException {
		saveJAXB(donnees, Affaire.class, xmlFile);
	}

	public static <T> T loadJAXB(Class<T> clazz, File f) throws XmlIOException {
		return loadJAXB(clazz, f, FILE_UNMARSHALING_DELEGATE);
	}

	public static <T> T loadJAXB(Class<T> clazz, InputStream is) throws XmlIOException {
		return loadJAXB(clazz, is, IS_UNMARSHALING_DELEGATE);
	}

	/**
	 * Shared loader: the delegate only chooses which unmarshal overload runs, and the source's
	 * toString goes into the error message.
	 */
	private static <T_OBJECT, T_SOURCE> T_OBJECT loadJAXB(Class<T_OBJECT> clazz, T_SOURCE source,
			UnmarshalingDelegate<T_SOURCE> unmarshalingDelegate) throws XmlIOException {
		T_OBJECT result = null;
		try {
			// A package-level context can return any root type of that package, so the result is
			// checked with clazz.cast below; a different root is reported as a wrong file type.
			JAXBContext context = JAXBContext.newInstance(clazz.getPackage().getName(), clazz.getClassLoader());
			Unmarshaller unmarshaller = context.createUnmarshaller();
			Object unmarshaled = unmarshalingDelegate.unmarshal(unmarshaller, source);
			result = clazz.cast(unmarshaled);
		} catch (JAXBException e) {
			StringBuilder sb = new StringBuilder();
			sb.append("Le chargement de '").append(source).append("' a échoué");

			String msg = sb.toString();

			LOGGER.error(msg, e);
			throw new XmlIOException(msg, e);
		} catch (ClassCastException e) {
			StringBuilder sb = new StringBuilder();
			sb.append("Le chargement de '").append(source).append("' a échoué").append('\n')
					.append("Type de fichier incorrect");

			String msg = sb.toString();

			LOGGER.error(msg, e);
			throw new XmlIOException(msg, e);
		}

		return result;
	}

	private static abstract class UnmarshalingDelegate<T_SOURCE> {
		public abstract Object unmarshal(Unmarshaller unmarshaller, T_SOURCE source) throws JAXBException;
	}

	/**
	 * Being static, both delegates are set up when the class loads, before any loader can use
	 * them.
	 */
	private static final UnmarshalingDelegate<File> FILE_UNMARSHALING_DELEGATE = new UnmarshalingDelegate<File>() {
		@Override
		public Object unmarshal(Unmarshaller unmarshaller, File source) throws JAXBException {
			return unmarshaller.unmarshal(source);
		};
	};

	private static final UnmarshalingDelegate<InputStream> IS_UNMARSHALING_DELEGATE = new UnmarshalingDelegate<InputStream>() {
		@Override
		public Object unmarshal(Unmarshaller unmarshaller, InputStream source) throws JAXBException {
			return unmarshaller.unmarshal(source);
		};
	};

	public static <T> void saveJAXB(T jaxbElement, Class<T> clazz, File f) throws IOException {
		// Checked before the try so that the catch block can call jaxbElement.toString() without a
		// NullPointerException.
		if (jaxbElement == null) {
			throw new IOException("l'élément à sauvegarder est null");
		}
		try {
			JAXBContext context = JAXBContext.newInstance(clazz.getPackage().getName(), clazz.getClassLoader());
			Marshaller marshaller = context.createMarshaller();
			// ajout indentation
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			marshaller.marshal(jaxbElement, f);
		} catch (JAXBException e) {
			LOGGER.error("La sauvegarde de l'objet " + jaxbElement.toString() + " dans le fichier " + f.getAbsolutePath()
					+ " a échoué", e);
			// Unlike the loaders, saving throws a plain IOException with the JAXB error as its
			// cause.
			IOException ex = new IOException(e.getMessage());
			ex.initCause(e);
			throw ex;
		}
	}

	/**
	 * Sérialise un objet en chaine de caractère.
	 */
	public static String toXMLString(Object object) throws XmlIOException {
		// A null object throws NullPointerException here, before any JAXB work.
		Class<?> clazz = object.getClass();
		return toXMLString(object, clazz);
	}

	/**
	 * Sérialise un objet en chaine de caractère.
	 */
	public static String toXMLString(Object object, Class<?> clazz) throws XmlIOException {
		try {
			JAXBContext context = JAXBContext.newInstance(clazz.getPackage().getName(), clazz.getClassLoader());
			Marshaller marshaller = context.createMarshaller();
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			// indentation
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

			marshaller.marshal(object, outStream);
			// Decodes the bytes with the same encoding the marshaller wrote, so non-ASCII text
			// survives the round trip.
			String result = outStream.toString((String) marshaller.getProperty("jaxb.encoding"));
			outStream.close();

			return result;
		} catch (PropertyException e) {
			LOGGER.error(e, e);
			throw new XmlIOException(e);
		} catch (UnsupportedEncodingException e) {
			LOGGER.error(e, e);
			throw new XmlIOException(e);
		} catch (JAXBException e) {
			LOGGER.error(e, e);
			throw new XmlIOException(e);
		} catch (IOException e) {
			LOGGER.error(e, e);
			throw new XmlIOException(e);
		}

	}
}
