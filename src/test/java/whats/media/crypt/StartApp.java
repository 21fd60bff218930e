/*
 * Gets the main activity from the test base, prints its action bar title, then walks the visible
 * view tree under the content root depth-first, printing texts and icon descriptions in layout
 * order.
 */
package whats.media.crypt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

// Starts the app in its host, Robolectric, as the launcher does, and prints what the main screen shows:
// mvn test -Dtest=StartApp
public class StartApp extends AppTestBase {

	@Test
	public void start() {
		MainActivity activity = launchMain();
		System.out.println("Action bar: " + activity.getSupportActionBar().getTitle());
		print(activity.findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// An invisible or gone view ends the walk for its whole subtree, so its children are
		// skipped even when they are visible.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println("Text: " + ((TextView) view).getText());
		} else if (view instanceof ImageView) {
			// A missing description prints as "null" through string concatenation.
			System.out.println("Icon: " + view.getContentDescription());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
