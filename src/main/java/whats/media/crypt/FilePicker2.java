/*
 * Variant of FilePicker whose accept lets every entry through, so files of any extension are
 * offered.
 */
package whats.media.crypt;

import java.io.File;

// CryptAct's picker: every file may be encrypted.
public class FilePicker2 extends FilePicker {

	@Override
	protected boolean accept(File file) {
		return true;
	}
}
