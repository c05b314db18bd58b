/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package com.galvitor.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.galvitor.android.permission.C2D_MESSAGE";
    }
}
