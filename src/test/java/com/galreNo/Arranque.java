package com.galreNo;

import android.os.Environment;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app in Robolectric, its Android host here, as a device's launcher would, and prints what
 * the menu shows. Run it with: mvn -q test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void arrancar() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DejarDeFumarActivity menu = Robolectric.setupActivity(DejarDeFumarActivity.class);
		int[] botones = {R.id.button_siDejarlo, R.id.button_verResultados, R.id.button_rendirse, R.id.button_salir};
		for (int id : botones) {
			Button b = (Button) menu.findViewById(id);
			System.out.println(b.getText() + ": " + (b.getVisibility() == View.VISIBLE ? "visible" : "oculto"));
		}
	}
}
