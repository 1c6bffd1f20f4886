/*
 * Settings screen, built from the language preference resource, that localizes its own titles and
 * summaries and publishes the chosen language and slideshow duration into static fields on
 * RenvizoApplication. onCreate reads the stored values, looks up the category, list and checkbox
 * preferences by key, and labels them once. It then registers a listener on the default shared
 * preferences that rereads both values and relabels everything on every change. When Home.reserved
 * is "yes", the random slideshow option is disabled and a Spanish choice is set back to the first
 * list entry. onRestart sets RenvizoApplication's menu strings for the stored language, and
 * onPause commits the editor.
 */
package com.renvizo.ws;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

public class RenvizoLanguageActivity extends PreferenceActivity{
	
	/**
	 * menuSettings and settings both come from the default shared preferences, so they read the
	 * same store.
	 */
	SharedPreferences menuSettings=null;
	SharedPreferences.Editor menuPreferenceEditor=null;
	/**
	 * Held in a field to keep it reachable. The default shared preferences hold their listeners
	 * weakly, so a listener with no other reference can stop being called.
	 */
	SharedPreferences.OnSharedPreferenceChangeListener onSharedLanguageChangeListener=null;

	/**
	 * languageListPreference and LanguageListPreference are both looked up with the key langPref,
	 * so they refer to the same preference.
	 */
	private ListPreference languageListPreference=null;
	private ListPreference slideshowListPreference=null;
	private PreferenceCategory settingsPreferenceCategory=null;
	/**
	 * Loaded from preferences in onCreate but not read again in this class. The checkbox
	 * preferences save their own values.
	 */
	boolean allowWallpaperToBeSet=false;
    boolean allowRingtoneToBeSet=false;
    boolean randomSlideShow=false;
    boolean textToSpeech=true;
	/**
	 * These four are never assigned in this class and stay null. The checkboxes that are labelled
	 * are the private fields below.
	 */
	CheckBoxPreference allowWallpaperToBeSetCheckBoxPreference=null;
    CheckBoxPreference allowRingtoneToBeSetCheckBoxPreference=null;
    CheckBoxPreference randomSlideShowCheckBoxPreference=null;
    CheckBoxPreference textToSpeechCheckBoxPreference=null;
	SharedPreferences settings=null;
    SharedPreferences.Editor preferenceEditor=null;
	private CheckBoxPreference imageCheckPreference=null;
    private CheckBoxPreference soundCheckPreference=null;
    private CheckBoxPreference randomCheckPreference=null;
    private CheckBoxPreference TTSCheckPreference=null;
    private ListPreference LanguageListPreference=null;

	
    @Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		try{
			// "English" and "Default" apply when nothing is stored yet. Both values are set before
			// the resource is added, so the first labels already use them.
			RenvizoApplication.language=PreferenceManager.getDefaultSharedPreferences(this).getString("langPref", "English");
			RenvizoApplication.duration=PreferenceManager.getDefaultSharedPreferences(this).getString("slideShowPref", "Default");
			 // Must come before every findPreference call, because findPreference returns null
			 // until the preferences are added.
			 addPreferencesFromResource(R.xml.language);
			 settingsPreferenceCategory=(PreferenceCategory)findPreference("pref");
			 languageListPreference = (ListPreference) findPreference("langPref");
			 slideshowListPreference= (ListPreference) findPreference("slideShowPref");
			 menuSettings=PreferenceManager.getDefaultSharedPreferences(this);
		     menuPreferenceEditor=menuSettings.edit();
        	 RenvizoApplication.language=menuSettings.getString("langPref", "English");
			 settings = PreferenceManager.getDefaultSharedPreferences(this);
		     preferenceEditor= settings.edit();
		     allowWallpaperToBeSet=settings.getBoolean("Allow_Setting_WallPaper", false);
		     allowRingtoneToBeSet=settings.getBoolean("Allow_Setting_Ringtone", false);
		     randomSlideShow=settings.getBoolean("Random_SlideShow", false);
		     textToSpeech=settings.getBoolean("Text_To_Speech", true);
			 settingsPreferenceCategory=(PreferenceCategory)findPreference("pref");
		     imageCheckPreference = (CheckBoxPreference) findPreference("Allow_Setting_WallPaper");
		     soundCheckPreference = (CheckBoxPreference) findPreference("Allow_Setting_Ringtone");
		     randomCheckPreference = (CheckBoxPreference) findPreference("Random_SlideShow");
		     TTSCheckPreference = (CheckBoxPreference) findPreference("Text_To_Speech");
		     LanguageListPreference= (ListPreference) findPreference("langPref");
             // The comparison ignores case, so "YES" also disables the checkbox. A null
             // Home.reserved would throw here, and the catch would leave the labels and the
             // listener unset.
             if(Home.reserved.equalsIgnoreCase("yes")){
           	  randomCheckPreference.setEnabled(false);
             }
             else{
           	  randomCheckPreference.setEnabled(true);
             }
			 // Only Spanish gets translated text. Hindi and any other value get the same English
			 // labels, with the stored name in the summary, for example "Current Language :
			 // Hindi".
			 if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
				 settingsPreferenceCategory.setTitle("Configuraci\u00f3n");
			     languageListPreference.setTitle("Idioma");
			     languageListPreference.setSummary("Idioma Actual : Espa\u00f1ol");
			     imageCheckPreference.setTitle("Permitir Papel tapiz para  configurar");
			     slideshowListPreference.setTitle("Duraci\u00f3n SlideShow");
			     // The duration is shown exactly as stored, for example "Default" when nothing has
			     // been chosen.
			     slideshowListPreference.setSummary("Duraci\u00f3n SlideShow : "+RenvizoApplication.duration);
			     soundCheckPreference.setTitle("Permitir tono al establecer");
			     randomCheckPreference.setTitle("Al azar de diapositivas");
			     imageCheckPreference.setSummary("Puede configurar una imagen como fondo de pantalla por el tema de habilitar esta  opci\u00f3n.");
			     soundCheckPreference.setSummary("Puede configurar un sonido como tono de llamada por el tema de habilitar esta opci\u00f3n.");
			     randomCheckPreference.setSummary("Usted puede ver el pase de diapositivas con la categor\u00eda de azar.");
			     TTSCheckPreference.setTitle("De nombres de animales");
			     TTSCheckPreference.setSummary("Usted puede configurar la funcionalidad de hablar a nombre del animal o desactivar el modo.");
			 }
			 else if(RenvizoApplication.language.equalsIgnoreCase("Hindi"))
			 {
				 settingsPreferenceCategory.setTitle("Settings");
				 languageListPreference.setTitle("Language");
			     languageListPreference.setSummary("Current Language : "+RenvizoApplication.language);
			     slideshowListPreference.setTitle("SlideShow Duration");
			     slideshowListPreference.setSummary("SlideShow Duration : "+RenvizoApplication.duration);
				 imageCheckPreference.setTitle("Allow Wallpaper to be set");
			     soundCheckPreference.setTitle("Allow Ringtone to be set");
			     randomCheckPreference.setTitle("Random SlideShow");
			     imageCheckPreference.setSummary("You can set an item image as wallpaper by enabling this option.");
			     soundCheckPreference.setSummary("You can set an item sound as ringtone by enabling this option.");
			     randomCheckPreference.setSummary("You can see the slideshow with random category.");
			     TTSCheckPreference.setTitle("Speak Animal Name");
			     TTSCheckPreference.setSummary("You can set speack animal name functionality to on or off mode.");

			 }
			 else
			 {
				 settingsPreferenceCategory.setTitle("Settings");
				 languageListPreference.setTitle("Language");
			     languageListPreference.setSummary("Current Language : "+RenvizoApplication.language);
			     slideshowListPreference.setTitle("SlideShow Duration");
			     slideshowListPreference.setSummary("SlideShow Duration : "+RenvizoApplication.duration);
				 imageCheckPreference.setTitle("Allow Wallpaper to be set");
			     soundCheckPreference.setTitle("Allow Ringtone to be set");
			     randomCheckPreference.setTitle("Random SlideShow");
			     imageCheckPreference.setSummary("You can set an item image as wallpaper by enabling this option.");
			     soundCheckPreference.setSummary("You can set an item sound as ringtone by enabling this option.");
			     randomCheckPreference.setSummary("You can see the slideshow with random category.");
			     TTSCheckPreference.setTitle("Speak Animal Name");
			     TTSCheckPreference.setSummary("You can set speack animal name functionality to on or off mode.");
			 }
			 // Runs on every change to the default preferences, including the checkbox keys, so
			 // all labels are rebuilt even when only a checkbox changes.
			 onSharedLanguageChangeListener=new SharedPreferences.OnSharedPreferenceChangeListener(){
					@Override
					public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
						try{
						   // Reads through menuSettings rather than the sharedPreferences
						   // argument. Both refer to the default store.
						   RenvizoApplication.language=menuSettings.getString("langPref", "English");
						   // Refreshed on every change so the slideshow summary below shows the
						   // newly chosen duration.
						   RenvizoApplication.duration=menuSettings.getString("slideShowPref", "Default");
						   if(Home.reserved.equalsIgnoreCase("yes"))
			               {

			          		    // In reserved mode a Spanish choice is reset to the first entry.
			          		    // That write changes langPref again and fires this listener once
			          		    // more. The current pass still labels in Spanish using the value
			          		    // read above, and the nested pass then relabels for the entry at
			          		    // index 0.
			          		    if(LanguageListPreference.getValue().toString().equalsIgnoreCase("Spanish")){
			          		    	 LanguageListPreference.setValueIndex(0);
			     	            }
			             }
						   // Same three branches as in onCreate, so Spanish, Hindi and any other
						   // value are labelled exactly as on first display.
						   if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
							 settingsPreferenceCategory.setTitle("Configuraci\u00f3n");
							 languageListPreference.setTitle("Idioma");
						     languageListPreference.setSummary("Idioma Actual : Espa\u00f1ol");
						     slideshowListPreference.setTitle("Duraci\u00f3n SlideShow");
						     slideshowListPreference.setSummary("Duraci\u00f3n SlideShow : "+RenvizoApplication.duration);
						     imageCheckPreference.setTitle("Permitir Papel tapiz para  configurar");
						     soundCheckPreference.setTitle("Permitir tono al establecer");
						     randomCheckPreference.setTitle("Al azar de diapositivas");
						     imageCheckPreference.setSummary("Puede configurar una imagen como fondo de pantalla por el tema de habilitar esta  opci\u00f3n.");
						     soundCheckPreference.setSummary("Puede configurar un sonido como tono de llamada por el tema de habilitar esta opci\u00f3n.");
						     randomCheckPreference.setSummary("Usted puede ver el pase de diapositivas con la categor\u00eda de azar.");
						     TTSCheckPreference.setTitle("De nombres de animales");
						     TTSCheckPreference.setSummary("Usted puede configurar la funcionalidad de hablar a nombre del animal o desactivar el modo.");
						 }
						 else if(RenvizoApplication.language.equalsIgnoreCase("Hindi"))
						 {
							 settingsPreferenceCategory.setTitle("Settings");
							 languageListPreference.setTitle("Language");
						     languageListPreference.setSummary("Current Language : "+RenvizoApplication.language);
						     slideshowListPreference.setTitle("SlideShow Duration");
						     slideshowListPreference.setSummary("SlideShow Duration : "+RenvizoApplication.duration);
							 imageCheckPreference.setTitle("Allow Wallpaper to be set");
						     soundCheckPreference.setTitle("Allow Ringtone to be set");
						     randomCheckPreference.setTitle("Random SlideShow");
						     imageCheckPreference.setSummary("You can set an item image as wallpaper by enabling this option.");
						     soundCheckPreference.setSummary("You can set an item sound as ringtone by enabling this option.");
						     randomCheckPreference.setSummary("You can see the slideshow with random category.");
						     TTSCheckPreference.setTitle("Speak Animal Name");
						     TTSCheckPreference.setSummary("You can set speack animal name functionality to on or off mode.");
						 }
						 else
						 {
							 settingsPreferenceCategory.setTitle("Settings");
							 languageListPreference.setTitle("Language");
						     languageListPreference.setSummary("Current Language : "+RenvizoApplication.language);
						     slideshowListPreference.setTitle("SlideShow Duration");
						     slideshowListPreference.setSummary("SlideShow Duration : "+RenvizoApplication.duration);
							 imageCheckPreference.setTitle("Allow Wallpaper to be set");
						     soundCheckPreference.setTitle("Allow Ringtone to be set");
						     randomCheckPreference.setTitle("Random SlideShow");
						     imageCheckPreference.setSummary("You can set an item image as wallpaper by enabling this option.");
						     soundCheckPreference.setSummary("You can set an item sound as ringtone by enabling this option.");
						     randomCheckPreference.setSummary("You can see the slideshow with random category.");
						     TTSCheckPreference.setTitle("Speak Animal Name");
						     TTSCheckPreference.setSummary("You can set speack animal name functionality to on or off mode.");
						 }
				   }
				   catch(Exception e){
					   e.printStackTrace();
				   }
				}
			 };
			 // This is the same store as menuSettings, so values saved by this screen's own
			 // preferences reach the listener.
			 SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);
			 prefs.registerOnSharedPreferenceChangeListener(onSharedLanguageChangeListener);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	public void writeSettings(){
	}
	public void fetchSettings(){}
	protected void onStart(){
		super.onStart();

	}
	/**
	 * Called only when the screen returns from being stopped, not on first creation. The menu
	 * strings are therefore refreshed here after the user leaves and comes back.
	 */
	public void onRestart(){
		try{
		super.onRestart();
        // Falls back to English when langPref is unset, matching onCreate. Hindi and any unknown
        // value get the English menu strings.
        RenvizoApplication.language=PreferenceManager.getDefaultSharedPreferences(this).getString("langPref", "English");
        if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
        	RenvizoApplication.strSettings="Configuraci\u00f3n";
        	RenvizoApplication.strSlideShow="Exposici\u00f3n de diapositivas";
        	RenvizoApplication.strQuit="Salir";
        	RenvizoApplication.strAboutUs="Quienessomos";
        }
        else if(RenvizoApplication.language.equalsIgnoreCase("Hindi"))
        {
        	RenvizoApplication.strSettings="Settings";
        	RenvizoApplication.strSlideShow="SlideShow";
        	RenvizoApplication.strQuit="Quit";
        	RenvizoApplication.strAboutUs="AboutUs";
        }
        else 
        {
        	RenvizoApplication.strSettings="Settings";
        	RenvizoApplication.strSlideShow="SlideShow";
        	RenvizoApplication.strQuit="Quit";
        	RenvizoApplication.strAboutUs="AboutUs";
        }
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
    protected void onPause(){
		super.onPause();
		try{
	    // Commits the editor taken in onCreate. This class puts no values into it, so nothing new
	    // is written. If onCreate failed before creating the editor, the null reference throws and
	    // the catch only prints the error.
	    menuPreferenceEditor.commit();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

}
