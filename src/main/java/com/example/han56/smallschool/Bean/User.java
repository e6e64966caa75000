/*
 * Holds only a user's name, which callers can read but not set.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;

/**
 * 用户
 */
public class User {
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
