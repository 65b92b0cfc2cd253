/*
 * Checks, deletes, writes and reads named files in the external storage root. Writing needs
 * mounted, writable storage and only creates a file that does not exist yet, so changing a file
 * takes eliminarArchivo first. Reading returns only the first line. Both swallow exceptions:
 * writeFile just logs the file name, and readFile returns an empty string.
 */
package com.talrerel;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class EscribeArchivo {

	public boolean existe(String archivo){
	    File f = new File(Environment.getExternalStorageDirectory(),archivo);
	    return f.exists();
	}
	
	public void eliminarArchivo(String archivo){
	    File f = new File(Environment.getExternalStorageDirectory(),archivo);
	    f.delete();
	}
	
	/**
	 * Read-only mounting is a separate state from MEDIA_MOUNTED.
	 */
	public static boolean isExternalStorageReadOnly() {
	    String extStorageState = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
	        return true;
	    }
	    return false;
	}
	
	public static boolean isExternalStorageAvailable() {
	    String extStorageState = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * An existing file is left untouched and is never overwritten or appended to.
	 */
	public void writeFile(String filename, String datos){

	try{
		OutputStreamWriter outw=null;
		File file=null;
		
		if (isExternalStorageAvailable() && !isExternalStorageReadOnly()) {
			Log.i("entra1","está dentro");
	        file = new File(Environment.getExternalStorageDirectory(), filename);
	        if(file.exists()==false){
	        	outw = new OutputStreamWriter(new FileOutputStream(file));
	            outw.write(datos);
	            outw.close();
	            Log.i("ha llegado", "llega");
	        }else{
	        	Log.i("Archivo Existe", "SI");
	        }
	    }
	}catch(Exception e){

	Log.i("En la excepción",filename);

	}
	}
	
	/**
	 * This returns null for an empty file, and "" when storage is not mounted, the file is missing
	 * or reading fails.
	 */
	public String readFile(String filename){
	
		try{
			File file = null;
			if(isExternalStorageAvailable()){
				file = new File(Environment.getExternalStorageDirectory(), filename);
				BufferedReader br= new BufferedReader(new InputStreamReader(new FileInputStream(file)));
				String linea = br.readLine();
				br.close();
				return linea;
			}else{
				return "";
			}
		}catch(Exception e){
			return "";
		}
	}
	
}
