package courier.gui.tramitados;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.util.Util;

import java.io.File;
import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * <b>GTIMETramitados</b><br>
 * <br>
 * Lista las Gu&iacute;as Time respondidas por el Servicio Nacional de Aduanas
 * (archivos de respuesta en respuestas/) y abre la elegida en ActionForm.
 */
public class GTIMETramitados {

	/**
	 * Static, so every window opened from here gets the same arguments.
	 */
	private static String[] sms;

	/**
	 * Guarda los argumentos de mensajer&iacute;a para los formularios que se abran.
	 * 
	 * @param sms String[]
	 */
	public static void setSms(String[] sms) {
		GTIMETramitados.sms = sms;
	}

	/**
	 * Abre la ventana de Gu&iacute;as Time tramitadas y retorna: el ciclo de eventos
	 * es el del programa.
	 * 
	 * @param args {"T", "0", "0"} lista todas; {"E", numeroReferencia, tipoAccion} solo las de esa Gu&iacute;a
	 */
	public static void main(final String[] args) {
		// getDefault creates the display if none exists yet.
		final Shell shell = new Shell(Display.getDefault(), SWT.CLOSE | SWT.MIN);
		shell.setSize(640, 340);
		shell.setText("Guías Tramitadas");
		Util.centraVentana(shell);
		shell.setImage(Util.liberarCon(shell, new Image(shell.getDisplay(), "src/img/logo_ventana_smdt_16px.gif")));

		final Table grilla = new Table(shell, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		grilla.setBounds(10, 10, 615, 250);
		grilla.setHeaderVisible(true);
		grilla.setLinesVisible(true);
		String[] columnas = {"N° Referencia", "Tipo Acción", "Estado", "Motivo", "Fecha"};
		int[] anchos = {130, 90, 85, 150, 150};
		for (int i = 0; i < columnas.length; i++) {
			TableColumn tc = new TableColumn(grilla, SWT.LEFT);
			tc.setText(columnas[i]);
			tc.setWidth(anchos[i]);
		}

		// Una fila por respuesta, en el orden en que llegaron (R-<fecha>-<archivo>.xml)
		String[] atributos = {"numero-referencia", "tipo-accion", "estado", "motivo", "fecha"};
		File[] respuestas = new File(Util.getPATH() + "/respuestas").listFiles();
		if (respuestas != null) {
			// Sorting by path puts rows in file name order.
			Arrays.sort(respuestas);
			for (int i = 0; i < respuestas.length; i++) {
				// Non-XML files are skipped; an unreadable XML file is printed and skipped while
				// the rest are still listed.
				if (! respuestas[i].getName().endsWith(".xml")) {
					continue;
				}
				try {
					documentWrapper docW = new documentWrapper(respuestas[i]);
					String[] fila = new String[atributos.length];
					for (int j = 0; j < atributos.length; j++) {
						// A missing attribute shows as a blank cell.
						fila[j] = docW.existAttribute(atributos[j]) ? docW.getAttribute(atributos[j]) : "";
					}
					// Unless args[0] is "T", args must have three entries and both reference and
					// action type must match.
					if (args[0].equals("T") || (fila[0].equals(args[1]) && fila[1].equals(args[2]))) {
						new TableItem(grilla, SWT.NULL).setText(fila);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		String[] textos = {"Ver", "Copiar", "Modificar", "Aclarar"};
		String[] modos = {"V", "C", "M", "A"};
		for (int i = 0; i < modos.length; i++) {
			final String modo = modos[i];
			Button b = new Button(shell, SWT.NONE);
			// Buttons are 80 wide at a 90 step: x = 265, 355, 445, 535.
			b.setBounds(265 + 90 * i, 270, 80, 25);
			b.setText(textos[i]);
			b.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					if (grilla.getSelectionCount() == 0) {
						MessageBox msnBox = new MessageBox(shell, SWT.YES | SWT.ICON_WARNING);
						msnBox.setText("SIDECO");
						msnBox.setMessage("Debe seleccionar una Guía Time");
						msnBox.open();
					} else {
						// Passes args on so the list can be reopened with the same filter.
						ActionForm.abrir(shell, modo, grilla.getSelection()[0].getText(0), sms, args);
					}
				}
			});
		}
		// No event loop here; the program's own loop drives this window.
		shell.open();
	}
}
