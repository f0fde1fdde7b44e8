/*
 * Registers the package's bound types with JAXB. A JAXBContext built from this class learns the
 * model classes through the return types of its create methods. Each create method returns a new,
 * empty instance with every field at its default. Callers must fill fields marked @NotNull before
 * validating or marshalling. The factory holds no state, so one instance can serve any number of
 * calls.
 */
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
@SuppressWarnings("all")
public class ObjectFactory {
    /**
     * JAXB creates the registry reflectively through this public no-argument constructor.
     */
    public ObjectFactory() {
    }

    public Affaire createAffaire() {
        return new Affaire();
    }

    public Accueil createAccueil() {
        return new Accueil();
    }


    public Administratif createAdministratif() {
        return new Administratif();
    }

    /**
     * Returns a Mur whose VOILE is null, so validation rejects it until setVOILE is called with a
     * non-null value.
     */
    public Mur createMur() {
        return new Mur();
    }

    public Sols createSols() {
        return new Sols();
    }

    public Chargements createChargements() {
        return new Chargements();
    }

    public Ponderation createPonderation() {
        return new Ponderation();
    }

    public Materiaux createMateriaux() {
        return new Materiaux();
    }

    public Justification createJustification() {
        return new Justification();
    }

    public EditionResultats createEditionResultats() {
        return new EditionResultats();
    }

    public Seisme createSeisme() {
        return new Seisme();
    }

    public ParametresAvances createParametresAvances() {
        return new ParametresAvances();
    }

    public Projet createProjet() {
        return new Projet();
    }

    public Programme createProgramme() {
        return new Programme();
    }

    public Utilisateur createUtilisateur() {
        return new Utilisateur();
    }

    public Voile createVoile() {
        return new Voile();
    }

    public Semelle createSemelle() {
        return new Semelle();
    }

    public SectionsCalcul createSectionsCalcul() {
        return new SectionsCalcul();
    }

    public Epaisseur createEpaisseur() {
        return new Epaisseur();
    }

    public Longueur createLongueur() {
        return new Longueur();
    }

    public Hauteur createHauteur() {
        return new Hauteur();
    }

    /**
     * One AttributMurSupplementaire type backs both the BECHE and POINTINTERMEDIAIRE elements of
     * Mur, so this single method serves both.
     */
    public AttributMurSupplementaire createAttributMurSupplementaire() {
        return new AttributMurSupplementaire();
    }

    public Cote createCote() {
        return new Cote();
    }

    public GeometrieRemblaiAmont createGeometrieRemblaiAmont() {
        return new GeometrieRemblaiAmont();
    }

    public SegmentRemblai createSegmentRemblai() {
        return new SegmentRemblai();
    }

    public CaraFondation createCaraFondation() {
        return new CaraFondation();
    }

    public CaraRemblai createCaraRemblai() {
        return new CaraRemblai();
    }

    /**
     * A new RemblaiAmont starts with a null SURCHARGE field. Its getter creates the list on first
     * call, and validation needs at least one entry before the object passes.
     */
    public RemblaiAmont createRemblaiAmont() {
        return new RemblaiAmont();
    }

    public RemblaiAval createRemblaiAval() {
        return new RemblaiAval();
    }

    public TeteVoile createTeteVoile() {
        return new TeteVoile();
    }

    public Surcharge createSurcharge() {
        return new Surcharge();
    }

    public CoeffPonderation createCoeffPonderation() {
        return new CoeffPonderation();
    }

    public Combinaison createCombinaison() {
        return new Combinaison();
    }

    public Beton createBeton() {
        return new Beton();
    }

    public AcierPassif createAcierPassif() {
        return new AcierPassif();
    }

    public CoeffSecuriteFR createCoeffSecuriteFR() {
        return new CoeffSecuriteFR();
    }

    public CoeffSecuriteEC createCoeffSecuriteEC() {
        return new CoeffSecuriteEC();
    }
}
