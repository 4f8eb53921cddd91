package ProcesadorDocumentos.XMLHelpers;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Lector gen&eacute;rico de un documento XML: los atributos de la ra&iacute;z y
 * sus contenedores (cada elemento hijo de la ra&iacute;z, por su nombre).
 */
public class documentWrapper {

	private Element raiz;

	/**
	 * Lee el documento.
	 * @param archivo archivo XML
	 * @throws Exception si no se puede leer o no es XML
	 */
	public documentWrapper(File archivo) throws Exception {
		// Any read or parse failure escapes the constructor, so a wrapper always has a root
		// element.
		raiz = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(archivo).getDocumentElement();
	}

	/**
	 * @param nombre nombre del atributo de la ra&iacute;z
	 * @return true si la ra&iacute;z tiene el atributo
	 */
	public boolean existAttribute(String nombre) {
		return raiz.hasAttribute(nombre);
	}

	/**
	 * @param nombre nombre del atributo de la ra&iacute;z
	 * @return su valor, "" si no existe
	 */
	public String getAttribute(String nombre) {
		// The DOM returns "" for a missing attribute; use existAttribute to tell missing from
		// empty.
		return raiz.getAttribute(nombre);
	}

	/**
	 * @param nombre nombre del contenedor
	 * @return true si la ra&iacute;z tiene un elemento hijo con ese nombre
	 */
	public boolean existContainer(String nombre) {
		// Builds a whole container only to test whether one exists.
		return getContainer(nombre) != null;
	}

	/**
	 * @param nombre nombre del contenedor
	 * @return el primer elemento hijo de la ra&iacute;z con ese nombre, null si no existe
	 */
	public AttrContainer getContainer(String nombre) {
		return AttrContainer.buscar(raiz, nombre);
	}
}
