/*
 * Tests that each capture button ends in exactly one encrypted .doc in the output folder, shared
 * with the messenger and with no clear copy left. The photo, video, voice and note flows each
 * start from one of MainActivity's image views. answer and assertSent hold the steps the flows
 * share: returning a clip and checking the result.
 */
package whats.media.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// The capturing apps are played by the tests: they answer the capture intents as a camera or recorder would.
public class CaptureTest extends AppTestBase {

	@Test
	public void aPhotoIsSentEncrypted() throws Exception {
		ActivityController<MainActivity> controller = launchMainController();
		controller.get().findViewById(R.id.imageView2).performClick();
		Intent capture = requested(controller.get(), MediaStore.ACTION_IMAGE_CAPTURE);
		// Writes the photo where the capture intent's EXTRA_OUTPUT asked, as a camera would.
		write(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), "photo");
		// Android may destroy the screen while the camera is open, and make it anew for the result
		MainActivity main = controller.recreate().get();
		// The result goes to the recreated activity, so this passes only if the capture target
		// survives recreation.
		shadowOf(main).callOnActivityResult(MainActivity.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, new Intent());

		assertSent("pngimageA11-", "photo");
	}

	@Test
	public void aVideoIsSentEncrypted() throws Exception {
		MainActivity main = launchMain();
		main.findViewById(R.id.imageView4).performClick();
		answer(main, MediaStore.ACTION_VIDEO_CAPTURE, "video");

		assertSent("mp4videoA11-", "video");
	}

	@Test
	public void aVoiceClipIsSentEncrypted() throws Exception {
		MainActivity main = launchMain();
		main.findViewById(R.id.imageView1).performClick();
		// The voice button opens Onlinervoicerec, which requests the recorder at once.
		Onlinervoicerec recorder = follow(main, Onlinervoicerec.class);
		answer(recorder, MediaStore.Audio.Media.RECORD_SOUND_ACTION, "voice");

		assertSent("3gpvoiceA11-", "voice");
		// encryptAndShare finishes the recorder activity after starting the share.
		assertTrue(recorder.isFinishing());
	}

	@Test
	public void aNoteIsSentEncryptedUnlessEmpty() throws Exception {
		MainActivity main = launchMain();
		main.findViewById(R.id.imageView6).performClick();
		OnlineNote note = follow(main, OnlineNote.class);
		note.findViewById(R.id.button1).performClick();
		assertEquals("Note is empty.", ShadowToast.getTextOfLatestToast());
		// An empty note leaves no .doc behind.
		assertEquals(0, output.listFiles((dir, name) -> name.endsWith(".doc")).length);

		((EditText) note.findViewById(R.id.editText1)).setText("meet at nine");
		note.findViewById(R.id.button1).performClick();
		assertSent("txtnoteA11-", "meet at nine");
	}

	private static Intent requested(Activity activity, String action) {
		// Consumes the activity's next for-result request and checks its action.
		Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(action, capture.getAction());
		return capture;
	}

	// Hands back a Uri to the clip while the capturing app is still writing it, as a long one would be:
	// the app must not wait for it on the main thread
	private void answer(Activity activity, String action, String clip) throws Exception {
		Intent capture = requested(activity, action);
		File file = new File(storage, "DCIM/clip");
		file.getParentFile().mkdirs();
		// mkfifo makes the clip a named pipe: reading it blocks until the writer thread writes, so
		// a copy made on the main thread would hang the test. The host must provide a mkfifo
		// command.
		assertEquals(0, new ProcessBuilder("mkfifo", file.getPath()).start().waitFor());
		CountDownLatch answered = new CountDownLatch(1);
		Thread recorder = new Thread(() -> {
			// Opening the pipe for writing blocks until the app opens it for reading.
			try (FileOutputStream out = new FileOutputStream(file)) {
				// Waits up to 5 seconds, so data flows only after receiveResult has returned to
				// the test.
				if (answered.await(5, TimeUnit.SECONDS)) {
					out.write(clip.getBytes("UTF-8"));
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// Daemon, so a writer that never meets a reader does not keep the JVM alive.
		recorder.setDaemon(true);
		recorder.start();
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		// Released once the result has been delivered, letting the writer feed the app's reader.
		answered.countDown();
	}

	// The capture is shared as one encrypted .doc that holds it, and no clear copy is left
	private void assertSent(String prefix, String content) throws Exception {
		// Waits for the share, which the app starts from its worker thread.
		Intent share = awaitStarted(Intent.ACTION_SEND);
		File[] files = output.listFiles((dir, name) -> name.endsWith(".doc"));
		// Exactly one .doc; a second one would be a stray or duplicate output.
		assertEquals(1, files.length);
		assertTrue(files[0].getName(), files[0].getName().startsWith(prefix));
		assertEquals(content, decrypted(files[0]));
		assertEquals("com.whatsapp", share.getPackage());
		assertEquals("file://" + files[0].getAbsolutePath(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		// The toast is posted to the main looper, so await keeps idling it until the toast is
		// shown.
		await(() -> "File Encrypted".equals(ShadowToast.getTextOfLatestToast()));
		// Names starting with clear are the app's temporary plain copies, and none may remain.
		for (File file : output.listFiles()) {
			assertFalse(file.getName(), file.getName().startsWith("clear"));
		}
	}
}
