/*
 * Holds one constant, the full name of the app's C2D_MESSAGE permission.
 */
package com.lorvanix.dreamteam.app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.lorvanix.dreamteam.app.permission.C2D_MESSAGE";
    }
}
