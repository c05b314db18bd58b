/*
 * One cell of a size table, tagged with one of three type constants: index column, matrix header
 * or matrix value.
 */
package com.galvitor.data.models;

public class SizeCell {
    public static final int TYPE_INDEX_COLUMN = 0;
    public static final int TYPE_MATRIX_HEADER = 1;
    public static final int TYPE_MATRIX_VALUE = 2;

    private final int type;
    private String value;
    private String code;
    private String cmValue;
    private String inValue;

    /**
     * Sets only value; cmValue, inValue and code stay null.
     */
    public  SizeCell(int type, String value){
        this.type = type;
        this.value = value;
    }

    /**
     * Sets cmValue, inValue and code and leaves value null. Under either constructor, type is
     * final and fixed at creation.
     */
    public SizeCell(int type, String cmValue, String inValue, String code) {
        this.type = type;
        this.cmValue = cmValue;
        this.inValue = inValue;
        this.code = code;
    }

    public String getCmValue() {
        return cmValue;
    }

    public String getCode() {
        return code;
    }

    public String getInValue() {
        return inValue;
    }

    public  int getType(){
        return type;
    }

    public String getValue() {
        return value;
    }


}
