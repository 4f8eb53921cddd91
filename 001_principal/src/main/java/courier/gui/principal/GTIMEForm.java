/*
 * Builds the SWT form for entering a time guide (Guía Time) and turns it into XML that is saved or
 * sent. initForm creates one JAXB Documento and hands it, with id and docW, to ten section
 * components laid out on the parent, then adds a button group. crearDocumento has each component
 * fill the shared Documento, validates it, and writes it to mensajes (send now) or to
 * contenedor/envio-masivo-gtime (save), plus a copy in contenedor/backup. enviar and enviarTodo
 * then run sms.soap.Start over the mensajes folder. The isDocumento flag carries the write result
 * from crearDocumento to enviar, and a successful send enables the status button.
 */
package courier.gui.principal;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.tramitados.ActionForm;
import courier.gui.tramitados.GTIMETramitados;
import courier.gui.util.Util;

import gtime.gui.components.Cargos;
import gtime.gui.components.DatosGenerales;
import gtime.gui.components.Fechas;
import gtime.gui.components.Items;
import gtime.gui.components.Locaciones;
import gtime.gui.components.Observaciones;
import gtime.gui.components.Participantes;
import gtime.gui.components.Referencias;
import gtime.gui.components.Transbordos;
import gtime.gui.components.VistosBuenos;
import gtime.schema.Documento;
import gtime.schema.ObjectFactory;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Validator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;

import sms.soap.CarpetaDoc;
import sms.soap.Start;

/**
 * <b>GTIMEForm</b><br>
 * <br>
 * GTIMEForm es una interfaz que permite ingresar o modificar todos los 
 * campos de la Gu&iacute;a Time (GTIME)
 */
public class GTIMEForm {
	
	/**
	 * Owner of every widget built here; its shell is the parent of every message box.
	 */
	private Composite parent;
	private Referencias referencias;
	private Observaciones observaciones; 
	private Fechas fechas;
	private VistosBuenos vistos;
	private Locaciones locaciones;
	private Transbordos transbordos;
	private Participantes participantes;
	private DatosGenerales datos;
	private Items items;
	private Cargos cargos;
	/**
	 * The one Documento all section components write into; crearDocumento validates and marshals
	 * it, and its reference number names the output files and drives getEstado.
	 */
	private Documento documento;
	/**
	 * Mode string compared with "V", "A" and "M": it decides which buttons exist or are enabled,
	 * whether getEstado closes this shell, and whether the backup name gets a "(MOD)" suffix.
	 */
	private String id;
	/**
	 * Passed unchanged to Start.main and GTIMETramitados.setSms.
	 */
	private String[] sms;
	private documentWrapper docW;
	private Button grabar;
	private Button enviar;
	private Button enviarTodo;
	private Button estado;
	/**
	 * Set true only after crearDocumento has written both files; enviar sends only when it is true
	 * and resets it after each attempt.
	 */
	private boolean isDocumento=false;

    /**
     * Crea nueva instancia
     * 
     * @param parent Composite
     * @param id String
     * @param sms String[]
     * @param docW documentWrapper
     */
    public GTIMEForm(Composite parent, String id, String[] sms, documentWrapper docW) {
    	this.parent=parent;
        this.id=id;
        this.sms=sms;
        this.docW=docW;
        // Called last because the components built there need id and docW already set.
        initForm();
    }
    
    private void initForm() {
        try {
        	// The Documento must exist before any section is built, since each constructor
        	// receives it. If anything throws, the error box is shown and the form stays partly
        	// built, with later fields still null.
        	Composite logo = new Composite(parent, SWT.NULL);
        	logo.setSize(850, 51);        
        	// The negative x shifts the 850-pixel banner 20 pixels past the parent's left edge.
        	logo.setLocation(-20, 0);
        	logo.setBackgroundImage(Util.liberarCon(logo, new Image(parent.getDisplay(), "src/img/logo_form_sideco.jpg")));
        	ObjectFactory objFactory=new ObjectFactory();
        	documento = objFactory.createDocumento();        	
        	datos = new DatosGenerales(parent, documento, id, docW);
            // Sections sit in two columns, left at x 10 and right at x 420, each 400 wide;
            // full-width ones (participantes, items, cargos, referencias) are 810 wide, and each y
            // follows the previous section's bottom plus about 5.
            datos.setProperties(10, 54, 400, 126);
            fechas = new Fechas(parent, documento, id, docW);
            fechas.setPropiedades(420, 55, 400, 60);
            vistos = new VistosBuenos(parent, documento, id, docW);
            vistos.setPropiedades(420, 120, 400, 60);
            participantes = new Participantes(parent, documento, id, docW);
            participantes.setPropiedades(10, 185, 810, 109);
            locaciones = new Locaciones(parent, documento, id, docW);
            locaciones.setPropiedades(10, 299, 400, 90);
            transbordos = new Transbordos(parent, documento, id, docW);
            transbordos.setPropiedades(420, 299, 400, 90);
            items = new Items(parent, documento, id, docW);
            items.setPropiedades(10, 394, 810, 155);
            cargos = new Cargos(parent, documento, id, docW);
            cargos.setPropiedades(10, 554, 810, 90);
            referencias = new Referencias(parent, documento, id, docW);
            referencias.setPropiedades(10, 649, 810, 90);
            observaciones = new Observaciones(parent, documento, id, docW);
            observaciones.setPropiedades(10, 744, 400, 90); 
            // The button group fills the right-hand slot beside observaciones, matching its row
            // and 400-pixel width.
            getControles(420, 743, 400, 91);  
        } catch(Exception e) {
        	e.printStackTrace();
        	MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_ERROR);
        	msnBox.setText("SIDECO");
        	msnBox.setMessage("Error al crear el formulario de la Guía Time: " + e);
        	msnBox.open();
        }        
    }
    
    /**
     * Creates the action buttons inside a group at the given bounds; in mode "V" only the save
     * button is created, so enviar, enviarTodo and estado stay null.
     */
    private void getControles(int x, int y, int width, int height) {    	
    	Group grupo = new Group(parent, SWT.NULL);
    	grupo.setBounds(new Rectangle(x, y, width, height));
    	grabar = new Button(grupo, SWT.NULL);
    	grabar.setSize(100, 20);
    	// With the other buttons present, save sits at (230, 20) next to Enviar at (70, 20); alone
    	// in mode "V" it moves to (150, 43).
    	if (! id.equals("V")) {
    		grabar.setLocation(230, 20);    		
    	} else {	
    		grabar.setLocation(150, 43);
    	}
    	grabar.setText("Guardar Copia");
    	grabar.setFont(Util.liberarCon(grabar, new Font(parent.getDisplay(), "Tahoma", 8, SWT.BOLD)));				    	    		    	
    	grabar.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {				
				grabar(parent);
			}
		});
    	// En modo "V" solo se permite guardar una copia
    	if (! id.equals("V")) {
	    	enviar = new Button(grupo, SWT.NULL);
	    	enviar.setSize(100, 20);
	    	enviar.setLocation(70, 20);
	    	enviar.setText("Enviar");
	    	enviar.setFont(Util.liberarCon(enviar, new Font(parent.getDisplay(), "Tahoma", 8, SWT.BOLD)));				    	
	    	enviar.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					enviar(parent);
				}
			});
	    	enviarTodo = new Button(grupo, SWT.NULL);
	    	enviarTodo.setSize(100, 20);
	    	enviarTodo.setLocation(70, 55);
	    	enviarTodo.setText("Enviar Todo");
	    	// Bulk sending is unavailable in modes "A" and "M"; the button exists but is disabled.
	    	if (id.equals("A") || id.equals("M")) {
	    		enviarTodo.setEnabled(false);
	    	}
	    	enviarTodo.setFont(Util.liberarCon(enviarTodo, new Font(parent.getDisplay(), "Tahoma", 8, SWT.BOLD)));				    	
	    	enviarTodo.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {				
					enviarTodo(parent);
				}
			});
	    	estado = new Button(grupo, SWT.NULL);
	    	estado.setSize(100, 20);
	    	estado.setLocation(230, 55);
	    	estado.setText("Ver Estado");
	    	// Starts disabled; enviar enables it after a successful send, and getEstado disables
	    	// it again once used.
	    	estado.setEnabled(false);
	    	estado.setFont(Util.liberarCon(estado, new Font(parent.getDisplay(), "Tahoma", 8, SWT.BOLD)));				    	    	    	
	    	estado.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					getEstado(parent);
					
				}
			});
    	}
    }
    
    /**
     * A null or blank reference number means the guide has not been sent, so only a warning is
     * shown; otherwise, after confirmation, the tramitados view opens for that reference.
     */
    private void getEstado(Composite parent) {    	
    	if (documento.getNumeroReferencia() == null || documento.getNumeroReferencia().trim().equals("")) {
    		MessageBox msn = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_WARNING);
	        msn.setText("SIDECO");			         
	        msn.setMessage("El Documento primero debe ser enviado");
	        msn.open();
	        estado.setEnabled(false);
    	} else {
    		MessageBox msn = new MessageBox(parent.getShell(), SWT.YES | SWT.NO | SWT.ICON_INFORMATION);
	        msn.setText("SIDECO");
	        msn.setMessage("¿Desea ver el estado de la Guía Time " + documento.getNumeroReferencia() + "?");
	        int buttonID = msn.open();
	        if (buttonID == SWT.YES) {       	
	        	estado.setEnabled(false);
	        	// In modes "M" and "A" the flag is set on ActionForm and this form's shell is
	        	// closed before the tramitados view opens.
	        	if (id.equals("M") || id.equals("A")) {
		    		ActionForm.setCerrar(true);
		    		parent.getShell().close();
		    	}
		    	GTIMETramitados.setSms(sms);
		    	// Opens the tramitados view with "E", the reference number and the action type.
		    	String[] args = {"E", documento.getNumeroReferencia(), documento.getTipoAccion()};
		        GTIMETramitados.main(args);
	        }
    	}
    }
    
    /**
     * Env&iacute;a la Gu&iacute;a Time actual al Servicio Nacional de Aduanas.
     * 
     * @param parent Composite
     */
    public void enviar(Composite parent) {    	
    	// Any nonzero result from procesaEntrada counts as success here, while enviarTodo tells 1
    	// and 2 apart.
    	int envioOk = 0;
        MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.NO | SWT.ICON_QUESTION);        	
        msnBox.setText("SIDECO");
        msnBox.setMessage("¿Está seguro de Enviar la Guía Time al Servicio Nacional de Aduanas?");
        int buttonID = msnBox.open();
        if (buttonID == SWT.YES) {
			// Emptied first so the folder holds only the file crearDocumento(1) writes next.
			Util.cleanDir("mensajes");
			crearDocumento(1);
			// False when a section, validation or writing failed; then nothing is sent.
			if (isDocumento) {
				try {
		            Start start = new Start();
		            start.main(sms);                    
		            envioOk = start.procesaEntrada(parent);
		            if (envioOk != 0) {
		            	String nrRef = documento.getNumeroReferencia();
		            	String tpAccion = documento.getTipoAccion();
		            	// Turns the action code into a label for the message; codes other than I,
		            	// M and A are shown as they are.
		            	if (tpAccion.equals("I")) {
		            		tpAccion="Ingreso (nuevo Documento)";
		            	} else if (tpAccion.equals("M")) {
		            		tpAccion="Modificación";
		            	} else if (tpAccion.equals("A")) {
		            		tpAccion="Aclaración";
		            	}
		    		    MessageBox msn = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_INFORMATION);
		    	        msn.setText("SIDECO");			    	        
		    	        msn.setMessage("La Guía Time " + nrRef + " de tipo " +
		    	        				tpAccion + " fue enviado al Servicio Nacional de Aduanas");		    	        
		    	        msn.open();
		    	        // Status lookup is allowed only once a send has succeeded.
		    	        estado.setEnabled(true);
		            } else {            	
		                MessageBox msn = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_ERROR);
		    	        msn.setText("SIDECO");			    	        
		    	        msn.setMessage("Error en el envío de la Guía Time. Posiblemente usted no" +
		    	        		       " tiene servicio de red en este momento. Inténtelo más tarde");		    	        
		    	        msn.open();        	
		            }
		            // After either outcome the folder is cleared and the flag reset, so the next
		            // send has to write a fresh file first.
		            Util.cleanDir("mensajes");
		            isDocumento=false;
		        } catch(Exception e) {
		        	e.printStackTrace();	        	
		        	MessageBox msn = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_ERROR);
		        	msn.setText("SIDECO");
		        	msn.setMessage("Error en el envío de la Guía Time: " + e);
		        	msn.open();
		        	// The exception path does the same cleanup as a completed attempt.
		        	Util.cleanDir("mensajes");
		        	isDocumento=false;
		        } 
			}
        } 
    }
    
    /**
     * Env&iacute;a todas las Gu&iacute;as Time guardadas en
     * contenedor/envio-masivo-gtime al Servicio Nacional de Aduanas.
     * 
     * @param parent Composite
     */
    public void enviarTodo(Composite parent) {    	
    	int envioOk=0;
    	File envMasivo = new File(Util.getPATH() + "/contenedor/envio-masivo-gtime");    	
    	// The short-circuit stops listFiles from being called on a missing folder; any file
    	// present, registered or not, counts as content.
    	if ( (! envMasivo.isDirectory()) || envMasivo.listFiles().length == 0 ) {
    		MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_WARNING);   	
    		msnBox.setText("SIDECO");
    		msnBox.setMessage("No existen Guías Time contenidas para ser enviadas");
    		msnBox.open();
    	} else {
	        MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.NO | SWT.ICON_QUESTION);        	
	        msnBox.setText("SIDECO");
	        msnBox.setMessage("Todas las Guías Time contenidas serán enviadas al Servicio Nacional de Aduanas");
	        int buttonID = msnBox.open();
	        if (buttonID == SWT.YES) {
	        	Start.sms_home= Util.getPATH();	        	
	        	CarpetaDoc contenedor= new CarpetaDoc("envio-masivo-gtime",Util.getPATH()+"/contenedor/envio-masivo-gtime");
	        	CarpetaDoc mensajes= new CarpetaDoc("mensajes",Util.getPATH()+"/mensajes");	
	        	CarpetaDoc desconocidos = new CarpetaDoc("desconocidos", Util.getPATH() + "/xml/desconocidos");
	        	// Entries may be null and are skipped in the loop.
	        	sms.soap.Documento[] documentos = contenedor.getDocumentos();
	        	Util.cleanDir("mensajes");
	        	// Solo se envian los documentos registrados; el resto se mueve a desconocidos
	        	for (int j = 0; j < documentos.length; j++) {
	    	    	if (documentos[j] != null) {
	    	    		try {	    	    	
	    	    			// The register under "gtime" is what crearDocumento(2) fills through
	    	    			// creaRegistro, so only files saved through this form go to mensajes.
	    	    			if (Util.existeRegistro(documentos[j].getFileSrc(), "gtime")) {	    	    		
	    	    				mensajes.mueveDocumento(documentos[j], true);
	    	    			} else {
	    	    				// Adds a control item naming the file as unknown before it is
	    	    				// moved to xml/desconocidos.
	    	    				documentos[j].agregaItemControl("Validacion Documento [" + documentos[j].getFileSrc() + "]",
	    	    						                       "Documento Desconocido");
	    	    				desconocidos.mueveDocumento(documentos[j], true);
	    	    			}
	    	    		} catch(Exception e) {
	    	                e.printStackTrace();
	    	            }
	    	    	}
	    	    }
	    		// Clears the container once its documents have been moved out to mensajes or
	    		// desconocidos.
	    		Util.cleanDir("contenedor\\envio-masivo-gtime");
	        	try {	           
		            Start start = new Start();
		            start.main(sms);                    
		            envioOk = start.procesaEntrada(parent);
		            // 1 means sent and 2 means no documents were found in mensajes; in both cases
		            // the "gtime" register is deleted. Any other value is treated as a failure.
		            if (envioOk == 1) {
		    		    MessageBox msn = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_INFORMATION);
		    	        msn.setText("SIDECO");			    	        
		    	        msn.setMessage("Los Guías Time contenidos fueron enviados al Servicio Nacional de Aduanas");		    	        
		    	        msn.open();	    	        
		    	        Util.deleteRegistro("gtime");
		            } else if (envioOk == 2) {
		            	MessageBox msn = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_INFORMATION);
		    	        msn.setText("SIDECO");			    	        
		    	        msn.setMessage("No se encontraron Documentos en mensajes");		    	        
		    	        msn.open();		            	
		    	        Util.deleteRegistro("gtime");
		            } else {            	
		                MessageBox msn = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_ERROR);
		    	        msn.setText("SIDECO");			    	        
		    	        msn.setMessage("Error en el envío de las Guías Time. Posiblemente usted no" +
		    	        		       " tiene servicio de red en este momento. Inténtelo más tarde");		    	        
		    	        msn.open();        	
		    	        // Se devuelven los documentos no enviados al contenedor
		    	        documentos= mensajes.getDocumentos();
		        		for (int i = 0; i < documentos.length; i++) {
		        	    	if (documentos[i] != null) {
		        	    		contenedor.mueveDocumento(documentos[i], true);	        	    	
		        	    	}
		        	    }
		            }
		            // Runs after every completed attempt but is skipped when an exception is
		            // thrown.
		            Util.cleanDir("mensajes");
		        } catch(Exception e) {
		        	e.printStackTrace();
		        } 
	        }
    	} 
    }
    
    /**
     * Guarda una copia de la Gu&iacute;a Time en el contenedor de env&iacute;o masivo.
     * 
     * @param parent Composite
     */
    public void grabar(Composite parent) {    	
    	// Any value other than 1 selects the save path: register entry, container file, overwrite
    	// prompt and confirmation message.
    	crearDocumento(2);    	
    }
    
    /**
     * Valida el documento y lo escribe como XML junto con su respaldo.
     * @param tpMensaje 1 escribe en mensajes para su env&iacute;o inmediato;
     *                  otro valor lo registra en contenedor/envio-masivo-gtime
     */
    private void crearDocumento(int tpMensaje) {
    	// The do-while is a block that runs once and can be left with break: each early break
    	// skips writing, and loop is set to 1 before validation, so the condition ends it after
    	// one pass.
    	int loop=0;     	
    	String xml1, xml2, nmMF;
    	xml1=""; xml2=""; nmMF="";
    	try {
        	// The three output folders are created up front so the FileOutputStreams below can
        	// open their paths.
        	File mensajes = new File(Util.getPATH() + "/mensajes");
        	if (! mensajes.exists()) {
        		mensajes.mkdirs();
        	}
        	File backup = new File(Util.getPATH() + "/contenedor/backup");
        	if (! backup.exists()) {
        		backup.mkdirs();
        	}
        	File masivo = new File(Util.getPATH() + "/contenedor/envio-masivo-gtime");
        	if (! masivo.exists()) {
        		masivo.mkdirs();
        	}
        	documento.setTipo("GTIME");
        	documento.setVersion("1.0");
        	do {
        		// Sections fill the Documento in a fixed order, and any create() that does not
        		// return 1 stops the process; the results of vistos and cargos are ignored, so
        		// they never stop it.
        		if (datos.create() != 1) {
        			break;
        		}
    			if (fechas.create() != 1) {
    				break;
    			}
    			vistos.create();
    			if (participantes.create() != 1) {
    				break;
    			}
    			if (locaciones.create() != 1) {
    				break;	
    			}
    			if (transbordos.create() != 1) {
    				break;
    			}
    			if (items.create() != 1) {
    				break;	
    			}
    			cargos.create();
    			if (referencias.create() != 1) {
    				break;	
    			}
    			if (observaciones.create() != 1) {
    				break;	
    			}
    			loop=1;    	
    			// Validation covers the whole Documento tree; when it fails, nothing is written
    			// and isDocumento stays false.
    			JAXBContext jc = JAXBContext.newInstance("gtime.schema");
                Validator v = jc.createValidator();
                boolean valid = v.validateRoot(documento);	        	        
                if (valid) {            	 
                	if (loop == 1) {
                		Marshaller m = jc.createMarshaller();
			            m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
			            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);                        
			            // Every file name is "SNA-GTIME-1.0-" plus the value Util derives from the
			            // reference number, then ".xml".
			            nmMF = Util.transformaNumeroRefANombreArchivo(documento.getNumeroReferencia());
			            if (tpMensaje == 1) {
			            	xml1 =Util.getPATH() + "/mensajes/SNA-GTIME-1.0-" +
	            			      nmMF + ".xml";
			            } else {
			            	// The bare file name is registered under "gtime" before the file is
			            	// written; enviarTodo later checks this register.
			            	Util.creaRegistro("SNA-GTIME-1.0-" + nmMF + ".xml", "gtime");
			            	xml1 =Util.getPATH() + "/contenedor/envio-masivo-gtime/SNA-GTIME-1.0-" +
  			      				  nmMF + ".xml";
			            }
			            
			            // In mode "M" the backup gets a suffix, so for a derived name X it becomes
			            // SNA-GTIME-1.0-X(MOD).xml and leaves the plain backup in place.
			            if (! id.equals("M")) {
			            	xml2 =Util.getPATH() + "/contenedor/backup/SNA-GTIME-1.0-" + 
					                  nmMF + ".xml";
			            } else {
			            	xml2 =Util.getPATH() + "/contenedor/backup/SNA-GTIME-1.0-" + 
      			                  		  nmMF + "(MOD).xml";
			            }
			            // The overwrite prompt appears only when saving; sending overwrites an
			            // existing backup without asking. Declining breaks out before either file
			            // is written.
			            if (new File(xml2).exists() && tpMensaje != 1) {
			            	MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.NO | SWT.ICON_WARNING);
							msnBox.setText("SIDECO");			            	
							msnBox.setMessage(xml2 + " ya existe. ¿Desea reemplazarlo?");
							int buttonID = msnBox.open();
			                if (buttonID == SWT.YES) {
			                	// Both streams are closed by try-with-resources, and the same
			                	// Documento is marshalled to each, so the target file and its
			                	// backup are identical.
			                	try (FileOutputStream out1 = new FileOutputStream(xml1); FileOutputStream out2 = new FileOutputStream(xml2)) {
			                		m.marshal(documento, out1);
			                		m.marshal(documento, out2);
			                	}
			                } else {
			                	break;
			                }
			            } else {		                		            
		                	try (FileOutputStream out1 = new FileOutputStream(xml1); FileOutputStream out2 = new FileOutputStream(xml2)) {
		                		m.marshal(documento, out1);
		                		m.marshal(documento, out2);
		                	}
			            }
			            // Only saving confirms with a message; sending reports its own result in
			            // enviar.
			            if (tpMensaje != 1) {
			            	MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_INFORMATION);   	
							msnBox.setText("SIDECO");
							msnBox.setMessage("La Guía Time " + documento.getNumeroReferencia() + 
				        			              " ha sido creada en [contenedor/backup] y [contenedor/envio-masivo-gtime]");
							msnBox.open();
			            }
			            isDocumento=true;
                	}
                } 
        	} while(loop < 1);
    	} catch(Exception e) {
        	// Any exception, whether JAXB, file or section error, is reported as an invalid
        	// document, and isDocumento is not set.
        	e.printStackTrace();
        	MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_ERROR);        	
        	msnBox.setText("SIDECO");
        	msnBox.setMessage("Documento Inválido. Verifique el ingreso de todos los datos necesarios de la Guía Time");
        	msnBox.open();        	
        }
    }
    

}
