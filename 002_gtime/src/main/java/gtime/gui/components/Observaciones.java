/*
 * Builds an SWT group where the user lists, adds, edits and deletes observations, each a pair of
 * type and content, in a checkbox table, and later turns the table rows into the observations
 * element of a Documento. The constructor calls init, which builds the links and table and, for
 * ids C, A, M and V, fills the table from the Observaciones container of the wrapped document. Add
 * and modify open a modal shell, and that form's fields and the row being edited are kept in
 * fields, so a form must be built before insertAction or setForm reads them. The id also picks the
 * list of types and the rules create applies.
 */
package gtime.gui.components;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.util.AreaText;
import courier.gui.util.Lista;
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

public class Observaciones {
    private Composite parent;
    /**
     * Type list and content area of the form most recently opened by actionForm; both are replaced
     * each time a form is built.
     */
    private Lista tipo;
    private AreaText contenido;
    private Documento documento;
    /**
     * Mode code; it must be non-null because init, form, setForm and create call equals on it. It
     * picks the type list file, whether existing observations load, and the validation in create.
     */
    private String id;
    private Group composite;
    private documentWrapper docW;
    private Table grilla;
    /**
     * Kept one above the row count between actions: it starts at 1 with an empty table, rises
     * after each added or loaded row and is reset after deletion. Example: two rows give p = 3.
     */
    private int p = 1;
    /**
     * Row being edited; actionForm sets it to the single checked row, and setForm and modificar
     * read it.
     */
    private TableItem tbItem;
    private TableColumn contenidoTc;

    /**
     * Constructor de la clase.
     *
     * @param parent
     * @param documento
     * @param id
     * @param docW
     */
    public Observaciones(Composite parent, Documento documento, String id, documentWrapper docW) {
        this.parent = parent;
        this.documento = documento;
        this.id = id;
        this.docW = docW;
        // init relies on parent, id and docW being assigned first, since it builds widgets on
        // parent and may load from docW.
        init();
    }

    /**
     * Creates an instance with no widgets; init is not run, so composite and the table stay null.
     */
    public Observaciones() {
    }

    /**
     * Metodo que establece el largo, ancho y posicion del componente.
     *
     * @param x
     * @param y
     * @param l
     * @param a
     */
    public void setPropiedades(int x, int y, int l, int a) {
        // Positions the group in its parent's coordinates; this needs the widgets built by init.
        composite.setBounds(new Rectangle(x, y, l, a));
    }

    /**
     * Metodo que inicializa el componente.
     */
    private void init() {
        //container de los componentes
        composite = new Group(parent, SWT.NONE);
        composite.setText("Observaciones");
        composite.setFont(Util.liberarCon(composite, new Font(parent.getDisplay(), "Tahoma", 7, SWT.BOLD)));

        //Link Agregar (Observacion)
        Link link = new Link(composite, SWT.NONE);
        link.setBounds(15, 20, 50, 20);
        link.setText("<a>Agregar</a>");
        // Each link dispatches on a string action: "agr" opens an empty form, and "mod" opens the
        // form filled from the checked row.
        link.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                actionForm("agr");
            }
        });

        //Link Modificar (Observacion)
        link = new Link(composite, SWT.NONE);
        link.setBounds(15, 40, 50, 20);
        link.setText("<a>Modificar</a>");
        link.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                actionForm("mod");
            }
        });

        //Link Eliminar (Observacion)
        link = new Link(composite, SWT.NONE);
        link.setBounds(15, 60, 50, 20);
        link.setText("<a>Eliminar</a>");
        link.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                eliminar();
            }
            
        });

        //grilla
        grilla = new Table(composite, SWT.BORDER | SWT.CHECK);
        grilla.setBounds(70, 15, 315, 68);
        grilla.setHeaderVisible(true);
        grilla.setLinesVisible(true);

        //columna Tipo (grilla)
        TableColumn tc = new TableColumn(grilla, SWT.LEFT);
        tc.setText("Tipo");
        tc.setWidth(60);

        //columna Contenido (grilla)
        contenidoTc = new TableColumn(grilla, SWT.LEFT);
        contenidoTc.setText("Contenido");
        contenidoTc.setWidth(251);

        // Only these ids load existing observations; any other id starts with an empty table.
        if (id.equals("C") || id.equals("A") || id.equals("M") || id.equals("V")) {
            load();
        }
    }

    /**
     * Metodo que muestra el formulario para ingresar los datos de las observaciones.
     *
     * @param action acción a realizar
     */
    private void actionForm(String action) {
        // The shell is created before the selection check so the warning boxes can use it as
        // parent; if it is never opened it is disposed at the end.
        final Shell shell = new Shell(parent.getDisplay(), SWT.CLOSE | SWT.APPLICATION_MODAL);
        //tamaño de la ventana
        shell.setSize(320, 180);
        //centra la ventana
        Util.centraVentana(shell);

        //imagen
        shell.setImage(Util.liberarCon(shell, new Image(parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif")));

        // Boton "Aceptar"
        Button b = new Button(shell, SWT.NONE);
        b.setSize(80, 25);
        b.setLocation(77, 115);
        b.setText("Aceptar");
        // Acts on mouse release, with mouseDown left empty. The captured action string lets the
        // same handler either add or modify.
        b.addMouseListener(new MouseAdapter() {
            public void mouseDown(MouseEvent evt) {
            }
            public void mouseUp(MouseEvent evt) {
                insertAction(shell, action);
            }
        });

        // Boton "Cancelar"
        b = new Button(shell, SWT.NONE);
        b.setSize(80, 25);
        b.setLocation(163, 115);
        b.setText("Cancelar");
        b.addMouseListener(new MouseAdapter() {
            public void mouseDown(MouseEvent evt) {
            }
            public void mouseUp(MouseEvent evt) {
                shell.close();
            }
        });

        // Any action other than "agr" is handled as modify.
        if (action.equals("agr")) {
            shell.setText("Agregar Observación");
            form(shell);
            shell.open();
        } else {
            shell.setText("Modificar Observación");
            int cont = 0;
            MessageBox msnBox;
            // Checked rows are counted first: exactly one opens the form; none, or an empty table,
            // warns to select one; more than one warns to select only one. Example: rows 0 and 2
            // checked give cont 2 and the second warning.
            if (grilla.getItemCount() > 0) {
                for (int i = 0; i < grilla.getItemCount(); i++) {
                    TableItem tbi = grilla.getItem(i);
                    if (tbi.getChecked()) {
                        cont++;
                    }
                }
                if (cont == 1) {
                    for (int i = 0; i < grilla.getItemCount(); i++) {
                        tbItem = grilla.getItem(i);
                        if (tbItem.getChecked()) {
                            // form must run before setForm, which writes the row's values into the
                            // fields that form creates.
                            form(shell);
                            setForm();
                            break;
                        }
                    }
                    shell.open();
                } else if (cont < 1) {
                    msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
                    msnBox.setText("Observaciones");
                    msnBox.setMessage("Debe seleccionar una Observación");
                    msnBox.open();
                } else if (cont > 1) {
                    msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
                    msnBox.setText("Observaciones");
                    msnBox.setMessage("Debe seleccionar sólo una Observación");
                    msnBox.open();
                }
            } else {
                msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
                msnBox.setText("Observaciones");
                msnBox.setMessage("Debe seleccionar una Observación");
                msnBox.open();
            }
            // On the warning paths the shell was never opened, so it is released here instead of
            // left hidden.
            if (!shell.isVisible()) {
                shell.dispose();
            }
        }
    }

    /**
     * Metodo que realiza el formulario para ingresar observaciones.
     *
     * @param composite contenedor del formulario
     */
    private void form(Composite composite) {
        //Tipo
        if (!id.equals("M") && !id.equals("A")) {
            tipo = new Lista(composite, Util.getListado("tipo-obs-gtime-I.properties"));
        } else {
            tipo = new Lista(composite, Util.getListado("tipo-obs-gtime-M.properties"));
        }
        tipo.setPropiedades(10, 20, 70, 220);
        tipo.setEtiqueta("Tipo");

        //Contenido
        contenido = new AreaText(composite);
        contenido.setPropiedades(10, 45, 70, 220, 45);
        contenido.setEtiqueta("Contenido");
    }

    /**
     * Método que agrega o modifica un nodo observación, dependiendo de la acción recibida.
     *
     * @param shell
     * @param action
     */
    private void insertAction(Shell shell, String action) {
        // Both fields must be non-blank after trimming; otherwise a warning shows and the form
        // stays open.
        if (!tipo.getText().trim().equals("") && !contenido.getText().trim().equals("")) {
            int act = 0;
            if (action.equals("agr")) {
                act = agregar();
                if (act != 0) {
                    // agregar has already added the row, so while p stays in step with the count
                    // this call leaves the row count unchanged and p then moves one ahead.
                    // Example: empty table, p 1, add gives count 1, setItemCount(1), then p 2.
                    grilla.setItemCount(p);
                    p++;
                }
            } else if (action.equals("mod")) {
                act = modificar(shell);
            }
            // agregar always returns 1 and modificar returns 1 whether or not the user confirms,
            // so the shell closes after both.
            if (act != 0) {
                shell.close();
            }
        } else {
            MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
            msnBox.setText("Observaciones");
            msnBox.setMessage("Debe ingresar todos los datos de la Observación");
            msnBox.open();
        }
    }

    /**
     * Metodo que agrega un nuevo nodo observacion a la grilla.
     */
    private int agregar() {
        // Appends the row at the end with the type in column 0 and the content in column 1, the
        // order that create and setForm read.
        TableItem item = new TableItem(grilla, SWT.NULL);
        item.setText(0, tipo.getText());
        item.setText(1, contenido.getText());

        // Contenido narrows to 234 pixels once there are three or more rows and returns to 251 for
        // two or fewer; the same rule repeats after loading and deleting.
        if (grilla.getItemCount() > 2) {
            contenidoTc.setWidth(234);
        } else {
            contenidoTc.setWidth(251);
        }
        return 1;
    }

    /**
     * Metodo que modifica un nodo observacion dentro de la grilla.
     *
     * @param shell
     */
    private int modificar(Shell shell) {
        MessageBox msnBox = new MessageBox(shell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
        msnBox.setText("Modificar");
        msnBox.setMessage("¿Está seguro de Modificar la Observación?");
        // Only a Yes answer writes the form values back into the row; No leaves it unchanged.
        int i = msnBox.open();
        if (i == SWT.YES) {
            tbItem.setText(0, tipo.getText());
            tbItem.setText(1, contenido.getText());
        }
        return 1;
    }

    /**
     * Metodo que elimina un nodo observación, seleccionado mediante un check.
     */
    private void eliminar() {
        MessageBox msnBox;
        int j;
        int cont = 0;
        if (grilla.getItemCount() > 0) {
            // Walks from the last row to the first so disposing a row does not shift the indices
            // still to be visited.
            for (int i = grilla.getItemCount() - 1; i >= 0; i--) {
                TableItem tbi = grilla.getItem(i);
                if (tbi.getChecked()) {
                    // Counted before the confirmation, so a checked row the user chooses to keep
                    // still suppresses the warning below.
                    cont++;
                    msnBox = new MessageBox(parent.getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
                    msnBox.setText("Eliminar");
                    // Each checked row is confirmed separately and named by its type.
                    msnBox.setMessage("¿Está seguro de Eliminar la Observación [ " + tbi.getText(0) + " ]?");
                    j = msnBox.open();
                    if (j == SWT.YES) {
                        tbi.dispose();
                        //ancho de la columna Contenido
                        if (grilla.getItemCount() > 2) {
                            contenidoTc.setWidth(234);
                        } else {
                            contenidoTc.setWidth(251);
                        }
                        // Recomputed from the real count so the next add stays in step after any
                        // number of deletions.
                        p = grilla.getItemCount() + 1;
                    }
                }
            }
        }
        if (cont == 0) {
            msnBox = new MessageBox(parent.getShell(), SWT.ICON_WARNING | SWT.YES);
            msnBox.setText("Eliminar");
            msnBox.setMessage("Debe seleccionar una Observación");
            msnBox.open();
        }
    }

    /**
     * Metodo que adjunta los valores de los componentes de la grilla al formulario.
     */
    private void setForm() {
        if (!id.equals("M") && !id.equals("A")) {
            // getSelected maps the row's type text back to a list entry using the same properties
            // file that form used.
            tipo.setSeleccion(Util.getSelected(tbItem.getText(0), "tipo-obs-gtime-I.properties"));
        } else {
            tipo.setSeleccion(Util.getSelected(tbItem.getText(0), "tipo-obs-gtime-M.properties"));
        }
        contenido.setText(tbItem.getText(1));
    }

    /**
     * Metodo que carga los nodos observaciones del container observaciones en la grilla.
     */
    private void load() {
        try {
            // Each container item becomes one row, with its nombre attribute as the type and its
            // contenido attribute as the content.
            if (docW.existContainer("Observaciones")) {
                AttrContainer atc = docW.getContainer("Observaciones");
                Enumeration enm = atc.getItems();
                while (enm.hasMoreElements()) {
                    ContainerItem ci = (ContainerItem) enm.nextElement();
                    Properties prop = ci.getAttributes();
                    TableItem item = new TableItem(grilla, SWT.NULL);
                    
                    //tipo
                    item.setText(0, (String) prop.get("nombre"));
                    //contenido
                    item.setText(1, (String) prop.get("contenido"));

                    if (grilla.getItemCount() > 2) {
                        contenidoTc.setWidth(234);
                    } else {
                        contenidoTc.setWidth(251);
                    }
                    grilla.setItemCount(p);
                    p++;
                }
            }
        } catch (Exception e) {
            // Any failure is only printed; rows already added stay, so the table can be partly
            // filled.
            e.printStackTrace();
        }
    }

    /**
     * Crea una estructura completa de observaciones a partir de la grilla.
     *
     * @return 0 si hubo algún error al recolectar datos de las observaciones, 1 si no existió error
     */
    public int create() {
        // Returns 0 unless the rules for the id pass; documento is updated only on the paths that
        // set valid to 1.
        int valid = 0;
        int tpObs = 0;//Cantidad de observaciones de tipo requerido (MOT, o MOT/FAL/SOB al aclarar)
        try {
            ObjectFactory objFactory = new ObjectFactory();
            DocumentoType.ObservacionesType observaciones = objFactory.createDocumentoTypeObservacionesType();
            // Every row becomes one observation in table order, with type and content trimmed.
            if (grilla.getItemCount() > 0) {
                for (int i = 0; i < grilla.getItemCount(); i++) {
                    TableItem item = grilla.getItem(i);
                    DocumentoType.ObservacionesType.ObservacionType observacion = objFactory.createDocumentoTypeObservacionesTypeObservacionType();

                    //ingresa el tipo de la observación
                    observacion.setNombre(item.getText(0).trim());
                    // Only M and A count required types, matched against the trimmed type text.
                    // Example: id A with rows FAL and OTR gives tpObs 1, which passes.
                    if (id.equals("M")) {
                        if (item.getText(0).trim().equals("MOT")) {
                            tpObs++;
                        }
                    } else if (id.equals("A")) {
                        if (item.getText(0).trim().equals("MOT") || item.getText(0).trim().equals("FAL") || item.getText(0).trim().equals("SOB")) {
                            tpObs++;
                        }
                    }

                    //ingresa el contenido de la observación
                    observacion.setContenido(item.getText(1).trim());

                    //adjunta el nodo observación al container observaciones
                    observaciones.getObservacion().add(observacion);
                }
            }
            //Modificar
            if (id.equals("M")) {
                // For M and A at least one required type must be present; otherwise an error
                // shows, documento is left untouched and 0 is returned.
                if (tpObs > 0) {
                    documento.setObservaciones(observaciones);
                    valid = 1;
                } else {
                    MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
                    msnBox.setText("Observaciones");
                    msnBox.setMessage("Para Modificar una Guía, debe ingresar al menos una observación de tipo MOT");
                    msnBox.open();
                }
            } else if (id.equals("A")) {
                if (tpObs > 0) {
                    documento.setObservaciones(observaciones);
                    valid = 1;
                } else {
                    MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
                    msnBox.setText("Observaciones");
                    msnBox.setMessage("Para Aclarar una Guía, debe ingresar al menos una observación de tipo MOT, FAL ó SOB");
                    msnBox.open();
                }
            } else {
                // Other ids always succeed, even with an empty table, but an empty observations
                // element is not attached to documento.
                if (observaciones.getObservacion().size() > 0) {
                    documento.setObservaciones(observaciones);
                }
                valid = 1;
            }
        } catch (Exception e) {
            // Any exception while building leaves valid at 0 and shows a generic data-entry error.
            e.printStackTrace();
            MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
            msnBox.setText("Observaciones");
            msnBox.setMessage("Error en el ingreso de datos");
            msnBox.open();
        }
        return valid;
    }
}
