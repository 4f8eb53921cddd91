/*
 * Builds the dates panel with an emission date and a departure ("zarpe") date plus a calendar
 * button that fills the departure date. The constructor runs init at once. Depending on the mode
 * in id, init sets the current date, locks fields and loads stored values from the "Fechas"
 * container of the XML wrapper. create later checks that both dates exist and match their formats.
 * It then writes them into the shared Documento as a list of name/value entries, FEM and FZARPE,
 * returning 1 on success or 0 after an error box.
 */
package gtime.gui.components;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.util.Campo;
import courier.gui.util.SWTCalendarDialog;
import courier.gui.util.Util;

import gtime.schema.Documento;
import gtime.schema.DocumentoType;
import gtime.schema.ObjectFactory;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.MessageBox;

public class Fechas {

    private Composite parent;
    private Group composite;
    private Campo fcEmision, fcZarpe;
    private Documento documento;
    private String id;
    private documentWrapper docW;

    /**
     * Constructor de la clase
     * @param documento
     * @param id
     */
    public Fechas(Composite parent, Documento documento, String id, documentWrapper doc) {

        // Assigned before init() because init and load read parent, id and docW; id must not be
        // null.
        this.parent = parent;
        this.documento = documento;
        this.id = id;
        this.docW = doc;
        init();
    }

    public void setPropiedades(int x, int y, int width, int height) {
        composite.setBounds(new Rectangle(x, y, width, height));
    }

    private void init() {

        composite = new Group(parent, SWT.NONE);
        composite.setFont(Util.liberarCon(composite, new Font(parent.getDisplay(), "Tahoma", 7, SWT.BOLD)));
        composite.setText("Fechas");
        fcEmision = new Campo(composite, SWT.NONE);
        fcEmision.setPropiedades(10, 25, 40, 65);
        fcEmision.setEtiqueta("Emisión:");

        // In modes "I" and "C" the emission date starts as today's date from Util.getDate(3, ...).
        // For "C", load then reapplies the same current date when a stored FEM entry is found.
        if (id.equals("I") || id.equals("C")) {
            fcEmision.setText(Util.getDate(3, Calendar.getInstance()));
        }

        // Emission is read-only here. Its limit of 10 characters is the length of the dd-MM-yyyy
        // pattern that create checks.
        fcEmision.setEditable(false);
        fcEmision.getCaja().setTextLimit(10);
        fcEmision.getCaja().setLocation(52, 25);
        fcEmision.getCaja().setForeground(Util.liberarCon(fcEmision.getCaja(), new Color(parent.getDisplay(), 0x00, 0x33, 0x99)));
        fcEmision.getCaja().setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
        this.fcZarpe = new Campo(composite);
        this.fcZarpe.setPropiedades(210, 25, 40, 110);
        this.fcZarpe.setEtiqueta("Zarpe");
        // 16 characters is the length of dd-MM-yyyy HH:mm, the pattern create validates for this
        // field.
        this.fcZarpe.getCaja().setTextLimit(16);

        // Zarpe can be typed only in modes C, A, M and V. In other modes, such as "I", it starts
        // locked, but picking a date with the calendar button unlocks it.
        if (!(id.equals("C") || id.equals("A") || id.equals("M") || id.equals("V"))) {
            this.fcZarpe.setEditable(false);
        }

        //Boton para abrir calendario para fecha de zarpe
        Button boton = new Button(composite, SWT.NONE);
        boton.setSize(20, 20);
        boton.setLocation(363, 22);
        boton.setImage(Util.liberarCon(boton, new Image(parent.getDisplay(), "src/img/calendar3.jpg")));

        // The calendar opens on mouse release; mouseDown does nothing.
        boton.addMouseListener(new MouseAdapter() {

            public void mouseDown(MouseEvent evt) {
            }

            public void mouseUp(MouseEvent evt) {

                // 3 is not 1, so the chosen value goes to the zarpe field; this is the only call
                // in the class.
                getCalendario(3);

            }
        });

        if (id.equals("C") || id.equals("A") || id.equals("M") || id.equals("V")) {
            this.load();
        }

    }

    /**
     * Abre el calendario; con tpFecha 1 llena la fecha de emision, si no la de zarpe.
     *
     * @param tpFecha
     */
    private void getCalendario(int tpFecha) {

        SWTCalendarDialog cal = new SWTCalendarDialog(composite);
        cal.open();

        // A null result from the dialog leaves both fields unchanged.
        if (cal.getCalendar() != null) {

            if (tpFecha == 1) {
                fcEmision.setEditable(true);
                // Emission keeps only the first 10 characters of the dialog's value, while zarpe
                // takes the whole string.
                fcEmision.setText(cal.getCalendar().substring(0, 10));
            } else {
                fcZarpe.setEditable(true);

                fcZarpe.setText(cal.getCalendar());
            }

        }

    }

    private void load() {

        try {

            // Walks the items of the "Fechas" container and matches them by their nombre
            // attribute: FEM fills emission and FZARPE fills zarpe. Items with other names are
            // ignored, and a missing container leaves the fields as init set them.
            if (docW.existContainer("Fechas")) {

                AttrContainer atc = docW.getContainer("Fechas");

                Enumeration enm = atc.getItems();

                while (enm.hasMoreElements()) {

                    ContainerItem ci = (ContainerItem) enm.nextElement();

                    Properties prop = ci.getAttributes();

                    // An item without nombre makes this throw; the catch below prints the error
                    // and the remaining items are skipped.
                    if (prop.get("nombre").equals("FEM")) {

                        // For M, A and V the stored emission is cut to 10 characters; a
                        // 16-character value, for example, keeps its first 10. For any other mode
                        // that reaches load, here only "C", the stored value is replaced by
                        // today's date.
                        if (id.equals("M") || id.equals("A") || id.equals("V")) {

                            if (prop.get("valor").toString().length() > 10) {
                                fcEmision.setText(prop.get("valor").toString().substring(0, 10));
                            } else {
                                fcEmision.setText((String) prop.get("valor"));
                            }

                        } else {

                            fcEmision.setText(Util.getDate(3, Calendar.getInstance()));

                        }


                    }

                    if (prop.get("nombre").equals("FZARPE")) {

                        // Zarpe is cut to 16 characters; a 19-character stored value keeps its
                        // first 16, the length of dd-MM-yyyy HH:mm.
                        if (prop.get("valor").toString().length() > 16) {
                            fcZarpe.setText(prop.get("valor").toString().substring(0, 16));
                        } else {
                            fcZarpe.setText((String) prop.get("valor"));
                        }

                    }

                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Valida las fechas y las copia al documento.
     *
     * @return 1 si los datos son validos, 0 si no
     */
    public int create() {

        // Each call builds a fresh FechasType, so earlier calls leave no entries behind.
        ObjectFactory objFactory = new ObjectFactory();

        int valid = 0, loop = 0, oblig = 0;

        try {

            DocumentoType.FechasType fechas = objFactory.createDocumentoTypeFechasType();

            // Runs once; break records in oblig the first failing check: empty emission 1, bad
            // emission format 3, empty zarpe 2, bad zarpe format 4.
            do {

                // Emptiness is tested on the untrimmed text, while the value stored below is
                // trimmed.
                if (fcEmision.getText().equals("")) {
                    oblig = 1;
                    break;
                }

                //Validar Fecha Emision
                if (!Util.isFechaValida(fcEmision.getText(), "dd-MM-yyyy")) {
                    oblig = 3;
                    break;
                }

                DocumentoType.FechasType.FechaType fecha = objFactory.createDocumentoTypeFechasTypeFechaType();
                fecha.setNombre("FEM");
                fecha.setValor(fcEmision.getText().trim());
                // FEM is added to the local list before zarpe is checked. documento only receives
                // the list at setFechas once both dates pass, so a failed zarpe check never writes
                // a partial list.
                fechas.getFecha().add(fecha);

                if (fcZarpe.getText().equals("")) {
                    oblig = 2;
                    break;
                }

                //Validar Fecha Zarpe
                if (!Util.isFechaValida(fcZarpe.getText(), "dd-MM-yyyy HH:mm")) {
                    oblig = 4;
                    break;
                }

                DocumentoType.FechasType.FechaType fecha1 = objFactory.createDocumentoTypeFechasTypeFechaType();
                fecha1.setNombre("FZARPE");
                fecha1.setValor(fcZarpe.getText().trim());
                fechas.getFecha().add(fecha1);
                // Replaces documento's dates with the two entries in the order FEM, then FZARPE.
                documento.setFechas(fechas);

                valid = 1;
                loop = 1;

            } while (loop < 1);

            // Codes 1 to 4 select the message; the format messages show the expected pattern, and
            // valid stays 0.
            if (oblig != 0) {
                MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
                msnBox.setText("Fechas");

                switch (oblig) {

                    case 1:
                        msnBox.setMessage("Debe ingresar Fecha Emisión");
                        break;

                    case 2:
                        msnBox.setMessage("Debe ingresar Fecha Zarpe");
                        break;

                    case 3:
                        msnBox.setMessage("El formato de la Fecha de Emisión es inválido. Debe ser [dd-MM-aaaa]");
                        break;

                    case 4:
                        msnBox.setMessage("El formato de la Fecha de Zarpe es inválido. Debe ser [dd-MM-aaaa HH:mm]");
                        break;

                }

                msnBox.open();

            }

        } catch (Exception e) {
            // Any exception, including one from Util.isFechaValida, ends here: the generic error
            // is shown and 0 is returned.
            e.printStackTrace();

            MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
            msnBox.setText("Fechas");
            msnBox.setMessage("Error en el ingreso de datos");
            msnBox.open();

        }

        return valid;

    }
}
