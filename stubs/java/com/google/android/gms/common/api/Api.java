// Stand-in for the Play services client: names an API that a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {
}
