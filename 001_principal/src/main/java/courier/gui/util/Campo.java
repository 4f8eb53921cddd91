package courier.gui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Campo de texto de una linea con su etiqueta a la izquierda.
 */
public class Campo {

	private Label etiqueta;

	private Text caja;

	/**
	 * Campo con borde.
	 */
	public Campo(Composite parent) {
		// Same as passing SWT.BORDER.
		this(parent, SWT.BORDER);
	}

	/**
	 * @param style estilo del Text (SWT.NONE: sin borde)
	 */
	public Campo(Composite parent, int style) {
		etiqueta = new Label(parent, SWT.NONE);
		caja = new Text(parent, style);
	}

	/**
	 * Ubica la etiqueta en (x, y) y la caja a su derecha.
	 *
	 * @param anchoEtiqueta ancho de la etiqueta; 0 = sin etiqueta
	 * @param ancho ancho de la caja
	 */
	public void setPropiedades(int x, int y, int anchoEtiqueta, int ancho) {
		// The label sits 3 pixels lower to line up with the text in the 20-pixel box.
		etiqueta.setBounds(x, y + 3, anchoEtiqueta, 17);
		etiqueta.setVisible(anchoEtiqueta > 0);
		// The box height is fixed at 20; only its width varies.
		caja.setBounds(x + anchoEtiqueta, y, ancho, 20);
	}

	public void setEtiqueta(String texto) {
		etiqueta.setText(texto);
	}

	public Label getEtiqueta() {
		return etiqueta;
	}

	public Text getCaja() {
		return caja;
	}

	public String getText() {
		return caja.getText();
	}

	public void setText(String texto) {
		caja.setText(texto);
	}

	/**
	 * @param editable false: solo lectura
	 */
	public void setEditable(boolean editable) {
		caja.setEditable(editable);
	}
}
