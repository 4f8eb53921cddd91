package courier.gui.principal;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.principal.action.VersionAction;
import courier.gui.util.Util;

import gtime.gui.action.NuevaGTIMEAction;
import gtime.gui.action.TramitadosGTIMEAction;

import java.io.File;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * <b>Principal</b><br>
 * <br>
 * Ventana principal de SIDECO: el men&uacute; de las Gu&iacute;as Time y la
 * carpeta de pesta&ntilde;as donde se abren los formularios, con el logo de fondo.
 */
public class Principal extends ApplicationWindow {

	/**
	 * Static so getFondo works without a window reference; it holds the label of the window whose
	 * contents were created last.
	 */
	private static Label fondo;
	private NuevaGTIMEAction nueva;
	private VersionAction version;

	/**
	 * Crea la ventana y sus acciones.
	 * 
	 * @param sms String[] argumentos del cliente de mensajer&iacute;a
	 */
	public Principal(String[] sms) {
		super(null);
		// Actions are built here but get their tab folder only in createContents, because the
		// folder does not exist until the shell is created.
		nueva = new NuevaGTIMEAction(this);
		nueva.setSms(sms);
		TramitadosGTIMEAction tramitados = new TramitadosGTIMEAction(this);
		tramitados.setSms(sms);
		version = new VersionAction(this);
		// The menu bar must be requested before open creates the shell.
		addMenuBar();
		agregaMenu("Nuevo", nueva);
		agregaMenu("Tramitados", tramitados);
		agregaMenu("Ayuda", version);
	}

	private void agregaMenu(String titulo, IAction accion) {
		MenuManager menu = new MenuManager(titulo);
		menu.add(accion);
		getMenuBarManager().add(menu);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("SIDECO");
		// Path is relative to the working directory.
		shell.setImage(new Image(shell.getDisplay(), "src/img/logo_ventana_smdt_16px.gif"));
	}

	protected Point getInitialSize() {
		return new Point(880, 720);
	}

	protected Control createContents(Composite parent) {
		final CTabFolder carpeta = new CTabFolder(parent, SWT.BORDER);
		fondo = new Label(carpeta, SWT.CENTER);
		fondo.setImage(new Image(parent.getDisplay(), "src/img/logo_form_sideco.jpg"));
		carpeta.addListener(SWT.Resize, new Listener() {
			public void handleEvent(Event event) {
				// Keeps the logo covering the whole client area after every resize.
				fondo.setBounds(carpeta.getClientArea());
			}
		});
		nueva.setParent(carpeta);
		version.setParent(carpeta);
		return carpeta;
	}

	/**
	 * @return el logo de fondo, que se oculta al abrir una Gu&iacute;a
	 */
	public static Control getFondo() {
		return fondo;
	}

	/**
	 * @return la v&iacute;a de transporte de conf/privados.xml (via-transporte), "aereo" si no est&aacute;
	 */
	public static String getViaTransporte() {
		// The file is read on every call; a missing or malformed file falls back to "aereo", the
		// same as a missing attribute.
		try {
			documentWrapper conf = new documentWrapper(new File(Util.getPATH() + "/conf/privados.xml"));
			if (conf.existAttribute("via-transporte")) {
				return conf.getAttribute("via-transporte");
			}
		} catch (Exception e) {
		}
		return "aereo";
	}

	public static void main(String[] args) {
		Principal ventana = new Principal(args);
		// With blocking on, open runs the event loop until the window closes, so the display is
		// disposed only afterwards.
		ventana.setBlockOnOpen(true);
		ventana.open();
		Display.getCurrent().dispose();
	}
}
