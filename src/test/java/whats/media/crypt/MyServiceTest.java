/*
 * Tests that MyService reacts to files appearing in the messenger's documents folder. arrive
 * encrypts a file elsewhere and then moves it in, so the watcher only ever sees a finished file.
 * The tests then check which file DeCryptAct is asked to open and what it produces.
 */
package whats.media.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;

public class MyServiceTest extends AppTestBase {

	ServiceController<MyService> service;

	// The messenger saves a received file: it appears in its documents folder whole
	File arrive(String name, String text) throws Exception {
		File clear = new File(storage, "clear");
		write(clear, text);
		File doc = new File(storage, name);
		CryptoUtils.encrypt(KEY, clear, doc);
		// Encrypting outside the watched folder and moving the result in means a half-written doc
		// never appears there.
		return Files.move(doc.toPath(), new File(messenger, name).toPath()).toFile();
	}

	void startWatching() {
		messenger.mkdirs();
		MainActivity main = launchMain();
		// Builds the service from the start intent that MainActivity issued, then delivers one
		// start command.
		service = Robolectric.buildService(MyService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
	}

	@After
	public void stopWatching() {
		// Destroying the service stops its observer between tests.
		service.destroy();
	}

	@Test
	public void aDocThatArrivesIsDecrypted() throws Exception {
		startWatching();
		File doc = arrive("txtnote.txtA11.doc", "arrived");

		Intent open = awaitStarted(DeCryptAct.class.getName());
		// flag11 set to 1 marks a start that came from the watcher.
		assertEquals(1, open.getIntExtra("flag11", 0));
		assertEquals(doc.getAbsolutePath(), open.getStringExtra("key"));
		// A service has no activity task, so its start needs NEW_TASK.
		assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
		assertTrue(settings.getBoolean("decryp", false));

		// Running DeCryptAct with that intent decrypts and opens the file without any picking.
		Robolectric.buildActivity(DeCryptAct.class, open).setup();
		assertEquals("text/plain", awaitStarted(Intent.ACTION_VIEW).getType());
		assertEquals("arrived", read(new File(received, "txtnote.txtA11.doc.txt")));
		// DeCryptAct clears the decryp flag once it has handled the file.
		assertFalse(settings.getBoolean("decryp", true));
	}

	@Test
	public void otherFilesAreLeftAlone() throws Exception {
		startWatching();
		// Three near misses: the wrong extension, a .doc without A11, and A11 without .doc.
		write(new File(messenger, "photo.jpeg"), "photo");
		write(new File(messenger, "letter.doc"), "letter");
		write(new File(messenger, "reportA11.pdf"), "report");
		File doc = arrive("Ipic.jpegA11.doc", "picture");

		assertEquals(doc.getAbsolutePath(), awaitStarted(DeCryptAct.class.getName()).getStringExtra("key"));
		// After the one match nothing else was started, so all three near misses were ignored.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
