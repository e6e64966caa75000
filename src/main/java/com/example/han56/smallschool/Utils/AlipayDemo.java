/*
 * Declares an empty class with no fields or methods.
 */
package com.example.han56.smallschool.Utils;

public class AlipayDemo {
}
