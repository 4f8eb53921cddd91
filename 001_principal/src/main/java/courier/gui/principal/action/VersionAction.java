/*
 * Holds the version parts and web-service name and URI as static fields, and as a JFace action
 * opens a modal dialog that shows the version. run needs setParent called first, because it takes
 * the display from that tab folder. The dialog text is built from the static getters on each run,
 * so a later setFcVersion shows in later dialogs.
 */
package courier.gui.principal.action;

import courier.gui.util.Util;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class VersionAction extends Action {
	ApplicationWindow window;
	
	private CTabFolder parent;
	
	private Shell shell;
	
	/**
	 * run joins nivel, mod and corr with dots and adds tpVersion after a space, giving "1.0.18
	 * (Test) ".
	 */
	private static String nivel="1"; //MAJOR
	
	private static String mod="0";//MINOR
	
	private static String corr="18";//FIX
	
	private static String tpVersion="(Test) ";
	
	private static String estado="T";
	
	private static String serviceName = "/SmdtWS/SmdtService.jws";
	private static String uri = "urn:aduana:Documentos";
	
	/**
	 * The only field with a setter, so it alone can change at runtime; being static, the change is
	 * shared by every instance.
	 */
	private static String fcVersion = "22-07-2025";
	
	
	
	public VersionAction(ApplicationWindow w){
		super();
		window = w;
		setText("Acerca de SIDECO");
	}
	
	
	/**
	 * Must come before run; with a null parent, run throws a NullPointerException at
	 * parent.getDisplay().
	 */
	public void setParent(CTabFolder parent){ 
		this.parent=parent;
	}
	
	
	public static String getFcVersion(){
		return fcVersion;
	}
	
	public static void setFcVersion(String f){
		fcVersion=f;
	}
	
	public void run(){
		// Each run creates a new shell and stores it in the field that the button listener closes.
		shell= new Shell(parent.getDisplay(), SWT.APPLICATION_MODAL | SWT.CLOSE);
		shell.setSize(300,210);
		shell.setText ("Acerca de SIDECO");
		Util.centraVentana(shell);
		shell.setImage(Util.liberarCon(shell, new Image(parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif")));
		
		
		
		// The shell has no layout, so the label and button are placed by absolute size and
		// location.
		Label label = new Label(shell, SWT.BORDER );
		label.setSize(293,140);
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n");
		buffer.append("   Sistema para Documentación Electrónica Courier\n");
		buffer.append("   SIDECO\n");
		buffer.append("\n");
		buffer.append("   Versión: "+VersionAction.getNivel()+"."+VersionAction.getMod()+"."+VersionAction.getCorr()+" "+VersionAction.getTpVersion()+"\n");
		buffer.append("   Publicación: "+VersionAction.getFcVersion()+"\n");
		buffer.append("\n");
		buffer.append("   Gobierno de Chile");
		buffer.append("\n");
		buffer.append("   Servicio Nacional de Aduanas");
		buffer.append("\n");
		label.setText(buffer.toString());
		

		
		Button cerrar = new Button(shell, SWT.NONE);
		cerrar.setSize(60,25);
		cerrar.setLocation(230,150);
		cerrar.setText ("Aceptar");
		cerrar.addListener(SWT.Selection,new Listener(){
			public void handleEvent(Event evt) {
				shell.close();
			}});
		
		
		// open returns without running an event loop, so run returns while the dialog is still
		// showing.
		shell.open();
	}//run
	
	
	public static String getCorr() {
		return corr;
	}
	public static String getMod() {
		return mod;
	}
	public static String getNivel() {
		return nivel;
	}
	public static String getTpVersion() {
		return tpVersion;
	}
	public static String getEstado() {
		return estado;
	}
	
	public static String getServiceName() {
		return serviceName;
	}

    public static String getUri() {
            return uri;
    }
    
    
}
