/*
 * Tests of the encrypt and decrypt screens and of CryptoUtils itself. A file picked in CryptAct is
 * encrypted into the output folder under a name built from its type and then shared with the
 * messenger. A .doc picked in DeCryptAct is decrypted into the received folder and opened
 * according to its type. Further tests cover a missing selection, failed encryption or decryption,
 * and keys that don't match.
 */
package whats.media.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class CryptTest extends AppTestBase {

	@Test
	public void encryptsAChosenFileAndSharesIt() throws Exception {
		write(new File(storage, "report.pdf"), "%PDF report");
		MainActivity main = launchMain();
		main.findViewById(R.id.imageView5).performClick();
		CryptAct crypt = follow(main, CryptAct.class);
		// pick answers CryptAct's picker request by tapping report.pdf.
		pick(crypt, "report.pdf");
		// CryptAct shows the picked file's name rather than its path.
		assertEquals("report.pdf", ((TextView) crypt.findViewById(R.id.textView1)).getText().toString());

		crypt.findViewById(R.id.button1).performClick();
		Intent share = awaitStarted(Intent.ACTION_SEND);
		// The encrypted name is a type prefix, then the original name, then A11.doc: report.pdf
		// becomes "pdf" + "report.pdf" + "A11.doc".
		File doc = new File(output, "pdfreport.pdfA11.doc");
		assertEquals("%PDF report", decrypted(doc));
		assertEquals("com.whatsapp", share.getPackage());
		assertEquals("file://" + doc.getAbsolutePath(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		await(() -> "File Encrypted".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void decryptsAChosenDocIntoTheReceivedFolderAndOpensIt() throws Exception {
		write(new File(storage, "report.pdf"), "%PDF report");
		File inbox = new File(storage, "inbox");
		write(new File(inbox, "notes.txt"), "not encrypted");
		// The doc is made directly with CryptoUtils, as if it had been received.
		CryptoUtils.encrypt(KEY, new File(storage, "report.pdf"), new File(inbox, "pdfreport.pdfA11.doc"));
		MainActivity main = launchMain();
		main.findViewById(R.id.dec).performClick();
		DeCryptAct decrypt = follow(main, DeCryptAct.class);
		// Opened from the main screen, DeCryptAct gets flag11 0, unlike the 1 that the watcher
		// sends.
		assertEquals(0, decrypt.getIntent().getIntExtra("flag11", -1));
		// Opens inbox/ and then taps the doc; notes.txt is not listed.
		FilePicker picker = pick(decrypt, "inbox/", "pdfreport.pdfA11.doc");
		// The picker offers folders and .doc files only
		assertEquals(1, picker.getListView().getAdapter().getCount());

		decrypt.findViewById(R.id.button1).performClick();
		Intent view = awaitStarted(Intent.ACTION_VIEW);
		// The decrypted name is the doc's name plus the original extension: pdfreport.pdfA11.doc +
		// .pdf.
		File clear = new File(received, "pdfreport.pdfA11.doc.pdf");
		assertEquals("%PDF report", read(clear));
		// The MIME type of the view intent follows that extension.
		assertEquals("application/pdf", view.getType());
		assertEquals(clear.getAbsolutePath(), view.getData().getPath());
		await(() -> "File Decrypted".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void namesTellTheFileTypeBothWays() throws Exception {
		// Worked row: a.jpeg is encrypted as "I" + "a.jpeg" + "A11.doc", decrypts to that name
		// plus ".jpeg", and is opened as image/jpeg.
		String[][] cases = {
				// picked file, encrypted name, decrypted name, type that opens it (null: no viewer, "Info": the dialog)
				{"a.jpeg", "Ia.jpegA11.doc", "Ia.jpegA11.doc.jpeg", "image/jpeg"},
				{"b.pptx", "Bb.pptxA11.doc", "Bb.pptxA11.doc.pptx", "application/vnd.ms-powerpoint"},
				{"c.docx", "Dc.docxA11.doc", "Dc.docxA11.doc.docx", "application/msword"},
				{"d.html", "Hd.htmlA11.doc", "Hd.htmlA11.doc.html", null},
				{"e.xlsx", "Xe.xlsxA11.doc", "Xe.xlsxA11.doc.xlsx", "application/vnd.ms-excel"},
				{"f.mp4", "mp4f.mp4A11.doc", "mp4f.mp4A11.doc.mp4", "video/*"},
				{"g.zip", "zipg.zipA11.doc", "zipg.zipA11.doc.zip", "Info"},
		};
		MainActivity main = launchMain();
		main.findViewById(R.id.imageView5).performClick();
		CryptAct crypt = follow(main, CryptAct.class);
		// Keeps each screen's picker request so that it can be answered repeatedly without
		// building a picker.
		Intent cryptPicker = shadowOf(crypt).getNextStartedActivityForResult().intent;
		main.findViewById(R.id.dec).performClick();
		DeCryptAct decrypt = follow(main, DeCryptAct.class);
		Intent decryptPicker = shadowOf(decrypt).getNextStartedActivityForResult().intent;
		for (String[] c : cases) {
			write(new File(storage, c[0]), c[0]);
			// Every pass reuses the same CryptAct and DeCryptAct, replacing the previous
			// selection.
			answer(crypt, cryptPicker, new File(storage, c[0]));
			crypt.findViewById(R.id.button1).performClick();
			// Consumes the share so that later awaitStarted calls look only at newer starts.
			awaitStarted(Intent.ACTION_SEND);
			File doc = new File(output, c[1]);
			assertTrue(c[1], doc.exists());

			// Counting toasts first lets the no-viewer case wait for a new toast instead of an old
			// one.
			int toasts = ShadowToast.shownToastCount();
			answer(decrypt, decryptPicker, doc);
			decrypt.findViewById(R.id.button1).performClick();
			if (c[3] == null) {
				// With no viewer for the type, the only visible outcome is a toast.
				await(() -> ShadowToast.shownToastCount() > toasts);
			} else if (c[3].equals("Info")) {
				// For a zip the app shows an AlertDialog titled Info instead of starting a viewer.
				await(() -> ShadowDialog.getLatestDialog() != null);
				assertEquals("Info", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
			} else {
				assertEquals(c[3], awaitStarted(Intent.ACTION_VIEW).getType());
			}
			// In every case the decrypted copy holds the original text under the expected name.
			assertEquals(c[0], read(new File(received, c[2])));
		}
	}

	@Test
	public void buttonsWithoutAFileSayNoFileSelected() throws Exception {
		MainActivity main = launchMain();
		main.findViewById(R.id.imageView5).performClick();
		// With nothing picked the button only shows a toast; the two screens use slightly
		// different texts, one ending in a full stop.
		follow(main, CryptAct.class).findViewById(R.id.button1).performClick();
		// Runs the posted toast before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("No File Selected.", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.dec).performClick();
		follow(main, DeCryptAct.class).findViewById(R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("No File Selected", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failuresSayErrorAndAreNotShownAsSuccess() throws Exception {
		File gone = new File(storage, "gone.pdf");
		write(gone, "%PDF gone");
		write(new File(storage, "inbox/Iphoto.doc"), "not encrypted");
		MainActivity main = launchMain();
		main.findViewById(R.id.imageView5).performClick();
		CryptAct crypt = follow(main, CryptAct.class);
		pick(crypt, "gone.pdf");
		// Deleted after it was picked, so encryption fails on reading it and must report Error.
		gone.delete();
		crypt.findViewById(R.id.button1).performClick();
		await(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));

		main.findViewById(R.id.dec).performClick();
		DeCryptAct decrypt = follow(main, DeCryptAct.class);
		// Iphoto.doc is plain text with an encrypted-looking name, so decryption rejects it.
		pick(decrypt, "inbox/", "Iphoto.doc");
		// Reset so that the count below sees only the toasts from this decryption.
		ShadowToast.reset();
		decrypt.findViewById(R.id.button1).performClick();
		await(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
		// A single toast: the failure must not also report File Decrypted.
		assertEquals(1, ShadowToast.shownToastCount());
		Intent next;
		// No viewer may have been started for the failed decryption.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			assertNotEquals(Intent.ACTION_VIEW, next.getAction());
		}
	}

	@Test
	public void aWrongKeyOrAPlainFileEndsInCryptoException() throws Exception {
		File clear = new File(storage, "secret.txt");
		write(clear, "secret");
		File doc = new File(storage, "secret.doc");
		CryptoUtils.encrypt(KEY, clear, doc);
		File out = new File(storage, "out.txt");
		// Two cases, the right doc with another 16-character key and the plain file with the right
		// key; both must throw CryptoException, and the 6-byte plain file is even shorter than an
		// IV.
		for (String[] c : new String[][] {{"6543219876543210", doc.getPath()}, {KEY, clear.getPath()}}) {
			try {
				CryptoUtils.decrypt(c[0], new File(c[1]), out);
				fail("decrypted " + c[1] + " with " + c[0]);
			} catch (CryptoException e) {
				// The output file is opened only after doFinal succeeds, so a failure leaves no
				// file.
				assertFalse(out.exists());
			}
		}
	}

	private static void answer(Activity activity, Intent picker, File file) {
		// Delivers a picker result directly, carrying the file_path extra that FilePicker sets.
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("file_path", file.getAbsolutePath()));
	}
}
