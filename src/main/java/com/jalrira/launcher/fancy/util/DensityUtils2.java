package com.jalrira.launcher.fancy.util;

/**
 * The same conversions as DensityUtils, under the name some views use.
 */
public class DensityUtils2 extends DensityUtils {
}
