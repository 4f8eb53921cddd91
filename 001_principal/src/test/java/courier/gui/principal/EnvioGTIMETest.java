/*
 * Each test starts ServicioAduana on a free local port, builds GTIMEForm in mode C over the shared
 * test guide, and presses its buttons through Pantalla with the native message boxes answered in
 * advance. The outcome is read from the folders the program writes under Util.getPATH():
 * respuestas, mensajes, contenedor and xml/desconocidos, along with the registro checked through
 * Util.existeRegistro. These folders are cleared before and after every test, so no test sees
 * another's files. The cases are a single send, a bulk send with a file from elsewhere, a service
 * that is down, an empty queue and a duplicate send.
 */
package courier.gui.principal;

import static org.junit.Assert.*;

import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import aduana.ServicioAduana;

import com.sun.net.httpserver.HttpServer;

import courier.gui.Pantalla;
import courier.gui.principal.action.VersionAction;
import courier.gui.util.Util;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sms.soap.Start;

/**
 * Enviar y Enviar Todo de GTIMEForm contra el servicio de Aduanas sustituto (stubs/).
 */
public class EnvioGTIMETest {

	/**
	 * The name the program uses for the test guide; response files are named R-, then seventeen
	 * digits, then this name.
	 */
	private static final String GUIA = "SNA-GTIME-1.0-GT-PRUEBA-001.xml";
	private HttpServer servidor;
	private String url;
	private Shell shell;

	@Before
	public void inicio() throws Exception {
		Pantalla.limpiar();
		// The real port is read from the server's address afterwards, so the test works with
		// whatever port the server was given.
		servidor = ServicioAduana.inicia(0);
		url = "http://localhost:" + servidor.getAddress().getPort() + VersionAction.getServiceName();
		shell = new Shell(Pantalla.display());
	}

	@After
	public void fin() {
		shell.dispose();
		servidor.stop(0);
		Pantalla.limpiar();
	}

	@Test
	public void enviaLaGuiaYHabilitaVerEstado() throws Exception {
		Composite form = form();
		// Each queued YES answers the next native message box in order; a box with no queued
		// answer would stay open and block the test.
		pulsar(form, "Enviar", SWT.YES, SWT.YES);
		File[] r = respuestas();
		assertEquals(Arrays.toString(r), 1, r.length);
		assertTrue(r[0].getName().matches("R-\\d{17}-" + GUIA));
		documentWrapper dw = new documentWrapper(r[0]);
		assertEquals("ACEPTADO", dw.getAttribute("estado"));
		assertEquals("GT-PRUEBA-001", dw.getAttribute("numero-referencia"));
		assertEquals("I", dw.getAttribute("tipo-accion"));
		assertEquals(GUIA, dw.getAttribute("archivo"));
		// After a successful send nothing is left in mensajes.
		assertEquals(0, lista("mensajes").length);
		// Compare the service-down case, where Ver Estado stays disabled because no response was
		// received.
		assertTrue(Pantalla.boton(form, "Ver Estado").isEnabled());
	}

	@Test
	public void enviarTodoEnviaLasRegistradasYApartaLasDesconocidas() throws Exception {
		Composite form = form();
		// Guardar Copia places the guide in the bulk-send folder, and that folder is also where
		// the file from elsewhere is written next.
		pulsar(form, "Guardar Copia", SWT.YES);
		Files.write(new File(Util.getPATH(), "contenedor/envio-masivo-gtime/ajena.xml").toPath(),
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><Documento tipo=\"GTIME\"/>".getBytes("UTF-8"));
		pulsar(form, "Enviar Todo", SWT.YES, SWT.YES);

		File[] r = respuestas();
		assertEquals(Arrays.toString(r), 1, r.length);
		assertEquals(GUIA, new documentWrapper(r[0]).getAttribute("archivo"));
		assertEquals("ACEPTADO", new documentWrapper(r[0]).getAttribute("estado"));
		documentWrapper ajena = new documentWrapper(new File(Util.getPATH(), "xml/desconocidos/ajena.xml"));
		assertEquals("GTIME", ajena.getAttribute("tipo"));
		ContainerItem control = (ContainerItem) ajena.getContainer("Controles").getItems().nextElement();
		assertEquals("Validacion Documento [ajena.xml]", control.getAttributes().get("nombre"));
		assertEquals("Documento Desconocido", control.getAttributes().get("valor"));
		// Both files leave the queue: the guide is sent and the unknown file is set aside.
		assertEquals(0, lista("contenedor/envio-masivo-gtime").length);
		assertEquals(0, lista("mensajes").length);
		// After acceptance the guide's registro entry is gone; in the service-down case it stays.
		assertFalse(Util.existeRegistro(GUIA, "gtime"));
	}

	@Test
	public void servicioCaidoDevuelveLasGuiasAlContenedor() throws Exception {
		Composite form = form();
		pulsar(form, "Guardar Copia", SWT.YES);
		servidor.stop(0);
		pulsar(form, "Enviar Todo", SWT.YES, SWT.YES);
		// When the service cannot be reached, the guide goes back to the queue as its only file
		// and its registro entry is kept.
		assertEquals("[" + GUIA + "]", Arrays.toString(lista("contenedor/envio-masivo-gtime")));
		assertTrue(Util.existeRegistro(GUIA, "gtime"));
		pulsar(form, "Enviar", SWT.YES, SWT.YES);
		assertFalse(Pantalla.boton(form, "Ver Estado").isEnabled());
		assertEquals(0, respuestas().length);

		// Start: 0 sin servicio o sin dirección; el documento queda en mensajes
		new File(Util.getPATH(), "mensajes").mkdirs();
		// Files.copy does not create parent folders, which is why mensajes is created on the line
		// above.
		Files.copy(new File("src/test/data/guia-completa.xml").toPath(), new File(Util.getPATH(), "mensajes/" + GUIA).toPath());
		Start start = new Start();
		start.main(new String[] {url});
		// With the service stopped, procesaEntrada returns 0; running main with no arguments gives
		// 0 too, and the copied document stays in mensajes.
		assertEquals(0, start.procesaEntrada(form));
		start.main(new String[0]);
		assertEquals(0, start.procesaEntrada(form));
		assertEquals(1, lista("mensajes").length);
	}

	@Test
	public void contenedorVacioNoEnviaNada() throws Exception {
		Composite form = form();
		// Only one answer is queued here, where each sending case above queues two.
		pulsar(form, "Enviar Todo", SWT.YES);
		Start start = new Start();
		start.main(new String[] {url});
		// With the service up but nothing in mensajes, procesaEntrada returns 2 and no response
		// file is written.
		assertEquals(2, start.procesaEntrada(form));
		assertEquals(0, respuestas().length);
	}

	@Test
	public void unSegundoIngresoDeLaMismaGuiaSeRechaza() throws Exception {
		Composite form = form();
		pulsar(form, "Enviar", SWT.YES, SWT.YES);
		pulsar(form, "Enviar", SWT.YES, SWT.YES);
		// Sorting by path orders the two responses by the seventeen digits in their names; the
		// assertions take r[0] as the first send.
		File[] r = respuestas();
		assertEquals(Arrays.toString(r), 2, r.length);
		assertEquals("ACEPTADO", new documentWrapper(r[0]).getAttribute("estado"));
		documentWrapper segunda = new documentWrapper(r[1]);
		assertEquals("RECHAZADO", segunda.getAttribute("estado"));
		assertEquals("La Guía Time GT-PRUEBA-001 ya fue aceptada", segunda.getAttribute("motivo"));
	}

	/** GTIMEForm en modo C con la gu&iacute;a de prueba, como lo arma el programa. */
	private Composite form() throws Exception {
		Composite c = new Composite(shell, SWT.NULL);
		new GTIMEForm(c, "C", new String[] {url},
				new documentWrapper(new File("src/test/data/guia-completa.xml")));
		return c;
	}

	/**
	 * The answers must be queued before the click, because notifyListeners runs the handler at
	 * once and a message box blocks until Pantalla's timer clicks it; procesar then handles any
	 * events still waiting.
	 */
	private static void pulsar(Composite c, String texto, int... respuestas) {
		Pantalla.responder(respuestas);
		Pantalla.boton(c, texto).notifyListeners(SWT.Selection, new Event());
		Pantalla.procesar();
	}

	/**
	 * File.list gives null when the folder does not exist, and that case is treated as an empty
	 * folder.
	 */
	private static String[] lista(String carpeta) {
		String[] nombres = new File(Util.getPATH(), carpeta).list();
		return nombres == null ? new String[0] : nombres;
	}

	private static File[] respuestas() {
		File[] r = new File(Util.getPATH(), "respuestas").listFiles();
		r = r == null ? new File[0] : r;
		Arrays.sort(r);
		return r;
	}
}
