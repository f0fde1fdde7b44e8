/*
 * Callback contract notified with an EditionManagerChangeEvent when an edition is opened, closed,
 * validated or reverted.
 */
package dcsl.gui.document;

import java.io.Serializable;

public interface EditionManagerChangeListener extends Serializable
{
    void opened(EditionManagerChangeEvent event) ;
    void closed(EditionManagerChangeEvent event) ;
    void validated(EditionManagerChangeEvent event) ;
    void reverted(EditionManagerChangeEvent event) ;

}
