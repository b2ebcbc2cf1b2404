/*
 * Holds the package's C2D_MESSAGE permission name as a compile-time constant string.
 */
package com.fenrevel.android.grade;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.fenrevel.android.grade.permission.C2D_MESSAGE";
    }
}
