package courier.gui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Lista de seleccion de entradas codigo&lt;sep&gt;nombre con su titulo,
 * base de los dialogos de busqueda (tipo de bulto, tipo de cargo, pais, locacion).
 */
public class Seleccion {

	private Combo combo;

	private String sep;

	/**
	 * @param parent ventana del dialogo (ya dimensionada)
	 * @param titulo texto sobre la lista
	 * @param entradas entradas codigo&lt;sep&gt;nombre; la 0 en blanco
	 * @param sep separador entre codigo y nombre
	 */
	public Seleccion(Composite parent, String titulo, String[] entradas, String sep) {
		this.sep = sep;
		// Width comes from the parent's client area, so the parent must be sized first: 300 wide
		// gives 280.
		int ancho = parent.getClientArea().width - 20;
		Label etiqueta = new Label(parent, SWT.NONE);
		etiqueta.setBounds(10, 10, ancho, 20);
		etiqueta.setText(titulo);
		combo = new Combo(parent, SWT.READ_ONLY);
		combo.setItems(entradas);
		// The height is the combo's own preferred height for that width.
		combo.setBounds(10, 35, ancho, combo.computeSize(ancho, SWT.DEFAULT).y);
		combo.setVisibleItemCount(10);
	}

	/**
	 * Selecciona la entrada de la posicion dada (0 = ninguna).
	 */
	protected void seleccionar(int posicion) {
		combo.select(posicion);
	}

	/**
	 * @return el codigo de la entrada elegida, "" si ninguna
	 */
	protected String getCodigo() {
		return codigo(combo.getText(), sep);
	}

	/**
	 * @return el nombre de la entrada elegida, "" si ninguna
	 */
	protected String getNombre() {
		return nombre(combo.getText(), sep);
	}

	/**
	 * @return la parte de la entrada antes del separador
	 */
	public static String codigo(String entrada, String sep) {
		// Splits at the first separator only: "CLSCL-Santiago" gives "CLSCL"; with no separator
		// the whole trimmed entry is the code.
		int i = entrada.indexOf(sep);
		return (i < 0) ? entrada.trim() : entrada.substring(0, i).trim();
	}

	/**
	 * @return la parte de la entrada despues del separador, "" si no lo tiene
	 */
	public static String nombre(String entrada, String sep) {
		int i = entrada.indexOf(sep);
		// Everything after the first separator is kept, so a name that itself contains the
		// separator stays whole.
		return (i < 0) ? "" : entrada.substring(i + sep.length()).trim();
	}
}
