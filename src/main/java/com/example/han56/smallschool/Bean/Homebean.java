package com.example.han56.smallschool.Bean;

/**
 * A shop of the home list, kept in the Homebean table. Homebean_Table reads and writes these
 * package-private fields directly.
 */
public class Homebean {
    String id;
    String name;
    String bottomimageurl;
    String score;
    String distant;
}
