/*
 * Log levels for LogConfig, which starts at NONE.
 */
package game;

public enum LogLevel {
    DEBUG, ERROR, NONE
}
