/*
 * Holds one raw resource ID: package 0x7f, type 0x06, entry 0.
 */
package com.jalrira.theme;

public final class R$raw {
    public static final int daemon = 0x7f060000;
}
