/*
 * Activity that lets the user browse external storage and return one file to its caller. show
 * lists a folder through accept, puts folders first, and keeps the sorted files in entries so that
 * a tapped position maps back to its File. Subclasses change what is offered by overriding accept.
 */
package whats.media.crypt;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Lists the folders and the ".doc" files of a folder, from the external storage root; a tap on a
// folder opens it, a tap on a file answers RESULT_OK with its path in "file_path".
public class FilePicker extends ListActivity {

	/**
	 * Parallel to the adapter's labels: index i here is row i in the list.
	 */
	private File[] entries;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		show(Environment.getExternalStorageDirectory());
	}

	/**
	 * Hook for subclasses; folders must stay accepted or the user cannot open them.
	 */
	protected boolean accept(File file) {
		return file.isDirectory() || file.getName().endsWith(".doc");
	}

	private void show(File directory) {
		List<File> list = new ArrayList<File>();
		// listFiles returns null for a folder that cannot be read, which then shows as an empty
		// list.
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				if (accept(file)) {
					list.add(file);
				}
			}
		}
		// Folders sort before files; each group is then ordered by String.compareTo, which is
		// case-sensitive, so "B" comes before "a".
		Collections.sort(list, new Comparator<File>() {
			public int compare(File a, File b) {
				if (a.isDirectory() != b.isDirectory()) {
					return a.isDirectory() ? -1 : 1;
				}
				return a.getName().compareTo(b.getName());
			}
		});
		entries = list.toArray(new File[list.size()]);
		String[] names = new String[entries.length];
		for (int i = 0; i < entries.length; i++) {
			// A trailing slash marks folders in the labels, so a folder label reads like "inbox/".
			names[i] = entries[i].getName() + (entries[i].isDirectory() ? "/" : "");
		}
		setTitle(directory.getPath());
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		File file = entries[position];
		if (file.isDirectory()) {
			show(file);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("file_path", file.getAbsolutePath()));
			finish();
		}
	}
}
