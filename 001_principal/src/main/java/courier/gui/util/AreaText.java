package courier.gui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Texto de varias lineas con su etiqueta a la izquierda.
 */
public class AreaText {

	private Label etiqueta;

	private Text caja;

	public AreaText(Composite parent) {
		etiqueta = new Label(parent, SWT.NONE);
		caja = new Text(parent, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
	}

	/**
	 * Ubica la etiqueta en (x, y) y el texto a su derecha.
	 *
	 * @param anchoEtiqueta ancho de la etiqueta; 0 = sin etiqueta
	 */
	public void setPropiedades(int x, int y, int anchoEtiqueta, int ancho, int alto) {
		// The label sits 3 pixels lower and is 17 high so it lines up with the text inside the
		// box.
		etiqueta.setBounds(x, y + 3, anchoEtiqueta, 17);
		etiqueta.setVisible(anchoEtiqueta > 0);
		// The box starts after the label width, so with width 0 it starts at x.
		caja.setBounds(x + anchoEtiqueta, y, ancho, alto);
	}

	public void setEtiqueta(String texto) {
		etiqueta.setText(texto);
	}

	public String getText() {
		return caja.getText();
	}

	public void setText(String texto) {
		caja.setText(texto);
	}
}
