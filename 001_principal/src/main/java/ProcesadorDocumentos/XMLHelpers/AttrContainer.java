package ProcesadorDocumentos.XMLHelpers;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Contenedor de un documento XML: un elemento cuyos elementos hijos son sus items.
 */
public class AttrContainer {

	private Vector items = new Vector();

	AttrContainer(Element elemento) {
		// Only element children become items; text, whitespace and comment nodes between them are
		// skipped.
		for (Node n = elemento.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				items.add(new ContainerItem((Element) n));
			}
		}
	}

	/**
	 * @return los items (ContainerItem) en el orden del documento
	 */
	public Enumeration getItems() {
		return items.elements();
	}

	/**
	 * Busca el contenedor de nombre dado entre los hijos de un elemento.
	 * @return el contenedor, null si no existe
	 */
	static AttrContainer buscar(Element padre, String nombre) {
		// Only the first child with this name counts; later siblings with the same name are never
		// reached.
		for (Node n = padre.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(nombre)) {
				// Each call builds a new container from the DOM as it is at that moment.
				return new AttrContainer((Element) n);
			}
		}
		return null;
	}
}
