/*
 * Acts as the home screen. On creation it makes the received-files folder, writes a small test
 * file, loads an interstitial ad that shows as soon as it arrives, starts MyService, and wires
 * each icon to another activity or to camera or video capture. Capture results come back in
 * onActivityResult, where a worker thread encrypts the media into a .doc file in the WhatsDoc
 * folder, deletes the plain copy, and shares the .doc with the com.whatsapp package. The image
 * file names are stored in fields before the camera launches. onSaveInstanceState and
 * onRestoreInstanceState carry them across recreation.
 */
package whats.media.crypt;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends ActionBarActivity {
	

	private com.google.android.gms.ads.InterstitialAd interstitial;
	public String s1;
	public String time;
	private ActionBar actionBar;
	private MenuItem refreshMenuItem;
	public static TextView output;
	public static final int MEDIA_TYPE_VIDEO = 2;
	static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 2;
	static final int REQUEST_VIDEO_CAPTURED = 1;
	public String imageName;
	public File root1;
	public File root;
	private Uri fileUri;
	public String timeStamp2;

	public String imageDocName;
	public File videoFolder;
	private static final int REQUEST_CODE_RECORD = 0;
	private static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 200;

	/**
	 * flag alternates between the two image-result branches, which do the same work. Because it is
	 * static, it keeps its value across recreations of this activity within one process.
	 */
	static int flag = 0;
	static int flag2 = 0;
	static int yy = 0;
	public FileInputStream fis;
	ProgressDialog dialog = null;
	ImageView enc, dec, cam, vid, voi, not;

	public String videoName;
	public String videoDocName;
	/**
	 * The same literal key that CryptAct passes to CryptoUtils.encrypt, so both screens produce
	 * files encrypted the same way.
	 */
	public String key = "1234567891234567";
	public File root4;
	public File receivedFolder;
	/**
	 * The path is resolved when the field is initialized, before onCreate runs, so it depends on
	 * the external storage directory at that moment.
	 */
	public File testFile=new File (Environment.getExternalStorageDirectory(),"/WhatsApp/Media/WhatsApp Documents/testA11.txt");

	/**
	 * Captured images and videos, plus their encrypted .doc copies, are written here.
	 */
	File imagesFolder = new File(
			Environment.getExternalStorageDirectory(), "WhatsDoc");
	
	Bitmap sourceBitmap;
	Button decryptButton;

	public String S5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		

		// mkdirs also creates the parent WhatsDoc folder if it is missing.
		receivedFolder = new File(Environment.getExternalStorageDirectory(),
				"WhatsDoc/1Received-From-Whatsapp");
		if (!receivedFolder.exists()) {
			System.out.println("No directory");
			receivedFolder.mkdirs();
		}
		
		
		// FileWriter creates or truncates testFile on each onCreate. Each append, flush and close
		// has its own try, so a failure in one still lets the next step run.
		FileWriter writer = null;
		try {
			writer = new FileWriter(testFile);
		} catch (IOException e2) {
			e2.printStackTrace();
		}  
		// The writer stays null when the target folder does not exist
		if (writer != null) {
		try {
			writer.append("test");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		}
        
		
		
		
	
		interstitial = new InterstitialAd(this);

	    // Insert the Ad Unit ID
	    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    
	    AdRequest adRequest1 = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("abc").build();

	    interstitial.loadAd(adRequest1);

	    // Prepare an Interstitial Ad Listener
	    interstitial.setAdListener(new AdListener() {
	      public void onAdLoaded() {
	        // Call displayInterstitial() function
	        displayInterstitial();
	      }
	    });

		actionBar = getActionBar();

		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#006064")));

		decryptButton = (Button) findViewById(R.id.dec);
		voi = (ImageView) findViewById(R.id.imageView1);
		vid = (ImageView) findViewById(R.id.imageView4);
		not = (ImageView) findViewById(R.id.imageView6);
		cam = (ImageView) findViewById(R.id.imageView2);
		enc = (ImageView) findViewById(R.id.imageView5);

		// MyService is started on every onCreate.
		Intent serviceIntent=new Intent(this, MyService.class);
			
		startService(serviceIntent);
		

		enc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				
				Intent intent = new Intent(MainActivity.this,CryptAct.class);

				 
				startActivity(intent);

			}

		});
		
		// Returning false leaves the long press unconsumed, so Android may still deliver the
		// ordinary click and open CryptAct after the toast.
		enc.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				
				Toast.makeText(getBaseContext(), "adsads", Toast.LENGTH_LONG).show();
			
				     
				    
				    
				return false;
			}
		});
		
		decryptButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent decryptIntent= new Intent(MainActivity.this,DeCryptAct.class);
				// Sends the extra flag11 with the value 0 along with the DeCryptAct launch.
				decryptIntent.putExtra("flag11", 0);
				startActivity(decryptIntent);

			}
		});
	
		
		vid.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				
				// No EXTRA_OUTPUT is given, so the recording is read later from the URI returned
				// in the result data.
				Intent intent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
			    startActivityForResult(intent, REQUEST_VIDEO_CAPTURED);

			}

		});

		cam.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// time names the .doc file, while timeStamp names the plain png. The two formats
				// differ, so the image and its .doc do not share a timestamp text.
				time = DateFormat.format("MM-dd-yyyyy-h-mmssaa",
						System.currentTimeMillis()).toString();
				Intent imageIntent = new Intent(
						android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
				String timeStamp = sdf.format(new Date());

				// The folder must exist before the file URI is handed to the camera, or the camera
				// has nowhere to write.
				imagesFolder.mkdirs();
				
				root = imagesFolder;
				// These names are kept in fields because the result arrives later in
				// onActivityResult, which rebuilds the same File objects from root, imageName and
				// imageDocName.
				imageName = "clearimage" + timeStamp + ".png";
				SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd_HHmmss");
				timeStamp2 = sdf2.format(new Date());
				imageDocName = "pngimageA11-" + time + ".doc";
				File image = new File(imagesFolder, imageName);
				Uri uriSavedImage = Uri.fromFile(image);

				// With EXTRA_OUTPUT the camera writes the image to this file, so the image-result
				// branches never read the returned Intent.
				imageIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uriSavedImage);
				startActivityForResult(imageIntent,
						CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

			}
		});

		voi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(MainActivity.this, Onlinervoicerec.class);
				startActivity(intent);

			}
		});
	

		not.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			
				Intent intent1 = new Intent(MainActivity.this, OnlineNote.class);
				startActivity(intent1);

			}

		});

	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled; a cancelled capture leaves nothing to encrypt or
		// delete.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_VIDEO_CAPTURED) {
			    try {
			    	time = DateFormat.format("MM-dd-yyyyy-h-mmssaa",
							System.currentTimeMillis()).toString();
			        // The descriptor is opened on the UI thread, and its stream is then captured
			        // by the worker thread, which reads it to the end and closes it.
			        AssetFileDescriptor videoAsset = getContentResolver().openAssetFileDescriptor(data.getData(), "r");
			        FileInputStream fis =videoAsset.createInputStream();

					videoFolder = new File(Environment.getExternalStorageDirectory(),
							"WhatsDoc");
					if (!videoFolder.exists()) {
						System.out.println("No directory");
						videoFolder.mkdirs();
					}

					   
					// The plain copy is named by milliseconds and the .doc by the formatted time,
					// so repeated recordings do not overwrite each other's plain file.
					videoName = "clearvideo" + System.currentTimeMillis() + ".mp4";
					File clearVideo = new File(videoFolder, videoName);
					videoDocName = "mp4videoA11-" + time + ".doc";

					Thread b = new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								public void run() {
								}
							});
							try {
								FileOutputStream fos = new FileOutputStream(clearVideo);
								try {
									byte[] buf = new byte[1024];
									int len;
									// Copies in 1024-byte chunks until read returns nothing more.
									// The finally block closes both streams even if a write fails.
									while ((len = fis.read(buf)) > 0) {
										fos.write(buf, 0, len);
									}
								} finally {
									fis.close();
									fos.close();
								}
								File videoDoc = new File(videoFolder, videoDocName);

								// Encryption reads the plain copy, so it must finish before that
								// copy is deleted.
								CryptoUtils.encrypt(key, clearVideo, videoDoc);
								clearVideo.delete();
								
								toast();

								Uri sendUri = Uri.parse("file://" + videoDoc.getAbsolutePath());
								Intent shareIntent = new Intent();
								shareIntent.setAction(Intent.ACTION_SEND);
								
								shareIntent.setPackage("com.whatsapp");

								shareIntent.putExtra(Intent.EXTRA_STREAM,
										sendUri);
								shareIntent.setType("application/msword");
								shareIntent
										.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

								startActivity(shareIntent);
								// After the share is launched, this activity is closed from the
								// worker thread; the image branches do not do this.
								finish();

							} catch (Throwable t) {
								t.printStackTrace();
							}
						}
					});
					b.start();
			    } catch (Throwable t) {
			        t.printStackTrace();
			    }
			}

			else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
					&& flag == 0) {

				// Runs when flag is 0 and sets it to 1. The next image result then goes to the
				// twin branch below, which resets it to 0.
				Thread c = new Thread(new Runnable() {

					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							public void run() {
							}
						});
						try {
							Log.e("Upload file to server", "capture1");
							flag = 1;
							
							File image = new File(root, imageName);
							File imageDoc = new File(root, imageDocName);
							CryptoUtils.encrypt(key, image, imageDoc);

							// Only the encrypted .doc stays in the folder; the png written by the
							// camera is removed after encryption.
							image.delete();
							
                           toast();

							Uri sendUri = Uri.parse("file://" + imageDoc.getAbsolutePath());
							Intent shareIntent = new Intent();
							shareIntent.setAction(Intent.ACTION_SEND);
							shareIntent.setPackage("com.whatsapp");

							shareIntent.putExtra(Intent.EXTRA_STREAM, sendUri);
							shareIntent.setType("application/msword");
							shareIntent
									.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

							startActivity(shareIntent);
						

						} catch (Throwable t) {
							t.printStackTrace();
						}
					}
				});
				c.start();
			}

			else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
					&& flag == 1) {
				
				// Same encrypt, delete and share steps as the flag 0 branch; only the flag value
				// it writes differs.
				Thread q = new Thread(new Runnable() {

					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							public void run() {
							}
						});
						try {
							Log.e("Upload file to server", "capture2");
							flag = 0;
							
							File image = new File(root, imageName);
							File imageDoc = new File(root, imageDocName);
							CryptoUtils.encrypt(key, image, imageDoc);
						
							image.delete();
							toast();

							Uri sendUri = Uri.parse("file://" + imageDoc.getAbsolutePath());
							Intent shareIntent = new Intent();
							shareIntent.setAction(Intent.ACTION_SEND);
							shareIntent.setPackage("com.whatsapp");

							shareIntent.putExtra(Intent.EXTRA_STREAM, sendUri);
							shareIntent.setType("application/msword");
							shareIntent
									.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

							startActivity(shareIntent);
							

						} catch (Throwable t) {
							t.printStackTrace();
						}
					}
				});
				q.start();
			}

		}

	}
	
	/**
	 * Posts to the UI thread so the capture workers can report success.
	 */
	public void toast(){
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(MainActivity.this,"File Encrypted",Toast.LENGTH_SHORT).show();
			}
		});
	}

	// The camera may outlast this screen: what its result needs is kept for the new one
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// root is a File, which is Serializable, so it can go into the Bundle directly.
		outState.putSerializable("root", root);
		outState.putString("imageName", imageName);
		outState.putString("imageDocName", imageDocName);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the names that were set before the camera launched, so a result delivered to a
		// recreated activity finds the same image and .doc paths.
		root = (File) savedInstanceState.getSerializable("root");
		imageName = savedInstanceState.getString("imageName");
		imageDocName = savedInstanceState.getString("imageDocName");
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {

			Intent intent = new Intent(MainActivity.this, Howto.class);
			startActivity(intent);
			return true;
		}

		if (id == R.id.history) {

			// Shares a plain-text invitation with the com.whatsapp package through a chooser
			// titled with the same text.
			Intent waIntent = new Intent(Intent.ACTION_SEND);
			waIntent.setType("text/plain");
			String text = "WhatsDoc send all type of files through whatsapp    https://play.google.com/store/apps/details?id=whats.media.crypt";
			waIntent.setPackage("com.whatsapp");

			if (waIntent != null) {
				waIntent.putExtra(Intent.EXTRA_TEXT, text);
				startActivity(Intent.createChooser(waIntent, text));

			} else {
				Toast.makeText(MainActivity.this, "WhatsApp not found",
						Toast.LENGTH_SHORT).show();
			}

			return true;

		}
		if (id == R.id.prive) {

			Intent intent = new Intent(MainActivity.this, Policy.class);
			startActivity(intent);

			return true;

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows the interstitial only if loading has completed. It is called from the ad listener once
	 * the ad has loaded.
	 */
	public void displayInterstitial(){
		  if (interstitial.isLoaded()) {
		    interstitial.show();
		  }
		}

}
