/*
 * Drives a real GTIMEForm, loaded from guia-completa.xml inside an SWT shell, the way a user
 * would. The test deletes, modifies and adds items in the Items group and checks the grid and its
 * totals after each step. It then saves a backup copy and reads the saved XML back to check what
 * was written. Widgets are found by label or text through Pantalla, and each event is followed by
 * Pantalla.procesar so its handlers finish before the next assertion. The @After method disposes
 * every shell, dialogs included, so one test's windows cannot reach another.
 */
package gtime.gui.components;

import static org.junit.Assert.*;

import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.Pantalla;
import courier.gui.principal.GTIMEForm;
import courier.gui.util.Util;

import java.io.File;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.After;
import org.junit.Test;

/** Items de una gu&iacute;a: agregar, modificar y eliminar con sus totales, y la gu&iacute;a guardada. */
public class ItemsTest {

	@After
	public void fin() {
		for (Shell s : Pantalla.display().getShells()) {
			s.dispose();
		}
		Pantalla.limpiar();
	}

	@Test
	public void itemsSinProductoConComaYSinDescripcionSeGuardan() throws Exception {
		// The test calls limpiar before building the form as well as after the test.
		Pantalla.limpiar();
		Composite form = new Composite(new Shell(Pantalla.display()), SWT.NULL);
		new GTIMEForm(form, "C", new String[] {"http://localhost:1/SmdtWS/SmdtService.jws"},
				new documentWrapper(new File("src/test/data/guia-completa.xml")));
		// The loop keeps the last Group titled Items. If there is none, items stays null and the
		// following lookup fails.
		Group items = null;
		for (Group g : Pantalla.buscar(form, Group.class)) {
			if (g.getText().equals("Items")) {
				items = g;
			}
		}
		Table grilla = Pantalla.buscar(items, Table.class).get(0);

		grilla.getItem(1).setChecked(true);
		Pantalla.responder(SWT.YES);
		link(items, "Eliminar");
		// The expected total is the value of the item that remains from guia-completa.xml after
		// row 1 is deleted.
		assertEquals("100.0", Pantalla.caja(items, "Total Valor").getText());

		// sin datos del producto no queda valor; el peso con coma se suma
		grilla.getItem(0).setChecked(true);
		link(items, "Modificar");
		Shell dialogo = Pantalla.ventana("Modificar Item");
		Pantalla.caja(dialogo, "Peso").setText("12,5");
		for (String etiqueta : new String[] {"Desc. Prod.", "Cant. Prod.", "Valor"}) {
			Pantalla.caja(dialogo, etiqueta).setText("");
		}
		List<Combo> listas = Pantalla.buscar(dialogo, Combo.class);
		listas.get(1).select(0);
		listas.get(2).select(0);
		Pantalla.responder(SWT.YES);
		aceptar(dialogo);
		// The weight entered with a comma is shown with a dot, both in column 5 of the row and in
		// the total.
		assertEquals("12.5", grilla.getItem(0).getText(5));
		assertEquals("12.5", Pantalla.caja(items, "Total Peso").getText());
		// The only remaining row lost its product data, so there is no value left to add up.
		assertEquals("", Pantalla.caja(items, "Total Valor").getText());

		// la descripcion del bulto no tocada no se guarda
		link(items, "Agregar");
		dialogo = Pantalla.ventana("Agregar Item");
		Pantalla.caja(dialogo, "Marcas").setText("S/M");
		Pantalla.caja(dialogo, "Cant. Bultos").setText("2");
		Pantalla.caja(dialogo, "Tipo Bulto").setText("PK");
		Pantalla.caja(dialogo, "Peso").setText("2");
		Combo uPeso = Pantalla.buscar(dialogo, Combo.class).get(0);
		uPeso.select(uPeso.indexOf("KGM"));
		aceptar(dialogo);
		// Column 4 stays blank because the bulto description was never edited in the dialog.
		assertEquals("", grilla.getItem(1).getText(4));

		Pantalla.responder(SWT.YES);
		// The Guardar Copia button is fired with Selection, while Aceptar in the dialogs is fired
		// with MouseUp.
		Pantalla.boton(form, "Guardar Copia").notifyListeners(SWT.Selection, new Event());
		Pantalla.procesar();
		// The file name comes from the guide's reference with the SNA-GTIME-1.0- prefix.
		documentWrapper guia = new documentWrapper(
				new File(Util.getPATH(), "contenedor/backup/SNA-GTIME-1.0-GT-PRUEBA-001.xml"));
		assertFalse(guia.existAttribute("valor-declarado"));
		// 14.5 is the 12.5 of the modified item plus the 2 of the added one.
		assertEquals("14.5", guia.getAttribute("total-peso"));
		// Items come back in grid order: the modified row first, then the added one.
		Enumeration<?> guardados = guia.getContainer("Items").getItems();
		assertNull(((ContainerItem) guardados.nextElement()).getContainer("ProdItem"));
		assertFalse(((ContainerItem) guardados.nextElement()).getAttributes().containsKey("descripcion"));
	}

	private static void link(Composite c, String texto) {
		for (Link l : Pantalla.buscar(c, Link.class)) {
			// The match is on the exact link markup. Every matching link is fired, and the pending
			// events are then processed once.
			if (l.getText().equals("<a>" + texto + "</a>")) {
				l.notifyListeners(SWT.Selection, new Event());
			}
		}
		Pantalla.procesar();
	}

	private static void aceptar(Shell dialogo) {
		Pantalla.boton(dialogo, "Aceptar").notifyListeners(SWT.MouseUp, new Event());
		Pantalla.procesar();
	}
}
