package dcsl.gui.main;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.registry.Registry;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.framework.registry.RegistryKey;
import com.renrirex.framework.simple.SimpleApplication;
import com.renrirex.framework.xml.RegistrySerializer;
import com.renrirex.framework.xml.RegistrySerializerFactory;
import com.renrirex.i18n.I18n;
import com.renrirex.system.FileSystem;
import com.renrirex.util.exceptions.CancelException;

import dcsl.gui.commands.OpenFileAction;
import dcsl.gui.document.RecentDocumentManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * Application DCSL
 * 
 */
public class DcslApp extends SimpleApplication
{
	// **************************************************************************************************************
	// Attributs
	// **************************************************************************************************************
	/** Le fichier de registre propre à cette application */
	private File m_RegistryFile;

	// **************************************************************************************************************
	// Constructeurs
	// **************************************************************************************************************
	/**
	 * Initialise l'application
	 */
	public DcslApp()
	{
		// Strings are loaded first because getApplicationName, used for setName, looks the name up
		// through I18n.
		loadLocale();
		loadRegistry();

		super.setName(getApplicationName());
		LOGGER.info("java.version       : " + System.getProperty("java.version"));
		LOGGER.info("java.class.path    : " + System.getProperty("java.class.path"));
		LOGGER.info("java.endorsed.dirs : " + System.getProperty("java.endorsed.dirs"));
		LOGGER.info("java.ext.dirs      : " + System.getProperty("java.ext.dirs"));
		LOGGER.info("java.home          : " + System.getProperty("java.home"));
		LOGGER.info("java.library.path  : " + System.getProperty("java.library.path"));
	}

	/**
	 * Chargement de la locale.
	 */
	private void loadLocale()
	{
		final InputStream is = Application.class.getClassLoader().getResourceAsStream(
				"dcsl/gui/resources/locales.xml");
		I18n.getInstance().loadStrings(is);
	}

	/**
	 * Initialisation de la base de registre. Quitte l'application si la base ne peut être chargée.
	 */
	@Override
	public void initializeRegistry()
	{
		// Loads into this application's own registry, not the static Registry filled by
		// loadRegistry. The non-zero exit code skips the registry save in exit().
		final RegistrySerializer serializer = RegistrySerializerFactory.newSerializer();
		try
		{
			serializer.load(getRegistry(), this.getClass().getClassLoader()
					.getResourceAsStream("dcsl/gui/resources/application.xml"));
		} catch (final IOException ex)
		{
			LOGGER.error(ex);
			exit(-10);
		}
	}

	/**
	 * Charge le registre
	 */
	private void loadRegistry()
	{
		// chargement du registre par défaut
		final RegistrySerializer serializer = RegistrySerializerFactory.newSerializer();
		try
		{
			serializer.load(Registry.getRegistry(), this.getClass().getClassLoader()
					.getResourceAsStream("dcsl/gui/resources/registry.xml"));
		} catch (final IOException ex)
		{
			LOGGER.error(ex);
			LOGGER.debug("impossible de charger le registre par défaut , on doit quitter l'application", ex);
			// Calls System.exit directly, bypassing exit(), so nothing is saved. This still runs
			// inside the constructor.
			System.exit(-12);
		}

		// The per-user folder ~/.mur is created on first run.
		final File userDir = FileSystem.makeFile(System.getProperty("user.home") + "/.mur");
		if (!userDir.exists())
		{
			userDir.mkdir();
		}
		LOGGER.info("user.home='" + userDir.getAbsolutePath() + "'");

		// The user file ~/.mur/mur.xml is loaded after registry.xml, so its values overlay the
		// defaults.
		m_RegistryFile = FileSystem.makeFile(userDir, "/mur.xml");

		// puis du registre utilisateur, s'il existe
		try
		{
			// A missing file or a parse error leaves the defaults in place instead of stopping
			// startup.
			Registry.load(m_RegistryFile);
		} catch (final IOException ex)
		{
			// pas grave si la clé n'existe pas... ca peut se produire
			// chaque fois que l'utilisateur change
			LOGGER.info("le fichier de registre n'existe pas " + '(' + m_RegistryFile.getAbsolutePath() + ')');
		} catch (final RuntimeException ex)
		{
			LOGGER.error(ex);
			// pas grave si la clé n'existe pas... ca peut se produire
			// chaque fois que l'utilisateur change
			LOGGER.info("le fichier de registre n'existe pas " + '(' + m_RegistryFile.getAbsolutePath() + ')', ex);
		}

		// Read after the user file is loaded, so the saved list of recent documents is seen.
		RecentDocumentManager.getManager().readFromRegistry();
	}

	/**
	 * Sauve le registre
	 */
	public void saveRegistry()
	{
		// Written into the registry before the registry is saved, so the list reaches mur.xml.
		RecentDocumentManager.getManager().writeToRegistry();

		// enregistre le registre dans le fichier propre à l'utilisateur
		try
		{
			Registry.save(m_RegistryFile);
		} catch (final IOException ex)
		{
			LOGGER.error(ex);
		}
	}

	/**
	 * Multilangue ...
	 */
	public String getApplicationName()
	{
		return I18n.getString(DcslConstants.KEY_APPLICATION_NAME);
	}

	/**
	 * Initialise le look'n'feel
	 */
	public static void initLookAndFeel()
	{
		try
		{
			// If Metal cannot be set, the current look and feel is kept and the trace is printed.
			UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	/** Initialise le look'n'feel */
	@Override
	protected void initializeLookAndFeel()
	{
		initLookAndFeel();
	}

	/** Lance le programme */
	public static void main(String[] args)
	{
		try
		{
			DcslApp app = new DcslApp();

			app.start(args);

			// initialise le gestionnaire de dossiers avec le dernier dossier
			// utilisé
			File dernierDossierUses = RecentDocumentManager.getManager().dernierDossierUtilise();
			// If a folder was last used, it becomes the default directory.
			if (dernierDossierUses != null)
			{
				app.getDirectoryPolicies().setDefault(dernierDossierUses);
			}

			// Gére l'ouverture des fichiers MUR en ligne de commande
			if (args.length > 0 && args[0] != null)
			{
				// Only the first argument is used as a file; any others are ignored.
				String cheminFichier = getArgument(args, 0);
				File file = new File(cheminFichier);
				Frame f = app.getActiveFrame();
				new OpenFileAction(file, f);
				// A path that does not exist is skipped silently.
				if (file.exists())
				{
					try
					{
						OpenFileAction.openFile(file);
					} catch (CancelException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any startup failure is printed and main returns.
			e.printStackTrace();
		}
	}

	/** Récupère l'argument d'indice i */
	private static String getArgument(String[] args, int i)
	{
		return args[i];
	}

	protected File getRegistryFile()
	{
		return m_RegistryFile;
	}

	/**
	 * Enregistre les informations concernant la locale à utiliser
	 */
	public void setLocale(Locale newLocale)
	{
		final RegistryEntry env = Registry.getEntry("system.environment");
		final RegistryKey langage = env.get("user.language");
		final RegistryKey country = env.get("user.country");

		// Stored in the registry only, so the change persists only through saveRegistry on
		// exit(0).
		langage.setValue(newLocale.getLanguage());
		country.setValue(newLocale.getCountry());
	}

	/**
	 * Renvoie la locale à utiliser
	 */
	public Locale getLocale()
	{
		final RegistryEntry env = Registry.getEntry("system.environment");
		final RegistryKey langage = env.get("user.language");
		final RegistryKey country = env.get("user.country");
		// For example, language "fr" and country "FR" give the locale fr_FR.
		return new Locale((String) langage.getValue(), (String) country.getValue());
	}

	/**
	 * Enregistre le registre en cas de sortie normale, puis quitte
	 */
	@Override
	public void exit(int retCode)
	{
		// Only a normal exit (0) saves the registry. Error codes such as -10 skip the save, so a
		// failed start leaves mur.xml untouched.
		if (retCode == 0)
		{
			saveRegistry();
		}
		super.exit(retCode);
	}

	// **************************************************************************************************************
	// Statics
	// **************************************************************************************************************

	private static final Logger LOGGER = Logger.getLogger(DcslApp.class);
}
