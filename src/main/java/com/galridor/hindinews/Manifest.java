/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.galridor.hindinews;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.galridor.hindinews.permission.C2D_MESSAGE";
    }
}
