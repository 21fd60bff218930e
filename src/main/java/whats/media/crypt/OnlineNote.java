/*
 * Activity with a text box and a send button. On a click the note is checked for emptiness,
 * written to a clear file in the output folder, and handed to Onlinervoicerec.encryptAndShare.
 * That helper encrypts it on a worker thread, deletes the clear copy, shares the result and
 * finishes this activity.
 */
package whats.media.crypt;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

// Writes a typed note into a clear .txt and sends it encrypted.
public class OnlineNote extends ActionBarActivity {

	EditText noteText;
	Button sendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_note);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#006064")));

		noteText = (EditText) findViewById(R.id.editText1);
		sendButton = (Button) findViewById(R.id.button1);
		sendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				String note = noteText.getText().toString();
				// An empty note writes nothing and keeps the screen open.
				if (note.length() == 0) {
					Toast.makeText(OnlineNote.this, "Note is empty.", Toast.LENGTH_SHORT).show();
					return;
				}
				// The timestamp goes into the shared name, giving names of the form
				// txtnoteA11-<time>.doc.
				String time = DateFormat.format("MM-dd-yyyyy-h-mmssaa", System.currentTimeMillis()).toString();
				File folder = Onlinervoicerec.outputFolder();
				// A millisecond stamp keeps separate notes from sharing one clear file name.
				File clearNote = new File(folder, "clearnote" + System.currentTimeMillis() + ".txt");
				try {
					FileWriter writer = new FileWriter(clearNote);
					writer.append(note);
					writer.close();
				} catch (IOException e) {
					// On a write failure nothing is encrypted and the activity stays open.
					e.printStackTrace();
					Toast.makeText(OnlineNote.this, "Error", Toast.LENGTH_SHORT).show();
					return;
				}
				Onlinervoicerec.encryptAndShare(OnlineNote.this, clearNote, new File(folder, "txtnoteA11-" + time + ".doc"));
			}
		});
	}
}
