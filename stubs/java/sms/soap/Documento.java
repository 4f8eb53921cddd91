/*
 * Reemplazo de sms.soap.Documento, del cliente de mensajería del Servicio
 * Nacional de Aduanas (código externo que no se puede obtener). Solo tiene los
 * miembros que usan GTIMEForm, CarpetaDoc y Start: un archivo XML de una carpeta.
 */
package sms.soap;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <b>Documento</b><br>
 * <br>
 * Un documento XML de una {@link CarpetaDoc}.
 */
public class Documento {

	private File archivo;

	Documento(File archivo) {
		this.archivo = archivo;
	}

	File getArchivo() {
		return archivo;
	}

	void setArchivo(File archivo) {
		this.archivo = archivo;
	}

	/**
	 * @return String nombre del archivo
	 */
	public String getFileSrc() {
		return archivo.getName();
	}

	/**
	 * Registra un &iacute;tem de control en el XML del documento: agrega
	 * &lt;Control nombre=".." valor=".."/&gt; al contenedor Controles de la
	 * ra&iacute;z (lo crea si falta). Si el archivo no es XML bien formado,
	 * el &iacute;tem se agrega al final como comentario.
	 *
	 * @param name String nombre del control
	 * @param value String valor del control
	 * @throws IOException si no se puede escribir el archivo
	 */
	public void agregaItemControl(String name, String value) throws IOException {
		org.w3c.dom.Document xml;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = dbf.newDocumentBuilder();
			db.setErrorHandler(new DefaultHandler());
			xml = db.parse(archivo);
		} catch (Exception e) {
			FileWriter fw = new FileWriter(archivo, true);
			fw.write("\n<!-- Control nombre=\"" + name.replace("--", "- -") + "\" valor=\""
					+ value.replace("--", "- -") + "\" -->\n");
			fw.close();
			return;
		}
		Element raiz = xml.getDocumentElement();
		Element controles = null;
		for (Node n = raiz.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals("Controles")) {
				controles = (Element) n;
			}
		}
		if (controles == null) {
			controles = xml.createElement("Controles");
			raiz.appendChild(controles);
		}
		Element control = xml.createElement("Control");
		control.setAttribute("nombre", name);
		control.setAttribute("valor", value);
		controles.appendChild(control);
		xml.setXmlStandalone(true);
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			String encoding = xml.getXmlEncoding();
			t.setOutputProperty(OutputKeys.ENCODING, encoding == null ? "UTF-8" : encoding);
			t.transform(new DOMSource(xml), new StreamResult(archivo));
		} catch (Exception e) {
			throw new IOException("No se pudo escribir " + archivo + ": " + e);
		}
	}
}
