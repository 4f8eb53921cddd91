/*
 * Opens the GTIMETramitados view by passing it the sms array and calling its main with the
 * arguments T, 0, 0. When setMftoc(true) was called, run first flags MFTOCTramitados to close and
 * closes the shell of the composite given by setMFTOCTramitadosParent, so that composite must be
 * set in this case.
 */
package gtime.gui.action;

import courier.gui.tramitados.GTIMETramitados;
import courier.gui.tramitados.MFTOCTramitados;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.widgets.Composite;

public class TramitadosGTIMEAction extends Action {
	ApplicationWindow window;
	private String [] sms;
	private Composite mftocParent;
	private boolean mftoc = false;

	public TramitadosGTIMEAction(ApplicationWindow w) {
		window = w;
		setText("Guías");
	}

	public void setSms(String[] sms) {
		this.sms = sms;
	}
	
	public void setMftoc(boolean mftoc) {
		this.mftoc = mftoc;
	}
	
	public void setMFTOCTramitadosParent(Composite mftocParent){
		this.mftocParent = mftocParent;
	}

	@Override
	public void run() {		
		
		if(mftoc){
			MFTOCTramitados.setCerrar(true);
			mftocParent.getShell().close();
		}
		
		GTIMETramitados.setSms(sms);
		String [] args = {"T", "0", "0"};
		GTIMETramitados.main(args);
	}
}
