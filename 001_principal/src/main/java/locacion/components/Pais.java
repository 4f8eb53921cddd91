package locacion.components;

import courier.gui.util.Seleccion;
import courier.gui.util.Util;

import org.eclipse.swt.widgets.Composite;

/**
 * Lista de paises (aereo/properties/paises.properties, codigo-nombre) dentro del dialogo de busqueda.
 */
public class Pais extends Seleccion {

	/**
	 * @param texto complemento del titulo, p.ej. "de la Locación"
	 */
	public Pais(Composite parent, String texto) {
		super(parent, "Seleccione el País " + texto, Util.getListado("paises.properties"), "-");
	}

	/**
	 * @param posicion posicion en paises.properties (0 = ninguno)
	 */
	public void setCDPais(int posicion) {
		seleccionar(posicion);
	}

	public String getCDPais() {
		return getCodigo();
	}

	public String getNMPais() {
		return getNombre();
	}

	/**
	 * @return el nombre del pais de codigo dado, "" si no esta
	 */
	public static String getNMPais(String codigo) {
		int i = Util.getSelected(codigo, "paises.properties", "-");
		// The position from getSelected indexes the same file read by getListado; 0 is the blank
		// entry and is treated as not found.
		return (i == 0) ? "" : Seleccion.nombre(Util.getListado("paises.properties")[i], "-");
	}
}
