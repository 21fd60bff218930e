/*
 * Tests of MainActivity's start-up and menu. Launching it creates the received folder, writes a
 * test file into the messenger's folder and starts MyService. Its menu entries open a share
 * chooser, Howto and Policy.
 */
package whats.media.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;

public class MainActivityTest extends AppTestBase {

	@Test
	public void opensTheMainScreenAndStartsTheWatcher() throws Exception {
		// Created first so the app has a folder to write testA11.txt into.
		messenger.mkdirs();
		MainActivity main = launchMain();
		// Idles the looper so that work posted during start-up has run before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(received.isDirectory());
		// testA11.txt does not end in .doc, so the watcher's filter passes over it.
		assertEquals("test", read(new File(messenger, "testA11.txt")));
		assertEquals(MyService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		assertNotNull(main.getSupportActionBar());
		assertEquals("Decrypt", ((TextView) main.findViewById(R.id.dec)).getText().toString());
		// No ad server is reachable: no interstitial loads, so nothing is shown
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void tellAFriendOffersTheAppsTextToTheMessenger() {
		MainActivity main = launchMain();
		shadowOf(main).clickMenuItem(R.id.history);

		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual send intent as EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", send.getPackage());
		// The shared text must carry the app's package id.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=whats.media.crypt"));
	}

	@Test
	public void menuOpensHowToAndPrivacyPolicy() {
		MainActivity main = launchMain();
		shadowOf(main).clickMenuItem(R.id.action_settings);
		Howto howto = follow(main, Howto.class);
		// Howto and Policy share their code, so each showing its own text proves that Policy's
		// constructor swapped the layout.
		assertEquals(main.getString(R.string.howto_text), ((TextView) howto.findViewById(R.id.text)).getText().toString());

		shadowOf(main).clickMenuItem(R.id.prive);
		Policy policy = follow(main, Policy.class);
		assertEquals(main.getString(R.string.policy_text), ((TextView) policy.findViewById(R.id.text)).getText().toString());
	}
}
