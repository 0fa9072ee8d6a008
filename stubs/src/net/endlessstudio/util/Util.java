// Stand-in for net.endlessstudio.util.Util, which no registry serves: only the members that this
// app calls.
package net.endlessstudio.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

public class Util {
	private static final String RAW_SCHEME = "raw://";

	/** Reads "raw://name" (the resource res/raw/name) as text in the given charset. */
	public static String getString(Context context, String uri, String charset) throws IOException {
		if (!uri.startsWith(RAW_SCHEME))
			throw new IOException("not a raw resource: " + uri);
		String name = uri.substring(RAW_SCHEME.length());
		int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
		if (id == 0)
			throw new IOException("no raw resource: " + name);
		InputStream in = context.getResources().openRawResource(id);
		try (Scanner scanner = new Scanner(in, charset)) {
			return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
		}
	}

	/** The time of a refresh as a pull-to-refresh label shows it: the time alone when it was today. */
	public static String getRefreshDisplayTime(long time) {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		boolean today = day.format(new Date(time)).equals(day.format(new Date()));
		return new SimpleDateFormat(today ? "HH:mm" : "yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}
}
