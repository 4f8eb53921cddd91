/*
 * Keeps a document's cargo rows in a checkable SWT table inside a "Cargos" group, with links that
 * open modal add and edit dialogs and that delete checked rows. When id is C, A, M or V,
 * construction fills the table from the "Cargos" container of the documentWrapper, and create
 * later copies every row back into the Documento as CargoType entries. The cargo type must be
 * unique across rows, and existeTpCargo checks this on load, add and edit. The form fields are
 * rebuilt each time a dialog opens and are shared by insertAction, setForm and the type lookup
 * dialog.
 */
package gtime.gui.components;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.util.Campo;
import courier.gui.util.Lista;
import courier.gui.util.TPCargo;
import courier.gui.util.Util;

import gtime.schema.Documento;
import gtime.schema.DocumentoType;
import gtime.schema.ObjectFactory;

import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class Cargos {
	
	private Composite parent;	
	private Campo tipo;
	private Campo monto;
	private Lista moneda;
	private Campo descripcion;
	private Lista condPago;
	private Campo tarifa;
	private Campo observacion;	
	/**
	 * Target of create; it receives a CargosType only when the table has rows.
	 */
	private Documento documento;	
	private String id;
	private Group composite;	
	private documentWrapper docW;	
	private Table grilla;	
	/**
	 * Row count the table is set to after each add or load step. It starts at 1 for an empty table
	 * and is reset to the item count plus one after a delete.
	 */
	private int p = 1;	
	/**
	 * Row chosen for editing in actionForm; setForm and modificar read it later.
	 */
	private TableItem tbItem;
	private TableColumn obsTc;
	
	/**
	 * init needs parent, id and docW already set, so the assignments must come first. id must not
	 * be null, since init calls id.equals.
	 */
	public Cargos(Composite parent, Documento documento, String id, documentWrapper docW) {
		this.parent = parent;
		this.documento = documento;
		this.id = id;	
		this.docW = docW;
		init();		
	}
	
	/**
	 * Leaves every field unset and does not call init, so composite and grilla stay null on such
	 * an instance.
	 */
	public Cargos() {
	}
	
	/**
	 * Only valid after init has created the group.
	 */
	public void setPropiedades(int x, int y, int l, int a) {
		composite.setBounds(new Rectangle(x, y, l, a));
	}
	
	private void init() {		
		composite = new Group(parent, SWT.NONE);
		composite.setText("Cargos");
		composite.setFont(Util.liberarCon(composite, new Font(parent.getDisplay(), "Tahoma", 7, SWT.BOLD)));	
				
		Link link = new Link(composite, SWT.NONE);
		link.setBounds(15, 20, 50, 20);	
		link.setText("<a>Agregar</a>");
		link.addListener(SWT.Selection, new Listener(){
			public void handleEvent(Event event) {
				actionForm("agr");
			}					
		});	
				
		link = new Link(composite, SWT.NONE);
		link.setBounds(15, 40, 50, 20);	
		link.setText("<a>Modificar</a>");
		
		link.addListener(SWT.Selection, new Listener(){
			public void handleEvent(Event event) {
				actionForm("mod");
			}					
		});	
				
		link = new Link(composite, SWT.NONE);
		link.setBounds(15, 60, 50, 20);	
		link.setText("<a>Eliminar</a>");
		
		link.addListener(SWT.Selection, new Listener(){
			public void handleEvent(Event event) {
				eliminar();
			}					
		});	
							
		//Creando grilla		
		grilla = new Table(composite, SWT.BORDER | SWT.CHECK);
		// The CHECK style gives each row the checkbox that modify and delete use to pick rows.
		grilla.setBounds(70, 15, 725, 68);	
      grilla.setHeaderVisible(true);
		grilla.setLinesVisible(true);
		
		TableColumn tc = new TableColumn(grilla, SWT.LEFT);
		tc.setText("Tipo");		
		tc.setWidth(50);
		
		tc = new TableColumn(grilla, SWT.LEFT);
		tc.setText("Descripción");		
		tc.setWidth(149);
		
		tc = new TableColumn(grilla, SWT.LEFT);
		tc.setText("Monto");		
		tc.setWidth(99);
		
		tc = new TableColumn(grilla, SWT.LEFT);
		tc.setText("Moneda");		
		tc.setWidth(99);	

		tc = new TableColumn(grilla, SWT.LEFT);
		tc.setText("Cond. Pago");		
		tc.setWidth(99);
		
		tc = new TableColumn(grilla, SWT.LEFT);
		tc.setText("Tarifa");		
		tc.setWidth(99);
		
		// Kept in a field so its width can be switched between 126 and 109 as rows are added or
		// removed.
		obsTc = new TableColumn(grilla, SWT.LEFT);
		obsTc.setText("Observaciones");		
		obsTc.setWidth(126);		
		
		// Only these id values load existing cargos; any other id starts with an empty table.
		if(id.equals("C") || id.equals("A") || id.equals("M")|| id.equals("V")){				
			load();
		}
	}
	
	/**
	 * Builds a modal 320x280 dialog for action agr or mod, and Aceptar passes the same action to
	 * insertAction. For mod exactly one row must be checked: with row A checked and row B
	 * unchecked, cont is 1, A becomes tbItem and its values prefill the form. Zero or two checked
	 * rows give a warning instead of opening the dialog.
	 */
	private void actionForm(final String action) {		
			
		final Shell shell = new Shell(parent.getDisplay(), SWT.APPLICATION_MODAL|SWT.CLOSE);
      shell.setSize(320, 280);		
		Util.centraVentana(shell);
		shell.setImage(Util.liberarCon(shell, new Image(parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif")));
			
		Button b = new Button(shell, SWT.NONE);
		b.setSize(80, 25);
		b.setLocation(77, 215);
		b.setText("Aceptar");
		b.addMouseListener(new MouseAdapter() {
      	public void mouseDown(MouseEvent evt) {}
      	public void mouseUp(MouseEvent evt) {
      		insertAction(shell, action);
      	}
		});
			
		b = new Button(shell, SWT.NONE);
		b.setSize(80, 25);
		b.setLocation(163, 215);
		b.setText("Cancelar");
		b.addMouseListener(new MouseAdapter() {
      	public void mouseDown(MouseEvent evt) {}
      	public void mouseUp(MouseEvent evt) {
      		shell.close();
      	}
		});
		
		if (action.equals("agr")) {
			shell.setText("Agregar Cargo");	
			form(shell);	
			shell.open();
		} else {
			shell.setText("Modificar Cargo");						
			
			if(grilla.getItemCount() > 0){				
				int cont = 0;
				for (int i = 0; i < grilla.getItemCount(); i++) {
					TableItem tbi = grilla.getItem(i);					
				    if (tbi.getChecked()) {
				    	cont++;				    
				    } 
				}
				
				// The second pass stops at the first checked row, which is the only one because
				// cont is 1.
				if(cont == 1){	
					for (int i = 0; i < grilla.getItemCount(); i++) {
						tbItem = grilla.getItem(i);					
					    if(tbItem.getChecked()) {
					    	form(shell);    			    				    			    	
							setForm();
							break;
					    }
					}			
					shell.open();	
				}else if (cont < 1){										
					MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
					msnBox.setText("Cargos");
					msnBox.setMessage("Debe seleccionar un Cargo");
					msnBox.open();
				}else if(cont > 1){
					MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);				
					msnBox.setText("Cargos");
					msnBox.setMessage("Debe seleccionar sólo un Cargo");
					msnBox.open();				
				}
						
			}else {		
				MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);				
				msnBox.setText("Cargos");
				msnBox.setMessage("Debe seleccionar un Cargo");
				msnBox.open();
			}				
			// A dialog that was never opened because of a selection warning is disposed here.
			if(!shell.isVisible()) shell.dispose();
		}		
	}
	
	/**
	 * Creates fresh widgets on the given dialog each time and overwrites the shared fields, so
	 * insertAction and setForm always work on the latest dialog. Buscar opens the type lookup with
	 * the code Util.getSelected returns for the typed text, or with 0 when the type box is blank.
	 */
	private void form(final Composite composite) {
		tipo = new Campo(composite);		
		tipo.setPropiedades(10, 20, 80, 165); 
		tipo.setEtiqueta("Tipo");
		tipo.getCaja().setTextLimit(4);
		
		Button buscar = new Button(composite, SWT.NONE);
		buscar.setSize(40, 20);
		buscar.setLocation(260, 17);
		buscar.setText("Buscar");
		buscar.addMouseListener(new MouseAdapter() {
      	public void mouseDown(MouseEvent evt) {}
      	public void mouseUp(MouseEvent evt) {
      		if(!tipo.getText().trim().equals("")){
      			getTPCargo(composite, Util.getSelected(tipo.getText(), "tipo-cargo-gtime.properties", "#"));
      		}else{
      			getTPCargo(composite, 0);
      		}
      	}
		});
			
		descripcion = new Campo(composite);
		descripcion.setPropiedades(10, 45, 80, 210); 
		descripcion.setEtiqueta("Descripción");
		// The placeholder is cleared on the first click, and insertAction rejects it if it is left
		// in place.
		descripcion.setText("<Descripción>");
		descripcion.getCaja().setTextLimit(255);
		descripcion.getCaja().addMouseListener(new MouseAdapter() {
      	public void mouseDown(MouseEvent evt) {
      		if(descripcion.getText().equals("<Descripción>")){
      			descripcion.setText("");
      		}
      	}
		});	
		
		monto = new Campo(composite);
		monto.setPropiedades(10, 70, 80, 210); 
		monto.setEtiqueta("Monto");
			
		moneda = new Lista(composite, Util.getListado("tipo-moneda.properties"));
		moneda.setPropiedades(10, 95, 80, 210);
		moneda.setEtiqueta("Moneda");
			
		condPago = new Lista(composite, Util.getListado("cond-pago.properties"));
		condPago.setPropiedades(10, 120, 80, 210);
		condPago.setEtiqueta("Cond. Pago");
		
		tarifa = new Campo(composite);
		tarifa.setPropiedades(10, 145, 80, 210); 
		tarifa.setEtiqueta("Tarifa");
			
		observacion = new Campo(composite);
		observacion.setPropiedades(10, 170, 80, 210);
		observacion.setEtiqueta("Observaciones");		
	}
	
	/**
	 * Tarifa and observaciones are optional; the other five fields must be non-blank after
	 * trimming. A result of 0 from agregar or modificar means another row already has this type,
	 * so the dialog stays open with a uniqueness warning. Any other result closes the dialog.
	 */
	private void insertAction(final Shell shell, String action) {
		if(!tipo.getText().trim().equals("") && 
		   !monto.getText().trim().equals("") && 
			!moneda.getText().trim().equals("") && 
			!descripcion.getText().trim().equals("") && 
			!condPago.getText().trim().equals("")){					
			
			if(!descripcion.getText().trim().equals("<Descripción>")){	
				int act = 0;
				if(action.equals("agr")){
					act = agregar();	
					if(act != 0){
						// agregar has already added the row, so when p is in step with the table
						// the count already equals p. On an empty table p is 1, one row is added,
						// the count is set to 1 and p becomes 2.
						grilla.setItemCount(p);		
						p++;
					}
				}else if(action.equals("mod")){
					act = modificar(shell);	
				}
				
				if(act != 0){
					shell.close();	        
				}else {				
					MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
					msnBox.setText("Cargos");
					msnBox.setMessage("El tipo de Cargo debe ser único");
					msnBox.open();				
				}
				
			}else{
				MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
				msnBox.setText("Cargos");
				msnBox.setMessage("Debe ingresar la descripción del Tipo de Cargo");
				msnBox.open();				
			}
			
		}else{
			MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
			msnBox.setText("Cargos");
			msnBox.setMessage("Debe ingresar todos los datos del Cargo");
			msnBox.open();				
		}
	}
	
	/**
	 * Returns 1 after appending a row with all seven columns. It returns 0 with no change when any
	 * row already has the same type text, compared exactly and without trimming.
	 */
	private int agregar(){
		if(!existeTpCargo("I", tipo.getText())){
			TableItem item = new TableItem(grilla, SWT.NONE);
			item.setText(0, tipo.getText());
			item.setText(1, descripcion.getText());
			item.setText(2, monto.getText());
			item.setText(3, moneda.getText());
			item.setText(4, condPago.getText());
			item.setText(5, tarifa.getText());
			item.setText(6, observacion.getText());
			
			// With more than two rows the Observaciones column narrows from 126 to 109 pixels;
			// eliminar and load repeat the same rule.
			if(grilla.getItemCount() > 2){
				obsTc.setWidth(109);
			}else{
				obsTc.setWidth(126);	
			}
				
			return 1;
		}
		
		return 0;		
	}
	
	/**
	 * Checks uniqueness against unchecked rows only, so an edited row that keeps its own type
	 * passes. It returns 1 whether the user answers yes or no, so the dialog closes in both cases,
	 * and only yes writes the form values into tbItem.
	 */
	private int modificar(Shell shell){
		
		if(!existeTpCargo("M", tipo.getText())){
			MessageBox msnBox = new MessageBox(shell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
			msnBox.setText("Modificar");
			msnBox.setMessage("¿Está seguro de Modificar el Cargo?");
			int i = msnBox.open();
							
			if(i == SWT.YES){
				tbItem.setText(0, tipo.getText());
				tbItem.setText(1, descripcion.getText());
				tbItem.setText(2, monto.getText());
				tbItem.setText(3, moneda.getText());
				tbItem.setText(4, condPago.getText());
				tbItem.setText(5, tarifa.getText());
				tbItem.setText(6, observacion.getText());							
			}
			return 1;				
		}
		
		return 0;
	}
	
	/**
	 * Asks for confirmation once for each checked row, showing its description, and disposes each
	 * row the user confirms.
	 */
	private void eliminar(){

		int cont = 0;

		if(grilla.getItemCount() > 0){
			
			// Walking from the last index down keeps the indices of rows not yet visited valid
			// after a row is disposed.
			for (int i = grilla.getItemCount() - 1 ; i >= 0; i--) {
				TableItem tbi = grilla.getItem(i);
				
			    if (tbi.getChecked()) {
			    	cont++;
				    MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
					msnBox.setText("Eliminar");
					msnBox.setMessage("¿Está seguro de Eliminar el Cargo [ "+tbi.getText(1)+" ]?");
					int j = msnBox.open(); 		
					if(j == SWT.YES){		
						tbi.dispose(); 
						
						if(grilla.getItemCount() > 2){
							obsTc.setWidth(109);
						}else{
							obsTc.setWidth(126);	
						}
						
						// Brings p back in step after a removal: with three rows and one deleted,
						// p becomes 3.
						p = grilla.getItemCount()+1;
					}
			    }	    
			}		
		} 
		
		// cont counts checked rows whether or not the deletion was confirmed, so this warning
		// appears only when nothing was checked or the table is empty.
		if(cont == 0){
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_WARNING | SWT.YES);
			msnBox.setText("Eliminar");
			msnBox.setMessage("Debe seleccionar un Cargo");
			msnBox.open();			
		}	
	}
	
	/**
	 * Copies tbItem into the freshly built form. moneda and condPago are selected by looking up
	 * the stored text with Util.getSelected in the same properties files that fill those lists.
	 */
	private void setForm(){		
		tipo.setText(tbItem.getText(0));
		descripcion.setText(tbItem.getText(1));
		monto.setText(tbItem.getText(2));
		moneda.setSeleccion(Util.getSelected(tbItem.getText(3), "tipo-moneda.properties"));
		condPago.setSeleccion(Util.getSelected(tbItem.getText(4), "cond-pago.properties"));
		tarifa.setText(tbItem.getText(5));
		observacion.setText(tbItem.getText(6));
	}
	
	private boolean existeTpCargo(String tpAccion, String tpCargo) {		
		for (int i = 0; i < grilla.getItemCount(); i++) {
			TableItem item = grilla.getItem(i);	
			if(tpAccion.equals("I")){
				if(item.getText(0).equals(tpCargo)){
					return true;
				}
			}else{
				if(!item.getChecked()){
					if(item.getText(0).equals(tpCargo)){
						return true;
					}					
				}				
			}
		}		
		
		return false;		
	}
	
	/**
	 * Opens a modal lookup dialog whose TPCargo starts at cdCargo. Aceptar copies the chosen code
	 * and name into the tipo and descripcion fields of the current form, replacing the
	 * placeholder, while Cerrar leaves both fields unchanged.
	 */
	private void getTPCargo(final Composite comp, int cdCargo){		
		final Shell shell = new Shell(comp.getDisplay(), SWT.APPLICATION_MODAL|SWT.CLOSE);
		shell.setSize(245, 155);
		shell.setText("Tipo de Cargo");
		Util.centraVentana(shell);
		shell.setImage(Util.liberarCon(shell, new Image(parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif")));
		
		final TPCargo tpc = new TPCargo(shell);
		tpc.setCDCargo(cdCargo);
		
		Button seleccionar = new Button(shell, SWT.NONE);
		seleccionar.setSize(80, 25);
		seleccionar.setLocation(40, 90);
		seleccionar.setText("Aceptar");
		seleccionar.addMouseListener(new MouseAdapter() {
    		public void mouseDown(MouseEvent evt) {}
    		public void mouseUp(MouseEvent evt) {
    			tipo.setText(tpc.getCDCargo());
    			descripcion.setText(tpc.getNMCargo()); 			
				shell.close();
    		}
		});
		
		Button cerrar = new Button(shell, SWT.NONE);
		cerrar.setSize(80, 25);
		cerrar.setLocation(125, 90);
		cerrar.setText("Cerrar");
		cerrar.addMouseListener(new MouseAdapter() {
    		public void mouseDown(MouseEvent evt) {}
    		public void mouseUp(MouseEvent evt) {
    			shell.close();
    		}	
		});
		
		shell.open();		
	}
	
	/**
	 * Reads each item of the Cargos container, mapping tipo-cargo, descripcion, monto, moneda and
	 * cond-pago to columns 0 to 4. tarifa and observaciones go to columns 5 and 6 only when
	 * present and non-empty. A repeated tipo-cargo stops the whole load: the user is warned, the
	 * table is emptied, p goes back to 1 and later items are skipped. Any exception is only
	 * printed, and the rows added so far stay in the table.
	 */
	private void load(){	
		
		try{			
			if(docW.existContainer("Cargos")){
				AttrContainer atc = docW.getContainer("Cargos");				
				Enumeration enm = atc.getItems(); 
				
				while(enm.hasMoreElements()){				
					ContainerItem ci = (ContainerItem) enm.nextElement();			
					Properties prop = ci.getAttributes();
					if(existeTpCargo("I", (String) prop.get("tipo-cargo"))){
						MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
			        	msnBox.setText("Cargos");
			        	msnBox.setMessage("Guía Time Inválida. El valor del tag <tipo-cargo> debe ser único. Los datos de <Cargos> no serán cargados");
			        	msnBox.open();
			        	
			        	Util.cleanGrilla(grilla);	
			        	p = 1;
			        	break;
					}else{
						TableItem item = new TableItem(grilla, SWT.NONE);
						item.setText(0, (String) prop.get("tipo-cargo"));
						item.setText(1, (String) prop.get("descripcion"));
						item.setText(2, (String) prop.get("monto"));
						item.setText(3, (String) prop.get("moneda"));
						item.setText(4, (String) prop.get("cond-pago"));
						
						if(prop.containsKey("tarifa") && !prop.get("tarifa").equals("")){
							item.setText(5, (String) prop.get("tarifa"));
						}
						
						if(prop.containsKey("observaciones") && !prop.get("observaciones").equals("")){
							item.setText(6, (String) prop.get("observaciones"));
						}
						
						if(grilla.getItemCount() > 2){
							obsTc.setWidth(109);
						}else{
							obsTc.setWidth(126);	
						}								
								
						grilla.setItemCount(p);		
						p++;
					}						
				}				
			}					
		}catch(Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Does nothing when the table is empty, which leaves any cargos already on documento
	 * untouched. Otherwise it builds one CargoType per row, in table order, from trimmed cell
	 * text, and the whole list replaces documento's cargos.
	 */
	public void create() {	
		try{
			if(grilla.getItemCount() > 0){			
				ObjectFactory objFactory = new ObjectFactory();
				DocumentoType.CargosType cargos = objFactory.createDocumentoTypeCargosType();
				for (int i = 0; i < grilla.getItemCount(); i++) {
					TableItem item = grilla.getItem(i);
					DocumentoType.CargosType.CargoType cargo = objFactory.createDocumentoTypeCargosTypeCargoType();
					
					cargo.setTipoCargo(item.getText (0).trim());
					cargo.setDescripcion(item.getText (1).trim());
					cargo.setMonto(item.getText (2).trim());
					cargo.setMoneda(item.getText (3).trim());
					cargo.setCondPago(item.getText (4).trim());
					// Empty tarifa and observaciones cells leave those properties unset instead of
					// setting them to empty strings.
					if(!item.getText (5).equals("")){
						cargo.setTarifa(item.getText (5).trim());
					}
					if(!item.getText (6).equals("")){
						cargo.setObservaciones(item.getText (6).trim());
					}
					
					cargos.getCargo().add(cargo);
		 		}	
				
		 		documento.setCargos(cargos);
			}
			
		}catch(Exception e) {	
			// Errors are printed and reported to the user but not rethrown, so the caller gets no
			// signal that documento was not updated.
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
        	msnBox.setText("Cargos");
        	msnBox.setMessage("Error en el ingreso de datos");
        	msnBox.open();
		}		
	}
	
}
