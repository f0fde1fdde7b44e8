package dcsl.commonui.converter;

/**
 * Levée par un {@link DcslConverter} quand une chaîne ne peut pas être convertie. Non vérifiée :
 * les appelants de parse ne déclarent aucun throws.
 */
public class InvalidValueException extends IllegalArgumentException {

    private static final long serialVersionUID = 1L;

    public InvalidValueException(String message) {
        super(message);
    }

    public InvalidValueException(String message, Throwable cause) {
        super(message, cause);
    }
}
