/*
 * Marker class with no fields, so only its type carries any meaning.
 */
package com.galvitor.android.events;

public class BackToTopEvent {}
