/*
 * Checks the foundation soil of the node's Affaire and returns one error when its undrained
 * cohesion is missing, or an empty list otherwise.
 */
package dcsl.gui.panels.caraSol;

import dcsl.commonui.validator.ValidationError;
import dcsl.data.model.Affaire;
import dcsl.data.model.CaraFondation;
import dcsl.gui.panels.Messages;
import dcsl.gui.tree.DcslNode;
import dcsl.gui.tree.NodeValidator;

import java.util.ArrayList;
import java.util.List;

public class ValidatorcaraSols extends NodeValidator {

    @Override
    public List<ValidationError> validate(DcslNode node) {
        ArrayList<ValidationError> erreurs = new ArrayList<ValidationError>();
        Affaire data = node.getDocument().getLeDonneesDcsl();
        // Expects SOLS and its foundation record to exist; a null foundation would end in a
        // NullPointerException on the next line.
        CaraFondation fond = data.getSOLS().getCARAFONDATION();
        if (fond.getCOHESIONNONDRAINEE()==null)
        {
           // il manque la cohésion non drainée du sol de fondation
            erreurs.add(new ValidationError(Messages.getString("caraSols.cnd.erreur")));
        }
        return erreurs;
     }
}
