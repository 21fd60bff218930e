/*
 * Decrypts files that the app's encryption side produced and hands each result to a viewer app. A
 * file arrives in one of two ways. The user can pick it through FilePicker, whose path
 * onActivityResult stores in inputFile for the decrypt button. Or onCreate, prompted by a stored
 * preference flag, can decrypt the path in the key intent extra straight away. Both routes accept
 * only names ending in ".doc", read the original type from the name's leading characters, write
 * into WhatsDoc/1Received-From-Whatsapp on external storage, and run the work on a new thread.
 * Workers share the outputFolder and outputFile fields and report back through toast, error and
 * showReadyDialog, which all post to the UI thread.
 */
package whats.media.crypt;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

/**
 * State here links the picker result to the button: onActivityResult fills selectedFile, inputFile
 * and outputFolder on the UI thread, and the worker threads started later read them and write
 * outputFile.
 */
public class DeCryptAct extends ActionBarActivity {
	
	Button decryptButton;
	public TextView fileNameView;
	public TextView TextView2;
	/**
	 * Request code given to startActivityForResult when FilePicker is opened; onActivityResult
	 * acts only on results carrying this code.
	 */
	public static final int REQUEST_PICK_FILE = 1;
	public File selectedFile;
    public File pickedFile;
    public File root4;
    public File root5;
    /**
     * Every decrypted file is placed directly in this folder; it is assigned in onActivityResult,
     * which also creates it if absent, and again in decrypt.
     */
    public File outputFolder;
    /**
     * Each worker assigns this just before decrypting and reads it back to build the viewer
     * intent, so it always names the most recent output.
     */
    public File outputFile;
    /**
     * Starts with an empty path so the click handler can tell that nothing has been picked yet;
     * onActivityResult replaces it with the chosen file.
     */
    public File inputFile = new File("");
    private ActionBar actionBar;
    /**
     * Private preferences whose boolean "decryp" asks onCreate for one automatic decrypt of the
     * path in the key extra.
     */
    SharedPreferences settings;
    public String filename;
    public String value;


    public File file40 = new File("", "");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent is expected to carry extras: flag11 is always read, and key is read
        // when the preference flag is set.
        Bundle extras = getIntent().getExtras();
        setContentView(R.layout.activity_de_crypt);
        
        decryptButton = (Button)findViewById(R.id.button1);
        fileNameView = (TextView)findViewById(R.id.textView1);
        
        settings = getSharedPreferences("myprefrences", MODE_PRIVATE);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                            .addTestDevice("abc")
                            .build();
        mAdView.loadAd(adRequest);

        // A flag11 of 0 opens FilePicker as soon as the screen appears; any other value leaves
        // picking to a tap on fileNameView.
        if(extras.getInt("flag11")==0)
        {

            Intent intent = new Intent(DeCryptAct.this, FilePicker.class);
            startActivityForResult(intent, REQUEST_PICK_FILE);
        }
        
        // When another screen has set decryp, the path in the key extra is decrypted at once and
        // the flag is cleared, so the next launch does not repeat it. decrypt only starts a thread
        // and returns, so the flag is committed while that work may still be running.
        if(settings.getBoolean("decryp", false)==true)
            {
        	decrypt(extras.getString("key"));
			settings.edit().putBoolean("decryp", false).commit();

            }
        
        actionBar = getActionBar();
        this.getSupportActionBar().setBackgroundDrawable( new ColorDrawable(Color.parseColor("#006064")));

            // Checks the picked file, chooses the output name and viewer MIME type from the input
            // name, then runs the decryption on a new thread so the file I/O stays off the UI
            // thread.
            decryptButton.setOnClickListener(new View.OnClickListener(){


            @Override
            public void onClick(View arg0) {

            	// While inputFile still has its initial empty path, only a message is shown. A
            	// picked name that does not end in .doc matches neither branch, so the click then
            	// does nothing at all.
            	if(inputFile.toString().equals(""))
            	{
            		Toast.makeText(DeCryptAct.this , "No File Selected" , Toast.LENGTH_LONG).show();
            	}
            	else if(inputFile.getName().endsWith(".doc"))
            	{
            	// The first letter of the encrypted file's name tells the original file type
            	if(inputFile.getName().startsWith("I"))
            	{
                Thread b = new Thread(new Runnable() {


                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                    }



                        });
                        // selectedFile and inputFile carry the same name, so the .doc suffix is
                        // kept and the type is appended: IMG1.doc becomes IMG1.doc.jpeg inside
                        // outputFolder.
                        outputFile = new File(outputFolder, selectedFile.getName() + ".jpeg");
                        try {
                            // Every branch passes the same fixed key string to
                            // CryptoUtils.decrypt. On CryptoException the worker shows Error and
                            // returns before any viewer is launched.
                            CryptoUtils.decrypt("1234567891234567", inputFile, outputFile);


                        } catch (CryptoException e1) {
                            e1.printStackTrace();
                            error();
                            return;
                        }
                        // The success message is shown before the viewer starts; toast posts it to
                        // the UI thread because this code runs on the worker.
                        toast();
						Uri path = Uri.fromFile(outputFile);
						Intent openIntent = new Intent(Intent.ACTION_VIEW);

						// The viewer launch is fire-and-forget. If no installed app handles the
						// MIME type, the exception is swallowed and the decrypted file simply
						// stays in outputFolder.
						openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						openIntent.setDataAndType(path, "image/jpeg");
						try {
							startActivity(openIntent);
						} catch (ActivityNotFoundException e) {

						}
                            }


                });
                b.start();
            	}
            	else if(inputFile.getName().startsWith("B"))
            	{
            		 // Names starting with B are restored as .pptx and offered to viewers under
            		 // the PowerPoint MIME type, for example B7.doc becomes B7.doc.pptx.
            		 Thread b = new Thread(new Runnable() {


                         
                         @Override
                         public void run() {
                             runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                         }
                                 
                                                                  
                                     });
                             outputFile = new File(outputFolder, selectedFile.getName() + ".pptx");
                             try {
                                 CryptoUtils.decrypt("1234567891234567", inputFile, outputFile);
                                  
                                 
                             } catch (CryptoException e) {
                                 e.printStackTrace();
                                 // error posts its toast to the UI thread, and the return skips
                                 // both the success toast and the viewer intent.
                                 error();
                                 return;
                             }
                             toast();
         						Uri path = Uri.fromFile(outputFile);
         				    Intent openIntent = new Intent(Intent.ACTION_VIEW);

         				    openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         				    openIntent.setDataAndType(path, "application/vnd.ms-powerpoint");
         				    try {
         				        startActivity(openIntent);
         				    } 
         				    catch (ActivityNotFoundException e) {
         				    	
         				    }
         						
         				    
         				   
                                 
                                 
                             }
                         
                             
                 });
                 b.start();                     
                 
                         
            	}
            	else if(inputFile.getName().startsWith("D"))
            	{
            		 // Names starting with D are restored as .docx and offered under the Word MIME
            		 // type, for example D3.doc becomes D3.doc.docx.
            		 Thread b = new Thread(new Runnable() {


                         
                         @Override
                         public void run() {
                             runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                         }
                                 
                                                                  
                                     });
                             outputFile = new File(outputFolder, selectedFile.getName() + ".docx");
                             try {
                                 CryptoUtils.decrypt("1234567891234567", inputFile, outputFile);
                                  
                                 
                             } catch (CryptoException e) {
                                 e.printStackTrace();
                                 error();
                                 return;
                             }
                             toast();
         						Uri path = Uri.fromFile(outputFile);
         				    Intent openIntent = new Intent(Intent.ACTION_VIEW);

         				    openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         				    openIntent.setDataAndType(path, "application/msword");
         				    try {
         				        startActivity(openIntent);
         				    } 
         				    catch (ActivityNotFoundException e) {
         				    	
         				    }
         						
         				    
         				   
                                 
                                 
                             }
                         
                             
                 });
                 b.start();                     
                 
                         
            	}
            	else if(inputFile.getName().startsWith("H"))
            	{
            		 // Names starting with H are restored as .html. This branch only writes the
            		 // file and announces success; it starts no viewer.
            		 Thread b = new Thread(new Runnable() {


                         
                         @Override
                         public void run() {
                             runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                         }
                                 
                                                                  
                                     });
                             outputFile = new File(outputFolder, selectedFile.getName() + ".html");
                             try {
                                 CryptoUtils.decrypt("1234567891234567", inputFile, outputFile);
                                  
                                 // The toast sits inside the try, so it appears only when decrypt
                                 // returns without throwing.
                                 toast();
                             } catch (CryptoException e) {
                                 e.printStackTrace();
                                 error();
                             }
                                 
                                 
                             }
                         
                             
                 });
                 b.start();                     
                 
                         
            	}
            	else if(inputFile.getName().startsWith("X"))
            	{
            		 // Names starting with X are restored as .xlsx and then offered under the
            		 // Excel MIME type.
            		 Thread b = new Thread(new Runnable() {


                         
                         @Override
                         public void run() {
                             runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                         }
                                 
                                                                  
                                     });
                             outputFile = new File(outputFolder, selectedFile.getName() + ".xlsx");
                             try {
                                 CryptoUtils.decrypt("1234567891234567", inputFile, outputFile);
                                  
                                 // Success is announced inside the try; on failure the return
                                 // keeps the viewer from being launched on an output that was not
                                 // produced.
                                 toast();
                             } catch (CryptoException e) {
                                 e.printStackTrace();
                                 error();
                                 return;
                             }
                             Uri path = Uri.fromFile(outputFile);
         				    Intent openIntent = new Intent(Intent.ACTION_VIEW);

         				    openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         				    openIntent.setDataAndType(path, "application/vnd.ms-excel");
         				    try {
         				        startActivity(openIntent);
         				    } 
         				    catch (ActivityNotFoundException e) {
         				    	
         				    }
         						
         				    
         				   
                                 
                                 
                             }
                         
                             
                 });
                 b.start();                     
                 
                         
            	}
            	else
            	{
  				 // Handles every other .doc name: the extension comes from the name's first
  				 // characters, and the viewer type comes from a chain of suffix tests.
  				 Thread d = new Thread(new Runnable() {

               

                         @Override
                         public void run() {
                             runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                         }
                                 
                                                                  
                                     });
                             // The first three characters of the name give the original extension
                             String extension = inputFile.getName().substring(0,Math.min(inputFile.getName().length(),3));
                             // A name ending in .doc has at least four characters, so Math.min
                             // always yields 3 here. For example, pdfScan.doc gives the extension
                             // pdf and the output pdfScan.doc.pdf, which the .pdf test below sends
                             // to a PDF viewer.
                             outputFile = new File(outputFolder, selectedFile.getName()+"."+extension);
                             try {
								CryptoUtils.decrypt("1234567891234567", inputFile, outputFile);
								toast();
							} catch (CryptoException e) {
								e.printStackTrace();
								error();
								return;
							}

                             // One catch covers the whole chain below. When no app can show the
                             // chosen type, nothing further happens, although the File Decrypted
                             // toast has already appeared.
                             try{
							        // Tests run in order and the first match wins. Only exact
							        // lower- or upper-case spellings match, so an extension such
							        // as Pdf or Jpg reaches the final dialog.
							        if(outputFile.getName().endsWith(".png") || outputFile.getName().endsWith(".PNG") || outputFile.getName().endsWith(".JPG") || outputFile.getName().endsWith(".jpg")) {
							        	
							            Uri path = Uri.fromFile(outputFile);
							            
							            Intent openIntent = new Intent(Intent.ACTION_VIEW);

							            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							            // PNG and JPG outputs are both announced as image/jpeg.
							            openIntent.setDataAndType(path,"image/jpeg");
							            startActivity(openIntent);
							            
							        }

							        else if(outputFile.getName().endsWith(".flv") || outputFile.getName().endsWith(".FLV") || outputFile.getName().endsWith(".3gp") || 
							        		outputFile.getName().endsWith(".3GP") || outputFile.getName().endsWith(".mp4") || outputFile.getName().endsWith(".MP4") || 
							        		outputFile.getName().endsWith(".mov") ||outputFile.getName().endsWith(".MOV") || outputFile.getName().endsWith(".wmv") || 
							        		outputFile.getName().endsWith(".WMV") ){
							        	
							            Uri path = Uri.fromFile(outputFile);
							            
							            Intent openIntent = new Intent(Intent.ACTION_VIEW);

							            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							            // A wildcard video type lets any installed video player
							            // offer itself for flv, 3gp, mp4, mov and wmv outputs.
							            openIntent.setDataAndType(path,"video/*");
							            startActivity(openIntent);


							        }
							        else if(outputFile.getName().endsWith(".mp3") || outputFile.getName().endsWith(".MP3") || outputFile.getName().endsWith(".wav") || 
							        		outputFile.getName().endsWith(".WAV") || outputFile.getName().endsWith(".wmv") || outputFile.getName().endsWith(".WMV")){
							        	
							            Uri path = Uri.fromFile(outputFile);
							            
							            Intent openIntent = new Intent(Intent.ACTION_VIEW);

							            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							            // MP3 and WAV outputs are both announced with the same
							            // audio/x-wav type.
							            openIntent.setDataAndType(path,"audio/x-wav");
							            startActivity(openIntent);


							        }
							        	
							        else if(outputFile.getName().endsWith(".pdf") ||outputFile.getName().endsWith(".PDF")){
							        	
							            Uri path = Uri.fromFile(outputFile);
							            
							            Intent openIntent = new Intent(Intent.ACTION_VIEW);

							            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							            // For example, pdfScan.doc ends up here as
							            // pdfScan.doc.pdf.
							            openIntent.setDataAndType(path,"application/pdf");
							            startActivity(openIntent);


							        }
							        else if(outputFile.getName().endsWith(".ppt") ||outputFile.getName().endsWith(".PPT")){
							        	
							            Uri path = Uri.fromFile(outputFile);
							            
							            Intent openIntent = new Intent(Intent.ACTION_VIEW);

							            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							            openIntent.setDataAndType(path,"application/vnd.ms-powerpoint");
							        	startActivity(openIntent);
							        }

							        else if(outputFile.getName().endsWith(".xls") ||outputFile.getName().endsWith(".XLS") || outputFile.getName().endsWith(".csv")||outputFile.getName().endsWith(".CSV")){
							        	
							            Uri path = Uri.fromFile(outputFile);
							            
							            Intent openIntent = new Intent(Intent.ACTION_VIEW);

							            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							            // CSV outputs share the Excel MIME type with xls, so a
							            // spreadsheet app is offered for both.
							            openIntent.setDataAndType(path,"application/vnd.ms-excel");
							            startActivity(openIntent);
							        	
							        }
	        	
							        else if(outputFile.getName().endsWith(".txt") ||outputFile.getName().endsWith(".TXT")){
							        	
							            Uri path = Uri.fromFile(outputFile);
							            
							            Intent openIntent = new Intent(Intent.ACTION_VIEW);

							            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							            // txt and TXT outputs go to any plain-text viewer.
							            openIntent.setDataAndType(path,"text/plain");
							            startActivity(openIntent);
							        	
							        }
							        	else
							        	{
							        		// Reached when no suffix matches. For example,
							        		// image.doc gives the extension ima and the output
							        		// image.doc.ima, so the user is only told where the
							        		// file was written.
							        		showReadyDialog();
										}
							        		
							        }
							catch(ActivityNotFoundException e) {


							        };
 
 						}
                                
 
 	                });                    
 
 	                        
 					// The thread is started and never joined, so the click handler returns at once
 					// and a second click can start another worker.
 					d.start();
            	}
            }
            }
            });

        // Tapping the file name reopens FilePicker, so the selection can be changed without
        // leaving the screen.
        fileNameView.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {

                Intent intent = new Intent(DeCryptAct.this, FilePicker.class);
                startActivityForResult(intent, REQUEST_PICK_FILE);
            }	
        });
        

    }

  
	/**
	 * Takes the path FilePicker returns under file_path and records it in selectedFile, pickedFile
	 * and inputFile. It then creates the output folder and shows the chosen name. A cancelled
	 * result, or one without file_path, leaves the earlier selection and label unchanged.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {

            case REQUEST_PICK_FILE:


                if (data.hasExtra("file_path")) {

                    selectedFile = new
                            File(data.getStringExtra("file_path"));
                    // Holds the absolute form of the chosen path; it is used below to derive the
                    // parent folder and for debug output.
                    pickedFile = new File(selectedFile.getAbsolutePath());
                    System.out.println(pickedFile.getPath());
                    System.out.println("/n");

                    System.out.println("/n");

                    System.out.println("/n");

                    System.out.println("/n");


                    System.out.println("/n");

                    System.out.println("/n");
                    int qqq=0;
                    System.out.println(pickedFile.getName());
                    String folder=pickedFile.getPath();
                    // Keeps everything before the last slash. Joined with the name again, this
                    // rebuilds the picked path: /sdcard/x/IMG1.doc gives folder /sdcard/x and the
                    // same file. A path with no slash makes lastIndexOf return -1, and substring
                    // then throws.
                    folder = folder.substring(0, folder.lastIndexOf("/"));
                    // The folder is created here if missing, before the button's workers try to
                    // write into it.
                    outputFolder = new File(Environment.getExternalStorageDirectory(),  "WhatsDoc/1Received-From-Whatsapp");
                    if (!outputFolder.exists())
                        outputFolder.mkdirs();
                    System.out.println(qqq);
                    filename = "dec.png";
                    // This is the file the button handler checks and decrypts; its name also
                    // decides which branch runs.
                    inputFile = new File(folder, selectedFile.getName());


                    // Showing the name replaces the hint text, and the same view stays tappable
                    // for picking again.
                    fileNameView.setText(inputFile.getName());

                }

                break;

        }
    }
    /**
     * Shows File Decrypted. It posts through runOnUiThread because every caller runs on a worker
     * thread, where a Toast cannot be created directly.
     */
    public void toast()
    {
    	
    	   runOnUiThread(new Runnable() {

               @Override
               public void run() {
           		Toast.makeText(DeCryptAct.this, "File Decrypted", Toast.LENGTH_SHORT).show();
               }
                                    });
    }
    /**
     * Shows the generic Error message for a CryptoException. Like toast, it is posted to the UI
     * thread because the workers call it.
     */
    public void error()
    {
    	
    	   runOnUiThread(new Runnable() {

               @Override
               public void run() {
           		Toast.makeText(DeCryptAct.this, "Error", Toast.LENGTH_SHORT).show();
               }
                                    });
    }
    // Decrypts the file at the given path into WhatsDoc/1Received-From-Whatsapp and tries to open it
    public void decrypt(String docPath)
    {
    	 // This method follows the same branches as the button handler, but it works on the path
    	 // passed in from the key extra and names each output after doc. It is final so the worker
    	 // runnables can capture it.
    	 final File doc = new File(docPath);
         // This is set here because onActivityResult may never have run on this launch when
         // onCreate calls decrypt directly.
         outputFolder = new File(Environment.getExternalStorageDirectory(),  "WhatsDoc/1Received-From-Whatsapp");
         Log.w("pato",doc.getName());
         Log.w("patoooo", doc.getAbsolutePath());
    	
    			// If the name does not end in .doc, the method returns without starting a thread
    			// or showing any message.
    			if(doc.getName().endsWith(".doc"))
    	    	{
    	    	// The same case-sensitive first-letter test as the button: IMG2.doc becomes
    	    	// IMG2.doc.jpeg.
    	    	if(doc.getName().startsWith("I"))
    	    	{
    	        Thread b = new Thread(new Runnable() {


    	            
    	            @Override
    	            public void run() {
    	                runOnUiThread(new Runnable() {
    	                    @Override
    	                    public void run() {
    	                            }
    	                    
    	                                                     
    	            	  	});
    	                outputFile = new File(outputFolder, doc.getName() + ".jpeg");
    	                try {
    	                    // The key string is the one the button handler uses. On
    	                    // CryptoException the worker shows Error and stops, so nothing is
    	                    // opened.
    	                    CryptoUtils.decrypt("1234567891234567", doc, outputFile);
    	                     
                        	

    	                } catch (CryptoException e1) {
    	                    e1.printStackTrace();
    	                    error();
    	                    return;
    	                }
    	                toast();
    					Uri path = Uri.fromFile(outputFile);
    				    Intent openIntent = new Intent(Intent.ACTION_VIEW);

    				    openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				    openIntent.setDataAndType(path, "image/jpeg");
    				    try {
    				        // If no viewer handles image/jpeg, the exception is ignored and the
    				        // file stays in the output folder.
    				        startActivity(openIntent);
    				    } 
    				    catch (ActivityNotFoundException e) {
    				    	
    				    }
    						
    				   
    				    
    				    
    	            }
    	                    
    	        
    	});
    	        b.start();                     
    	        
    	                
    	    	}
    	    	else if(doc.getName().startsWith("B"))
    	    	{
    	    		 // B names become .pptx, for example B7.doc becomes B7.doc.pptx, offered under
    	    		 // the PowerPoint MIME type.
    	    		 Thread b = new Thread(new Runnable() {


    	                    
    	                    @Override
    	                    public void run() {
    	                        runOnUiThread(new Runnable() {
    	                            @Override
    	                            public void run() {
    	                                    }
    	                            
    	                            	  
    	      	             			
    	                            });
    	                        outputFile = new File(outputFolder, doc.getName() + ".pptx");
    	                        try {
    	                            CryptoUtils.decrypt("1234567891234567", doc, outputFile);

    	                        } catch (CryptoException e) {
    	                            e.printStackTrace();
    	                            error();
    	                            return;
    	                        }
    	                        toast();
    	    						Uri path = Uri.fromFile(outputFile);
    	    				    Intent openIntent = new Intent(Intent.ACTION_VIEW);

    	    				    openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	    				    openIntent.setDataAndType(path, "application/vnd.ms-powerpoint");
    	    				    try {
    	    				        startActivity(openIntent);
    	    				    } 
    	    				    catch (ActivityNotFoundException e) {
    	    				    	
    	    				    }
    	    						
    	    				    
    	    				   
    	                                
    	                                
    	                            }
    	                        
    	                   
    	            		 
    	            });
    	            b.start();                     
    	            
    	                    
    	    	}
    	    	else if(doc.getName().startsWith("D"))
    	    	{
    	    		 // D names become .docx and are offered under the Word MIME type once
    	    		 // decryption succeeds.
    	    		 Thread b = new Thread(new Runnable() {


    	                    
    	                    @Override
    	                    public void run() {
    	                        runOnUiThread(new Runnable() {
    	                            @Override
    	                            public void run() {
    	                                    }
    	                            	  
    	      	             			
    	                            });
    	                        outputFile = new File(outputFolder, doc.getName() + ".docx");
    	                        try {
    	                            CryptoUtils.decrypt("1234567891234567", doc, outputFile);

    	                        } catch (CryptoException e) {
    	                            e.printStackTrace();
    	                            error();
    	                            return;
    	                        }
    	                        toast();
    	    						Uri path = Uri.fromFile(outputFile);
    	    				    Intent openIntent = new Intent(Intent.ACTION_VIEW);

    	    				    openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	    				    openIntent.setDataAndType(path, "application/msword");
    	    				    try {
    	    				        startActivity(openIntent);
    	    				    } 
    	    				    catch (ActivityNotFoundException e) {
    	    				    	
    	    				    }
    	    						
    	    				   
    	                                
    	                                
    	                            }
    	                        
    	                   
    	            		 
    	            });
    	            b.start();                     
    	            
    	                    
    	    	}
    	    	else if(doc.getName().startsWith("H"))
    	    	{
    	    		 // H names become .html; as in the button handler, this branch starts no
    	    		 // viewer.
    	    		 Thread b = new Thread(new Runnable() {


    	                    
    	                    @Override
    	                    public void run() {
    	                        runOnUiThread(new Runnable() {
    	                            @Override
    	                            public void run() {
    	                                    }
    	                            	  
    	      	             			
    	                            });
    	                        outputFile = new File(outputFolder, doc.getName() + ".html");
    	                        try {
    	                            CryptoUtils.decrypt("1234567891234567", doc, outputFile);
    	                            // Success is announced only when decrypt returns normally; the
    	                            // catch shows Error instead.
    	                            toast();
    	                        } catch (CryptoException e) {
    	                            e.printStackTrace();
    	                            error();
    	                        }
    	    						
    	    				   
    	                                
    	                                
    	                            }
    	                        
    	                   
    	            		 
    	            });
    	            b.start();                     
    	            
    	                    
    	    	}
    	    	else if(doc.getName().startsWith("X"))
    	    	{
    	    		 // X names become .xlsx and are offered under the Excel MIME type after a
    	    		 // successful decrypt.
    	    		 Thread b = new Thread(new Runnable() {


    	                    
    	                    @Override
    	                    public void run() {
    	                        runOnUiThread(new Runnable() {
    	                            @Override
    	                            public void run() {
    	                                    }
    	                            	  
    	      	             			
    	                            });
    	                        outputFile = new File(outputFolder, doc.getName() + ".xlsx");
    	                        try {
    	                            CryptoUtils.decrypt("1234567891234567", doc, outputFile);
    	                            toast();
    	                        } catch (CryptoException e) {
    	                            e.printStackTrace();
    	                            error();
    	                            return;
    	                        }
    	                        Uri path = Uri.fromFile(outputFile);
    	    				    Intent openIntent = new Intent(Intent.ACTION_VIEW);

    	    				    openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	    				    openIntent.setDataAndType(path, "application/vnd.ms-excel");
    	    				    try {
    	    				        startActivity(openIntent);
    	    				    } 
    	    				    catch (ActivityNotFoundException e) {
    	    				    	
    	    				    }
    	    						
    	    				   
    	                                
    	                                
    	                            }
    	                        
    	                   
    	            		 
    	            });
    	            b.start();                     
    	            
    	                    
    	    	}
    	    	else
    	    	{
    				 // For every other .doc name, the first three characters choose the extension,
    				 // and the suffix chain below chooses the viewer.
    				 Thread d = new Thread(new Runnable() {

    	              

    	                        @Override
    	                        public void run() {
    	                            runOnUiThread(new Runnable() {
    	                                @Override
    	                                public void run() {
    	                                        }
    	                                
    	                                                                 
    	                                    });
    	                            // The first three characters of the name give the original extension
    	                            String extension = doc.getName().substring(0,Math.min(doc.getName().length(),3));
    	                            Log.w("samira", outputFolder.toString());
    	                            outputFile = new File(outputFolder, doc.getName()+"."+extension);
    	                            
    	                            try {
    	   								// Success is announced before a viewer is chosen, so the
    	   								// toast appears even when the final dialog is shown
    	   								// instead.
    	   								CryptoUtils.decrypt("1234567891234567", doc, outputFile);
    	   								toast();
    	   							} catch (CryptoException e) {
    	   								e.printStackTrace();
    	   								error();
    	   								return;
    	   							}

    	                            // A single catch covers every startActivity in the chain; a
    	                            // missing viewer ends the worker quietly.
    	                            try{
    							        // The first matching suffix wins, and matching is
    							        // case-exact, as in the button handler.
    							        if(outputFile.getName().endsWith(".png") || outputFile.getName().endsWith(".PNG") || outputFile.getName().endsWith(".JPG") || outputFile.getName().endsWith(".jpg")) {
    							        	
    							            Uri path = Uri.fromFile(outputFile);
    							            
    							            Intent openIntent = new Intent(Intent.ACTION_VIEW);

    							            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    							            openIntent.setDataAndType(path,"image/jpeg");
    							            startActivity(openIntent);
    							            
    							        }

    							        else if(outputFile.getName().endsWith(".flv") || outputFile.getName().endsWith(".FLV") || outputFile.getName().endsWith(".3gp") || 
    							        		outputFile.getName().endsWith(".3GP") || outputFile.getName().endsWith(".mp4") || outputFile.getName().endsWith(".MP4") || 
    							        		outputFile.getName().endsWith(".mov") ||outputFile.getName().endsWith(".MOV") || outputFile.getName().endsWith(".wmv") || 
    							        		outputFile.getName().endsWith(".WMV") ){
    							        	
    							            Uri path = Uri.fromFile(outputFile);
    							            
    							            Intent openIntent = new Intent(Intent.ACTION_VIEW);

    							            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    							            openIntent.setDataAndType(path,"video/*");
    							            // This uses the wildcard video type, so any installed
    							            // player can handle the file.
    							            startActivity(openIntent);


    							        }
    							        else if(outputFile.getName().endsWith(".mp3") || outputFile.getName().endsWith(".MP3") || outputFile.getName().endsWith(".wav") || 
    							        		outputFile.getName().endsWith(".WAV") || outputFile.getName().endsWith(".wmv") || outputFile.getName().endsWith(".WMV")){
    							        	
    							            Uri path = Uri.fromFile(outputFile);
    							            
    							            Intent openIntent = new Intent(Intent.ACTION_VIEW);

    							            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    							            // Both audio suffixes share one WAV MIME type.
    							            openIntent.setDataAndType(path,"audio/x-wav");
    							            startActivity(openIntent);


    							        }
    							        	
    							        else if(outputFile.getName().endsWith(".pdf") ||outputFile.getName().endsWith(".PDF")){
    							        	
    							            Uri path = Uri.fromFile(outputFile);
    							            
    							            Intent openIntent = new Intent(Intent.ACTION_VIEW);

    							            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    							            openIntent.setDataAndType(path,"application/pdf");
    							            startActivity(openIntent);


    							        }
    							        else if(outputFile.getName().endsWith(".ppt") ||outputFile.getName().endsWith(".PPT")){
    							        	
    							            Uri path = Uri.fromFile(outputFile);
    							            
    							            Intent openIntent = new Intent(Intent.ACTION_VIEW);

    							            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    							            openIntent.setDataAndType(path,"application/vnd.ms-powerpoint");
    							        	startActivity(openIntent);
    							        }

    							        else if(outputFile.getName().endsWith(".xls") ||outputFile.getName().endsWith(".XLS") || outputFile.getName().endsWith(".csv")||outputFile.getName().endsWith(".CSV")){
    							        	
    							            Uri path = Uri.fromFile(outputFile);
    							            
    							            Intent openIntent = new Intent(Intent.ACTION_VIEW);

    							            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    							            // CSV and XLS are both offered to spreadsheet apps.
    							            openIntent.setDataAndType(path,"application/vnd.ms-excel");
    							            startActivity(openIntent);
    							        	
    							        }
                                      else
                                      if(outputFile.getName().endsWith(".txt") ||outputFile.getName().endsWith(".TXT")){

                                          Uri path = Uri.fromFile(outputFile);

                                          Intent openIntent = new Intent(Intent.ACTION_VIEW);

                                          openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                          openIntent.setDataAndType(path,"text/plain");
                                          startActivity(openIntent);

                                      }
    							        	else
    							        	{
    							        		// For unmatched extensions, such as ima from
    							        		// image.doc, the user is only told which folder
    							        		// holds the file.
    							        		showReadyDialog();
    										}
    							        		
    							        }
    							catch(ActivityNotFoundException e) {


    							        };
     
     						}
                                    
     
     	                });                    
     
     	                        
     					// The worker is started and the method returns at once, so onCreate goes
     					// on to clear the preference flag while decryption may still be running.
     					d.start();
    	    	}
    	    	}
    }
    /**
     * Called from worker threads when no viewer type fits the output. It builds and shows the
     * dialog inside runOnUiThread because dialogs must be created on the UI thread. The message
     * names the same folder the workers write into.
     */
    public void showReadyDialog()
    {
    	
    	   runOnUiThread(new Runnable() {
               @Override
               public void run() {
            	   AlertDialog alertDialog = new AlertDialog.Builder(DeCryptAct.this).create();
                   alertDialog.setTitle("Info");
                   alertDialog.setMessage("Your File is ready for Use in  WhatsDoc/1Received-From-Whatsapp Directory ");
                   alertDialog.show();
               }
                                    });

    }

   
}
