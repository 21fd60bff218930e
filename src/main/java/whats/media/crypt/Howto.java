/*
 * Activity that shows a fixed layout under a tinted action bar. The layout is read from the layout
 * field in onCreate, so a subclass can swap it by assigning the field in its constructor.
 */
package whats.media.crypt;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

// Shows how to use the app; Policy shows its privacy policy the same way.
public class Howto extends ActionBarActivity {

	int layout = R.layout.activity_howto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#006064")));
	}
}
