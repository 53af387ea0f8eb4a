package com.oracle.e1.aisclient;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Static helpers for callers of the AIS client.
 */
public class AISClientUtilities {

	/**
	 * Ends the AIS session of the environment. A null environment, or one that never logged in,
	 * is left alone; a failure is logged, not thrown.
	 * @param loginEnvironment  - logged in environment
	 */
	public static void logout(LoginEnvironment loginEnvironment) {
		if (loginEnvironment == null || loginEnvironment.getLoginResponse() == null
				|| loginEnvironment.getLoginResponse().getUserInfo() == null) {
			return;
		}
		try {
			JDERestServiceProvider.jdeRestServiceCall(loginEnvironment,
					Collections.singletonMap("token", loginEnvironment.getLoginResponse().getUserInfo().getToken()),
					JDERestServiceProvider.POST_METHOD, JDERestServiceProvider.TOKEN_REQUEST_URI + "/logout");
		} catch (Exception e) {
			Logger.getLogger("AISClient").severe("AISClientUtilities logout() " + e);
		}
	}

	/**
	 * Puts http:// before a URL that has no scheme; other URLs, and null, are returned as given.
	 * @param url  - URL
	 * @return URL with a scheme
	 */
	public static String prependToURL(String url) {
		if (url != null && !url.contains("://")) {
			return "http://" + url;
		}
		return url;
	}

	/**
	 * Formats a date in the E1 date form yyyyMMdd.
	 * @param date  - date, may be null
	 * @return the date as yyyyMMdd, or null for null
	 */
	public static String convertDateToYMDString(Date date) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat("yyyyMMdd").format(date);
	}
}
