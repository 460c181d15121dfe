package jp.co.cyberagent.android.gpuimage;

import android.net.Uri;

/**
 * Stand-in for the GPU image library's picture-saved listener, under the name the app's callers
 * use: told the saved picture's uri.
 */
public interface av {
	void a(Uri uri);
}
