/*
 * Shows a modal window with a calendar and a time picker. open() runs its own event loop until the
 * window is disposed; afterwards getCalendar() returns the choice made with Aceptar, formatted by
 * Util.getDate as "dd-MM-yyyy HH:mm", or null. Call open() before getCalendar().
 */
package courier.gui.util;

import java.util.Calendar;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialogo modal para elegir fecha y hora.
 */
public class SWTCalendarDialog {

	private Composite parent;

	private String calendario;

	public SWTCalendarDialog(Composite parent) {
		this.parent = parent;
	}

	/**
	 * Abre el dialogo y espera a que se cierre.
	 */
	public void open() {
		// Cleared on each open so a cancelled second use does not return the previous choice.
		calendario = null;
		final Shell shell = new Shell(parent.getShell(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setText("Calendario");
		shell.setLayout(new GridLayout(2, true));

		final DateTime fecha = new DateTime(shell, SWT.CALENDAR | SWT.BORDER);
		fecha.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		final DateTime hora = new DateTime(shell, SWT.TIME | SWT.SHORT);
		hora.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false, 2, 1));

		Button aceptar = new Button(shell, SWT.NONE);
		aceptar.setText("Aceptar");
		aceptar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		aceptar.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				Calendar cal = Calendar.getInstance();
				// DateTime months are zero-based like Calendar's, so they pass straight through;
				// seconds keep the current time but the pattern drops them.
				cal.set(fecha.getYear(), fecha.getMonth(), fecha.getDay(), hora.getHours(), hora.getMinutes());
				calendario = Util.getDate(4, cal);
				shell.close();
			}
		});
		Button cancelar = new Button(shell, SWT.NONE);
		cancelar.setText("Cancelar");
		cancelar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		cancelar.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				shell.close();
			}
		});
		shell.setDefaultButton(aceptar);

		shell.pack();
		Util.centraVentana(shell);
		shell.open();
		Display display = shell.getDisplay();
		// Blocks the caller until Aceptar, Cancelar or the close button disposes the shell;
		// closing without Aceptar leaves calendario null.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	/**
	 * @return la fecha y hora elegidas "dd-MM-yyyy HH:mm"; null si se cancelo
	 */
	public String getCalendar() {
		return calendario;
	}
}
