package com.milarix.earnguru.model;

/**
 * Type of SuperActivity's internet field; nothing in the app uses it yet.
 */
public class Internet {
}
