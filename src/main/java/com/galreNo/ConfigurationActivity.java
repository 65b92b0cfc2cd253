/*
 * Collects the quitting details (age, quit day as day/month, cigarettes per day, pack price) from
 * a form and saves them as one '&'-separated record to "dejarDeFumar.txt" through EscribeArchivo.
 * The save button runs guardarDatos, which checks the fields in order and stops with a toast at
 * the first problem, so only a complete record is written. After writing, the screen closes and
 * opens the main menu. The "today" button fills the day field in the same day/month form that
 * guardarDatos later splits.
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
import android.widget.EditText;
import android.widget.Toast;

import com.talrerel.EscribeArchivo;

import java.util.Date;

public class ConfigurationActivity extends Activity{
	
	private Button guardar;
	private Button b_hoy;
	

	private EditText eT_edad;
	private EditText eT_dia;
	private EditText eT_cigarrillos;
	private EditText eT_precioPaquete;
	
	/**
	 * The menu and results screens use this same file name to check for, read and delete the
	 * record.
	 */
	private String nombreFichero = "dejarDeFumar.txt";
	private EscribeArchivo escribeArchivo = new EscribeArchivo();
	
	
	public void onCreate(Bundle savedInstanceState){ 
	   	  super.onCreate(savedInstanceState);
	   	  // Title and fullscreen are set before setContentView, because Android requires window
	   	  // features to be requested before content is added.
	   	  requestWindowFeature(Window.FEATURE_NO_TITLE);   		          
	   	  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,  WindowManager.LayoutParams.FLAG_FULLSCREEN);   		  
	   	  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	   	  setContentView(R.layout.configurar); 	   	  
	   	 
	   	
		   	  guardar = (Button)findViewById(R.id.button_guardarDatos);
		   	  b_hoy = (Button)findViewById(R.id.button_hoy);
		   	 
		   	  
		   	  
		   	  eT_edad = (EditText)findViewById(R.id.EditText_edad);
		   	  eT_dia = (EditText)findViewById(R.id.EditText_dia_fumarOFF);
		   	  eT_cigarrillos = (EditText)findViewById(R.id.EditText_cigarrillosDiarios);
		   	  eT_precioPaquete = (EditText)findViewById(R.id.editText_precioPaquete);
	   	  
	   	  
		   	  guardar.setOnClickListener(new View.OnClickListener() {		          			  		   		    
		   	        public void onClick(View v) {
		   	        		guardarDatos();		   	        		
		   	        }	 
		   	  });
		   	  
		   	  b_hoy.setOnClickListener(new View.OnClickListener() {		          			  		   		    
		   	        public void onClick(View v) {
		   	        		diaHoy();		   	        		
		   	        }	 
		   	  });
	   	       	  
	}
	
	private void guardarDatos(){
				
		// obtiene los valores de la ventana de configuración y los guarda en un archivo.
		String edad = eT_edad.getText().toString();
		String dia = eT_dia.getText().toString();
		String cigarrillos = eT_cigarrillos.getText().toString();
		String precioCajetilla = eT_precioPaquete.getText().toString();
				
		try{
			// Double.valueOf throws on text that is not a number, so "abc" goes to the catch
			// below; only an empty or negative age reaches the no-age toast.
			if(edad.equals("") || Double.valueOf(edad) < 0){				
				Toast toast = Toast.makeText(this , getString(R.string.toast_noEdad),2000);
				toast.show();
				return;
			}
			else if(dia.equals("")){								
				Toast toast = Toast.makeText(this , getString(R.string.toast_noDia),2000);
				toast.show();
				return;
			}
	
			else if(cigarrillos.equals("")){				
				Toast toast = Toast.makeText(this , getString(R.string.toast_noCigarrillos),2000);
				toast.show();
				return;
			}
			else if(precioCajetilla.equals("")){				
				Toast toast = Toast.makeText(this , getString(R.string.toast_noCagetilla),2000);
				toast.show();
				return;
			}			
			
		}catch(Exception e){
			Log.i("error","algo en guardarDatos configurationActivity");
			Toast toast = Toast.makeText(this , getString(R.string.text_datosIncorrectos),2000);
			toast.show();
			return;
		}
		
		// "12/3" gives ["12","3"]. A day with no slash gives one element, so diaP[1] below throws
		// and is caught. Parts after a second slash are ignored.
		String[]  diaP = dia.split("/"); // dia[0] = numero dia, dia[1] = numero mes.
		
		String datos = "";
		
		try{
			
			// The results screen reads the fields back by index in this order (age, day, month,
			// cigarettes, price), e.g. "40&12&3&20&4.5".
			datos = edad+"&"+diaP[0]+"&"+diaP[1]+"&"+cigarrillos+"&"+precioCajetilla;
			
		}catch(Exception e){
			Log.i("Error","al escribir los datos.");
			Toast toast = Toast.makeText(this , getString(R.string.text_datosIncorrectos),2000);
			toast.show();
			return;
		}
		 //Log actions
	     Log.i("datos a guardar",datos);

	     escribeArchivo.writeFile(nombreFichero,datos);
		 // The menu finished itself before opening this screen, so a new menu is started here
		 // instead of returning to one.
		 volverMenu();
		 	
	}
	
	private void volverMenu(){
		
		finish();
		Intent i = new Intent(this , DejarDeFumarActivity.class);
		startActivity(i);    	 
  	  
	}

	
	private void diaHoy(){
		
		
		Date d = new Date();		
		// getDate is the day of the month and getMonth counts from 0, hence the +1: 5 March gives
		// "5/3".
		int dia = d.getDate();
		int mes = d.getMonth();
		
		
		String fecha = dia+"/"+(mes+1);
		
		Log.i ("fecha" , fecha);
		eT_dia.setText(fecha);
		
	}
	
}
