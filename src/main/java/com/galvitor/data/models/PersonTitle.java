/*
 * Read-only pair of a title code and its display name, with no setters or constructor arguments.
 */
package com.galvitor.data.models;

public class PersonTitle {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

}
