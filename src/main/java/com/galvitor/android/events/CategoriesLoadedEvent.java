/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.galvitor.android.events;

public class CategoriesLoadedEvent {}
