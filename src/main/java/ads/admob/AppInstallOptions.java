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
		throw null;
	}

	public void reset() {
		throw null;
	}

}
