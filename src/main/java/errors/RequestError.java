/*
 * Checked exception for failed requests, carrying no extra data.
 */
package errors;

public final class RequestError extends Exception {}
