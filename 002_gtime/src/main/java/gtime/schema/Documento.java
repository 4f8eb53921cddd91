/*
 * Marks DocumentoType content as a JAXB root element by also extending Element.
 */
package gtime.schema;

import javax.xml.bind.Element;

public interface Documento
    extends Element, DocumentoType
{


}
