package com.galvitor.android.models;

public class SizeCell {

    /**
     * Cell kinds. TYPE_MATRIX_VALUE cells come from the four-argument constructor and carry cm,
     * inch and code. The other kinds carry only value.
     */
    public static final int TYPE_INDEX_COLUMN = 0;
    public static final int TYPE_MATRIX_HEADER = 1;
    public static final int TYPE_MATRIX_VALUE = 2;

    private final int type;
    private String value;

    private String cmValue;
    private String inValue;
    private String code;

    /**
     * @param value if type == TYPE_INDEX_COLUMN, value will store the size value to be displayed;
     *              else if type == TYPE_MATRIX_HEADER, value will store the title of the column;
     */
    public SizeCell(int type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * value stays null here, and the two-argument form leaves cmValue, inValue and code null.
     */
    public SizeCell(int type, String cmValue, String inValue, String code) {
        this.type = type;
        this.cmValue = cmValue;
        this.inValue = inValue;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getCmValue() {
        return cmValue;
    }

    public String getInValue() {
        return inValue;
    }

    public String getCode() {
        return code;
    }
}
