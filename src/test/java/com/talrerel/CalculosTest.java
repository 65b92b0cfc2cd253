/*
 * Checks Calculos.dias, which counts the days between two day/month strings as the rest of the
 * first month, then the whole months between, then the final day. Unreadable input gives 0.
 */
package com.talrerel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculosTest {

	private final Calculos c = new Calculos();

	@Test
	public void diasSumaElRestoDelMesLosMesesEnterosYElDiaFinal() {
		assertEquals(41, c.dias("25/3", "5/5"));
		assertEquals(4, c.dias("1/5", "5/5"));
	}

	@Test
	public void diasCruzaElAnoNuevo() {
		// From 1/11 to 5/1 is 29 + 31 + 5 = 65, crossing the new year.
		assertEquals(65, c.dias("1/11", "5/1"));
		// Same month, later day: almost a year has passed, not a negative count.
		assertEquals(350, c.dias("20/3", "5/3"));
	}

	@Test
	public void diasDevuelveCeroParaUnaFechaIlegible() {
		assertEquals(0, c.dias("5", "5/5"));
		assertEquals(0, c.dias("cinco/3", "5/5"));
	}
}
