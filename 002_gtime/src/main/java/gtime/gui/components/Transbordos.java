/*
 * Builds a group box holding a checkable three-column table of transshipments (place, description,
 * arrival date), with links to add, modify and delete rows, and later writes those rows into the
 * Documento. Add and Modify both open a modal form built by form(); its Accept button runs
 * insertAction, which validates the fields and then calls agregar or modificar, and each of those
 * first rejects rows that clash with existing ones through existeTransbordo. The form's search
 * button chains two modal pickers, country then location, that fill the place and description
 * fields. When id is C, A, M or V the table is filled from the "Transbordos" container of docW
 * during construction, and create must be called afterwards to copy the rows into the document.
 */
package gtime.gui.components;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.principal.Principal;
import courier.gui.util.Campo;
import courier.gui.util.SWTCalendarDialog;
import courier.gui.util.Util;

import gtime.schema.Documento;
import gtime.schema.DocumentoType;
import gtime.schema.ObjectFactory;

import java.util.Enumeration;
import java.util.Properties;

import locacion.components.Locacion;
import locacion.components.Pais;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class Transbordos {

	private Composite parent;
	private Campo lugar, fcArribo, descripcion;
	private Table grilla;
	/**
	 * Row counter kept one ahead of the number of table rows; agregar and load pass it to
	 * setItemCount and then increment it, while eliminar and a failed load reset it from the
	 * current row count.
	 */
	private int p = 1;
	private Documento documento;
	
	private String id;
	private Group composite;
	private documentWrapper docW;
	/**
	 * Row being modified; actionForm points it at the single checked row, setForm reads from it
	 * and modificar writes back into it.
	 */
	private TableItem tbItem;
	/**
	 * Kept so the date column width can be changed as rows are added or removed.
	 */
	private TableColumn fcArriboTc;
	
	/**
	 * Builds every widget immediately, so parent, id and docW must be non-null; id decides whether
	 * saved rows are loaded.
	 */
	public Transbordos(Composite parent, Documento documento, String id, 
			documentWrapper docW){
		this.parent = parent;
		this.documento = documento;
		this.id = id;
		this.docW = docW;
		init();
	}
	
	/**
	 * Child widgets use fixed coordinates inside the group, reaching about 385 by 83 pixels, so
	 * smaller bounds clip them.
	 */
	public void setPropiedades(int x, int y, int l, int a){
		composite.setBounds(new Rectangle(x, y, l, a));
	}
	
	private void init(){
	
/***************************************************** INICIALIZAR OBJETOS ****************************************/
	
		composite = new Group(parent, SWT.NONE); 
		composite.setText("Transbordos");
		composite.setFont(Util.liberarCon(composite, new Font (parent.getDisplay(), "Tahoma", 7, SWT.BOLD)));
			
		Link link = new Link(composite, SWT.NONE);
		link.setBounds(15, 20, 50, 20);
		link.setText("<a>Agregar</a>");
		link.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				actionForm("agr");
			}
		});
		
		link = new Link(composite, SWT.NONE);
		link.setBounds(15, 40, 50, 20);
		link.setText("<a>Modificar</a>");
		link.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				actionForm("mod");	
			}
		});
				
		link = new Link(composite, SWT.NONE);
		link.setBounds(15, 60, 50, 20);
		link.setText("<a>Eliminar</a>");
		link.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				eliminar();
			}
		});
				
		// SWT.CHECK gives each row a check box; Modify and Delete act on checked rows, not on the
		// highlighted selection.
		grilla = new Table(composite, SWT.BORDER | SWT.CHECK);         	  		   
		grilla.setBounds(70, 15, 315, 68);
		grilla.setHeaderVisible (true);
		grilla.setLinesVisible(true);
		TableColumn tc = new TableColumn (grilla, SWT.LEFT);
		tc.setText ("Lugar");
		tc.setWidth(60);
		tc = new TableColumn (grilla, SWT.LEFT);
		tc.setText ("Descripción");
		tc.setWidth(135);
		fcArriboTc = new TableColumn (grilla, SWT.LEFT);
		fcArriboTc.setText ("Fecha Arribo");
		fcArriboTc.setWidth(116);
		
		// Only these four id values load saved rows; any other id starts with an empty table.
		if(id.equals("C") || id.equals("A") || id.equals("M") || id.equals("V"))
			load();
    }	
	
	/**
	 * action is "agr" for add; any other value takes the modify branch, though insertAction only
	 * acts on "agr" and "mod".
	 */
	private void actionForm(final String action){
		
		final Shell shell = new Shell(parent.getDisplay(), SWT.APPLICATION_MODAL | SWT.CLOSE);
		shell.setSize(320, 180);
		Util.centraVentana(shell);
		shell.setImage(Util.liberarCon(shell, new Image(parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif")));
			  	
	    Button b = new Button(shell, SWT.NONE);
	    b.setSize(80, 25); 	 	
	    b.setLocation(77, 115);
	    b.setText("Aceptar");
	    
	    b.addMouseListener(new MouseAdapter() {  		  		
	    	public void mouseDown(MouseEvent evt) {}
	    	
	    	public void mouseUp(MouseEvent evt) {
//	    		Agregar ó Modificar
	    		insertAction(shell, action);
	    	}
	    });
				
		b = new Button(shell, SWT.NONE);
	    b.setSize(80, 25); 
	    b.setLocation(163, 115);
	    b.setText("Cancelar");
		
	    b.addMouseListener(new MouseAdapter() {  
	    	public void mouseDown(MouseEvent evt) {}
	    	
	    	public void mouseUp(MouseEvent evt) {
	    		shell.close();
	    	}
	    });
		
	    if(action.equals("agr")){
			shell.setText("Agregar Transbordo");
			form(shell);
			shell.open();
	    } else {
	    	shell.setText("Modificar Transbordo");
			// Modify needs exactly one checked row: rows are counted first, then the first checked
			// row is stored in tbItem and its values are copied into the form. With zero or
			// several checked rows a warning is shown and the form is never opened.
			if(grilla.getItemCount()>0){
				int cont = 0;
				for (int i = 0; i < grilla.getItemCount(); i++){
					TableItem tbi = grilla.getItem(i);
					if (tbi.getChecked())
						cont++;
				}
				if(cont == 1){
					for (int i = 0; i < grilla.getItemCount(); i++){
						tbItem = grilla.getItem(i);
						if (tbItem.getChecked()){
							form(shell);
							setForm();
							break;
						}
					}
					shell.open();
				}
				else
					if(cont<1){
						MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
						msnBox.setText("Transbordos");
						msnBox.setMessage("Debe seleccionar un Transbordo");
						msnBox.open();
					}
					else
						if(cont>1){
							MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
							msnBox.setText("Transbordos");
							msnBox.setMessage("Debe seleccionar sólo un Transbordo");
							msnBox.open();
						}
			}
			else{
				MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
				msnBox.setText("Transbordos");
				msnBox.setMessage("Debe seleccionar un Transbordo");
				msnBox.open();
			}
			// The shell is created before the checks, so when it was never opened it is disposed
			// here rather than left as an invisible window.
			if(!shell.isVisible()) shell.dispose();
	    }
	}
	
	private void form(Composite comp){
		lugar = new Campo(comp);
		lugar.setPropiedades(10, 20, 70, 175);
		lugar.setEtiqueta("Lugar");
		// Limits the place code the user can type to 5 characters.
		lugar.getCaja().setTextLimit(5);
		
		Button b = new Button(comp, SWT.NONE); 
		b.setSize(40, 20); 
		b.setLocation(260, 17);
		b.setText("Buscar");	
		b.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				getPais();
			}
		});
				
		descripcion = new Campo(comp);
		descripcion.setPropiedades(10, 45, 70, 220);
		descripcion.setEtiqueta("Descripción");
      	descripcion.getCaja().setText("<Descripción>");
		// Clears the placeholder only while it is still present and the field is editable, so
		// typed text is never erased by a click.
		descripcion.getCaja().addMouseListener(new MouseAdapter() {  		
		    public void mouseDown(MouseEvent evt) {
		    	if(descripcion.getCaja().getEditable())
	    			if(descripcion.getText().equals("<Descripción>"))
	    				descripcion.setText("");
		    }
		});
	
		fcArribo = new Campo(comp);
		fcArribo.setPropiedades(10, 70, 70, 197);
		fcArribo.setEtiqueta("Fecha Arribo");
		// 16 characters is exactly the length of the dd-MM-yyyy HH:mm pattern: 10 for the date, a
		// space, and 5 for the time.
		fcArribo.getCaja().setTextLimit(16);
		
		b = new Button(comp, SWT.NONE); 
		b.setSize(20, 20); 
		b.setLocation(280, 67);
		b.setImage(Util.liberarCon(b, new Image (parent.getDisplay(), "src/img/calendar3.jpg")));		
		b.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				getCalendario();
			}
		});
	}
	
	/**
	 * Checks in order that all three fields are non-blank, that the description is not the
	 * placeholder, and that the date matches dd-MM-yyyy HH:mm; the first failing check shows its
	 * warning and leaves the form open. A result of 0 from agregar or modificar means the row
	 * clashed with another one.
	 */
	private void insertAction(Shell shell, String action){
		if(!lugar.getText().trim().equals("") && !descripcion.getText().trim().equals("") && !fcArribo.getText().trim().equals(""))
			if(!descripcion.getText().trim().equals("<Descripción>"))
				if(Util.isFechaValida(fcArribo.getText(),"dd-MM-yyyy HH:mm")){
					int act = 0;
					if(action.equals("agr")){
						act = agregar();
						// p is passed before being incremented; while p equals the new row count
						// the call leaves the table unchanged. Example: empty table with p=1, an
						// add makes 1 row, setItemCount(1) keeps it, and p becomes 2.
						if(act != 0){
							grilla.setItemCount(p);
							p++;
						}
					}
					else
						if(action.equals("mod"))
							act = modificar(shell);
	    		
					if(act != 0)
						shell.close();
					else {
						MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
						msnBox.setText("Transbordos");
						msnBox.setMessage("El Transbordo debe ser único");
						msnBox.open();
					}
				}
				else{
					MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
					msnBox.setText("Transbordos");
					msnBox.setMessage("El formato de la Fecha de Zarpe es inválido. Debe ser [dd-MM-aaaa HH:mm]");
					msnBox.open();
				}
			else{
				MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
				msnBox.setText("Transbordos");
				msnBox.setMessage("Debe ingresar la descripción del Transbordo");
				msnBox.open();
			}
		else {
			MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
			msnBox.setText("Transbordos");
			msnBox.setMessage("Debe ingresar todos los datos del Transbordo ");
			msnBox.open();
		}
	}
	
	/**
	 * Returns 1 after appending a row, or 0 without touching the table when existeTransbordo finds
	 * a clash.
	 */
	private int agregar(){
		if(!existeTransbordo("I", lugar.getText(), descripcion.getText(), fcArribo.getText())){
			TableItem item = new TableItem(grilla, SWT.NONE);
			item.setText(0, lugar.getText());
			item.setText(1, descripcion.getText());
			item.setText(2, fcArribo.getText());
			
			// Above two rows the date column shrinks from 116 to 99 pixels; eliminar and load
			// repeat the same rule.
			if(grilla.getItemCount()>2)
				fcArriboTc.setWidth(99);
			else
				fcArriboTc.setWidth(116);
			
			return 1;
		}
		return 0;
	}
		
	/**
	 * Returns 1 whenever no clash is found, even when the user answers No, so the form closes in
	 * both cases and tbItem is only rewritten on Yes. The "M" check skips checked rows, so the row
	 * being edited does not clash with itself.
	 */
	private int modificar(Shell shell){
		if(!existeTransbordo("M", lugar.getText(), descripcion.getText(), fcArribo.getText())){
			MessageBox msnBox = new MessageBox(shell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
			msnBox.setText("Modificar");
			msnBox.setMessage("¿Está seguro de Modificar el Transbordo?");
			if(msnBox.open()==SWT.YES){
				tbItem.setText(0, lugar.getText());
   				tbItem.setText(1, descripcion.getText());
   				tbItem.setText(2, fcArribo.getText());
			}
			return 1;
		}
		return 0;
	}
	
	/**
	 * Walks backwards so that disposing a row does not shift the indices still to be visited; each
	 * checked row gets its own confirmation. cont counts checked rows whether or not they were
	 * deleted, so the warning appears only when none was checked.
	 */
	private void eliminar(){
		int cont = 0;
		if(grilla.getItemCount()>0){
			for (int i = grilla.getItemCount()-1; i >= 0; i--){
				TableItem tbi = grilla.getItem(i);
			    if (tbi.getChecked()){
			    	cont++;
			    	MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
					msnBox.setText("Eliminar");
					msnBox.setMessage("¿Está seguro de Eliminar el Transbordo [ " + tbi.getText(1) + " ]?");
			    	int j = msnBox.open();
					if(j==SWT.YES){
						tbi.dispose();
						if(grilla.getItemCount()>2)
							fcArriboTc.setWidth(99);
						else
							fcArriboTc.setWidth(116);
						
						// Resets the counter to one past the remaining rows; for example, 4 rows
						// with one deleted leaves 3 and gives p=4.
						p = grilla.getItemCount()+1;
					}
				}
			}
		}
		if(cont==0){
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_WARNING | SWT.YES);
			msnBox.setText("Eliminar");
			msnBox.setMessage("Debe seleccionar un Transbordo");
			msnBox.open();
		}
	}
	
	/**
	 * Requires form() to have built the fields and tbItem to point at a live row.
	 */
	private void setForm(){
		lugar.setText(tbItem.getText(0));
		descripcion.setText(tbItem.getText(1));
		fcArribo.setText(tbItem.getText(2));
	}
	
	/**
	 * Fills the date only when the dialog returned a value; closing it without choosing leaves the
	 * field unchanged.
	 */
	private void getCalendario(){
		SWTCalendarDialog cal = new SWTCalendarDialog(composite);
		cal.open();
		if(cal.getCalendar() != null){
			fcArribo.setEditable(true);
			fcArribo.setText(cal.getCalendar());
		}		
	}

	/**
	 * First of two chained modal windows: Accept opens the location picker for the chosen country
	 * code and passes this shell so that both windows close together.
	 */
	private void getPais(){
		
       final Display display = composite.getDisplay(); 
		
	    final Shell shell = new Shell(display, SWT.APPLICATION_MODAL | SWT.CLOSE);
		shell.setSize(300, 180);
		shell.setText("País");	
		Util.centraVentana(shell);
		shell.setImage(Util.liberarCon(shell, new Image(display, "src/img/logo_ventana_smdt_16px.gif")));
		
        final Pais pais = new Pais(shell, "del Transbordo");   
		       
	    Button seleccionar = new Button(shell, SWT.NONE); 
	    seleccionar.setSize(80, 25); 
        seleccionar.setLocation(65,115);
        seleccionar.setText("Aceptar");
	   
        seleccionar.addListener (SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
            	getLocacion(shell, pais.getCDPais());   		  
            }
        });
		
	    Button cerrar = new Button(shell, SWT.NONE); 
	    cerrar.setSize(80, 25); 
        cerrar.setLocation(150, 115);
        cerrar.setText("Cerrar");
	   
        cerrar.addListener (SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
            	shell.close();  		  
            }
        });
        
        shell.open();
	}
	
	/**
	 * parent is the country window, and Accept closes it too. When the location code is non-null
	 * and non-empty it fills place and description; unless the transport mode is "terrestre", the
	 * first two characters are dropped, so a 7-character code keeps its last 5.
	 */
	private void getLocacion(final Composite parent, final String cdPais){
		final Shell shell = new Shell(composite.getDisplay(), SWT.APPLICATION_MODAL | SWT.CLOSE);
		shell.setSize(250, 180);
		shell.setText("Lugar");	
		Util.centraVentana(shell);
		shell.setImage(Util.liberarCon(shell, new Image(parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif")));
	    
		final Locacion loc = new Locacion(shell, cdPais, "el Lugar");          
		       
	    Button seleccionar = new Button(shell, SWT.NONE); 
	    seleccionar.setSize(80, 25); 
        seleccionar.setLocation(40, 115);
        seleccionar.setText("Aceptar");
	   
        seleccionar.addListener (SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
            	if(loc.getCDLocacion()!=null)
            		if(!loc.getCDLocacion().equals("")){	      
            			if(Principal.getViaTransporte().equals("terrestre"))
            				lugar.setText(loc.getCDLocacion());
	            		else
	            			lugar.setText(loc.getCDLocacion().substring(2, loc.getCDLocacion().length() ));
	            		descripcion.setText(loc.getLocDescripcion());
            		}
            	shell.close();
            	parent.getShell().close();
            }
        });
		
	    Button cerrar = new Button(shell, SWT.NONE); 
	    cerrar.setSize(80, 25); 
        cerrar.setLocation(125, 115);
        cerrar.setText("Cerrar");
	   
        cerrar.addListener (SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
            	shell.close();  		  
            }
        });
        
        shell.open();
	}
	
	/**
	 * A row clashes when any one column matches, ignoring case, not only when all three do; for
	 * example, a new row with a different place but the same arrival date as an existing row is
	 * rejected. "I" compares against every row, and any other value skips checked rows, which is
	 * how the row being modified is left out.
	 */
	private boolean existeTransbordo(String tpAccion, String lugar, String descripcion, String fcArribo){
		for (int i = 0; i < grilla.getItemCount(); i++){
			TableItem item = grilla.getItem(i);
			if(tpAccion.equals("I")){
				if((item.getText(0).toLowerCase().equals(lugar.toLowerCase())) || 
		    			(item.getText(1).toLowerCase().equals(descripcion.toLowerCase())) || 
		    			(item.getText(2).toLowerCase().equals(fcArribo.toLowerCase())))
					return true;
			}
			else
				if(!item.getChecked())
					if((item.getText(0).toLowerCase().equals(lugar.toLowerCase())) || 
			    			(item.getText(1).toLowerCase().equals(descripcion.toLowerCase())) || 
			    			(item.getText(2).toLowerCase().equals(fcArribo.toLowerCase())))
						return true;	
		}
		return false;
	}
	
	/**
	 * Reads every item of the "Transbordos" container and uses the attributes cod-lugar,
	 * descripcion-lugar and fecha-arribo as the three columns. Each item is checked against the
	 * rows already loaded; the first clash shows an error, empties the table, resets p and stops,
	 * so none of the saved rows is kept. An exception is printed and ends the load, keeping
	 * whatever rows were added so far.
	 */
	private void load(){
		
		try{
			if (docW.existContainer("Transbordos")) {
				AttrContainer atc = docW.getContainer("Transbordos");
				Enumeration enm = atc.getItems();
				while (enm.hasMoreElements()) {
					ContainerItem ci = (ContainerItem) enm.nextElement();
					Properties prop = ci.getAttributes();
					
					if(!existeTransbordo("I", (String)prop.get("cod-lugar"), (String)prop.get("descripcion-lugar"), 
							(String)prop.get("fecha-arribo"))){
						TableItem item = new TableItem(grilla, SWT.NONE);
						item.setText(0, (String)prop.get("cod-lugar"));
						item.setText(1, (String)prop.get("descripcion-lugar"));
						item.setText(2, (String)prop.get("fecha-arribo"));
						
						if(grilla.getItemCount()>2)
							fcArriboTc.setWidth(99);
						else
							fcArriboTc.setWidth(116);
						
						grilla.setItemCount(p);
						p++;
					}
					else {			    	
		    			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
		    			msnBox.setText("Transbordos");
		    			msnBox.setMessage("Guía Time Inválida. Los Transbordos deben ser únicos. Los datos de <Transbordos> no serán cargados");
		    			msnBox.open();
		    			Util.cleanGrilla(grilla);
		    			p = 1;
						break;
					}
				}			
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns 1 when the rows were written to documento or the table is empty (documento
	 * untouched), 2 when a row's date fails the dd-MM-yyyy HH:mm check (documento also untouched),
	 * and 0 when an exception occurs. Values are trimmed before they are stored.
	 */
	public int create(){
		int valid=0;
		try{
			if(grilla.getItemCount()>0){
//				Instanciacion de sub-elementos
				ObjectFactory objFactory = new ObjectFactory();
//				sub-elemento Transbordos:  Creación
				DocumentoType.TransbordosType transbordos = objFactory.createDocumentoTypeTransbordosType();
				for (int i = 0; i < grilla.getItemCount(); i++){
					TableItem item = grilla.getItem(i);
//					sub-elemento Transbordos.Transbordo:  Creación
					DocumentoType.TransbordosType.TransbordoType transbordo = objFactory.createDocumentoTypeTransbordosTypeTransbordoType();
					transbordo.setCodLugar(item.getText(0).trim());
					transbordo.setDescripcionLugar(item.getText(1).trim());
		    		// Rows loaded from docW never went through insertAction's date check, so the
		    		// check is repeated here, and the first bad row stops the loop.
		    		if(Util.isFechaValida(item.getText(2), "dd-MM-yyyy HH:mm")){
		    			transbordo.setFechaArribo(item.getText(2).trim());
		    			transbordos.getTransbordo().add(transbordo);
		    		}
		    		else{
		    			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
		    			msnBox.setText("Transbordos");
		    			msnBox.setMessage("El formato de la Fecha de Arribo del Transbordo " + item.getText(0).trim() + " es inválido. Debe ser [dd-MM-aaaa HH:mm]");
		    			msnBox.open();
		    			valid = 2;
		    			break;
		    		}
				}
				// The transbordos element is attached only when every row passed.
				if(valid==0){
					documento.setTransbordos(transbordos);
					valid = 1;
				}
			}
			else
				valid = 1;
		}
		catch(Exception e){
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
			msnBox.setText("Transbordos");
			msnBox.setMessage("Error en el ingreso de datos");
			msnBox.open();
		}
		
		return valid;
	}
}
