/*
 * Authentication response type that carries no data and is passed along as a value.
 */
package authflow;

public final class AuthResponse {}
