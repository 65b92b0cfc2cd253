/*
 * Main menu, whose buttons depend on whether the saved record in "dejarDeFumar.txt" exists.
 * configuracionPantalla hides the start button while a record exists and shows it when none does;
 * it runs at creation and after giving up. Starting opens ConfigurationActivity only when no
 * record exists, and results open VerResultadosActivity only when one does. Giving up deletes the
 * record after a confirmation dialog. Before opening either other screen the menu finishes itself,
 * so those screens start a new menu when they return to it.
 */
package com.galreNo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.talrerel.EscribeArchivo;

public class DejarDeFumarActivity extends Activity {

	private Button rendirse;
	private Button salir;
	private Button siQuiero;
	private Button verResultados;
	
	private String nombreFichero = "dejarDeFumar.txt";
	private EscribeArchivo escribeArchivo = new EscribeArchivo();
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);   		          
   	  	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,  WindowManager.LayoutParams.FLAG_FULLSCREEN);   		  
   	  	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
   	  	
   	  	
        setContentView(R.layout.main);
        
        siQuiero = (Button)findViewById(R.id.button_siDejarlo);
        verResultados = (Button)findViewById(R.id.button_verResultados);
        rendirse = (Button)findViewById(R.id.button_rendirse);
        salir = (Button)findViewById(R.id.button_salir);
        
        // Sets the start button's visibility before any click, so a user who has already saved
        // data does not see it.
        configuracionPantalla();
      
      //Listen for button presses
	    siQuiero.setOnClickListener(new View.OnClickListener(){
	    	
	    	@Override
	    	public void onClick(View arg0) {
	    		
	    		irConfiguracion();    	
	    		    		
	    	}
	    	
	     });	  
	    
	    
	    verResultados.setOnClickListener(new View.OnClickListener(){
	    	
	    	@Override
	    	public void onClick(View arg0) {
	    		
	    		verResultados();    	
	    		    		
	    	}
	    	
	     });	  
	    
	    
	    rendirse.setOnClickListener(new View.OnClickListener() {		          			  		   		    
	        public void onClick(View v) {
	        		rendirse();
	        		// rendirse only shows the dialog and returns at once, so this refresh runs
	        		// before the user answers, while the file still exists. The refresh that
	        		// follows deletion is the one in the dialog's yes handler.
	        		configuracionPantalla();
	        	
	        }	 
	    });	  
	    	    
	    salir.setOnClickListener(new View.OnClickListener() {		          		   		    
	        public void onClick(View v) {
	        		salir();	        		
	        }	 
	    });
	    
    }
        
    
    private void irConfiguracion(){    	
    
    	// With a record already saved, the click does nothing and the current record stays in
    	// place.
    	if(!existenDatos()){
	    	
    		//elimina la activity que se esta ejecutando, para que el onCreate se vuela a llamar          
			finish();
			Intent i = new Intent(this , ConfigurationActivity.class);
			startActivity(i);    	 
    	}
    }
    
    //comprueba si existen datos de configuración ya guardados.
	private boolean existenDatos(){
		
		return escribeArchivo.existe(nombreFichero);
	}
	
	private void configuracionPantalla(){
		
		Button l_boton_siQuiero = (Button)findViewById(R.id.button_siDejarlo);	
		
		   if(existenDatos()){
			   
			   // INVISIBLE keeps the button's space in the layout, so the other buttons do not
			   // shift when it hides.
			   l_boton_siQuiero.setVisibility(View.INVISIBLE);
		   }	
		   else{
			   
			   l_boton_siQuiero.setVisibility(View.VISIBLE);		   
			   
		   }	
		
	}
	
	private void verResultados(){    	
	    
		// Without a record the results screen would have nothing to read, so the menu stays open
		// and shows a toast instead.
		if(existenDatos()){
			//elimina la activity que se esta ejecutando, para que el onCreate se vuela a llamar          
			finish();
			Intent i = new Intent(this , VerResultadosActivity.class);
			startActivity(i);    	 
		}	    	  
		else{
		 
			Toast toast = Toast.makeText(this , getString(R.string.toast_noConfiguracion),2000);
			toast.show();	        		
		 
		}
	    	 
  	  
	}    
    
	
	private void rendirse(){    	
						
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setMessage(R.string.dialog_rendirse)
			   .setCancelable(false)
			   .setPositiveButton(R.string.dialog_si, new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {			                
			        	    // Deleting the record returns the app to its unconfigured state.
			        	    // Results are refused, and the start button reappears after the
			        	    // refresh below.
			        	    escribeArchivo.eliminarArchivo(nombreFichero);
			        	    configuracionPantalla();
			           }
			       })
			   .setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			           }
			       });
		AlertDialog alert = builder.create();
		alert.show();
		    		
	}
	
	private void salir(){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setMessage(R.string.dialog_salir)
			   .setCancelable(false)
			   .setPositiveButton(R.string.dialog_si, new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {			                
			        	   
			                finish();
			              			
			           }
			       })
			   .setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			           }
			       });
		AlertDialog alert = builder.create();
		alert.show();				
				
	}
	
    
}
