package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for the GPU image library's renderer, under the name the app's callers use. The app
 * only keeps one beside a filter (FilterItem); nothing is rendered here.
 */
public class p {
}
