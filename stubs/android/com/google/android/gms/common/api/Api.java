/*
 * Stand-in for Google sign-in (play-services-auth), a service this machine lacks: the members the
 * app calls, doing the client's part on the device. It signs nobody in by itself: only the answer
 * to the sign-in request (from Google Play services on a device) carries an account.
 */
package com.google.android.gms.common.api;

/** Names an API a GoogleApiClient is built with; O is the type of its options. */
public final class Api<O> {
}
