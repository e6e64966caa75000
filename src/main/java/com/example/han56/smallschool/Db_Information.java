/*
 * Holds the database version number and name as shared constants.
 */
package com.example.han56.smallschool;

public class Db_Information {
     public static final int VERSION = 1;
     public static final String NAME = "Small_School";
}
