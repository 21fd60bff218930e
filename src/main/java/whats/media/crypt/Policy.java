/*
 * Howto with its layout swapped for the privacy policy layout before onCreate inflates it.
 */
package whats.media.crypt;

public class Policy extends Howto {

	public Policy() {
		layout = R.layout.activity_policy;
	}
}
