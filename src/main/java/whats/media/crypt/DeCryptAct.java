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

public class DeCryptAct extends ActionBarActivity {
	
	Button button1;
	public TextView Textview1;
	public TextView TextView2;
	public static final int REQUEST_PICK_FILE = 1;
	public File selectedFile;
    public File root3;
    public File root4;
    public File root5;
    public File root2;
    public File file29;
    public File file233 = new File("");
    private ActionBar actionBar;
    SharedPreferences settings;
    public String filename;
    public String value;


    public File file40 = new File("", "");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        setContentView(R.layout.activity_de_crypt);
        
        button1 = (Button)findViewById(R.id.button1);
        Textview1 = (TextView)findViewById(R.id.textView1);
        
        settings = getSharedPreferences("myprefrences", MODE_PRIVATE);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                            .addTestDevice("abc")
                            .build();
        mAdView.loadAd(adRequest);

        if(extras.getInt("flag11")==0)
        {

            Intent intent = new Intent(DeCryptAct.this, FilePicker.class);
            startActivityForResult(intent, REQUEST_PICK_FILE);
        }
        
        if(settings.getBoolean("decryp", false)==true)
            {
        	decrypt(extras.getString("key"));
			settings.edit().putBoolean("decryp", false).commit();

            }
        
        actionBar = getActionBar();
        this.getSupportActionBar().setBackgroundDrawable( new ColorDrawable(Color.parseColor("#006064")));

            button1.setOnClickListener(new View.OnClickListener(){


            @Override
            public void onClick(View arg0) {

            	if(file233.toString().equals(""))
            	{
            		Toast.makeText(DeCryptAct.this , "No File Selected" , Toast.LENGTH_LONG).show();
            	}
            	else if(file233.getName().endsWith(".doc"))
            	{
            	// The first letter of the encrypted file's name tells the original file type
            	if(file233.getName().startsWith("I"))
            	{
                Thread b = new Thread(new Runnable() {


                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                    }



                        });
                        file29 = new File(root2, selectedFile.getName() + ".jpeg");
                        try {
                            CryptoUtils.decrypt("1234567891234567", file233, file29);


                        } catch (CryptoException e1) {
                            e1.printStackTrace();
                            error();
                            return;
                        }
                        toast();
						Uri path = Uri.fromFile(file29);
						Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

						pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						pdfOpenintent.setDataAndType(path, "image/jpeg");
						try {
							startActivity(pdfOpenintent);
						} catch (ActivityNotFoundException e) {

						}
                            }


                });
                b.start();
            	}
            	else if(file233.getName().startsWith("B"))
            	{
            		 Thread b = new Thread(new Runnable() {


                         
                         @Override
                         public void run() {
                             runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                         }
                                 
                                                                  
                                     });
                             file29 = new File(root2, selectedFile.getName() + ".pptx");
                             try {
                                 CryptoUtils.decrypt("1234567891234567", file233, file29);
                                  
                                 
                             } catch (CryptoException e) {
                                 e.printStackTrace();
                                 error();
                                 return;
                             }
                             toast();
         						Uri path = Uri.fromFile(file29);
         				    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

         				    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         				    pdfOpenintent.setDataAndType(path, "application/vnd.ms-powerpoint");
         				    try {
         				        startActivity(pdfOpenintent);
         				    } 
         				    catch (ActivityNotFoundException e) {
         				    	
         				    }
         						
         				    
         				   
                                 
                                 
                             }
                         
                             
                 });
                 b.start();                     
                 
                         
            	}
            	else if(file233.getName().startsWith("D"))
            	{
            		 Thread b = new Thread(new Runnable() {


                         
                         @Override
                         public void run() {
                             runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                         }
                                 
                                                                  
                                     });
                             file29 = new File(root2, selectedFile.getName() + ".docx");
                             try {
                                 CryptoUtils.decrypt("1234567891234567", file233, file29);
                                  
                                 
                             } catch (CryptoException e) {
                                 e.printStackTrace();
                                 error();
                                 return;
                             }
                             toast();
         						Uri path = Uri.fromFile(file29);
         				    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

         				    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         				    pdfOpenintent.setDataAndType(path, "application/msword");
         				    try {
         				        startActivity(pdfOpenintent);
         				    } 
         				    catch (ActivityNotFoundException e) {
         				    	
         				    }
         						
         				    
         				   
                                 
                                 
                             }
                         
                             
                 });
                 b.start();                     
                 
                         
            	}
            	else if(file233.getName().startsWith("H"))
            	{
            		 Thread b = new Thread(new Runnable() {


                         
                         @Override
                         public void run() {
                             runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                         }
                                 
                                                                  
                                     });
                             file29 = new File(root2, selectedFile.getName() + ".html");
                             try {
                                 CryptoUtils.decrypt("1234567891234567", file233, file29);
                                  
                                 toast();
                             } catch (CryptoException e) {
                                 e.printStackTrace();
                                 error();
                             }
                                 
                                 
                             }
                         
                             
                 });
                 b.start();                     
                 
                         
            	}
            	else if(file233.getName().startsWith("X"))
            	{
            		 Thread b = new Thread(new Runnable() {


                         
                         @Override
                         public void run() {
                             runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                         }
                                 
                                                                  
                                     });
                             file29 = new File(root2, selectedFile.getName() + ".xlsx");
                             try {
                                 CryptoUtils.decrypt("1234567891234567", file233, file29);
                                  
                                 toast();
                             } catch (CryptoException e) {
                                 e.printStackTrace();
                                 error();
                                 return;
                             }
                             Uri path = Uri.fromFile(file29);
         				    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

         				    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         				    pdfOpenintent.setDataAndType(path, "application/vnd.ms-excel");
         				    try {
         				        startActivity(pdfOpenintent);
         				    } 
         				    catch (ActivityNotFoundException e) {
         				    	
         				    }
         						
         				    
         				   
                                 
                                 
                             }
                         
                             
                 });
                 b.start();                     
                 
                         
            	}
            	else
            	{
  				 Thread d = new Thread(new Runnable() {

               

                         @Override
                         public void run() {
                             runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                         }
                                 
                                                                  
                                     });
                             // The first three characters of the name give the original extension
                             String upToNCharacters = file233.getName().substring(0,Math.min(file233.getName().length(),3));
                             file29 = new File(root2, selectedFile.getName()+"."+upToNCharacters);
                             try {
								CryptoUtils.decrypt("1234567891234567", file233, file29);
								toast();
							} catch (CryptoException e) {
								e.printStackTrace();
								error();
								return;
							}

                             try{
							        if(file29.getName().endsWith(".png") || file29.getName().endsWith(".PNG") || file29.getName().endsWith(".JPG") || file29.getName().endsWith(".jpg")) {
							        	
							            Uri path = Uri.fromFile(file29);
							            
							            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

							            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							            pdfOpenintent.setDataAndType(path,"image/jpeg");
							            startActivity(pdfOpenintent);
							            
							        }

							        else if(file29.getName().endsWith(".flv") || file29.getName().endsWith(".FLV") || file29.getName().endsWith(".3gp") || 
							        		file29.getName().endsWith(".3GP") || file29.getName().endsWith(".mp4") || file29.getName().endsWith(".MP4") || 
							        		file29.getName().endsWith(".mov") ||file29.getName().endsWith(".MOV") || file29.getName().endsWith(".wmv") || 
							        		file29.getName().endsWith(".WMV") ){
							        	
							            Uri path = Uri.fromFile(file29);
							            
							            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

							            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							            pdfOpenintent.setDataAndType(path,"video/*");
							            startActivity(pdfOpenintent);


							        }
							        else if(file29.getName().endsWith(".mp3") || file29.getName().endsWith(".MP3") || file29.getName().endsWith(".wav") || 
							        		file29.getName().endsWith(".WAV") || file29.getName().endsWith(".wmv") || file29.getName().endsWith(".WMV")){
							        	
							            Uri path = Uri.fromFile(file29);
							            
							            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

							            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							            pdfOpenintent.setDataAndType(path,"audio/x-wav");
							            startActivity(pdfOpenintent);


							        }
							        	
							        else if(file29.getName().endsWith(".pdf") ||file29.getName().endsWith(".PDF")){
							        	
							            Uri path = Uri.fromFile(file29);
							            
							            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

							            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							            pdfOpenintent.setDataAndType(path,"application/pdf");
							            startActivity(pdfOpenintent);


							        }
							        else if(file29.getName().endsWith(".ppt") ||file29.getName().endsWith(".PPT")){
							        	
							            Uri path = Uri.fromFile(file29);
							            
							            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

							            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							            pdfOpenintent.setDataAndType(path,"application/vnd.ms-powerpoint");
							        	startActivity(pdfOpenintent);
							        }

							        else if(file29.getName().endsWith(".xls") ||file29.getName().endsWith(".XLS") || file29.getName().endsWith(".csv")||file29.getName().endsWith(".CSV")){
							        	
							            Uri path = Uri.fromFile(file29);
							            
							            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

							            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							            pdfOpenintent.setDataAndType(path,"application/vnd.ms-excel");
							            startActivity(pdfOpenintent);
							        	
							        }
	        	
							        else if(file29.getName().endsWith(".txt") ||file29.getName().endsWith(".TXT")){
							        	
							            Uri path = Uri.fromFile(file29);
							            
							            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

							            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							            pdfOpenintent.setDataAndType(path,"text/plain");
							            startActivity(pdfOpenintent);
							        	
							        }
							        	else
							        	{
							        		Toaster();
										}
							        		
							        }
							catch(ActivityNotFoundException e) {


							        };
 
 						}
                                
 
 	                });                    
 
 	                        
 					d.start();
            	}
            }
            }
            });

        Textview1.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {

                Intent intent = new Intent(DeCryptAct.this, FilePicker.class);
                startActivityForResult(intent, REQUEST_PICK_FILE);
            }	
        });
        

    }

  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {

            case REQUEST_PICK_FILE:


                if (data.hasExtra("file_path")) {

                    selectedFile = new
                            File(data.getStringExtra("file_path"));
                    root3 = new File(selectedFile.getAbsolutePath());
                    System.out.println(root3.getPath());
                    System.out.println("/n");

                    System.out.println("/n");

                    System.out.println("/n");

                    System.out.println("/n");


                    System.out.println("/n");

                    System.out.println("/n");
                    int qqq=0;
                    System.out.println(root3.getName());
                    String pth=root3.getPath();
                    pth = pth.substring(0, pth.lastIndexOf("/"));
                    root2 = new File(Environment.getExternalStorageDirectory(),  "WhatsDoc/1Received-From-Whatsapp");
                    if (!root2.exists())
                        root2.mkdirs();
                    System.out.println(qqq);
                    filename = "dec.png";
                    file233 = new File(pth, selectedFile.getName());


                    Textview1.setText(file233.getName());

                }

                break;

        }
    }
    public void toast()
    {
    	
    	   runOnUiThread(new Runnable() {

               @Override
               public void run() {
           		Toast.makeText(DeCryptAct.this, "File Decrypted", Toast.LENGTH_SHORT).show();
               }
                                    });
    }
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
    public void decrypt(String s)
    {
    	 final File name_file = new File(s);
         root2 = new File(Environment.getExternalStorageDirectory(),  "WhatsDoc/1Received-From-Whatsapp");
         Log.w("pato",name_file.getName());
         Log.w("patoooo", name_file.getAbsolutePath());
    	
    			if(name_file.getName().endsWith(".doc"))
    	    	{
    	    	if(name_file.getName().startsWith("I"))
    	    	{
    	        Thread b = new Thread(new Runnable() {


    	            
    	            @Override
    	            public void run() {
    	                runOnUiThread(new Runnable() {
    	                    @Override
    	                    public void run() {
    	                            }
    	                    
    	                                                     
    	            	  	});
    	                file29 = new File(root2, name_file.getName() + ".jpeg");
    	                try {
    	                    CryptoUtils.decrypt("1234567891234567", name_file, file29);
    	                     
                        	

    	                } catch (CryptoException e1) {
    	                    e1.printStackTrace();
    	                    error();
    	                    return;
    	                }
    	                toast();
    					Uri path = Uri.fromFile(file29);
    				    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

    				    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				    pdfOpenintent.setDataAndType(path, "image/jpeg");
    				    try {
    				        startActivity(pdfOpenintent);
    				    } 
    				    catch (ActivityNotFoundException e) {
    				    	
    				    }
    						
    				   
    				    
    				    
    	            }
    	                    
    	        
    	});
    	        b.start();                     
    	        
    	                
    	    	}
    	    	else if(name_file.getName().startsWith("B"))
    	    	{
    	    		 Thread b = new Thread(new Runnable() {


    	                    
    	                    @Override
    	                    public void run() {
    	                        runOnUiThread(new Runnable() {
    	                            @Override
    	                            public void run() {
    	                                    }
    	                            
    	                            	  
    	      	             			
    	                            });
    	                        file29 = new File(root2, name_file.getName() + ".pptx");
    	                        try {
    	                            CryptoUtils.decrypt("1234567891234567", name_file, file29);

    	                        } catch (CryptoException e) {
    	                            e.printStackTrace();
    	                            error();
    	                            return;
    	                        }
    	                        toast();
    	    						Uri path = Uri.fromFile(file29);
    	    				    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

    	    				    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	    				    pdfOpenintent.setDataAndType(path, "application/vnd.ms-powerpoint");
    	    				    try {
    	    				        startActivity(pdfOpenintent);
    	    				    } 
    	    				    catch (ActivityNotFoundException e) {
    	    				    	
    	    				    }
    	    						
    	    				    
    	    				   
    	                                
    	                                
    	                            }
    	                        
    	                   
    	            		 
    	            });
    	            b.start();                     
    	            
    	                    
    	    	}
    	    	else if(name_file.getName().startsWith("D"))
    	    	{
    	    		 Thread b = new Thread(new Runnable() {


    	                    
    	                    @Override
    	                    public void run() {
    	                        runOnUiThread(new Runnable() {
    	                            @Override
    	                            public void run() {
    	                                    }
    	                            	  
    	      	             			
    	                            });
    	                        file29 = new File(root2, name_file.getName() + ".docx");
    	                        try {
    	                            CryptoUtils.decrypt("1234567891234567", name_file, file29);

    	                        } catch (CryptoException e) {
    	                            e.printStackTrace();
    	                            error();
    	                            return;
    	                        }
    	                        toast();
    	    						Uri path = Uri.fromFile(file29);
    	    				    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

    	    				    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	    				    pdfOpenintent.setDataAndType(path, "application/msword");
    	    				    try {
    	    				        startActivity(pdfOpenintent);
    	    				    } 
    	    				    catch (ActivityNotFoundException e) {
    	    				    	
    	    				    }
    	    						
    	    				   
    	                                
    	                                
    	                            }
    	                        
    	                   
    	            		 
    	            });
    	            b.start();                     
    	            
    	                    
    	    	}
    	    	else if(name_file.getName().startsWith("H"))
    	    	{
    	    		 Thread b = new Thread(new Runnable() {


    	                    
    	                    @Override
    	                    public void run() {
    	                        runOnUiThread(new Runnable() {
    	                            @Override
    	                            public void run() {
    	                                    }
    	                            	  
    	      	             			
    	                            });
    	                        file29 = new File(root2, name_file.getName() + ".html");
    	                        try {
    	                            CryptoUtils.decrypt("1234567891234567", name_file, file29);
    	                            toast();
    	                        } catch (CryptoException e) {
    	                            e.printStackTrace();
    	                            error();
    	                        }
    	    						
    	    				   
    	                                
    	                                
    	                            }
    	                        
    	                   
    	            		 
    	            });
    	            b.start();                     
    	            
    	                    
    	    	}
    	    	else if(name_file.getName().startsWith("X"))
    	    	{
    	    		 Thread b = new Thread(new Runnable() {


    	                    
    	                    @Override
    	                    public void run() {
    	                        runOnUiThread(new Runnable() {
    	                            @Override
    	                            public void run() {
    	                                    }
    	                            	  
    	      	             			
    	                            });
    	                        file29 = new File(root2, name_file.getName() + ".xlsx");
    	                        try {
    	                            CryptoUtils.decrypt("1234567891234567", name_file, file29);
    	                            toast();
    	                        } catch (CryptoException e) {
    	                            e.printStackTrace();
    	                            error();
    	                            return;
    	                        }
    	                        Uri path = Uri.fromFile(file29);
    	    				    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

    	    				    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	    				    pdfOpenintent.setDataAndType(path, "application/vnd.ms-excel");
    	    				    try {
    	    				        startActivity(pdfOpenintent);
    	    				    } 
    	    				    catch (ActivityNotFoundException e) {
    	    				    	
    	    				    }
    	    						
    	    				   
    	                                
    	                                
    	                            }
    	                        
    	                   
    	            		 
    	            });
    	            b.start();                     
    	            
    	                    
    	    	}
    	    	else
    	    	{
    				 Thread d = new Thread(new Runnable() {

    	              

    	                        @Override
    	                        public void run() {
    	                            runOnUiThread(new Runnable() {
    	                                @Override
    	                                public void run() {
    	                                        }
    	                                
    	                                                                 
    	                                    });
    	                            // The first three characters of the name give the original extension
    	                            String upToNCharacters = name_file.getName().substring(0,Math.min(name_file.getName().length(),3));
    	                            Log.w("samira", root2.toString());
    	                            file29 = new File(root2, name_file.getName()+"."+upToNCharacters);
    	                            
    	                            try {
    	   								CryptoUtils.decrypt("1234567891234567", name_file, file29);
    	   								toast();
    	   							} catch (CryptoException e) {
    	   								e.printStackTrace();
    	   								error();
    	   								return;
    	   							}

    	                            try{
    							        if(file29.getName().endsWith(".png") || file29.getName().endsWith(".PNG") || file29.getName().endsWith(".JPG") || file29.getName().endsWith(".jpg")) {
    							        	
    							            Uri path = Uri.fromFile(file29);
    							            
    							            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

    							            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    							            pdfOpenintent.setDataAndType(path,"image/jpeg");
    							            startActivity(pdfOpenintent);
    							            
    							        }

    							        else if(file29.getName().endsWith(".flv") || file29.getName().endsWith(".FLV") || file29.getName().endsWith(".3gp") || 
    							        		file29.getName().endsWith(".3GP") || file29.getName().endsWith(".mp4") || file29.getName().endsWith(".MP4") || 
    							        		file29.getName().endsWith(".mov") ||file29.getName().endsWith(".MOV") || file29.getName().endsWith(".wmv") || 
    							        		file29.getName().endsWith(".WMV") ){
    							        	
    							            Uri path = Uri.fromFile(file29);
    							            
    							            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

    							            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    							            pdfOpenintent.setDataAndType(path,"video/*");
    							            startActivity(pdfOpenintent);


    							        }
    							        else if(file29.getName().endsWith(".mp3") || file29.getName().endsWith(".MP3") || file29.getName().endsWith(".wav") || 
    							        		file29.getName().endsWith(".WAV") || file29.getName().endsWith(".wmv") || file29.getName().endsWith(".WMV")){
    							        	
    							            Uri path = Uri.fromFile(file29);
    							            
    							            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

    							            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    							            pdfOpenintent.setDataAndType(path,"audio/x-wav");
    							            startActivity(pdfOpenintent);


    							        }
    							        	
    							        else if(file29.getName().endsWith(".pdf") ||file29.getName().endsWith(".PDF")){
    							        	
    							            Uri path = Uri.fromFile(file29);
    							            
    							            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

    							            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    							            pdfOpenintent.setDataAndType(path,"application/pdf");
    							            startActivity(pdfOpenintent);


    							        }
    							        else if(file29.getName().endsWith(".ppt") ||file29.getName().endsWith(".PPT")){
    							        	
    							            Uri path = Uri.fromFile(file29);
    							            
    							            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

    							            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    							            pdfOpenintent.setDataAndType(path,"application/vnd.ms-powerpoint");
    							        	startActivity(pdfOpenintent);
    							        }

    							        else if(file29.getName().endsWith(".xls") ||file29.getName().endsWith(".XLS") || file29.getName().endsWith(".csv")||file29.getName().endsWith(".CSV")){
    							        	
    							            Uri path = Uri.fromFile(file29);
    							            
    							            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

    							            pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    							            pdfOpenintent.setDataAndType(path,"application/vnd.ms-excel");
    							            startActivity(pdfOpenintent);
    							        	
    							        }
                                      else
                                      if(file29.getName().endsWith(".txt") ||file29.getName().endsWith(".TXT")){

                                          Uri path = Uri.fromFile(file29);

                                          Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);

                                          pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                          pdfOpenintent.setDataAndType(path,"text/plain");
                                          startActivity(pdfOpenintent);

                                      }
    							        	else
    							        	{
    							        		Toaster();
    										}
    							        		
    							        }
    							catch(ActivityNotFoundException e) {


    							        };
     
     						}
                                    
     
     	                });                    
     
     	                        
     					d.start();
    	    	}
    	    	}
    }
    public void Toaster()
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
