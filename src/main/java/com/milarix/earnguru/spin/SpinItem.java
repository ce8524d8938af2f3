/*
 * Mutable pair that WheelView reads for each segment: the text to draw and the colour as an ARGB
 * fill.
 */
package com.milarix.earnguru.spin;

/**
 * One segment of the wheel: its text and its colour.
 */
public class SpinItem {
    public String text;
    public int color;
}
