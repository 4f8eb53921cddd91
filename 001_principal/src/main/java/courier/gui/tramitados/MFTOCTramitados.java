package courier.gui.tramitados;

/**
 * <b>MFTOCTramitados</b><br>
 * <br>
 * Las pantallas de Manifiestos (MFTOC) no forman parte de esta parte del programa;
 * solo se mantiene el indicador de cierre que usa TramitadosGTIMEAction.
 */
public class MFTOCTramitados {

	private static boolean cerrar = false;

	/**
	 * Indica que la ventana la cierra el programa y no el usuario.
	 * 
	 * @param cerrar boolean
	 */
	public static void setCerrar(boolean cerrar) {
		// Static, so one flag is shared across the whole program.
		MFTOCTramitados.cerrar = cerrar;
	}
}
