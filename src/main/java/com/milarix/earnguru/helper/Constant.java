/*
 * Fixed values for the quiz timer: CIRCULAR_MAX_PROGRESS as its length, colour strings that
 * Color.parseColor reads, and a text size in pixels for Paint.setTextSize.
 */
package com.milarix.earnguru.helper;

/**
 * The quiz timer's settings: its length in seconds (MathActivity counts down from 25) and the
 * ring's colours and text size.
 */
public class Constant {
    public static final int CIRCULAR_MAX_PROGRESS = 25;
    public static final String PROGRESS_COLOR = "#3F51B5";
    public static final String PROGRESS_BG_COLOR = "#C5CAE9";
    public static final int PROGRESS_TEXT_SIZE = 40;
}
