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
	
	public final static int REQUEST_PICK_FILE = 1;
	 private ActionBar actionBar;
	public TextView Textview1;
	public File selectedFile ;
	Button button1;
	public File root2, root3,file29,root4,root5;
	public File file233=new File("");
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
		
		
		Intent intent = new Intent(this, FilePicker2.class);
		startActivityForResult(intent, CryptAct.REQUEST_PICK_FILE);

	

		button1 = (Button) findViewById(R.id.button1);
		Textview1 = (TextView) findViewById(R.id.textView1);

		actionBar = getActionBar();

		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#006064")));
		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				System.out.println(file233.toString());
				if(file233.toString().equals(""))
				{
					
					Toast.makeText(CryptAct.this,"No File Selected.",Toast.LENGTH_SHORT).show();
				}
				else{
					if (file233.getName().endsWith(".jpeg") || file233.getName().endsWith(".JPEG")) {
						Thread b = new Thread(new Runnable() {

							@Override
							public void run() {
								CryptAct.this.runOnUiThread(new Runnable() {
									public void run() {
									}
								});
								try {
									filename="I"+selectedFile.getName()+"A11"+".doc";
									file29 = new File(root2, filename);
									CryptoUtils.encrypt("1234567891234567", file233, file29);
									toast();
									
									Uri sendUri = Uri.parse("file://" + file29.getAbsolutePath());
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
						
						
						if (file233.getName().endsWith(".pptx")) {
							Thread f = new Thread(new Runnable() {

								@Override
								public void run() {
									CryptAct.this.runOnUiThread(new Runnable() {
										public void run() {
										}
									});
									try {
										filename="B"+selectedFile.getName()+"A11"+".doc";
										file29 = new File(root2, filename);
										CryptoUtils.encrypt("1234567891234567", file233, file29);
										toast();
										
										Uri sendUri = Uri.parse("file://" + file29.getAbsolutePath());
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
						
						
						
					else	if (file233.getName().endsWith(".docx")) {
							Thread f = new Thread(new Runnable() {

								@Override
								public void run() {
									CryptAct.this.runOnUiThread(new Runnable() {
										public void run() {
										}
									});
									try {
										filename="D"+selectedFile.getName()+"A11"+".doc";
										file29 = new File(root2, filename);
										CryptoUtils.encrypt("1234567891234567", file233, file29);
										toast();
										
										Uri sendUri = Uri.parse("file://" + file29.getAbsolutePath());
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
						
					else	if (file233.getName().endsWith(".html")) {
							Thread f = new Thread(new Runnable() {

								@Override
								public void run() {
									CryptAct.this.runOnUiThread(new Runnable() {
										public void run() {
										}
									});
									try {
										filename="H"+selectedFile.getName()+"A11"+".doc";
										file29 = new File(root2, filename);
										CryptoUtils.encrypt("1234567891234567", file233, file29);
										toast();
										
										Uri sendUri = Uri.parse("file://" + file29.getAbsolutePath());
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
						
					else if (file233.getName().endsWith(".xlsx")) {
							Thread f = new Thread(new Runnable() {

								@Override
								public void run() {
									CryptAct.this.runOnUiThread(new Runnable() {
										public void run() {
										}
									});
									try {
										filename="X"+selectedFile.getName()+"A11"+".doc";
										file29 = new File(root2, filename);
										CryptoUtils.encrypt("1234567891234567", file233, file29);
										toast();
										
										Uri sendUri = Uri.parse("file://" + file29.getAbsolutePath());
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
									String d = file233.getName();
									int ind = d.lastIndexOf('.');
									String ss = d.substring(ind + 1);
									filename=ss+selectedFile.getName()+"A11"+".doc";
									file29 = new File(root2, filename);
									CryptoUtils.encrypt("1234567891234567", file233, file29);
									toast();
									
									Uri sendUri = Uri.parse("file://" + file29.getAbsolutePath());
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
		

		Textview1.setOnClickListener(new View.OnClickListener() {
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
	        if (resultCode == RESULT_OK) {
	            if (data.hasExtra("file_path")) {
	                 selectedFile = new File(data.getStringExtra("file_path"));
	                 root3 = new File(selectedFile.getAbsolutePath());
	                 
	                 System.out.println(root3.getPath());
	                 System.out.println("/n");
	                 System.out.println("/n");
	                 System.out.println("/n");
	                 System.out.println("/n");
	                 System.out.println("/n");
	                 System.out.println("/n");
	                 int qqq = 0;
	                
	                 System.out.println(root3.getName());
	                 String s00 = root3.getPath();
	                 s00 = s00.substring(0, s00.lastIndexOf("/"));
	                 
	              
	     
	          			root2 = new File(Environment.getExternalStorageDirectory(),
	  					"WhatsDoc");
	  			if (!root2.exists()) {
	  				root2.mkdirs();
	  			}

					
					
					System.out.println(qqq);
					
				     
	                file233 = new File(s00, selectedFile.getName());
	                Textview1.setText(file233.getName());
	            }
	   
	       }
	        break;
	    }
	}
	
	public void toast(){
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(CryptAct.this,"File Encrypted",Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void error(){
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(CryptAct.this,"Error",Toast.LENGTH_SHORT).show();
			}
		});
	}
}
