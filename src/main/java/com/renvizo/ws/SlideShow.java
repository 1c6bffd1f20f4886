/*
 * Shows one picture at a time from the shared list in RenvizoApplication.currentArray, with the
 * item's name in the title or a text view, an optional spoken name, and the item's sound played
 * after a short silent clip. The int position indexes that list. The buttons, fling, double tap
 * and slide-show thread each wrap position and then reload the picture, title, favourite icon and
 * audio. onCreate sets the language strings, text-to-speech and the shake sensor, then calls init
 * to find the views; onStart then calls prepare, which needs those views, to wire the listeners
 * and optionally start the slide-show thread. That thread only picks positions and sleeps, and it
 * hands each change to myHandler, so all view updates run on the UI thread. Pause, stop, back and
 * destroy all clear slideShowOn, release the players and interrupt the thread.
 */
package com.renvizo.ws;

import android.app.Activity;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.renvizo.db.DBAdapter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Random;

/**
 * Implements the touch, gesture, double-tap, text-to-speech init and sensor callbacks itself, so
 * it passes this to GestureDetector, TextToSpeech and the background's touch listener.
 * onSensorChanged and onAccuracyChanged are empty because shakes are handled by
 * ShakeEventListener.
 */
public class SlideShow extends Activity implements View.OnTouchListener,GestureDetector.OnGestureListener,TextToSpeech.OnInitListener,SensorEventListener,GestureDetector.OnDoubleTapListener  {
	
	private static final String LOG_TAG = "SlideShow";
	/**
	 * Shared speech engine, created in onCreate with this activity as its init listener and
	 * stopped and shut down in onDestroy.
	 */
	public static TextToSpeech mTts;
	/**
	 * Drives both slide-show loops and both myHandler branches. Clearing it ends a loop at its
	 * next check, and makes any pending message fall through to the branch that resets the menu
	 * title. The options menu toggles it and reads it to pick the slide-show item's title.
	 */
	public static boolean slideShowOn = false;
	
	private SensorManager mSensorManager;
	private ShakeEventListener mSensorListener;
	
	LinearLayout linearRenviZo;
	TableLayout tableLayout;
	TableRow tableRow = null;
	TableRow imageNameTableRow = null;
	ImageView iv;
	TextView tv;
	boolean isFlingCalled = false;
	
	public static MenuItem menuItemBack = null;
	public static MenuItem menuSettings = null;
	public static MenuItem menuSlideShow = null;
	public static MenuItem menuShareApp = null;
	public static MenuItem menuMoreApps = null;
	public static MenuItem menuUpgradeApp = null;
	
	Service myWallPaperService = null;
	
	MenuInflater inflater = null;
	
	/**
	 * The running slide-show thread, or null. prepare and the menu toggle set it, and
	 * stopSlideShowThread clears it.
	 */
	Thread slideShowThread = null;
	MediaPlayer mediaPlayer = null;
	/**
	 * Index into currentArray, currentName and currentNameEng for the shown item. init resets it
	 * to 0. The slide-show thread writes it while the UI thread reads it.
	 */
	private int position;
	/**
	 * mp plays the item's own sound, and audioPlayer plays the silent lead-in clip before it. Both
	 * are static because the static playAudio and playSound assign them, and stopPlaying releases
	 * both.
	 */
	static MediaPlayer mp = null;
	static MediaPlayer audioPlayer = null;
	/**
	 * Rebuilt each time the menu is prepared; the menu toggle starts each new thread from the
	 * latest one.
	 */
	Runnable slideShowRunnable = null;
	File tempImageFile = null;
	File tempAudioFile = null;
	public static ImageView favImageView, prevImageView, nextImageView, soundImageView, lockImageView, homeImageView, ringtoneImageView, wallPaperImageView;
	/**
	 * This activity as Context and as ContextWrapper; both are passed to the static playback
	 * methods and used for toasts.
	 */
	Context c = this;
	ContextWrapper cw = this;
	/**
	 * false means the child lock is engaged. onKeyDown then swallows back, menu, call, end-call
	 * and power, and the home icon only clears slideShowOn. changeLockIcon flips it and swaps the
	 * icon.
	 */
	public static boolean flagChildLock = true;
	/**
	 * After favoriteIconChange runs, true means the current item is stored as a favourite. The
	 * favourite icon's click handler reads it to choose removal or addition, and then flips it.
	 */
	boolean flagFavorite=true;
	
	/**
	 * Created in onCreate and used only when the Random_SlideShow preference is on.
	 */
	private  static Random fRandom;
	
	private GestureDetector gestureScanner;
	
	DBAdapter dbAdapter=null;
	FavoriteBean NewFavoriteBean=null;
	
	/**
	 * Banner created in init only when Home.reserved is "yes"; loadingPicture reloads it on each
	 * picture change under the same condition.
	 */
	private static AdView adView;
	String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	 
	@Override
	public void onInit(int status){
		try{
			int result=0;
			if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
				result = mTts.setLanguage(new Locale("spa", "ESP"));
			}else if(!RenvizoApplication.language.equalsIgnoreCase("Hindi")){
				result = mTts.setLanguage(Locale.US);
			}
			
			if (status == TextToSpeech.SUCCESS) {
				if (result == TextToSpeech.LANG_MISSING_DATA	|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
					Log.println(Log.INFO, "RenviZo", "SlideShow : Language is not available.");
				} else {
					if(PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getBoolean("Text_To_Speech", false)){
						if(RenvizoApplication.currentName != null){
							if(RenvizoApplication.currentName[position] != null){
								sayName(RenvizoApplication.currentName[position]);
							}
						}
					}
				}
			} else {
				Log.println(Log.INFO, "RenviZo", "SlideShow : Could not initialize TextToSpeech.");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * First queues one second of silence with QUEUE_FLUSH, which drops anything still queued from
	 * an earlier item. It then speaks the text for every language except Hindi; the Spanish branch
	 * and the other-language branch make the same call.
	 */
	private void sayName(String text) {		
		try{
			mTts.playSilence(1000, TextToSpeech.QUEUE_FLUSH, null);
			// Hindi names are shown as text only, not spoken
			if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
				mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
			}else if(!RenvizoApplication.language.equalsIgnoreCase("Hindi")){
				mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Called from onCreate after setContentView, so findViewById can resolve the views. prepare,
	 * run from onStart, depends on these fields being set. When Home.reserved is "yes", a banner
	 * ad is added to renviZoAdLayout and loaded. position is reset to 0, so a newly created
	 * activity starts at the first item.
	 */
	public void init(){
		
		// Only requests a collection; the runtime may ignore it.
		System.gc(); 
		try{
			Intent myIntent = getIntent();
			myIntent.getExtras();
			
			if(Home.reserved.equalsIgnoreCase("yes")){
				adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
				LinearLayout layoutAd = (LinearLayout)findViewById(R.id.renviZoAdLayout);
				layoutAd.addView(adView);
				adView.loadAd(new AdRequest());
			}
			
			linearRenviZo = (LinearLayout)findViewById(R.id.linearRenviZo);
			
			favImageView = (ImageView)findViewById(R.id.favIcon);
			prevImageView = (ImageView)findViewById(R.id.previous);
			nextImageView = (ImageView)findViewById(R.id.next);
			soundImageView = (ImageView)findViewById(R.id.playSound);
			lockImageView = (ImageView)findViewById(R.id.childLock);
			homeImageView = (ImageView)findViewById(R.id.homeSceen);
			ringtoneImageView = (ImageView)findViewById(R.id.setRingtone);
			wallPaperImageView = (ImageView)findViewById(R.id.setWallPaper);
			
			tv = (TextView)findViewById(R.id.imageName);			
			tv.setTypeface(RenvizoApplication.tf);	  
			
			// This constructor takes an OnGestureListener. Because this activity is also an
			// OnDoubleTapListener, GestureDetector registers it for double taps too, which is how
			// onDoubleTap is reached.
			gestureScanner = new GestureDetector(this);
			
			position=0;
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs on every onStart, so the listeners are rebuilt and the current item's audio plays again
	 * each time the activity becomes visible. It refreshes the favourite icon, shows the title and
	 * name, and sets the picture. It also speaks the name if enabled, wires all button listeners,
	 * and plays the item's audio. When Home.statusSlideShow is set, it starts a slide-show thread
	 * that waits out the current item before advancing.
	 */
	public void prepare(){
 	
		try{
			favoriteIconChange();
			
			// Spanish and English show the name only in the title. Hindi shows currentName in the
			// text view, using the mangal font from assets, and puts the currentNameEng entry in
			// the title.
			if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
				  tv.setVisibility(View.INVISIBLE);
				  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
			  }else if(RenvizoApplication.language.equalsIgnoreCase("Hindi")){
				  tv.setVisibility(View.VISIBLE);				 
				  Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/mangal.ttf"); 
				  tv.setTypeface(tf);
				  tv.setText(RenvizoApplication.currentName[position]);
				  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentNameEng[position]);
			  }else{
				  tv.setVisibility(View.INVISIBLE);
				  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
			  }
			   
			  // getIdentifier looks up the drawable named after the item's key at run time and
			  // returns 0 when there is none; setBackgroundResource(0) then removes the
			  // background.
			  int image = getResources().getIdentifier(RenvizoApplication.packageName + ":drawable/"+ RenvizoApplication.currentArray[position], null, null);
			  linearRenviZo.setBackgroundResource(image);
			   
			  if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
				  tv.setVisibility(View.INVISIBLE);
				  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
			  }else if(RenvizoApplication.language.equalsIgnoreCase("Hindi")){
				  tv.setVisibility(View.VISIBLE);
				  tv.setText(RenvizoApplication.currentName[position]);
				  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentNameEng[position]);
			  }else{
				  tv.setVisibility(View.INVISIBLE);
				  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
			  }
			  if(PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getBoolean("Text_To_Speech", false)){
				  sayName(RenvizoApplication.currentName[position]);
			  }
			  
			  Animation slideInAnimation=AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);  
			  slideInAnimation.setDuration(500);
			  
			  // Touches on the background go to onTouch, which feeds them to the gesture detector
			  // for fling, tap and double-tap handling.
			  linearRenviZo.setOnTouchListener(this);
				
			  // When Home.reserved is "yes", the action is replaced by a toast. Otherwise
			  // flagFavorite, kept in step with the database by favoriteIconChange, picks the
			  // branch. true removes the current key from favourites and shows unfavoriteicon.
			  // false adds the key and shows favoriteicon. Each branch opens its own DBAdapter and
			  // closes it before flipping the flag.
			  favImageView.setOnClickListener(new View.OnClickListener()  {  
				public void onClick(View v) {
					if(Home.reserved.equalsIgnoreCase("yes")){
						Toast.makeText(c, RenvizoApplication.toastMessage, Toast.LENGTH_LONG).show();
					}else if(flagFavorite){
						  int image = getResources().getIdentifier(RenvizoApplication.packageName + ":drawable/unfavoriteicon", null, null);
						  favImageView.setBackgroundResource(image);
						  dbAdapter=new DBAdapter(getBaseContext());
						  dbAdapter.open();
						  String animalId=RenvizoApplication.currentArray[position];
						  String[] arguments={animalId};
						  	if (dbAdapter.delFavorite(arguments))
						  	{
						  		Toast.makeText(getApplicationContext(), "Removed from favourite", Toast.LENGTH_LONG).show();
						  	}
						  	if (dbAdapter!=null)
							dbAdapter.close();
						  	flagFavorite = false;
					  }else{
							  int image = getResources().getIdentifier(RenvizoApplication.packageName + ":drawable/favoriteicon", null, null);
							  favImageView.setBackgroundResource(image);
							  	dbAdapter=new DBAdapter(getBaseContext());
							  	dbAdapter.open();
							  	// Checking favoriteOfUser first means a key already stored is not
							  	// inserted a second time.
							  	if(!(dbAdapter.favoriteOfUser(RenvizoApplication.currentArray[position])))
							  	{
							  		String animalId=RenvizoApplication.currentArray[position];
									NewFavoriteBean=new FavoriteBean(animalId);
									if (dbAdapter.addFavorite(NewFavoriteBean))
							  		{
							  			Toast.makeText(getApplicationContext(), "Added to favourite", Toast.LENGTH_LONG).show();
							  		}
							  	}
							  	if (dbAdapter!=null)
								dbAdapter.close();
							  	flagFavorite=true;
						}
				    }
				  });  
				  linearRenviZo.setOnClickListener(new View.OnClickListener()  {  
					public void onClick(View v) {
						}
				  });  
				  // With the lock off (flagChildLock true), one tap engages it through
				  // changeLockIcon. With the lock engaged, the tap sets lockCall to "SlideShow"
				  // and opens QuizScreen; this handler itself never clears the lock.
				  lockImageView.setOnClickListener(new View.OnClickListener()  {  
					public void onClick(View view) {
						if(Home.reserved.equalsIgnoreCase("yes")){
							Toast.makeText(c, RenvizoApplication.toastMessage, Toast.LENGTH_LONG).show();
						}else
						{
							if(flagChildLock){
								  changeLockIcon();
							}else{
								  RenvizoApplication.lockCall = "SlideShow";
								  Intent myIntent = new Intent(getBaseContext(), QuizScreen.class); 
								  // The second argument of startActivityForResult is a request
								  // code; here the int value of FLAG_ACTIVITY_NEW_TASK serves as
								  // that code.
								  startActivityForResult(myIntent, android.content.Intent.FLAG_ACTIVITY_NEW_TASK); 
							}
						}
					  }
				  });  
				  // Steps back one item, wrapping: from 0, or any out-of-range value, it jumps to
				  // the last index, so with 5 items position 0 becomes 4. Playback stops before
				  // the new picture and sound load, so the old sound does not overlap the new one.
				  prevImageView.setOnClickListener(new View.OnClickListener(){  
					public void onClick(View view) { 
						if((position>0) && (position<=(RenvizoApplication.currentArray.length-1))){
							  position--;
						}else{
							  position = RenvizoApplication.currentArray.length-1;
						}
						stopPlaying();
						loadingPicture();
						
						if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
							  tv.setVisibility(View.INVISIBLE);
							  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
						}else if(RenvizoApplication.language.equalsIgnoreCase("Hindi")){
							  tv.setVisibility(View.VISIBLE);
							  Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/mangal.ttf"); 
							  tv.setTypeface(tf);
							  tv.setText(RenvizoApplication.currentName[position]);
							  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentNameEng[position]);
						}else{
							  tv.setVisibility(View.INVISIBLE);
							  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
						}
						if(PreferenceManager.getDefaultSharedPreferences(SlideShow.this.getBaseContext()).getBoolean("Text_To_Speech", false)){
							  sayName(RenvizoApplication.currentName[position]);
						}
						
						// Looks up the raw sound with the same key as the picture. playAudio plays
						// the silent lead-in first, then this sound.
						int resId = getResources().getIdentifier(RenvizoApplication.packageName + ":raw/"+RenvizoApplication.currentArray[position], null, null);
						playAudio(cw, c, resId,RenvizoApplication.currentArray[position]);
					  }
				  });  
				  // Steps forward, wrapping: with 5 items, positions 0 to 3 increase by one, and 4
				  // or any out-of-range value goes back to 0.
				  nextImageView.setOnClickListener(new View.OnClickListener()  {  
					public void onClick(View view) { 
						if((position>=0) && (position<(RenvizoApplication.currentArray.length-1))){
							  position++;
						}else{
							  position = 0;
						}
						stopPlaying();
						loadingPicture();
						
						if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
							  tv.setVisibility(View.INVISIBLE);
							  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
						}else if(RenvizoApplication.language.equalsIgnoreCase("Hindi")){
							  tv.setVisibility(View.VISIBLE);
							  Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/mangal.ttf"); 
							  tv.setTypeface(tf);
							  tv.setText(RenvizoApplication.currentName[position]);
							  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentNameEng[position]);
						}else{
							  tv.setVisibility(View.INVISIBLE);
							  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
						}
						if(PreferenceManager.getDefaultSharedPreferences(SlideShow.this.getBaseContext()).getBoolean("Text_To_Speech", false)){
							  sayName(RenvizoApplication.currentName[position]);
						}
						
						int resId = getResources().getIdentifier(RenvizoApplication.packageName + ":raw/"+RenvizoApplication.currentArray[position], null, null);
						playAudio(cw, c, resId,RenvizoApplication.currentArray[position]);
					  }
				  });  
				  // slideShowOn is cleared first so a running loop stops advancing. The activity
				  // only finishes when the lock is off (flagChildLock true), so with the lock
				  // engaged the tap just stops the slide show.
				  homeImageView.setOnClickListener(new View.OnClickListener()  {  
					public void onClick(View v) {  
						slideShowOn = false;
						
						try{
							if(flagChildLock){
								stopPlaying();
								stopSlideShowThread();
								finish();
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					  }
				  });  
				  // Sets the current item's drawable as the system wallpaper by streaming the
				  // resource's bytes. A key with no drawable (id 0) only shows the not-available
				  // toast.
				  wallPaperImageView.setOnClickListener(new View.OnClickListener()  {
					File wallpaperImageFile = null;
					public void onClick(View v) { 
						try {  
							  int resId = getResources().getIdentifier(RenvizoApplication.packageName + ":drawable/"+RenvizoApplication.currentArray[position], null, null);
							  if(resId!=0){
								  getApplicationContext().setWallpaper(getResources().openRawResource(resId));
								  Toast.makeText(getBaseContext(), RenvizoApplication.currentName[position]+" is now set as your wallpaper.", Toast.LENGTH_LONG).show();
							  }else{
								  Toast.makeText(getBaseContext(), RenvizoApplication.currentName[position]+" is not available, please try after some time.", Toast.LENGTH_LONG).show();
							  }
						 } catch (Exception e) {
							  e.printStackTrace();
						 }
					  }
				  });  
				  // Copies the item's raw sound to a file named key.mp3 in external storage, but
				  // only when that file does not exist yet. It then registers the file in the
				  // MediaStore audio table, flagged as a ringtone and not as notification, alarm
				  // or music, and makes the new row the default ringtone. Any failure is only
				  // printed.
				  ringtoneImageView.setOnClickListener(new View.OnClickListener()  {  
					public void onClick(View v) {
						try {  
							
							final int resId = getResources().getIdentifier(RenvizoApplication.packageName + ":raw/"+RenvizoApplication.currentArray[position], null, null);
							 
							final String ringtoneFileName = RenvizoApplication.currentArray[position]+".mp3";
							 
							File f = new File(Environment.getExternalStorageDirectory(), ringtoneFileName); 
							// Copy the raw sound to external storage once
							if(!f.exists()){
								if ( f.createNewFile() ) {	
									BufferedOutputStream ringtoneWriter = new BufferedOutputStream(new FileOutputStream(f));
									BufferedInputStream soundReader = new BufferedInputStream(getResources().openRawResource(resId));
									// Copies in 32 KB chunks. read returns -1 at the end of the
									// stream, which ends the loop.
									byte[] buff = new byte[32768];
									int len;
									while ((len = soundReader.read(buff)) > 0) {
										ringtoneWriter.write(buff, 0, len);
									}
									ringtoneWriter.flush();
									ringtoneWriter.close(); 
									soundReader.close();
								}
							}
							File ringToneFile = new File(Environment.getExternalStorageDirectory(), ringtoneFileName); 
							if(ringToneFile.exists()){
								ContentValues values = new ContentValues();
								 values.put(MediaStore.MediaColumns.DATA, ringToneFile.getAbsolutePath()); 
								 values.put(MediaStore.MediaColumns.TITLE, RenvizoApplication.currentName[position]); 
								 // SIZE and DURATION are written as fixed constants, not measured
								 // from the copied file.
								 values.put(MediaStore.MediaColumns.SIZE, 215454); 
								 values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3"); 
								 values.put(MediaStore.Audio.Media.ARTIST, RenvizoApplication.currentName[position]); 
								 values.put(MediaStore.Audio.Media.DURATION, 6000); 
								 values.put(MediaStore.Audio.Media.IS_RINGTONE, true); 
								 values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false); 
								 values.put(MediaStore.Audio.Media.IS_ALARM, false); 
								 values.put(MediaStore.Audio.Media.IS_MUSIC, false); 
								 
								 //Insert it into the database
								 Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringToneFile.getAbsolutePath());
								 // getContentUriForPath picks the internal or external audio table
								 // from the path, and insert returns the new row's URI, which
								 // becomes the default ringtone.
								 Uri newUri = getBaseContext().getContentResolver().insert(uri, values);
								 
								 RingtoneManager.setActualDefaultRingtoneUri(SlideShow.this.getBaseContext(), RingtoneManager.TYPE_RINGTONE, newUri);
								 Toast.makeText(getBaseContext(), RenvizoApplication.currentName[position]+" is now your default ringtone.", Toast.LENGTH_LONG).show();
							}else{
								 Toast.makeText(getBaseContext(), RenvizoApplication.currentName[position]+" is not available, please try after some time.", Toast.LENGTH_LONG).show();
							}
							 
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						
					  }
				  });  
				  // Replays only the item's own sound, without the silent lead-in that playAudio
				  // adds.
				  soundImageView.setOnClickListener(new View.OnClickListener()  {  
					public void onClick(View v) {  
						try{
							stopPlaying();
							int resId = getResources().getIdentifier(RenvizoApplication.packageName + ":raw/"+RenvizoApplication.currentArray[position], null, null);
							playSound(cw,c, resId,RenvizoApplication.currentArray[position]);
						}catch(Exception e){
							e.printStackTrace();
						}
					  }
				  });  
				  
				  // Plays the current item's audio once the listeners are wired, so each onStart
				  // sounds the shown item.
				  int resId = getResources().getIdentifier(RenvizoApplication.packageName + ":raw/"+RenvizoApplication.currentArray[position], null, null);
				  playAudio(cw, c, resId,RenvizoApplication.currentArray[position]);

				  // Home.statusSlideShow decides whether the show starts on its own when the
				  // screen becomes visible.
				  if(Home.statusSlideShow){
						slideShowOn = true;
						
						// First waits for the current item, using the same duration rule as the
						// loop. It then repeatedly picks the next position and posts a message to
						// myHandler. All view changes happen in the handler on the UI thread,
						// because views may not be touched from this thread.
						slideShowRunnable = new Runnable() {
							
							public void run() {
								
								try{
									System.gc();
									int resId = getResources().getIdentifier(RenvizoApplication.packageName + ":raw/"+RenvizoApplication.currentArray[position], null, null);
									// slideShowPref chooses the wait. "Default" uses the sound's
									// length from mediaDuration, "8 Sec" and "10 Sec" are fixed,
									// and any other value adds no wait here.
									RenvizoApplication.duration = PreferenceManager.getDefaultSharedPreferences(SlideShow.this.getBaseContext()).getString("slideShowPref", "Default");
									if(RenvizoApplication.duration.equalsIgnoreCase("Default")){
										Thread.sleep(mediaDuration(c,resId,RenvizoApplication.currentArray[position]));
									}else if(RenvizoApplication.duration.equalsIgnoreCase("8 Sec")){
										Thread.sleep(8000);
									}else if(RenvizoApplication.duration.equalsIgnoreCase("10 Sec")){
										Thread.sleep(10000);
									}
									
									while(slideShowOn){
										// In order mode, position wraps as with the next button.
										// In random mode, nextInt(maxNo) gives any index from 0 to
										// maxNo - 1, which may repeat the current item.
										if((position>=0) && (position<(RenvizoApplication.currentArray.length-1))){
											if(PreferenceManager.getDefaultSharedPreferences(SlideShow.this.getBaseContext()).getBoolean("Random_SlideShow", false)){
												position = fRandom.nextInt(RenvizoApplication.maxNo);
											}else{
												position++;
											}
										}else{
											if(PreferenceManager.getDefaultSharedPreferences(SlideShow.this.getBaseContext()).getBoolean("Random_SlideShow", false)){
												position = fRandom.nextInt(RenvizoApplication.maxNo);
											}else{
												position = 0;
											}
										}
										
										// resId1 decides the message: 1 when a drawable exists for
										// the key, 2 otherwise. The wait uses resId2 and only
										// happens when a sound exists, so an item with a picture
										// but no sound gets no pause before the next pick. Message
										// 2 is always followed by one second.
										int resId1 = getResources().getIdentifier(RenvizoApplication.packageName + ":drawable/"+RenvizoApplication.currentArray[position], null, null);
										int resId2 = getResources().getIdentifier(RenvizoApplication.packageName + ":raw/"+RenvizoApplication.currentArray[position], null, null);
										Message msg = new Message();
										msg.obj = "";
										if(resId1!=0){
											msg.what = 1;
											myHandler.sendMessage(msg);
											if(resId2!=0){
												RenvizoApplication.duration = PreferenceManager.getDefaultSharedPreferences(SlideShow.this.getBaseContext()).getString("slideShowPref", "Default");
												if(RenvizoApplication.duration.equalsIgnoreCase("Default")){
													Thread.sleep(mediaDuration(c,resId2,RenvizoApplication.currentArray[position]));
												}else if(RenvizoApplication.duration.equalsIgnoreCase("8 Sec")){
													Thread.sleep(8000);
												}else if(RenvizoApplication.duration.equalsIgnoreCase("10 Sec")){
													Thread.sleep(10000);
												}
											}
										}else{
											msg.what = 2;
											myHandler.sendMessage(msg);
											Thread.sleep(1000);
										}
									}
								}catch(InterruptedException e){
									System.out.println("Slideshow thread is interrupted to stop it.");
								}catch(Exception e){
									e.printStackTrace();
								}
							}
						};
						slideShowThread = new Thread(slideShowRunnable);
						slideShowThread.start();
					 }
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Built while the activity is constructed on the main thread, so the no-argument Handler binds
	 * to the main looper and handleMessage runs on the UI thread. what 1 loads the new item fully,
	 * and what 2 shows the default picture with the name; either applies only while slideShowOn is
	 * still true. Any other message resets the menu's slide-show title, and so does a 1 or 2
	 * arriving after the show stopped. Every path ends by refreshing the favourite icon.
	 */
	Handler myHandler = new Handler(){
		File audioFile = null; 			
		public void handleMessage(Message msg) {
			try{
				if((msg.what == 1) && slideShowOn){
					stopPlaying();
					loadingPicture();
					if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
						  tv.setVisibility(View.INVISIBLE);
						  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
					}else if(RenvizoApplication.language.equalsIgnoreCase("Hindi")){
						  tv.setVisibility(View.VISIBLE);
						  Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/mangal.ttf"); 
						  tv.setTypeface(tf);
						  tv.setText(RenvizoApplication.currentName[position]);
						  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentNameEng[position]);
					}else{
						  tv.setVisibility(View.INVISIBLE);
						  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
					}
					if(PreferenceManager.getDefaultSharedPreferences(SlideShow.this.getBaseContext()).getBoolean("Text_To_Speech", false)){
						  sayName(RenvizoApplication.currentName[position]);
					}
					
					int resId = getResources().getIdentifier(RenvizoApplication.packageName + ":raw/"+RenvizoApplication.currentArray[position], null, null);
					playAudio(cw, c, resId,RenvizoApplication.currentArray[position]);
				}else if((msg.what == 2) && slideShowOn){
					linearRenviZo.setBackgroundResource(R.drawable.default_thumb_320_480);
					if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
						  tv.setVisibility(View.INVISIBLE);
						  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
					}else if(RenvizoApplication.language.equalsIgnoreCase("Hindi")){
						  tv.setVisibility(View.VISIBLE);
						  Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/mangal.ttf"); 
						  tv.setTypeface(tf);
						  tv.setText(RenvizoApplication.currentName[position]);
						  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentNameEng[position]);
					}else{
						  tv.setVisibility(View.INVISIBLE);
						  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
					}
					if(PreferenceManager.getDefaultSharedPreferences(SlideShow.this.getBaseContext()).getBoolean("Text_To_Speech", false)){
						  sayName(RenvizoApplication.currentName[position]);
					}
				}else{
					menuSlideShow.setTitle(RenvizoApplication.strSlideShow2);
				}
				
				favoriteIconChange();
			}catch(Exception e){
				e.printStackTrace();
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Toggles flagChildLock and swaps the lock button's drawable. true becomes false with
	 * unlockicon shown, and false becomes true with lockicon. It uses the static lockImageView set
	 * in init.
	 */
	public static void changeLockIcon(){
		  if(flagChildLock){
			lockImageView.setBackgroundResource(R.drawable.unlockicon);
			flagChildLock = false;
		  }else{
			lockImageView.setBackgroundResource(R.drawable.lockicon);
			flagChildLock = true;
		  }
	 }
	/**
	 * Returning true consumes the key. With the lock engaged (flagChildLock false), back, menu,
	 * call, end-call and power only show a toast; other keys return false and get default
	 * handling. With the lock off, back clears slideShowOn, releases the players, interrupts the
	 * thread and finishes. It then returns false, so default back handling still runs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		
		if(!flagChildLock){
			if(keyCode == KeyEvent.KEYCODE_BACK){
				Toast.makeText(c, "Child lock enabled, click on lock icon.", Toast.LENGTH_LONG).show();
				return true;
			}else if(keyCode == KeyEvent.KEYCODE_MENU){
				Toast.makeText(c, "Child lock enabled, click on lock icon.", Toast.LENGTH_LONG).show();
				return true;
			}else if(keyCode == KeyEvent.KEYCODE_CALL){
				Toast.makeText(c, "Child lock enabled, click on lock icon.", Toast.LENGTH_LONG).show();
				return true;
			}else if(keyCode == KeyEvent.KEYCODE_ENDCALL){
				Toast.makeText(c, "Child lock enabled, click on lock icon.", Toast.LENGTH_LONG).show();
				return true;
			}else if(keyCode == KeyEvent.KEYCODE_POWER){
				Toast.makeText(c, "Child lock enabled, click on lock icon.", Toast.LENGTH_LONG).show();
				return true;
			}
		}else{
			if(keyCode == KeyEvent.KEYCODE_BACK){
				slideShowOn = false;
				try {
					stopPlaying();
					stopSlideShowThread();
				} catch (Exception e) {
					e.printStackTrace();
				}
				finish();
				return false;
			}
		}
		
		return false;
	}
	
	/**
	 * Asks the database whether the current key is a favourite and shows the matching icon. The
	 * flag is first set opposite to the lookup and then flipped again in the branch. As a result,
	 * a stored favourite shows favoriteicon and leaves flagFavorite true, and anything else shows
	 * unfavoriteicon and leaves it false. Opens and closes its own DBAdapter on each call.
	 */
	public void favoriteIconChange()
	{
		
		
		dbAdapter=new DBAdapter(getBaseContext());
	  	dbAdapter.open();
	  	if((dbAdapter.favoriteOfUser(RenvizoApplication.currentArray[position])))
	  		flagFavorite=false;
	  	else
	  		flagFavorite=true;
	  	
		  	if (dbAdapter!=null)
			dbAdapter.close();
		  	   
		  if(flagFavorite){
			  int image = getResources().getIdentifier(RenvizoApplication.packageName + ":drawable/unfavoriteicon", null, null);
			  favImageView.setBackgroundResource(image);
			  flagFavorite=false;
			  
		  }else{
			  int image = getResources().getIdentifier(RenvizoApplication.packageName + ":drawable/favoriteicon", null, null);
			  favImageView.setBackgroundResource(image);
			  flagFavorite=true;
		  }
		  
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			 RenvizoApplication.language = PreferenceManager.getDefaultSharedPreferences(this).getString("langPref", "English");
			 if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
				 RenvizoApplication.strBack = "Volver"; 
				 RenvizoApplication.strSettings2 = "Configuraci\u00f3n";
				 RenvizoApplication.strSlideShow2 = "Exposici\u00f3n de diapositivas";
				 RenvizoApplication.strStopSlideShow2 = "Detener presentaci\u00f3n de diapositivas";
				 RenvizoApplication.strAboutUs = "Quienessomos";
				 RenvizoApplication.strShareApp = "Acciones de aplicaci\u00f3n";
				 RenvizoApplication.strMoreApps = "M\u00e1s aplicaciones";
				 RenvizoApplication.strUpgradeApp = "Versi\u00f3n completa";
		  }else if(RenvizoApplication.language.equalsIgnoreCase("Hindi")){
			  RenvizoApplication.strBack = "Back"; 
				 RenvizoApplication.strSettings2 = "Settings";
				 RenvizoApplication.strSlideShow2 = "SlideShow";
				 RenvizoApplication.strStopSlideShow2 = "Stop SlideShow";
				 RenvizoApplication.strAboutUs = "AboutUs";
				 RenvizoApplication.strShareApp = "Share App";
				 RenvizoApplication.strMoreApps = "More Apps";
				 RenvizoApplication.strUpgradeApp = "Full Version";
		  }else{
			  RenvizoApplication.strBack = "Back"; 
				 RenvizoApplication.strSettings2 = "Settings";
				 RenvizoApplication.strSlideShow2 = "SlideShow";
				 RenvizoApplication.strStopSlideShow2 = "Stop SlideShow";
				 RenvizoApplication.strAboutUs = "AboutUs";
				 RenvizoApplication.strShareApp = "Share App";
				 RenvizoApplication.strMoreApps = "More Apps";
				 RenvizoApplication.strUpgradeApp = "Full Version";
		  }
			
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
			setContentView(R.layout.full_screen);
			
			fRandom = new Random();
			
			mTts = new TextToSpeech(this,this);
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			
			 // ShakeEventListener init
	           mSensorListener = new ShakeEventListener();
	           
	           mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	           // Accelerometer readings go to ShakeEventListener at UI rate. onStop unregisters it
	           // and onResume registers it again.
	           mSensorManager.registerListener(mSensorListener,mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_UI);
	           mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {

	            public void onShake() {
	            	// A detected shake opens ShackingScreen.
	            	startActivity(new Intent(getBaseContext(), ShackingScreen.class));
	          }});
	           
			init();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStart(){
			try{
				super.onStart();				
				prepare();
			}catch(Exception e){
				e.printStackTrace();
			}
		}	
	
	
	
	/**
	 * Releases the lead-in player and the sound player when they exist, which stops any sound.
	 * Each navigation path calls it before loading the next item; errors are only printed.
	 */
	public  void stopPlaying() {
		try{
			if (audioPlayer != null) {
				audioPlayer.release();
			}
			
			if (mp != null) {
				mp.release();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows the wallpaper and ringtone buttons only when their preferences are on. Both default to
	 * false, so the buttons stay hidden until enabled in settings.
	 */
	public void onResume() {
		try{
			super.onResume();
			mSensorManager.registerListener(mSensorListener,mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_UI);
			if(!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("Allow_Setting_WallPaper", false)){
				 wallPaperImageView.setVisibility(ImageView.INVISIBLE);
			}else{
				wallPaperImageView.setVisibility(ImageView.VISIBLE);
			}
			if(!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("Allow_Setting_Ringtone", false)){
				 ringtoneImageView.setVisibility(ImageView.INVISIBLE);
			}else{
				ringtoneImageView.setVisibility(ImageView.VISIBLE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
	
	/**
	 * Stops and shuts down the speech engine, then clears slideShowOn, releases the players and
	 * interrupts the slide-show thread.
	 */
	public void onDestroy() {
		try{
			if (mTts != null) {
				mTts.stop();
				mTts.shutdown();
			}
			super.onDestroy();
			slideShowOn = false;
			stopPlaying();
			stopSlideShowThread();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStop(){
		super.onStop();
		try{
			mSensorManager.unregisterListener(mSensorListener);
			slideShowOn = false;
			stopPlaying();
			stopSlideShowThread();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Pausing stops the slide show too. It restarts only through prepare in a later onStart (when
	 * Home.statusSlideShow is set) or through the menu.
	 */
	public void onPause() {
		try{
			super.onPause();
			slideShowOn = false;
			stopPlaying();
			stopSlideShowThread();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Hands the event to the gesture detector, which calls onDown, onFling, onSingleTapUp or
	 * onDoubleTap. The return value tells the view whether the touch was consumed. isFlingCalled
	 * is false until the first fling and, since nothing in this class resets it, true from then
	 * on.
	 */
	public boolean onTouch(View v, MotionEvent event) {		
		try{
			gestureScanner.onTouchEvent(event);
		}catch(Exception e){
			e.printStackTrace();
		}		
		return isFlingCalled;		
	}
	
	/**
	 * Runs when the activity comes back from being stopped, before onStart. It reloads langPref
	 * and the shared strings, including strSettings, strSlideShow and strQuit, which onCreate does
	 * not set, and updates the title and name. It rebuilds the list through Home.getRandomAnimals,
	 * passing the Random_SlideShow preference as its flag, and resets maxNo to the new length so
	 * random picks stay inside the list. position is kept and indexes the rebuilt list.
	 */
	public void onRestart() {
		try{
			super.onRestart();
			RenvizoApplication.language = PreferenceManager.getDefaultSharedPreferences(this).getString("langPref", "English");
			if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
			 RenvizoApplication.strSettings = "Configuraci\u00f3n";
			 RenvizoApplication.strSettings2 = "Configuraci\u00f3n";
			 RenvizoApplication.strSlideShow = "Exposici\u00f3n de diapositivas";
			 RenvizoApplication.strSlideShow2 = "Exposici\u00f3n de diapositivas";
			 RenvizoApplication.strBack = "Volver";
			 RenvizoApplication.strStopSlideShow2 = "Detener presentaci\u00f3n de diapositivas";
			 RenvizoApplication.strQuit = "Salir";
			 RenvizoApplication.strAboutUs = "Quienessomos";
			 RenvizoApplication.strShareApp = "Acciones de aplicaci\u00f3n";
			 RenvizoApplication.strMoreApps = "M\u00e1s aplicaciones";
			 RenvizoApplication.strUpgradeApp = "Versi\u00f3n completa";
		}else if(RenvizoApplication.language.equalsIgnoreCase("Hindi")){
			RenvizoApplication.strSettings = "Settings";
			 RenvizoApplication.strSettings2 = "Settings";
			 RenvizoApplication.strSlideShow = "SlideShow";
			 RenvizoApplication.strSlideShow2 = "SlideShow";
			 RenvizoApplication.strBack = "Back";
			 RenvizoApplication.strStopSlideShow2 = "Stop SlideShow";
			 RenvizoApplication.strQuit = "Quit";
			 RenvizoApplication.strAboutUs = "AboutUs";
			 RenvizoApplication.strShareApp = "Share App";
			 RenvizoApplication.strMoreApps = "More Apps";
			 RenvizoApplication.strUpgradeApp = "Full Version";
		}else{
			RenvizoApplication.strSettings = "Settings";
			 RenvizoApplication.strSettings2 = "Settings";
			 RenvizoApplication.strSlideShow = "SlideShow";
			 RenvizoApplication.strSlideShow2 = "SlideShow";
			 RenvizoApplication.strBack = "Back";
			 RenvizoApplication.strStopSlideShow2 = "Stop SlideShow";
			 RenvizoApplication.strQuit = "Quit";
			 RenvizoApplication.strAboutUs = "AboutUs";
			 RenvizoApplication.strShareApp = "Share App";
			 RenvizoApplication.strMoreApps = "More Apps";
			 RenvizoApplication.strUpgradeApp = "Full Version";
		}
			if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
				  tv.setVisibility(View.INVISIBLE);
				  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
			  }else if(RenvizoApplication.language.equalsIgnoreCase("Hindi")){
				  tv.setVisibility(View.VISIBLE);
				  Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/mangal.ttf"); 
				  tv.setTypeface(tf);
				  tv.setText(RenvizoApplication.currentName[position]);
				  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentNameEng[position]);
			  }else{
				  tv.setVisibility(View.INVISIBLE);
				  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
			  }
			if(!(PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getBoolean("Random_SlideShow", false))){
				Home.getRandomAnimals(this.getBaseContext(), false, RenvizoApplication.language);
			}else{
				Home.getRandomAnimals(this.getBaseContext(), true, RenvizoApplication.language);
			}
			RenvizoApplication.maxNo=RenvizoApplication.currentArray.length;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets the background to the drawable for currentArray[position] (id 0 clears it). It reloads
	 * the banner ad when Home.reserved is "yes" and refreshes the favourite icon. Title, name and
	 * audio are left to each caller.
	 */
	private void loadingPicture(){
		try{
			int image = getResources().getIdentifier(RenvizoApplication.packageName + ":drawable/"+RenvizoApplication.currentArray[position], null, null);
			linearRenviZo.setBackgroundResource(image);
			if(Home.reserved.equalsIgnoreCase("yes")){
				adView.loadAd(new AdRequest());
			}
			favoriteIconChange();			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the length in milliseconds of the audio file at the given path. It returns 0 for a
	 * null or empty path, a path with no file, or any error while opening or preparing. A fresh
	 * MediaPlayer is prepared synchronously to read the duration and is then released.
	 */
	public  static int getMediaDuration(String src)
	{
		int duration =0;
		try
		{
			// debug
			if (src == null || src.equals(""))
			{
				System.out.println("\nAudio not found : "+ src);
				return duration;				
			}
			
			MediaPlayer tempMediaPlayer = null;
		
			File myPlayFile = new File(src);
			
			// debug
			if (myPlayFile == null || myPlayFile.getName().equals("") || !myPlayFile.exists())
			{
				System.out.println("\nInvalid audio file : "+src);
				return duration;
			}
			
			// If media player already exist, stop/release it
			if(tempMediaPlayer != null)
			{
				tempMediaPlayer.reset(); // Set the player to the idle state
				tempMediaPlayer.release(); // Release resources with MediaPlayer
			}
			
			tempMediaPlayer = new MediaPlayer();
			 
			FileInputStream fis = new FileInputStream(myPlayFile);

			tempMediaPlayer.setDataSource(fis.getFD());
			// The descriptor may be closed once setDataSource returns, because the player keeps
			// its own reference to it.
			fis.close();
				 
			tempMediaPlayer.prepare();
			 
			duration = tempMediaPlayer.getDuration();
			// if error accurs								
			tempMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() 
			{					
				public boolean onError(MediaPlayer mp, int what, int extra) 
				{
					if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) 
					{
						System.out.println("\nCan not find file.");
					}
				return false;
				}					
			});				
			
			// release the resources
			tempMediaPlayer.release();
			
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		return duration;
	 }
	
	
	
	
	/**
	 * Two-step playback: plays the raw resource named mute, and when that completes, releases it
	 * and calls playSound with resId, so the item's sound follows the clip. MediaPlayer.create
	 * returns an already prepared player, and start() begins playback. If create returns null, the
	 * NullPointerException is caught and nothing plays.
	 */
	public static void playAudio(final ContextWrapper cw, final Context context, final int resId,final String name) {
		System.gc(); 
		try {
			// A short silent clip is played first, then the animal sound
			int resId1 = cw.getResources().getIdentifier(RenvizoApplication.packageName + ":raw/mute", null, null);
			audioPlayer = MediaPlayer.create(context, resId1);
			
			audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
				public void onPrepared(MediaPlayer mp) {
					try {
						Log.println(Log.INFO, "RenviZo", "SlideShow : playAudio() before mp.start():  "+ mp);
						mp.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				  }
				});
			
			audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
				public void onCompletion(MediaPlayer mp) {
					mp.release();
					
					playSound(cw,context,resId,name);
				}
			});
			audioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
			{
				public boolean onError(MediaPlayer mp, int what, int extra)
				{
					if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN)
					{
						System.out.println("\nCan not find file.");
					}
					return false;
				}
			});
			audioPlayer.start();
			
				
		} catch (Exception e) {
			e.printStackTrace();
		}	 
	   }
	
	/**
	 * Plays resId through the static mp player, which is released on completion. With id 0 or an
	 * unplayable resource, create returns null, mp becomes null, and the exception from the next
	 * call is caught, so nothing plays.
	 */
	public static void playSound(final ContextWrapper cw, final Context context, final int resId,final String name) {
		System.gc(); 
		try {
			mp = MediaPlayer.create(context, resId);
			
			mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
				public void onPrepared(MediaPlayer mp) {
					try {
						Log.println(Log.INFO, "RenviZo", "SlideShow : playAudio() before mp.start():  "+ mp);
						mp.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				  }
				});
			
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
				public void onCompletion(MediaPlayer mp) {
					 mp.release();
				}
			});
			mp.setOnErrorListener(new MediaPlayer.OnErrorListener()
			{
				public boolean onError(MediaPlayer mp, int what, int extra)
				{
					if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN)
					{
						System.out.println("\nCan not find file.");
					}
					return false;
				}
			});
			mp.start();
			
				
		} catch (Exception e) {
			e.printStackTrace();
		}	 
	   }
	
	
	/**
	 * Returns the sound's length plus a gap: 2000 ms extra when Text_To_Speech is on, 1000 ms
	 * otherwise. A 3000 ms clip gives 5000 ms with speech or 4000 ms without. If the sound cannot
	 * be created, mediaTime stays 0 and only the gap is returned. The slide-show loops sleep for
	 * this value.
	 */
	public static int mediaDuration(Context context,int resId,String name) {
		System.gc();
		int mediaTime=0;
		MediaPlayer tempMediaPlayer = null;
		 try {
			 Log.println(Log.INFO, "RenviZo", "SlideShow : playAudio() mp >>>  :::>>  "+mp);
			 if(tempMediaPlayer != null){
				 Log.println(Log.INFO, "RenviZo", "SlideShow : playAudio() mp is not null  :  "+mp);
				 tempMediaPlayer.release();
			 }else{
				 Log.println(Log.INFO, "RenviZo", "SlideShow : playAudio() mp is null  :  "+mp);
			 }
			 
		 	MediaPlayer mp1 = MediaPlayer.create(context, resId);
		 	
		 	mediaTime = mp1.getDuration();
		 	mp1.release();
		 } catch (Exception e) {
			 e.printStackTrace();
		}
	     return (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("Text_To_Speech", false)) ? mediaTime+2000 : mediaTime+1000;
	   }

	/**
	 * Returning true tells the gesture detector to keep tracking this gesture. Without it, the
	 * later fling and taps would not be reported.
	 */
	public boolean onDown(MotionEvent e) {
		return true;
	}

	/**
	 * Swipe direction picks the step: velocityX of 0 or less (a leftward swipe) goes to the next
	 * item, and a positive value goes to the previous one, both wrapping like the buttons. Then
	 * the usual reload runs: stop audio, load picture and favourite icon, title and name, optional
	 * speech, and audio with its lead-in. Returns true to mark the fling handled.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		
		try{
			
			isFlingCalled = true;
			if(velocityX <= 0){				
				if((position>=0) && (position<(RenvizoApplication.currentArray.length-1))){
					position++;
				}else{
					position = 0;
				}			
			}else if(velocityX > 0){				
				if((position>0) && (position<=(RenvizoApplication.currentArray.length-1))){
					position--;
				}else{
					position = RenvizoApplication.currentArray.length-1;
				}
			}				
			stopPlaying();
			loadingPicture();
			Animation slideInAnimation=AnimationUtils.loadAnimation(SlideShow.this, android.R.anim.slide_in_left);
			
			if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
				  tv.setVisibility(View.INVISIBLE);
				  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
			  }else if(RenvizoApplication.language.equalsIgnoreCase("Hindi")){
				  tv.setVisibility(View.VISIBLE);
				  Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/mangal.ttf"); 
				  tv.setTypeface(tf);
				  tv.setText(RenvizoApplication.currentName[position]);
				  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentNameEng[position]);
			  }else{
				  tv.setVisibility(View.INVISIBLE);
				  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
			  }
			if(PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getBoolean("Text_To_Speech", false)){
				  sayName(RenvizoApplication.currentName[position]);
			  }
			
			int resId = getResources().getIdentifier(RenvizoApplication.packageName + ":raw/"+RenvizoApplication.currentArray[position], null, null);
			playAudio(cw, c, resId,RenvizoApplication.currentArray[position]);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return true;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}

	public void onShowPress(MotionEvent e) {
	}

	/**
	 * A single tap replays the current sound directly, without the lead-in, after stopping
	 * whatever is playing.
	 */
	public boolean onSingleTapUp(MotionEvent e) {
		try{
			stopPlaying();
			int resId = getResources().getIdentifier(RenvizoApplication.packageName + ":raw/"+RenvizoApplication.currentArray[position], null, null);
			playSound(cw,c, resId,RenvizoApplication.currentArray[position]);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Called before each display of the menu, so it clears and rebuilds every item with the
	 * current language strings and a slide-show title that matches slideShowOn. The static item
	 * fields are reassigned each time, and myHandler uses menuSlideShow. The upgrade item is added
	 * only when Home.reserved is "yes". Returns true so the menu is shown.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		
		try{			
			inflater = getMenuInflater();				
			
			// The share item sends the app's store page address as plain text through ACTION_SEND.
			menuShareApp = menu.add(RenvizoApplication.strShareApp);
			menuShareApp.setIcon(R.drawable.ft);
			menuShareApp.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					try{
						Intent emailIntent = new Intent(Intent.ACTION_SEND);		
						emailIntent.setType("text/plain");				
						 String urlString = "https://market.android.com/details?id=com.renvizo.ws";
						emailIntent.putExtra(Intent.EXTRA_TEXT, urlString);
						startActivity(emailIntent);
					}catch(Exception e){
						e.printStackTrace();
					}
					// Each item handler returns false, so the menu system goes on with its default
					// handling of the click.
					return false;
				}
			});
		
			menuMoreApps = menu.add(RenvizoApplication.strMoreApps);
			menuMoreApps.setIcon(R.drawable.more);
			menuMoreApps.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					try{
						Intent intent=new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("market://search?q=Sample+Developer&so=1&c=apps")); 
						startActivity(intent);						
					}catch(Exception e){
						e.printStackTrace();
					}
					return false;
				}
			});
			
			if(Home.reserved.equalsIgnoreCase("yes")){
				menuUpgradeApp = menu.add(RenvizoApplication.strUpgradeApp);
				menuUpgradeApp.setIcon(R.drawable.upgrade);
				menuUpgradeApp.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						try{
							Intent myIntent = new Intent(SlideShow.this.getBaseContext(), FullVersion.class);
							startActivityForResult(myIntent, android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
						}catch(Exception e){
							e.printStackTrace();
						}
						return false;
					}
				});
			}
			
			String slideShowTitle = null;
			if(slideShowOn){
				slideShowTitle = RenvizoApplication.strStopSlideShow2;
			}else{
				slideShowTitle = RenvizoApplication.strSlideShow2;
			}
			
			menuSlideShow = menu.add(slideShowTitle);
			menuSlideShow.setIcon(R.drawable.slideshow);
			// A second slide-show loop, rebuilt on each menu opening. Unlike the one in prepare,
			// it has no first wait, so starting the show from the menu moves to the next item at
			// once.
			slideShowRunnable = new Runnable() {
					
					public void run() {
						
						try{
							System.gc();
	
							while(slideShowOn){
								if((position>=0) && (position<(RenvizoApplication.currentArray.length-1))){
									if(PreferenceManager.getDefaultSharedPreferences(SlideShow.this.getBaseContext()).getBoolean("Random_SlideShow", false)){
										position = fRandom.nextInt(RenvizoApplication.maxNo);
									}else{
										position++;
									}
								}else{
									if(PreferenceManager.getDefaultSharedPreferences(SlideShow.this.getBaseContext()).getBoolean("Random_SlideShow", false)){
										position = fRandom.nextInt(RenvizoApplication.maxNo);
									}else{
										position = 0;
									}
								}
								
								int resId1 = getResources().getIdentifier(RenvizoApplication.packageName + ":drawable/"+RenvizoApplication.currentArray[position], null, null);
								int resId2 = getResources().getIdentifier(RenvizoApplication.packageName + ":raw/"+RenvizoApplication.currentArray[position], null, null);
								Message msg = new Message();
								msg.obj = "";
								if(resId1!=0){
									msg.what = 1;
									myHandler.sendMessage(msg);
									if(resId2!=0){
										RenvizoApplication.duration = PreferenceManager.getDefaultSharedPreferences(SlideShow.this.getBaseContext()).getString("slideShowPref", "Default");
										if(RenvizoApplication.duration.equalsIgnoreCase("Default")){
											Thread.sleep(mediaDuration(c,resId2,RenvizoApplication.currentArray[position]));
										}else if(RenvizoApplication.duration.equalsIgnoreCase("8 Sec")){
											Thread.sleep(8000);
										}else if(RenvizoApplication.duration.equalsIgnoreCase("10 Sec")){
											Thread.sleep(10000);
										}
									}
								}else{
									msg.what = 2;
									myHandler.sendMessage(msg);
									Thread.sleep(1000);
								}
							}
						}catch(InterruptedException e){
							System.out.println("Slideshow thread is interrupted to stop it.");
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				};
				
				menuSlideShow.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						try {
							// Toggles the show. Turning it on starts a new thread on the latest
							// runnable; turning it off interrupts the current one and restores the
							// start title.
							slideShowOn = !slideShowOn;
							if(slideShowOn){								
								menuSlideShow.setTitle(RenvizoApplication.strStopSlideShow2);
								
								slideShowThread = new Thread(slideShowRunnable);
								slideShowThread.start();
							}else{
								stopSlideShowThread();
								menuSlideShow.setTitle(RenvizoApplication.strSlideShow2);
							}														
						}catch (Exception  e) {
							e.printStackTrace();
						}
						return false;
					}
				});
			
			menuSettings = menu.add(RenvizoApplication.strSettings2);
			menuSettings.setIcon(R.drawable.settings);
			menuSettings.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					try{
						Intent myIntent = new Intent(SlideShow.this.getBaseContext(), RenvizoLanguageActivity.class);
						startActivityForResult(myIntent, android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
					}catch(Exception e){
						e.printStackTrace();
					}
					return false;
				}
			});
			
			menuItemBack = menu.add(RenvizoApplication.strBack);
			menuItemBack.setIcon(R.drawable.back);
			menuItemBack.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() 
			{
				public boolean onMenuItemClick(MenuItem item) 
				{
					try 
					{
						slideShowOn = false;	
						
						try{					
							stopPlaying();
							stopSlideShowThread();
						}catch(Exception e){
							e.printStackTrace();
						}
						
						finish();
					}catch (Exception ns) 
					{
						ns.printStackTrace();
					}
					return false;
				}
			});
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return true;
	}	   
	
	/**
	 * Takes the thread out of slideShowThread before interrupting it, so a second call finds null
	 * and does nothing. The interrupt wakes a sleeping loop with InterruptedException. Every
	 * caller clears slideShowOn first, so a loop that is between sleeps also stops at its next
	 * check.
	 */
	public void stopSlideShowThread(){
		try{
			if(slideShowThread != null){
				 Thread tempThread = slideShowThread;
				 slideShowThread = null;
				 tempThread.interrupt();
			 }			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the item with id R.id.text is handled, opening AboutUsWebView. Returning true marks any
	 * selected item as handled.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		try{
			switch(item.getItemId()){
				case R.id.text:
					Intent myIntent = new Intent(this.getBaseContext(), AboutUsWebView.class);
					startActivityForResult(myIntent, android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
					
				break;
				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return true;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	public void onSensorChanged(SensorEvent event) {
		
	}

	
	/**
	 * A double tap advances to the next item with the same wrap as the next button. It runs the
	 * full reload, including the audio lead-in.
	 */
	public boolean onDoubleTap(MotionEvent e) {
		try{
			if((position>=0) && (position<(RenvizoApplication.currentArray.length-1))){
				  position++;
			  }else{
				  position = 0;
			  }
			stopPlaying();
			loadingPicture();
			
			if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
				  tv.setVisibility(View.INVISIBLE);
				  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
			  }else if(RenvizoApplication.language.equalsIgnoreCase("Hindi")){
				  tv.setVisibility(View.VISIBLE);
				  Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/mangal.ttf"); 
				  tv.setTypeface(tf);
				  tv.setText(RenvizoApplication.currentName[position]);
				  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentNameEng[position]);
			  }else{
				  tv.setVisibility(View.INVISIBLE);
				  setTitle("KidsZoo\t\t\t\t\t\t"+RenvizoApplication.currentName[position]);
			  }
			if(PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getBoolean("Text_To_Speech", false)){
				  sayName(RenvizoApplication.currentName[position]);
			}
			int resId = getResources().getIdentifier(RenvizoApplication.packageName + ":raw/"+RenvizoApplication.currentArray[position], null, null);
			playAudio(cw, c, resId,RenvizoApplication.currentArray[position]);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * Returning false leaves these events to the detector's defaults; double taps themselves are
	 * handled in onDoubleTap.
	 */
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}
	
}
