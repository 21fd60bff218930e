package whats.media.crypt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

// Records a voice clip with the device's sound recorder and sends it encrypted, as MainActivity does with a video.
public class Onlinervoicerec extends Activity {

	static final int REQUEST_VOICE_RECORDED = 1;
	static final String SSS = "1234567891234567";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
		startActivityForResult(intent, REQUEST_VOICE_RECORDED);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_VOICE_RECORDED || resultCode != RESULT_OK) {
			finish();
			return;
		}
		try {
			String h = DateFormat.format("MM-dd-yyyyy-h-mmssaa", System.currentTimeMillis()).toString();
			File root2 = outputFolder();
			File clearVoice = new File(root2, "clearvoice" + System.currentTimeMillis() + ".3gp");

			InputStream fis = getContentResolver().openInputStream(data.getData());
			FileOutputStream fos = new FileOutputStream(clearVoice);
			byte[] buf = new byte[1024];
			int len;
			while ((len = fis.read(buf)) > 0) {
				fos.write(buf, 0, len);
			}
			fis.close();
			fos.close();

			encryptAndShare(this, clearVoice, new File(root2, "3gpvoiceA11-" + h + ".doc"));
		} catch (Throwable t) {
			t.printStackTrace();
			finish();
		}
	}

	static File outputFolder() {
		File root2 = new File(Environment.getExternalStorageDirectory(), "WhatsDoc");
		if (!root2.exists()) {
			root2.mkdirs();
		}
		return root2;
	}

	// Encrypts the clear file into doc, deletes the clear file and shares doc with the messenger
	static void encryptAndShare(final Activity activity, final File clear, final File doc) {
		Thread b = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					CryptoUtils.encrypt(SSS, clear, doc);
					clear.delete();

					activity.runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(activity, "File Encrypted", Toast.LENGTH_SHORT).show();
						}
					});

					Uri sendUri = Uri.parse("file://" + doc.getAbsolutePath());
					Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.setPackage("com.whatsapp");
					shareIntent.putExtra(Intent.EXTRA_STREAM, sendUri);
					shareIntent.setType("image/*");
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

					activity.startActivity(shareIntent);
				} catch (Throwable t) {
					t.printStackTrace();
				}
				activity.finish();
			}
		});
		b.start();
	}
}
