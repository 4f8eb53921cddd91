/*
 * Tests that build a full guide through the generated JAXB factory, validate it, write it to a
 * temporary file in ISO-8859-1 and read it back with documentWrapper, checking the root attributes
 * and the first entry of every container. A second test covers the edge rules: a missing reference
 * number, an item without ProdItem, a container that does not exist, and the shared data file
 * under src/test/data read with validation on. guia builds the document that both tests use, and
 * it has exactly one entry per section. primero and props let each check compare a whole attribute
 * set at once.
 */
package ProcesadorDocumentos.XMLHelpers;

import static org.junit.Assert.*;

import gtime.schema.Documento;
import gtime.schema.DocumentoType;
import gtime.schema.ObjectFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.file.Files;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Esquema GTIME y lector XML: la gu&iacute;a se valida, se escribe en ISO-8859-1 y documentWrapper la lee.
 */
public class GuiaXMLTest {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so the fixed file names used
	 * below cannot clash between tests or runs.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * JUnit creates a new instance for each test method, so each test gets its own factory; only
	 * guia uses it.
	 */
	private ObjectFactory f = new ObjectFactory();

	@Test
	public void guiaLlenaSeValidaSeEscribeYSeLee() throws Exception {
		JAXBContext jc = JAXBContext.newInstance("gtime.schema");
		Documento d = guia(true);
		// The tree is validated before it is written, so any later failure is about writing or
		// reading and not about an invalid document.
		assertTrue(jc.createValidator().validateRoot(d));
		File xml = carpeta.newFile("SNA-GTIME-1.0-GT-PRUEBA-001.xml");
		Marshaller m = jc.createMarshaller();
		// The encoding property sets both the XML declaration and the byte encoding of the file;
		// the header check and the check on the non-ASCII comuna value both depend on it.
		m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		OutputStream out = new FileOutputStream(xml);
		m.marshal(d, out);
		out.close();
		// The bytes are decoded with the same charset they were written in; decoding them any
		// other way would garble the accented letters, and the contains check would then fail.
		String texto = new String(Files.readAllBytes(xml.toPath()), "ISO-8859-1");
		assertTrue(texto.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\""));
		assertTrue(texto.contains("comuna=\"Ñuñoa\""));

		documentWrapper w = new documentWrapper(xml);
		assertEquals("GT-PRUEBA-001", w.getAttribute("numero-referencia"));
		// BigDecimal("15.5") keeps its scale, so the attribute reads back as exactly "15.5" and
		// not as a rounded or padded number.
		assertEquals("15.5", w.getAttribute("total-peso"));
		// guia never sets total-volumen, so the attribute is left out of the XML entirely rather
		// than written empty.
		assertFalse(w.existAttribute("total-volumen"));
		// Properties is a Hashtable, so this equality compares entries: the order of attributes
		// does not matter, but any missing or extra attribute makes the check fail.
		assertEquals(props("nombre=FEM\nvalor=02-01-2024"), primero(w, "Fechas").getAttributes());
		assertEquals(props("tipo-vb=SAG"), primero(w, "VistosBuenos").getAttributes());
		// The Unicode escapes are resolved by the Java compiler, so this string holds the same
		// characters as the literal in guia; Properties.load reads from a Reader, so no bytes are
		// decoded again.
		assertEquals(props("nombre=EMI\ntipo-id=RUT\nvalor-id=76123456-0\nnombres=EMISOR\ndireccion=LOS LEONES 1\n"
				+ "comuna=\u00d1u\u00f1oa\ncodigo-pais=CL"), primero(w, "Participaciones").getAttributes());
		assertEquals(props("nombre=DES\ncodigo=SCL\ndescripcion=Santiago"), primero(w, "Locaciones").getAttributes());
		assertEquals(props("cod-lugar=LIM\ndescripcion-lugar=Lima\nfecha-arribo=03-01-2024 18:00"),
				primero(w, "Transbordos").getAttributes());
		// Items is checked on two levels: first the item's own attributes, then the first entry of
		// its nested ProdItem container.
		ContainerItem item = primero(w, "Items");
		assertEquals(props("numero-item=1\nmarcas=S/M\ncantidad=3\ntipo-bulto=BX\npeso-bruto=15.5\nunidad-peso=KGM"),
				item.getAttributes());
		assertEquals(props("descripcion=LIBROS\ncantidad=6\nunidad-medida=UN\nvalor-declarado=150.0\nmoneda=USD"),
				((ContainerItem) item.getContainer("ProdItem").getItems().nextElement()).getAttributes());
		assertEquals(props("tipo-cargo=FLE\ndescripcion=Flete\nmonto=80.0\nmoneda=USD\ncond-pago=PP"),
				primero(w, "Cargos").getAttributes());
		assertEquals(props("tipo-referencia=FAC\ntipo-documento=FAC\nnumero=F-1001\nfecha=28-12-2023\nemisor=PROVEEDOR"),
				primero(w, "Referencias").getAttributes());
		assertEquals(props("nombre=GRAL\ncontenido=PRUEBA"), primero(w, "Observaciones").getAttributes());
	}

	@Test
	public void reglasDelEsquemaYDelLector() throws Exception {
		JAXBContext jc = JAXBContext.newInstance("gtime.schema");
		// sin numero-referencia la guia no es valida
		Documento d = guia(true);
		d.setNumeroReferencia(null);
		// A validator may report the missing required value either by returning false or by
		// throwing; both outcomes pass, but a thrown exception must name the field in its linked
		// cause.
		try {
			assertFalse(jc.createValidator().validateRoot(d));
		} catch (ValidationException e) {
			assertTrue(e.getLinkedException().getMessage().contains("NumeroReferencia"));
		}

		// el ProdItem es opcional: un item sin el da getContainer null
		d = guia(false);
		// guia(false) leaves ProdItem unset, and the document still validates, which shows the
		// element is optional in the schema.
		assertTrue(jc.createValidator().validateRoot(d));
		File xml = carpeta.newFile("sin-proditem.xml");
		OutputStream out = new FileOutputStream(xml);
		// This file is written with the marshaller's default settings, so these reader checks do
		// not depend on the ISO-8859-1 output used in the first test.
		jc.createMarshaller().marshal(d, out);
		out.close();
		documentWrapper w = new documentWrapper(xml);
		assertNull(primero(w, "Items").getContainer("ProdItem"));
		// A container name that is not in the file gives false from existContainer and null from
		// getContainer, with no exception.
		assertFalse(w.existContainer("Otro"));
		assertNull(w.getContainer("Otro"));

		// los datos de prueba compartidos son una guia valida
		Unmarshaller u = jc.createUnmarshaller();
		// With validation on, unmarshalling checks the file against the schema as it reads it; the
		// relative path means the test must run with the module folder as its working directory.
		u.setValidating(true);
		Documento completa = (Documento) u.unmarshal(new File("src/test/data/guia-completa.xml"));
		assertTrue(jc.createValidator().validateRoot(completa));
		assertEquals("GT-PRUEBA-001", completa.getNumeroReferencia());
		assertEquals("I", completa.getTipoAccion());
	}

	/** Gu&iacute;a con un item en cada secci&oacute;n; el item lleva ProdItem si conProdItem. */
	private Documento guia(boolean conProdItem) throws Exception {
		// Each section is built the same way: create its wrapper type, set it on the document, and
		// add one entry to the list its getter returns; each add relies on that list being the
		// live one.
		Documento d = f.createDocumento();
		d.setTipo("GTIME");
		d.setVersion("1.0");
		d.setNumeroReferencia("GT-PRUEBA-001");
		d.setTipoAccion("I");
		d.setTipoOperacion("IMP");
		d.setParcial("N");
		// The totals match the single item below: one item, three packages and a gross weight of
		// 15.5.
		d.setTotalItem(BigInteger.ONE);
		d.setTotalBultos(new BigInteger("3"));
		d.setTotalPeso(new BigDecimal("15.5"));
		d.setUnidadPeso("KGM");
		d.setValorDeclarado(new BigDecimal("150.0"));
		d.setMonedaValor("USD");

		d.setFechas(f.createDocumentoTypeFechasType());
		DocumentoType.FechasType.FechaType fecha = f.createDocumentoTypeFechasTypeFechaType();
		fecha.setNombre("FEM");
		fecha.setValor("02-01-2024");
		d.getFechas().getFecha().add(fecha);

		d.setVistosBuenos(f.createDocumentoTypeVistosBuenosType());
		DocumentoType.VistosBuenosType.VbType vb = f.createDocumentoTypeVistosBuenosTypeVbType();
		vb.setTipoVb("SAG");
		d.getVistosBuenos().getVb().add(vb);

		d.setParticipaciones(f.createDocumentoTypeParticipacionesType());
		DocumentoType.ParticipacionesType.ParticipacionType p = f.createDocumentoTypeParticipacionesTypeParticipacionType();
		p.setNombre("EMI");
		p.setTipoId("RUT");
		p.setValorId("76123456-0");
		p.setNombres("EMISOR");
		p.setDireccion("LOS LEONES 1");
		// This non-ASCII value is the one the encoding checks in the first test look for.
		p.setComuna("Ñuñoa");
		p.setCodigoPais("CL");
		d.getParticipaciones().getParticipacion().add(p);

		d.setLocaciones(f.createDocumentoTypeLocacionesType());
		DocumentoType.LocacionesType.LocacionType loc = f.createDocumentoTypeLocacionesTypeLocacionType();
		loc.setNombre("DES");
		loc.setCodigo("SCL");
		loc.setDescripcion("Santiago");
		d.getLocaciones().getLocacion().add(loc);

		d.setTransbordos(f.createDocumentoTypeTransbordosType());
		DocumentoType.TransbordosType.TransbordoType t = f.createDocumentoTypeTransbordosTypeTransbordoType();
		t.setCodLugar("LIM");
		t.setDescripcionLugar("Lima");
		t.setFechaArribo("03-01-2024 18:00");
		d.getTransbordos().getTransbordo().add(t);

		d.setItems(f.createDocumentoTypeItemsType());
		DocumentoType.ItemsType.ItemType item = f.createDocumentoTypeItemsTypeItemType();
		item.setNumeroItem(BigInteger.ONE);
		item.setMarcas("S/M");
		item.setCantidad(new BigDecimal("3"));
		item.setTipoBulto("BX");
		item.setPesoBruto(new BigDecimal("15.5"));
		item.setUnidadPeso("KGM");
		// ProdItem is the only optional part; every other section always gets exactly one entry.
		if (conProdItem) {
			item.setProdItem(f.createDocumentoTypeItemsTypeItemTypeProdItemType());
			DocumentoType.ItemsType.ItemType.ProdItemType.ProditemType prod =
					f.createDocumentoTypeItemsTypeItemTypeProdItemTypeProditemType();
			prod.setDescripcion("LIBROS");
			// ProdItem amounts are strings here, while the item uses BigInteger and BigDecimal, so
			// "6" and "150.0" are written exactly as given.
			prod.setCantidad("6");
			prod.setUnidadMedida("UN");
			prod.setValorDeclarado("150.0");
			prod.setMoneda("USD");
			item.getProdItem().getProditem().add(prod);
		}
		d.getItems().getItem().add(item);

		d.setCargos(f.createDocumentoTypeCargosType());
		DocumentoType.CargosType.CargoType c = f.createDocumentoTypeCargosTypeCargoType();
		c.setTipoCargo("FLE");
		c.setDescripcion("Flete");
		c.setMonto("80.0");
		c.setMoneda("USD");
		c.setCondPago("PP");
		d.getCargos().getCargo().add(c);

		d.setReferencias(f.createDocumentoTypeReferenciasType());
		DocumentoType.ReferenciasType.ReferenciaType r = f.createDocumentoTypeReferenciasTypeReferenciaType();
		r.setTipoReferencia("FAC");
		r.setTipoDocumento("FAC");
		r.setNumero("F-1001");
		r.setFecha("28-12-2023");
		r.setEmisor("PROVEEDOR");
		d.getReferencias().getReferencia().add(r);

		d.setObservaciones(f.createDocumentoTypeObservacionesType());
		DocumentoType.ObservacionesType.ObservacionType o = f.createDocumentoTypeObservacionesTypeObservacionType();
		o.setNombre("GRAL");
		o.setContenido("PRUEBA");
		d.getObservaciones().getObservacion().add(o);
		return d;
	}

	/**
	 * If the container is missing, the assertion names it; a container that exists but has no
	 * entries would instead fail inside nextElement.
	 */
	private static ContainerItem primero(documentWrapper w, String contenedor) {
		assertTrue(contenedor, w.existContainer(contenedor));
		return (ContainerItem) w.getContainer(contenedor).getItems().nextElement();
	}

	/**
	 * Each line becomes one key=value entry; spaces inside a value, such as the one in the arrival
	 * time, are kept, and only whitespace right after '=' is skipped.
	 */
	private static Properties props(String lineas) throws Exception {
		Properties p = new Properties();
		p.load(new StringReader(lineas));
		return p;
	}
}
