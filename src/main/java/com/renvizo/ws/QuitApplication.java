/*
 * Shows no layout of its own and closes itself after waiting waitTime milliseconds on a background
 * thread, calling finish from that thread whether or not the wait is interrupted.
 */
package com.renvizo.ws;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class QuitApplication extends Activity {

	/**
	 * Milliseconds, checked in 100 ms steps. 200 means two sleeps, and a value such as 250 rounds
	 * up to three sleeps, or 300 ms.
	 */
	protected int waitTime = 200;  
	   
	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			System.gc();

			Thread waitTread = new Thread(){
			     public void run(){
			        int waited = 0;
			        try {
			            while(waited < waitTime){
			               sleep(100);
			               waited += 100;
			            }   
			        }catch(InterruptedException e){
			        }finally{
			        	QuitApplication.this.finish();
			        }
			     }
			  };
			  waitTread.start();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

 
	protected void onDestroy(){
		try{
			super.onDestroy();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	public void onConfigurationChanged(Configuration conf){
		super.onConfigurationChanged(conf);


	}

	public void onLowMemory(){
		super.onLowMemory();
		try{
			Log.println(Log.INFO, "RenviZo-Debug", "Low Memory."); 
			}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
