/*
 * Counts the days between two "day/month" dates and turns a per-day cigarette count into
 * cigarettes, packs and money. The caller takes the result of dias and passes it to
 * cigarrillosTotales, that result to cajetillasTotales, and the packs to dineroTotal. Years and
 * leap days are ignored.
 */
package com.talrerel;

import android.util.Log;

public class Calculos {

	/**
	 * Month lengths indexed 1 to 12, so a month number can be used directly; index 0 is unused and
	 * February is always 28.
	 */
	private int[] diasMes;
	
	public Calculos(){
		//Definimos los dias que tiene un mes
		diasMes = new int[13];
		diasMes[1]=31;
		diasMes[2]=28;
		diasMes[3]=31;
		diasMes[4]=30;
		diasMes[5]=31;
		diasMes[6]=30;
		diasMes[7]=31;
		diasMes[8]=31;
		diasMes[9]=30;
		diasMes[10]=31;
		diasMes[11]=30;
		diasMes[12]=31;
	}
	
	/**
	 * Example: 28/12 to 3/2 gives 3 left in December, plus 31 for January, plus 3 days of
	 * February, which is 37.
	 */
	public int dias(String fechaAntigua, String fechaNueva){
	
		int dias=0, diasMeses, diaDespues, diaAntes, mesAntes, mesDespues, diasMesSob, diasMesFaltan;
		String[] resultadoAntes, resultadoDespues;
		
		try{
			resultadoAntes = fechaAntigua.split("/");
			resultadoDespues = fechaNueva.split("/");
			diaAntes = Integer.parseInt(resultadoAntes[0]);
			mesAntes = Integer.parseInt(resultadoAntes[1]);
			diaDespues = Integer.parseInt(resultadoDespues[0]);
			mesDespues =Integer.parseInt(resultadoDespues[1]);
			Log.i("diaAntes", resultadoAntes[0]);
			Log.i("mesAntes", resultadoAntes[1]);
			Log.i("diaDespues", resultadoDespues[0]);
			Log.i("mesDespues", resultadoDespues[1]);
		
			// A month outside 1 to 12 throws here, so the method returns 0.
			diasMesSob = diasMes[mesAntes] - diaAntes;
			diasMesFaltan = diaDespues;
			diasMeses = 0;
			
			if(mesAntes!=mesDespues || diaDespues<diaAntes){
				// Across the new year the end month counts as 12 months later; so does the same
				// month when the end day comes before the start day.
				int mesFin = mesDespues <= mesAntes ? mesDespues + 12 : mesDespues;
				for(int i = (mesAntes+1); i<mesFin; i++){
					// The (i-1)%12+1 step wraps month 13 back to 1, so the count can run past
					// December.
					diasMeses += diasMes[(i-1)%12+1];
				}
				dias = diasMeses + diasMesFaltan + diasMesSob;
			}
			else{
				dias = diaDespues - diaAntes;
			}
		}catch(Exception e){
			// On any parse or index failure, dias stays 0.
			Log.i("Error","error en las cuentas");
		}
		
		
		Log.i("dias",String.valueOf(dias));
		return dias;
	}
	
	public int cigarrillosTotales(int cigarrillosDia, int dias){
		
		return cigarrillosDia*dias;
	}
	
	public double cajetillasTotales(int cigarrillos){
		
		// Twenty cigarettes make one pack.
		return cigarrillos/20.0;
	}
	
	public double dineroTotal(double cajetillas, double precioCajetilla){
		
		return cajetillas * precioCajetilla;
	}
	
}
