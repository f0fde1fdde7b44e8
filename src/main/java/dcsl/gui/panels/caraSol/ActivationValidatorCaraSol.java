/*
 * Accepts an Affaire only when its foundation soil has a type other than SOL_COHERENT_FROTTANT and
 * an undrained cohesion value; a missing foundation record or soil type gives false.
 */
package dcsl.gui.panels.caraSol;

import dcsl.data.model.Affaire;
import dcsl.data.model.TypeSolFondation;
import dcsl.data.validator.Validator;

public class ActivationValidatorCaraSol implements Validator {

    @Override
    public boolean isValid(Affaire donnee) {
        boolean Frottant_Coherent=false;
        boolean isvalid=true;
        // Returns early so the later getters never run on a missing record or type; getSOLS()
        // itself must be non-null.
        if(donnee.getSOLS().getCARAFONDATION()==null || donnee.getSOLS().getCARAFONDATION().getTYPESOLFONDATION()==null){return false;}
        Frottant_Coherent = (donnee.getSOLS().getCARAFONDATION().getTYPESOLFONDATION().equals(TypeSolFondation.SOL_COHERENT_FROTTANT));
        //si Frottant_Coherent est vrai ==> !Frottant_Coherent ===> FAUX
        if(Frottant_Coherent){isvalid=false;}
        if(donnee.getSOLS().getCARAFONDATION().getCOHESIONNONDRAINEE()==null){isvalid=false;}
        return isvalid;
    }
    
     
     public final static ActivationValidatorCaraSol VALIDATOR = new ActivationValidatorCaraSol();
}
