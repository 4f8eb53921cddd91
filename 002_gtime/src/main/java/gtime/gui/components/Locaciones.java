/*
 * Edits a list of locations (type, code, description) in a checkable SWT table inside a
 * "Locaciones" group and writes them into a Documento. The constructor builds the widgets and, for
 * ids C, A, M or V, fills the table from the "Locaciones" container of the document wrapper. The
 * Agregar and Modificar links open a modal form whose Aceptar runs insertAction, which validates
 * the input and then adds or rewrites a row; no two rows may share a type. A Buscar button chains
 * a country dialog into a location dialog that fills code and description. create() turns the rows
 * into the schema's Locaciones element.
 */
package gtime.gui.components;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.principal.Principal;
import courier.gui.util.Campo;
import courier.gui.util.Lista;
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
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class Locaciones
{
	private Composite parent;
	private Lista tipo;
	private Campo codigo;
	private Campo descripcion;
	private Documento documento;
	private String id;
	private Group composite;
	private documentWrapper docW;
	private Table grilla;
	/**
	 * Kept one above the row count by insertAction, eliminar and load, so setItemCount(p) is
	 * called with the count just reached; e.g. after two adds p is 3.
	 */
	private int p= 1;
	/**
	 * Row being modified: set by actionForm when exactly one row is checked, then read by setForm
	 * to fill the form and by modificar to write the edited values back.
	 */
	private TableItem tbItem;
	/**
	 * Description column; its width drops from 161 to 144 once the table holds more than two rows,
	 * and goes back to 161 at two or fewer.
	 */
	private TableColumn descTc;
	
	public Locaciones(Composite parent, Documento documento, String id, documentWrapper docW)
	{
		this.parent= parent;
		this.documento= documento;
		this.id= id;
		this.docW= docW;
		
		this.init();
	}
	public Locaciones(){}
	/**
	 * Only usable after the four-argument constructor, since the group is created in init; the
	 * no-argument constructor leaves it null.
	 */
	public void setPropiedades(int x, int y, int l, int a)
	{
		this.composite.setBounds(new Rectangle(x,y,l,a));
	}
	private void init()
	{
		// Parent of the three links and the table; setPropiedades positions it later.
		this.composite= new Group(this.parent,SWT.NONE);
		this.composite.setText("Locaciones");
		this.composite.setFont(Util.liberarCon(this.composite, new Font(this.parent.getDisplay(),"Tahoma",7,SWT.BOLD)));
		
		Link link;
		
		link= new Link(this.composite,SWT.NONE);
		link.setBounds(15,20,50,20);
		link.setText("<a>Agregar</a>");
		link.addListener(SWT.Selection,new Listener()
		{
			public void handleEvent(Event event)
			{
				actionForm("agr");
			}
		});
		
		link= new Link(composite,SWT.NONE);
		link.setBounds(15,40,50,20);
		link.setText("<a>Modificar</a>");
		link.addListener(SWT.Selection,new Listener()
		{
			public void handleEvent(Event event)
			{
				actionForm("mod");
			}
		});
		
		link= new Link(composite,SWT.NONE);
		link.setBounds(15,60,50,20);
		link.setText("<a>Eliminar</a>");
		link.addListener(SWT.Selection,new Listener()
		{
			public void handleEvent(Event event)
			{
				eliminar();
			}
		});
		
		// SWT.CHECK gives each row a checkbox; the checked state, not the selection, is what
		// Modificar and Eliminar act on.
		this.grilla= new Table(composite,SWT.BORDER|SWT.CHECK);
		this.grilla.setBounds(70,15,315,68);
		this.grilla.setHeaderVisible(true);
		this.grilla.setLinesVisible(true);
		
		TableColumn tc= new TableColumn(this.grilla,SWT.LEFT);
		tc.setText("Tipo");
		tc.setWidth(50);
		tc= new TableColumn(this.grilla,SWT.LEFT);
		tc.setText("Código");
		tc.setWidth(100);
		this.descTc= new TableColumn(this.grilla,SWT.LEFT);
		this.descTc.setText("Descripción");
		this.descTc.setWidth(161);
		
		// Only these ids read existing rows from the document wrapper; any other id starts with an
		// empty table.
		if(this.id.equals("C")||this.id.equals("A")||this.id.equals("M")||this.id.equals("V")){
			this.load();
		}
	}
	/**
	 * Builds a modal dialog for "agr" (empty form) or "mod" (form prefilled from the single
	 * checked row). For "mod", zero or several checked rows only show a warning and the dialog is
	 * never opened.
	 */
	private void actionForm(String action)
	{
		final Shell shell= new Shell(this.parent.getDisplay(),SWT.APPLICATION_MODAL|SWT.CLOSE);
		shell.setSize(320,180);
		Util.centraVentana(shell);		
		shell.setImage(Util.liberarCon(shell, new Image(this.parent.getDisplay(),"src/img/logo_ventana_smdt_16px.gif")));
		Button b= new Button(shell,SWT.NONE);
		b.setSize(80,25);
		b.setLocation(77,115);
		b.setText("Aceptar");
		b.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt){}
			public void mouseUp(MouseEvent evt)
			{
				// Validation and the table update happen in insertAction; the dialog stays open
				// when they fail.
				insertAction(shell,action);
			}
		});
		b= new Button(shell,SWT.NONE);
		b.setSize(80,25);
		b.setLocation(163,115);
		b.setText("Cancelar");
		b.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt){}
			public void mouseUp(MouseEvent evt)
			{
				shell.close();
			}
		});
		if(action.equals("agr")){
			shell.setText("Agregar Locación");
			form(shell);
			shell.open();
		}
		else{
			shell.setText("Modificar Locación");
			if(this.grilla.getItemCount()>0){
				int cont= 0;
				// Counts checked rows first, so the form is built only when exactly one is
				// checked.
				for(int i= 0;i < this.grilla.getItemCount();i++){
					TableItem tbi= this.grilla.getItem(i);
					if(tbi.getChecked()){
						cont++;
					}
				}
				if(cont == 1){
					// The loop stops at the first checked row, the only one, leaving it in tbItem
					// for setForm and modificar.
					for(int i= 0;i < this.grilla.getItemCount();i++){
						this.tbItem= this.grilla.getItem(i);
						if(tbItem.getChecked()){
							this.form(shell);
 							this.setForm();
							break;
						}
					}
					shell.open();
				}
				else if(cont < 1){
					MessageBox msnBox= new MessageBox(shell,SWT.ICON_WARNING|SWT.YES);
					msnBox.setText("Locaciones");
					msnBox.setMessage("Debe seleccionar una Locación");
					msnBox.open();
				}
				else if(cont > 1){
					MessageBox msnBox= new MessageBox(shell,SWT.ICON_WARNING|SWT.YES);
					msnBox.setText("Locaciones");
					msnBox.setMessage("Debe seleccionar sólo una Locación");
					msnBox.open();
				}
			}
			else{
				MessageBox msnBox= new MessageBox(shell,SWT.ICON_WARNING|SWT.YES);
				msnBox.setText("Locaciones");
				msnBox.setMessage("Debe seleccionar una Locación");
				msnBox.open();
			}
			// The warnings use the unopened shell as their parent; it is disposed here when it was
			// never shown.
			if(!shell.isVisible()) shell.dispose();
		}
	}
	/**
	 * Each call builds new tipo, codigo and descripcion fields in the given shell and replaces the
	 * fields, so insertAction and setForm read the most recently built dialog.
	 */
	private void form(Composite composite)
	{
		this.tipo= new Lista(composite,Util.getListado("tipo-loc-gtime.properties"));
		this.tipo.setPropiedades(10,20,70,220);
		this.tipo.setEtiqueta("Tipo");
		this.codigo= new Campo(composite);
		this.codigo.setPropiedades(10,45,70,175);
		this.codigo.setEtiqueta("Código");
		// The code field's text limit is five characters.
		this.codigo.getCaja().setTextLimit(5);
		
		Button buscar= new Button(composite,SWT.NONE);
		buscar.setSize(40,20);
		buscar.setLocation(260,42);
		buscar.setText("Buscar");
		buscar.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt){}
			public void mouseUp(MouseEvent evt)
			{
				// With at least two non-blank characters, the first two characters are looked up
				// in paises.properties (split on "-") to preselect a country; otherwise index 0 is
				// passed to the country dialog.
				if(codigo.getText().trim().length() > 1){
					getPais(locacion.util.Util.getSelected(codigo.getText().substring(0,2),
						"aereo\\properties\\paises.properties","-"));
				}
				else{
					getPais(0);
				}
			}
		});
		this.descripcion= new Campo(composite);
		this.descripcion.setPropiedades(10,70,70,220);
		this.descripcion.setEtiqueta("Descripción");
		// A placeholder: a click clears it while the field is editable and still shows it, and
		// insertAction rejects it as a description.
		this.descripcion.setText("<Descripción>");
		this.descripcion.getCaja().setTextLimit(255);
		this.descripcion.getCaja().addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt)
			{
				if(descripcion.getCaja().getEditable()){
					if(descripcion.getText().equals("<Descripción>"))descripcion.setText("");
				}
			}
		});
	}
	/**
	 * Checks run in order: all three fields non-blank, then a real description; only then is
	 * agregar or modificar called, and their 0 result means the type is already taken.
	 */
	private void insertAction(Shell shell, String action)
	{
		if(!this.tipo.getText().trim().equals("") && !this.codigo.getText().trim().equals("") &&
			!this.descripcion.getText().trim().equals("")){
			if(!this.descripcion.getText().trim().equals("<Descripción>")){
				int act= 0;
				if(action.equals("agr")){
					act= this.agregar();
					
					if(act!=0){
						// agregar already added the row, so the count equals p here and
						// setItemCount keeps it; p then moves to count plus one.
						this.grilla.setItemCount(this.p);
						this.p++;
					}
				}
				else if(action.equals("mod")){
					act= this.modificar(shell);
				}
				// On success the form fields are reset and the dialog closed; on failure it stays
				// open so another type can be chosen.
				if(act!=0){
					this.tipo.setSeleccion(0);
					this.codigo.setText("");
					this.descripcion.setText("");
					shell.close();
				}
				else{
					MessageBox msnBox= new MessageBox(shell,SWT.ICON_WARNING|SWT.YES);
					msnBox.setText("Locaciones");
					msnBox.setMessage("El tipo de Locación debe ser único");
					msnBox.open();
				}
			}
			else{
				MessageBox msnBox= new MessageBox(shell,SWT.ICON_WARNING|SWT.YES);
				msnBox.setText("Locaciones");
				msnBox.setMessage("Debe ingresar la descripción de la Locación");
				msnBox.open();
			}
		}
		else{
			MessageBox msnBox= new MessageBox(shell,SWT.ICON_WARNING|SWT.YES);
			msnBox.setText("Locaciones");
			msnBox.setMessage("Debe ingresar todos los datos de la Locación");
			msnBox.open();
		}		
	}
	/**
	 * Adds a row only if no existing row has the same type, returning 1; a duplicate returns 0 and
	 * leaves the table untouched.
	 */
	private int agregar()
	{
		if(!existeTpLocacion("I",this.tipo.getText())){
			TableItem item= new TableItem(this.grilla,SWT.NONE);
			item.setText(0,this.tipo.getText());
			item.setText(1,this.codigo.getText());
			item.setText(2,this.descripcion.getText());
			if(this.grilla.getItemCount()>2){
				this.descTc.setWidth(144);
			}
			else{
				this.descTc.setWidth(161);
			}
			return 1;
		}
		else{
			return 0;
		}
	}
	private int modificar(Shell shell)
	{
		// The checked row is left out of the duplicate check, so keeping its own type passes while
		// taking another row's type fails.
		if(!existeTpLocacion("M",this.tipo.getText())){
			MessageBox msnBox= new MessageBox(shell,SWT.ICON_QUESTION|SWT.YES|SWT.NO);
			msnBox.setText("Modificar");
			msnBox.setMessage("¿Está seguro de Modificar la Locación?");
			if(msnBox.open() == SWT.YES){
				this.tbItem.setText(0,this.tipo.getText());
				this.tbItem.setText(1,this.codigo.getText());
				this.tbItem.setText(2,this.descripcion.getText());
			}
			// Returns 1 even when the user answers No, so the dialog closes with the row
			// unchanged.
			return 1;
		}
		else{
			return 0;
		}
	}
	/**
	 * Asks for confirmation per checked row, showing its code, and disposes the confirmed ones; a
	 * warning appears only when no row is checked.
	 */
	private void eliminar()
	{
		int cont= 0;
		if(this.grilla.getItemCount()>0){
			// Walks from the last row down so disposing a row does not shift the indices still to
			// be visited; e.g. removing row 3 leaves rows 0 to 2 where they were.
			for(int i= this.grilla.getItemCount() - 1;i >= 0;i--){
				TableItem tbi= this.grilla.getItem(i);
				if(tbi.getChecked()){
					// Counted whether or not the removal is confirmed, so answering No to every
					// row gives no warning.
					cont++;
					MessageBox msnBox= new MessageBox(this.parent.getShell(),SWT.ICON_QUESTION|SWT.YES|SWT.NO);
					msnBox.setText("Eliminar");
					msnBox.setMessage("¿Está seguro de Eliminar la Locación [ "+tbi.getText(1)+" ]?");
					int j= msnBox.open();
					if(j == SWT.YES){
						tbi.dispose();
						if(this.grilla.getItemCount() > 2){
							this.descTc.setWidth(144);
						}
						else{
							this.descTc.setWidth(161);
						}						
						// Restores p to the new row count plus one.
						this.p= this.grilla.getItemCount() + 1;
					}
				}
			}
		}
		if(cont == 0){
			MessageBox msnBox= new MessageBox(this.parent.getShell(),SWT.ICON_WARNING|SWT.YES);
			msnBox.setText("Eliminar");
			msnBox.setMessage("Debe seleccionar una Locación");
			msnBox.open();
		}
	}
	private void setForm()
	{
		// The type text is mapped back to its list index through tipo-loc-gtime.properties.
		this.tipo.setSeleccion(Util.getSelected(this.tbItem.getText(0),"tipo-loc-gtime.properties"));
		this.codigo.setText(this.tbItem.getText(1));
		this.descripcion.setText(this.tbItem.getText(2));
	}
	/**
	 * Opens a modal country picker preset to index cdPais; its Aceptar opens the location picker
	 * with the chosen country code, and this shell stays open until that picker closes it.
	 */
	private void getPais(int cdPais)
	{
		final Shell shell= new Shell(this.composite.getDisplay(),SWT.APPLICATION_MODAL|SWT.CLOSE);
		shell.setSize(300,180);
		shell.setText("País");
		Util.centraVentana(shell);
		shell.setImage(Util.liberarCon(shell, new Image(this.composite.getDisplay(),"src/img/logo_ventana_smdt_16px.gif")));
		
		final Pais pais= new Pais(shell,"de la Locación");
		pais.setCDPais(cdPais);
		
		Button seleccionar= new Button(shell,SWT.NONE);
		seleccionar.setSize(80,25);
		seleccionar.setLocation(65,115);
		seleccionar.setText("Aceptar");
		seleccionar.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt){}
			public void mouseUp(MouseEvent evt)
			{
				getLocacion(shell,pais.getCDPais());
			}
		});
		Button cerrar= new Button(shell,SWT.NONE);
		cerrar.setSize(80,25);
		cerrar.setLocation(150,115);
		cerrar.setText("Cerrar");
		cerrar.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt){}
			public void mouseUp(MouseEvent evt)
			{
				shell.close();
			}
		});
		shell.open();
	}
	/**
	 * parent is the country dialog; accepting a location writes code and description into the open
	 * form and closes both dialogs, while Cerrar closes only this one.
	 */
	private void getLocacion(Composite parent, String cdPais)
	{
		final Shell shell= new Shell(this.composite.getDisplay(),SWT.APPLICATION_MODAL|SWT.CLOSE);
		shell.setSize(250,180);
		shell.setText("Locación");
		Util.centraVentana(shell);
		shell.setImage(Util.liberarCon(shell, new Image(parent.getDisplay(),"src/img/logo_ventana_smdt_16px.gif")));
		
		final Locacion loc= new Locacion(shell,cdPais,"la Locación");
		
		Button seleccionar= new Button(shell,SWT.NONE);
		seleccionar.setSize(80,25);
		seleccionar.setLocation(40,115);
		seleccionar.setText("Aceptar");
		seleccionar.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt){}
			public void mouseUp(MouseEvent evt)
			{
				// A null or empty code leaves the form unchanged but still closes both dialogs.
				if(loc.getCDLocacion()!= null && !loc.getCDLocacion().equals("")){
					// For the "terrestre" transport mode the full location code is kept; for any
					// other mode the first two characters are dropped, e.g. a seven-character code
					// keeps its last five.
					if(Principal.getViaTransporte().equals("terrestre")){
						codigo.setText(loc.getCDLocacion());
					}
					else{
						codigo.setText(loc.getCDLocacion().substring(2,loc.getCDLocacion().length()));
					}
					descripcion.setText(loc.getLocDescripcion());
				}
				shell.close();
				parent.getShell().close();
			}
		});
		Button cerrar= new Button(shell,SWT.NONE);
		cerrar.setSize(80,25);
		cerrar.setLocation(125,115);
		cerrar.setText("Cerrar");
		cerrar.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt){}
			public void mouseUp(MouseEvent evt)
			{
				shell.close();
			}
		});
		shell.open();
	}
	// "I" checks every row; any other action skips the checked row being modified
	private boolean existeTpLocacion(String tpAccion, String tpLocacion)
	{
		for(int i= 0;i < this.grilla.getItemCount();i++){
			TableItem item= this.grilla.getItem(i);
			if(tpAccion.equals("I")){
				if(item.getText(0).equals(tpLocacion))return true;
			}
			else{
				if(!item.getChecked()){
					if(item.getText(0).equals(tpLocacion))return true;
				}
			}
		}
		return false;
	}
	/**
	 * Copies each item of the Locaciones container (attributes nombre, codigo, descripcion) into a
	 * row. The first repeated nombre shows an error, clears the table, resets p to 1 and stops, so
	 * a document with duplicate types loads no rows; exceptions are only printed.
	 */
	private void load()
	{
		try{
			if(this.docW.existContainer("Locaciones")){
				AttrContainer atc= this.docW.getContainer("Locaciones");
				Enumeration enm= atc.getItems();
				while(enm.hasMoreElements()){
					ContainerItem ci= (ContainerItem) enm.nextElement();
					Properties prop= ci.getAttributes();
					if(!existeTpLocacion("I",(String) prop.get("nombre"))){
						TableItem item= new TableItem(this.grilla,SWT.NONE);
						item.setText(0,(String) prop.get("nombre"));
						item.setText(1,(String) prop.get("codigo"));
						item.setText(2,(String) prop.get("descripcion"));
						if(this.grilla.getItemCount()>2){
							this.descTc.setWidth(144);
						}
						else{
							this.descTc.setWidth(161);
						}
						this.grilla.setItemCount(this.p);
						this.p++;
					}
					else{
						MessageBox msnBox= new MessageBox(this.parent.getShell(),
							SWT.ICON_ERROR | SWT.YES);
						msnBox.setText("Locaciones");
						msnBox.setMessage("Guía Time Inválida. El valor del tag <nombre> debe ser único. " +
							"Los datos de <Locaciones> no serán cargados");
						msnBox.open();
						Util.cleanGrilla(this.grilla);
						this.p= 1;
						break;
					}
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Builds one schema location per row with trimmed texts and sets them on the documento.
	 * Returns 1 on success, and 0 with an error message when the table is empty or an exception
	 * occurs.
	 */
	public int create()
	{
		int valid= 0;
		try{
			if(this.grilla.getItemCount() > 0){
				ObjectFactory objFactory= new ObjectFactory();
				DocumentoType.LocacionesType locaciones=
					objFactory.createDocumentoTypeLocacionesType();
					
				for(int i= 0;i < this.grilla.getItemCount();i++){
					TableItem item= this.grilla.getItem(i);
					DocumentoType.LocacionesType.LocacionType locacion=
						objFactory.createDocumentoTypeLocacionesTypeLocacionType();
					locacion.setNombre(item.getText(0).trim());
					locacion.setCodigo(item.getText(1).trim());
					locacion.setDescripcion(item.getText(2).trim());
					locaciones.getLocacion().add(locacion);
				}
				
				this.documento.setLocaciones(locaciones);
				// valid becomes 1 only after the element is set, so a failure while building
				// leaves 0.
				valid= 1;
			}
			else{
				MessageBox msnBox= new MessageBox(this.parent.getShell(),
					SWT.ICON_ERROR | SWT.YES);
				msnBox.setText("Locaciones");
				msnBox.setMessage("Debe ingresar Locaciones");
				msnBox.open();
			}
		}
		catch(Exception e){
			e.printStackTrace();
			MessageBox msnBox= new MessageBox(this.parent.getShell(),
				SWT.ICON_ERROR | SWT.YES);
			msnBox.setText("Locaciones");
			msnBox.setMessage("Error en el ingreso de datos");
			msnBox.open();
		}
		return valid;
	}
}
