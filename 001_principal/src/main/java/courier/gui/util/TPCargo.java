package courier.gui.util;

import org.eclipse.swt.widgets.Shell;

/**
 * Lista de tipos de cargo (tipo-cargo-gtime.properties, codigo#nombre) dentro del dialogo de busqueda.
 */
public class TPCargo extends Seleccion {

	public TPCargo(Shell shell) {
		// Entries split at the first "#"; position 0 is the blank entry.
		super(shell, "Seleccione el Tipo de Cargo", Util.getListado("tipo-cargo-gtime.properties"), "#");
	}

	/**
	 * @param posicion posicion en tipo-cargo-gtime.properties (0 = ninguno)
	 */
	public void setCDCargo(int posicion) {
		seleccionar(posicion);
	}

	public String getCDCargo() {
		return getCodigo();
	}

	public String getNMCargo() {
		return getNombre();
	}
}
