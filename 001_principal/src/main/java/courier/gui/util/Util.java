package courier.gui.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Properties;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.Resource;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Widget;

/**
 * Utilidades comunes de los formularios: listas, validaciones, fechas,
 * carpetas y registro de documentos guardados.
 */
public class Util {

	/**
	 * @return la carpeta de trabajo del programa (sin separador final)
	 */
	public static String getPATH() {
		// Every relative path depends on the folder the program was started from.
		return System.getProperty("user.dir");
	}

	/**
	 * Centra la ventana en la pantalla principal.
	 */
	public static void centraVentana(Shell shell) {
		Rectangle pantalla = shell.getDisplay().getPrimaryMonitor().getBounds();
		Point tamano = shell.getSize();
		// A 640x340 window on a 1920x1080 screen at the origin lands at (640, 370).
		shell.setLocation(pantalla.x + (pantalla.width - tamano.x) / 2, pantalla.y + (pantalla.height - tamano.y) / 2);
	}

	/**
	 * Libera el recurso (imagen, fuente o color) cuando se destruye el widget que lo usa.
	 *
	 * @return el mismo recurso
	 */
	public static <T extends Resource> T liberarCon(Widget widget, final T recurso) {
		// The resource is freed once, when the widget is disposed; callers must not dispose it
		// themselves.
		widget.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				recurso.dispose();
			}
		});
		return recurso;
	}

	/**
	 * Lee una lista de aereo/properties.
	 *
	 * @param archivo nombre del archivo, p.ej. "tipo-id-gtime.properties"
	 * @return las entradas ordenadas por su llave 0..n
	 */
	public static String[] getListado(String archivo) {
		return leeListado("aereo/properties/" + archivo);
	}

	/**
	 * Lee una lista dada por su ruta relativa a getPATH(), escrita con "/" o "\\".
	 *
	 * @return las entradas ordenadas por su llave 0..n; vacia si no se pudo leer
	 */
	public static String[] leeListado(String ruta) {
		Properties prop = new Properties();
		try {
			// Backslashes become "/" so Windows-style routes also resolve on other systems.
			InputStream in = new FileInputStream(new File(getPATH(), ruta.replace('\\', '/')));
			try {
				prop.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// An unreadable file leaves the Properties empty, so the result is an empty array.
			e.printStackTrace();
		}
		// Size is the key count and keys are read as "0".."n-1": keys 0, 1, 3 give three entries,
		// index 2 is "" and key 3 is dropped.
		String[] lista = new String[prop.size()];
		for (int i = 0; i < lista.length; i++) {
			lista[i] = prop.getProperty(String.valueOf(i), "").trim();
		}
		return lista;
	}

	/**
	 * @return la posicion de la entrada igual a valor en la lista, 0 si no esta
	 */
	public static int getSelected(String valor, String archivo) {
		return getSelected(valor, archivo, null);
	}

	/**
	 * @param sep separador entre codigo y nombre de cada entrada ("#", "-")
	 * @return la posicion de la entrada cuyo codigo es valor, 0 si no esta
	 */
	public static int getSelected(String valor, String archivo, String sep) {
		return locacion.util.Util.getSelected(valor, "aereo/properties/" + archivo, sep);
	}

	/**
	 * Valida un RUT chileno de la forma 12345678-5: digito verificador modulo 11 (K para 10).
	 */
	public static boolean isRutValido(String rut) {
		// The pattern guarantees only digits before the dash, so the arithmetic below never sees
		// other characters.
		if (rut == null || !rut.trim().matches("\\d{1,8}-[\\dkK]")) {
			return false;
		}
		rut = rut.trim();
		int suma = 0;
		int factor = 2;
		// Starts at the digit before the dash; the rightmost digit has weight 2 and the weights
		// cycle 2 to 7.
		for (int i = rut.length() - 3; i >= 0; i--) {
			suma += (rut.charAt(i) - '0') * factor;
			factor = (factor == 7) ? 2 : factor + 1;
		}
		// For 12345678: sum 138, 138 % 11 = 6, 11 - 6 = 5, so 12345678-5 is valid.
		int dv = 11 - suma % 11;
		char esperado = (dv == 11) ? '0' : (dv == 10) ? 'K' : (char) ('0' + dv);
		return Character.toUpperCase(rut.charAt(rut.length() - 1)) == esperado;
	}

	/**
	 * Valida estrictamente una fecha: debe existir y tener el largo del patron.
	 *
	 * @param patron p.ej. "dd-MM-yyyy" o "dd-MM-yyyy HH:mm"
	 */
	public static boolean isFechaValida(String fecha, String patron) {
		// The length check rejects forms the parser still accepts, such as "1-2-2020" for
		// "dd-MM-yyyy".
		if (fecha == null || fecha.length() != patron.length()) {
			return false;
		}
		SimpleDateFormat formato = new SimpleDateFormat(patron);
		formato.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		// The index check rejects trailing text after a valid date.
		return formato.parse(fecha, pos) != null && pos.getIndex() == fecha.length();
	}

	/**
	 * @return true si el texto es un entero o un decimal con "." o ","
	 */
	public static boolean isNumber(String texto) {
		// No sign, exponent or thousands separator; a leading or trailing decimal point fails.
		return texto != null && texto.trim().matches("\\d+([.,]\\d+)?");
	}

	/**
	 * Vacia una grilla.
	 */
	public static void cleanGrilla(Table grilla) {
		grilla.removeAll();
	}

	/**
	 * Borra los archivos de una carpeta dada relativa a getPATH(), escrita con "/" o "\\".
	 */
	public static void cleanDir(String carpeta) {
		File[] archivos = new File(getPATH(), carpeta.replace('\\', '/')).listFiles();
		if (archivos != null) {
			for (int i = 0; i < archivos.length; i++) {
				// Only files are deleted; subfolders stay and a failed delete is ignored.
				if (archivos[i].isFile()) {
					archivos[i].delete();
				}
			}
		}
	}

	/**
	 * @param formato 3 = dd-MM-yyyy; cualquier otro = dd-MM-yyyy HH:mm
	 */
	public static String getDate(int formato, Calendar cal) {
		String patron = (formato == 3) ? "dd-MM-yyyy" : "dd-MM-yyyy HH:mm";
		return new SimpleDateFormat(patron).format(cal.getTime());
	}

	/**
	 * @return el numero de referencia con todo caracter fuera de [A-Za-z0-9._-] cambiado por '_'
	 */
	public static String transformaNumeroRefANombreArchivo(String ref) {
		return ref.replaceAll("[^A-Za-z0-9._-]", "_");
	}

	private static File getRegistro(String tipo) {
		return new File(getPATH(), "registro/" + tipo + ".txt");
	}

	/**
	 * Agrega el archivo al registro del tipo de documento (getPATH()/registro/tipo.txt), sin repetir.
	 */
	public static void creaRegistro(String archivo, String tipo) {
		// The duplicate test is an exact line match, so names differing in case or spacing are
		// both recorded.
		if (existeRegistro(archivo, tipo)) {
			return;
		}
		File registro = getRegistro(tipo);
		// Creates the registro folder on first use.
		registro.getParentFile().mkdirs();
		try {
			// Opened in append mode, so earlier entries are kept.
			FileWriter out = new FileWriter(registro, true);
			try {
				out.write(archivo + "\n");
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return true si el archivo esta en el registro del tipo de documento
	 */
	public static boolean existeRegistro(String archivo, String tipo) {
		File registro = getRegistro(tipo);
		if (!registro.exists()) {
			return false;
		}
		try {
			BufferedReader in = new BufferedReader(new FileReader(registro));
			try {
				String linea;
				while ((linea = in.readLine()) != null) {
					if (linea.equals(archivo)) {
						return true;
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Borra el registro del tipo de documento.
	 */
	public static void deleteRegistro(String tipo) {
		getRegistro(tipo).delete();
	}
}
