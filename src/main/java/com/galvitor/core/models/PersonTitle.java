/*
 * Read-only pair of a title code and its display name.
 */
package com.galvitor.core.models;

public class PersonTitle {

    private String code;
    private String name;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
