/*
 * Tests the list of processed guides, built from response files in respuestas, and the forms it
 * opens over a saved copy in contenedor/backup. respuesta writes small response files;
 * guiaGuardada adds a backup copy and its matching response, then opens the list in mode T; abrir
 * selects the first row and presses a mode button. Only shells opened during a test are disposed
 * afterwards, and the folders the program writes to are cleared.
 */
package courier.gui.tramitados;

import static org.junit.Assert.*;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.Pantalla;
import courier.gui.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Gu&iacute;as tramitadas: listas T y E desde respuestas/ y apertura de una copia guardada en ActionForm.
 */
public class GTIMETramitadosTest {

	private static final String REF = "GT-PRUEBA-001";
	private static final String LISTA = "Guías Tramitadas";
	/**
	 * Shells that were open before the test, so fin disposes only the ones the test opened.
	 */
	private List<Shell> previas;

	@Before
	public void inicio() {
		previas = Arrays.asList(Pantalla.display().getShells());
	}

	@After
	public void fin() throws Exception {
		for (Shell s : Pantalla.display().getShells()) {
			if (! previas.contains(s)) {
				s.dispose();
			}
		}
		Pantalla.limpiar();
	}

	@Test
	public void listaTodasLasGuiasYFiltraLasDeUnaGuia() throws Exception {
		// Three responses, two of them for GT-1 with different actions, so filtering by reference
		// and action can single one out.
		respuesta("R-1-a.xml", "GT-1", "I", "ACEPTADO");
		respuesta("R-2-b.xml", "GT-2", "I", "RECHAZADO");
		respuesta("R-3-c.xml", "GT-1", "M", "ACEPTADO");
		GTIMETramitados.main(new String[] {"T", "0", "0"});
		Table t = (Table) Pantalla.buscar(Pantalla.ventana(LISTA), Table.class).get(0);
		assertEquals(3, t.getItemCount());
		// Row 1 is GT-2, so the rows follow the order of the file names R-1, R-2, R-3.
		assertEquals("GT-2", t.getItem(1).getText(0));
		assertEquals("RECHAZADO", t.getItem(1).getText(2));
		Pantalla.ventana(LISTA).dispose();

		// Mode E filters by reference and action, keeping only the GT-1 M response; the columns
		// follow the response's attributes in the order the assertion joins them.
		GTIMETramitados.main(new String[] {"E", "GT-1", "M"});
		t = (Table) Pantalla.buscar(Pantalla.ventana(LISTA), Table.class).get(0);
		assertEquals(1, t.getItemCount());
		assertEquals("[GT-1, M, ACEPTADO, motivo de GT-1, 01-02-2025 10:00:00]", Arrays.toString(
				new String[] {t.getItem(0).getText(0), t.getItem(0).getText(1), t.getItem(0).getText(2),
						t.getItem(0).getText(3), t.getItem(0).getText(4)}));
	}

	@Test
	public void modificaUnaGuiaGuardadaYGuardaSuCopiaMOD() throws Exception {
		guiaGuardada();
		// Opening in Modificar mode opens a window titled with the reference and closes the list.
		abrir("Modificar");
		Shell form = Pantalla.ventana("Modificar Guía " + REF);
		assertNotNull(form);
		assertNull("la lista se cierra", Pantalla.ventana(LISTA));

		Text nroRef = null;
		// The reference field is found by its text; if several fields match, the last one is kept.
		for (Object o : Pantalla.buscar(form, Text.class)) {
			if (((Text) o).getText().equals(REF)) {
				nroRef = (Text) o;
			}
		}
		assertFalse("N° Referencia no editable", nroRef.getEditable());
		List<Table> tablas = Pantalla.buscar(form, Table.class);
		// The test guide fills every section, so each of the six tables must have at least one
		// row.
		assertEquals(6, tablas.size());
		for (Object o : tablas) {
			assertTrue("cada sección se llena desde la copia", ((Table) o).getItemCount() > 0);
		}

		// El modo M exige una observación MOT: la guía de prueba la trae
		Pantalla.responder(SWT.YES);
		// This triggers the save; the one queued YES answers the message box it opens, and the
		// saved file must exist right after.
		Pantalla.boton(form, "Guardar Copia").notifyListeners(SWT.Selection, new Event());
		// The copy from Modificar mode has (MOD) added to the backup name and its tipo-accion set
		// to M.
		File mod = new File(Util.getPATH(), "contenedor/backup/SNA-GTIME-1.0-" + REF + "(MOD).xml");
		assertTrue(mod.exists());
		assertEquals("M", new documentWrapper(mod).getAttribute("tipo-accion"));

		// When the user closes the form, the list opens again.
		form.close();
		assertNotNull("al cerrarla el usuario, vuelve la lista", Pantalla.ventana(LISTA));
	}

	@Test
	public void cerradaPorElProgramaNoVuelveLaLista() throws Exception {
		guiaGuardada();
		abrir("Ver");
		// setCerrar(true) marks the next close as done by the program, so the list is not opened
		// again.
		ActionForm.setCerrar(true);
		Pantalla.ventana("Ver Guía " + REF).close();
		assertNull(Pantalla.ventana(LISTA));

		// El indicador se usa una vez; sin copia guardada la lista sigue abierta con un aviso
		GTIMETramitados.main(new String[] {"T", "0", "0"});
		// The list has been opened again and the flag is already used up, so closing this form
		// brings the list back.
		abrir("Copiar");
		Pantalla.ventana("Copiar Guía " + REF).close();
		assertNotNull(Pantalla.ventana(LISTA));
		// Clearing the folders removes the backup copy while the list stays open, so Aclarar finds
		// no saved copy; the queued YES answers the warning that follows.
		Pantalla.limpiar();
		Pantalla.responder(SWT.YES);
		abrir("Aclarar");
		assertNull(Pantalla.ventana("Aclarar Guía " + REF));
		assertNotNull(Pantalla.ventana(LISTA));
	}

	private void guiaGuardada() throws Exception {
		File backup = new File(Util.getPATH(), "contenedor/backup");
		backup.mkdirs();
		Files.copy(new File("src/test/data/guia-completa.xml").toPath(),
				new File(backup, "SNA-GTIME-1.0-" + REF + ".xml").toPath());
		respuesta("R-1-SNA-GTIME-1.0-" + REF + ".xml", REF, "I", "ACEPTADO");
		GTIMETramitados.setSms(new String[] {"http://localhost:1/SmdtWS/SmdtService.jws"});
		GTIMETramitados.main(new String[] {"T", "0", "0"});
	}

	/** Elige la primera fila de la lista abierta y pulsa el botón del modo. */
	private void abrir(String modo) {
		// Row 0 is the only row here, the one guiaGuardada wrote.
		Shell lista = Pantalla.ventana(LISTA);
		((Table) Pantalla.buscar(lista, Table.class).get(0)).setSelection(0);
		Pantalla.boton(lista, modo).notifyListeners(SWT.Selection, new Event());
		Pantalla.procesar();
	}

	private void respuesta(String nombre, String ref, String tipo, String estado) throws Exception {
		File dir = new File(Util.getPATH(), "respuestas");
		dir.mkdirs();
		// The response has the attributes the list shows; archivo is built from the reference in
		// the same way as the saved guide's name.
		FileOutputStream out = new FileOutputStream(new File(dir, nombre));
		out.write(("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<Respuesta archivo=\"SNA-GTIME-1.0-" + ref
				+ ".xml\" numero-referencia=\"" + ref + "\" tipo-accion=\"" + tipo + "\" estado=\"" + estado
				+ "\" motivo=\"motivo de " + ref + "\" fecha=\"01-02-2025 10:00:00\"/>").getBytes("ISO-8859-1"));
		out.close();
	}
}
