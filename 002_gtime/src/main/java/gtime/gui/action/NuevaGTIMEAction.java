/*
 * Opens a new closable tab in the CTabFolder given by setParent, holding a GTIMEForm built with
 * mode "I" and the sms array inside a scrolling 820x850 composite. setParent must be called before
 * run, because run uses parent on both the success path and the failure path.
 */
package gtime.gui.action;

import courier.gui.principal.GTIMEForm;
import courier.gui.principal.Principal;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;

public class NuevaGTIMEAction extends Action  {
	ApplicationWindow window;
	private CTabFolder parent;	
	private String [] sms;
	
	public NuevaGTIMEAction(ApplicationWindow w) {
		window = w;
		setText("Guía");	
	}
	
	public void setParent(CTabFolder parent) {
		this.parent = parent;
	}	
	
	public void setSms(String[] sms) {
		this.sms = sms;
	}	
	
	@Override
	public void run() {
		CTabItem tb = null;
		try{			
			Principal.getFondo().setVisible(false);
			
			ScrolledComposite sComposite = new ScrolledComposite(parent, SWT.H_SCROLL| SWT.V_SCROLL);		
			tb = new CTabItem(parent, SWT.CLOSE);
			tb.setControl(sComposite);		
			tb.setText("Nueva Guía");
			parent.setSelection(tb);						
			
			Composite composite = new Composite(sComposite, SWT.NONE);
			composite.setSize(820, 850);
			
			@SuppressWarnings("unused")
			GTIMEForm gf = new GTIMEForm(composite, "I", sms, null);	
			
			sComposite.setContent(composite);	
		}catch(Exception e){
			e.printStackTrace();
			// Disposes the partly built tab, and shows the background again only when no other tab
			// is left open.
			if(tb != null) tb.dispose();
			Principal.getFondo().setVisible(parent.getItemCount() == 0);
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_ERROR);
			msnBox.setText("SIDECO");
			msnBox.setMessage("No se pudo abrir la Guía Time: " + e);
			msnBox.open();
		}
	}
}
