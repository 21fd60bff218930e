/*
 * Encrypts or decrypts a whole file in memory with a single AES-GCM pass. Both public methods call
 * doCrypto, which reads the input fully, runs the cipher once and then writes the output. On
 * encryption a fresh random IV is written before the result. On decryption the first IV_LENGTH
 * bytes are taken as that IV. Any I/O or security failure is rethrown as CryptoException.
 */
package whats.media.crypt;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// AES in GCM mode: an encrypted file is a random IV followed by the ciphertext and its tag,
// so a file that was not encrypted with the key fails to decrypt instead of giving garbage.
public class CryptoUtils {

	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int IV_LENGTH = 12;
	/**
	 * The tag is 16 bytes, so an encrypted file is IV_LENGTH + input length + 16 bytes; a 5-byte
	 * input gives 12 + 5 + 16 = 33 bytes.
	 */
	private static final int TAG_BITS = 128;

	public static void encrypt(String key, File inputFile, File outputFile) throws CryptoException {
		doCrypto(Cipher.ENCRYPT_MODE, key, inputFile, outputFile);
	}

	public static void decrypt(String key, File inputFile, File outputFile) throws CryptoException {
		doCrypto(Cipher.DECRYPT_MODE, key, inputFile, outputFile);
	}

	private static void doCrypto(int mode, String key, File inputFile, File outputFile) throws CryptoException {
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(inputFile));
			byte[] iv = new byte[IV_LENGTH];
			byte[] data;
			try {
				if (mode == Cipher.ENCRYPT_MODE) {
					new SecureRandom().nextBytes(iv);
					// The buffer is sized from the file length, so the whole input is held in
					// memory at once.
					data = new byte[(int) inputFile.length()];
				} else {
					// A file shorter than IV_LENGTH stops here with EOFException, which reaches
					// the caller as CryptoException.
					in.readFully(iv);
					// After the IV, the rest of the file is ciphertext followed by the tag.
					data = new byte[(int) inputFile.length() - IV_LENGTH];
				}
				in.readFully(data);
			} finally {
				in.close();
			}
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			// The key string's UTF-8 bytes are the AES key, so they must be 16, 24 or 32 bytes;
			// any other length throws InvalidKeyException, which becomes CryptoException.
			cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new GCMParameterSpec(TAG_BITS, iv));
			// On decryption doFinal checks the tag and throws for a wrong key or a file not made
			// by encrypt; this happens before the output file is opened, so no output file is
			// created.
			byte[] result = cipher.doFinal(data);

			FileOutputStream out = new FileOutputStream(outputFile);
			try {
				// Only the encrypted file carries the IV header; decryption writes the plaintext
				// alone.
				if (mode == Cipher.ENCRYPT_MODE) {
					out.write(iv);
				}
				out.write(result);
			} finally {
				out.close();
			}
		} catch (GeneralSecurityException | IOException e) {
			throw new CryptoException("Error encrypting/decrypting file", e);
		}
	}
}
