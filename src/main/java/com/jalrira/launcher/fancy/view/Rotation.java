/*
 * The four quarter-turn rotations, from none to 270 degrees.
 */
package com.jalrira.launcher.fancy.view;

public enum Rotation {
    rotate_0,
    rotate_90,
    rotate_180,
    rotate_270
}
