package dcsl.gui.editor;

import com.renrirex.gui.Desktop;
import com.renrirex.system.FileSystem;

import dcsl.gui.commands.StreamReader;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.apache.log4j.Logger;

/**
 * Classe utilitaire qui affiche une documentation html
 * 
 *
 */
public final class HelpManager
{
	private static final Logger LOGGER = Logger.getLogger(HelpManager.class);

    private static final String MAIN_HELP_FILE = "MUR_Aide.htm" ;

    /**
     * Resolved against the current working directory. HELP_ROOT2 is appended to the install path
     * read from the registry, hence its Windows separators.
     */
    private static final String HELP_ROOT = "./documentation/" ;
    private static final String HELP_ROOT2 = "\\documentation\\" ;

    private static final String REGQUERY_UTIL = "reg query ";

    private static final String REGSTR_TOKEN = "REG_SZ";

    /**
     * Reads InstallPath under WOW6432Node, the 32-bit view of the registry on 64-bit Windows.
     */
    private static final String MUR_NAME_CMD =
        "reg query \"HKLM\\Software\\WOW6432Node\\CEREMA\\MUR\" /v InstallPath";


    /**
     * Afficher la rubrique d'aide contenue dans le fichier
     *
     * @param relativeURL relative l'url du fichier d'aide.
     * @return vrai en cas de succes, faux en cas d'echec.
     */
    public static boolean showHelp(String relativeURL)
    {
        boolean ok = false;

        // A null or empty path returns false without touching the file system.
        if (relativeURL != null && relativeURL.length() > 0)
        {
            try
            {
                File helpFile = FileSystem.makeFile(HELP_ROOT + relativeURL);
                helpFile = helpFile.getCanonicalFile();
                URI uri = helpFile.toURI();


                if (helpFile.exists())
                {
                    uri = helpFile.toURI();

                    if (uri != null)
                    {
                        Desktop.browse(uri);
	                    ok = true;
                    }
                    else
                    {
                        LOGGER.error("Error getting help URI " + HELP_ROOT + relativeURL);
                    }
                }
                else
                {
                    // fichier absent du repertoire courant : ouvrir l'aide principale
                    // du repertoire d'installation de MUR

                    String murPath = getMURPath();
                    if (murPath == null)
                    {
                        LOGGER.error("Install path not found, cannot open help " + HELP_ROOT + relativeURL);
                        return false;
                    }
                    // Any missing help page opens the main help file of the installation directory
                    // instead of the requested page.
                    murPath = murPath + HELP_ROOT2 + MAIN_HELP_FILE ;

                    File murHelpFile = FileSystem.makeFile(murPath) ;
                    murHelpFile = murHelpFile.getCanonicalFile();

                    URI murHelpUri = murHelpFile.toURI();

                    if (murHelpUri != null)
                    {
                        Desktop.browse(murHelpUri);
                        ok = true;
                    }

                }
            }
            catch(IOException e)
            {
                LOGGER.error("Error getting help URL", e);
            }
        }

        return ok;
    }

    /**
     * Affiche la page d'aide principale de MUR
     * @return vrai si l'action réussit, faux si l'action échoue
     */
    public static boolean showMainHelp()
    {
        return showHelp(MAIN_HELP_FILE);
    }

    /**
     * retourne le chemin d'installation de MUR lu dans la base de registre
     * @return chemin d'installation de MUR, ou null s'il est introuvable
     */
    public static String getMURPath()
    {
        try
        {
            // The output is read on its own thread, started before waitFor, so the command cannot
            // block on a full output pipe. Any failure, including interruption, gives null.
            Process process = Runtime.getRuntime().exec(MUR_NAME_CMD);
            StreamReader reader = new StreamReader(process.getInputStream());

            reader.start();
            process.waitFor();
            reader.join();
            
            String result =reader.getResult();
            int p = result.indexOf(REGSTR_TOKEN);

            if (p == -1)
            {
                return null;
            }
            // The value follows the REG_SZ type token: "InstallPath    REG_SZ    C:\App" gives
            // "C:\App".
            return result.substring(p + REGSTR_TOKEN.length()).trim();
        }
        catch(Exception e)
        {
            return null;
        }

       
    }


    private HelpManager()
    {
        super();
    }
}
