/*
 * Opens the results screen the way the menu does and checks the figures it shows, its two ways
 * back to the menu, and how it handles empty or missing data. A helper clicks the menu's results
 * button and builds the screen from the intent that click started. Data is written beforehand
 * through EscribeArchivo as age, day, month, cigarettes and price joined by '&'.
 */
package com.galreNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talrerel.EscribeArchivo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class VerResultadosActivityTest {

	private final EscribeArchivo archivo = new EscribeArchivo();

	@Before
	public void montarAlmacenamiento() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static VerResultadosActivity abrirDesdeElMenu() {
		DejarDeFumarActivity menu = Robolectric.setupActivity(DejarDeFumarActivity.class);
		menu.findViewById(R.id.button_verResultados).performClick();
		assertTrue(menu.isFinishing());
		return Robolectric.buildActivity(VerResultadosActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	/**
	 * Leaving must both finish the screen and start the menu; the button and the back key are held
	 * to the same check.
	 */
	private static void assertAbreElMenu(Activity a) {
		assertTrue(a.isFinishing());
		assertEquals(DejarDeFumarActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void muestraLosResultadosYVuelveAlMenu() {
		// Quit on the 1st of this month: today's day of the month minus one days without smoking.
		Calendar hoy = Calendar.getInstance();
		int dias = hoy.get(Calendar.DAY_OF_MONTH) - 1;
		// Calendar months are zero-based, so one is added to store the current month as it is
		// normally written.
		archivo.writeFile("dejarDeFumar.txt", "30&1&" + (hoy.get(Calendar.MONTH) + 1) + "&20&5");

		VerResultadosActivity resultados = abrirDesdeElMenu();
		assertEquals(dias + " días", texto(resultados, R.id.textView_tiempoSinFumar_change));
		assertEquals(dias * 5.0 + " €", texto(resultados, R.id.textView_dineroAhorrado_change));
		assertEquals(String.valueOf(dias * 20), texto(resultados, R.id.textView_cigarrillosNOconsumidos_change));
		// With 20 cigarettes a day and 5 per pack, the expected rate is 5 a day: 7 × 5 = 35, 30 ×
		// 5 = 150 and 365 × 5 = 1825.
		assertEquals("35.0 €", texto(resultados, R.id.textView_dineroAhorrado_semanal_change));
		assertEquals("150.0 €", texto(resultados, R.id.textView_dineroAhorrado_mensual_change));
		assertEquals("1825.0 €", texto(resultados, R.id.textView_dineroAhorrado_anual_change));

		resultados.findViewById(R.id.button_volver).performClick();
		assertAbreElMenu(resultados);

		resultados = abrirDesdeElMenu();
		// Both the press and the release of the back key are sent, and the test expects the same
		// exit as the volver button.
		resultados.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		resultados.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertAbreElMenu(resultados);
	}

	@Test
	public void unArchivoVacioAvisaSinCerrarLaPantalla() {
		// An empty file still exists, so the menu opens the screen, which then warns and leaves
		// the fields blank.
		archivo.writeFile("dejarDeFumar.txt", "");
		VerResultadosActivity resultados = abrirDesdeElMenu();
		assertEquals(resultados.getString(R.string.text_datosIncorrectos), ShadowToast.getTextOfLatestToast());
		assertEquals("", texto(resultados, R.id.textView_tiempoSinFumar_change));
	}

	@Test
	public void sinDatosAvisaYNoAbreLosResultados() {
		DejarDeFumarActivity menu = Robolectric.setupActivity(DejarDeFumarActivity.class);
		menu.findViewById(R.id.button_verResultados).performClick();
		assertEquals(menu.getString(R.string.toast_noConfiguracion), ShadowToast.getTextOfLatestToast());
		// No intent was started, so, unlike an empty file, a missing file never reaches the
		// results screen.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());
	}
}
