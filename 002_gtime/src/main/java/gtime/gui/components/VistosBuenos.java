/*
 * Shows two check boxes for the SAG and SALUD approvals, ticks them from the "VistosBuenos"
 * container of docW when id is C, A, M or V, and in create writes one Vb entry for each ticked box
 * into documento. The constructor builds the widgets right away, and create must be called to copy
 * their state into the document.
 */
package gtime.gui.components;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.util.Util;

import gtime.schema.Documento;
import gtime.schema.DocumentoType;
import gtime.schema.ObjectFactory;

import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.MessageBox;

public class VistosBuenos {

	private Composite parent;
	private Group composite;
	
	private Documento documento;
	private String id;
	private documentWrapper docW;
	
	private Button sag, salud;
	
	public VistosBuenos(Composite parent, Documento documento, String id, 
			documentWrapper docW){
		this.parent = parent;
		this.documento = documento;
		this.id = id;
		this.docW = docW;
		init();
	}
	
	public void setPropiedades(int x, int y, int l, int a){
		composite.setBounds(new Rectangle(x, y, l, a));
	}
	
	private void init(){
		
		composite = new Group(parent, SWT.NONE); 
		composite.setFont(Util.liberarCon(composite, new Font (parent.getDisplay(), "Tahoma", 7, SWT.BOLD)));
		composite.setText("Vistos Buenos");
		
		sag = new Button(composite, SWT.CHECK);
		sag.setText("SAG");
		sag.setBounds(114, 25, 80, 20);
		salud = new Button(composite, SWT.CHECK);
		salud.setText("SALUD");
		salud.setBounds(256, 25, 80, 20);	
		
		if(id.equals("C") || id.equals("A") || id.equals("M") || id.equals("V"))
			load();
	}
	
	/**
	 * Each container item's tipo-vb attribute ticks the matching box and any other value is
	 * ignored; an item without the attribute raises an exception that is caught and printed, so
	 * later items are not read.
	 */
	private void load(){
		
		try{
			if (docW.existContainer("VistosBuenos")) {
				AttrContainer atc = docW.getContainer("VistosBuenos");
				Enumeration enm = atc.getItems();
				while (enm.hasMoreElements()) {
					ContainerItem ci = (ContainerItem) enm.nextElement();
					Properties prop = ci.getAttributes();
					if(prop.get("tipo-vb").equals("SAG"))
						sag.setSelection(true);
					else
						if(prop.get("tipo-vb").equals("SALUD"))
							salud.setSelection(true);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * With neither box ticked documento is left as it was and no empty VistosBuenos element is
	 * added; otherwise entries are added in the order SAG then SALUD. Errors are printed and shown
	 * in a dialog, and nothing is returned to tell the caller.
	 */
	public void create(){
		try{
			if(sag.getSelection() || salud.getSelection()){
//				Instanciacion de sub-elementos
				ObjectFactory objFactory = new ObjectFactory();
//				sub-elemento VistosBuenos  (para agregar cada Visto Bueno 0-N veces):  Creación
				DocumentoType.VistosBuenosType vistos = objFactory.createDocumentoTypeVistosBuenosType();
				if(sag.getSelection()){
//					sub-elemento VistosBuenos.Vb  (para agregar cada Visto Bueno 0-N veces):  Creación
					DocumentoType.VistosBuenosType.VbType visto = objFactory.createDocumentoTypeVistosBuenosTypeVbType();
					visto.setTipoVb("SAG");
	    			vistos.getVb().add(visto);
				}
				if(salud.getSelection()){
					DocumentoType.VistosBuenosType.VbType visto = objFactory.createDocumentoTypeVistosBuenosTypeVbType();
	    			visto.setTipoVb("SALUD");
	    			vistos.getVb().add(visto);
				}
				documento.setVistosBuenos(vistos);
			}
		}catch(Exception e){
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
			msnBox.setText("Vistos Buenos");
			msnBox.setMessage("Error en el ingreso de datos");
			msnBox.open();
		}
	}
	
}
