/*
 * Activity with no screen of its own. onCreate asks a recorder app for a clip. onActivityResult
 * copies the returned content into a clear .3gp on a worker thread and passes it to
 * encryptAndShare. The static helpers outputFolder and encryptAndShare are also used by
 * OnlineNote. encryptAndShare owns the rest of the flow and finishes the calling activity whether
 * it succeeds or fails.
 */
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
	/**
	 * Fixed key handed to CryptoUtils; the tests decrypt with the same value.
	 */
	static final String KEY = "1234567891234567";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
		startActivityForResult(intent, REQUEST_VOICE_RECORDED);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled recording or another request code closes the activity without writing
		// anything.
		if (requestCode != REQUEST_VOICE_RECORDED || resultCode != RESULT_OK) {
			finish();
			return;
		}
		String time = DateFormat.format("MM-dd-yyyyy-h-mmssaa", System.currentTimeMillis()).toString();
		final Uri clip = data.getData();
		final File folder = outputFolder();
		// Both names are fixed before the thread starts; encryptAndShare deletes the clear copy
		// once it has been encrypted.
		final File clearVoice = new File(folder, "clearvoice" + System.currentTimeMillis() + ".3gp");
		final File doc = new File(folder, "3gpvoiceA11-" + time + ".doc");
		// A long clip is copied off the main thread
		Thread c = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					InputStream fis = getContentResolver().openInputStream(clip);
					FileOutputStream fos = new FileOutputStream(clearVoice);
					try {
						byte[] buf = new byte[1024];
						int len;
						// Copies up to 1024 bytes at a time until read reports the end of the
						// stream.
						while ((len = fis.read(buf)) > 0) {
							fos.write(buf, 0, len);
						}
					} finally {
						fis.close();
						fos.close();
					}
					encryptAndShare(Onlinervoicerec.this, clearVoice, doc);
				} catch (Throwable t) {
					t.printStackTrace();
					finish();
				}
			}
		});
		c.start();
	}

	/**
	 * Returns the output folder, creating it together with any missing parents on first use.
	 */
	static File outputFolder() {
		File folder = new File(Environment.getExternalStorageDirectory(), "WhatsDoc");
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return folder;
	}

	// Encrypts the clear file into doc, deletes the clear file and shares doc with the messenger
	static void encryptAndShare(final Activity activity, final File clear, final File doc) {
		// Encryption and the share both run off the caller's thread; only the toast is posted back
		// to the UI thread.
		Thread b = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					CryptoUtils.encrypt(KEY, clear, doc);
					// The clear copy is deleted only after encrypt has returned; on a
					// CryptoException control jumps to the catch and the copy stays.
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
					shareIntent.setType("application/msword");
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

					activity.startActivity(shareIntent);
				} catch (Throwable t) {
					t.printStackTrace();
				}
				// Reached after both success and failure, so the calling activity always finishes.
				activity.finish();
			}
		});
		b.start();
	}
}
