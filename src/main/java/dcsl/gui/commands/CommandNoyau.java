package dcsl.gui.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.commands.Command;
import com.renrirex.framework.registry.Registry;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.framework.registry.RegistryKey;
import com.renrirex.gui.Desktop;
import com.renrirex.util.exceptions.CancelException;

import dcsl.commonui.DcslComponentUtilties;
import dcsl.gui.editor.EditorDescriptor;
import dcsl.gui.panels.Messages;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import javax.swing.JOptionPane;

/**
 * commandes toolbar
 * 
 */
public abstract class CommandNoyau extends DcslCommand {

	private static final String REGQUERY_UTIL = "reg query ";
	private static final String REGSTR_TOKEN = "REG_SZ";
	/**
	 * Used by getMURPath; only the text after REG_SZ in the command output is kept.
	 */
	private static final String MUR_NAME_CMD = "reg query \"HKLM\\Software\\WOW6432Node\\CEREMA\\MUR\" /v InstallPath";
	private static final long serialVersionUID = 1850021117911660536L;
	
	public CommandNoyau(Application app, String cmd, Frame f, String cheminIcon) {
		super(app, cmd, f);
		setIconFileName(cheminIcon);
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled()
				&& getDocument() != null
				&& getDocument().getLeDonneesDcsl() != null;
	}

	/*
	 * permet de verifier la coherence des donnees avant de lancer l execution
	 * du noyau
	 */
	protected void verifierDonnees() throws CancelException {
		// Turns validation errors into an HTML CancelException, so the caller's error dialog shows
		// one line per error.
		try {
			getDocument().validateTree();
		} catch (final EditorDescriptor.ValidationException ex) {
			String erreur = "Erreur(s) lors de la validation:\r"
					+ ex.getMessage();
			erreur = DcslComponentUtilties.encodeHTML(erreur);
			erreur = "<html>" + erreur.replaceAll("\r", "<br>") + "</html>";
			throw new CancelException(erreur);
		}
	}

	/*
	 * verifie que le noyau a produit son dossier de sortie et remonte le
	 * contenu de son fichier d erreur s il existe
	 */
	protected void lireErreurNoyau() throws CancelException {
		// probleme d execution du noyau
		if (!dossierNdcDetail().exists()) {
			throw new CancelException("erreur d execution du noyau : dossier "
					+ dossierNdcDetail() + " absent");
		} else {
			// If an error file exists, lireFicErreur always throws, so reaching the next step
			// means no kernel error was reported.
			if (ficErreur().exists()) {
				lireFicErreur(ficErreur(), "erreur du noyau : ");
			}
		}
	}

	/**
	 * Lance la commande de calcul
	 * 
	 * @param isRappelDonnees
	 *            : si true lance le rappel des donnees
	 * 
	 * @throws CancelException
	 */
	protected void lancerExe(final boolean isRappelDonnees) throws CancelException {

		// Climbs to the top-level container so the cursor and visibility changes apply to the
		// whole window. A chain deeper than 91 ancestors is rejected.
		Container fenetreGenerale = getFrame().getActiveView().getComponent().getParent();
		int indStop = 0;
		while (indStop < 100 && fenetreGenerale.getParent() != null) {
			fenetreGenerale = fenetreGenerale.getParent();
			if (indStop > 90) {
				throw new CancelException("pas de fentre principale");
			}
			indStop++;
		}
		fenetreGenerale.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		final File fichierXml = getDocument().getFile();
		// an error file left by an earlier run is not this run's
		ficErreur().delete();
		String rapp = "";
		//verifie si le noyau depuis un sous dossier
		if (verifNoyau()) {
			// The fourth kernel argument is "RAPPEL" for a data reminder and "NON" for a
			// calculation.
			rapp = "NON";
			if(isRappelDonnees){
				rapp = "RAPPEL";
			}
			// A kernel found in the working directory gets four arguments: exe, absolute data
			// file, language, mode.
			final String[] argumentsEXE = { EXE_NOYAU.toString(), fichierXml.getAbsolutePath(), getLangue(), rapp };
			lancerEXE(argumentsEXE, fenetreGenerale);
			fenetreGenerale.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} else {
			// Otherwise the kernel is taken from the install folder read from the registry. That
			// folder is also passed as a fifth argument.
			final String cheminInstallation = getMURPath();
			final String cheminNoyau = cheminInstallation + "\\" + EXE_NOYAU.toString();
			rapp = "NON";
			if(isRappelDonnees){
				rapp = "RAPPEL";
			}			
			final String[] argumentsEXE = { cheminNoyau, fichierXml.getAbsolutePath(),getLangue() , rapp ,cheminInstallation };
			lancerEXE(argumentsEXE, fenetreGenerale);
			fenetreGenerale.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private String getLangue(){
		final RegistryEntry env = Registry.getEntry("system.environment");
		final RegistryKey langage = env.get("user.language"); //$NON-NLS-1$
		String langue = langage.getValue().toString();
		// Only "fr" and "en" are forwarded; any other language is sent as an empty argument.
		if(!langue.equals("fr") && !langue.equals("en") ){
			langue = "";
		}
		return langue;
	}
	
	/*
	 * permet d'avoir le nom du fichier XML contenant les donnees d'une affaire
	 * sans son extension
	 */
	protected String nomFicDonneeSansExtension() {
		final File ficDon = getDocument().getFile();
		// Strips as many characters as ".mur" has (4) whatever the real extension is, e.g.
		// "projet.mur" gives "projet". Names shorter than 4 characters throw.
		final String nomFicXml = ficDon.getName();
		// on enleve l extension .MUR
		return nomFicXml.substring(0, nomFicXml.length()
				- EXTENSION_FIC_DON.length());
	}

	/*
	 * permet de rendre le chemin du repertoire contenant le fichier de donnees
	 */
	private File dossierTravail() {
		final String cheminDossier = getDocument().getFile().getParentFile().getAbsolutePath();
		return new File(cheminDossier);
	}

	/*
	 * permet de rendre le repertoire contenant les sorties detaillees du noyau
	 */
	protected File dossierNdcDetail() {
		// For C:\aff\projet.mur this gives C:\aff\projet_NDC_fichiers. java.io.File collapses the
		// doubled separator.
		final String chemin = dossierTravail().getAbsolutePath() + "//";
		return new File(chemin + nomFicDonneeSansExtension() + EXT_DOSSIER_NDC);
	}

	/*
	 * permet de rendre le fichier rapport - dans le repertoire
	 * dossierNdcDetail()
	 */
	protected File ficRapp() {
		final String chemin = dossierNdcDetail().getAbsolutePath() + "//";
		return new File(chemin + nomFicDonneeSansExtension() + EXT_FIC_RAPP);
	}

	/*
	 * permet de rendre le fichier d erreur - dans le repertoire
	 * dossierNdcDetail()
	 */
	protected File ficErreur() {
		final String chemin = dossierNdcDetail().getAbsolutePath() + "//";
		return new File(chemin + nomFicDonneeSansExtension() + EXT_FIC_ERREUR);
	}
	
	/*
	 * permet de rendre le fichier resultat - dans le repertoire
	 * dossierTravail()
	 */
	protected File ficResu() {
		final String chemin = dossierTravail().getAbsolutePath() + "//";
		return new File(chemin + nomFicDonneeSansExtension() + EXT_FIC_NDC);
	}

	/**
	 * Permet de proposer l'enregistrement du document
	 * 
	 * @throws CancelException
	 */
	protected static boolean proposerEnregistrement(final Document doc,
			final Frame frame, final Application app) throws CancelException {
		// Without an open document there is nothing to calculate, so the command is cancelled.
		if (doc == null) {
			throw new CancelException("pas de fichier");
		}
		// An unmodified document counts as saved, and no question is asked.
		if (!doc.isModified()) {
			return true;
		}

		final int option = JOptionPane.showConfirmDialog(null,
				Messages.getString("EnregistrementDocumentContinuer"),
				"..", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
		// Any answer other than Yes, including closing the dialog, returns false and the caller
		// stops.
		if (option != JOptionPane.YES_OPTION) {
			return false;
		}

		Command
				.run(frame.getRegistry().getEntry("commands"), "save",
						new Class[] { Application.class, String.class,
								Document.class }, app, "save", doc);
		return true;
	}

	/**
	 * Ouvre un fichier dans le navigateur
	 * 
	 * @param fichier
	 * @throws CancelException
	 */
	protected static void ouvrirFichier(final File fichier) throws CancelException {
		File fic;
		if (!fichier.exists()) {
			throw new CancelException("le fichier " + fichier + " est introuvable");
		}
		try {
			// The canonical form resolves relative parts before the file is handed to the browser.
			fic = fichier.getCanonicalFile();
		} catch (final IOException e) {
			throw new CancelException("le fichier " + fichier + " est introuvable");
		}

		final URI uri = fic.toURI();
		if (uri != null) {
			Desktop.browse(uri);
		} else {
			throw new CancelException("le fichier " + fichier + " est introuvable");
		}
	}

	/**
	 * Lance l'executable et affiche la fenetre de suivi du calcul
	 * 
	 * @param arguments
	 * @param fenetreGenerale
	 * @throws CancelException
	 */
	protected static void lancerEXE(final String[] arguments, final Container fenetreGenerale) throws CancelException {
		final Runtime runtime = Runtime.getRuntime();
		try  {
			final Process process = runtime.exec(arguments);
			final Fenetre f = new Fenetre(fenetreGenerale);
			// The main window is hidden while the follow-up window shows the process output.
			fenetreGenerale.setVisible(false);
			f.MajTexte(process);
			// Blocks until the kernel exits. The follow-up window is then switched to its finished
			// state.
			process.waitFor();
			
			f.getBtnNewButton().setVisible(true);			
			f.getlabel().setText(Messages.getString("Fenetre.label2.text")) ;
			f.finCalculs();
			f.getlabel().setForeground(new Color(0, 100, 0));
			
			f.setFocus(f);

		} catch (final IOException e) {
			// A launch failure and an interrupted wait both end up with the same "cannot launch"
			// message.
			throw new CancelException("impossible de lancer : " + arguments[0]);
		} catch (final InterruptedException e) {
			throw new CancelException("impossible de lancer : " + arguments[0]);
		} 
	}

	/**
	 * Lit le fichier d'erreur et leve une CancelException avec son contenu
	 * 
	 * @param ficErreur
	 * @param message
	 * @throws CancelException
	 */
	protected static void lireFicErreur(final File ficErreur, final String message) throws CancelException {
		try {
			String ligne;
			String erreur = "";
			final InputStream ips = new FileInputStream(ficErreur);
			final InputStreamReader ipsr = new InputStreamReader(ips);
			final BufferedReader br = new BufferedReader(ipsr);
			while ((ligne = br.readLine()) != null) {
				erreur += ligne + '\n';
			}
			br.close();
			// This exception is caught by the catch below. The final message is therefore always
			// prefix + file name + file contents.
			throw new CancelException(erreur);
		} catch (final Exception e) {
			throw new CancelException(message + ficErreur.getName() + " " + e.getMessage());
		}
	}
	
	// Verification de la presence du noyau de calcul
	private boolean verifNoyau(){
		boolean ok = false;
		ok = EXE_NOYAU.exists();
		return ok;
	}

	public String getMURPath() {
		try {
			Process process = Runtime.getRuntime().exec(MUR_NAME_CMD);
			// Output is read on a separate thread while the process runs, so waitFor does not
			// stall on a full output pipe.
			StreamReader reader = new StreamReader(process.getInputStream());
			reader.start();
			process.waitFor();
			reader.join();
			String result = reader.getResult();
			int p = result.indexOf(REGSTR_TOKEN);
			if (p == -1)
				return null;
			// For an output line "InstallPath    REG_SZ    C:\X" the result is "C:\X". Any failure
			// returns null.
			return result.substring(p + REGSTR_TOKEN.length()).trim();
		} catch (Exception e) {
			return null;
		}
	}

	// le noyau de l'application
	private static final File EXE_NOYAU = new File("MUR_NOYAU.exe");

	// extension des fichiers de donnees
	protected static final String EXTENSION_FIC_DON = ".mur";

	// suffixe du fichier resultat du noyau
	protected static final String EXT_FIC_NDC = "_NDC.html";

	// suffixe du fichier d erreur du noyau
	protected static final String EXT_FIC_ERREUR = "_ERR.txt";

	// suffixe du fichier rapport du noyau
	protected static final String EXT_FIC_RAPP = "_RAP.html";

	// suffixe du dossier contenant les detail de calcul du noyau
	protected static final String EXT_DOSSIER_NDC = "_NDC_fichiers";

}
