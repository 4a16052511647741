/*
 * Receives the result of a native ad load: success or an error message.
 */
package ads.admob;

public interface AdCallback {
	/**
	 * 광고로딩 성공
	 */
	void onAdReady();

	void onAdFailed(String errorMessage);
}
