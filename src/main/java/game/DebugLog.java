package game;

import android.util.Log;

public class DebugLog {

	// 0: debug, 1: error, anything else: no logging
	protected static int logLevel = 2;

	public static void setLevel(int level) {
		
		setLogLevel(level);
		LogConfig.setTag("AndEngine");
	}	

	public static void setLogLevel(int inLevel) {
		DebugLog.logLevel = inLevel;
		switch(inLevel) {
		case 0:
			LogConfig.setLevel(LogLevel.DEBUG);
			break;
		case 1:
			LogConfig.setLevel(LogLevel.ERROR);
			break;
		default:
			LogConfig.setLevel(LogLevel.NONE);
			break;
		}
	}
	
	public static void debug(String message,Object... args) {
		
		// Debug output appears only at level 0 or below.
		if(logLevel <= 0) {
			Log.d(tag(), Strings.format(message,args));
		}
	}

	/**
	 * Logs a plain message (no format arguments) through the debug path. The context is taken for
	 * the callers' signature only.
	 */
	public static void log(android.content.Context context, String message) {

		debug("%s", message);
	}

	public static void error(String message,Object... args) {
		
		if(logLevel <= 1) {
			Log.e(tag(), Strings.format(message,args));
		}
	}

	/**
	 * At level 1 or below, logs and throws AssertionError. At any other level, returns silently.
	 */
	public static void fail(String message,Object... args) {
		
		if(logLevel <= 1) {
			Log.e(tag(), Strings.format(message,args));
			throw new AssertionError();
		}
	}

	// Logs and fails when the condition is true
	public static void assertFalse(boolean condition,String message,Object... args) {

		if(condition) {
			if (logLevel <= 1) {
				Log.e(tag(), Strings.format(message,args));
				throw new AssertionError();
			}
		}
	}

	
	protected static String tag() {

		return Strings.format("Game/%s",caller());

	}
	
	protected static String caller() {

		// The fixed index assumes the chain caller, then tag, then a logging method. Calling tag
		// or caller from anywhere else names the wrong frame.
		StackTraceElement caller = Thread.currentThread().getStackTrace()[5];
		return Strings.format("%s:%d|%s()",caller.getFileName(),caller.getLineNumber(),caller.getMethodName());
		
	}
	
	
}
