/*
 * Drives the app's data form under Robolectric with external storage mounted, which the save needs
 * to reach the file. One helper fills the form fields and clicks save. The saved line is read back
 * through EscribeArchivo under the same file name the app uses. One test follows the menu's start
 * button into the form and back to the menu. The others check that each missing or malformed field
 * gives its own toast and leaves no file.
 */
package com.galreNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.EditText;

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
public class ConfigurationActivityTest {

	private static final String FICHERO = "dejarDeFumar.txt";
	private final EscribeArchivo archivo = new EscribeArchivo();

	@Before
	public void montarAlmacenamiento() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Fills all four fields and clicks save; each call overwrites every field, so one form can be
	 * reused for several cases in a row.
	 */
	private static void guardar(Activity form, String edad, String dia, String cigarrillos, String precio) {
		((EditText) form.findViewById(R.id.EditText_edad)).setText(edad);
		((EditText) form.findViewById(R.id.EditText_dia_fumarOFF)).setText(dia);
		((EditText) form.findViewById(R.id.EditText_cigarrillosDiarios)).setText(cigarrillos);
		((EditText) form.findViewById(R.id.editText_precioPaquete)).setText(precio);
		form.findViewById(R.id.button_guardarDatos).performClick();
	}

	@Test
	public void configurarGuardaLosDatosYVuelveAlMenu() {
		DejarDeFumarActivity menu = Robolectric.setupActivity(DejarDeFumarActivity.class);
		menu.findViewById(R.id.button_siDejarlo).performClick();
		assertTrue(menu.isFinishing());
		// The form is built from the intent the menu's click started, so it gets exactly what the
		// menu sent.
		ConfigurationActivity form = Robolectric.buildActivity(ConfigurationActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();

		form.findViewById(R.id.button_hoy).performClick();
		Calendar hoy = Calendar.getInstance();
		// Expected text is the day and the 1-based month without padding, so 5 March gives 5/3.
		String dia = hoy.get(Calendar.DAY_OF_MONTH) + "/" + (hoy.get(Calendar.MONTH) + 1);
		assertEquals(dia, ((EditText) form.findViewById(R.id.EditText_dia_fumarOFF)).getText().toString());

		guardar(form, "30", dia, "20", "4.5");
		// Fields are saved joined by '&', with the date split into day and month: age 30 on 5/3
		// gives 30&5&3&20&4.5.
		assertEquals("30&" + dia.replace('/', '&') + "&20&4.5", archivo.readFile(FICHERO));
		assertTrue(form.isFinishing());
		assertEquals(DejarDeFumarActivity.class.getName(),
				shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void guardarAvisaDeCadaDatoQueFaltaOEsIncorrectoYNoGuardaNada() {
		ConfigurationActivity form = Robolectric.setupActivity(ConfigurationActivity.class);
		// Each row is age, date, cigarettes, pack price and the expected toast; a negative age
		// gets the same message as an empty one, and a non-numeric age gets the general error.
		Object[][] casos = {
				{"", "5/3", "20", "5", R.string.toast_noEdad},
				{"-1", "5/3", "20", "5", R.string.toast_noEdad},
				{"treinta", "5/3", "20", "5", R.string.text_datosIncorrectos},
				{"30", "", "20", "5", R.string.toast_noDia},
				{"30", "5/3", "", "5", R.string.toast_noCigarrillos},
				{"30", "5/3", "20", "", R.string.toast_noCagetilla},
		};
		for (Object[] c : casos) {
			guardar(form, (String) c[0], (String) c[1], (String) c[2], (String) c[3]);
			assertEquals(form.getString((Integer) c[4]), ShadowToast.getTextOfLatestToast());
		}
		assertFalse(archivo.existe(FICHERO));
		assertFalse(form.isFinishing());
	}

	@Test
	public void unDiaSinMesNoSeGuarda() {
		ConfigurationActivity form = Robolectric.setupActivity(ConfigurationActivity.class);
		guardar(form, "30", "5", "20", "5");
		assertEquals(form.getString(R.string.text_datosIncorrectos), ShadowToast.getTextOfLatestToast());
		assertFalse(archivo.existe(FICHERO));
		assertFalse(form.isFinishing());
	}
}
