package app.errors;

/**
 * Raised when a value such as a session name holds characters other than ASCII letters and digits.
 */
public class InvalidCharacterException extends Exception {
}
