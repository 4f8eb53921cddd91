package courier.gui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Lista desplegable (solo seleccion) con su etiqueta a la izquierda.
 */
public class Lista {

	private Label etiqueta;

	private Combo combo;

	/**
	 * @param entradas entradas de la lista; la 0 en blanco (ver Util.getListado)
	 */
	public Lista(Composite parent, String[] entradas) {
		etiqueta = new Label(parent, SWT.NONE);
		// READ_ONLY means getText only returns one of the entries, or "" before any selection.
		combo = new Combo(parent, SWT.READ_ONLY);
		combo.setItems(entradas);
	}

	/**
	 * Ubica la etiqueta en (x, y) y la lista a su derecha.
	 *
	 * @param anchoEtiqueta ancho de la etiqueta; 0 = sin etiqueta
	 * @param ancho ancho de la lista
	 */
	public void setPropiedades(int x, int y, int anchoEtiqueta, int ancho) {
		etiqueta.setBounds(x, y + 3, anchoEtiqueta, 17);
		etiqueta.setVisible(anchoEtiqueta > 0);
		// Height 21 fits a read-only combo; the label is offset 3 pixels as in Campo.
		combo.setBounds(x + anchoEtiqueta, y, ancho, 21);
	}

	public void setEtiqueta(String texto) {
		etiqueta.setText(texto);
	}

	/**
	 * Selecciona la entrada de la posicion dada (0 = en blanco).
	 */
	public void setSeleccion(int posicion) {
		// SWT ignores a position outside the list and keeps the current selection.
		combo.select(posicion);
	}

	/**
	 * @return la entrada elegida
	 */
	public String getText() {
		return combo.getText();
	}

	/**
	 * @param editable false: no se puede cambiar la seleccion
	 */
	public void setEditable(boolean editable) {
		// A read-only combo has no editable state, so it is disabled instead, which also grays it.
		combo.setEnabled(editable);
	}
}
