package dcsl.gui.panels.administratif;

import dcsl.data.model.Affaire;
import dcsl.data.validator.Validator;

/**
 * Une classe qui test si l'onglet administratif est a activé ou non. La règle
 * est simple : si la version du programme contient 2. alors l'onglet ne sera
 * pas activé.
 * 
 */
public class ActivationValidatorAdministratif implements Validator {

    public static final ActivationValidatorAdministratif VALIDATOR = new ActivationValidatorAdministratif();
    
    /**
     * Returns false, so the tab stays inactive, whenever the version contains "2." anywhere: "2.1"
     * and "12.0" both match.
     */
    @Override
    public boolean isValid(Affaire donnee) {
        boolean actif=false;
        String version = donnee.getADMINISTRATIF() == null || donnee.getADMINISTRATIF().getPROGRAMME() == null
                ? null : donnee.getADMINISTRATIF().getPROGRAMME().getVERSION();
        if (version != null && version.contains("2.")) {
            actif = false;
        } else {
            actif = true;
        }
        return actif;
    }
}
