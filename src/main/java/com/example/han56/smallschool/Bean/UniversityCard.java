/*
 * One school entry whose name, location and photo can be read back. token has only a setter, so it
 * goes out with a request but is never read through this class.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;

/**
 * 学校
 */
public class UniversityCard {
    @Expose
    private String name;
    @Expose
    private String location;
    @Expose
    private String photo;
    @Expose
    private String token;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public String getPhoto() {
        return photo;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
