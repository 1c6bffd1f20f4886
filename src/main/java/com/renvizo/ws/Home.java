/*
 * Start screen of the app. Each category icon loads ids and names from the database into the
 * shared RenvizoApplication arrays, and only if that load finds rows does it open FullScreen or
 * SlideShow. The share icon runs an image picker and then a send chooser. onCreate also makes sure
 * a version row exists and reads the reserved flag from it. When that flag is "yes", day counters
 * kept in the reminder and update tables decide whether RemindABC or UpdateScreen opens. State
 * lives mostly in static fields, and each database helper replaces dbAdapter with a new adapter
 * that it opens and closes.
 */
package com.renvizo.ws;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.renvizo.db.DBAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Start screen: one icon per category plus share, slideshow, help and about, and on a reserved
 * build the reminder and update checks. Much of its state is static and shared with the screens it
 * launches through RenvizoApplication fields.
 */
public class Home extends Activity implements GestureDetector.OnGestureListener  {
	// Debugging
	private static final String LOG_TAG = "Home";
	
	/* Variables */
	private static final int SELECT_PICTURE = 1;

	// For pictures
    public static final int IO_BUFFER_SIZE = 1024;
    public static final float WQVGA432 = 0.75f ;
    public static final int DPI_WQVGA432 = 120 ;

    public static String currentCategoryStr;
    /**
     * Read from the version table in onCreate. A value of "yes" blocks the insect and favourite
     * icons and turns on the reminder and update checks. It is also passed to every category and
     * slideshow query, so those helpers depend on onCreate having run first.
     */
    public static String reserved;
	int i;
	static int statusFlag=1;
	
	public static float DENSITY = 0.0f;
	public static int DPI = 0;
	public static float DIP_RATIO = 0.0f;
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	static MediaPlayer mp = null;
	/**
	 * Set to true just before SlideShow is started; nothing in this class sets it back to false.
	 */
	public static boolean statusSlideShow = false;
	/**
	 * Shared by all methods here. Each helper assigns a new adapter, opens it, and on its normal
	 * path closes it before returning, so no connection stays open between calls.
	 */
	public static DBAdapter dbAdapter =null;
	public static FavoriteBean NewFavoriteBean =null;
	/**
	 * Holds the row that checkPeriod inserts the first time the update table is empty.
	 */
	public static UpdateBean newUpdateBean=null;
	/**
	 * Holds the row that checkAnimalABC inserts the first time the reminder table is empty.
	 */
	public static ReminderBean newReminderBean=null;
	/**
	 * Set only when onCreate finds no version row and inserts one marked "yes".
	 */
	public static VersionBean newversionBean=null;
	
	Button button; TextView textView; TextView tv; String message;  ProgressDialog progressDialog;

	ImageView slideImageView;
	private String selectedImagePath; /* For sharing */
    TableLayout tableLayout; 
    TableRow tableRow; 
    ImageView slideShowImageView;
	ImageView[] imageView; GridView gridview; String sharinfFileType;
	Drawable tempDrawable = null; BitmapFactory bitmapFactory=null; Bitmap tempBitmap=null;
	BitmapFactory.Options options = null; Runnable slideShowRunnable=null; volatile boolean slideShowOn=false;
	
	// Files
	File tempImageFile=null;
	File tempAudioFile=null;
	MenuItem menuSlideShow = null;
	Thread slideShowThread=null;
	
	// Gestures 
	private GestureDetector gestureScanner;
	Context c = this;
	private int position;
	boolean slideShowFlag=false;
	
	/**
	 * Setup runs in order: icon listeners, a version-row pass, a pass that reads reserved, then
	 * the reminder and update checks. All of it sits inside one outer try, so an exception skips
	 * every step after the point where it is thrown.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			setContentView(R.layout.home);
			// The "langPref" preference defaults to "English". It is stored in the shared field so
			// that click handlers and the screens they launch use the same language.
			RenvizoApplication.language = PreferenceManager.getDefaultSharedPreferences(this).getString("langPref", "English");
			// Makes the hardware volume keys adjust the music stream while this screen is showing.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);

			// Animals category
			final ImageView animalIcon =(ImageView)findViewById(R.id.animalIcon); 
			// getAnimals replaces currentArray, so maxNo is read only after it returns true. If
			// the category has no rows, nothing opens and the arrays from the previous selection
			// stay as they were.
			animalIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						
						RenvizoApplication.flagFavorite=false;
						if(getAnimals(getBaseContext(), "Animal", RenvizoApplication.language)){
							RenvizoApplication.maxNo=RenvizoApplication.currentArray.length;
					    	Intent myIntent = new Intent(getBaseContext(), FullScreen.class);
					        startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		
			// Birds category
			final ImageView birdIcon =(ImageView)findViewById(R.id.birdIcon); 
			// Follows the same steps as the animal icon, with category "Bird".
			birdIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						
						RenvizoApplication.flagFavorite=false;
						if(getAnimals(getBaseContext(), "Bird", RenvizoApplication.language)){
							RenvizoApplication.maxNo=RenvizoApplication.currentArray.length;
					    	Intent myIntent = new Intent(getBaseContext(), FullScreen.class);
					        startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						
					}
					catch (Exception e) {
						e.printStackTrace();
					}				
				}
			});
				
			// Reptiles category
			final ImageView reptileIcon =(ImageView)findViewById(R.id.reptileIcon); 
			// Follows the same steps as the animal icon, with category "Reptile".
			reptileIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						
						RenvizoApplication.flagFavorite=false;
						if(getAnimals(getBaseContext(), "Reptile", RenvizoApplication.language)){
							RenvizoApplication.maxNo=RenvizoApplication.currentArray.length;
					    	Intent myIntent = new Intent(getBaseContext(), FullScreen.class);
					        startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
						}

					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			// Sea animals category
			final ImageView seaAnimalIcon =(ImageView)findViewById(R.id.seaAnimalIcon); 
			// Follows the same steps as the animal icon, with category "Sea Animal".
			seaAnimalIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {						
						RenvizoApplication.flagFavorite=false;
						if(getAnimals(getBaseContext(), "Sea Animal", RenvizoApplication.language)){
					        RenvizoApplication.maxNo=RenvizoApplication.currentArray.length;
					    	Intent myIntent = new Intent(getBaseContext(), FullScreen.class);
					        startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
						}
					}
					catch (Exception e) {
			        	e.printStackTrace();
					}				
				}
			});
				
			// Insects category, not available in the reserved version
			final ImageView insectIcon =(ImageView)findViewById(R.id.insectIcon); 
			insectIcon.setOnClickListener(new View.OnClickListener() {
				@Override
			    public void onClick(View v) {
			        try {
			        	
					    // On a reserved build only the shared toast message shows. Otherwise this
					    // behaves like the other category icons with "Insect".
					    if(reserved.equalsIgnoreCase("yes")){
					    	Toast.makeText(Home.this,RenvizoApplication.toastMessage,Toast.LENGTH_LONG).show();
					    }else{
					    	RenvizoApplication.flagFavorite=false;
							if(getAnimals(getBaseContext(), "Insect", RenvizoApplication.language)){
						        RenvizoApplication.maxNo=RenvizoApplication.currentArray.length;
						    	Intent myIntent = new Intent(getBaseContext(), FullScreen.class);
						        startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
							}
			        	}
			        }
			        catch (Exception e) {
			        	e.printStackTrace();
			        }				
				}
			});
				
			// Favorites, not available in the reserved version
			final ImageView favoriteIcon =(ImageView)findViewById(R.id.favoriteIcon); 
			favoriteIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					    try {
					    	
					    	// Reserved builds show the shared toast instead of opening favourites.
					    	if(reserved.equalsIgnoreCase("yes")){
					    		Toast.makeText(Home.this,RenvizoApplication.toastMessage,Toast.LENGTH_LONG).show();
					    	}else{
					    		// getFavoriteAnimals fills the arrays from the favourites table.
					    		// This is the only path that sets flagFavorite to true, and every
					    		// other icon clears it.
					    		if(getFavoriteAnimals(getBaseContext())){
					    			RenvizoApplication.flagFavorite=true;
					    			RenvizoApplication.maxNo=RenvizoApplication.currentArray.length;
									Intent myIntent = new Intent(getBaseContext(), FullScreen.class);
									startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
								 }else{
							       	  // The empty-favourites message is in Spanish only when that
							       	  // is the chosen language; any other language gets English.
							       	  if(RenvizoApplication.language.equalsIgnoreCase("Spanish")){
							    	      Toast.makeText(Home.this,"No hay art\u00edculos en favoritos." ,Toast.LENGTH_LONG).show();
								      }else{
									      Toast.makeText(Home.this,"No items in favourite." ,Toast.LENGTH_LONG).show();
								      }
							     }	
				    	    }
					    }
					    catch (Exception e) {
							e.printStackTrace();
						}
				}
			});
			
			// Picks a picture to share
			final ImageView shareIcon =(ImageView)findViewById(R.id.shareIcon); 
			// Starts a chooser for any image type. The result comes back in onActivityResult with
			// request code SELECT_PICTURE.
			shareIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						
						  RenvizoApplication.flagFavorite=false;
						  Intent intent = new Intent();
						  intent.setType("image/*");
						  intent.setAction(Intent.ACTION_GET_CONTENT);
						  startActivityForResult(Intent.createChooser(intent,"Select Picture"), SELECT_PICTURE);
						  
						}
						catch (Exception e) {
							e.printStackTrace();
						}
				}
			});

			// SlideShow, in order or random depending on the preference
	    	final ImageView slideshowIcon = (ImageView) findViewById(R.id.slideshowIcon);
	        slideshowIcon.setOnClickListener(new View.OnClickListener() {
	    		@Override
	    		public void onClick(View v) {
	                try {
	                	RenvizoApplication.flagFavorite=false;
						// The "Random_SlideShow" preference defaults to false, which means
						// ordered. The two branches differ only in the randomFlag passed to
						// getRandomAnimals.
						if(!PreferenceManager.getDefaultSharedPreferences(getBaseContext()).
							getBoolean("Random_SlideShow", false)){
							if(getRandomAnimals(getBaseContext(),false, RenvizoApplication.language)){
								statusSlideShow=true;
								RenvizoApplication.maxNo=RenvizoApplication.currentArray.length;
					        	Intent myIntent = new Intent(getBaseContext(), SlideShow.class);
					            startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
							}
						}else{
							if(getRandomAnimals(getBaseContext(),true, RenvizoApplication.language)){
								statusSlideShow=true;
								RenvizoApplication.maxNo=RenvizoApplication.currentArray.length;
					        	Intent myIntent = new Intent(getBaseContext(), SlideShow.class);
					            startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
							}
						}

	                }
	                catch (Exception e) {
						e.printStackTrace();
					}
	    		}
			});
	
			// Help screen
			final ImageView helpIcon =(ImageView)findViewById(R.id.helpIcon); 
			helpIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						
						RenvizoApplication.flagFavorite=false;
					    // Launch the activity
						Intent myIntent = new Intent(getBaseContext(), HelpScreen.class);
						startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
					
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			// About us page
	    	final ImageView aboutIcon = (ImageView) findViewById(R.id.aboutIcon);
	    	aboutIcon.setOnClickListener(new View.OnClickListener() {
	    		@Override
	    		public void onClick(View v) {
	                try {
	                	RenvizoApplication.flagFavorite=false;
	                    Intent myIntent = new Intent(getBaseContext(), AboutUsWebView.class);
	                	startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
	                }
	                catch (Exception e) {
						e.printStackTrace();
					}
	    		}
			});
	        
	        
	        // Checking whether an entry is there in version table
	        try
			{
				// First pass: a null version value means there is no row yet, so one is inserted
				// marked "yes". An existing row keeps the value it already stores.
				dbAdapter = new DBAdapter(getBaseContext());
				dbAdapter.open();
				String status=dbAdapter.getVersionDetails();
				
				if(status==null){
					reserved="yes";
					newversionBean = new VersionBean(reserved);
					dbAdapter.addRenviZoVersion(newversionBean);
				}
				
				if (dbAdapter != null) {
					dbAdapter.close();
				}
				
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
			
	        try{
				// Second pass reads the stored value back into reserved. If this read throws,
				// reserved keeps its earlier value, which is "yes" when the first pass has just
				// inserted the row.
				dbAdapter = new DBAdapter(getBaseContext());
				dbAdapter.open();
				reserved=dbAdapter.getVersionDetails();
				if (dbAdapter != null) {
					dbAdapter.close();
				}
			}
			catch (Exception e) {
				System.out.println(e.getMessage());
			}
	        

	        // Condition to allow reminder and updates
			if(reserved!=null && reserved.equalsIgnoreCase("yes")) {

				// Logic for Animal ABC Reminder screen
		        boolean flagAnimalABC= false;
		                
				// Scans the installed applications for one fixed package name. Finding it
				// suppresses both reminder screens.
				PackageManager pm = getPackageManager();
				List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
					for (ApplicationInfo packageInfo : packages) {
						if(packageInfo.packageName.equalsIgnoreCase("com.aruhat.mobileapps.animalabc")){
							flagAnimalABC=true;
							break;
						}
					}

					// Condition to display the Reminder screen for the first time
					try
					{
						// On the first start the reminder table has neither a date nor a counter,
						// so the reminder screen opens. This check has to come before
						// checkAnimalABC, because that method inserts the first row and the
						// condition would then stay false.
						dbAdapter = new DBAdapter(getBaseContext());
						dbAdapter.open();
						String[] reminderValues;
						reminderValues=dbAdapter.getReminderDetails();
						if (dbAdapter != null) {
							dbAdapter.close();
						}

						if((flagAnimalABC==false) && ((reminderValues[0]==null) && (reminderValues[1]==null))){
							Intent myIntent = new Intent(getBaseContext(), RemindABC.class);
							startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
						}

					} catch (Exception e) {
						System.out.println(e.getMessage());
					}

					// Condition to display the Reminder on every 15th day
					long diffAnimalABC= checkAnimalABC();
					// When the package is missing and 15 or more days have been counted, the
					// counter is reset to 0 with today's date and the reminder opens. For example,
					// a stored counter of 12 plus 3 days since the stored date gives 15, and the
					// reminder is shown.
					if((flagAnimalABC==false) && (diffAnimalABC>=15)){
						try
						{
							dbAdapter = new DBAdapter(getBaseContext());
							dbAdapter.open();

					        Calendar currentDate = Calendar.getInstance();
				            SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd");
				            String dateNow = formatter.format(currentDate.getTime());
				            String counter="0";// resetting the counter value
				            
							dbAdapter.reminderDetails(dateNow, counter);
							Intent myIntent = new Intent(getBaseContext(), RemindABC.class);
							startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
							if (dbAdapter != null) {
								dbAdapter.close();
							}

						} catch (Exception e) {
							System.out.println(e.getMessage());
						}
					
					}else{
						// checkPeriod is only reached in this branch, so the update counter
						// advances only on starts where the reminder did not open. For example, a
						// counter of 4 plus 3 days gives 7, which opens UpdateScreen.
						long diff= checkPeriod();
						if(diff>=7){

							try
							{
								dbAdapter = new DBAdapter(getBaseContext());
								dbAdapter.open();
								
						        Calendar currentDate = Calendar.getInstance();
					            SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd");
					            String dateNow = formatter.format(currentDate.getTime());
					            // Resetting the counter to 0 with today's date makes the next
					            // update prompt wait another 7 counted days.
					            String counter="0";
					            
								dbAdapter.updateDetails(dateNow, counter);
								Intent myIntent = new Intent(getBaseContext(), UpdateScreen.class);
								startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
								if (dbAdapter != null) {
									dbAdapter.close();
								}
									
							}
							catch (Exception e) {
								System.out.println(e.getMessage());
							}
						}
					}
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
	    
	}// End onCreate

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled; a cancelled picker shares nothing.
		if (resultCode == RESULT_OK) {
			// SELECT_PICTURE is the share chooser. The other screens are started with
			// FLAG_ACTIVITY_NEW_TASK as their request code, so their results fall through here.
			if (requestCode == SELECT_PICTURE) {
				// The picker returns a content Uri. getImagePath turns it into a file path, which
				// is then attached as a file Uri.
				Uri path = data.getData();         //get path of image
				selectedImagePath=getImagePath(path);
				// "ERROR" is the value getImagePath() returns when the lookup fails, and null when the
				// provider has no path; in either case nothing is shared.
				if(selectedImagePath!=null && !selectedImagePath.equalsIgnoreCase("ERROR")){
					// Fills in a fixed recipient, subject and body for the send chooser, and
					// attaches the picked file as the stream.
					String[] mailto = { "share@mail.example" };// contactEmail
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
					sendIntent.putExtra(Intent.EXTRA_SUBJECT,"RenviZo Pro shared by user");
					sendIntent.putExtra(Intent.EXTRA_TEXT, "Hello, \n \n Please find the attached file.");
					Uri uri = Uri.fromFile(new File(selectedImagePath));
					sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
					sendIntent.setType("image/png");
					startActivity(Intent.createChooser(sendIntent, "MySendMail"));
				}
			}
		}
	}
	
	// UDF to return path to File
	public String getImagePath(Uri uri){
		// Starts as "ERROR" and keeps that value when any step throws, for example when the
		// provider has no DATA column. The cursor comes from managedQuery, so the activity manages
		// its lifetime.
		String selectedImagePath="ERROR";
		try {
			String[] all_path = {MediaStore.Images.Media.DATA};
			Cursor c = managedQuery(uri, all_path, null, null, null);
			int column_index = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			// Only the first row is read; the Uri is expected to name a single image.
			c.moveToFirst();
			selectedImagePath = c.getString(column_index);
		}catch(Exception e) {}
		return selectedImagePath;
	}

	// UDF to know the elapsed days to fire the Updates
	public long checkPeriod() {
		// The first call inserts today's date with counter 0 and returns 0. Later calls add the
		// whole days since the stored date to the stored counter, store today's date with the new
		// total, and return the total. A failure before the sum is computed returns 0.
		long days_counter=0;
		try
		{
			dbAdapter = new DBAdapter(getBaseContext());
			dbAdapter.open();	
			String[] updateValues;
			updateValues=dbAdapter.getUpdateDetails();
			// Both columns null means the update table has no row yet.
			if(updateValues[0]==null && updateValues[1]==null){

				// Get today's date
		        Calendar currentDate = Calendar.getInstance();
	            SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd");
	            String dateNow = formatter.format(currentDate.getTime());
	            String counter="0";
				newUpdateBean = new UpdateBean(dateNow, counter);
				dbAdapter.addUpdate(newUpdateBean);
						
			}else{
			       // Get today's date
		        Calendar currentDate = Calendar.getInstance();
	            SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd");
	            String dateNow = formatter.format(currentDate.getTime());
	            
				String dateBefore = updateValues[0];
				SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
				 
				// Setting dates
				Date date1 = myFormat.parse(dateBefore);
				Date date2 = myFormat.parse(dateNow);
				 
				// Comparing dates
				long difference = date2.getTime() - date1.getTime();
				// Both dates are parsed from "yyyy-MM-dd", so each is midnight of its day, and rounding
				// counts a 23- or 25-hour daylight-saving day as one. For example, a stored
				// "2024-01-01" and today "2024-01-04" give 3.
				long differenceDates = Math.round(difference / (24.0 * 60 * 60 * 1000));
				// The counter is stored as text. A value that is not a number throws, and the
				// method then returns 0.
				long days=Long.parseLong(updateValues[1])+differenceDates;
				days_counter=days;
				
				// Moving the stored date to today keeps the same days from being counted twice. A
				// second start on the same day adds 0.
				dbAdapter.updateDetails(dateNow, String.valueOf(days));
			}
			if (dbAdapter != null) {
				dbAdapter.close();
			}
				
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return days_counter;
	}

	// UDF to know the elapsed days to fire the Animal ABC Reminder
	public long checkAnimalABC() {
		// Works the same way as checkPeriod, but on the reminder table. It returns 0 on the first
		// call or on failure, and otherwise the accumulated day count.
		long days_counter=0;
		try
		{
			dbAdapter = new DBAdapter(getBaseContext());
			dbAdapter.open();	
			String[] reminderValues;
			reminderValues=dbAdapter.getReminderDetails();
			if(reminderValues[0]==null && reminderValues[1]==null){
				// Get system's date
				Calendar currentDate = Calendar.getInstance();
				SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd");
				String dateNow = formatter.format(currentDate.getTime());
	            String counter="0";
	            // Setting the bean
	            newReminderBean= new ReminderBean(dateNow, counter);
	            // Inserting entry in the database
				dbAdapter.addReminder(newReminderBean);
			}else{
		        Calendar currentDate = Calendar.getInstance();
	            SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd");
	            String dateNow = formatter.format(currentDate.getTime());
	            
				String dateBefore = reminderValues[0];
				SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
				 
				// Setting dates
				Date date1 = myFormat.parse(dateBefore);
				Date date2 = myFormat.parse(dateNow);
				 
				// Comparing dates
				long difference = date2.getTime() - date1.getTime();
				// Rounding the millisecond difference to whole days makes a daylight-saving day
				// still count as one. For example, dates 3 days apart give 3.
				long differenceDates = Math.round(difference / (24.0 * 60 * 60 * 1000));
				long days=Long.parseLong(reminderValues[1])+differenceDates;
				days_counter=days;
				
				// Writing today's date and the new total keeps the next call counting only days
				// added after this one.
				dbAdapter.reminderDetails(dateNow, String.valueOf(days));
			}
			if (dbAdapter != null) {
				dbAdapter.close();
			}
				
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return days_counter;
	}
	
	// UDFs to display favorites / In full screen
	public static boolean getFavoriteAnimals(Context c) {
		boolean flag=false;
		dbAdapter = new DBAdapter(c);
		dbAdapter.open();
		
        if((dbAdapter.getfavoritesID()).length>0){
        	RenvizoApplication.currentArray = dbAdapter.getfavoritesID();
			flag=true;
        }

		// Builds both name arrays to match currentArray's length, looking up each id once in the
		// current language and once in English.
		if((dbAdapter.getfavoritesID()).length>0){
			RenvizoApplication.currentName = new String[RenvizoApplication.currentArray.length];
			RenvizoApplication.currentNameEng = new String[RenvizoApplication.currentArray.length];
			for(int i=0;i<RenvizoApplication.currentArray.length;i++){
				RenvizoApplication.currentName[i] =dbAdapter.getfavoritesName(RenvizoApplication.currentArray[i],RenvizoApplication.language);
				RenvizoApplication.currentNameEng[i] =dbAdapter.getfavoritesName(RenvizoApplication.currentArray[i],"English");
			}
		}
		
		if (dbAdapter != null) {
			dbAdapter.close();
		}
		
		return flag;
	}

	// UDFs Get array from db / In full screen
	public static boolean getAnimals(Context c, String category,String language) {
		boolean flag=false;
		dbAdapter = new DBAdapter(c);	
		dbAdapter.open();	
	
		if((dbAdapter.getAppID(category,reserved)).length>0){
			RenvizoApplication.currentArray = dbAdapter.getAppID(category,reserved);
			RenvizoApplication.currentName = dbAdapter.getName(category, language,reserved);
			RenvizoApplication.currentNameEng = dbAdapter.getName(category, "English",reserved);
			flag=true;
		}
		
		if (dbAdapter != null) {
			dbAdapter.close();
		}
		return flag;
	}
	
	// UDFs Get random array / In slide_show
	public static boolean getRandomAnimals(Context c,boolean randomFlag, String language) {
		boolean flag=false;
		dbAdapter = new DBAdapter(c);	
		dbAdapter.open();	
	
		if((dbAdapter.getRandomAppID(randomFlag,reserved)).length>0){
			RenvizoApplication.currentArray = dbAdapter.getRandomAppID(randomFlag,reserved);
			RenvizoApplication.currentName = dbAdapter.getRandomName(randomFlag,language,reserved);
			RenvizoApplication.currentNameEng = dbAdapter.getRandomName(randomFlag,"English",reserved);
			flag=true;
		}
		
		if (dbAdapter != null) {
			dbAdapter.close();
		}
		return flag;
	}
	
	// Quits on pressing hard-keyboard back
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
        // Back finishes this screen and opens QuitApplication. For every key, back included, the
        // method returns false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) { 
		        finish();
				Intent myIntent = new Intent(getBaseContext(), QuitApplication.class);
				startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
            }
	 	return false;
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	// UDF for Menus
	@Override 
	public boolean onPrepareOptionsMenu (Menu menu){
		
		// The menu is rebuilt each time it is shown, so its labels follow the current language.
		menu.clear();
		
		try {
			// The language is read again because the settings screen can change it while this
			// screen stays open. Hindi uses the same English labels as the default branch.
			RenvizoApplication.language = PreferenceManager.getDefaultSharedPreferences(this).getString("langPref", "English");
			if(RenvizoApplication.language.equalsIgnoreCase("Spanish"))
			{
				RenvizoApplication.strSettings="Configuraci\u00f3n";
				RenvizoApplication.strSlideShow="Exposici\u00f3n de diapositivas";
				RenvizoApplication.strQuit="Salir";
				RenvizoApplication.strAboutUs="Quienessomos";
				RenvizoApplication.strShareApp="Acciones de aplicaci\u00f3n";
				RenvizoApplication.strMoreApps="M\u00e1s aplicaciones";
				
			}
			else if(RenvizoApplication.language.equalsIgnoreCase("Hindi"))
			{
				RenvizoApplication.strSettings="Settings";
				RenvizoApplication.strSlideShow="SlideShow";
				RenvizoApplication.strQuit="Quit";
				RenvizoApplication.strAboutUs="AboutUs";
				RenvizoApplication.strShareApp="Share App";
				RenvizoApplication.strMoreApps="More Apps";
				
			}
			else
			{
				RenvizoApplication.strSettings="Settings";
				RenvizoApplication.strSlideShow="SlideShow";
				RenvizoApplication.strQuit="Quit";
				RenvizoApplication.strAboutUs="AboutUs";
				RenvizoApplication.strShareApp="Share App";
				RenvizoApplication.strMoreApps="More Apps";
			}
			
			MenuItem menuShareApp= menu.add(RenvizoApplication.strShareApp);
			menuShareApp.setIcon(R.drawable.ft);
			// These click listeners return false, which passes the click on to
			// onOptionsItemSelected. That method's switch matches only R.id.text, and these items
			// are added without an id, so nothing more happens for them.
			menuShareApp.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
        	@Override
        	public boolean onMenuItemClick(MenuItem item) {
	        	try {
	        		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("text/plain");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://market.android.com/details?id=com.renvizo.ws");
				    startActivity(emailIntent);	
	        	}
	        	catch (Exception e) {
					e.printStackTrace();
	        	}
	        	return false; 	
	        	}
	    	});
	    
			MenuItem menuMoreApps = menu.add(RenvizoApplication.strMoreApps);
			menuMoreApps.setIcon(R.drawable.more);
			// Opens a store search page through an ACTION_VIEW intent.
			menuMoreApps.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
        	@Override
        	public boolean onMenuItemClick(MenuItem item) {
	        	try {
	        		Intent myAppIntent = new Intent(Intent.ACTION_VIEW); 
	        		myAppIntent.setData(Uri.parse("market://search?q=Example+Studio&so=1&c=apps")); 
	        		startActivity(myAppIntent); 
	        	}
	        	catch (Exception e) {
					e.printStackTrace();
	        	}
	        	return false; 	
	        	}
	    	});
			
			reserved.equalsIgnoreCase("yes");

			MenuItem menuLanguage = menu.add(RenvizoApplication.strSettings);
			menuLanguage.setIcon(R.drawable.settings);
			menuLanguage.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {        		
				@Override
		        public boolean onMenuItemClick(MenuItem item) {
						try {
						Intent myIntent = new Intent(getBaseContext(),RenvizoLanguageActivity.class);
						startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						return false; 	
		        	}
		    	});
			
			MenuItem menuItemBack = menu.add(RenvizoApplication.strQuit);
			menuItemBack.setIcon(R.drawable.quit);
			menuItemBack.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {        		
				@Override
		        public boolean onMenuItemClick(MenuItem item) {
						try {
						// Does the same as the back key: finishes this screen and opens
						// QuitApplication.
						finish();
						Intent myIntent = new Intent(getBaseContext(), QuitApplication.class);
						startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						return false; 	
		    	}
			});
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// Returning true makes the menu show even if building an item threw an exception.
		return true;
	}
	
	// UDF To deal with selection of 'text menu'
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	// Only R.id.text opens About Us; every other item is reported as handled and does nothing
    	// here.
    	switch (item.getItemId()) {

        case R.id.text:

         	Intent myIntent = new Intent(getBaseContext(), AboutUsWebView.class);
     		startActivityForResult(myIntent,Intent.FLAG_ACTIVITY_NEW_TASK);
     		break;
    	}
    	return true;
	}
	
	
	// UDF to stop the slideshow thread
	public void stopSlideShowThread(){
		try{
			
		if(slideShowThread!=null){
			
		// The field is cleared before the interrupt, so a second call does nothing. The thread
		// stops only if it responds to the interrupt.
		Thread tempThread=slideShowThread;
		slideShowThread=null;
	    tempThread.interrupt();
		}
		
		}
     	catch (Exception e) {
			e.printStackTrace();
    	}
	}
	
	@Override
	public void onRestart() {
		try{
			super.onRestart();
			
			// Refreshes the language and four labels when returning from another screen. The share
			// and more-apps labels are set only in onPrepareOptionsMenu, which runs again before
			// the menu is shown.
			RenvizoApplication.language = PreferenceManager.getDefaultSharedPreferences(this).getString("langPref", "English");
			if(RenvizoApplication.language.equalsIgnoreCase("Spanish"))
			{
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
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	// UDFs for file utility
	public static void copy(InputStream in, OutputStream out) throws IOException {
	    // Copies in chunks of IO_BUFFER_SIZE bytes until read returns -1, writing only the bytes
	    // actually read. Neither stream is closed here; closing them is left to the caller.
	    byte[] b = new byte[IO_BUFFER_SIZE];
	    int read;
	        while ((read = in.read(b)) != -1) {
	            out.write(b, 0, read);
	        }
	}


	// UDFs for gestures
	@Override
	public boolean onDown(MotionEvent e) {
		// Every gesture callback here returns false or has an empty body, so no gesture is
		// consumed.
		return false;
	}


	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}


	@Override
	public void onLongPress(MotionEvent e) {
		
	}


	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}


	@Override
	public void onShowPress(MotionEvent e) {
		
	}


	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	
}
