/*
 * Drives the search dialogs through the real widgets. Adding an item opens the Agregar Item form;
 * the search button next to Tipo Bulto opens a dialog preselected from the typed code, and
 * accepting it fills in both the code and the description. Pais is then set from the index
 * locacion.util.Util.getSelected returns, and Locacion lists one country's locations in a combo.
 * buscar finds controls by class and text.
 */
package courier.gui.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import courier.gui.Pantalla;

import gtime.gui.components.Items;

import locacion.components.Locacion;
import locacion.components.Pais;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

/** Los dialogos de busqueda, a traves de las clases reales. */
public class BusquedasTest {

	@After
	public void cerrar() {
		for (Shell s : Pantalla.display().getShells()) {
			s.dispose();
		}
	}

	@Test
	public void tipoBultoElegidoLlegaAlItemYPaisYLocacionDanCodigoYNombre() {
		Shell ventana = new Shell(Pantalla.display());
		new Items(ventana, null, "I", null);
		buscar(ventana, Link.class, "<a>Agregar</a>").notifyListeners(SWT.Selection, new Event());
		Shell form = Pantalla.ventana("Agregar Item");
		Text tipo = Pantalla.caja(form, "Tipo Bulto");
		tipo.setText("PK");
		// The Buscar and Aceptar buttons are triggered with MouseUp events, not Selection.
		buscar(form, Button.class, "Buscar").notifyListeners(SWT.MouseUp, new Event());

		Shell dialogo = Pantalla.ventana("Tipo de Bulto");
		Combo lista = buscar(dialogo, Combo.class, null);
		// Entries have the form code#name; the typed PK selects its own entry when the dialog
		// opens.
		assertEquals("PK#Paquete", lista.getText());
		lista.select(lista.indexOf("BG#Saco"));
		buscar(dialogo, Button.class, "Aceptar").notifyListeners(SWT.MouseUp, new Event());
		// On accept, the part before '#' goes to Tipo Bulto and the part after it to Desc. Bulto.
		assertEquals("BG", tipo.getText());
		assertEquals("Saco", Pantalla.caja(form, "Desc. Bulto").getText());

		Shell shell = new Shell(Pantalla.display());
		shell.setSize(300, 180);
		Pais pais = new Pais(shell, "de la Locación");
		// getSelected scans the country list from index 1 with '-' as the separator and returns
		// the position of PE, or 0 if it is missing; setCDPais takes that position.
		pais.setCDPais(locacion.util.Util.getSelected("PE", "aereo\\properties\\paises.properties", "-"));
		assertEquals("PE", pais.getCDPais());
		assertEquals("Perú", pais.getNMPais());
		assertEquals("Perú", Pais.getNMPais("PE"));
		// An unknown code gives an empty string, not null.
		assertEquals("", Pais.getNMPais("XX"));

		shell = new Shell(Pantalla.display());
		shell.setSize(250, 180);
		Locacion loc = new Locacion(shell, "AR", "la Locación");
		lista = buscar(shell, Combo.class, null);
		// The list starts with an empty entry, which is selected at first, so the location code is
		// empty until a choice is made.
		assertArrayEquals(new String[] {"", "ARBUE-Buenos Aires", "ARMDZ-Mendoza"}, lista.getItems());
		assertEquals("", loc.getCDLocacion());
		// Index 2 is ARMDZ-Mendoza, which is split at '-' into the code and the description.
		lista.select(2);
		assertEquals("ARMDZ", loc.getCDLocacion());
		assertEquals("Mendoza", loc.getLocDescripcion());
	}

	/** El primer control de la clase dada (con ese texto, si no es null) dentro de c. */
	private static <T extends Control> T buscar(Composite c, Class<T> clase, String texto) {
		// The search is depth-first: each child is tested before its own children, and the first
		// match wins; a null texto matches any control of the class.
		for (Control h : c.getChildren()) {
			if (clase.isInstance(h) && (texto == null || texto.equals(texto(h)))) {
				return clase.cast(h);
			}
			if (h instanceof Composite) {
				T t = buscar((Composite) h, clase, texto);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * Only buttons, labels and links have text here; other controls give null, so they match only
	 * when no text is asked for.
	 */
	private static String texto(Control c) {
		if (c instanceof Button) return ((Button) c).getText();
		if (c instanceof Label) return ((Label) c).getText();
		if (c instanceof Link) return ((Link) c).getText();
		return null;
	}
}
