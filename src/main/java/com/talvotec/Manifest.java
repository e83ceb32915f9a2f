/*
 * Holds the app's custom permission name as a string constant.
 */
package com.talvotec;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.talvotec.permission.JPUSH_MESSAGE";
    }
}
