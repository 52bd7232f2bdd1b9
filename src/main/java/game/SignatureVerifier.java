/*
 * Compares the hex char string of the app's first signing signature with a stored hex value from
 * GameApp2, and caches a match. It can also return a SHA-1 hex digest of that same signature
 * string.
 */
package game;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureVerifier {
	private static boolean verified = false;

	public static final boolean isVerified() {
		// Only a match is cached; after a mismatch, every call reads and compares again.
		if (!verified)
			verified = getInstalledSignature().equals(getStoredHash());
		return verified;
	}

	private static final String getStoredHash() {

		return GameApp2.getCertificateHex();
	}

	private static final String getInstalledSignature() {
		return readSignature(GameApp2.getCurrentActivity());
	}

	private static final String readSignature(Context context) {
		String result;
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (packageInfo.signatures.length >= 1) {
				result = packageInfo.signatures[0].toCharsString();
			} else {
				result = "";
			}
		} catch (Exception e) {
			// A lookup failure or an empty signature array gives an empty string rather than an
			// exception.
			result = "";
		}
		return result;
	}

	public static final String getSignatureHash() {
		return sha1Hex(getInstalledSignature());
	}

	private static final String sha1Hex(String signature) {
		StringBuffer hexString = new StringBuffer();
		try {
			MessageDigest md = MessageDigest.getInstance("SHA1");
			byte[] hash = md.digest(signature.getBytes());

			for (int i = 0; i < hash.length; i++) {
				// Adding 0x100 forces three hex digits, and dropping the first keeps two with any
				// leading zero; e.g. byte 0x0a gives 0x10a, then "10a", then "0a".
				hexString.append(Integer.toString((hash[i] & 0xff) + 0x100, 16).substring(1));
			}
		} catch (NoSuchAlgorithmException e) {
			DebugLog.debug(e.getStackTrace().toString());
		}
		// Empty if the SHA1 algorithm is unavailable.
		return hexString.toString();
	}
}
