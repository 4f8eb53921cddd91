/*
 * Reemplazo de sms.soap.Start, el cliente de mensajería del Servicio Nacional
 * de Aduanas (código externo que no se puede obtener). Solo tiene los miembros
 * que usa GTIMEForm: envía por HTTP POST cada documento XML de
 * <sms_home>/mensajes al servicio y guarda cada respuesta en <sms_home>/respuestas.
 */
package sms.soap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.swt.widgets.Composite;

/**
 * <b>Start</b><br>
 * <br>
 * Env&iacute;a los documentos de la carpeta mensajes al servicio de Aduanas.
 */
public class Start {

	/** Carpeta base de mensajes y respuestas; si no se fija, la carpeta de trabajo */
	public static String sms_home;

	private String[] args;

	/**
	 * Recibe los argumentos de mensajer&iacute;a: args[0] es la direcci&oacute;n
	 * del servicio de Aduanas.
	 *
	 * @param args String[]
	 */
	public void main(String[] args) {
		this.args = args;
	}

	/**
	 * Env&iacute;a cada archivo XML de mensajes y guarda su respuesta. El archivo
	 * respondido se retira de mensajes; los no respondidos quedan en ella.
	 *
	 * @param parent Composite
	 * @return 1 si todos fueron respondidos, 2 si mensajes no tiene documentos,
	 *         0 si el servicio no se alcanza o responde con error
	 */
	public int procesaEntrada(Composite parent) {
		String home = (sms_home == null || sms_home.equals("")) ? System.getProperty("user.dir") : sms_home;
		Documento[] documentos = new CarpetaDoc("mensajes", home + "/mensajes").getDocumentos();
		if (documentos.length == 0) {
			return 2;
		}
		if (args == null || args.length == 0 || args[0] == null || args[0].trim().equals("")) {
			System.err.println("sms.soap.Start: falta la dirección del servicio de Aduanas");
			return 0;
		}
		File respuestas = new File(home, "respuestas");
		respuestas.mkdirs();
		try {
			for (int i = 0; i < documentos.length; i++) {
				byte[] respuesta = envia(args[0].trim(), documentos[i].getArchivo());
				if (respuesta == null) {
					return 0;
				}
				File destino;
				do {
					String fecha = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
					destino = new File(respuestas, "R-" + fecha + "-" + documentos[i].getFileSrc());
				} while (destino.exists());
				Files.write(destino.toPath(), respuesta);
				Files.delete(documentos[i].getArchivo().toPath());
			}
		} catch (Exception e) {
			System.err.println("sms.soap.Start: " + e);
			return 0;
		}
		return 1;
	}

	/** Env&iacute;a un archivo; devuelve la respuesta, o null si es un error HTTP. */
	private byte[] envia(String direccion, File archivo) throws Exception {
		String url = direccion + (direccion.indexOf('?') < 0 ? "?" : "&")
				+ "archivo=" + URLEncoder.encode(archivo.getName(), "UTF-8");
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(10000);
		con.setReadTimeout(30000);
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "text/xml");
		OutputStream out = con.getOutputStream();
		out.write(Files.readAllBytes(archivo.toPath()));
		out.close();
		if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
			System.err.println("sms.soap.Start: " + archivo.getName() + ": HTTP " + con.getResponseCode());
			con.disconnect();
			return null;
		}
		InputStream in = con.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		in.transferTo(buf);
		in.close();
		return buf.toByteArray();
	}
}
