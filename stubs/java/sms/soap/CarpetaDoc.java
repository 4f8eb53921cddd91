/*
 * Reemplazo de sms.soap.CarpetaDoc, del cliente de mensajería del Servicio
 * Nacional de Aduanas (código externo que no se puede obtener). Solo tiene los
 * miembros que usan GTIMEForm y Start: una carpeta de documentos XML.
 */
package sms.soap;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * <b>CarpetaDoc</b><br>
 * <br>
 * Carpeta de documentos XML: lista sus documentos y recibe documentos movidos.
 */
public class CarpetaDoc {

	private File carpeta;

	/**
	 * Crea nueva instancia
	 *
	 * @param name String nombre de la carpeta
	 * @param path String ruta de la carpeta (puede no existir a&uacute;n)
	 */
	public CarpetaDoc(String name, String path) {
		this.carpeta = new File(path);
	}

	/**
	 * Documentos XML de la carpeta, ordenados por nombre.
	 *
	 * @return Documento[] vac&iacute;o si no hay o la carpeta no existe
	 */
	public Documento[] getDocumentos() {
		File[] archivos = carpeta.listFiles();
		if (archivos == null) {
			return new Documento[0];
		}
		Arrays.sort(archivos);
		Documento[] lista = new Documento[archivos.length];
		int n = 0;
		for (int i = 0; i < archivos.length; i++) {
			if (archivos[i].isFile() && archivos[i].getName().toLowerCase().endsWith(".xml")) {
				lista[n++] = new Documento(archivos[i]);
			}
		}
		return Arrays.copyOf(lista, n);
	}

	/**
	 * Mueve el archivo del documento a esta carpeta (cre&aacute;ndola si falta).
	 *
	 * @param doc Documento
	 * @param reemplaza boolean si reemplaza un archivo del mismo nombre
	 * @throws IOException si no se puede mover, o si existe y no se reemplaza
	 */
	public void mueveDocumento(Documento doc, boolean reemplaza) throws IOException {
		carpeta.mkdirs();
		File destino = new File(carpeta, doc.getFileSrc());
		if (reemplaza) {
			Files.move(doc.getArchivo().toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} else {
			Files.move(doc.getArchivo().toPath(), destino.toPath());
		}
		doc.setArchivo(destino);
	}
}
