package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for the GPU image library's renderer. The app only keeps one beside a filter
 * (FilterItem); nothing is rendered here.
 */
public class GPUImageRenderer {
}
