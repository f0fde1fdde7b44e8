/*
 * Checks the combination data of the document behind a tree node and returns the error messages,
 * an empty list when nothing fails. The checks run only when the weighting is marked as
 * customised. An empty ELS or ELU combination list is an error. An empty seismic ELU list is an
 * error only under the Eurocodes regulation with the seismic option on. More than 100 combinations
 * in all is also an error.
 */
package dcsl.gui.panels.combinaison;

import dcsl.commonui.validator.ValidationError;
import dcsl.data.model.Affaire;
import dcsl.data.model.Reglement;
import dcsl.gui.panels.Messages;
import dcsl.gui.tree.DcslNode;
import dcsl.gui.tree.NodeValidator;

import java.util.ArrayList;
import java.util.List;

public class ValidatorLesCombinaisons extends NodeValidator
{
    @Override
    public List<ValidationError> validate(final DcslNode node)
    {
        ArrayList<ValidationError> erreurs = new ArrayList<ValidationError>();
        Affaire data = node.getDocument().getLeDonneesDcsl();
        // Running total across the three lists; a null list adds nothing. For example, 40 ELS, 50
        // ELU and 20 seismic combinations give 110, which exceeds the limit of 100 and adds the
        // last error.
        int nbCombinaisons = 0;
        
        if (data.getPONDERATION().isISPERSONNALISE() == true)
        {
            if ((data.getPONDERATION() != null) && (data.getPONDERATION().getELS() != null) && (data.getPONDERATION().getELS().getCOMBINAISON() != null))
            {
                nbCombinaisons = nbCombinaisons + data.getPONDERATION().getELS().getCOMBINAISON().size();
                if (data.getPONDERATION().getELS().getCOMBINAISON().size() == 0)
                    erreurs.add(new ValidationError(Messages.getString("lesCombinaisons.nbCombinaisonsELS.erreur")));
            }
            if ((data.getPONDERATION() != null) && (data.getPONDERATION().getELU() != null) && (data.getPONDERATION().getELU().getCOMBINAISON() != null))
            {
                nbCombinaisons = nbCombinaisons + data.getPONDERATION().getELU().getCOMBINAISON().size();
                if (data.getPONDERATION().getELU().getCOMBINAISON().size() == 0)
                    erreurs.add(new ValidationError(Messages.getString("lesCombinaisons.nbCombinaisonsELU.erreur")));
            }
            if ((data.getPONDERATION() != null) && (data.getPONDERATION().getELUSISMIQUE() != null) && (data.getPONDERATION().getELUSISMIQUE().getCOMBINAISON() != null))
            {
                nbCombinaisons = nbCombinaisons + data.getPONDERATION().getELUSISMIQUE().getCOMBINAISON().size();
                if ((data.getPONDERATION().getELUSISMIQUE().getCOMBINAISON().size() == 0) && (data.getPONDERATION().getREGLEMENT().equals(Reglement.EUROCODES)) && (data.getSEISME().isSEISME() == true))
                    erreurs.add(new ValidationError(Messages.getString("lesCombinaisons.nbCombinaisonsELUS.erreur")));
            }
            if (nbCombinaisons > 100)
                erreurs.add(new ValidationError(Messages.getString("lesCombinaisons.nbCombinaisonsGrand.erreur")));
        }
        return erreurs;
    }
}
