package com.renrirex.web;

import java.io.IOException;

/**
 * Windows helpers for showing web pages.
 */
public class WebUtilities {

	public static boolean isWindowsPlatform() {
		String os = System.getProperty("os.name");
		return os != null && os.startsWith("Windows");
	}

	/**
	 * Opens the URL in the Windows default browser.
	 */
	public static void displayURL(String url) {
		try {
			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
	}
}
