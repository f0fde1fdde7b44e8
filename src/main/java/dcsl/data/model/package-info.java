/**
 * Puts all elements mapped in this package into one XML namespace, with local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.example.org/SchemaMur", elementFormDefault = XmlNsForm.QUALIFIED)
package dcsl.data.model;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
