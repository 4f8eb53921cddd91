package courier.gui.tramitados;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.principal.GTIMEForm;
import courier.gui.util.Util;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * <b>ActionForm</b><br>
 * <br>
 * Ventana que abre la copia guardada de una Gu&iacute;a Time tramitada en GTIMEForm,
 * en modo Ver (V), Copiar (C), Modificar (M) o Aclarar (A).
 */
public class ActionForm {

	/**
	 * One static flag for all form windows; the next close consumes it.
	 */
	private static boolean cerrar = false;

	/**
	 * Indica que la ventana la cierra el programa: no se vuelve a mostrar la lista de origen.
	 * 
	 * @param cerrar boolean
	 */
	public static void setCerrar(boolean cerrar) {
		ActionForm.cerrar = cerrar;
	}

	/**
	 * Abre la copia de contenedor/backup de la Gu&iacute;a en el modo pedido y cierra la lista;
	 * cuando el usuario cierra la ventana, la lista se muestra de nuevo.
	 * 
	 * @param lista Shell de la lista de origen
	 * @param id modo: V, C, M o A
	 * @param numeroReferencia String
	 * @param sms String[]
	 * @param args argumentos de la lista de origen (GTIMETramitados.main)
	 */
	public static void abrir(Shell lista, String id, String numeroReferencia, String[] sms, final String[] args) {
		// The file name uses the sanitized reference, so it must match the name used when the copy
		// was saved.
		File copia = new File(Util.getPATH() + "/contenedor/backup/SNA-GTIME-1.0-" +
				Util.transformaNumeroRefANombreArchivo(numeroReferencia) + ".xml");
		if (! copia.exists()) {
			// Warns and returns without closing the list.
			MessageBox msnBox = new MessageBox(lista, SWT.YES | SWT.ICON_WARNING);
			msnBox.setText("SIDECO");
			msnBox.setMessage("No existe la copia de la Guía Time " + numeroReferencia + " en [contenedor/backup]");
			msnBox.open();
			return;
		}
		Shell shell = null;
		try {
			documentWrapper docW = new documentWrapper(copia);
			shell = new Shell(lista.getDisplay(), SWT.SHELL_TRIM);
			shell.setLayout(new FillLayout());
			shell.setSize(860, 700);
			// Pairs of mode code and title; an unknown id leaves the title empty.
			String[] modos = {"V", "Ver", "C", "Copiar", "M", "Modificar", "A", "Aclarar"};
			for (int i = 0; i < modos.length; i += 2) {
				if (modos[i].equals(id)) {
					shell.setText(modos[i + 1] + " Guía " + numeroReferencia);
				}
			}
			Util.centraVentana(shell);
			shell.setImage(Util.liberarCon(shell, new Image(shell.getDisplay(), "src/img/logo_ventana_smdt_16px.gif")));

			ScrolledComposite sComposite = new ScrolledComposite(shell, SWT.H_SCROLL | SWT.V_SCROLL);
			Composite composite = new Composite(sComposite, SWT.NONE);
			composite.setSize(820, 850);
			@SuppressWarnings("unused")
			GTIMEForm gf = new GTIMEForm(composite, id, sms, docW);
			sComposite.setContent(composite);

			shell.addListener(SWT.Close, new Listener() {
				public void handleEvent(Event event) {
					// When the program closes the window, the flag is cleared and the list is not
					// reopened; a close by the user rebuilds the list with its original filter.
					if (cerrar) {
						cerrar = false;
					} else {
						GTIMETramitados.main(args);
					}
				}
			});
			// The list closes only after the form is built, so a failure above leaves it open.
			lista.close();
			shell.open();
		} catch (Exception e) {
			e.printStackTrace();
			// The shell is still null when parsing failed before it was created.
			if (shell != null) {
				shell.dispose();
			}
			MessageBox msnBox = new MessageBox(lista, SWT.YES | SWT.ICON_ERROR);
			msnBox.setText("SIDECO");
			msnBox.setMessage("No se pudo abrir la copia de la Guía Time " + numeroReferencia + ": " + e);
			msnBox.open();
		}
	}
}
