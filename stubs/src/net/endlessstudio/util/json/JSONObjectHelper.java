// Stand-in for net.endlessstudio.util.json.JSONObjectHelper, which no registry serves:
// only the members that this app calls.
package net.endlessstudio.util.json;

import org.json.JSONObject;

public class JSONObjectHelper {
	private final JSONObject mObject;

	public JSONObjectHelper(JSONObject object) {
		mObject = object;
	}

	public String getString(String name, String defaultValue) {
		return getString(new String[] { name }, defaultValue);
	}

	/** The value of the first of the names that the object holds. */
	public String getString(String[] names, String defaultValue) {
		for (String name : names) {
			if (mObject.has(name) && !mObject.isNull(name))
				return mObject.optString(name);
		}
		return defaultValue;
	}
}
