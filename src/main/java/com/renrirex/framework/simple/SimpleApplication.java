package com.renrirex.framework.simple;

import com.renrirex.framework.Application;
import com.renrirex.framework.xml.RegistrySerializer;
import com.renrirex.framework.xml.RegistrySerializerFactory;

import java.io.IOException;

/**
 * Classe de lancemment de l'application
 */
public class SimpleApplication extends Application
    {
	/**
	 * Constructeur par défaut
	 */
	public SimpleApplication()
	    {
	    }

	/**
	 * Méthode de lancement simplifié
	 */
	public static void main(String[] args)
	    {
		// Standalone launch, using the default application.xml resource.
		SimpleApplication app = new SimpleApplication();
		app.setName("SimpleApplication");
		app.start(args);
	    }

	/**
	 * Initialiser le registre (en le chargeant)
	 */
	@Override
	public void initializeRegistry()
	    {
		// The path is looked up through this class's class loader, so it is relative to the class
		// path root and has no leading slash.
		RegistrySerializer serializer = RegistrySerializerFactory.newSerializer();
		try
		    {
			serializer.load(getRegistry(), getClass().getClassLoader().getResourceAsStream(getApplicationResourceFile()));
		    }
		catch (IOException ex)
		    {
			// I/O errors while loading are rethrown unchecked.
			throw new RuntimeException(ex);
		    }
	    }

	/**
	 * Positionner le fichier de description de l'application
	 */
	public void setApplicationResourceFile(String applicationResourceFile)
	    {
		// The path of a class path resource, read when the registry is initialized. Set it before
		// start.
		m_ApplicationResourceFile = applicationResourceFile;
	    }

	/**
	 * Obtenir le fichier de description de l'application
	 */
	private String getApplicationResourceFile()
	    {
		return m_ApplicationResourceFile;
	    }

	/**
	 * Le fichier de description de l'application
	 */
	private String m_ApplicationResourceFile = "com/renrirex/framework/simple/resources/application.xml";
    }
