/*
 * Sustituto del servicio de documentos del Servicio Nacional de Aduanas
 * (SmdtService, externo, no se puede obtener). Servidor HTTP en localhost que
 * responde cada Guía Time recibida por POST con un XML
 * <Respuesta archivo numero-referencia tipo-accion estado motivo fecha/>.
 * Guarda en memoria las referencias aceptadas.
 * Uso: java aduana.ServicioAduana <puerto>
 */
package aduana;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.helpers.DefaultHandler;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import courier.gui.principal.action.VersionAction;

/**
 * <b>ServicioAduana</b><br>
 * <br>
 * Servicio de Aduanas de prueba: acepta o rechaza las Gu&iacute;as Time recibidas.
 */
public class ServicioAduana implements HttpHandler {

	/** Referencias aceptadas con tipo-accion I */
	private Set<String> aceptadas = new HashSet<String>();

	/**
	 * Inicia el servicio en localhost.
	 *
	 * @param puerto int (0 = un puerto libre)
	 * @return HttpServer el servidor iniciado (getAddress().getPort() da el puerto)
	 * @throws IOException si no se puede abrir el puerto
	 */
	public static HttpServer inicia(int puerto) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
		server.createContext(VersionAction.getServiceName(), new ServicioAduana());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		if (args.length == 0) {
			System.err.println("Uso: java aduana.ServicioAduana <puerto>");
			System.exit(1);
		}
		HttpServer server = inicia(Integer.parseInt(args[0]));
		System.out.println("Servicio de Aduanas (sustituto) en http://localhost:"
				+ server.getAddress().getPort() + VersionAction.getServiceName());
	}

	public void handle(HttpExchange ex) throws IOException {
		try {
			if (! ex.getRequestMethod().equals("POST")) {
				ex.sendResponseHeaders(405, -1);
				return;
			}
			ByteArrayOutputStream cuerpo = new ByteArrayOutputStream();
			ex.getRequestBody().transferTo(cuerpo);
			String archivo = "";
			String query = ex.getRequestURI().getRawQuery();
			if (query != null) {
				String[] pares = query.split("&");
				for (int i = 0; i < pares.length; i++) {
					if (pares[i].startsWith("archivo=")) {
						archivo = URLDecoder.decode(pares[i].substring(8), "UTF-8");
					}
				}
			}
			byte[] respuesta = responde(archivo, cuerpo.toByteArray());
			ex.getResponseHeaders().set("Content-Type", "text/xml; charset=ISO-8859-1");
			ex.sendResponseHeaders(200, respuesta.length);
			OutputStream out = ex.getResponseBody();
			out.write(respuesta);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	/** Revisa el documento y arma la respuesta. */
	private byte[] responde(String archivo, byte[] documento) throws Exception {
		String ref = "", accion = "", motivo;
		boolean acepta = false;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder db = dbf.newDocumentBuilder();
		db.setErrorHandler(new DefaultHandler());
		Element raiz = null;
		String error = "";
		try {
			raiz = db.parse(new ByteArrayInputStream(documento)).getDocumentElement();
			ref = raiz.getAttribute("numero-referencia").trim();
			accion = raiz.getAttribute("tipo-accion").trim();
		} catch (Exception e) {
			error = e.getMessage();
		}
		synchronized (aceptadas) {
			if (raiz == null) {
				motivo = "Documento mal formado: " + error;
			} else if (! "Documento".equals(raiz.getLocalName())) {
				motivo = "La raíz no es Documento sino " + raiz.getLocalName();
			} else if (! raiz.getAttribute("tipo").equals("GTIME")) {
				motivo = "El tipo de documento no es GTIME";
			} else if (ref.equals("")) {
				motivo = "Falta el numero-referencia";
			} else if (accion.equals("I")) {
				acepta = aceptadas.add(ref);
				motivo = acepta ? "Documento aceptado" : "La Guía Time " + ref + " ya fue aceptada";
			} else if (accion.equals("M") || accion.equals("A")) {
				acepta = aceptadas.contains(ref);
				motivo = acepta ? "Documento aceptado" : "La Guía Time " + ref + " no ha sido aceptada";
			} else {
				motivo = "tipo-accion desconocido: " + accion;
			}
		}
		Document xml = db.newDocument();
		xml.setXmlStandalone(true);
		Element r = xml.createElement("Respuesta");
		r.setAttribute("archivo", archivo);
		r.setAttribute("numero-referencia", ref);
		r.setAttribute("tipo-accion", accion);
		r.setAttribute("estado", acepta ? "ACEPTADO" : "RECHAZADO");
		r.setAttribute("motivo", motivo);
		r.setAttribute("fecha", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
		xml.appendChild(r);
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		t.transform(new DOMSource(xml), new StreamResult(salida));
		return salida.toByteArray();
	}
}
