package courier.gui.util;

import org.eclipse.swt.widgets.Shell;

/**
 * Lista de tipos de bulto (tipo-bulto.properties, codigo#nombre) dentro del dialogo de busqueda.
 */
public class TPBulto extends Seleccion {

	public TPBulto(Shell shell) {
		// Entries split at the first "#"; position 0 is the blank entry.
		super(shell, "Seleccione el Tipo de Bulto", Util.getListado("tipo-bulto.properties"), "#");
	}

	/**
	 * @param posicion posicion en tipo-bulto.properties (0 = ninguno)
	 */
	public void setCDBulto(int posicion) {
		seleccionar(posicion);
	}

	public String getCDBulto() {
		return getCodigo();
	}

	public String getNMBulto() {
		return getNombre();
	}
}
