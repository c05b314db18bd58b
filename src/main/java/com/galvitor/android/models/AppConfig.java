/*
 * Wraps the shared reference data, the countries, titles and currency lists, in one public config
 * field.
 */
package com.galvitor.android.models;

public class AppConfig
{
    public RefCodes config;
}
