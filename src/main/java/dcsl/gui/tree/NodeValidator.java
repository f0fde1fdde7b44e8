/*
 * Checks DCSL nodes against the business data of the document each node belongs to. Subclasses
 * supply validate, and an empty error list means the node is valid. wrap adapts a data-level
 * Validator into a node validator.
 */
package dcsl.gui.tree;

import dcsl.commonui.validator.ValidationError;
import dcsl.data.model.Affaire;
import dcsl.data.validator.Validator;

import java.util.LinkedList;
import java.util.List;

public abstract class NodeValidator {

    public static class Delegated extends NodeValidator {
        public Delegated(Validator delegate) {
            m_Delegate = delegate;
        }

        @Override
        public boolean isValid(DcslNode node) {
            // Asks the delegate directly rather than building an error list.
            return m_Delegate.isValid(getDonne(node));
        }

        @Override
        public List<ValidationError> validate(DcslNode node) {
            List<ValidationError> errors = new LinkedList<ValidationError>();
            if (!m_Delegate.isValid(getDonne(node))) {
                // The delegate's string form serves as the message, giving at most one error.
                errors.add(new ValidationError(String.valueOf(m_Delegate)));
            }
            return errors;
        }

        private final Validator m_Delegate;
    }

    public static NodeValidator wrap(Validator validator) {
        return new Delegated(validator);
    }

    protected static Affaire getDonne(DcslNode node) {
        return node.getDocument().getLeDonneesDcsl();
    }

    public boolean isValid(DcslNode node) {
        return validate(node).isEmpty();
    }

    public abstract List<ValidationError> validate(DcslNode node);
}
