/*
 * Holds one permission name as a string constant inside a nested permission class.
 */
package com.example.han56.smallschool;

public final class Manifest {
    public static final class permission {
        public static final String smallschool="getui.permission.GetuiService.com.example.han56.smallschool";

    }

}
