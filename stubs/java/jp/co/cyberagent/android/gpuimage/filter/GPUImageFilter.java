package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Stand-in for the GPU image library's filter. There is no GPU here, so a filter leaves the
 * picture as it is.
 */
public class GPUImageFilter {
}
