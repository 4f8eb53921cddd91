/*
 * Builds an SWT group for editing a document's item list: a checkable table with twelve columns,
 * the Agregar, Modificar and Eliminar links, and a read-only totals bar. Adding or modifying opens
 * a modal form whose Aceptar button runs insertAction, which validates the form, writes a table
 * row and recomputes the totals through setTotales; deleting subtracts each confirmed row from the
 * totals directly. The counter p holds the next item number and is kept in step with the row count
 * by adding, deleting and loading. When id is C, A, M or V, the table and totals are first filled
 * from docW, and create later copies the table and totals into the Documento through schema
 * objects built by ObjectFactory.
 */
package gtime.gui.components;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.util.Campo;
import courier.gui.util.Lista;
import courier.gui.util.TPBulto;
import courier.gui.util.Util;

import gtime.schema.Documento;
import gtime.schema.DocumentoType;
import gtime.schema.ObjectFactory;

import java.math.BigDecimal;
import java.math.BigInteger;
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

/**
 * Widgets are created by init and form; the form fields are recreated for every dialog and then
 * read by the validation and row-writing methods.
 */
public class Items  {
 private Composite parent;
 private Group total;
 private Campo tItems,tBultos;
 private Campo tPeso;
 private Lista utPeso;
 private Campo tValor;
 private Lista tMoneda;
 private Campo nroItem;
 private Campo marcas;
 private Campo tpBulto;
 private Campo descBulto;
 private Campo cantBulto;
 private Campo peso;
 private Lista uPeso;
 private Campo descProd;
 private Campo cantProd;
 private Lista uMedida;
 private Campo valor;
 private Lista moneda;
 private Documento documento;
 private String id;
 private Group composite;
 private documentWrapper docW;
 private Table grilla;
 /**
  * Next item number shown in a new form; starts at 1, grows by one after each added or loaded row,
  * and becomes the row count plus one after a deletion.
  */
 private int p = 1;
 /**
  * Row being edited; actionForm sets it to the single checked row before setForm runs, and
  * modificar writes into it.
  */
 private TableItem tbItem;
 /**
  * Kept so its width can shrink to 64 when more than two rows exist and go back to 81 otherwise.
  */
 private TableColumn monedaTc;
	
 /**
  * Builds all widgets immediately; parent, id and docW are used by init, and id decides whether
  * saved items are loaded.
  */
 public Items(Composite parent,Documento documento,String id, documentWrapper docW){
  this.parent = parent;
  this.documento = documento;
  this.id = id;
  this.docW = docW;
  this.init();
 }

 /**
  * Leaves every field null and creates no widgets, so no other method can work on an instance
  * built this way.
  */
 public Items(){}

 /**
  * Positions the whole group in its parent; x and y give the location, l and a the width and
  * height.
  */
 public void setPropiedades(int x, int y, int l, int a){
  composite.setBounds(new Rectangle(x,y,l,a));	 
 }

 /**
  * Lays out the three action links, the table and the totals bar; the totals fields are not
  * editable because setTotales, eliminar and load fill them.
  */
 private void init(){
  composite = new Group(parent,SWT.NONE);
  composite.setText("Items");
  composite.setFont(Util.liberarCon(composite, new Font(parent.getDisplay(), "Tahoma",7, SWT.BOLD)));

  Link link = new Link(composite, SWT.NONE);
  link.setSize(50, 20);
  link.setLocation(10, 20);
  link.setText("<a>Agregar</a>");
  link.addListener(SWT.Selection,new Listener(){
   public void handleEvent(Event event) {
    actionForm("agr");
   }
  });

  link = new Link(composite, SWT.NONE);
  link.setSize(50, 20);
  link.setLocation(63, 20);
  link.setText("<a>Modificar</a>");
  link.addListener(SWT.Selection,new Listener(){
   public void handleEvent(Event event) {
    actionForm("mod");
   }
  });

  link = new Link(composite, SWT.NONE);
  link.setSize(50, 20);
  link.setLocation(120, 20);
  link.setText("<a>Eliminar</a>");
  link.addListener(SWT.Selection,new Listener(){
   public void handleEvent(Event event) {
    eliminar();
   }
  });

  // SWT.CHECK gives each row a checkbox; the checked state, not the selection, drives Modificar
  // and Eliminar.
  grilla = new Table(composite, SWT.BORDER | SWT.CHECK);
  grilla.setBounds(10, 40, 790, 68);
  grilla.setHeaderVisible(true);
  grilla.setLinesVisible(true);

  TableColumn tc = new TableColumn(grilla, SWT.LEFT);
  tc.setText("N° Item");
  tc.setWidth(49);
  tc = new TableColumn(grilla, SWT.LEFT);
  tc.setText("Marcas");
  tc.setWidth(65);
  tc = new TableColumn(grilla, SWT.LEFT);
  tc.setText("Cant. Bultos");
  tc.setWidth(65);
  tc = new TableColumn(grilla, SWT.LEFT);
  tc.setText("Tp. Bulto");
  tc.setWidth(65);
  tc = new TableColumn(grilla, SWT.LEFT);
  tc.setText("Desc. Bulto");
  tc.setWidth(68);
  tc = new TableColumn(grilla, SWT.LEFT);
  tc.setText("Peso");
  tc.setWidth(65);
  tc = new TableColumn(grilla, SWT.LEFT);
  tc.setText("U. Peso");
  tc.setWidth(65);
  tc = new TableColumn(grilla, SWT.LEFT);
  tc.setText("Desc. Prod.");
  tc.setWidth(68);
  tc = new TableColumn(grilla, SWT.LEFT);
  tc.setText("Cant. Prod.");
  tc.setWidth(65);
  tc = new TableColumn(grilla, SWT.LEFT);
  tc.setText("U. Medida");
  tc.setWidth(65);
  tc = new TableColumn(grilla, SWT.LEFT);
  tc.setText("Valor");
  tc.setWidth(65);
  monedaTc = new TableColumn(grilla, SWT.LEFT);
  monedaTc.setText("Moneda");
  monedaTc.setWidth(81);

  total = new Group(composite,SWT.NONE);
  total.setBounds(10, 105, 790, 40);

  tItems = new Campo(total);
  tItems.setPropiedades(10, 15, 60, 70);
  tItems.setEtiqueta("Total Items");
  tItems.setEditable(false);
  tItems.getCaja().setTextLimit(5);

  tBultos = new Campo(total);
  tBultos.setPropiedades(160, 15, 60, 70);
  tBultos.setEtiqueta("Total Bultos");
  tBultos.setEditable(false);
  tBultos.getCaja().setTextLimit(8);

  tPeso = new Campo(total);
  tPeso.setPropiedades(310, 15, 60, 70);
  tPeso.setEtiqueta("Total Peso");
  tPeso.setEditable(false);
  tPeso.getCaja().setTextLimit(19);
  
  // Both total lists use the same properties files as the form lists, so setTotales and load can
  // select entries by value through Util.getSelected.
  utPeso = new Lista(total,Util.getListado("unidad-peso.properties"));
  utPeso.setPropiedades(440,15,0,50);
  utPeso.setEditable(false);

  tValor = new Campo(total);
  tValor.setPropiedades(510, 15, 60, 70);
  tValor.setEtiqueta("Total Valor");
  tValor.setEditable(false);
  tValor.getCaja().setTextLimit(17);
  
  tMoneda = new Lista(total,Util.getListado("tipo-moneda-it.properties"));
  tMoneda.setPropiedades(660, 15, 50, 50);
  tMoneda.setEtiqueta("Moneda");
  tMoneda.setEditable(false);
  // Only these ids load saved items; any other id starts with an empty table.
  if(id.equals("C") || id.equals("A") || id.equals("M") || id.equals("V")) load();
 } 

 /**
  * Opens the modal item form; action "agr" gives a blank form, and any other value is treated as a
  * modification that needs exactly one checked row.
  */
 private void actionForm(final String action){
  final Shell shell = new Shell(parent.getDisplay(),SWT.CLOSE | SWT.APPLICATION_MODAL);
  shell.setSize(320,385);
  Util.centraVentana(shell);
  shell.setImage(Util.liberarCon(shell, new Image(parent.getDisplay(),"src/img/logo_ventana_smdt_16px.gif")));
  Button b = new Button(shell,SWT.NONE);
  b.setSize(80, 25);
  b.setLocation(77, 320);
  b.setText("Aceptar");
  // The form is only read when Aceptar is released; insertAction closes the shell only when a row
  // was written.
  b.addMouseListener(new MouseAdapter() {
   public void mouseDown(MouseEvent evt) {
   }
   public void mouseUp(MouseEvent evt) {
    insertAction(shell,action);		
   }
  });

  b = new Button(shell,SWT.NONE);
  b.setSize(80, 25);
  b.setLocation(163, 320);
  b.setText("Cancelar");
  b.addMouseListener(new MouseAdapter() {
   public void mouseDown(MouseEvent evt) {
   }
   public void mouseUp(MouseEvent evt) {
    shell.close();
   }
  });

  if(action.equals("agr")){
   shell.setText("Agregar Item");
   form(shell);
   shell.open();
  }else{
   shell.setText("Modificar Item");
   // Checked rows are counted first so the warnings can tell no checked row apart from more than
   // one.
   if(grilla.getItemCount() > 0){
    int cont = 0;    	
    for(int i=0; i<grilla.getItemCount(); i++){
     TableItem tbi = grilla.getItem(i);
     if(tbi.getChecked()) cont++;
    }
    if(cont == 1){
     // The loop stops at the first checked row and leaves tbItem on it; form must run before
     // setForm, because setForm writes into the fields that form creates.
     for(int i=0;i<grilla.getItemCount();i++){
      tbItem = grilla.getItem(i);
      if(tbItem.getChecked()){
       form(shell);
       setForm();
       break;
      }  
     }
     shell.open();
    }else if(cont < 1){
     MessageBox msnBox = new MessageBox(shell,SWT.ICON_WARNING | SWT.YES);
     msnBox.setText("Cargos");
     msnBox.setMessage("Debe seleccionar un Cargo");
     msnBox.open();
    }else if(cont > 1){
     MessageBox msnBox = new MessageBox(shell,SWT.ICON_WARNING | SWT.YES);
     msnBox.setText("Cargos");
     msnBox.setMessage("Debe seleccionar sólo un Cargo");
     msnBox.open();
    }		
   }else{
    MessageBox msnBox = new MessageBox(shell,SWT.ICON_WARNING | SWT.YES);
    msnBox.setText("Cargos");
    msnBox.setMessage("Debe seleccionar un Cargo");
    msnBox.open();
   }
   // In the warning cases the shell was never opened, so it is disposed here instead of staying
   // hidden.
   if(!shell.isVisible()) shell.dispose();
  }
 }

 /**
  * Creates fresh input fields on the given shell and stores them in the instance fields, replacing
  * those from any earlier dialog; nroItem is read-only and shows p.
  */
 private void form(final Composite composite){
  nroItem = new Campo(composite);
  nroItem.setPropiedades(10,20,70,220);
  nroItem.setEtiqueta("N° Item");
  nroItem.setEditable(false);
  nroItem.setText(String.valueOf(p));

  marcas = new Campo(composite);
  marcas.setPropiedades(10,45,70,220);
  marcas.setEtiqueta("Marcas");

  cantBulto = new Campo(composite);
  cantBulto.setPropiedades(10,70,70,220);
  cantBulto.setEtiqueta("Cant. Bultos");

  tpBulto = new Campo(composite);
  tpBulto.setPropiedades(10,95,70,175);
  tpBulto.setEtiqueta("Tipo Bulto");
  tpBulto.getCaja().setTextLimit(2);
	
  Button buscar = new Button(composite,SWT.NONE);
  buscar.setSize(40, 20);
  buscar.setLocation(260, 92);
  buscar.setText("Buscar");
  buscar.addMouseListener(new MouseAdapter() {
   public void mouseDown(MouseEvent evt) {
   }
   // A typed code is turned into a list index by Util.getSelected on tipo-bulto.properties, with
   // "#" as separator; an empty field passes 0.
   public void mouseUp(MouseEvent evt) {
    if(!tpBulto.getText().trim().equals("")){
    	getTPBulto(composite,Util.getSelected(tpBulto.getText(),"tipo-bulto.properties","#"));
    }else{
     getTPBulto(composite,0);
    }
   }
  });

  descBulto = new Campo(composite);
  descBulto.setPropiedades(10,120,70,220);
  descBulto.setEtiqueta("Desc. Bulto");
  descBulto.setText("<Descripción>");
  descBulto.getCaja().setTextLimit(255);
  // The placeholder is cleared on the first click so it is not kept as a real description;
  // isOpcionales and agregar also treat it as empty.
  descBulto.getCaja().addMouseListener(new MouseAdapter() {
   public void mouseDown(MouseEvent evt) {
    if(descBulto.getText().equals("<Descripción>")) descBulto.setText("");
   }
  });
		
  peso = new Campo(composite);
  peso.setPropiedades(10,145,70,170);
  peso.setEtiqueta("Peso");
	
  uPeso = new Lista(composite,Util.getListado("unidad-peso.properties"));
  uPeso.setPropiedades(250,145,0,50);

  // The product group is all-or-nothing; isOpcionales rejects a partly filled group.
  Group prod = new Group(composite,SWT.NONE);
  prod.setBounds(10, 170, 290, 125);
  prod.setFont(Util.liberarCon(prod, new Font(parent.getDisplay(),"Tahoma",7,SWT.BOLD)));
  prod.setText("Producto (opcional)");

  descProd = new Campo(prod);
  descProd.setPropiedades(10,20,70,200);
  descProd.setEtiqueta("Desc. Prod.");
  descProd.setText("<Descripción>");
  descProd.getCaja().setTextLimit(255);
  descProd.getCaja().addMouseListener(new MouseAdapter() {
   public void mouseDown(MouseEvent evt) {
    if(descProd.getText().equals("<Descripción>")) descProd.setText("");
   }
  });
		
  cantProd =new Campo(prod);
  cantProd.setPropiedades(10,45,70,150);
  cantProd.setEtiqueta("Cant. Prod.");
		
  uMedida = new Lista(prod,Util.getListado("unidad-medida-it.properties"));
  uMedida.setPropiedades(230,45,0,50);
		
  valor = new Campo(prod);
  valor.setPropiedades(10,70,70,200);	
  valor.setEtiqueta("Valor");
		
  moneda = new Lista(prod,Util.getListado("tipo-moneda-it.properties"));
  moneda.setPropiedades(10,95,70,200);
  moneda.setEtiqueta("Moneda");

 }
 
 /**
  * Runs the checks in a fixed order (required fields, then product group completeness, then
  * numeric values) and shows a warning for the first one that fails, leaving the dialog open.
  */
 private void insertAction(Shell shell,String action){
  if(isObligatorios()){
   if(isOpcionales()){
    if(isNumericos()){
     int act = 0;
     if(action.equals("agr")){
      act = agregar(shell);
      // After a successful add, setItemCount(p) forces the row count to p, which equals the new
      // count while p tracks the rows, and then p moves to the next number. Example: the first add
      // with p = 1 gives one row, the count stays 1, and p becomes 2.
      if(act != 0){
       grilla.setItemCount(p);
       p++;                                      
      }
     }else if(action.equals("mod")){
      act = modificar(shell);        
     }
     // act is 0 when validaItems refused the units, so the dialog stays open for correction.
     if(act != 0){	
      shell.close();
     }
    }else{
     MessageBox msnBox = new MessageBox(shell,SWT.ICON_WARNING | SWT.YES);
     msnBox.setText("Items");
     msnBox.setMessage("Los valores de las Cantidades, Peso y Valor deben ser numéricos");
     msnBox.open();
    }
   }else{
    MessageBox msnBox = new MessageBox(shell,SWT.ICON_WARNING | SWT.YES);
    msnBox.setText("Items");
    msnBox.setMessage("Debe ingresar todos o ningún dato del Producto");
    msnBox.open();
   }
  }else{
   MessageBox msnBox = new MessageBox(shell,SWT.ICON_WARNING | SWT.YES);
   msnBox.setText("Items");
   msnBox.setMessage("Debe ingresar los datos necesarios del Item");
   msnBox.open();
  }
 }
	
 /**
  * Appends a row only when validaItems accepts the form's units; decimal commas in weight and
  * value become dots so setTotales and create can parse them, e.g. "2,5" becomes "2.5".
  */
 private int agregar(Composite comp) {
  if(validaItems("agr")){
   TableItem item = new TableItem(grilla,SWT.NONE);
   item.setText(0,nroItem.getText());
   item.setText(1,marcas.getText());
   item.setText(2,cantBulto.getText());
   item.setText(3,tpBulto.getText());
   // The description placeholder is stored as an empty cell.
   item.setText(4,descBulto.getText().trim().equals("<Descripción>") ? "" : descBulto.getText());
   item.setText(5,peso.getText().replace(',','.'));
   item.setText(6,uPeso.getText());
   
   if(!descProd.getText().trim().equals("<Descripción>")){
    item.setText(7,descProd.getText());
   }else{
    item.setText(7,"");
   }
   item.setText(8,cantProd.getText());
   item.setText(9,uMedida.getText());
   item.setText(10,valor.getText().replace(',','.'));
   item.setText(11,moneda.getText());
   setTotales();

   // Same width rule as in eliminar and load, applied after the row count changes.
   if(grilla.getItemCount() > 2){
    monedaTc.setWidth(64);
   }else{
    monedaTc.setWidth(81);
   }
   
   return 1;		
  }else{
   MessageBox msnBox = new MessageBox(comp.getShell(),SWT.ICON_WARNING | SWT.YES);
   msnBox.setText("Items");
   msnBox.setMessage("Los items deben tener la misma Unidad de Peso, Unidad de Medida y Moneda");
   msnBox.open();
   return 0;
  }
 }

 /**
  * Overwrites tbItem in place after a yes/no confirmation. It returns 1 whether or not the user
  * confirms, so insertAction closes the form either way, and returns 0 only when the units
  * conflict.
  */
 private int modificar(Composite comp) {
  if(validaItems("mod")){
   MessageBox msnBox = new MessageBox(comp.getShell(),SWT.YES | SWT.NO | SWT.ICON_QUESTION);
   msnBox.setText("Modificar");
   msnBox.setMessage("¿Está seguro de Modificar el Item?");
   if(msnBox.open() == SWT.YES){
    tbItem.setText(0,nroItem.getText());
    tbItem.setText(1,marcas.getText());
    tbItem.setText(2,cantBulto.getText());
    tbItem.setText(3,tpBulto.getText());
    tbItem.setText(4,descBulto.getText());
    tbItem.setText(5,peso.getText().replace(',','.'));
    tbItem.setText(6,uPeso.getText());
    tbItem.setText(7,descProd.getText());
    tbItem.setText(8,cantProd.getText());
    tbItem.setText(9,uMedida.getText());
    tbItem.setText(10,valor.getText().replace(',','.'));
    tbItem.setText(11,moneda.getText());
    setTotales();
   }
   return 1;
  }else{
   MessageBox msnBox = new MessageBox(comp.getShell(),SWT.ICON_WARNING | SWT.YES);
   msnBox.setText("Items");
   msnBox.setMessage("Los items deben tener la misma Unidad de Peso, Unidad de Medida y Moneda");
   msnBox.open();
  }
  return 0;
 }
	
 /**
  * Asks separately about each checked row and subtracts that row's bundles, weight and value from
  * the totals instead of recomputing them.
  */
 private void eliminar(){
  int cont = 0;
  if(grilla.getItemCount() > 0){
   // Walks from the last row down, so disposing a row never shifts the index of a row not yet
   // visited.
   for(int i=grilla.getItemCount()-1;i>=0;i--){
    TableItem tbi = grilla.getItem(i);
	if(tbi.getChecked()){
	 cont++;
     MessageBox msnBox = new MessageBox(parent.getShell(),SWT.YES | SWT.NO | SWT.ICON_QUESTION);
     msnBox.setText("Eliminar");
     msnBox.setMessage("¿Está seguro de Eliminar el Item [ "+tbi.getText(0)+" ]?");
     int j = msnBox.open();
     if(j == SWT.YES){
      // Each total is cleared instead of being set to zero or less; e.g. total bundles 10 minus a
      // row's 4 gives 6, but 10 minus 10 clears the field.
      int bu = Integer.parseInt(tbi.getText(2));
      float pe = Float.parseFloat(tbi.getText(5));
      if((Integer.parseInt(tItems.getText())-1) > 0){
       tItems.setText(String.valueOf(Integer.parseInt(tItems.getText())-1));
      }else{
       tItems.setText("");
      }
      if((Integer.parseInt(tBultos.getText())-bu) > 0){
       tBultos.setText(String.valueOf(Integer.parseInt(tBultos.getText())-bu));
      }else{
       tBultos.setText("");
      }
      // When the weight total reaches zero, the unit list also goes back to its first entry.
      if((Float.parseFloat(tPeso.getText())-pe) > 0){
       tPeso.setText(String.valueOf(Float.parseFloat(tPeso.getText())-pe));
      }else{
       tPeso.setText("");
       utPeso.setSeleccion(0);
      }

      // The value total is only adjusted when both the row and the total hold a value; a row value
      // at or above the total clears it.
      if(!tbi.getText(10).trim().equals("") && !tValor.getText().trim().equals("")){
       float va = Float.parseFloat(tbi.getText(10));
       if(va < Float.parseFloat(tValor.getText())){
        tValor.setText(String.valueOf(Float.parseFloat(tValor.getText())-va));
       }else{
        tValor.setText("");
       }       	
      }
      tbi.dispose();

      if(grilla.getItemCount() > 2){
       monedaTc.setWidth(64);
      }else{
       monedaTc.setWidth(81);
      }
     
      // p follows the remaining row count, so the next added item gets the next number.
      p = grilla.getItemCount()+1;
     }
    }
   }
  }
  // After deletions the remaining rows are renumbered 1..n in table order, and the currency total
  // is reset to the first list entry if no row still has a currency.
  if(cont != 0){
   boolean moneda = false;
   for(int i=0;i<grilla.getItemCount();i++){
    TableItem item = grilla.getItem(i);
    item.setText(0,String.valueOf(i+1));
    if(!item.getText(11).trim().equals("")) moneda = true;
   }
   if(!moneda) tMoneda.setSeleccion(0);
  }else{
   MessageBox msnBox = new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
   msnBox.setText("Eliminar");
   msnBox.setMessage("Debe seleccionar un Item");
   msnBox.open();
  }
 }

 /**
  * Copies tbItem's cells into the fields created by form; list cells are mapped back to list
  * positions through their properties files.
  */
 private void setForm(){
  nroItem.setText(tbItem.getText(0));
  marcas.setText(tbItem.getText(1));
  cantBulto.setText(tbItem.getText(2));
  tpBulto.setText(tbItem.getText(3));
  descBulto.setText(tbItem.getText(4));
  peso.setText(tbItem.getText(5));
  uPeso.setSeleccion(Util.getSelected(tbItem.getText(6),"unidad-peso.properties"));
  descProd.setText(tbItem.getText(7));
  cantProd.setText(tbItem.getText(8));
  uMedida.setSeleccion(Util.getSelected(tbItem.getText(9),"unidad-medida-it.properties"));
  valor.setText(tbItem.getText(10));
  moneda.setSeleccion(Util.getSelected(tbItem.getText(11),"tipo-moneda-it.properties"));
 }

 /**
  * Opens a small modal picker preselected with cdBulto. Aceptar copies the chosen code into
  * tpBulto and its name into descBulto, replacing any typed description; Cerrar changes nothing.
  */
 private void getTPBulto(Composite comp,int cdBulto){
  final Shell shell = new Shell(comp.getDisplay(),SWT.CLOSE | SWT.APPLICATION_MODAL);
  shell.setSize(245,155);
  shell.setText("Tipo de Bulto");
  Util.centraVentana(shell);
  shell.setImage(Util.liberarCon(shell, new Image(parent.getDisplay(),"src/img/logo_ventana_smdt_16px.gif")));
  final TPBulto tpb = new TPBulto(shell);
  tpb.setCDBulto(cdBulto);

  Button seleccionar = new Button(shell,SWT.NONE);
  seleccionar.setSize(80, 25);
  seleccionar.setLocation(40,90);
  seleccionar.setText("Aceptar");
  seleccionar.addMouseListener(new MouseAdapter() {
   public void mouseDown(MouseEvent evt) {
   }
   public void mouseUp(MouseEvent evt) {
    tpBulto.setText(tpb.getCDBulto());
    descBulto.setText(tpb.getNMBulto());	
    shell.close();
   }
  });

  Button cerrar = new Button(shell,SWT.NONE);
  cerrar.setSize(80, 25);
  cerrar.setLocation(125,90);
  cerrar.setText("Cerrar");
  cerrar.addMouseListener(new MouseAdapter() {
   public void mouseDown(MouseEvent evt) {
   }
   public void mouseUp(MouseEvent evt) {
    shell.close();
   }
  });
  shell.open();
 }
 
 /**
  * Requires marks, bundle type, bundle count, weight and weight unit; the texts are compared
  * untrimmed, so spaces alone count as filled.
  */
 private boolean isObligatorios(){
  if(!marcas.getText().equals("") && !tpBulto.getText().equals("") 
	&& !cantBulto.getText().equals("") && !peso.getText().equals("") && !uPeso.getText().equals("")){
    return true;
  }else{
    return false;
  }
 }

 /**
  * Counts filled product fields, treating the placeholder as empty, and accepts only none or all
  * five; e.g. description and quantity alone give 2 and fail.
  */
 private boolean isOpcionales(){
  int cont = 0;
  if(!descProd.getText().equals("") && !descProd.getText().equals("<Descripción>")) cont++;
  if(!cantProd.getText().equals("")) cont++;
  if(!uMedida.getText().trim().equals("")) cont++;
  if(!valor.getText().equals("")) cont++;
  if(!moneda.getText().trim().equals("")) cont++;
  if(cont == 0 || cont == 5){
   return true;
  }else{
    return false;
  }
 }
	
 /**
  * Bundle count and weight must pass Util.isNumber; product quantity and value may also be blank,
  * which isOpcionales already ties to the rest of the product group.
  */
 private boolean isNumericos(){
  if(Util.isNumber(cantBulto.getText()) && Util.isNumber(peso.getText())){
    if((Util.isNumber(cantProd.getText()) || cantProd.getText().trim().equals("")) && 
      (Util.isNumber(valor.getText()) || valor.getText().trim().equals(""))){
      return true;
    }else{
      return false;
    }
  }else{
    return false;
  }
 }
	
 /**
  * Checks the form's units against an existing row so that all rows share one weight unit, measure
  * unit and currency. Adding compares against the last row whenever rows exist; modifying needs at
  * least two rows and skips the last row if it is the checked one. With no such rows, anything is
  * accepted.
  */
 private boolean validaItems(String tpAccion){
  if((grilla.getItemCount() > 0 && tpAccion.equals("agr")) || (grilla.getItemCount() > 1 && tpAccion.equals("mod"))){
   TableItem item = grilla.getItem(grilla.getItemCount()-1);
   if(tpAccion.equals("mod") && item.getChecked()){
    item = grilla.getItem(grilla.getItemCount()-2);
    }
   String u_mPeso = item.getText(6);
   String u_Med = item.getText(9);
   String moneda = item.getText(11);
    
   // A reference row without product data has a blank measure and currency, so these loops search
   // earlier rows, from the second-to-last backwards, for the nearest non-blank value.
   if(u_Med.trim().equals("")){
    for(int i=grilla.getItemCount()-2;i>-1;i--){
     item = grilla.getItem(i);
     u_Med = item.getText(9);
     if(!u_Med.trim().equals("")) break;
    }
   }
    if(moneda.trim().equals("")){
     for(int i=grilla.getItemCount()-2;i>-1;i--){
      item = grilla.getItem(i);
      moneda = item.getText(11);
      if(!moneda.trim().equals("")) break;
     }
    }
    // Blank reference values never conflict, and a blank measure or currency on the form is also
    // accepted, so items without product data pass; e.g. reference KG against form LB fails.
    if((!u_mPeso.trim().equals("") && !u_mPeso.equals(uPeso.getText()))
	 || (!u_Med.trim().equals("") && !u_Med.equals(uMedida.getText()) && !uMedida.getText().trim().equals(""))
     || (!moneda.trim().equals("") && !moneda.equals(this.moneda.getText()) && !this.moneda.getText().trim().equals(""))){
     return false;   
    }else{
     return true;
    }
  }else{
   return true;
  }
 }
	
 /**
  * Recomputes the totals from every row: bundles summed as integers, weight and value as floats,
  * with blank value cells skipped. Example: rows with 3 and 5 bundles and weights 1.5 and 2 give 8
  * and 3.5. The total currency is the last non-blank row currency, or a single space when there is
  * none; a value sum of zero clears the value total. The weight unit is taken from the form, not
  * from the rows.
  */
 private void setTotales(){
  int tb = 0;
  float tp = 0,tv = 0;
  String m = " ";
  if(grilla.getItemCount()> 0){
   for(int i=0;i<grilla.getItemCount();i++){
    TableItem it = grilla.getItem(i);
    tb += Integer.parseInt(it.getText(2));
    tp += Float.parseFloat(it.getText(5));
    if(!it.getText(10).trim().equals("")){
     tv += Float.parseFloat(it.getText(10));
    }
    if(!it.getText(11).trim().equals("")) m = it.getText(11);
   }
   tItems.setText(String.valueOf(grilla.getItemCount()));
   tBultos.setText(String.valueOf(tb));
   tPeso.setText(String.valueOf(tp));
   utPeso.setSeleccion(Util.getSelected(uPeso.getText(),"unidad-peso.properties"));
   if(tv != 0.0) tValor.setText(String.valueOf(tv));
   else tValor.setText("");
   tMoneda.setSeleccion(Util.getSelected(m,"tipo-moneda-it.properties"));
  }else{
   tItems.setText(String.valueOf(p));
   tBultos.setText(cantBulto.getText());
   tPeso.setText(peso.getText());
   utPeso.setSeleccion(Util.getSelected(uPeso.getText(),"unidad-peso.properties"));
   tValor.setText(valor.getText());
   tMoneda.setSeleccion(Util.getSelected(moneda.getText(),"tipo-moneda-it.properties"));
  }
 }

 /**
  * Rebuilds rows from docW's Items container, one row per container item, then overwrites the
  * totals with the document-level attributes where they exist instead of recomputing them. Any
  * exception is only printed, so a failed load keeps the rows added so far.
  */
 private void load(){
  try{
   if(docW.existContainer("Items")){
    AttrContainer atc = docW.getContainer("Items");
    for(Enumeration enm = atc.getItems();enm.hasMoreElements();){
     ContainerItem ci = (ContainerItem)enm.nextElement();
     Properties prop = ci.getAttributes();
     TableItem item = new TableItem(grilla,SWT.NONE);
     item.setText(0,(String)prop.get("numero-item"));
     item.setText(1,(String)prop.get("marcas"));
     item.setText(2,(String)prop.get("cantidad"));
     item.setText(3,(String)prop.get("tipo-bulto"));
     // The description is only set when present and non-empty; otherwise the cell stays blank.
     if(prop.containsKey("descripcion") && !prop.get("descripcion").equals("")) item.setText(4,(String)prop.get("descripcion"));
     item.setText(5,(String)prop.get("peso-bruto"));
     item.setText(6,(String)prop.get("unidad-peso"));
     // Only the first entry of a ProdItem container is read, and its five values are shown only
     // when all are present and non-empty, which matches the form's all-or-nothing rule.
     AttrContainer atc2 = ci.getContainer("ProdItem");
     if(atc2 != null){
      Enumeration enum2 = atc2.getItems();
      ContainerItem ci2 = (ContainerItem)enum2.nextElement();
      Properties prop2 = ci2.getAttributes();
      if(prop2.get("descripcion") != null && !prop2.get("descripcion").equals("") 
        && prop2.get("cantidad") != null && !prop2.get("cantidad").equals("")
        && prop2.get("unidad-medida") != null && !prop2.get("unidad-medida").equals("") 
        && prop2.get("valor-declarado") != null && !prop2.get("valor-declarado").equals("")
        && prop2.get("moneda") != null && !prop2.get("moneda").equals("")){
       item.setText(7,(String)prop2.get("descripcion"));
       item.setText(8,(String)prop2.get("cantidad"));
       item.setText(9,(String)prop2.get("unidad-medida"));
       item.setText(10,(String)prop2.get("valor-declarado"));
       item.setText(11,(String)prop2.get("moneda"));
      }
     }

     if(grilla.getItemCount() > 2){
      monedaTc.setWidth(64);
     }else{
      monedaTc.setWidth(81);
     }
     
     // Same counter step as an add, so p ends one past the number of loaded rows.
     grilla.setItemCount(p);
     p++;
     
    }
   }
   if(docW.existAttribute("total-item")) tItems.setText(docW.getAttribute("total-item"));
   if(docW.existAttribute("total-bultos")) tBultos.setText(docW.getAttribute("total-bultos"));
   if(docW.existAttribute("total-peso")) tPeso.setText(docW.getAttribute("total-peso"));
   if(docW.existAttribute("unidad-peso")) utPeso.setSeleccion(Util.getSelected(docW.getAttribute("unidad-peso"),"unidad-peso.properties"));
   if(docW.existAttribute("valor-declarado")) tValor.setText(docW.getAttribute("valor-declarado"));
   if(docW.existAttribute("moneda-valor")) tMoneda.setSeleccion(Util.getSelected(docW.getAttribute("moneda-valor"),"tipo-moneda-it.properties"));     
  }catch(Exception e){
   e.printStackTrace();
  }
 }
	
 /**
  * Copies the totals and rows into documento and returns 1, or returns 0 after an error dialog
  * when the table is empty or a number fails to parse. Setters that ran before a failure stay
  * applied to documento.
  */
 public int create(){
  int valid = 0;
  try{
   if(grilla.getItemCount() > 0){
    documento.setTotalItem(new BigInteger(tItems.getText()));
    documento.setTotalBultos(new BigInteger(tBultos.getText()));
    documento.setTotalPeso(new BigDecimal(tPeso.getText()));
    documento.setUnidadPeso(utPeso.getText());
    // The declared value is optional and is left unset when its total is blank.
    if(!tValor.getText().trim().equals("")) documento.setValorDeclarado(new BigDecimal(tValor.getText()));
    documento.setMonedaValor(tMoneda.getText());

    ObjectFactory objFactory = new ObjectFactory();
    DocumentoType.ItemsType items = objFactory.createDocumentoTypeItemsType();
    // Each row becomes one item; the item number parses as BigInteger and the quantity and weight
    // as BigDecimal, so a non-numeric cell ends the whole export in the catch.
    for(int i=0;i<grilla.getItemCount();i++){
     TableItem it = grilla.getItem(i);
     DocumentoType.ItemsType.ItemType item = objFactory.createDocumentoTypeItemsTypeItemType();
     item.setNumeroItem(new BigInteger(it.getText(0).trim()));
     item.setMarcas(it.getText(1).trim());
     item.setCantidad(new BigDecimal(it.getText(2).trim()));
     item.setTipoBulto(it.getText(3).trim());
     if(!it.getText(4).equals("")) item.setDescripcion(it.getText(4).trim());
     item.setPesoBruto(new BigDecimal(it.getText(5).trim()));
     item.setUnidadPeso(it.getText(6).trim());
     // A product entry is attached only when all five product cells are non-empty, and it holds
     // exactly one product record.
     if(!it.getText(7).equals("") && 
       !it.getText(8).equals("") && 
       !it.getText(9).equals("") && 
       !it.getText(10).equals("") && 
       !it.getText(11).equals("")){
      DocumentoType.ItemsType.ItemType.ProdItemType prodItems = objFactory.createDocumentoTypeItemsTypeItemTypeProdItemType();	
      DocumentoType.ItemsType.ItemType.ProdItemType.ProditemType prodItem = objFactory.createDocumentoTypeItemsTypeItemTypeProdItemTypeProditemType();
      prodItem.setDescripcion(it.getText(7).trim());
      prodItem.setCantidad(it.getText(8).trim());
      prodItem.setUnidadMedida(it.getText(9).trim());
      prodItem.setValorDeclarado(it.getText(10).trim());
      prodItem.setMoneda(it.getText(11).trim());
      prodItems.getProditem().add(prodItem);
      item.setProdItem(prodItems);
     }
     items.getItem().add(item);
    }
    documento.setItems(items);
    valid = 1;
   }else{
    MessageBox msnBox = new MessageBox(parent.getShell(),SWT.ICON_ERROR | SWT.YES);
    msnBox.setText("Items");
    msnBox.setMessage("Debe ingresar Items");
    msnBox.open();
   }
  }catch(Exception e){
   e.printStackTrace();
   MessageBox msnBox = new MessageBox(parent.getShell(),SWT.ICON_ERROR | SWT.YES);
   msnBox.setText("Items");
   msnBox.setMessage("Error en el ingreso de datos");
   msnBox.open();
  }
  return valid;
 } 	
}
