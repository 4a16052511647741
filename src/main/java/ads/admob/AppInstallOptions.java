package ads.admob;

/**
 * App Install Ad UI Options
 */
public class AppInstallOptions {

	/**
	 * Has no fields, so every instance behaves the same.
	 */
	public AppInstallOptions() {
	}

	public int getOptionId() {
		return 0;
	}

	public void reset() {
	}

}
