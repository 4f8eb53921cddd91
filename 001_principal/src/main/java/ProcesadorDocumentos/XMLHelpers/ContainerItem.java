package ProcesadorDocumentos.XMLHelpers;

import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Item de un contenedor: sus atributos y, como contenedores, sus propios elementos hijos.
 */
public class ContainerItem {

	private Element elemento;
	private Properties atributos = new Properties();

	/**
	 * Attributes are copied once here, so later changes to the element are not seen through
	 * getAttributes.
	 */
	ContainerItem(Element elemento) {
		this.elemento = elemento;
		NamedNodeMap mapa = elemento.getAttributes();
		for (int i = 0; i < mapa.getLength(); i++) {
			atributos.setProperty(mapa.item(i).getNodeName(), mapa.item(i).getNodeValue());
		}
	}

	/**
	 * @return los atributos del item (nombre, valor)
	 */
	public Properties getAttributes() {
		// Returns the internal Properties itself, so changes made by callers affect this item.
		return atributos;
	}

	/**
	 * @param nombre nombre del contenedor
	 * @return el elemento hijo del item con ese nombre, null si no existe
	 */
	public AttrContainer getContainer(String nombre) {
		return AttrContainer.buscar(elemento, nombre);
	}
}
