/*
 * Builds an SWT group holding a tab folder with six participant tabs (Emisor, Almacenista,
 * Transportista, Consignante, Consignatario, Plataforma/Vendedor) and turns their contents into
 * the document's participations. The constructor stores its arguments and calls init, which lays
 * out the widgets, locks the Emisor tab in modes M and A, and then either loads values from docW
 * or prefills the Emisor tab from conf/emisor.xml. Each Buscar button opens a modal country picker
 * through getPais; that picker is kept in the shared pais field, and its Aceptar button calls
 * setPais to copy the chosen code and name into the matching tab. create validates the tabs in a
 * fixed order, builds a JAXB ParticipacionesType, stores it in documento and returns 1 on success
 * or 0 otherwise, showing a message box on failure.
 */
package gtime.gui.components;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.util.Campo;
import courier.gui.util.Lista;
import courier.gui.util.Util;

import gtime.schema.Documento;
import gtime.schema.DocumentoType;
import gtime.schema.ObjectFactory;

import java.io.File;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Panel con las pesta\u00f1as de participantes del documento
 */
public class Participantes
{
	/**
	 * comp is reused: each tab gets a new Composite assigned to it, so after init it holds the
	 * last tab, and getPais only uses it to reach the display.
	 */
	private Composite parent,comp;
	/**
	 * The numeric suffix selects the tab: 1 Emisor, 2 Almacenista, 3 Transportista, 4 Consignante,
	 * 5 Consignatario. The nmNacion and nmPais fields are read-only and show the country name in
	 * parentheses beside the matching two-letter code field.
	 */
	private Campo nombre1,valorId1,nacion1,direccion1,comuna1,pais1,nmNacion1,nmPais1;
	private Campo nombre2,valorId2,nacion2,direccion2,comuna2,pais2,nmNacion2,nmPais2;
	private Campo nombre3,valorId3,nacion3,direccion3,comuna3,pais3,nmNacion3,nmPais3;
	private Campo nombre4,valorId4,nacion4,direccion4,comuna4,pais4,nmNacion4,nmPais4;
	private Campo nombre5,valorId5,nacion5,direccion5,comuna5,pais5,nmNacion5,nmPais5;
	/**
	 * Tab 6 has only a name, an id value and an id type, with no nationality, address or country
	 * fields.
	 */
	private Campo nombre6,valorId6;
	private Lista tpId1,tpId2,tpId3,tpId4,tpId5,tpId6;
	/**
	 * Holds the picker of the most recently opened search dialog; setPais reads from it, and a new
	 * getPais call replaces it.
	 */
	private Pais pais;
	private Documento documento;
	/**
	 * Opening mode letter; init calls equals on it, so it must not be null. M and A lock the
	 * Emisor tab; C, A, M and V load from docW; any other value prefills from emisor.xml.
	 */
	private String id;
	/**
	 * Read only by load, so it is used only in the C, A, M and V modes.
	 */
	private documentWrapper docW;
	/**
	 * Outer group; its size comes only from setPropiedades, and it must be large enough for the
	 * 790x85 tab folder placed at offset 10,15.
	 */
	private Group composite;
	
	
	/** Constructor
	 * @param parent contenedor padre
	 * @param documento documento donde se guardan las participaciones
	 * @param id modo de apertura
	 * @param docW documento existente desde el que se cargan los datos
	 */
	public Participantes(Composite parent,Documento documento,String id, documentWrapper docW)
	{
		this.parent=parent;
		this.documento=documento;
		this.id=id;
		this.docW=docW;
		// init must run last, because it reads id and, through load, docW.
		init();
		
	}
	
	
	/**
	 * Ubica y dimensiona el grupo
	 */
	public void setPropiedades(int x,int y,int l,int a)
	{
		// x and y give the position; l is the width and a is the height, following the Rectangle
		// constructor order.
		composite.setBounds(new Rectangle(x,y,l,a));
	}
	
	/**
	 * Builds tabs 1 to 5 with the same layout. Row one (y=10) holds the name, id value, id type
	 * list, nationality code and its Buscar button. Row two (y=35) holds the address, comuna,
	 * country code and its Buscar button. Tab 6 follows, and then the mode handling.
	 */
	private void init()
	{
		composite = new Group(parent,SWT.NONE);
		composite.setText("Participantes");
		composite.setFont(Util.liberarCon(composite, new Font(parent.getDisplay(),"Tahoma",7,SWT.BOLD)));
		TabFolder tbf = new TabFolder(composite,SWT.NONE);
		tbf.setBounds(new Rectangle(10,15,790,85));
		comp = new Composite(tbf,SWT.NONE);
		TabItem item = new TabItem(tbf,SWT.NONE);
		item.setText("Emisor");
		item.setControl(comp);
		
		nombre1 = new Campo(comp);
		nombre1.setPropiedades(10,10,50,250);
		nombre1.setEtiqueta("Nombre");
		// Names and id values are limited to 255 characters; the nationality and country code
		// boxes, further down, are limited to 2.
		nombre1.getCaja().setTextLimit(255);
		
		valorId1 = new Campo(comp);
		valorId1.setPropiedades(325,10,50,100);
		valorId1.setEtiqueta("Valor Id");
		valorId1.getCaja().setTextLimit(255);
		
		// Tabs 1 to 5 fill their id type lists from tipo-id-gtime.properties; tab 6 uses a
		// different file.
		tpId1 = new Lista(comp,Util.getListado("tipo-id-gtime.properties"));
		tpId1.setPropiedades(475,10,0,50);
		
		nacion1 = new Campo(comp);
		nacion1.setPropiedades(545,10,50,40);
		nacion1.setEtiqueta("Naci\u00f3n Id");
		nacion1.getCaja().setTextLimit(2);
			
		// Tab 1 keeps its two search buttons in named locals so that the mode check at the end of
		// init can disable them.
		Button buscarN1 = new Button(comp,SWT.NONE);
		buscarN1.setSize(40,20);
		buscarN1.setLocation(640,7);
		buscarN1.setText("Buscar");
		// The action runs on mouse release. Arguments (1,1) mean participant 1, field 1
		// (nationality). The current code text is turned into an int by
		// locacion.util.Util.getSelected against the countries list, split on "-", and passed to
		// the picker as its preselection.
		buscarN1.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt) {}
			public void mouseUp(MouseEvent evt)	{getPais(1,1,locacion.util.Util.getSelected(nacion1.getText(),"aereo\\properties\\paises.properties","-"));}
		});
		
		// The name label uses the two-argument Campo constructor and is not editable; only
		// setPais, setEmisorData or load write to it.
		nmNacion1 = new Campo(comp,SWT.NONE);
		nmNacion1.setPropiedades(683,13,0,95);
		nmNacion1.setEditable(false);
				
		direccion1 = new Campo(comp);
		direccion1.setPropiedades(10,35,50,250);
		direccion1.setEtiqueta("Direcci\u00f3n");
		
		comuna1 = new Campo(comp);
		comuna1.setPropiedades(325,35,50,150);
		comuna1.setEtiqueta("Comuna");
			
		pais1 = new Campo(comp);
		pais1.setPropiedades(545,35,50,40);
		pais1.setEtiqueta("Cod. Pa\u00eds");
		pais1.getCaja().setTextLimit(2);
		
		
		Button buscarP1 = new Button(comp,SWT.NONE);
		buscarP1.setSize(40,20);
		buscarP1.setLocation(640,32);
		buscarP1.setText("Buscar");
		// Field 2 in getPais and setPais means the country code rather than the nationality, so
		// this button fills pais1 and nmPais1.
		buscarP1.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt) {}
			public void mouseUp(MouseEvent evt)	{getPais(1,2,locacion.util.Util.getSelected(pais1.getText(),"aereo\\properties\\paises.properties","-"));}
		});

		nmPais1 = new Campo(comp,SWT.NONE);
		nmPais1.setPropiedades(683,38,0,95);
		nmPais1.setEditable(false);
		
		// The comp and item variables are reassigned for the next tab; widgets already created
		// keep their own parent.
		comp = new Composite(tbf,SWT.NONE);
		item = new TabItem(tbf,SWT.NONE);
		item.setText("Almacenista");
		item.setControl(comp);

		
		nombre2 = new Campo(comp);
		nombre2.setPropiedades(10,10,50,250);
		nombre2.setEtiqueta("Nombre");
		nombre2.getCaja().setTextLimit(255);
		
		valorId2 = new Campo(comp);
		valorId2.setPropiedades(325,10,50,100);
		valorId2.setEtiqueta("Valor Id");
		valorId2.getCaja().setTextLimit(255);
		
		tpId2 = new Lista(comp,Util.getListado("tipo-id-gtime.properties"));
		tpId2.setPropiedades(475,10,0,50);
		
		nacion2 = new Campo(comp);
		nacion2.setPropiedades(545,10,50,40);
		nacion2.setEtiqueta("Naci\u00f3n Id");
		nacion2.getCaja().setTextLimit(2);
		
		// From tab 2 onward a single local button variable is reused for both search buttons,
		// because these buttons are never touched after their listener is attached.
		Button buscar = new Button(comp,SWT.NONE);
		buscar.setSize(40,20);
		buscar.setLocation(640,7);
		buscar.setText("Buscar");
		buscar.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt) {}
			// Arguments (2,1) send the chosen nationality to nacion2 and nmNacion2 through
			// setPais; the tabs that follow use the same scheme with their own participant number.
			public void mouseUp(MouseEvent evt)	{getPais(2,1,locacion.util.Util.getSelected(nacion2.getText(),"aereo\\properties\\paises.properties","-"));}
		});
		
		nmNacion2 = new Campo(comp,SWT.NONE);
		nmNacion2.setPropiedades(683,13,0,95);
		nmNacion2.setEditable(false);

		direccion2 = new Campo(comp);
		direccion2.setPropiedades(10,35,50,250);
		direccion2.setEtiqueta("Direcci\u00f3n");
		
		comuna2 = new Campo(comp);
		comuna2.setPropiedades(325,35,50,150);
		comuna2.setEtiqueta("Comuna");
		
		pais2 = new Campo(comp);
		pais2.setPropiedades(545,35,50,40);
		pais2.setEtiqueta("Cod. Pa\u00eds");
		pais2.getCaja().setTextLimit(2);
		
				
		buscar = new Button(comp,SWT.NONE);
		buscar.setSize(40,20);
		buscar.setLocation(640,32);
		buscar.setText("Buscar");
		buscar.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt) {}
			public void mouseUp(MouseEvent evt)	{getPais(2,2,locacion.util.Util.getSelected(pais2.getText(),"aereo\\properties\\paises.properties","-"));}
		});

		nmPais2 = new Campo(comp,SWT.NONE);
		nmPais2.setPropiedades(683,38,0,95);
		nmPais2.setEditable(false);
		
		comp = new Composite(tbf,SWT.NONE);
		item = new TabItem(tbf,SWT.NONE);
		item.setText("Transportista");
		item.setControl(comp);
		
		nombre3 = new Campo(comp);
		nombre3.setPropiedades(10,10,50,250);
		nombre3.setEtiqueta("Nombre");
		nombre3.getCaja().setTextLimit(255);
		
		valorId3 = new Campo(comp);
		valorId3.setPropiedades(325,10,50,100);
		valorId3.setEtiqueta("Valor Id");
		valorId3.getCaja().setTextLimit(255);
		
		tpId3 = new Lista(comp,Util.getListado("tipo-id-gtime.properties"));
		tpId3.setPropiedades(475,10,0,50);
		
		nacion3 = new Campo(comp);
		nacion3.setPropiedades(545,10,50,40);
		nacion3.setEtiqueta("Naci\u00f3n Id");
		nacion3.getCaja().setTextLimit(2);
		
		buscar = new Button(comp,SWT.NONE);
		buscar.setSize(40,20);
		buscar.setLocation(640,7);
		buscar.setText("Buscar");
		buscar.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt) {}
			public void mouseUp(MouseEvent evt)	{getPais(3,1,locacion.util.Util.getSelected(nacion3.getText(),"aereo\\properties\\paises.properties","-"));}
		});
		
		nmNacion3 = new Campo(comp,SWT.NONE);
		nmNacion3.setPropiedades(683,13,0,95);
		nmNacion3.setEditable(false);
		
		direccion3 = new Campo(comp);
		direccion3.setPropiedades(10,35,50,250);
		direccion3.setEtiqueta("Direcci\u00f3n");
		
		comuna3 = new Campo(comp);
		comuna3.setPropiedades(325,35,50,150);
		comuna3.setEtiqueta("Comuna");
		
		pais3 = new Campo(comp);
		pais3.setPropiedades(545,35,50,40);
		pais3.setEtiqueta("Cod. Pa\u00eds");
		pais3.getCaja().setTextLimit(2);
		
				
		buscar = new Button(comp,SWT.NONE);
		buscar.setSize(40,20);
		buscar.setLocation(640,32);
		buscar.setText("Buscar");
		buscar.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt) {}
			public void mouseUp(MouseEvent evt)	{getPais(3,2,locacion.util.Util.getSelected(pais3.getText(),"aereo\\properties\\paises.properties","-"));}
		});
		
		nmPais3 = new Campo(comp,SWT.NONE);
		nmPais3.setPropiedades(683,38,0,95);
		nmPais3.setEditable(false);
		
		comp = new Composite(tbf,SWT.NONE);
		item = new TabItem(tbf,SWT.NONE);
		item.setText("Consignante");
		item.setControl(comp);
		
		nombre4 = new Campo(comp);
		nombre4.setPropiedades(10,10,50,250);
		nombre4.setEtiqueta("Nombre");
		nombre4.getCaja().setTextLimit(255);
		
		valorId4 = new Campo(comp);
		valorId4.setPropiedades(325,10,50,100);
		valorId4.setEtiqueta("Valor Id");
		valorId4.getCaja().setTextLimit(255);
		
		tpId4 = new Lista(comp,Util.getListado("tipo-id-gtime.properties"));
		tpId4.setPropiedades(475,10,0,50);
		
		nacion4 = new Campo(comp);
		nacion4.setPropiedades(545,10,50,40);
		nacion4.setEtiqueta("Naci\u00f3n Id");
		nacion4.getCaja().setTextLimit(2);
		
		buscar = new Button(comp,SWT.NONE);
		buscar.setSize(40,20);
		buscar.setLocation(640,7);
		buscar.setText("Buscar");
		buscar.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt) {}
			public void mouseUp(MouseEvent evt)	{getPais(4,1,locacion.util.Util.getSelected(nacion4.getText(),"aereo\\properties\\paises.properties","-"));}
		});

		nmNacion4 = new Campo(comp,SWT.NONE);
		nmNacion4.setPropiedades(683,13,0,95);
		nmNacion4.setEditable(false);
		
		direccion4 = new Campo(comp);
		direccion4.setPropiedades(10,35,50,250);
		direccion4.setEtiqueta("Direcci\u00f3n");
		
		comuna4 = new Campo(comp);
		comuna4.setPropiedades(325,35,50,150);
		comuna4.setEtiqueta("Comuna");
		
		pais4 = new Campo(comp);
		pais4.setPropiedades(545,35,50,40);
		pais4.setEtiqueta("Cod. Pa\u00eds");
		pais4.getCaja().setTextLimit(2);
		
				
		buscar = new Button(comp,SWT.NONE);
		buscar.setSize(40,20);
		buscar.setLocation(640,32);
		buscar.setText("Buscar");
		buscar.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt) {}
			public void mouseUp(MouseEvent evt)	{getPais(4,2,locacion.util.Util.getSelected(pais4.getText(),"aereo\\properties\\paises.properties","-"));}
		});
		

		nmPais4 = new Campo(comp,SWT.NONE);
		nmPais4.setPropiedades(683,38,0,95);
		nmPais4.setEditable(false);
		
		comp = new Composite(tbf,SWT.NONE);
		item = new TabItem(tbf,SWT.NONE);
		item.setText("Consignatario");
		item.setControl(comp);
		
		nombre5 = new Campo(comp);
		nombre5.setPropiedades(10,10,50,250);
		nombre5.setEtiqueta("Nombre");
		nombre5.getCaja().setTextLimit(255);
		
		valorId5 = new Campo(comp);
		valorId5.setPropiedades(325,10,50,100);
		valorId5.setEtiqueta("Valor Id");
		valorId5.getCaja().setTextLimit(255);
		
		tpId5 = new Lista(comp,Util.getListado("tipo-id-gtime.properties"));
		tpId5.setPropiedades(475,10,0,50);
		
		nacion5 = new Campo(comp);
		nacion5.setPropiedades(545,10,50,40);
		nacion5.setEtiqueta("Naci\u00f3n Id");
		nacion5.getCaja().setTextLimit(2);
		
		buscar = new Button(comp,SWT.NONE);
		buscar.setSize(40,20);
		buscar.setLocation(640,7);
		buscar.setText("Buscar");
		buscar.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt) {}
			public void mouseUp(MouseEvent evt)	{getPais(5,1,locacion.util.Util.getSelected(nacion5.getText(),"aereo\\properties\\paises.properties","-"));}
		});

		nmNacion5 = new Campo(comp,SWT.NONE);
		nmNacion5.setPropiedades(683,13,0,95);
		nmNacion5.setEditable(false);
		
		direccion5 = new Campo(comp);
		direccion5.setPropiedades(10,35,50,250);
		direccion5.setEtiqueta("Direcci\u00f3n");
		
		comuna5 = new Campo(comp);
		comuna5.setPropiedades(325,35,50,150);
		comuna5.setEtiqueta("Comuna");
		
		pais5 = new Campo(comp);
		pais5.setPropiedades(545,35,50,40);
		pais5.setEtiqueta("Cod. Pa\u00eds");
		pais5.getCaja().setTextLimit(2);
		
		

		buscar = new Button(comp,SWT.NONE);
		buscar.setSize(40,20);
		buscar.setLocation(640,32);
		buscar.setText("Buscar");
		buscar.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt) {}
			public void mouseUp(MouseEvent evt)	{getPais(5,2,locacion.util.Util.getSelected(pais5.getText(),"aereo\\properties\\paises.properties","-"));}
		});
				

		nmPais5 = new Campo(comp,SWT.NONE);
		nmPais5.setPropiedades(683,38,0,95);
		nmPais5.setEditable(false);
		// The last tab has no search buttons or country fields, so setPais has no case for
		// participant 6.
		comp = new Composite(tbf,SWT.NONE);
		item = new TabItem(tbf,SWT.NONE);
		item.setText("Plataforma/Vendedor");
		item.setControl(comp);
		
		nombre6 = new Campo(comp);
		nombre6.setPropiedades(10,10,50,250);
		nombre6.setEtiqueta("Nombre");
		nombre6.getCaja().setTextLimit(255);
		
		valorId6 = new Campo(comp);
		valorId6.setPropiedades(325,10,40,100);
		valorId6.setEtiqueta("Valor Id");
		valorId6.getCaja().setTextLimit(255);
		
		// Tab 6 reads its id types from tipo-id-gtime-iva.properties and uses a wider list (60
		// rather than 50) and a narrower label (40) for its id value.
		tpId6 = new Lista(comp,Util.getListado("tipo-id-gtime-iva.properties"));
		tpId6.setPropiedades(475,10,0,60);
		
		// In modes M and A, every Emisor input and both Emisor search buttons are disabled; the
		// other tabs stay editable.
		if (id.equals("M") || id.equals("A"))
		{
			nombre1.setEditable(false);
			valorId1.setEditable(false);
			tpId1.setEditable(false);
			nacion1.setEditable(false);
			direccion1.setEditable(false);
			comuna1.setEditable(false);
			pais1.setEditable(false);
			buscarN1.setEnabled(false);
			buscarP1.setEnabled(false);
		}
		
		// Modes C, A, M and V show stored data from docW; any other mode starts from the sender
		// defaults in emisor.xml and leaves tabs 2 to 6 empty.
		if (id.equals("C") || id.equals("A") || id.equals("M") || id.equals("V"))
			load();
		else
			setEmisorData();
		
	}
	
	/**
	 * Opens the picker and returns right after shell.open, with no event loop of its own, so the
	 * caller never gets a result. The choice is applied later in the Aceptar listener. Example:
	 * getPais(3,2,n) titles the dialog "Búsqueda de País", preselects n, and on Aceptar calls
	 * setPais(3,2), which writes pais3 and nmPais3.
	 */
	private void getPais(final int participante,final int campo,int select)
	{
		Display display = comp.getDisplay();
		// APPLICATION_MODAL blocks input to the application's other windows until this dialog
		// closes.
		final Shell shell  = new Shell(display,SWT.APPLICATION_MODAL | SWT.CLOSE);
		shell.setSize(300,180);
		if (campo==1)
			shell.setText("B\u00fasqueda de Naci\u00f3n");
		else
			shell.setText("B\u00fasqueda de Pa\u00eds");
		Util.centraVentana(shell);
		// The icon path is relative, so it is resolved against the process working directory.
		shell.setImage(Util.liberarCon(shell, new Image(display,"src/img/logo_ventana_smdt_16px.gif")));
		// Replaces the shared field, which setPais then reads for this dialog.
		pais = new Pais(shell,"del Participante");
		pais.setCDPais(select);
		
		Button seleccionar = new Button(shell,SWT.NONE);
		seleccionar.setSize(80,25);
		seleccionar.setLocation(65,115);
		seleccionar.setText("Aceptar");
		seleccionar.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt){}
			public void mouseUp(MouseEvent evt)
			{
				// setPais runs before close, so the picker is read while its shell still exists;
				// closing the shell disposes the widgets inside it.
				setPais(participante,campo);
				shell.close();
			}
		});
		
		Button cerrar = new Button(shell,SWT.NONE);
		cerrar.setSize(80,25);
		cerrar.setLocation(150,115);
		cerrar.setText("Cerrar");
		cerrar.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent evt){}
			public void mouseUp(MouseEvent evt)
			{
				// Cerrar closes the dialog and leaves the tab fields unchanged.
				shell.close();
			}
		});
		
		shell.open();
	}
	
	/**
	 * participante selects tab 1 to 5; campo 1 writes the nationality pair and any other value
	 * writes the country pair. A participant outside 1 to 5 matches no case and changes nothing.
	 * Example: if the picker returns code X and name Y, setPais(2,1) sets nacion2 to X and
	 * nmNacion2 to "(Y)".
	 */
	private void setPais(int participante,int campo)
	{
		switch (participante)
		{	
		case 1:
			if (campo==1)
			{
				nacion1.setText(pais.getCDPais());
				nmNacion1.setText("("+pais.getNMPais()+")");
			}
			else
			{
				pais1.setText(pais.getCDPais());
				nmPais1.setText("("+pais.getNMPais()+")");
			}	
			break;
		case 2:
			if (campo==1)
			{
				nacion2.setText(pais.getCDPais());
				nmNacion2.setText("("+pais.getNMPais()+")");
			}
			else
			{
				pais2.setText(pais.getCDPais());
				nmPais2.setText("("+pais.getNMPais()+")");
			}	
			break;
		case 3:
			if (campo==1)
			{
				nacion3.setText(pais.getCDPais());
				nmNacion3.setText("("+pais.getNMPais()+")");
			}
			else
			{
				pais3.setText(pais.getCDPais());
				nmPais3.setText("("+pais.getNMPais()+")");
			}	
			break;
		case 4:
			if (campo==1)
			{
				nacion4.setText(pais.getCDPais());
				nmNacion4.setText("("+pais.getNMPais()+")");
			}
			else
			{
				pais4.setText(pais.getCDPais());
				nmPais4.setText("("+pais.getNMPais()+")");
			}	
			break;
		case 5:
			if (campo==1)
			{
				nacion5.setText(pais.getCDPais());
				nmNacion5.setText("("+pais.getNMPais()+")");
			}
			else
			{
				pais5.setText(pais.getCDPais());
				nmPais5.setText("("+pais.getNMPais()+")");
			}	
			break;
		}
	}
	
	/**
	 * Unmarshals Util.getPATH()+"/conf/emisor.xml" with the courier.emisor.schema JAXB context and
	 * copies its values into the Emisor tab. Any failure, such as a missing file or invalid XML,
	 * is only printed, and the tab stays as it is.
	 */
	private void setEmisorData()
	{
		try
		{
			JAXBContext jc = JAXBContext.newInstance("courier.emisor.schema");  
			Unmarshaller u = jc.createUnmarshaller();
			courier.emisor.schema.Documento documento = (courier.emisor.schema.Documento)u.unmarshal(new File(Util.getPATH()+"/conf/emisor.xml"));
			// A non-null observacion skips the whole prefill.
			if (documento.getObservacion()==null)
			{
				tpId1.setSeleccion(Util.getSelected(documento.getTipoId(),"tipo-id.properties"));
				nacion1.setText(documento.getNacionalidad());
				// When Pais.getNMPais gives a blank name for the code, the label shows
				// "(DESCONOCIDO)" instead of empty parentheses.
				if (!Pais.getNMPais(documento.getNacionalidad()).trim().equals(""))
					nmNacion1.setText("("+Pais.getNMPais(documento.getNacionalidad())+")");
				else
					nmNacion1.setText("(DESCONOCIDO)");
				valorId1.setText(documento.getValorId());
				nombre1.setText(documento.getNombre());
				// The address is copied only when present and non-empty; comuna is not prefilled
				// from this file.
				if (documento.getDireccion()!=null && !documento.getDireccion().equals(""))
					direccion1.setText(documento.getDireccion());
				pais1.setText(documento.getCodPais());
				if (!Pais.getNMPais(documento.getCodPais()).trim().equals(""))
					nmPais1.setText("("+Pais.getNMPais(documento.getCodPais())+")");
				else
					nmPais1.setText("(DESCONOCIDO)");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Walks the items of the Participaciones container and chooses the tab from each item's nombre
	 * attribute: EMI to 1, ALM to 2, TRA to 3, CNTE to 4, CONS to 5, PLVEN to 6. Other codes are
	 * ignored, and a later item with the same code writes over the earlier one. If the container
	 * is absent, the fields stay empty and are not prefilled from emisor.xml.
	 */
	private void load()
	{
		try
		{
			// Any exception in this walk, for example an item without a nombre attribute, ends the
			// loop; the catch prints it, and items not yet read are not loaded.
			if (docW.existContainer("Participaciones"))
			{
				AttrContainer atc = docW.getContainer("Participaciones");
				Enumeration enm = atc.getItems();
				
				while (enm.hasMoreElements())
				{
					ContainerItem ci = (ContainerItem)enm.nextElement();
					Properties prop = ci.getAttributes();
					// Optional attributes are applied only when present and non-empty, so a
					// missing one keeps the widget's current value; nombres is always written.
					if (prop.get("nombre").equals("EMI"))
					{
						if (prop.containsKey("tipo-id") && !prop.get("tipo-id").equals(""))
							tpId1.setSeleccion(Util.getSelected((String)prop.get("tipo-id"),"tipo-id-gtime.properties"));
						if (prop.containsKey("nacion-id") && !prop.get("nacion-id").equals(""))
						{
							nacion1.setText((String)prop.get("nacion-id"));
							// Pais.getNMPais is called twice per code, once to test for a blank
							// name and once to build the "(name)" label.
							if (!Pais.getNMPais((String)prop.get("nacion-id")).trim().equals(""))
								nmNacion1.setText("("+Pais.getNMPais((String)prop.get("nacion-id"))+")");
							else
								nmNacion1.setText("(DESCONOCIDO)");
						}
						if (prop.containsKey("valor-id") && !prop.get("valor-id").equals(""))
							valorId1.setText((String)prop.get("valor-id"));
						nombre1.setText((String)prop.get("nombres"));
						if (prop.containsKey("direccion") && !prop.get("direccion").equals(""))
							direccion1.setText((String)prop.get("direccion"));
						if (prop.containsKey("comuna") && !prop.get("comuna").equals(""))
							comuna1.setText((String)prop.get("comuna"));
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals(""))
						{
							pais1.setText((String)prop.get("codigo-pais"));
							if (!Pais.getNMPais((String)prop.get("codigo-pais")).trim().equals(""))
								nmPais1.setText("("+Pais.getNMPais((String)prop.get("codigo-pais"))+")");
							else
								nmPais1.setText("(DESCONOCIDO)");	
						}
					}
					else if (prop.get("nombre").equals("ALM"))
					{
						if (prop.containsKey("tipo-id") && !prop.get("tipo-id").equals(""))
							tpId2.setSeleccion(Util.getSelected((String)prop.get("tipo-id"),"tipo-id-gtime.properties"));
						if (prop.containsKey("nacion-id") && !prop.get("nacion-id").equals(""))
						{
							nacion2.setText((String)prop.get("nacion-id"));
							if (!Pais.getNMPais((String)prop.get("nacion-id")).trim().equals(""))
								nmNacion2.setText("("+Pais.getNMPais((String)prop.get("nacion-id"))+")");
							else
								nmNacion2.setText("(DESCONOCIDO)");
						}
						if (prop.containsKey("valor-id") && !prop.get("valor-id").equals(""))
							valorId2.setText((String)prop.get("valor-id"));
						nombre2.setText((String)prop.get("nombres"));
						if (prop.containsKey("direccion") && !prop.get("direccion").equals(""))
							direccion2.setText((String)prop.get("direccion"));
						if (prop.containsKey("comuna") && !prop.get("comuna").equals(""))
							comuna2.setText((String)prop.get("comuna"));
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals(""))
						{	
							pais2.setText((String)prop.get("codigo-pais"));
							if (!Pais.getNMPais((String)prop.get("codigo-pais")).trim().equals(""))
								nmPais2.setText("("+Pais.getNMPais((String)prop.get("codigo-pais"))+")");
							else
								nmPais2.setText("(DESCONOCIDO)");
						}
					}
					else if (prop.get("nombre").equals("TRA"))
					{
						if (prop.containsKey("tipo-id") && !prop.get("tipo-id").equals(""))
							tpId3.setSeleccion(Util.getSelected((String)prop.get("tipo-id"),"tipo-id-gtime.properties"));
						if (prop.containsKey("nacion-id") && !prop.get("nacion-id").equals(""))
						{	
							nacion3.setText((String)prop.get("nacion-id"));
							if (!Pais.getNMPais((String)prop.get("nacion-id")).trim().equals(""))
								nmNacion3.setText("("+Pais.getNMPais((String)prop.get("nacion-id"))+")");
							else
								nmNacion3.setText("(DESCONOCIDO)");
						}
						if (prop.containsKey("valor-id") && !prop.get("valor-id").equals(""))
							valorId3.setText((String)prop.get("valor-id"));
						nombre3.setText((String)prop.get("nombres"));
						if (prop.containsKey("direccion") && !prop.get("direccion").equals(""))
							direccion3.setText((String)prop.get("direccion"));
						if (prop.containsKey("comuna") && !prop.get("comuna").equals(""))
							comuna3.setText((String)prop.get("comuna"));
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals(""))
						{	
							pais3.setText((String)prop.get("codigo-pais"));
							if (!Pais.getNMPais((String)prop.get("codigo-pais")).trim().equals(""))
								nmPais3.setText("("+Pais.getNMPais((String)prop.get("codigo-pais"))+")");
							else
								nmPais3.setText("(DESCONOCIDO)");
						}	
					}
					else if (prop.get("nombre").equals("CNTE"))
					{
						if (prop.containsKey("tipo-id") && !prop.get("tipo-id").equals(""))
							tpId4.setSeleccion(Util.getSelected((String)prop.get("tipo-id"),"tipo-id-gtime.properties"));
						if (prop.containsKey("nacion-id") && !prop.get("nacion-id").equals(""))
						{	
							nacion4.setText((String)prop.get("nacion-id"));
							if (!Pais.getNMPais((String)prop.get("nacion-id")).trim().equals(""))
								nmNacion4.setText("("+Pais.getNMPais((String)prop.get("nacion-id"))+")");
							else
								nmNacion4.setText("(DESCONOCIDO)");
						}	
						if (prop.containsKey("valor-id") && !prop.get("valor-id").equals(""))
							valorId4.setText((String)prop.get("valor-id"));
						nombre4.setText((String)prop.get("nombres"));
						if (prop.containsKey("direccion") && !prop.get("direccion").equals(""))
							direccion4.setText((String)prop.get("direccion"));
						if (prop.containsKey("comuna") && !prop.get("comuna").equals(""))
							comuna4.setText((String)prop.get("comuna"));
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals(""))
						{	
							pais4.setText((String)prop.get("codigo-pais"));
							if (!Pais.getNMPais((String)prop.get("codigo-pais")).trim().equals(""))
								nmPais4.setText("("+Pais.getNMPais((String)prop.get("codigo-pais"))+")");
							else
								nmPais4.setText("(DESCONOCIDO)");
						}	
					}
					else if (prop.get("nombre").equals("CONS"))
					{
						if (prop.containsKey("tipo-id") && !prop.get("tipo-id").equals(""))
							tpId5.setSeleccion(Util.getSelected((String)prop.get("tipo-id"),"tipo-id-gtime.properties"));
						if (prop.containsKey("nacion-id") && !prop.get("nacion-id").equals(""))
						{	
							nacion5.setText((String)prop.get("nacion-id"));
							if (!Pais.getNMPais((String)prop.get("nacion-id")).trim().equals(""))
								nmNacion5.setText("("+Pais.getNMPais((String)prop.get("nacion-id"))+")");
							else
								nmNacion5.setText("(DESCONOCIDO)");
						}
						if (prop.containsKey("valor-id") && !prop.get("valor-id").equals(""))
							valorId5.setText((String)prop.get("valor-id"));
						nombre5.setText((String)prop.get("nombres"));
						if (prop.containsKey("direccion") && !prop.get("direccion").equals(""))
							direccion5.setText((String)prop.get("direccion"));
						if (prop.containsKey("comuna") && !prop.get("comuna").equals(""))
							comuna5.setText((String)prop.get("comuna"));
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals(""))
						{	
							pais5.setText((String)prop.get("codigo-pais"));
							if (!Pais.getNMPais((String)prop.get("codigo-pais")).trim().equals(""))
								nmPais5.setText("("+Pais.getNMPais((String)prop.get("codigo-pais"))+")");
							else
								nmPais5.setText("(DESCONOCIDO)");
						}	
					}
					else if (prop.get("nombre").equals("PLVEN"))
					{
						// The PLVEN type is matched against the IVA list, the same file that fills
						// tpId6.
						if (prop.containsKey("tipo-id") && !prop.get("tipo-id").equals(""))
							tpId6.setSeleccion(Util.getSelected((String)prop.get("tipo-id"),"tipo-id-gtime-iva.properties"));
						
						nombre6.setText((String)prop.get("nombres"));
						if (prop.containsKey("valor-id") && !prop.get("valor-id").equals(""))		
							valorId6.setText((String)prop.get("valor-id"));
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns 1 only when documento received a new participations object; otherwise it returns 0
	 * after showing one error message. Tabs 1, 3, 4 and 5 are required and need a non-blank name,
	 * address and country code. Tab 2 is added only when all three are filled. Tab 6 is added only
	 * when its name is non-blank. Participants are appended in tab order.
	 */
	public int create()
	{
		int valid = 0;
		// oblig holds the number of the first required tab found incomplete (1, 3, 4 or 5), and
		// rutInvalido holds the label of the tab whose RUT failed. The break that stops the pass
		// sets only one of them.
		int oblig = 0; 
		boolean ok=false;
		String rutInvalido = "";
		try
		{
			ObjectFactory objFactory = new ObjectFactory();
			DocumentoType.ParticipacionesType participantes = 
				objFactory.createDocumentoTypeParticipacionesType();
		
			// se recorre una sola vez; break corta la validacion al primer error
			do
			{
				// The checks use trim, so a field containing only spaces counts as empty.
				if (nombre1.getText().trim().equals("") || direccion1.getText().trim().equals("") || pais1.getText().trim().equals(""))
				{
					oblig=1;
					break;
				}
		
				DocumentoType.ParticipacionesType.ParticipacionType participante = 
					objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();
				participante.setNombre("EMI");
				// The optional values are tested untrimmed but stored trimmed, so text made only
				// of spaces is stored as an empty string.
				if (!tpId1.getText().equals(""))
					participante.setTipoId(tpId1.getText().trim());
				if (!nacion1.getText().equals(""))
					participante.setNacionId(nacion1.getText().trim());
				if (!valorId1.getText().equals(""))
					participante.setValorId(valorId1.getText().trim());
				participante.setNombres(nombre1.getText().trim());
				participante.setDireccion(direccion1.getText().trim());
				if (!comuna1.getText().equals(""))
					participante.setComuna(comuna1.getText().trim());
				participante.setCodigoPais(pais1.getText().trim());
			
				// The RUT check runs only when the id value is non-blank and the selected type
				// text is exactly "RUT". Example: type RUT with a value that Util.isRutValido
				// rejects sets rutInvalido to "Emisor"; the pass stops before this participant is
				// added, create returns 0, and the message reads "El Rut de Emisor es Inválido".
				if (!valorId1.getText().trim().equals("") && tpId1.getText().equals("RUT"))
				{
					if (!Util.isRutValido(valorId1.getText()))
					{
						rutInvalido="Emisor";
						break;
					}		
				}
			
				participantes.getParticipacion().add(participante);
			
				// Almacenista is optional: if any of the three key fields is blank, no ALM entry
				// is added and no error is raised, and any partial data in that tab is dropped.
				if (!nombre2.getText().trim().equals("") && !direccion2.getText().trim().equals("") && !pais2.getText().trim().equals(""))
				{
					participante = 
						objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();
					participante.setNombre("ALM");
					if (!tpId2.getText().equals(""))
						participante.setTipoId(tpId2.getText().trim());
					if (!nacion2.getText().equals(""))
						participante.setNacionId(nacion2.getText().trim());
					if (!valorId2.getText().equals(""))
						participante.setValorId(valorId2.getText().trim());
					participante.setNombres(nombre2.getText().trim());
					participante.setDireccion(direccion2.getText().trim());
					if (!comuna2.getText().equals(""))
						participante.setComuna(comuna2.getText().trim());
					participante.setCodigoPais(pais2.getText().trim());
				
					if (!valorId2.getText().trim().equals("") && tpId2.getText().equals("RUT"))
					{
						if (!Util.isRutValido(valorId2.getText()))
						{
							rutInvalido="Almacenista";
							break;
						}		
					}	
					participantes.getParticipacion().add(participante);
				}
			
				// Tab 2 never sets oblig, so the message switch below has no case 2.
				if (nombre3.getText().trim().equals("") || direccion3.getText().trim().equals("") || pais3.getText().trim().equals(""))
				{
					oblig=3;
					break;
				}
				participante = 
					objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();
				participante.setNombre("TRA");
				if (!tpId3.getText().equals(""))
					participante.setTipoId(tpId3.getText().trim());
				if (!nacion3.getText().equals(""))
					participante.setNacionId(nacion3.getText().trim());
				if (!valorId3.getText().equals(""))
					participante.setValorId(valorId3.getText().trim());
				participante.setNombres(nombre3.getText().trim());
				participante.setDireccion(direccion3.getText().trim());
				if (!comuna3.getText().equals(""))
					participante.setComuna(comuna3.getText().trim());
				participante.setCodigoPais(pais3.getText().trim());
				
				if (!valorId3.getText().trim().equals("") && tpId3.getText().equals("RUT"))
				{
					if (!Util.isRutValido(valorId3.getText()))
					{
						rutInvalido="Transportista";
						break;
					}		
				}
				
				participantes.getParticipacion().add(participante);
			
				if (nombre4.getText().trim().equals("") || direccion4.getText().trim().equals("") || pais4.getText().trim().equals(""))
				{
					oblig=4;
					break;
				}
				participante = 
					objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();
				participante.setNombre("CNTE");
				if (!tpId4.getText().equals(""))
					participante.setTipoId(tpId4.getText().trim());
				if (!nacion4.getText().equals(""))
					participante.setNacionId(nacion4.getText().trim());
				if (!valorId4.getText().equals(""))
					participante.setValorId(valorId4.getText().trim());
				participante.setNombres(nombre4.getText().trim());
				participante.setDireccion(direccion4.getText().trim());
				if (!comuna4.getText().equals(""))
					participante.setComuna(comuna4.getText().trim());
				participante.setCodigoPais(pais4.getText().trim());
			
				if (!valorId4.getText().trim().equals("") && tpId4.getText().equals("RUT"))
				{
					if (!Util.isRutValido(valorId4.getText()))
					{
						rutInvalido="Consignante";
						break;
					}		
				}
			
				participantes.getParticipacion().add(participante);
			
				if (nombre5.getText().trim().equals("") || direccion5.getText().trim().equals("") || pais5.getText().trim().equals(""))
				{
					oblig=5;
					break;
				}
				participante = 
					objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();
				participante.setNombre("CONS");
				if (!tpId5.getText().equals(""))
					participante.setTipoId(tpId5.getText().trim());
				if (!nacion5.getText().equals(""))
					participante.setNacionId(nacion5.getText().trim());
				if (!valorId5.getText().equals(""))
					participante.setValorId(valorId5.getText().trim());
				participante.setNombres(nombre5.getText().trim());
				participante.setDireccion(direccion5.getText().trim());
				if (!comuna5.getText().equals(""))
					participante.setComuna(comuna5.getText().trim());
				participante.setCodigoPais(pais5.getText().trim());
			
				if (!valorId5.getText().trim().equals("") && tpId5.getText().equals("RUT"))
				{
					if (!Util.isRutValido(valorId5.getText()))
					{
						rutInvalido="Consignatario";
						break;
					}		
				}
			
				participantes.getParticipacion().add(participante);
			
				// The Plataforma/Vendedor entry needs only a name and gets no RUT check, address
				// or country.
				if (!nombre6.getText().trim().equals(""))
				{
					participante = 
						objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();
					participante.setNombre("PLVEN");
					participante.setNombres(nombre6.getText().trim());
					if (!tpId6.getText().equals(""))
						participante.setTipoId(tpId6.getText().trim());
					if (!valorId6.getText().equals(""))
						participante.setValorId(valorId6.getText().trim());
				
					participantes.getParticipacion().add(participante);
				}
			
				// Setting ok makes the loop condition false, so the block runs exactly once even
				// when no break occurs.
				ok=true;
			} while (!ok);
			
			// documento is changed only when both checks pass; otherwise it keeps whatever
			// participations it already had.
			if (oblig==0 && rutInvalido.equals(""))
			{
				documento.setParticipaciones(participantes);
				valid=1;
			}	
			else if (!rutInvalido.equals(""))
			{
				MessageBox msnBox = new MessageBox(parent.getShell(),SWT.ICON_ERROR | SWT.YES);
				msnBox.setText("Participantes");
				msnBox.setMessage("El Rut de "+rutInvalido+" es Inv\u00e1lido");
				msnBox.open();
			}
			
			// oblig and rutInvalido cannot both be set, so at most one of the two validation
			// messages appears.
			if (oblig!=0)
			{
				MessageBox msnBox = new MessageBox(parent.getShell(),SWT.ICON_ERROR | SWT.YES);
				msnBox.setText("Participantes");
				switch(oblig)
				{
					case 1:msnBox.setMessage("Debe ingresar datos de Emisor");break;
					case 3:msnBox.setMessage("Debe ingresar datos de Transportista");break;
					case 4:msnBox.setMessage("Debe ingresar datos de Consignante");break;
					case 5:msnBox.setMessage("Debe ingresar datos de Consignatario");break;
				}
				msnBox.open();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();	
			MessageBox msnBox = new MessageBox(parent.getShell(),SWT.ICON_ERROR | SWT.YES);
			msnBox.setText("Participantes");
			msnBox.setMessage("Error en el ingreso de datos");
			msnBox.open();
		}
		return valid;
	}
	
}
