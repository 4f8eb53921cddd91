package courier.gui;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.Converter;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.internal.gtk3.GTK3;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import courier.gui.util.Util;

/**
 * Apoyo de las pruebas: el bucle de eventos del Display y las respuestas a los
 * MessageBox nativos (GTK), que bloquean hasta ser contestados. Bajo Xvfb sin
 * gestor de ventanas el foco no se mueve entre los botones del di&aacute;logo, asi
 * que se pulsa el bot&oacute;n pedido: en un di&aacute;logo S&iacute;/No, "No" es el primero
 * y "S&iacute;" el &uacute;ltimo.
 */
public final class Pantalla {

	/**
	 * Pending answers, oldest first. They are only touched by the test thread and by timerExec
	 * runnables, which run on the Display thread.
	 */
	private static final LinkedList<Integer> respuestas = new LinkedList<Integer>();

	private Pantalla() {
	}

	public static Display display() {
		return Display.getDefault();
	}

	/**
	 * Contesta los pr&oacute;ximos MessageBox, en orden, con SWT.YES, SWT.NO o SWT.OK.
	 */
	public static void responder(int... botones) {
		// A non-empty queue means a timer is already polling. Starting a second one would let two
		// timers take answers from the same queue.
		boolean vigilando = !respuestas.isEmpty();
		for (int i = 0; i < botones.length; i++) {
			respuestas.add(Integer.valueOf(botones[i]));
		}
		if (!vigilando) {
			// Polls every 100 ms and reschedules only while answers remain, so the timer stops
			// once the queue is empty.
			display().timerExec(100, new Runnable() {
				public void run() {
					contestar();
					if (!respuestas.isEmpty()) {
						display().timerExec(100, this);
					}
				}
			});
		}
	}

	/**
	 * Answers at most one dialog per tick. When no message dialog is mapped, no answer is
	 * consumed.
	 */
	private static void contestar() {
		long lista = GTK.gtk_window_list_toplevels();
		for (int i = 0; i < OS.g_list_length(lista); i++) {
			long ventana = OS.g_list_nth_data(lista, i);
			if (GTK.gtk_widget_get_mapped(ventana)
					&& "GtkMessageDialog".equals(Converter.cCharPtrToJavaString(OS.G_OBJECT_TYPE_NAME(ventana), false))) {
				LinkedList<Long> botones = new LinkedList<Long>();
				buscarBotones(ventana, botones);
				int respuesta = respuestas.removeFirst().intValue();
				// NO presses the first button; YES and OK press the last. In a one-button dialog
				// both are the same button.
				OS.g_signal_emit_by_name(respuesta == SWT.NO ? botones.getFirst() : botones.getLast(), OS.clicked);
				break;
			}
		}
		// Frees only the list built by GTK, not the windows in it.
		OS.g_list_free(lista);
	}

	private static void buscarBotones(long widget, LinkedList<Long> botones) {
		// Depth-first, so the buttons are collected in widget order.
		if (GTK.GTK_IS_BUTTON(widget)) {
			botones.add(Long.valueOf(widget));
		} else if (GTK.GTK_IS_CONTAINER(widget)) {
			long hijos = GTK3.gtk_container_get_children(widget);
			for (int i = 0; i < OS.g_list_length(hijos); i++) {
				buscarBotones(OS.g_list_nth_data(hijos, i), botones);
			}
			OS.g_list_free(hijos);
		}
	}

	/** Procesa el bucle de eventos hasta que se cumpla la condici&oacute;n o pasen ms milisegundos. */
	public static boolean esperar(BooleanSupplier condicion, long ms) {
		long fin = System.currentTimeMillis() + ms;
		while (!condicion.getAsBoolean() && System.currentTimeMillis() < fin) {
			// readAndDispatch returns false when no event is pending. The short sleep avoids a
			// busy loop, and an interrupt ends the wait early.
			if (!display().readAndDispatch()) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					break;
				}
			}
		}
		return condicion.getAsBoolean();
	}

	/** Procesa los eventos pendientes. */
	public static void procesar() {
		while (display().readAndDispatch()) {
		}
	}

	/** Los controles de la clase dada dentro de c, en orden. */
	public static <T extends Control> List<T> buscar(Composite c, Class<T> clase) {
		List<T> lista = new ArrayList<T>();
		for (Control h : c.getChildren()) {
			if (clase.isInstance(h)) {
				lista.add(clase.cast(h));
			}
			if (h instanceof Composite) {
				lista.addAll(buscar((Composite) h, clase));
			}
		}
		return lista;
	}

	/** El bot&oacute;n con ese texto dentro de c, o null. */
	public static Button boton(Composite c, String texto) {
		for (Button b : buscar(c, Button.class)) {
			if (b.getText().equals(texto)) {
				return b;
			}
		}
		return null;
	}

	/** La caja de un Campo dentro de c: el control que sigue a su etiqueta, o null. */
	public static Text caja(Composite c, String etiqueta) {
		for (Label l : buscar(c, Label.class)) {
			if (etiqueta.equals(l.getText())) {
				List<Control> hijos = Arrays.asList(l.getParent().getChildren());
				// Assumes the box is the next sibling of the label and is a Text. Otherwise this
				// throws rather than returning null.
				return (Text) hijos.get(hijos.indexOf(l) + 1);
			}
		}
		return null;
	}

	/** La ventana abierta con ese t&iacute;tulo, o null. */
	public static Shell ventana(String titulo) {
		for (Shell s : display().getShells()) {
			if (titulo.equals(s.getText())) {
				return s;
			}
		}
		return null;
	}

	/** Borra las carpetas que escribe el programa bajo Util.getPATH(). */
	public static void limpiar() {
		// Only these folders are removed; the rest of Util.getPATH() is left as it is.
		for (String c : new String[] {"contenedor", "mensajes", "xml", "respuestas", "registro"}) {
			borrar(new File(Util.getPATH(), c));
		}
	}

	private static void borrar(File f) {
		File[] hijos = f.listFiles();
		if (hijos != null) {
			for (File h : hijos) {
				borrar(h);
			}
		}
		// Children are deleted first because a non-empty directory cannot be deleted. A failed
		// delete is ignored.
		f.delete();
	}
}
