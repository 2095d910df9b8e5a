/*
 * Static state shared across the app; request building reads it and loading the club list fills
 * it.
 */
package com.taldevik.livescoreaddicts.config;

import java.util.ArrayList;

/**
 * App-wide state: the league every request is made for and the club list last loaded.
 */
public class AppConfig {
	/**
	 * RequestParams.defaultParams reads this on every call, so a change affects only requests
	 * built afterwards.
	 */
	public static String leagueId = "1";
	public static ArrayList clubs = new ArrayList();
}
