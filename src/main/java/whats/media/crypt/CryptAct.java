/*
 * Lets the user pick a file, encrypts it with CryptoUtils.encrypt into a copy with a .doc name in
 * the WhatsDoc folder on external storage, and hands that copy to the com.whatsapp package through
 * a send intent. A picker activity opens as soon as the screen is created, and again whenever the
 * file name is tapped. onActivityResult stores the chosen file in selectedFile and inputFile and
 * creates outputFolder. The encrypt button reads those fields, builds an output name from the
 * extension, and encrypts and shares on a new thread. Toasts from that thread go through toast()
 * and error(), which post to the UI thread.
 */
package whats.media.crypt;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class CryptAct extends ActionBarActivity {
	
	/**
	 * Request code used for both picker launches; onActivityResult acts only on results that carry
	 * it.
	 */
	public final static int REQUEST_PICK_FILE = 1;
	 private ActionBar actionBar;
	public TextView fileNameView;
	public File selectedFile ;
	Button encryptButton;
	/**
	 * outputFolder is set only in onActivityResult, while filename and outputFile are overwritten
	 * by each encrypt worker thread, so two quick taps can race on them.
	 */
	public File outputFolder, pickedFile,outputFile,root4,root5;
	/**
	 * Starts with an empty path and is replaced only after a pick, so the empty-name check in the
	 * click handler tells whether a file has been chosen yet.
	 */
	public File inputFile=new File("");
	public String filename;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crypt);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				
				.addTestDevice("abc")
				.build();
		mAdView.loadAd(adRequest);
		
		
		// The picker opens right away, so the screen normally appears with a file already chosen
		// or with nothing picked.
		Intent intent = new Intent(this, FilePicker2.class);
		startActivityForResult(intent, CryptAct.REQUEST_PICK_FILE);

	

		encryptButton = (Button) findViewById(R.id.button1);
		fileNameView = (TextView) findViewById(R.id.textView1);

		actionBar = getActionBar();

		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#006064")));
		encryptButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				System.out.println(inputFile.toString());
				// With no pick yet, only a toast is shown. Otherwise outputFolder has also been
				// set, because both fields are assigned together in onActivityResult.
				if(inputFile.toString().equals(""))
				{
					
					Toast.makeText(CryptAct.this,"No File Selected.",Toast.LENGTH_SHORT).show();
				}
				else{
					// The extension test is case sensitive except for jpeg. A file named photo.jpg
					// therefore falls through to the generic branch at the end.
					if (inputFile.getName().endsWith(".jpeg") || inputFile.getName().endsWith(".JPEG")) {
						Thread b = new Thread(new Runnable() {

							@Override
							public void run() {
								CryptAct.this.runOnUiThread(new Runnable() {
									public void run() {
									}
								});
								try {
									// The prefix letter marks the source type and the original
									// full name is kept. For example, cat.jpeg becomes
									// Icat.jpegA11.doc.
									filename="I"+selectedFile.getName()+"A11"+".doc";
									outputFile = new File(outputFolder, filename);
									// Any Throwable from encryption or from starting the share is
									// caught below, reported with error(), and printed. In that
									// case no share is attempted.
									CryptoUtils.encrypt("1234567891234567", inputFile, outputFile);
									toast();
									
									Uri sendUri = Uri.parse("file://" + outputFile.getAbsolutePath());
									Intent shareIntent = new Intent();
									shareIntent.setAction(Intent.ACTION_SEND);
									shareIntent.setPackage("com.whatsapp");

									shareIntent.putExtra(Intent.EXTRA_STREAM, sendUri);
									shareIntent.setType("application/msword");
									shareIntent
											.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

									startActivity(shareIntent);

								} catch (Throwable t) {
									error();
									t.printStackTrace();
								}
							}
						});
						b.start();
					}
					else{
						
						
						// The pptx, docx, html and xlsx branches repeat the jpeg work with the
						// prefixes B, D, H and X. For example, plan.docx becomes
						// Dplan.docxA11.doc.
						if (inputFile.getName().endsWith(".pptx")) {
							Thread f = new Thread(new Runnable() {

								@Override
								public void run() {
									CryptAct.this.runOnUiThread(new Runnable() {
										public void run() {
										}
									});
									try {
										filename="B"+selectedFile.getName()+"A11"+".doc";
										outputFile = new File(outputFolder, filename);
										CryptoUtils.encrypt("1234567891234567", inputFile, outputFile);
										toast();
										
										Uri sendUri = Uri.parse("file://" + outputFile.getAbsolutePath());
										Intent shareIntent = new Intent();
										shareIntent.setAction(Intent.ACTION_SEND);
										shareIntent.setPackage("com.whatsapp");

										shareIntent.putExtra(Intent.EXTRA_STREAM, sendUri);
										shareIntent.setType("application/msword");
										shareIntent
												.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

										startActivity(shareIntent);

									} catch (Throwable t) {
										error();
										t.printStackTrace();
									}
								}
							});
							f.start();
						}
						
						
						
					else	if (inputFile.getName().endsWith(".docx")) {
							Thread f = new Thread(new Runnable() {

								@Override
								public void run() {
									CryptAct.this.runOnUiThread(new Runnable() {
										public void run() {
										}
									});
									try {
										filename="D"+selectedFile.getName()+"A11"+".doc";
										outputFile = new File(outputFolder, filename);
										CryptoUtils.encrypt("1234567891234567", inputFile, outputFile);
										toast();
										
										Uri sendUri = Uri.parse("file://" + outputFile.getAbsolutePath());
										Intent shareIntent = new Intent();
										shareIntent.setAction(Intent.ACTION_SEND);
										shareIntent.setPackage("com.whatsapp");

										shareIntent.putExtra(Intent.EXTRA_STREAM, sendUri);
										shareIntent.setType("application/msword");
										shareIntent
												.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

										startActivity(shareIntent);

									} catch (Throwable t) {
										error();
										t.printStackTrace();
									}
								}
							});
							f.start();
						}
						
					else	if (inputFile.getName().endsWith(".html")) {
							Thread f = new Thread(new Runnable() {

								@Override
								public void run() {
									CryptAct.this.runOnUiThread(new Runnable() {
										public void run() {
										}
									});
									try {
										filename="H"+selectedFile.getName()+"A11"+".doc";
										outputFile = new File(outputFolder, filename);
										CryptoUtils.encrypt("1234567891234567", inputFile, outputFile);
										toast();
										
										Uri sendUri = Uri.parse("file://" + outputFile.getAbsolutePath());
										Intent shareIntent = new Intent();
										shareIntent.setAction(Intent.ACTION_SEND);
										shareIntent.setPackage("com.whatsapp");

										shareIntent.putExtra(Intent.EXTRA_STREAM, sendUri);
										shareIntent.setType("application/msword");
										shareIntent
												.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

										startActivity(shareIntent);

									} catch (Throwable t) {
										error();
										t.printStackTrace();
									}
								}
							});
							f.start();
						}
						
					else if (inputFile.getName().endsWith(".xlsx")) {
							Thread f = new Thread(new Runnable() {

								@Override
								public void run() {
									CryptAct.this.runOnUiThread(new Runnable() {
										public void run() {
										}
									});
									try {
										filename="X"+selectedFile.getName()+"A11"+".doc";
										outputFile = new File(outputFolder, filename);
										CryptoUtils.encrypt("1234567891234567", inputFile, outputFile);
										toast();
										
										Uri sendUri = Uri.parse("file://" + outputFile.getAbsolutePath());
										Intent shareIntent = new Intent();
										shareIntent.setAction(Intent.ACTION_SEND);
										shareIntent.setPackage("com.whatsapp");

										shareIntent.putExtra(Intent.EXTRA_STREAM, sendUri);
										shareIntent.setType("application/msword");
										shareIntent
												.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

										startActivity(shareIntent);

									} catch (Throwable t) {
										error();
										t.printStackTrace();
									}
								}
							});
							f.start();
						}
						
							
					else {
						Thread d = new Thread(new Runnable() {

							@Override
							public void run() {
								CryptAct.this.runOnUiThread(new Runnable() {
									public void run() {
									}
								});
								try {
									// For other types the text after the last dot becomes the
									// prefix: song.mp3 gives mp3song.mp3A11.doc. A name with no
									// dot makes lastIndexOf return -1, so substring(0) repeats the
									// whole name: notes gives notesnotesA11.doc.
									String name = inputFile.getName();
									int dot = name.lastIndexOf('.');
									String extension = name.substring(dot + 1);
									filename=extension+selectedFile.getName()+"A11"+".doc";
									outputFile = new File(outputFolder, filename);
									CryptoUtils.encrypt("1234567891234567", inputFile, outputFile);
									toast();
									
									Uri sendUri = Uri.parse("file://" + outputFile.getAbsolutePath());
									Intent shareIntent = new Intent();
									shareIntent.setAction(Intent.ACTION_SEND);
									shareIntent.setPackage("com.whatsapp");

									shareIntent.putExtra(Intent.EXTRA_STREAM, sendUri);
									shareIntent.setType("application/msword");
									shareIntent
											.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

									startActivity(shareIntent);

								} catch (Throwable t) {
								    error();
									t.printStackTrace();
								}
							}
						});
						d.start();
					}
					}
					
				}
		}	
		});
		

		// Tapping the shown name opens the picker again; the new result replaces selectedFile and
		// inputFile.
		fileNameView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(CryptAct.this, FilePicker2.class);
				startActivityForResult(intent, CryptAct.REQUEST_PICK_FILE);
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
	 switch (requestCode) {
	 case REQUEST_PICK_FILE:
	        // Cancelled picks, or results without a file_path extra, leave the earlier selection
	        // unchanged.
	        if (resultCode == RESULT_OK) {
	            if (data.hasExtra("file_path")) {
	                 selectedFile = new File(data.getStringExtra("file_path"));
	                 pickedFile = new File(selectedFile.getAbsolutePath());
	                 
	                 System.out.println(pickedFile.getPath());
	                 System.out.println("/n");
	                 System.out.println("/n");
	                 System.out.println("/n");
	                 System.out.println("/n");
	                 System.out.println("/n");
	                 System.out.println("/n");
	                 int qqq = 0;
	                
	                 System.out.println(pickedFile.getName());
	                 String folder = pickedFile.getPath();
	                 // Keeps the directory part of the path. For /x/y/a.pdf, folder becomes /x/y,
	                 // and inputFile is then rebuilt below as /x/y/a.pdf.
	                 folder = folder.substring(0, folder.lastIndexOf("/"));
	                 
	              
	     
	          			// The output folder is created on every successful pick, before any
	          			// encryption can run, so the workers can write into it without checking.
	          			outputFolder = new File(Environment.getExternalStorageDirectory(),
	  					"WhatsDoc");
	  			if (!outputFolder.exists()) {
	  				outputFolder.mkdirs();
	  			}

					
					
					System.out.println(qqq);
					
				     
	                inputFile = new File(folder, selectedFile.getName());
	                // Showing the name here is also the only visible sign that inputFile now
	                // passes the empty check.
	                fileNameView.setText(inputFile.getName());
	            }
	   
	       }
	        break;
	    }
	}
	
	/**
	 * Can be called from worker threads because the Toast is posted to the UI thread.
	 */
	public void toast(){
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(CryptAct.this,"File Encrypted",Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Posts a generic failure toast to the UI thread; the caught Throwable is printed separately
	 * by the caller.
	 */
	public void error(){
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(CryptAct.this,"Error",Toast.LENGTH_SHORT).show();
			}
		});
	}
}
