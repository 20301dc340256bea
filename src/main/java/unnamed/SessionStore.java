/*
 * Holds one shared store over the private "session" preferences file, created on first request,
 * whose getters return null until the matching setter has stored a value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

//会话的token和城市，存于SharedPreferences
public class SessionStore {
	private static SessionStore instance;
	private SharedPreferences prefs;
	public SessionStore(Context context) {
		this.prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
	}
	public static SessionStore getInstance(Context cxt) {
		// The first caller's Context picks the preferences, and later calls reuse that instance
		// whatever context they pass.
		if (instance == null) {
			instance = new SessionStore(cxt);
		}
		return instance;
	}

	public String getToken() {
		return prefs.getString("token", null);
	}

	public void setToken(String token) {
		// apply() updates memory at once and writes to disk in the background, so a following
		// getToken already sees the new value.
		prefs.edit().putString("token", token).apply();
	}

	public String getCity() {
		return prefs.getString("city", null);
	}

	public void setCity(String city) {
		prefs.edit().putString("city", city).apply();
	}
}
