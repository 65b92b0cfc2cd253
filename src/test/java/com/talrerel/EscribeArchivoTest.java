/*
 * Checks how EscribeArchivo reads and writes a file under Robolectric's external storage state.
 */
package com.talrerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EscribeArchivoTest {

	private final EscribeArchivo archivo = new EscribeArchivo();

	@Test
	public void leeLaPrimeraLineaYNoCambiaUnArchivoQueYaExiste() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The second write must not replace the file, and reading returns only the first line, so
		// the result is uno.
		archivo.writeFile("datos.txt", "uno\ndos");
		archivo.writeFile("datos.txt", "tres");
		assertEquals("uno", archivo.readFile("datos.txt"));
	}

	@Test
	public void noEscribeSinAlmacenamientoMontado() {
		// With storage removed, the write must leave no file behind.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		archivo.writeFile("datos.txt", "uno");
		assertFalse(archivo.existe("datos.txt"));
	}
}
