/*
 * Checks the rules of Util that the forms depend on: RUT check digits, strict date parsing,
 * decimal numbers with a dot or a comma, list lookup by code, safe file names, and a per-name log
 * file of processed documents. Each test calls the static helpers directly and asserts their
 * results. Only the log test touches the disk, and the @After method removes what it leaves.
 */
package courier.gui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Test;

/** Las reglas de Util en que descansan los formularios. */
public class UtilTest {

	/**
	 * This is the file the log test expects creaRegistro to write for the name "prueba". The test
	 * reads it directly to check the order of its lines and that duplicates are dropped.
	 */
	private final File registro = new File(Util.getPATH(), "registro/prueba.txt");

	/**
	 * The file is deleted first because File.delete removes a directory only when it is empty. If
	 * the log test fails part way, the folder is still removed.
	 */
	@After
	public void limpiar() {
		registro.delete();
		registro.getParentFile().delete();
	}

	@Test
	public void rut() {
		// The expected digits follow the modulo-11 RUT rule. Multiply 12345678 right to left by
		// weights 2,3,4,5,6,7,2,3 to get 138. 138 mod 11 is 6, and 11-6 gives 5. For 10000013 the
		// sum is 12, which leaves 1, so 11-1=10 is written K. Either case of K is accepted.
		assertTrue(Util.isRutValido("12345678-5"));
		assertTrue(Util.isRutValido("11111111-1"));
		assertFalse(Util.isRutValido("12345678-4"));
		assertTrue(Util.isRutValido("10000013-K"));
		assertTrue(Util.isRutValido("10000013-k"));
		assertFalse(Util.isRutValido("10000013-0"));
		assertTrue(Util.isRutValido("7000004-0"));
		// The number must have no dots and must use a hyphen before the check digit.
		assertFalse(Util.isRutValido("12.345.678-5"));
		assertFalse(Util.isRutValido("123456785"));
		assertFalse(Util.isRutValido("abc-5"));
		assertFalse(Util.isRutValido(""));
	}

	@Test
	public void fechas() {
		// 29 February passes only in a leap year, while 31 February fails, so parsing is not
		// lenient. The text must match the whole pattern: a two-digit year, another separator or a
		// missing time part all fail.
		assertTrue(Util.isFechaValida("28-02-2026", "dd-MM-yyyy"));
		assertTrue(Util.isFechaValida("29-02-2024 23:59", "dd-MM-yyyy HH:mm"));
		assertFalse(Util.isFechaValida("31-02-2026", "dd-MM-yyyy"));
		assertFalse(Util.isFechaValida("10-12-2026 25:00", "dd-MM-yyyy HH:mm"));
		assertFalse(Util.isFechaValida("10-12-26", "dd-MM-yyyy"));
		assertFalse(Util.isFechaValida("10/12/2026", "dd-MM-yyyy"));
		assertFalse(Util.isFechaValida("10-12-2026", "dd-MM-yyyy HH:mm"));
		assertEquals("05-03-2026", Util.getDate(3, new GregorianCalendar(2026, Calendar.MARCH, 5)));
	}

	@Test
	public void numeros() {
		// A dot or a comma may be the decimal separator, but only one, and a digit must follow it.
		assertTrue(Util.isNumber("12"));
		assertTrue(Util.isNumber("12.5"));
		assertTrue(Util.isNumber("12,5"));
		assertFalse(Util.isNumber(""));
		assertFalse(Util.isNumber("12."));
		assertFalse(Util.isNumber("1.2.3"));
		assertFalse(Util.isNumber("doce"));
	}

	@Test
	public void listasYSeleccion() {
		// Entry 0 of a listing is blank. getSelected returns 0 for an unknown value, so a miss
		// selects that blank entry.
		String[] monedas = Util.getListado("tipo-moneda-it.properties");
		assertEquals("", monedas[0]);
		assertEquals(2, Util.getSelected(monedas[2], "tipo-moneda-it.properties"));
		assertEquals(0, Util.getSelected("XYZ", "tipo-moneda-it.properties"));
		// With the "#" separator, only the code before it matches. The full line or the text after
		// "#" gives 0.
		assertEquals(2, Util.getSelected("PK", "tipo-bulto.properties", "#"));
		assertEquals(0, Util.getSelected("PK#Paquete", "tipo-bulto.properties", "#"));
		assertEquals(0, Util.getSelected("Paquete", "tipo-bulto.properties", "#"));
		assertTrue(Arrays.asList(Util.getListado("tipo-id-gtime.properties")).contains("RUT"));
		assertTrue(Arrays.asList(Util.getListado("tipo-obs-gtime-M.properties")).containsAll(Arrays.asList("MOT", "FAL", "SOB")));
		// '/' and ':' become '_', while '.' and '-' are kept.
		assertEquals("A_B_1.x-2", Util.transformaNumeroRefANombreArchivo("A/B:1.x-2"));
	}

	@Test
	public void registroSobreviveUnaNuevaLectura() throws Exception {
		// creaRegistro adds a name once, in call order. deleteRegistro empties the log for that
		// name.
		assertFalse(Util.existeRegistro("SNA-GTIME-1.0-X.xml", "prueba"));
		Util.creaRegistro("SNA-GTIME-1.0-X.xml", "prueba");
		Util.creaRegistro("SNA-GTIME-1.0-X.xml", "prueba");
		Util.creaRegistro("SNA-GTIME-1.0-Y.xml", "prueba");
		assertEquals(Arrays.asList("SNA-GTIME-1.0-X.xml", "SNA-GTIME-1.0-Y.xml"), Files.readAllLines(registro.toPath()));
		assertTrue(Util.existeRegistro("SNA-GTIME-1.0-Y.xml", "prueba"));
		assertFalse(Util.existeRegistro("SNA-GTIME-1.0-Z.xml", "prueba"));
		Util.deleteRegistro("prueba");
		assertFalse(Util.existeRegistro("SNA-GTIME-1.0-X.xml", "prueba"));
	}
}
