/*
 * Shows progress since the saved quit day: days without smoking, cigarettes not smoked, money
 * saved so far, and projected savings per week, month and year. On creation actualizarDatos reads
 * the '&'-separated record written by the configuration screen. It rebuilds the quit date as
 * "day/month" and passes it, with the daily cigarette count and pack price, to the four display
 * helpers. Each helper builds today's date in the same day/month form and leaves the arithmetic to
 * Calculos. Both the return button and back finish this screen and start a new main menu.
 */
package com.galreNo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talrerel.Calculos;
import com.talrerel.EscribeArchivo;

import java.util.Date;

public class VerResultadosActivity extends Activity{

	private Button b_volver;
	private TextView tv_sinFumar;
	private TextView tv_dinAhorrado;
	private TextView tv_cigarrillosNoFumados;
	private TextView tv_dinAhorrado_semanal;
	private TextView tv_dinAhorrado_mensual;
	private TextView tv_dinAhorrado_anual;
	
	private String nombreFichero = "dejarDeFumar.txt";
	private EscribeArchivo escribeArchivo = new EscribeArchivo();
	private Calculos calculos = new Calculos();
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
    	
    	requestWindowFeature(Window.FEATURE_NO_TITLE);   		          
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,  WindowManager.LayoutParams.FLAG_FULLSCREEN);   		  
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	setContentView(R.layout.resultados);	 
    	
    	tv_sinFumar = (TextView)findViewById(R.id.textView_tiempoSinFumar_change);
    	tv_dinAhorrado = (TextView)findViewById(R.id.textView_dineroAhorrado_change);
    	tv_cigarrillosNoFumados = (TextView)findViewById(R.id.textView_cigarrillosNOconsumidos_change);
    	
    	tv_dinAhorrado_semanal = (TextView)findViewById(R.id.textView_dineroAhorrado_semanal_change);
    	tv_dinAhorrado_mensual = (TextView)findViewById(R.id.textView_dineroAhorrado_mensual_change);
    	tv_dinAhorrado_anual = (TextView)findViewById(R.id.textView_dineroAhorrado_anual_change);
       	
    	b_volver = (Button)findViewById(R.id.button_volver);
    	// Runs once at creation, so the figures are not refreshed while the screen stays open.
    	actualizarDatos();
    	
    	b_volver.setOnClickListener(new View.OnClickListener() {		          			  		   		    
	         public void onClick(View arg0) {
	        		volverMenu();
	         }	 
        });
    		      	
	}
	
	
	private void actualizarDatos(){
		try{
				
			String datos = escribeArchivo.readFile(nombreFichero);		
		
			// Indexes follow the order the configuration screen joined them: 0 age, 1 day, 2
			// month, 3 cigarettes per day, 4 pack price. A record with fewer than five parts
			// throws at an index below and is caught.
			String[] datosP = datos.split("&");
		
			String edad = datosP[0];
			String dia = datosP[1];
			String mes = datosP[2];
			// Day and month are rejoined with a slash to match the "day/month" form of today's
			// date passed alongside it to Calculos.dias.
			String fechaAntes = dia+"/"+mes;
			// Index 3 must be a whole number and index 4 a number, or valueOf throws and the catch
			// below shows text_datosIncorrectos. The save screen only checks them for being non-empty.
			int cigarrillos = Integer.valueOf(datosP[3]);
			double precioCajetilla = Double.valueOf(datosP[4]);
		
			tiempoSinFumar(fechaAntes);
			dineroAhorrado(fechaAntes, cigarrillos, precioCajetilla);
			ahorroFuturo(cigarrillos,precioCajetilla);
			cigarrosNoConsumido(fechaAntes,cigarrillos);

		}catch(Exception e){
			// An empty file (readFile gives null), unmounted storage or a failed read (""), or a
			// value that is not a number, leaves the values blank instead of closing the screen.
			Log.i("Error","datos guardados incorrectos");
			Toast toast = Toast.makeText(this , getString(R.string.text_datosIncorrectos),2000);
			toast.show();
		}
	}
	
	private void tiempoSinFumar(String dia){
		
		Date d = new Date();		
				
		// getMonth counts from 0, hence the +1, and no year is included, so both dates carry only
		// day and month: 9 April gives "9/4".
		String fechaHoy = d.getDate()+"/"+(d.getMonth()+1);					
		
		Log.i ("dia", dia);
		Log.i ("fechaHoy", fechaHoy);
		
		// dineroAhorrado and cigarrosNoConsumido each recompute this day count with their own new
		// Date.
		int dias = calculos.dias(dia, fechaHoy);
		String diaS=" "+getString(R.string.dias);
			
		tv_sinFumar.setText(""+dias+diaS);		
		
	}
	
	private void dineroAhorrado(String dia, int cigarrillosDia, double precioCajetilla){
					
		Date d = new Date();				
		String fechaHoy = d.getDate()+"/"+(d.getMonth()+1);					
		
		Log.i ("Fecha Hoy", fechaHoy);
		int dias = calculos.dias(dia, fechaHoy);
		Log.i ("dias", String.valueOf(dias));
		
		// Money saved is built in stages through Calculos: days to cigarettes, cigarettes to
		// packs, then packs with the price to money.
		int cigarrillos = calculos.cigarrillosTotales(cigarrillosDia, dias);		
		Log.i("cigarrillos",String.valueOf(cigarrillos));		
		double cajetillas = calculos.cajetillasTotales(cigarrillos);
		Log.i("cajetillas", String.valueOf(cajetillas));		
		double dinero = calculos.dineroTotal(cajetillas, precioCajetilla);	
		Log.i("dineroAhorrado",String.valueOf(dinero));
    	
		String moneda=" "+getString(R.string.moneda);
		
		// The double is printed as is, with no rounding to currency decimals.
		tv_dinAhorrado.setText(""+dinero+moneda );
    	
	}
	

	private void cigarrosNoConsumido(String dia, int cigarrillosDia){
		
		Date d = new Date();				
		
		String fechaHoy = d.getDate()+"/"+(d.getMonth()+1);	
		int dias = calculos.dias(dia, fechaHoy);		
		int cigarrillos = calculos.cigarrillosTotales(cigarrillosDia, dias);		
		
		// This is the same cigarette total as in dineroAhorrado, computed from the same quit date
		// and daily count.
		tv_cigarrillosNoFumados.setText(""+cigarrillos);
	}	
	
	// estima el ahorro semanal, mensual y anual según el consumo diario indicado.
	private void ahorroFuturo (int cigarrillosDia, double precio){
		
		// Uses fixed periods of 7, 30 and 365 days, so 20 a day gives 140, 600 and 7300
		// cigarettes.
		int cigarrosSemana = cigarrillosDia*7;
		int cigarrosMes = cigarrillosDia*30;
		int cigarrosAño = cigarrillosDia*365;
		
		double nCajetillasSemana = calculos.cajetillasTotales(cigarrosSemana);
		double nCajetillasMes = calculos.cajetillasTotales(cigarrosMes);
		double nCajetillasAño = calculos.cajetillasTotales(cigarrosAño);
		
		// Here price times packs is computed inline rather than through calculos.dineroTotal, and
		// the results are shown unrounded below.
		double ahorroSemanal = precio * nCajetillasSemana;
		double ahorroMensual = precio * nCajetillasMes;
		double ahorroAnual = precio * nCajetillasAño;
		
		String moneda = " "+getString(R.string.moneda);
		
		tv_dinAhorrado_semanal.setText(String.valueOf(ahorroSemanal)+moneda);
		tv_dinAhorrado_mensual.setText(String.valueOf(ahorroMensual)+moneda);
		tv_dinAhorrado_anual.setText(String.valueOf(ahorroAnual)+moneda);
		
	}
	
	
	private void volverMenu(){
		
		//elimina la activity que se esta ejecutando, para que el onCreate se vuela a llamar
		
		finish();
		// The menu finished itself before opening this screen, so a new one is started here.
		Intent i = new Intent(this , DejarDeFumarActivity.class);
		startActivity(i);    	 
  	  
	}
	
	/*
	 * redefine el metodo por defecto
	 * que se ejecuta cuando se
	 *  pulsa el boton back
	 *  (funciona como el volver al menu principal)
	 */
	@Override
	public void onBackPressed() {
		
		// Back goes through volverMenu and reopens the menu. The default would only close this
		// screen, and no menu is left under it.
		volverMenu();
		
	}
	
	
	
}
