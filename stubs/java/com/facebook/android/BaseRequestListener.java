// Stands in for the old Facebook SDK (a sign-in service, not rebuilt).
package com.facebook.android;

public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
}
