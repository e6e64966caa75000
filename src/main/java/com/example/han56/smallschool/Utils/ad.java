/*
 * Declares an empty class named ad with no fields or methods.
 */
package com.example.han56.smallschool.Utils;

public class ad {
}
