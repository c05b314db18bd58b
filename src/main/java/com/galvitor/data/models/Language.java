/*
 * A language with its name, native name, ISO code and active flag. The fields have no setters, so
 * they are read-only once filled.
 */
package com.galvitor.data.models;

public class Language {

    private String name;
    private String nativeName;
    private boolean active;
    private String isocode;

    public String getName() {
        return name;
    }

    public String getNativeName() {
        return nativeName;
    }

    public boolean isActive() {
        return active;
    }

    public String getIsocode() {
        return isocode;
    }
}
