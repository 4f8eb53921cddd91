/*
 * Provides an SWT panel that lets the user keep a table of references for a document, edit them in
 * modal dialogs, and write them into the schema object. The constructor builds the panel and, for
 * certain mode codes, fills the table from the wrapped XML container. Agregar and Modificar open a
 * form dialog that is checked by insertAction and then applied through agregar or modificar.
 * Eliminar removes checked rows. The table rows are the working state until create() validates
 * them again and builds the ReferenciasType.
 */
package gtime.gui.components;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.util.Campo;
import courier.gui.util.Lista;
import courier.gui.util.SWTCalendarDialog;
import courier.gui.util.Util;

import gtime.schema.Documento;
import gtime.schema.DocumentoType;
import gtime.schema.ObjectFactory;

import java.util.Enumeration;
import java.util.Properties;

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

public class Referencias
{
  private Composite parent;
  
  private Lista tpRef;
  
  private Lista tpDoc;
  
  private Campo numero;
  
  private Campo fecha;
  
  private Campo valorId;
  
  private Lista tpId;
  
  private Campo nacion;
  
  private Campo nmNacion;
  
  private Campo nombre;
  
  private Campo observacion;
  
  private Table grilla;
  
  /**
   * One more than the number of rows in the table; after each insert the table is resized to p
   * rows and p is incremented. For example, an empty table has p=1, adding one row gives a row
   * count of 1, setItemCount(1), then p=2.
   */
  private int p = 1;
  
  /**
   * Schema object that create() fills. It is only written when every row passes validation.
   */
  private Documento documento;
  
  /**
   * Mode code; only "C", "A", "M" and "V" cause the table to be loaded from docW when the panel is
   * built.
   */
  private String id;
  
  private Group composite;
  
  /**
   * Source of the "Referencias" container read by load().
   */
  private documentWrapper docW;
  
  /**
   * Row being edited. It is set by actionForm to the single checked row and later overwritten by
   * modificar.
   */
  private TableItem tbItem;
  
  /**
   * Observations column, whose width switches between 80 and 97 depending on whether the table has
   * more than two rows.
   */
  private TableColumn obsTc;
  
  /**
   * Builds the whole panel immediately, so docW and id must already be usable when this
   * constructor runs.
   */
  public Referencias(Composite parent, Documento documento, String id, documentWrapper docW) {
    this.parent = parent;
    this.documento = documento;
    this.id = id;
    this.docW = docW;
    init();
  }
  
  /**
   * Places the panel's group at the given position and size in the parent.
   */
  public void setPropiedades(int x, int y, int l, int a) {
    this.composite.setBounds(new Rectangle(x, y, l, a));
  }
  
  /**
   * Column order here fixes the row indices 0 to 8 that agregar, modificar, setForm, load and
   * create all use.
   */
  private void init() {
    this.composite = new Group(this.parent, SWT.NONE);
    this.composite.setText("Referencias");
    this.composite.setFont(Util.liberarCon(this.composite, new Font(this.parent.getDisplay(), "Tahoma", 7, SWT.BOLD)));
    
    Link link = new Link(this.composite, SWT.NONE);
    link.setBounds(15, 20, 50, 20);
    link.setText("<a>Agregar</a>");
    link.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        actionForm("agr");
      }
    });
    link = new Link(this.composite, SWT.NONE);
    link.setBounds(15, 40, 50, 20);
    link.setText("<a>Modificar</a>");
    link.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        actionForm("mod");
      }
    });
    link = new Link(this.composite, SWT.NONE);
    link.setBounds(15, 60, 50, 20);
    link.setText("<a>Eliminar</a>");
    link.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        eliminar();
      }
    });
    // CHECK style gives each row a checkbox. The Modificar and Eliminar actions rely on these
    // checkboxes, not on the table's selection.
    this.grilla = new Table(this.composite, SWT.BORDER | SWT.CHECK);
    this.grilla.setBounds(70, 15, 725, 68);
    this.grilla.setHeaderVisible(true);
    this.grilla.setLinesVisible(true);
    
    TableColumn tc = new TableColumn(this.grilla, SWT.LEFT);
    tc.setText("Tp Referencia");
    tc.setWidth(78);
    tc = new TableColumn(this.grilla, SWT.LEFT);
    tc.setText("Tp Documento");
    tc.setWidth(78);
    tc = new TableColumn(this.grilla, SWT.LEFT);
    tc.setText("Número");
    tc.setWidth(78);
    tc = new TableColumn(this.grilla, SWT.LEFT);
    tc.setText("Fecha");
    tc.setWidth(78);
    tc = new TableColumn(this.grilla, SWT.LEFT);
    tc.setText("Valor Id");
    tc.setWidth(78);
    tc = new TableColumn(this.grilla, SWT.LEFT);
    tc.setText("Tipo Id");
    tc.setWidth(78);
    tc = new TableColumn(this.grilla, SWT.LEFT);
    tc.setText("Nación");
    tc.setWidth(78);
    tc = new TableColumn(this.grilla, SWT.LEFT);
    tc.setText("Nombre");
    tc.setWidth(78);
    this.obsTc = new TableColumn(this.grilla, SWT.LEFT);
    this.obsTc.setText("Observaciones");
    this.obsTc.setWidth(97);
    // Loading runs after the columns exist, because load() writes text by column index.
    if ((this.id.equals("C")) || (this.id.equals("A")) || (this.id.equals("M")) || (this.id.equals("V"))) {
      load();
    }
  }
  
  /**
   * Opens a modal dialog for action "agr" (add) or "mod" (modify). Both buttons act on mouseUp.
   * Aceptar passes the action to insertAction, which closes the dialog only on success.
   */
  private void actionForm(final String action) {
    final Shell shell = new Shell(this.parent.getDisplay(), SWT.APPLICATION_MODAL | SWT.CLOSE);
    shell.setSize(320, 305);
    Util.centraVentana(shell);
    shell.setImage(Util.liberarCon(shell, new Image(this.parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif")));
    
    Button b = new Button(shell, SWT.NONE);
    b.setSize(80, 25);
    b.setLocation(77, 240);
    b.setText("Aceptar");
    b.addMouseListener(new MouseAdapter() {
      public void mouseDown(MouseEvent evt) {}
      
      public void mouseUp(MouseEvent evt) {
        insertAction(shell, action);
      }
    });
    b = new Button(shell, SWT.NONE);
    b.setSize(80, 25);
    b.setLocation(163, 240);
    b.setText("Cancelar");
    b.addMouseListener(new MouseAdapter() {
      public void mouseDown(MouseEvent evt) {}
      
      public void mouseUp(MouseEvent evt) {
        shell.close();
      }
    });
    // In add mode the form opens empty. The form widgets are created fresh on this shell, and the
    // fields are reassigned to the new widgets.
    if (action.equals("agr")) {
      shell.setText("Agregar Referencia");
      form(shell);
      shell.open();
    } else {
      shell.setText("Modificar Referencia");
      // Modify requires exactly one checked row. Zero checked rows, or an empty table, gives "Debe
      // seleccionar una Referencia"; two or more gives the "sólo una" warning.
      if (this.grilla.getItemCount() > 0) {
        int cont = 0;
        for (int i = 0; i < this.grilla.getItemCount(); i++) {
          TableItem tbi = this.grilla.getItem(i);
          if (tbi.getChecked())
            cont++;
        }
        if (cont == 1) {
          // Stops at the first checked row, so tbItem points to the row that modificar will later
          // overwrite.
          for (int i = 0; i < this.grilla.getItemCount(); i++) {
            this.tbItem = this.grilla.getItem(i);
            if (this.tbItem.getChecked()) {
              form(shell);
              setForm();
              break;
            }
          }
          shell.open();
        } else if (cont < 1) {
          MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
          msnBox.setText("Referencias");
          msnBox.setMessage("Debe seleccionar una Referencia");
          msnBox.open();
        } else if (cont > 1) {
          MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
          msnBox.setText("Referencias");
          msnBox.setMessage("Debe seleccionar sólo una Referencia");
          msnBox.open();
        }
      } else {
        MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
        msnBox.setText("Referencias");
        msnBox.setMessage("Debe seleccionar una Referencia");
        msnBox.open();
      }
      // In the warning paths the shell was built but never opened, so it is disposed here rather
      // than left hidden.
      if (!shell.isVisible()) shell.dispose();
    }
  }
  
  /**
   * Builds the form widgets on comp and stores them in the instance fields that insertAction,
   * agregar, modificar and setForm read. The three lists are filled from the named properties
   * listings.
   */
  private void form(Composite comp)
  {
    this.tpRef = new Lista(comp, Util.getListado("tipo-ref-gtime.properties"));
    this.tpRef.setPropiedades(10, 20, 80, 210);
    this.tpRef.setEtiqueta("Tp Referencia");
    this.tpDoc = new Lista(comp, Util.getListado("tipo-doc-gtime.properties"));
    this.tpDoc.setPropiedades(10, 45, 80, 210);
    this.tpDoc.setEtiqueta("Tp Documento");
    this.numero = new Campo(comp);
    this.numero.setPropiedades(10, 70, 80, 210);
    this.numero.setEtiqueta("Número");
    this.numero.getCaja().setTextLimit(30);
    this.fecha = new Campo(comp);
    this.fecha.setPropiedades(10, 95, 80, 187);
    this.fecha.setEtiqueta("Fecha");
    // Ten characters is exactly the length of a dd-MM-yyyy date, the format insertAction and
    // create check.
    this.fecha.getCaja().setTextLimit(10);
    Button b = new Button(comp, SWT.NONE);
    b.setSize(20, 20);
    b.setLocation(280, 92);
    b.setImage(Util.liberarCon(b, new Image(this.parent.getDisplay(), "src/img/calendar3.jpg")));
    b.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        getCalendario();
      }
    });
    this.valorId = new Campo(comp);
    this.valorId.setPropiedades(10, 120, 80, 160);
    this.valorId.setEtiqueta("Valor Id");
    this.tpId = new Lista(comp, Util.getListado("tipo-id-gtime.properties"));
    this.tpId.setPropiedades(250, 120, 0, 50);
    this.nacion = new Campo(comp);
    this.nacion.setPropiedades(10, 145, 80, 40);
    this.nacion.setEtiqueta("Nación");
    // Allows only a two-character nation code. The Buscar button can fill this field and the name
    // label beside it.
    this.nacion.getCaja().setTextLimit(2);
    b = new Button(comp, SWT.NONE);
    b.setSize(40, 20);
    b.setLocation(135, 142);
    b.setText("Buscar");
    b.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        getPais();
      }
    });
    // Read-only label that shows the country name in parentheses. It is filled by getPais or
    // setForm.
    this.nmNacion = new Campo(comp, SWT.NONE);
    this.nmNacion.setPropiedades(178, 148, 0, 122);
    this.nmNacion.setEditable(false);
    this.nombre = new Campo(comp);
    this.nombre.setPropiedades(10, 170, 80, 210);
    this.nombre.setEtiqueta("Nombre");
    this.observacion = new Campo(comp);
    this.observacion.setPropiedades(10, 195, 80, 210);
    this.observacion.setEtiqueta("Observaciones");
  }
  
  /**
   * Validates the dialog in this order: required fields (tpDoc, tpRef, numero, fecha, nombre,
   * trimmed and non-empty), then the date format, then the identifier. Only then does it apply the
   * action. On success the dialog closes; otherwise a warning is shown and the dialog stays open.
   */
  private void insertAction(Shell shell, String action)
  {
    if ((this.tpDoc.getText().trim().equals("")) || (this.tpRef.getText().trim().equals("")) || (this.numero.getText().trim().equals("")) || (this.fecha.getText().trim().equals("")) || (this.nombre.getText().trim().equals(""))) {
      MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
      msnBox.setText("Referencias");
      msnBox.setMessage("Debe ingresar los datos necesarios de la Referencia");
      msnBox.open();
    } else if (!Util.isFechaValida(this.fecha.getText(), "dd-MM-yyyy")) {
      MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
      msnBox.setText("Referencias");
      msnBox.setMessage("El formato de la Fecha es inválido. Debe ser [dd-MM-aaaa]");
      msnBox.open();
    }
    // The identifier is only validated as a RUT when its type is RUT
    else if ((Util.isRutValido(this.valorId.getText().trim()) && this.tpId.getText().trim().equals("RUT")) || (this.valorId.getText().trim().equals("")) || ((!this.valorId.getText().trim().equals("")) && (!this.tpId.getText().trim().equals("RUT"))))
    {
      // act stays 0 when the reference type is already used, which gives the uniqueness warning.
      // It becomes 1 when the row was added or modified.
      int act = 0;
      if (action.equals("agr")) {
        act = agregar();
        // p is advanced only after a successful add, which keeps p equal to the row count plus
        // one.
        if (act != 0) {
          this.grilla.setItemCount(this.p);
          this.p += 1;
        }
      }
      else if (action.equals("mod")) {
        act = modificar(shell);
      }
      if (act != 0) {
        shell.close();
      } else {
        MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
        msnBox.setText("Referencias");
        msnBox.setMessage("La Referencia debe ser única");
        msnBox.open();
        return;
      }
    } else { MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
      msnBox.setText("Referencias");
      msnBox.setMessage("El valor del RUT es inválido");
      msnBox.open();
    }
  }
  
  /**
   * Appends a row only if no existing row has the same reference type, compared
   * case-insensitively. Returns 1 when the row is added and 0 when the type is a duplicate.
   */
  private int agregar() {
    if (!existeReferencia("I", this.tpRef.getText())) {
      TableItem item = new TableItem(this.grilla, SWT.NONE);
      item.setText(0, this.tpRef.getText());
      item.setText(1, this.tpDoc.getText());
      item.setText(2, this.numero.getText());
      item.setText(3, this.fecha.getText());
      item.setText(4, this.valorId.getText());
      item.setText(5, this.tpId.getText());
      item.setText(6, this.nacion.getText());
      item.setText(7, this.nombre.getText());
      item.setText(8, this.observacion.getText());
      // Same width rule as in eliminar and load: more than two rows gives an observations width of
      // 80, otherwise 97.
      if (this.grilla.getItemCount() > 2) {
        this.obsTc.setWidth(80);
      } else
        this.obsTc.setWidth(97);
      return 1;
    }
    return 0;
  }
  
  /**
   * The duplicate check skips the checked row, which is the row being edited, so keeping the same
   * type is allowed. The method returns 1 whether the user answers Yes or No, so the dialog closes
   * either way; the row changes only on Yes.
   */
  private int modificar(Shell shell)
  {
    if (!existeReferencia("M", this.tpRef.getText())) {
      MessageBox msnBox = new MessageBox(shell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
      msnBox.setText("Modificar");
      msnBox.setMessage("¿Está seguro de Modificar la Referencia?");
      if (msnBox.open() == SWT.YES) {
        this.tbItem.setText(0, this.tpRef.getText());
        this.tbItem.setText(1, this.tpDoc.getText());
        this.tbItem.setText(2, this.numero.getText());
        this.tbItem.setText(3, this.fecha.getText());
        this.tbItem.setText(4, this.valorId.getText());
        this.tbItem.setText(5, this.tpId.getText());
        this.tbItem.setText(6, this.nacion.getText());
        this.tbItem.setText(7, this.nombre.getText());
        this.tbItem.setText(8, this.observacion.getText());
      }
      return 1;
    }
    return 0;
  }
  
  /**
   * Walks the rows from last to first, so disposing a row does not shift the indices of rows not
   * yet visited. Each checked row gets its own Yes/No confirmation.
   */
  private void eliminar() {
    int cont = 0;
    if (this.grilla.getItemCount() > 0) {
      for (int i = this.grilla.getItemCount() - 1; i >= 0; i--) {
        TableItem tbi = this.grilla.getItem(i);
        if (tbi.getChecked()) {
          // The counter includes checked rows the user declines to delete, so the "select one"
          // warning appears only when no row was checked at all.
          cont++;
          MessageBox msnBox = new MessageBox(this.parent.getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
          msnBox.setText("Eliminar");
          msnBox.setMessage("¿Está seguro de Eliminar la Referencia [ " + tbi.getText(0) + " ]?");
          int j = msnBox.open();
          if (j == SWT.YES) {
            tbi.dispose();
            if (this.grilla.getItemCount() > 2) {
              this.obsTc.setWidth(80);
            } else
              this.obsTc.setWidth(97);
            // Resynchronises p with the remaining rows, for example 3 rows with one deleted gives
            // p = 2 + 1 = 3.
            this.p = this.grilla.getItemCount() + 1;
          }
        }
      }
    }
    if (cont == 0) {
      MessageBox msnBox = new MessageBox(this.parent.getShell(), SWT.ICON_WARNING | SWT.YES);
      msnBox.setText("Eliminar");
      msnBox.setMessage("Debe seleccionar una Referencia");
      msnBox.open();
    }
  }
  
  /**
   * Copies the row text back into the form. The list selections are found by looking the stored
   * text up in the same properties listings that form() used.
   */
  private void setForm() {
    this.tpRef.setSeleccion(Util.getSelected(this.tbItem.getText(0), "tipo-ref-gtime.properties"));
    this.tpDoc.setSeleccion(Util.getSelected(this.tbItem.getText(1), "tipo-doc-gtime.properties"));
    this.numero.setText(this.tbItem.getText(2));
    this.fecha.setText(this.tbItem.getText(3));
    this.valorId.setText(this.tbItem.getText(4));
    this.tpId.setSeleccion(Util.getSelected(this.tbItem.getText(5), "tipo-id-gtime.properties"));
    this.nacion.setText(this.tbItem.getText(6));
    // The country name is not stored in the row, so it is looked up again from the two-character
    // code in column 6.
    this.nmNacion.setText("(" + Pais.getNMPais(this.tbItem.getText(6)) + ")");
    this.nombre.setText(this.tbItem.getText(7));
    this.observacion.setText(this.tbItem.getText(8));
  }
  
  /**
   * Writes the first ten characters of the chosen calendar value into the date field. Nothing
   * changes if the dialog returns null. The value is assumed to hold at least ten characters.
   */
  private void getCalendario() {
    SWTCalendarDialog cal = new SWTCalendarDialog(this.composite);
    cal.open();
    if (cal.getCalendar() != null) {
      this.fecha.setText(cal.getCalendar().substring(0, 10));
    }
  }
  
  /**
   * Opens a separate country picker dialog and returns at once. The Aceptar listener later copies
   * the picked code into nacion and the name, in parentheses, into nmNacion.
   */
  private void getPais()
  {
    Display display = this.composite.getDisplay();
    final Shell shell = new Shell(display, SWT.APPLICATION_MODAL | SWT.CLOSE);
    shell.setSize(300, 180);
    shell.setText("País");
    Util.centraVentana(shell);
    shell.setImage(Util.liberarCon(shell, new Image(display, "src/img/logo_ventana_smdt_16px.gif")));
    final Pais pais = new Pais(shell, "de la Referencia");
    Button seleccionar = new Button(shell, SWT.NONE);
    seleccionar.setSize(80, 25);
    seleccionar.setLocation(65, 115);
    seleccionar.setText("Aceptar");
    seleccionar.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        nacion.setText(pais.getCDPais());
        nmNacion.setText("(" + pais.getNMPais() + ")");
        shell.close();
      }
    });
    Button cerrar = new Button(shell, SWT.NONE);
    cerrar.setSize(80, 25);
    cerrar.setLocation(150, 115);
    cerrar.setText("Cerrar");
    cerrar.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        shell.close();
      }
    });
    shell.open();
  }
  
  /**
   * Reports whether a row already has reference type tpRef, compared case-insensitively. With "I"
   * every row counts. With any other code, checked rows are skipped; for example, rows "A"
   * (checked) and "B" with tpRef "a" gives false.
   */
  private boolean existeReferencia(String tpAccion, String tpRef) {
    for (int i = 0; i < this.grilla.getItemCount(); i++) {
      TableItem item = this.grilla.getItem(i);
      if (tpAccion.equals("I")) {
        if (item.getText(0).toLowerCase().equals(tpRef.toLowerCase()))
          return true;
      } else if ((!item.getChecked()) && 
        (item.getText(0).toLowerCase().equals(tpRef.toLowerCase()))) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Adds one row per item in the "Referencias" container, reading the attributes by their XML
   * names. Required attributes are set directly. Optional ones (the three issuer-id values and
   * observaciones) are set only when present and non-empty.
   */
  private void load() {
    try {
      if (this.docW.existContainer("Referencias")) {
        AttrContainer atc = this.docW.getContainer("Referencias");
        Enumeration enm = atc.getItems();
        while (enm.hasMoreElements()) {
          ContainerItem ci = (ContainerItem)enm.nextElement();
          Properties prop = ci.getAttributes();
          // A repeated reference type makes the whole container invalid. The table is cleared, p
          // is reset to 1, and loading stops, so none of the references are kept.
          if (existeReferencia("I", (String)prop.get("tipo-referencia"))) {
            MessageBox msnBox = new MessageBox(this.parent.getShell(), SWT.ICON_ERROR | SWT.YES);
            msnBox.setText("Referencias");
            msnBox.setMessage("Guía Time Inválida. Las Referencias deben ser únicas. Los datos de <Referencias> no serán cargados");
            msnBox.open();
            Util.cleanGrilla(this.grilla);
            this.p = 1;
            break;
          }
          TableItem item = new TableItem(this.grilla, SWT.NONE);
          item.setText(0, (String)prop.get("tipo-referencia"));
          item.setText(1, (String)prop.get("tipo-documento"));
          item.setText(2, (String)prop.get("numero"));
          item.setText(3, (String)prop.get("fecha"));
          if ((prop.containsKey("valor-id-emisor")) && (!prop.get("valor-id-emisor").equals("")))
          {
            item.setText(4, (String)prop.get("valor-id-emisor"));
          }
          if ((prop.containsKey("tipo-id-emisor")) && (!prop.get("tipo-id-emisor").equals("")))
          {
            item.setText(5, (String)prop.get("tipo-id-emisor"));
          }
          if ((prop.containsKey("nac-id-emisor")) && (!prop.get("nac-id-emisor").equals("")))
          {
            item.setText(6, (String)prop.get("nac-id-emisor"));
          }
          item.setText(7, (String)prop.get("emisor"));
          if ((prop.containsKey("observaciones")) && (!prop.get("observaciones").equals("")))
          {
            item.setText(8, (String)prop.get("observaciones"));
          }
          if (this.grilla.getItemCount() > 2) {
            this.obsTc.setWidth(80);
          } else
            this.obsTc.setWidth(97);
          // Uses the same sizing as an interactive add, so p stays one ahead of the row count.
          this.grilla.setItemCount(this.p);
          this.p += 1;
        }
      }
    } catch (Exception e) { e.printStackTrace();
    }
  }
  
  /**
   * Returns 0 when the table is empty or an exception occurs, 1 when all rows are valid and
   * documento now holds the references, and 2 when a row fails validation. On 2 an error naming
   * the row's reference type is shown and documento is left unchanged.
   */
  public int create() {
    int valid = 0;
    try {
      if (this.grilla.getItemCount() > 0) {
        ObjectFactory objFactory = new ObjectFactory();
        DocumentoType.ReferenciasType referencias = objFactory.createDocumentoTypeReferenciasType();
        for (int i = 0; i < this.grilla.getItemCount(); i++) {
          TableItem item = this.grilla.getItem(i);
          DocumentoType.ReferenciasType.ReferenciaType referencia = objFactory.createDocumentoTypeReferenciasTypeReferenciaType();
          referencia.setTipoReferencia(item.getText(0).trim());
          referencia.setTipoDocumento(item.getText(1).trim());
          referencia.setNumero(item.getText(2).trim());
          // Dates are checked again here because rows loaded from XML never went through
          // insertAction.
          if (Util.isFechaValida(item.getText(3).trim(), "dd-MM-yyyy")) {
            referencia.setFecha(item.getText(3).trim());
          } else {
            MessageBox msnBox = new MessageBox(this.parent.getShell(), SWT.ICON_ERROR | SWT.YES);
            msnBox.setText("Referencias");
            msnBox.setMessage("El formato de la Fecha en la Referencia " + item.getText(0).trim() + " es inválido. Debe ser [dd-MM-aaaa]");
            msnBox.open();
            valid = 2;
            break;
          }
          // The emptiness test uses the untrimmed text. When the id type is RUT the value must
          // pass the RUT check; any other type is copied as is.
          if (!item.getText(4).equals(""))
          {
            if (item.getText(5).trim().equals("RUT")) {
              if (Util.isRutValido(item.getText(4).trim())) {
                referencia.setValorIdEmisor(item.getText(4).trim());
              } else {
                MessageBox msnBox = new MessageBox(this.parent.getShell(), SWT.ICON_ERROR | SWT.YES);
                msnBox.setText("Referencias");
                msnBox.setMessage("El valor Id del  Emisor en la Referencia " + item.getText(0).trim() + " es inválido.");
                msnBox.open();
                valid = 2;
                break; }
            } else {
              referencia.setValorIdEmisor(item.getText(4).trim());
            }
          }
          // Optional fields are set only when non-empty, so empty cells are left unset on the
          // referencia.
          if (!item.getText(5).equals("")) {
            referencia.setTipoIdEmisor(item.getText(5).trim());
          }
          if (!item.getText(6).equals("")) {
            referencia.setNacIdEmisor(item.getText(6).trim());
          }
          referencia.setEmisor(item.getText(7).trim());
          if (!item.getText(8).equals("")) {
            referencia.setObservaciones(item.getText(8).trim());
          }
          referencias.getReferencia().add(referencia);
        }
        // Reached after a break only with valid == 2, so a failing row prevents partially built
        // references from being attached.
        if (valid == 0) {
          this.documento.setReferencias(referencias);
          valid = 1;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      MessageBox msnBox = new MessageBox(this.parent.getShell(), SWT.ICON_ERROR | SWT.YES);
      msnBox.setText("Referencias");
      msnBox.setMessage("Error en el ingreso de datos");
      msnBox.open();
    }
    return valid;
  }
}
