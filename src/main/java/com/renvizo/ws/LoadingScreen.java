/*
 * Copies five categories of matching string resources into public static arrays that other screens
 * can read. On a background thread it then writes one database row for each item the database does
 * not already report, tagged with a category label, and hands over to the next screen. Within a
 * category the Array, Reserved, Name, NameSP and NameHD arrays are read at the same index, so
 * every companion array must be at least as long as its Array. The static fields stay set after
 * this activity finishes.
 */
package com.renvizo.ws;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvizo.db.DBAdapter;

/**
 * Splash screen. It loads each category's string arrays into static fields, waits about 500 ms,
 * seeds the database, then starts RenvizoApplication and finishes itself.
 */
public class LoadingScreen extends Activity {

	/**
	 * Filled from resources in onCreate and public static so other code can read them after this
	 * activity is gone. Within one category, entries at the same index across the five arrays
	 * describe the same item.
	 */
	public static String[] animalsArray=null;
	public static String[] birdsArray=null;
	public static String[] reptilesArray=null;
	public static String[] seaAnimalsArray=null;
	public static String[] insectsArray=null;
	public static String[] animalsReserved=null;
	public static String[] birdsReserved=null;
	public static String[] reptilesReserved=null;
	public static String[] seaAnimalsReserved=null;
	public static String[] insectsReserved=null;
	public static String[] animalsName=null;
	public static String[] birdsName=null;
	public static String[] reptilesName=null;
	public static String[] seaAnimalsName=null;
	public static String[] insectsName=null;
	public static String[] animalsNameSP=null;
	public static String[] birdsNameSP=null;
	public static String[] reptilesNameSP=null;
	public static String[] seaAnimalsNameSP=null;
	public static String[] insectsNameSP=null;
	public static String[] animalsNameHD=null;
	public static String[] birdsNameHD=null;
	public static String[] reptilesNameHD=null;
	public static String[] seaAnimalsNameHD=null;
	public static String[] insectsNameHD=null;
	/**
	 * currentArray, currentNameEng and currentName are not assigned anywhere in this class and
	 * start null.
	 */
	public static String[] currentArray=null;
	public static String[] currentNameEng=null;
	public static String[] currentName=null;

	/**
	 * Created, opened and closed inside addApplicationMaster on the background thread.
	 */
	DBAdapter dbAdapter=null;
	/**
	 * Reused for every row, so after seeding it holds the last bean built.
	 */
	ApplicationBean NewApplicationBean=null;
	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.main);

			// Resources are loaded on the UI thread before the wait thread starts, so every array
			// is set before addApplicationMaster reads it.
			animalsArray=getResources().getStringArray(R.array.animals);
			birdsArray=getResources().getStringArray(R.array.birds);
			reptilesArray=getResources().getStringArray(R.array.reptiles);
			seaAnimalsArray=getResources().getStringArray(R.array.seaAnimals);
			insectsArray=getResources().getStringArray(R.array.insects);

			animalsReserved=getResources().getStringArray(R.array.animalsReserved);
			birdsReserved=getResources().getStringArray(R.array.birdsReserved);
			reptilesReserved=getResources().getStringArray(R.array.reptilesReserved);
			seaAnimalsReserved=getResources().getStringArray(R.array.seaAnimalsReserved);
			insectsReserved=getResources().getStringArray(R.array.insectsReserved);

			animalsName=getResources().getStringArray(R.array.animalsName);
			birdsName=getResources().getStringArray(R.array.birdsName);
			reptilesName=getResources().getStringArray(R.array.reptilesName);
			seaAnimalsName=getResources().getStringArray(R.array.seaAnimalsName);
			insectsName=getResources().getStringArray(R.array.insectsName);

			animalsNameSP=getResources().getStringArray(R.array.animalsNameSP);
			birdsNameSP=getResources().getStringArray(R.array.birdsNameSP);
			reptilesNameSP=getResources().getStringArray(R.array.reptilesNameSP);
			seaAnimalsNameSP=getResources().getStringArray(R.array.seaAnimalsNameSP);
			insectsNameSP=getResources().getStringArray(R.array.insectsNameSP);

			animalsNameHD=getResources().getStringArray(R.array.animalsNameHD);
			birdsNameHD=getResources().getStringArray(R.array.birdsNameHD);
			reptilesNameHD=getResources().getStringArray(R.array.reptilesNameHD);
			seaAnimalsNameHD=getResources().getStringArray(R.array.seaAnimalsNameHD);
			insectsNameHD=getResources().getStringArray(R.array.insectsNameHD);

			// Sleeps in 100 ms steps until 500 ms have passed, which is five sleeps, then does all
			// the remaining work in finally.
			Thread waitTread=new Thread(){
				public void run(){
					int waited=0;
					try{
						while(waited<500){
							sleep(100);
							waited+=100;
						}
					}
					catch(InterruptedException e){
						// an interrupted wait still moves on to the main screen
					}
					finally{
						// This runs on the background thread whether or not the wait was
						// interrupted. Seeding therefore finishes before RenvizoApplication is
						// started.
						System.gc();
						addApplicationMaster();
						System.gc();
						// The activity's own startActivity launches the intent, and
						// FLAG_ACTIVITY_NEW_TASK is set on it.
						Intent myIntent=new Intent(getBaseContext(),RenvizoApplication.class);
						myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(myIntent);
						// Finishing removes the splash screen from the back stack, so leaving
						// RenvizoApplication does not return here.
						LoadingScreen.this.finish();
					}
				}
			};
			waitTread.start();
		}
		catch(Exception e){
			// A failure while loading resources is only printed, and the wait thread is then never
			// started, so the app stays on this screen.
			e.printStackTrace();
		}
	}
    /**
     * Inserts only items for which addedtoDB returns false, so a repeat launch adds only items
     * that are new in the resources. For example, if animalsArray has 3 entries and addedtoDB is
     * true only for the first, entries 1 and 2 are added with the "Animal" label and their names
     * from the same index.
     */
    private void addApplicationMaster(){
    	try{
    	dbAdapter=new DBAdapter(getBaseContext());
		dbAdapter.open();
		for(int i=0;i<animalsArray.length;i++){
			if(!(dbAdapter.addedtoDB(animalsArray[i]))){

            // The arguments are the item string, the category label, the name, the SP name, the HD
            // name and the reserved value. The five loops differ only in their arrays and label.
            NewApplicationBean=new ApplicationBean(animalsArray[i],"Animal",animalsName[i],animalsNameSP[i],animalsNameHD[i],animalsReserved[i]);
			dbAdapter.addApplication(NewApplicationBean);
			}
		}
		for(int i=0;i<birdsArray.length;i++){
			if(!(dbAdapter.addedtoDB(birdsArray[i]))){

		    NewApplicationBean=new ApplicationBean(birdsArray[i],"Bird",birdsName[i],birdsNameSP[i],birdsNameHD[i],birdsReserved[i]);
			dbAdapter.addApplication(NewApplicationBean);
			}
		}
		for(int i=0;i<reptilesArray.length;i++){
			if(!(dbAdapter.addedtoDB(reptilesArray[i]))){

			NewApplicationBean=new ApplicationBean(reptilesArray[i],"Reptile",reptilesName[i],reptilesNameSP[i],reptilesNameHD[i],reptilesReserved[i]);
			dbAdapter.addApplication(NewApplicationBean);
			}
		}
		for(int i=0;i<seaAnimalsArray.length;i++){
			if(!(dbAdapter.addedtoDB(seaAnimalsArray[i]))){

			NewApplicationBean=new ApplicationBean(seaAnimalsArray[i],"Sea Animal",seaAnimalsName[i],seaAnimalsNameSP[i],seaAnimalsNameHD[i],seaAnimalsReserved[i]);
			dbAdapter.addApplication(NewApplicationBean);
			}
		}
		for(int i=0;i<insectsArray.length;i++){
			if(!(dbAdapter.addedtoDB(insectsArray[i]))){

			NewApplicationBean=new ApplicationBean(insectsArray[i],"Insect",insectsName[i],insectsNameSP[i],insectsNameHD[i],insectsReserved[i]);
			dbAdapter.addApplication(NewApplicationBean);
			}
		}
		// Reached only when every loop completes without throwing.
		if(dbAdapter!=null){
			dbAdapter.close();
		}
    }
    catch(Exception e){
    	// Any exception, including an index past the end of a shorter companion array, stops
    	// seeding at that item. The finally block in the wait thread still starts the next screen.
    	e.printStackTrace();
    }

    }
}
