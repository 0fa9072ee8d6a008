package com.calbedor.constants;

public class Constants {
	/** The keys under which the site gives a title, and a URL. */
	public static final String[] TITLE_NAMES = { "title" };
	public static final String[] URL_NAMES = { "url" };
}
