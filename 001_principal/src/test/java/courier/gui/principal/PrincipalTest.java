/*
 * Opens the main window without blocking and then runs its menu actions directly. The new-guide
 * action must hide the background and add one tab whose text fields hold the login from
 * conf/privados.xml, today's date, and the sender's name and id from conf/emisor.xml. The about
 * action must open a window whose first child is a label showing the version. All shells are
 * disposed after the test.
 */
package courier.gui.principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.Pantalla;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

/** El inicio: la ventana principal, sus menús, una Guía nueva y la versión. */
public class PrincipalTest {

	private Principal ventana;

	@After
	public void cerrar() {
		for (Shell s : Pantalla.display().getShells()) {
			s.dispose();
		}
	}

	@Test
	public void abreGuiaNuevaYVersionDesdeElMenu() throws Exception {
		Pantalla.display();
		ventana = new Principal(new String[] {"http://localhost:1/SmdtWS/SmdtService.jws"});
		// Without blocking, open returns at once instead of running the window's own event loop,
		// so the test continues and uses procesar to let the window draw.
		ventana.setBlockOnOpen(false);
		ventana.open();
		Pantalla.procesar();
		assertEquals("SIDECO", ventana.getShell().getText());
		assertEquals(3, ventana.getShell().getMenuBar().getItemCount());
		assertNotNull(accion("Guías"));

		accion("Guía").run();
		Pantalla.procesar();
		// The background composite's parent is the tab folder, so the new tab is found through it.
		CTabFolder carpeta = (CTabFolder) Principal.getFondo().getParent();
		assertFalse(Principal.getFondo().isVisible());
		assertEquals(1, carpeta.getItemCount());
		assertEquals("Nueva Guía", carpeta.getItem(0).getText());
		List<String> textos = new ArrayList<String>();
		// Each tab's control is a ScrolledComposite, and the form's fields are inside its content.
		textos(((ScrolledComposite) carpeta.getItem(0).getControl()).getContent(), textos);
		assertTrue(textos.contains(new documentWrapper(new File("conf/privados.xml")).getAttribute("login")));
		// The expected date is today's, formatted dd-MM-yyyy, so a run that crosses midnight could
		// see a different day.
		assertTrue(textos.contains(new SimpleDateFormat("dd-MM-yyyy").format(new Date())));
		// Expected values are read from the same configuration files rather than written into the
		// test.
		courier.emisor.schema.Documento emisor = (courier.emisor.schema.Documento) JAXBContext
				.newInstance("courier.emisor.schema").createUnmarshaller().unmarshal(new File("conf/emisor.xml"));
		assertTrue(textos.contains(emisor.getNombre()));
		assertTrue(textos.contains(emisor.getValorId()));

		accion("Acerca de SIDECO").run();
		Pantalla.procesar();
		// The about window is found by its title; if it is missing, version stays null and the
		// check on the label fails with a NullPointerException.
		Shell version = null;
		for (Shell s : Pantalla.display().getShells()) {
			if ("Acerca de SIDECO".equals(s.getText())) {
				version = s;
			}
		}
		assertTrue(((Label) version.getChildren()[0]).getText().contains("Versión: 1.0.18"));
	}

	/** La acción del menú con ese texto, buscada en las contribuciones de la barra de menú. */
	private IAction accion(String texto) {
		// Every top-level item is cast to MenuManager and every entry to ActionContributionItem; a
		// separator or any other kind of contribution would throw ClassCastException.
		for (IContributionItem menu : ventana.getMenuBarManager().getItems()) {
			for (IContributionItem item : ((MenuManager) menu).getItems()) {
				IAction accion = ((ActionContributionItem) item).getAction();
				if (accion.getText().equals(texto)) {
					return accion;
				}
			}
		}
		// When no action has that text, null is returned; only the check on the guides action
		// turns that into an assertion failure.
		return null;
	}

	/**
	 * Only Text contents are collected, so labels and buttons are left out of the list.
	 */
	private static void textos(Control control, List<String> textos) {
		if (control instanceof Text) {
			textos.add(((Text) control).getText());
		} else if (control instanceof Composite) {
			for (Control hijo : ((Composite) control).getChildren()) {
				textos(hijo, textos);
			}
		}
	}
}
