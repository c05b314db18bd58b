/*
 * Field-less marker class whose type alone is the whole message.
 */
package com.galvitor.android.events;

public class GenderUpdatedEvent {}
