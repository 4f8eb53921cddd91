package locacion.components;

import courier.gui.util.Seleccion;
import courier.gui.util.Util;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Composite;

/**
 * Lista de las locaciones de un pais (aereo/properties/locaciones.properties, codigo-nombre,
 * el codigo empieza con el del pais: CLSCL-Santiago) dentro del dialogo de busqueda.
 */
public class Locacion extends Seleccion {

	/**
	 * @param cdPais codigo del pais
	 * @param texto complemento del titulo, p.ej. "la Locación"
	 */
	public Locacion(Composite parent, String cdPais, String texto) {
		super(parent, "Seleccione " + texto, delPais(cdPais), "-");
	}

	private static String[] delPais(String cdPais) {
		String[] todas = Util.getListado("locaciones.properties");
		ArrayList lista = new ArrayList();
		// A blank first entry keeps position 0 meaning none, as in the other lists.
		lista.add("");
		// Starts at 1 to skip the file's own blank entry.
		for (int i = 1; i < todas.length; i++) {
			// A prefix match: an empty country code keeps every locacion.
			if (todas[i].startsWith(cdPais)) {
				lista.add(todas[i]);
			}
		}
		return (String[]) lista.toArray(new String[lista.size()]);
	}

	/**
	 * @return el codigo completo de la locacion elegida (pais + lugar, p.ej. CLSCL), "" si ninguna
	 */
	public String getCDLocacion() {
		return getCodigo();
	}

	public String getLocDescripcion() {
		return getNombre();
	}
}
