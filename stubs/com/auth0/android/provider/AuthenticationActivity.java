// Stand-in for the sign-in library's web sign-in screen, which no registry here serves.
package com.auth0.android.provider;

import android.app.Activity;

public class AuthenticationActivity extends Activity {}
