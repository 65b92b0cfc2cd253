/*
 * Checks the main menu: its four button labels, the start button shown only while no data file
 * exists, and the confirm dialogs behind giving up and exiting. Each test mounts external storage
 * first. The data file is written or checked through EscribeArchivo under the name the app uses.
 * Dialog answers go through one helper that clicks a button on the latest dialog and then drains
 * the main looper.
 */
package com.galreNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.talrerel.EscribeArchivo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DejarDeFumarActivityTest {

	private static final String FICHERO = "dejarDeFumar.txt";
	private final EscribeArchivo archivo = new EscribeArchivo();

	@Before
	public void montarAlmacenamiento() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Idling the main looper runs work queued by the click before the caller checks its effects;
	 * without it the file or the finishing state could still be unchanged.
	 */
	private static void responder(int boton) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(boton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void elMenuMuestraCuatroBotonesYElDeEmpezarSoloSinDatos() {
		DejarDeFumarActivity menu = Robolectric.setupActivity(DejarDeFumarActivity.class);
		// Labels are matched as literal text, so any change to the string resources breaks this
		// check.
		String[] textos = {"Sí, quiero dejarlo", "Ver resultados", "Rendirse", "Salir"};
		int[] botones = {R.id.button_siDejarlo, R.id.button_verResultados, R.id.button_rendirse, R.id.button_salir};
		for (int i = 0; i < botones.length; i++) {
			assertEquals(textos[i], ((Button) menu.findViewById(botones[i])).getText().toString());
		}
		assertEquals(View.VISIBLE, menu.findViewById(R.id.button_siDejarlo).getVisibility());

		archivo.writeFile(FICHERO, "30&1&1&20&5");
		// A fresh menu is set up after writing the file, so the check sees a start-up that finds
		// saved data.
		menu = Robolectric.setupActivity(DejarDeFumarActivity.class);
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.button_siDejarlo).getVisibility());
	}

	@Test
	public void rendirseBorraLosDatosSoloAlConfirmar() {
		archivo.writeFile(FICHERO, "30&1&1&20&5");
		DejarDeFumarActivity menu = Robolectric.setupActivity(DejarDeFumarActivity.class);

		menu.findViewById(R.id.button_rendirse).performClick();
		// Cancelling must leave the file in place; only the positive answer deletes it and shows
		// the start button again on the same menu.
		responder(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(archivo.existe(FICHERO));

		menu.findViewById(R.id.button_rendirse).performClick();
		responder(AlertDialog.BUTTON_POSITIVE);
		assertFalse(archivo.existe(FICHERO));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.button_siDejarlo).getVisibility());
	}

	@Test
	public void salirCierraLaAppSoloAlConfirmar() {
		DejarDeFumarActivity menu = Robolectric.setupActivity(DejarDeFumarActivity.class);

		menu.findViewById(R.id.button_salir).performClick();
		responder(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing());

		menu.findViewById(R.id.button_salir).performClick();
		responder(AlertDialog.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}
}
