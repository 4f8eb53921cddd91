package locacion.util;

import courier.gui.util.Seleccion;

/**
 * Utilidades de las listas de paises y locaciones.
 */
public class Util {

	/**
	 * Busca un codigo en una lista de entradas codigo&lt;sep&gt;nombre.
	 *
	 * @param valor codigo buscado
	 * @param ruta ruta de la lista relativa a la carpeta de trabajo, escrita con "/" o "\\"
	 *             (p.ej. "aereo\\properties\\paises.properties")
	 * @param sep separador entre codigo y nombre; null si la entrada entera es el valor
	 * @return la posicion de la entrada, 0 si no esta
	 */
	public static int getSelected(String valor, String ruta, String sep) {
		if (valor == null) {
			return 0;
		}
		String[] lista = courier.gui.util.Util.leeListado(ruta);
		// The loop starts at 1 because 0 is the "not found" result, so the first entry of the list
		// is never compared.
		for (int i = 1; i < lista.length; i++) {
			String codigo = (sep == null) ? lista[i] : Seleccion.codigo(lista[i], sep);
			// Only the searched value is trimmed; each listed code must match it exactly, with no
			// surrounding spaces.
			if (codigo.equals(valor.trim())) {
				return i;
			}
		}
		return 0;
	}
}
