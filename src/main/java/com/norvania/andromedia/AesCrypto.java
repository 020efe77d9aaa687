/*
 * Encrypts and decrypts strings with AES under a key derived from a seed string. encrypt hashes
 * the seed through deriveKey, encrypts the string's platform-default bytes and returns uppercase
 * hex from toHex. decrypt rebuilds the same key, parses the hex back into bytes two characters at
 * a time and decrypts them. A round trip works only with the same seed and the same default
 * charset and provider defaults for the plain "AES" transformation on both sides.
 */
package com.norvania.andromedia;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {
	public static String encrypt(String seed, String cleartext)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] rawKey = deriveKey(seed.getBytes());
		byte[] result = cleartext.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		result = cipher.doFinal(result);
		return toHex(result);
	}

	public static String decrypt(String seed, String encrypted)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] rawKey = deriveKey(seed.getBytes());
		// Two hex digits per byte, so an odd-length input drops its last character, and a non-hex
		// pair throws NumberFormatException.
		byte[] enc = new byte[encrypted.length() / 2];

		for (int i = 0; i < enc.length; i++) {
			// Example: "FF" parses to 255, and byteValue turns it into -1, the same bit pattern
			// that toHex wrote.
			enc[i] = Integer.valueOf(encrypted.substring(i * 2, i * 2 + 2), 16)
					.byteValue();
		}
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] result = cipher.doFinal(enc);
		return new String(result);
	}

	// derives a 128-bit AES key from the SHA-256 digest of the given bytes; a seeded SHA1PRNG
	// gives no repeatable key where the platform's SHA1PRNG ignores the seed
	private static byte[] deriveKey(byte[] seed)
			throws NoSuchAlgorithmException {
		byte[] raw = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16);
		return raw;
	}

	private static String toHex(byte[] buf) {
		if (buf != null) {
			StringBuffer result = new StringBuffer(buf.length * 2);
			for (int i = 0; i < buf.length; i++) {
				byte temp = buf[i];
				String HEXES = "0123456789ABCDEF";
				// High nibble first, then low nibble. Masking with 0x0f after the shift strips
				// sign extension, so byte -1 gives index 15 twice and yields "FF" rather than a
				// negative index.
				result.append(HEXES.charAt((temp >> 4) & 0x0f)).append(
						HEXES.charAt(temp & 0x0f));
			}
			return result.toString();
		} else {
			// A null buffer yields an empty string instead of throwing.
			return "";
		}
	}
}
