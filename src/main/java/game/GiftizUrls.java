/*
 * Builds the URLs of the remote SDK pages. Every method except tryNowUrl appends the current time
 * in milliseconds as the t parameter, which makes each URL distinct. tryNowUrl passes the device
 * id and the publisher key instead.
 */
package game;

import android.app.Activity;
import android.net.Uri;

public class GiftizUrls {

	public static String appLaunchUrl() {
		return "http://sdk.giftiz.com/resources/sdk/app_launch_v1?t="
				+ System.currentTimeMillis();
	}

	public static String tryNowUrl(Activity activity) {
		return "http://sdk.giftiz.com/resources/sdk/try_now_url_v1?d="
				+ Uri.encode(DeviceIdProvider.getDeviceId(activity)) + "&pk="
				+ Uri.encode(Preferences.getPublisherKey(activity));
	}

	public static String missionCompleteUrl() {
		return "http://sdk.giftiz.com/resources/sdk/mission_complete_v1?t="
				+ System.currentTimeMillis();
	}

	public static String knownUserUrl(Activity activity) {
		return "http://sdk.giftiz.com/resources/sdk/known_user_webpage?t="
				+ System.currentTimeMillis();
	}

	public static String downloadGiftizUrl() {
		return "http://sdk.giftiz.com/resources/sdk/download_giftiz_clic_v1?t="
				+ System.currentTimeMillis();
	}
}
