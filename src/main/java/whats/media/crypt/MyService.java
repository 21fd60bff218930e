/*
 * Started service that keeps one FileObserver on the documents folder for as long as the service
 * lives. onStartCommand creates and starts the observer once. Each CREATE event for a matching
 * name stores a preference flag and launches DeCryptAct with the new file's path. onDestroy stops
 * the observer.
 */
package whats.media.crypt;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.FileObserver;
import android.os.IBinder;

import java.io.File;

// Watches the messenger's documents folder and hands each encrypted ".doc" that appears there
// to DeCryptAct, which decrypts it into the received folder.
public class MyService extends Service {

	FileObserver observer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Repeated start commands reuse the existing observer instead of adding a second one.
		if (observer == null) {
			final File folder = new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Documents");
			observer = new FileObserver(folder.getPath(), FileObserver.CREATE) {
				@Override
				public void onEvent(int event, String path) {
					// path is relative to the watched folder and can be null; only names ending in
					// .doc and containing A11 are handled, so letter.doc and reportA11.pdf are
					// ignored.
					if (path != null && path.endsWith(".doc") && path.contains("A11")) {
						// commit writes synchronously, so the flag is stored before DeCryptAct is
						// started.
						getSharedPreferences("myprefrences", MODE_PRIVATE).edit().putBoolean("decryp", true).commit();
						Intent intent = new Intent(MyService.this, DeCryptAct.class);
						// An activity started from a service context needs a new task.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("flag11", 1);
						// The extra named key carries the new file's absolute path.
						intent.putExtra("key", new File(folder, path).getAbsolutePath());
						startActivity(intent);
					}
				}
			};
			observer.startWatching();
		}
		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (observer != null) {
			observer.stopWatching();
		}
		super.onDestroy();
	}
}
