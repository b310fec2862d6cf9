/*
 * Constants for the statistics endpoints and the game language code; GameSendDataPT posts to
 * STARTNETWORK, LOGINNETWORK, ENTERGAMENETWORK and ERRORNETWORK.
 */
package com.fendedex.rexue.tc;

public class GlobalParam 
{

	public static final String GAMELANGUAGE = "CN";
	public static final String STARTNETWORK = "https://stats.example/collect_init";
	public static final String LOGINNETWORK = "https://stats.example/collect_login_register";
	public static final String ENTERGAMENETWORK = "https://stats.example/collect_enter_game";
	/**
	 * These endpoints are empty strings, and the matching GameSendDataPT methods have empty
	 * bodies, so nothing is posted to them.
	 */
	public static final String LVCHANGENETWORK = "";
	public static final String COPYCHANGENETWORK = "";
	public static final String POWERCHANGENETWORK = "";
	public static final String RECHANGENETWORK = "";
	public static final String SATFFCHANGENETWORK = "";
	public static final String QUITNETWORK = "";
	public static final String USERACTIONNETWORK = "";
	public static final String ERRORNETWORK = "https://stats.example/collect_error_msg";

}
