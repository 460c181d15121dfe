package jp.co.cyberagent.android.gpuimage.a;

/**
 * Stand-in for the GPU image library's filter, under the name the app's callers use. There is no
 * GPU here, so a filter leaves the picture as it is.
 */
public class k {
}
