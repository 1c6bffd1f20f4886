/*
 * Shows one picture at a time from the shared list RenvizoApplication.currentArray, using the
 * static index position, and plays each entry's raw sound after a short "mute" lead-in clip. Every
 * move (next and previous buttons, swipes, double taps and the slideshow) runs the same sequence:
 * stopPlaying, then loadingPicture for the background and favourite icon, then the
 * language-dependent title, optional speech and playAudio. onCreate fills the shared strings,
 * starts speech and sensors and calls init to find the views; onStart then calls prepare, which
 * wires the listeners and plays the current entry. The slideshow loop runs on its own thread and
 * changes the screen only through messages to myHandler. Leaving the screen through onPause,
 * onStop or onDestroy clears slideShowOn, stops that thread and releases the players.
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
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Random;

/**
 * Full-screen viewer that steps through RenvizoApplication.currentArray. Each entry name is used as
 * both a drawable and a raw resource name. Navigation is by buttons, swipes, double taps and an
 * optional slideshow, and the screen can also set the entry as favourite, wallpaper or ringtone.
 */
public class FullScreen extends Activity implements TextToSpeech.OnInitListener,
		View.OnTouchListener, GestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener {
	private static final String LOG_TAG = "FullScreen";

	LinearLayout linearLayout;
	TextView tv;
	/**
	 * Current index into RenvizoApplication.currentArray, currentName and currentNameEng. It is
	 * static, so it keeps its value across instances of this activity until init resets it to 0,
	 * and it is written both on the UI thread and by the slideshow thread. Every move wraps it:
	 * past the last index goes to 0, and before 0 goes to the last index.
	 */
	private static int position;

	/**
	 * Found in init. They are static so that the static changeLockIcon can reach lockImageView;
	 * each new instance overwrites them.
	 */
	public static ImageView favImageView, lockImageView, prevImageView,
			nextImageView, homeImageView, ringtoneImageView,
			wallPaperImageView, soundImageView;

	/**
	 * false means the child lock is on: onKeyDown swallows Back, Menu and the call keys, and the
	 * Home button does nothing. true is the normal state. It starts true, and in this class only
	 * changeLockIcon flips it.
	 */
	public static boolean flagChildLock = true;
	/**
	 * Created in onCreate; the slideshow draws from it when the Random_SlideShow preference is on.
	 */
	private static Random fRandom = null;

	/**
	 * Created in init with this activity as its listener; onTouch feeds it every touch on
	 * linearRenviZo.
	 */
	private GestureDetector gestureScanner;
	ImageView iv;

	/**
	 * Rebuilt by each onPrepareOptionsMenu call. myHandler retitles menuSlideShow while the
	 * slideshow runs, and the slideshow can only be started from that menu, so the item exists by
	 * then.
	 */
	public static MenuItem menuItemBack = null;
	public static MenuItem menuSettings = null;
	public static MenuItem menuSlideShow = null;
	public static MenuItem menuShareApp = null;
	public static MenuItem menuMoreApps = null;
	public static MenuItem menuUpgradeApp = null;

	/**
	 * Accelerometer shake listener, registered in onCreate and onResume and unregistered in
	 * onStop; a shake opens ShackingScreen.
	 */
	private ShakeEventListener mSensorListener;
	private SensorManager mSensorManager;

	/**
	 * Exists only when Home.reserved is "yes"; loadingPicture requests a new ad on every picture
	 * change under the same condition.
	 */
	private static AdView adView;
	String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	LinearLayout linearRenviZo;

	/**
	 * Static speech engine created in onCreate with this activity as its init listener; sayName
	 * uses it and onDestroy shuts it down.
	 */
	public static TextToSpeech mTts;

	TableRow tableRow = null, imageNameTableRow = null;

	/**
	 * Both players are static because playAudio and playSound are static. audioPlayer holds the
	 * lead-in clip from playAudio and mp holds the entry's sound from playSound, and stopPlaying
	 * releases whatever each last held.
	 */
	static MediaPlayer mp = null; // This media player to play animal name and
									// sound.
	static MediaPlayer audioPlayer = null; // This media player to load at first
											// for temporary basis and then it
											// will play animal name.

	boolean flagFavorite = true;

	boolean isFlingCalled = false;
	Service myWallPaperService = null;
	/**
	 * Read by the slideshow thread's loop and written on the UI thread; volatile makes a false
	 * written by the menu, Home, Back or a lifecycle method visible to that loop at its next
	 * check.
	 */
	volatile boolean slideShowOn = false;
	MenuInflater inflater = null;
	/**
	 * Set when the slideshow menu item starts a thread and cleared by stopSlideShowThread, which
	 * is what makes a second stop do nothing.
	 */
	Thread slideShowThread = null;
	Thread audioThread = null;
	MediaPlayer mediaPlayer = null;
	Runnable slideShowRunnable = null, audioRunnable = null;
	File tempImageFile = null, tempAudioFile = null;

	/**
	 * Both refer to this activity and are kept as fields so that listeners and the handler can
	 * hand a context to the static playAudio and playSound.
	 */
	Context c = this;
	ContextWrapper cw = this;
	/**
	 * Each favourites lookup creates, opens and closes a fresh adapter and stores it here; nothing
	 * keeps it open between calls.
	 */
	DBAdapter dbAdapter = null;
	FavoriteBean NewFavoriteBean = null;

	/**
	 * Created on the thread that builds the activity, so handleMessage runs on the UI thread and
	 * may touch views. what 1 means the entry's picture exists: redraw, retitle, speak and play
	 * its sound. what 2 means no drawable was found: show the default image and the title only,
	 * with no sound. Any other message, or any message that arrives after slideShowOn turned
	 * false, only resets the menu title. favoriteIconChange runs after each of these paths.
	 */
	Handler myHandler = new Handler() {
		File audioFile = null;

		@Override
		public void handleMessage(Message msg) {
			try {
				// The thread may post one last message after the slideshow was stopped; testing
				// slideShowOn here keeps that message from changing the picture or starting a
				// sound.
				if (msg.what == 1 && slideShowOn) {
					stopPlaying();
					loadingPicture();
					// Spanish, and any language other than Hindi, hides the name label and puts
					// currentName in the title. Hindi shows currentName in the label with the
					// mangal.ttf asset font and puts currentNameEng in the title. The same
					// three-way block recurs in every navigation method.
					if (RenvizoApplication.language
							.equalsIgnoreCase("Spanish")) {
						tv.setVisibility(View.INVISIBLE);
						setTitle("KidsZoo" + "\t\t\t\t\t\t"
								+ RenvizoApplication.currentName[position]);
					} else if (RenvizoApplication.language
							.equalsIgnoreCase("Hindi")) {
						tv.setVisibility(View.VISIBLE);
						Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/mangal.ttf");
						tv.setTypeface(tf);
						tv.setText(RenvizoApplication.currentName[position]);
						setTitle("KidsZoo" + "\t\t\t\t\t\t"
								+ RenvizoApplication.currentNameEng[position]);
					} else {
						tv.setVisibility(View.INVISIBLE);
						setTitle("KidsZoo" + "\t\t\t\t\t\t"
								+ RenvizoApplication.currentName[position]);
					}
					// Speech is opt-in: the Text_To_Speech preference defaults to false.
					if (PreferenceManager.getDefaultSharedPreferences(
							FullScreen.this.getBaseContext()).getBoolean(
							"Text_To_Speech", false)) {
						sayName(RenvizoApplication.currentName[position]);
					}

					// getIdentifier takes the full "package:raw/name" form and returns 0 when no
					// raw resource has that name; playSound's catch then absorbs the failure and
					// nothing is heard.
					int resId = getResources().getIdentifier(
							RenvizoApplication.packageName + ":raw"
									+ "/"
									+ RenvizoApplication.currentArray[position],
							null, null);
					playAudio(cw, c, resId,
							RenvizoApplication.currentArray[position]);
					// Keeps the menu label at the stop text while pictures keep arriving.
					menuSlideShow
							.setTitle(RenvizoApplication.strStopSlideShow2);
				} else if (msg.what == 2 && slideShowOn) {
					// Picture not found, show the default image.
					linearRenviZo
							.setBackgroundResource(R.drawable.default_thumb_320_480);
					if (RenvizoApplication.language
							.equalsIgnoreCase("Spanish")) {
						tv.setVisibility(View.INVISIBLE);
						setTitle("KidsZoo" + "\t\t\t\t\t\t"
								+ RenvizoApplication.currentName[position]);
					} else if (RenvizoApplication.language
							.equalsIgnoreCase("Hindi")) {
						tv.setVisibility(View.VISIBLE);
						Typeface tf = Typeface.createFromAsset(getAssets(),
								"fonts/mangal.ttf");
						tv.setTypeface(tf);
						tv.setText(RenvizoApplication.currentName[position]);
						setTitle("KidsZoo" + "\t\t\t\t\t\t"
								+ RenvizoApplication.currentNameEng[position]);
					} else {
						tv.setVisibility(View.INVISIBLE);
						setTitle("KidsZoo" + "\t\t\t\t\t\t"
								+ RenvizoApplication.currentName[position]);
					}
				} else
					menuSlideShow.setTitle(RenvizoApplication.strSlideShow2);
				// The database is read again for the newly shown entry, so the star icon and
				// flagFavorite match it.
				favoriteIconChange();
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Runs once from onCreate after setContentView, and must come before prepare (called from
	 * onStart), which uses every view found here. Resetting position to 0 makes each newly created
	 * screen start at the first entry.
	 */
	public void init() {
		System.gc();

		try {

			Intent myIntent = getIntent();
			myIntent.getExtras();
			// In this mode a banner is added to renviZoAdLayout, and the favourite and child-lock
			// buttons only show RenvizoApplication.toastMessage.
			if (Home.reserved.equalsIgnoreCase("yes")) {
				// add the adView to it

				adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
				LinearLayout layoutAd = (LinearLayout) findViewById(R.id.renviZoAdLayout);
				layoutAd.addView(adView);
				adView.loadAd(new AdRequest());
			}
			linearRenviZo = (LinearLayout) findViewById(R.id.linearRenviZo);

			favImageView = (ImageView) findViewById(R.id.favIcon);

			prevImageView = (ImageView) findViewById(R.id.previous);
			nextImageView = (ImageView) findViewById(R.id.next);
			soundImageView = (ImageView) findViewById(R.id.playSound);
			lockImageView = (ImageView) findViewById(R.id.childLock);
			homeImageView = (ImageView) findViewById(R.id.homeSceen);
			ringtoneImageView = (ImageView) findViewById(R.id.setRingtone);
			wallPaperImageView = (ImageView) findViewById(R.id.setWallPaper);

			tv = (TextView) findViewById(R.id.imageName);
			tv.setTypeface(RenvizoApplication.tf);

			// GestureDetector also uses its listener for double taps when that listener implements
			// OnDoubleTapListener, as this activity does, so onDoubleTap is reached without a
			// separate setter call.
			gestureScanner = new GestureDetector(this);

			position = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs from onStart every time the screen becomes visible, so it binds every listener again,
	 * redraws the entry at position and starts its speech and sound again. After onRestart has
	 * reloaded the lists, this is what shows the reloaded entry.
	 */
	public void prepare() {
		try {

			int resId = getResources()
					.getIdentifier(
							RenvizoApplication.packageName
									+ ":drawable"
									+ "/"
									+ RenvizoApplication.currentArray[position],
							null, null);
			// A resId of 0 removes the background instead of showing a picture.
			linearRenviZo.setBackgroundResource(resId);
			favoriteIconChange();

			if (RenvizoApplication.language.equalsIgnoreCase("Spanish")) {
				tv.setVisibility(View.INVISIBLE);
				setTitle("KidsZoo" + "\t\t\t\t\t\t"
						+ RenvizoApplication.currentName[position]);
			} else if (RenvizoApplication.language.equalsIgnoreCase("Hindi")) {
				tv.setVisibility(View.VISIBLE);
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"fonts/mangal.ttf");
				tv.setTypeface(tf);
				tv.setText(RenvizoApplication.currentName[position]);
				setTitle("KidsZoo" + "\t\t\t\t\t\t"
						+ RenvizoApplication.currentNameEng[position]);
			} else {
				tv.setVisibility(View.INVISIBLE);
				setTitle("KidsZoo" + "\t\t\t\t\t\t"
						+ RenvizoApplication.currentName[position]);
			}

			if (PreferenceManager.getDefaultSharedPreferences(
					FullScreen.this.getBaseContext()).getBoolean(
					"Text_To_Speech", false)) {
				sayName(RenvizoApplication.currentName[position]);
			}

			Animation slideInAnimation = AnimationUtils.loadAnimation(this,
					android.R.anim.slide_in_left);
			slideInAnimation.setDuration(500);
			// Touches on the picture go to onTouch and from there to the gesture detector.
			linearRenviZo.setOnTouchListener(this);

			// Toggles the current entry in the favourites table. flagFavorite tracks whether the
			// entry is stored, as set by favoriteIconChange and by this handler, so a tap on a
			// stored entry removes it and a tap on an unstored one adds it. The icon is swapped
			// before the database call, whatever that call returns.
			favImageView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (Home.reserved.equalsIgnoreCase("yes")) {
						Toast.makeText(c, RenvizoApplication.toastMessage,
								Toast.LENGTH_LONG).show();
					} else {
						if (flagFavorite) {
							String iconName = RenvizoApplication.packageName
									+ ":drawable/unfavoriteicon";
							int resId = getResources().getIdentifier(iconName,
									null, null);
							favImageView.setBackgroundResource(resId);
							dbAdapter = new DBAdapter(getBaseContext());
							dbAdapter.open();
							String animalId = RenvizoApplication.currentArray[position];
							String[] arguments = new String[] { animalId };
							// The toast appears only when delFavorite reports success; the flag
							// and icon change either way.
							if (dbAdapter.delFavorite(arguments)) {
								Toast.makeText(getApplicationContext(),
										"Removed from favourite",
										Toast.LENGTH_LONG).show();
							}
							if (dbAdapter != null) {
								dbAdapter.close();
							}
							flagFavorite = false;
						} else {
							String iconName = RenvizoApplication.packageName
									+ ":drawable/favoriteicon";
							int resId = getResources().getIdentifier(iconName,
									null, null);
							favImageView.setBackgroundResource(resId);

							dbAdapter = new DBAdapter(getBaseContext());
							dbAdapter.open();

							// Checking first keeps a repeated add from inserting a second row for
							// the same entry.
							boolean bResult = dbAdapter
									.favoriteOfUser(RenvizoApplication.currentArray[position]);
							if (!bResult) {
								String animalId = RenvizoApplication.currentArray[position];
								NewFavoriteBean = new FavoriteBean(animalId);
								if (dbAdapter.addFavorite(NewFavoriteBean)) {
									Toast.makeText(getApplicationContext(),
											"Added to favourite",
											Toast.LENGTH_LONG).show();
								}
							}
							if (dbAdapter != null) {
								dbAdapter.close();
							}
							flagFavorite = true;
						}
					}
				}
			});

			linearRenviZo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					System.out.println("\nonClick called.");
				}
			});

			// Tapping while unlocked calls changeLockIcon and turns the lock on. Tapping while
			// locked does not unlock here; it first sets RenvizoApplication.lockCall to
			// "FullScreen" and then starts QuizScreen.
			lockImageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (Home.reserved.equalsIgnoreCase("yes")) {
						Toast.makeText(c, RenvizoApplication.toastMessage,
								Toast.LENGTH_LONG).show();
					} else {
						if (!flagChildLock) {
							RenvizoApplication.lockCall = "FullScreen";
							Intent myIntent = new Intent(getBaseContext(),
									QuizScreen.class);
							startActivityForResult(myIntent,
									Intent.FLAG_ACTIVITY_NEW_TASK);
						} else {
							changeLockIcon();
						}
					}

				}
			});

			// Steps back with wrap-around: with 5 entries, position 3 becomes 2 and position 0
			// becomes 4. The upper-bound test also sends an index left out of range by a shorter
			// reloaded list to the last entry.
			prevImageView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						// Called before moving, so the previous entry's clip and any pending
						// lead-in stop.
						stopPlaying();

						if ((position > 0)
								&& (position <= RenvizoApplication.currentArray.length - 1)) {
							position = position - 1;
						} else {
							position = RenvizoApplication.currentArray.length - 1;
						}
						loadingPicture();

						if (RenvizoApplication.language
								.equalsIgnoreCase("Spanish")) {
							tv.setVisibility(View.INVISIBLE);
							setTitle("KidsZoo" + "\t\t\t\t\t\t"
									+ RenvizoApplication.currentName[position]);
						} else if (RenvizoApplication.language
								.equalsIgnoreCase("Hindi")) {
							tv.setVisibility(View.VISIBLE);
							Typeface tf = Typeface.createFromAsset(getAssets(),
									"fonts/mangal.ttf");
							tv.setTypeface(tf);
							tv.setText(RenvizoApplication.currentName[position]);
							setTitle("KidsZoo" + "\t\t\t\t\t\t"
									+ RenvizoApplication.currentNameEng[position]);
						} else {
							tv.setVisibility(View.INVISIBLE);
							setTitle("KidsZoo" + "\t\t\t\t\t\t"
									+ RenvizoApplication.currentName[position]);
						}

						if (PreferenceManager.getDefaultSharedPreferences(
								FullScreen.this.getBaseContext()).getBoolean(
								"Text_To_Speech", false)) {
							sayName(RenvizoApplication.currentName[position]);
						}

						final int resId = getResources().getIdentifier(
								RenvizoApplication.packageName
										+ ":raw"
										+ "/"
										+ RenvizoApplication.currentArray[position],
								null, null);
						playAudio(cw, c, resId,
								RenvizoApplication.currentArray[position]);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			// Steps forward with wrap-around: with 5 entries, position 2 becomes 3 and position 4
			// becomes 0. Any index outside 0 to length minus 2 restarts at 0.
			nextImageView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {

						stopPlaying();
						if ((position >= 0)
								&& (position < RenvizoApplication.currentArray.length - 1)) {
							position++;
						} else {
							position = 0;
						}

						loadingPicture();

						if (RenvizoApplication.language
								.equalsIgnoreCase("Spanish")) {
							tv.setVisibility(View.INVISIBLE);
							setTitle("KidsZoo" + "\t\t\t\t\t\t"
									+ RenvizoApplication.currentName[position]);
						} else if (RenvizoApplication.language
								.equalsIgnoreCase("Hindi")) {
							tv.setVisibility(View.VISIBLE);
							Typeface tf = Typeface.createFromAsset(getAssets(),
									"fonts/mangal.ttf");
							tv.setTypeface(tf);
							tv.setText(RenvizoApplication.currentName[position]);
							setTitle("KidsZoo" + "\t\t\t\t\t\t"
									+ RenvizoApplication.currentNameEng[position]);
						} else {
							tv.setVisibility(View.INVISIBLE);
							setTitle("KidsZoo" + "\t\t\t\t\t\t"
									+ RenvizoApplication.currentName[position]);
						}

						if (PreferenceManager.getDefaultSharedPreferences(
								FullScreen.this.getBaseContext()).getBoolean(
								"Text_To_Speech", false)) {
							sayName(RenvizoApplication.currentName[position]);
						}

						final int resId = getResources().getIdentifier(
								RenvizoApplication.packageName
										+ ":raw"
										+ "/"
										+ RenvizoApplication.currentArray[position],
								null, null);
						playAudio(cw, c, resId,
								RenvizoApplication.currentArray[position]);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			// slideShowOn is cleared even when the child lock is on, so the slideshow stops, but
			// the screen closes only when unlocked.
			homeImageView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					slideShowOn = false;
					try {
						if (flagChildLock) {

							stopPlaying();
							stopSlideShowThread();
							finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// Sets the entry's drawable as the system wallpaper by streaming the resource into
			// Context.setWallpaper. A resId of 0 shows the "not available" toast instead. The
			// button is visible only when onResume finds the Allow_Setting_WallPaper preference
			// on.
			wallPaperImageView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						if (PreferenceManager.getDefaultSharedPreferences(
								FullScreen.this.getBaseContext()).getBoolean(
								"Text_To_Speech", false)) {
							sayName(RenvizoApplication.currentName[position]);
						}

						int resId = getResources().getIdentifier(
								RenvizoApplication.packageName
										+ ":drawable"
										+ "/"
										+ RenvizoApplication.currentArray[position],
								null, null);

						if (resId != 0) {
							getApplicationContext()
									.setWallpaper(
											getResources()
													.openRawResource(resId));

							// Under Hindi the English name goes into this English toast text;
							// other languages use currentName.
							if (RenvizoApplication.language
									.equalsIgnoreCase("Hindi")) {
								Toast.makeText(
										FullScreen.this.getBaseContext(),
										RenvizoApplication.currentNameEng[position]
												+ " is now set as your wallpaper.",
										Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(
										FullScreen.this.getBaseContext(),
										RenvizoApplication.currentName[position]
												+ " is now set as your wallpaper.",
										Toast.LENGTH_LONG).show();
							}
						} else {
							if (RenvizoApplication.language
									.equalsIgnoreCase("Hindi")) {
								Toast.makeText(
										FullScreen.this.getBaseContext(),
										RenvizoApplication.currentNameEng[position]
												+ " is not available, please try after some time.",
										Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(
										FullScreen.this.getBaseContext(),
										RenvizoApplication.currentName[position]
												+ " is not available, please try after some time.",
										Toast.LENGTH_LONG).show();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// Copies the entry's raw sound to "<entry>.mp3" at the root of external storage,
			// registers that file in MediaStore as a ringtone and makes it the default ringtone.
			// An existing file with that name is reused rather than copied over, so the copy
			// happens once per entry. Any exception ends the handler in the catch with no toast.
			// The button is visible only when Allow_Setting_Ringtone is on.
			ringtoneImageView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {

						int resId = getResources().getIdentifier(
								RenvizoApplication.packageName
										+ ":raw"
										+ "/"
										+ RenvizoApplication.currentArray[position],
								null, null);

						// Reads in 32 KiB chunks.
						final int READ_BUFFER_SIZE = 32768;// SD reading buffer
						final String ringtoneFileName =
						RenvizoApplication.currentArray[position] + ".mp3"; // ringtone
																			// filename

						File f = new File(Environment
								.getExternalStorageDirectory(), ringtoneFileName);
						if (!f.exists()) {
							if (f.createNewFile()) {
								BufferedOutputStream ringtoneWriter = new BufferedOutputStream(
										new FileOutputStream(f));
								BufferedInputStream soundReader = new BufferedInputStream(
										getResources().openRawResource(resId));
								byte[] buff = new byte[READ_BUFFER_SIZE];
								int len = 0;
								// read returns -1 at end of stream, which ends the loop; a short
								// final chunk is written with its real length len.
								while ((len = soundReader.read(buff)) > 0) {
									ringtoneWriter.write(buff, 0, len);
								}
								ringtoneWriter.flush();
								ringtoneWriter.close();
								soundReader.close();
							}
						}

						File ringToneFile = new File(Environment
								.getExternalStorageDirectory(), ringtoneFileName);

						// True when the file existed already or the copy above created it.
						if (ringToneFile.exists()) {
							// Storing the filesystem's mp3 File Object into the
							// media Database
							ContentValues values = new ContentValues();
							values.put(MediaStore.MediaColumns.DATA,
									ringToneFile.getAbsolutePath());
							values.put(MediaStore.MediaColumns.TITLE,
									RenvizoApplication.currentName[position]);
							values.put(MediaStore.MediaColumns.SIZE, 215454);
							values.put(MediaStore.MediaColumns.MIME_TYPE,
									"audio/mp3");
							values.put(MediaStore.Audio.Media.ARTIST,
									RenvizoApplication.currentName[position]);
							values.put(MediaStore.Audio.Media.DURATION, 6000);
							values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
							values.put(MediaStore.Audio.Media.IS_NOTIFICATION,
									false);
							values.put(MediaStore.Audio.Media.IS_ALARM, false);
							values.put(MediaStore.Audio.Media.IS_MUSIC, false);

							// getContentUriForPath picks the internal or external audio table from
							// the file path; the row inserted there gives the URI that
							// setActualDefaultRingtoneUri stores as the default ringtone.
							Uri uri = MediaStore.Audio.Media
									.getContentUriForPath(ringToneFile
											.getAbsolutePath());
							Uri newUri = getBaseContext()
									.getContentResolver().insert(uri, values);
							RingtoneManager.setActualDefaultRingtoneUri(
									getBaseContext(),
									RingtoneManager.TYPE_RINGTONE, newUri);
							if (RenvizoApplication.language
									.equalsIgnoreCase("Hindi")) {
								Toast.makeText(
										FullScreen.this.getBaseContext(),
										RenvizoApplication.currentNameEng[position]
												+ " is now your default ringtone.",
										Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(
										FullScreen.this.getBaseContext(),
										RenvizoApplication.currentName[position]
												+ " is now your default ringtone.",
										Toast.LENGTH_LONG).show();
							}
						} else {
							if (RenvizoApplication.language
									.equalsIgnoreCase("Hindi")) {
								Toast.makeText(
										FullScreen.this.getBaseContext(),
										RenvizoApplication.currentNameEng[position]
												+ " is not available, please try after some time.",
										Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(
										FullScreen.this.getBaseContext(),
										RenvizoApplication.currentName[position]
												+ " is not available, please try after some time.",
										Toast.LENGTH_LONG).show();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// Replays only the entry's own sound through playSound, without playAudio's lead-in
			// clip or speech.
			soundImageView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						stopPlaying();
						int resId = getResources().getIdentifier(
								RenvizoApplication.packageName
										+ ":raw"
										+ "/"
										+ RenvizoApplication.currentArray[position],
								null, null);
						playSound(cw, c, resId,
								RenvizoApplication.currentArray[position]);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// The entry at position is spoken and played whenever prepare runs, that is, on every
			// onStart.
			if (PreferenceManager.getDefaultSharedPreferences(
					FullScreen.this.getBaseContext()).getBoolean(
					"Text_To_Speech", false)) {
				sayName(RenvizoApplication.currentName[position]);
			}

			resId = getResources().getIdentifier(
					RenvizoApplication.packageName
							+ ":raw"
							+ "/"
							+ RenvizoApplication.currentArray[position], null,
					null);
			playAudio(cw, c, resId, RenvizoApplication.currentArray[position]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Flips the child lock and its icon together: true becomes false with unlockicon shown, and
	 * false becomes true with lockicon shown. lockImageView must already have been found by init.
	 */
	public static void changeLockIcon() {
		if (flagChildLock) {
			lockImageView.setBackgroundResource(R.drawable.unlockicon);
			flagChildLock = false;
		} else {
			lockImageView.setBackgroundResource(R.drawable.lockicon);
			flagChildLock = true;
		}

	}

	/**
	 * While locked (flagChildLock false), Back, Menu, Call, End-call and Power are consumed with a
	 * toast by returning true. While unlocked only Back is handled here: it stops the slideshow
	 * and sound and finishes. super.onKeyDown is never called, and every other key returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!flagChildLock) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Toast.makeText(c, "Child lock enabled, click on lock icon.",
						Toast.LENGTH_LONG).show();
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				Toast.makeText(c, "Child lock enabled, click on lock icon.",
						Toast.LENGTH_LONG).show();
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_CALL) {
				Toast.makeText(c, "Child lock enabled, click on lock icon.",
						Toast.LENGTH_LONG).show();
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_ENDCALL) {
				Toast.makeText(c, "Child lock enabled, click on lock icon.",
						Toast.LENGTH_LONG).show();
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_POWER) {
				Toast.makeText(c, "Child lock enabled, click on lock icon.",
						Toast.LENGTH_LONG).show();
				return true;
			}
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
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
	 * Makes flagFavorite and the icon follow the database. The first block sets the flag inverted
	 * and the second flips it back: for a stored entry bResult is true, flagFavorite becomes
	 * false, the else branch shows favoriteicon and sets it true. For an unstored entry it ends
	 * false, with unfavoriteicon shown.
	 */
	public void favoriteIconChange() {
		try {
			dbAdapter = new DBAdapter(getBaseContext());
			dbAdapter.open();

			boolean bResult = dbAdapter
					.favoriteOfUser(RenvizoApplication.currentArray[position]);
			if (bResult) {
				flagFavorite = false;
			} else {
				flagFavorite = true;
			}
			if (dbAdapter != null) {
				dbAdapter.close();
			}

			if (flagFavorite) {
				favImageView.setBackgroundResource(R.drawable.unfavoriteicon);
				flagFavorite = false;

			} else {
				favImageView.setBackgroundResource(R.drawable.favoriteicon);
				flagFavorite = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads langPref (default "English") and fills the shared RenvizoApplication strings that
	 * onPrepareOptionsMenu later uses as item titles. Then it keeps the screen on, starts the
	 * speech engine, directs the volume keys to music, registers the shake listener and finally
	 * runs init.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			RenvizoApplication.language = PreferenceManager
					.getDefaultSharedPreferences(this).getString("langPref",
							"English");

			if (RenvizoApplication.language.equalsIgnoreCase("Spanish")) { // Spanish
				setTitle("KidsZoo");
				RenvizoApplication.strBack = "Volver";
				RenvizoApplication.strSettings2 = "Configuraci\u00f3n";
				RenvizoApplication.strSlideShow2 = "Exposici\u00f3n de diapositivas";
				RenvizoApplication.strStopSlideShow2 = "Detener presentaci\u00f3n de diapositivas";
				RenvizoApplication.strAboutUs = "Quienessomos";
				RenvizoApplication.strShareApp = "Acciones de aplicaci\u00f3n";
				RenvizoApplication.strMoreApps = "M\u00e1s aplicaciones";
				RenvizoApplication.strUpgradeApp = "Versi\u00f3n completa";
			} else if (RenvizoApplication.language.equalsIgnoreCase("Hindi")) { // Hindi
				setTitle("KidsZoo");
				RenvizoApplication.strBack = "Back";
				RenvizoApplication.strSettings2 = "Settings";
				RenvizoApplication.strSlideShow2 = "SlideShow";
				RenvizoApplication.strStopSlideShow2 = "Stop SlideShow";
				RenvizoApplication.strAboutUs = "AboutUs";
				RenvizoApplication.strShareApp = "Share App";
				RenvizoApplication.strMoreApps = "More Apps";
				RenvizoApplication.strUpgradeApp = "Full Version";
			} else { // English
				setTitle("KidsZoo");
				RenvizoApplication.strBack = "Back";
				RenvizoApplication.strSettings2 = "Settings";
				RenvizoApplication.strSlideShow2 = "SlideShow";
				RenvizoApplication.strStopSlideShow2 = "Stop SlideShow";
				RenvizoApplication.strAboutUs = "AboutUs";
				RenvizoApplication.strShareApp = "Share App";
				RenvizoApplication.strMoreApps = "More Apps";
				RenvizoApplication.strUpgradeApp = "Full Version";
			}

			// The display stays on while this window is visible, for instance through a long
			// slideshow.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			setContentView(R.layout.full_screen);
			// The engine starts asynchronously; onInit runs later and then speaks the current name
			// if speech is enabled.
			mTts = new TextToSpeech(this, this);

			fRandom = new Random();

			// Volume keys adjust the music stream while this activity is in front.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);

			mSensorListener = new ShakeEventListener();
			mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			mSensorManager.registerListener(mSensorListener, mSensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_UI);

			// A shake opens ShackingScreen; starting it pauses this screen, and onPause then stops
			// the slideshow and the sound.
			mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {

				@Override
				public void onShake() {
					startActivity(new Intent(getBaseContext(), ShackingScreen.class));
				}

			});
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Implements TextToSpeech.OnInitListener.
	@Override
	public void onInit(int status) {
		try {
			int result = 0;
			if (RenvizoApplication.language.equalsIgnoreCase("Spanish")) {
				result = mTts.setLanguage(new Locale("spa", "ESP"));
			} else if (!RenvizoApplication.language.equalsIgnoreCase("Hindi")) {
				result = mTts.setLanguage(Locale.US);
			}

			// status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
			if (status == TextToSpeech.SUCCESS) {
				if (result == TextToSpeech.LANG_MISSING_DATA
						|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
					// Lanuage data is missing or the language is not supported.
					Log.println(Log.INFO, "RenviZo",
							"FullScreen : Language is not available.");
				} else {
					if (PreferenceManager.getDefaultSharedPreferences(
							FullScreen.this.getBaseContext()).getBoolean(
							"Text_To_Speech", false)) {
						// Both the array and the entry at position are null-checked before
						// speaking.
						if (RenvizoApplication.currentName != null
								&& RenvizoApplication.currentName[position] != null) {
							sayName(RenvizoApplication.currentName[position]);
						}
					}
				}
			} else {
				// Initialization failed.
				Log.println(Log.INFO, "RenviZo",
						"FullScreen : Could not initialize TextToSpeech.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Speaks only for Spanish and for languages other than Hindi; Hindi names are never spoken.
	 * Both calls use QUEUE_FLUSH, so a new name drops whatever was still queued for the previous
	 * entry.
	 */
	private void sayName(String speech) {
		try {
			mTts.playSilence(1000, TextToSpeech.QUEUE_FLUSH, null);
			if (RenvizoApplication.language.equalsIgnoreCase("Spanish")) {
				mTts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
			} else if (!RenvizoApplication.language.equalsIgnoreCase("Hindi")) {
				mTts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Android calls onStart after onCreate and after onRestart, so prepare sees the views from
	 * init and, on return, the lists reloaded by onRestart.
	 */
	public void onStart() {
		try {
			super.onStart();
			prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases both static players. A released lead-in clip never reaches its completion callback,
	 * and that is what stops playAudio from chaining into the old entry's sound.
	 */
	public void stopPlaying() {
		try {
			if (audioPlayer != null) {
				audioPlayer.release();
			}
			if (mp != null) {
				mp.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reloads the language strings and, unless favourites are shown, reloads the category arrays.
	 * The category is recognised by the name of its first entry. A first entry matching none of
	 * the five names leaves the arrays as they are. position is kept, so the title is refreshed
	 * for the same index, unless it is past the end of the re-read list: then it starts again at 0.
	 */
	public void onRestart() {
		try {
			super.onRestart();
			RenvizoApplication.language = PreferenceManager
					.getDefaultSharedPreferences(this).getString("langPref",
							"English");

			if (RenvizoApplication.language.equalsIgnoreCase("Spanish")) { // Spanish
				setTitle("KidsZoo");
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

			} else if (RenvizoApplication.language.equalsIgnoreCase("Hindi")) { // Hindi
				setTitle("KidsZoo");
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
			} else { // English
				setTitle("KidsZoo");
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

			// Favourites are read again from the database; this branch leaves the title to
			// prepare, which onStart runs next.
			if (RenvizoApplication.flagFavorite) {
				Home.getFavoriteAnimals(getBaseContext());
			} else {
				// For example, a list beginning with "whale" is reloaded as the "Sea Animal"
				// category in the current language.
				if (RenvizoApplication.currentArray[0]
						.equalsIgnoreCase("lion")) {
					Home.getAnimals(getBaseContext(), "Animal",
							RenvizoApplication.language);
				} else if (RenvizoApplication.currentArray[0]
						.equalsIgnoreCase("crow")) {
					Home.getAnimals(getBaseContext(), "Bird",
							RenvizoApplication.language);
				} else if (RenvizoApplication.currentArray[0]
						.equalsIgnoreCase("alligator")) {
					Home.getAnimals(getBaseContext(), "Reptile",
							RenvizoApplication.language);
				} else if (RenvizoApplication.currentArray[0]
						.equalsIgnoreCase("whale")) {
					Home.getAnimals(getBaseContext(), "Sea Animal",
							RenvizoApplication.language);
				} else if (RenvizoApplication.currentArray[0]
						.equalsIgnoreCase("cicadaorni")) {
					Home.getAnimals(getBaseContext(), "Insect",
							RenvizoApplication.language);
				}
				if (RenvizoApplication.language.equalsIgnoreCase("Spanish")) {
					tv.setVisibility(View.INVISIBLE);
					setTitle("KidsZoo" + "\t\t\t\t\t\t"
							+ RenvizoApplication.currentName[position]);
				} else if (RenvizoApplication.language.equalsIgnoreCase("Hindi")) {
					tv.setVisibility(View.VISIBLE);
					Typeface tf = Typeface.createFromAsset(getAssets(),
							"fonts/mangal.ttf");
					tv.setTypeface(tf);
					tv.setText(RenvizoApplication.currentName[position]);
					setTitle("KidsZoo" + "\t\t\t\t\t\t"
							+ RenvizoApplication.currentNameEng[position]);
				} else {
					tv.setVisibility(View.INVISIBLE);
					setTitle("KidsZoo" + "\t\t\t\t\t\t"
							+ RenvizoApplication.currentName[position]);
				}
			}
			// maxNo is the bound for the random slideshow's nextInt, so it follows the reloaded
			// length; with 12 entries, a leftover position of 15 goes back to 0.
			RenvizoApplication.maxNo = RenvizoApplication.currentArray.length;
			if (position >= RenvizoApplication.maxNo) {
				position = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on every return to the foreground. It registers the shake listener again and applies
	 * the wallpaper and ringtone preferences, both off by default, so a change made in settings
	 * shows as soon as this screen is back.
	 */
	public void onResume() {
		try {
			super.onResume();
			// Register ShakeListener
			mSensorManager.registerListener(mSensorListener, mSensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_UI);

			if (!PreferenceManager.getDefaultSharedPreferences(this)
					.getBoolean("Allow_Setting_WallPaper", false)) {
				wallPaperImageView.setVisibility(View.INVISIBLE);
			} else {
				wallPaperImageView.setVisibility(View.VISIBLE);
			}
			if (!PreferenceManager.getDefaultSharedPreferences(this)
					.getBoolean("Allow_Setting_Ringtone", false)) {
				ringtoneImageView.setVisibility(View.INVISIBLE);
			} else {
				ringtoneImageView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The speech engine is shut down before super.onDestroy; the slideshow and players are then
	 * stopped as in onPause, and stopSlideShowThread returns at once if the thread field is
	 * already cleared.
	 */
	public void onDestroy() {
		try {
			if (mTts != null) {
				mTts.stop();
				mTts.shutdown();
			}
			super.onDestroy();

			slideShowOn = false;
			stopPlaying();
			stopSlideShowThread();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sensor listening ends while the screen is hidden; onResume registers it again.
	 */
	public void onStop() {
		try {
			// Unregister ShakeListener
			mSensorManager.unregisterListener(mSensorListener);

			super.onStop();
			slideShowOn = false;
			stopPlaying();
			stopSlideShowThread();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaving the foreground ends the slideshow, so on return slideShowOn is false and the rebuilt
	 * menu offers to start it again.
	 */
	public void onPause() {
		try {
			super.onPause();

			slideShowOn = false;
			stopPlaying();
			stopSlideShowThread();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Feeds every touch to the gesture detector. The return value is isFlingCalled, which this
	 * class only ever sets to true. Before the first fling, touches are not consumed and
	 * linearRenviZo's click listener still runs. After the first fling, they are consumed.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		try {
			gestureScanner.onTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isFlingCalled;

	}

	/**
	 * Redraws the background for position, requests a fresh ad when ads are on, and refreshes the
	 * favourite icon; the title, speech and sound are left to the caller. The drawable and the raw
	 * sound share the entry's name.
	 */
	private void loadingPicture() {
		try {
			int resId = getResources().getIdentifier(
					RenvizoApplication.packageName
							+ ":drawable"
							+ "/"
							+ RenvizoApplication.currentArray[position], null,
					null);

			linearRenviZo.setBackgroundResource(resId);

			if (Home.reserved.equalsIgnoreCase("yes")) {
				adView.loadAd(new AdRequest());
			}

			favoriteIconChange();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prepares a throwaway MediaPlayer on audioUri only to read getDuration in milliseconds, then
	 * releases it. Any failure, such as a URI that cannot be opened, leaves the result at 0.
	 */
	public static int getMediaDuration(Context c, Uri audioUri) {
		int duration = 0;
		MediaPlayer tempMediaPlayer = null;
		boolean isMediaPlayerNotNull = false;
		try {
			if (isMediaPlayerNotNull) {
				tempMediaPlayer.reset();
				tempMediaPlayer.release();
			}
			tempMediaPlayer = new MediaPlayer();
			tempMediaPlayer.setDataSource(c, audioUri);

			tempMediaPlayer.prepare();

			duration = tempMediaPlayer.getDuration();

			tempMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
						System.out.println("\nCan not find file.");
					}
					return false;
				}
			});
			tempMediaPlayer.release();
			tempMediaPlayer = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return duration;
	}

	/**
	 * Plays the raw clip named "mute" first; its completion callback releases it and starts the
	 * entry's own sound through playSound. If the mute clip cannot be created, the failure ends in
	 * the catch and the entry's sound is not played. str is passed through unchanged.
	 */
	public static void playAudio(final ContextWrapper cw, final Context c,
			final int resId, final String str) {
		System.gc();
		try {
			int resId2 = cw.getResources().getIdentifier(
					RenvizoApplication.packageName + ":raw" + "/" + "mute",
					null, null);
			// Stored in the static field so that stopPlaying can release it before it completes.
			audioPlayer = MediaPlayer.create(c, resId2);

			audioPlayer
					.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						public void onPrepared(MediaPlayer mp) {
							try {
								Log.println(
										Log.INFO,
										"RenviZo",
										"FullScreen : playAudio() before mp.start():  "
												+ mp);
								mp
										.start();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

			audioPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {

							// The lead-in player frees itself here, before the entry's player is
							// created.
							mp.release();
							playSound(cw, c, resId, str);
						}
					});
			audioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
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
	 * Creates a player for resId, starts it at once and lets it release itself on completion. A
	 * zero or unplayable resId ends in the catch, so the entry stays silent. The new player
	 * replaces mp, so stopPlaying only reaches the most recent one.
	 */
	public static void playSound(final ContextWrapper cw, final Context c,
			final int resId, final String str) {
		
		System.gc();
		try {

			mp = MediaPlayer.create(c, resId);

			mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					try {
						Log.println(Log.INFO, "RenviZo",
								"FullScreen : playAudio() before mp.start():  "
										+ mp);
						mp.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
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
	 * Gives the slideshow pause for the "Default" setting: the raw clip's length in milliseconds
	 * plus 2000 when speech is on, or plus 1000 otherwise. For a 3500 ms clip that is 5500 or 4500
	 * ms. If the clip cannot be loaded, mediaTime stays 0 and the pause is just the margin.
	 */
	public static int mediaDuration(Context c, int resId, String str) {
		System.gc();

		int mediaTime = 0;
		MediaPlayer tempMediaPlayer = null;
		boolean isMediaPlayerNotNull = false;
		try {
			Log.println(Log.INFO, "RenviZo",
					"FullScreen : playAudio() mp >>>  :::>>  "
							+ mp);
			if (isMediaPlayerNotNull) {
				Log.println(Log.INFO, "RenviZo",
						"FullScreen : playAudio() mp is not null  :  "
								+ mp);
				tempMediaPlayer.release();
			} else {
				Log.println(Log.INFO, "RenviZo",
						"FullScreen : playAudio() mp is null  :  " + mp);
			}
			tempMediaPlayer = MediaPlayer.create(c, resId);
			mediaTime = tempMediaPlayer.getDuration();
			tempMediaPlayer.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (PreferenceManager.getDefaultSharedPreferences(c).getBoolean(
				"Text_To_Speech", false)) {
			return mediaTime + 2000;
		} else {
			return mediaTime + 1000;
		}
	}

	public boolean onDown(MotionEvent e) {
		return true;
	}

	/**
	 * Only the sign of velocityX matters. Zero or negative (a leftward or purely vertical fling)
	 * moves to the next entry and positive moves to the previous one: -1200 goes forward and 800
	 * goes back. Both wrap as the buttons do, and then the usual refresh runs. Setting
	 * isFlingCalled makes onTouch consume all later touches.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {

			isFlingCalled = true;

			if (velocityX <= 0.0f) { // For next image.
				if (position >= 0
						&& position < RenvizoApplication.currentArray.length - 1) {
					position++;
				} else {
					position = 0;
				}

			} else if (velocityX > 0.0f) { // For previous image.
				if ((position > 0)
						&& (position <= RenvizoApplication.currentArray.length - 1)) {
					position--;
				} else {
					position = RenvizoApplication.currentArray.length - 1;
				}

			}
			stopPlaying();
			loadingPicture();
			AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
			if (RenvizoApplication.language.equalsIgnoreCase("Spanish")) {
				tv.setVisibility(View.INVISIBLE);
				setTitle("KidsZoo" + "\t\t\t\t\t\t"
						+ RenvizoApplication.currentName[position]);
			} else if (RenvizoApplication.language.equalsIgnoreCase("Hindi")) {
				tv.setVisibility(View.VISIBLE);
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"fonts/mangal.ttf");
				tv.setTypeface(tf);
				tv.setText(RenvizoApplication.currentName[position]);
				setTitle("KidsZoo" + "\t\t\t\t\t\t"
						+ RenvizoApplication.currentNameEng[position]);
			} else {
				tv.setVisibility(View.INVISIBLE);
				setTitle("KidsZoo" + "\t\t\t\t\t\t"
						+ RenvizoApplication.currentName[position]);
			}

			if (PreferenceManager.getDefaultSharedPreferences(
					FullScreen.this.getBaseContext()).getBoolean(
					"Text_To_Speech", false)) {
				sayName(RenvizoApplication.currentName[position]);
			}
			int resId = getResources().getIdentifier(
					RenvizoApplication.packageName
							+ ":raw"
							+ "/"
							+ RenvizoApplication.currentArray[position], null,
					null);
			playAudio(cw, c, resId, RenvizoApplication.currentArray[position]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		return true;
	}

	public void onShowPress(MotionEvent e) {
	}

	/**
	 * Replays the current entry's sound without the lead-in or speech. GestureDetector also
	 * reports the first tap of a double tap here, so that tap's sound starts and onDoubleTap then
	 * stops it when it moves on.
	 */
	public boolean onSingleTapUp(MotionEvent e) {
		try {
			stopPlaying();
			int resId = getResources().getIdentifier(
					RenvizoApplication.packageName
							+ ":raw"
							+ "/"
							+ RenvizoApplication.currentArray[position], null,
					null);
			playSound(cw, c, resId, RenvizoApplication.currentArray[position]);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * Runs before each showing of the menu, so it clears and re-adds every item, taking titles
	 * from the current RenvizoApplication strings and from slideShowOn; it also builds a new
	 * slideShowRunnable each time. Each item's own click listener returns false, so the selection
	 * then also reaches onOptionsItemSelected. While locked, onKeyDown consumes the Menu key
	 * first.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		try {
			inflater = getMenuInflater();

			menuShareApp = menu.add(RenvizoApplication.strShareApp); // "Share App"
			menuShareApp.setIcon(R.drawable.ft);
			menuShareApp
					.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem item) {
							try {
								// Shares the store link for this package as a plain-text
								// ACTION_SEND intent.
								Intent emailIntent = new Intent(
										android.content.Intent.ACTION_SEND);
								emailIntent.setType("text/plain");
								emailIntent
										.putExtra(
												android.content.Intent.EXTRA_TEXT,
												"https://market.android.com/details?id=com.renvizo.ws");
								startActivity(emailIntent);

							} catch (Exception e) {
								e.printStackTrace();
							}
							return false;
						}
					});
			menuMoreApps = menu.add(RenvizoApplication.strMoreApps); // "More Apps"
			menuMoreApps.setIcon(R.drawable.more);
			menuMoreApps
					.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem item) {
							try {
								// Opens a store search through an ACTION_VIEW intent; if no app
								// handles it, startActivity throws and the catch prints the error.
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent
										.setData(Uri
												.parse("market://search?q=Example+Developer&so=1&c=apps"));
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
							return false;
						}
					});

			Home.reserved.equalsIgnoreCase("yes");

			String strMenu = null;
			// The title shows whether a slideshow thread is currently meant to run.
			if (slideShowOn) {
				strMenu = RenvizoApplication.strStopSlideShow2;
			} else {
				strMenu = RenvizoApplication.strSlideShow2;
			}
			menuSlideShow = menu.add(strMenu);
			menuSlideShow.setIcon(R.drawable.slideshow);

			// Slideshow loop, run on its own thread. It never touches views directly; it posts a
			// message to myHandler, which updates the screen on the thread that created the
			// handler. The loop ends once slideShowOn is false, or when stopSlideShowThread interrupts
			// the thread and Thread.sleep then throws InterruptedException, which leaves the loop.
			slideShowRunnable = new Runnable() {
				public void run() {
					try {
						System.gc();
						while (slideShowOn) {
							if (slideShowOn) {
								// Sequential mode moves 0, 1 and so on to the last index and then
								// back to 0; with 4 entries that is 0, 1, 2, 3, 0. Random mode
								// draws from 0 to maxNo minus 1 in both branches, so an entry can
								// repeat.
								if (position >= 0
										&& position < RenvizoApplication.currentArray.length - 1) {

									if (PreferenceManager
											.getDefaultSharedPreferences(
													getBaseContext()).getBoolean(
													"Random_SlideShow", false)) {
										position = fRandom
												.nextInt(RenvizoApplication.maxNo);
									} else {
										position++;
									}
								} else {
									if (PreferenceManager
											.getDefaultSharedPreferences(
													getBaseContext()).getBoolean(
													"Random_SlideShow", false)) {
										position = fRandom
												.nextInt(RenvizoApplication.maxNo);
									} else {
										position = 0;
									}
								}
								// The handler does not receive these ids; it reads position again,
								// which this thread has already moved.
								int resId = getResources().getIdentifier(
										RenvizoApplication.packageName
												+ ":drawable/"
												+ RenvizoApplication.currentArray[position],
										null, null);

								int resId2 = getResources().getIdentifier(
										RenvizoApplication.packageName
												+ ":raw/"
												+ RenvizoApplication.currentArray[position],
										null, null);

								Message msg = new Message();

								msg.obj = "";
								// A found picture posts what 1 and, if the entry also has a sound,
								// the thread waits according to slideShowPref: "Default" uses
								// mediaDuration, "8 Sec" waits 8000 ms and "10 Sec" waits 10000
								// ms. A missing picture posts what 2 and waits 1000 ms.
								if (resId != 0) {
									msg.what = 1;
									myHandler.sendMessage(msg);

									if (resId2 != 0) {

										RenvizoApplication.duration = PreferenceManager
												.getDefaultSharedPreferences(
														getBaseContext())
												.getString("slideShowPref",
														"Default");
										if (RenvizoApplication.duration
												.equalsIgnoreCase("Default")) {
											Thread
													.sleep(mediaDuration(
															c,
															resId2,
															RenvizoApplication.currentArray[position]));
										} else if (RenvizoApplication.duration
												.equalsIgnoreCase("8 Sec")) {
											Thread.sleep(8000);
										} else if (RenvizoApplication.duration
												.equalsIgnoreCase("10 Sec")) {
											Thread.sleep(10000);
										}
									}
								} else {
									msg.what = 2;
									myHandler.sendMessage(msg);
									Thread.sleep(1000);
								}
							}
						}
					} catch (InterruptedException e) {
						System.out
								.println("Slideshow thread is interrupted to stop it.");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			};

			// Each start builds a new thread around the latest slideShowRunnable. Each stop clears
			// the flag before stopSlideShowThread interrupts the sleep, so the loop ends either
			// way.
			menuSlideShow
					.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem item) {
							try {
								slideShowOn = !slideShowOn;
								if (slideShowOn) {
									menuSlideShow
											.setTitle(RenvizoApplication.strStopSlideShow2);
									slideShowThread = new Thread(
											slideShowRunnable);
									slideShowThread.start();
								} else {
									stopSlideShowThread();
									menuSlideShow
											.setTitle(RenvizoApplication.strSlideShow2);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							return false;
						}
					});

			// Opens RenvizoLanguageActivity; when this screen returns, onRestart reads langPref
			// and the shared strings again.
			menuSettings = menu.add(RenvizoApplication.strSettings2);
			menuSettings.setIcon(R.drawable.settings);
			menuSettings
					.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem item) {
							try {
								Intent myIntent = new Intent(getBaseContext(),
										RenvizoLanguageActivity.class);
								startActivityForResult(myIntent,
										Intent.FLAG_ACTIVITY_NEW_TASK);
							} catch (Exception e) {
								e.printStackTrace();
							}
							return false;
						}
					});
			// Same shutdown as the Back key when unlocked: stop the slideshow and sound, then
			// finish.
			menuItemBack = menu.add(RenvizoApplication.strBack); // "Back"
			menuItemBack.setIcon(R.drawable.back);
			menuItemBack
					.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem item) {
							try {
								slideShowOn = false;
								try {
									stopPlaying();
									stopSlideShowThread();

								} catch (Exception e) {
									e.printStackTrace();
								}
								finish();
							} catch (Exception e) {
								e.printStackTrace();
							}
							return false;
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * The field is cleared before the interrupt, so repeated calls from onPause, onStop and
	 * onDestroy do nothing after the first. The interrupt ends a sleeping loop at once; a loop
	 * between sleeps exits at its next slideShowOn check, which callers clear first. The method
	 * does not wait for the thread, so one more message may still reach myHandler.
	 */
	public void stopSlideShowThread() {
		try {
			if (slideShowThread != null) {
				Thread tempThread = slideShowThread;
				slideShowThread = null;
				tempThread.interrupt();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles only items with id R.id.text, which open AboutUsWebView. Items added in
	 * onPrepareOptionsMenu have no id set, so they reach here after their own listeners and match
	 * no case. Returns true for every item.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// Handle item selection
			switch (item.getItemId()) {
			case R.id.text:
				Intent myIntent = new Intent(getBaseContext(),
						AboutUsWebView.class);
				startActivityForResult(myIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Always moves forward with the same wrap as the next button (with 3 entries, 2 becomes 0),
	 * then refreshes the screen and plays the new entry's sound.
	 */
	public boolean onDoubleTap(MotionEvent e) {
		try {
			if (position >= 0 && position < RenvizoApplication.currentArray.length - 1) {
				position++;
			} else {
				position = 0;
			}

			stopPlaying();
			loadingPicture();

			if (RenvizoApplication.language.equalsIgnoreCase("Spanish")) {
				tv.setVisibility(View.INVISIBLE);
				setTitle("KidsZoo" + "\t\t\t\t\t\t"
						+ RenvizoApplication.currentName[position]);
			} else if (RenvizoApplication.language.equalsIgnoreCase("Hindi")) {
				tv.setVisibility(View.VISIBLE);
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"fonts/mangal.ttf");
				tv.setTypeface(tf);
				tv.setText(RenvizoApplication.currentName[position]);
				setTitle("KidsZoo" + "\t\t\t\t\t\t"
						+ RenvizoApplication.currentNameEng[position]);
			} else {
				tv.setVisibility(View.INVISIBLE);
				setTitle("KidsZoo" + "\t\t\t\t\t\t"
						+ RenvizoApplication.currentName[position]);
			}
			if (PreferenceManager.getDefaultSharedPreferences(
					FullScreen.this.getBaseContext()).getBoolean(
					"Text_To_Speech", false)) {
				sayName(RenvizoApplication.currentName[position]);
			}

			int resId = getResources().getIdentifier(
					RenvizoApplication.packageName
							+ ":raw"
							+ "/"
							+ RenvizoApplication.currentArray[position], null,
					null);
			playAudio(cw, c, resId, RenvizoApplication.currentArray[position]);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}

	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

}
