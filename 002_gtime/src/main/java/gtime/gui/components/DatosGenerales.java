/*
 * Builds the general-data panel: an SWT group holding a reference number, a read-only login, and
 * two drop-down lists, operation type and partial, whose options come from properties files. The
 * constructor builds everything at once through init. The login is read from a local configuration
 * file. In some modes the fields are prefilled from the loaded XML wrapper. create later checks
 * the required fields in a fixed order and copies them into the shared Documento, returning 1 on
 * success or 0 after showing an error box.
 */
package gtime.gui.components;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.util.Campo;
import courier.gui.util.Lista;
import courier.gui.util.Util;

import gtime.schema.Documento;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.MessageBox;

public class DatosGenerales {

    private Composite parent;
    private Campo nroRef,  login;
    private Lista tpOp,  parcial;
    private Documento documento;
    private String id;
    private documentWrapper docW;
    private Group composite;

    /**
     * Constructor de la Clase para documentos
     * @param parent
     * @param documento
     * @param id
     */
    public DatosGenerales(Composite parent, Documento documento, String id, documentWrapper doc) {

        // The fields are assigned before init() because init reads parent and id, and load reads
        // docW. id must not be null, since init calls id.equals on it.
        this.parent = parent;
        this.documento = documento;
        this.id = id;
        this.docW = doc;
        init();
    }

    /**
     * Este metodo es utilizado para darle propiedades al composite<br>
     * @param x
     * @param y
     * @param width
     * @param height
     */
    public void setProperties(int x, int y, int width, int height) {
        // Works only after construction, because composite is created in init.
        composite.setBounds(new Rectangle(x, y, width, height));
    }

    /**
     * Metodo para inicializar la composite
     */
    private void init() {

        this.composite = new Group(parent, SWT.NONE);
        this.nroRef = new Campo(composite);
        this.nroRef.setPropiedades(10, 20, 90, 200);
        this.nroRef.setEtiqueta("N° Referencia");
        this.nroRef.getCaja().setTextLimit(30);
        this.nroRef.getEtiqueta().setFont(Util.liberarCon(this.nroRef.getEtiqueta(), new Font(parent.getDisplay(), "Tahoma", 7, SWT.BOLD)));
        this.login = new Campo(composite);
        this.login.setPropiedades(10, 45, 90, 200);

        // login is read from conf/privados.xml under Util.getPATH(). A present but empty login
        // attribute shows "NO DATA", and a missing attribute leaves the field as it is. Any
        // failure reading the file is swallowed, so the panel is still built.
        try {
            documentWrapper conf = new documentWrapper(new File(Util.getPATH() + "/conf/privados.xml"));
            if (conf.existAttribute("login")) {

                if (!conf.getAttribute("login").equals("")) {

                    login.setText(conf.getAttribute("login"));

                } else {

                    login.setText("NO DATA");

                }

            }

        } catch (Exception e) {
        }
        // Login stays display-only whatever the file held, so its value always comes from the
        // configuration.
        login.setEditable(false);
        login.setEtiqueta("Login");
        login.getEtiqueta().setFont(Util.liberarCon(login.getEtiqueta(), new Font(parent.getDisplay(), "Tahoma", 7, SWT.BOLD)));
        this.tpOp = new Lista(composite, Util.getListado("tipo-op-gtime.properties"));
        this.tpOp.setPropiedades(10, 70, 90, 200);
        this.tpOp.setEtiqueta("Tipo Operación");

        this.parcial = new Lista(composite, Util.getListado("parcial-gtime.properties"));
        this.parcial.setPropiedades(10, 95, 90, 200);
        this.parcial.setEtiqueta("Parcial");


        // In modes "M" and "A" the reference number comes from the loaded document and cannot be
        // edited.
        if (id.equals("M") || id.equals("A")) {

            nroRef.setEditable(false);

        }

        // Modes "C", "A", "M" and "V" prefill from docW; any other id starts with empty fields.
        if (id.equals("C") || id.equals("A") || id.equals("M") || id.equals("V")) {

            this.load();

        }

    }

    /**
     * Copies each attribute only if it exists. The stored operation type and partial are mapped
     * through Util.getSelected against the same properties files that filled the lists. An
     * exception skips the remaining fields and is only printed.
     */
    private void load() {
        try {

            if (docW.existAttribute("numero-referencia")) {
                nroRef.setText(docW.getAttribute("numero-referencia"));
            }

            if (docW.existAttribute("tipo-operacion")) {
                tpOp.setSeleccion(Util.getSelected(docW.getAttribute("tipo-operacion"), "tipo-op-gtime.properties"));
            }
            if (docW.existAttribute("parcial")) {
                parcial.setSeleccion(Util.getSelected(docW.getAttribute("parcial"), "parcial-gtime.properties"));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Valida los datos generales y los copia al documento; devuelve 1 si son validos, 0 si no.
     */
    public int create() {

        int valid = 0;

        int oblig = 0;

        int loop = 0;

        try {

            // The do-while body runs once; break serves as an early exit that records in oblig
            // which required field failed. The fields are checked in the order reference (1),
            // operation type (2), partial (3).
            do {
                //------------------------------
                if (!login.getText().trim().equals("")) {
                    documento.setLogin(login.getText().trim());
                }

                // "C" and "V" are both sent as action "I"; any other id is passed through
                // unchanged, for example "M" stays "M".
                if (id.equals("C") || id.equals("V")) {
                    documento.setTipoAccion("I");
                } else {
                    documento.setTipoAccion(id);
                }

                if (nroRef.getText().trim().equals("")) {
                    oblig = 1;
                    break;
                }

                documento.setNumeroReferencia(nroRef.getText().trim());
                //------------------------------
                if (tpOp.getText().trim().equals("")) {
                    oblig = 2;
                    break;
                }

                documento.setTipoOperacion(tpOp.getText().trim());
                //------------------------------
                if (parcial.getText().trim().equals("")) {
                    oblig = 3;
                    break;
                }

                documento.setParcial(parcial.getText().trim());
                //------------------------------
                valid = 1;
                loop = 1;
            } while (loop < 1);

            // A nonzero oblig selects one of the three messages, and valid stays 0.
            if (oblig != 0) {
                MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
                msnBox.setText("SIDECO");

                switch (oblig) {

                    case 1:
                        msnBox.setMessage("Debe ingresar N° Referencia");
                        break;
                    case 2:
                        msnBox.setMessage("Debe ingresar Tipo Operación");
                        break;
                    case 3:
                        msnBox.setMessage("Debe ingresar Parcial");
                        break;

                }

                msnBox.open();

            }

        } catch (Exception e) {
            // An exception partway through may leave documento partly filled; the generic error is
            // shown and 0 is returned.
            e.printStackTrace();

            MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
            msnBox.setText("SIDECO");
            msnBox.setMessage("Error en el ingreso de Datos Generales");
            msnBox.open();

        }

        return valid;

    }
}
