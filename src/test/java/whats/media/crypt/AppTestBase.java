/*
 * Base class for the Robolectric tests. The tests drive the real activities and then play the
 * other apps those activities start. It fixes the storage folders the app writes to and launches
 * MainActivity from the package's launch intent. It replays started activities and picker results,
 * and polls the main looper while the app's own threads finish. The last helpers write, read and
 * decrypt files with the app's key.
 */
package whats.media.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListAdapter;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;

// What the tests share: the app's folders, its start, and waiting for its worker threads.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Same value as Onlinervoicerec.KEY, so decrypted can read what the app produced.
	 */
	static final String KEY = "1234567891234567";

	/**
	 * Resolved for each test instance from the emulated external storage.
	 */
	File storage = Environment.getExternalStorageDirectory();
	File output = new File(storage, "WhatsDoc");
	File received = new File(storage, "WhatsDoc/1Received-From-Whatsapp");
	File messenger = new File(storage, "WhatsApp/Media/WhatsApp Documents");

	MainActivity launchMain() {
		return launchMainController().get();
	}

	ActivityController<MainActivity> launchMainController() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Checks that the manifest's launcher entry is MainActivity before building it with that
		// intent.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup drives the activity through create, start and resume until it is visible.
		return Robolectric.buildActivity(MainActivity.class, launch).setup();
	}

	// Starts the activity that the caller started last, as Android would
	static <T extends Activity> T follow(Activity caller, Class<T> type) {
		// Takes the caller's next started activity; the assertion fails if it is for another
		// class.
		Intent intent = shadowOf(caller).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	// Answers the caller's file picker by tapping the given entries, as a user would
	static FilePicker pick(Activity caller, String... names) throws Exception {
		// Consumes the caller's next startActivityForResult request and builds whichever picker
		// class that request names.
		IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
		FilePicker picker = (FilePicker) Robolectric.buildActivity(
				Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class), request.intent)
				.setup().get();
		for (String name : names) {
			// The adapter is read again on every pass because tapping a folder replaces it.
			ListAdapter adapter = picker.getListView().getAdapter();
			int position = 0;
			// Looks for an exact label match, with folders carrying their trailing slash as in
			// "inbox/"; a name that is not listed runs past the end and fails.
			while (!adapter.getItem(position).equals(name)) {
				position++;
			}
			shadowOf(picker.getListView()).performItemClick(position);
		}
		// Feeds the picker's result code and intent back to the caller's onActivityResult, as the
		// framework would after finish.
		shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		return picker;
	}

	// Runs the main looper until done, while the app's worker threads go on
	static void await(Callable<Boolean> done) throws Exception {
		// 20-second deadline; each pass sleeps 10 ms and then runs any pending main-looper tasks.
		long end = System.currentTimeMillis() + 20000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// One more idle, so tasks posted just before done became true also run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The next activity that the app starts with the given action or class, from any thread
	static Intent awaitStarted(String what) throws Exception {
		// A one-element array lets the lambda hand its match back.
		Intent[] found = new Intent[1];
		await(() -> {
			Intent next;
			// Drains starts from the application shadow, which sees starts made from any context,
			// including the service and worker threads; non-matching starts are discarded along
			// the way.
			while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				// Matches either an implicit intent's action or an explicit intent's class name.
				if (what.equals(next.getAction()) || next.getComponent() != null && what.equals(next.getComponent().getClassName())) {
					found[0] = next;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	static void write(File file, String text) throws IOException {
		// Creates missing parent folders, so tests can place files anywhere under storage.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	static String decrypted(File doc) throws Exception {
		// Decrypts into a fresh temp file so the app's folders are not touched.
		File clear = File.createTempFile("clear", null);
		CryptoUtils.decrypt(KEY, doc, clear);
		return read(clear);
	}
}
