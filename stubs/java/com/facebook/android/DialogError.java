// Stands in for the old Facebook SDK (a sign-in service, not rebuilt).
package com.facebook.android;

public class DialogError extends Throwable {
}
