/*
 * Holds one explore entry, an image URL string and a display name, both set by the only
 * constructor and changeable through setters without checks.
 */
package com.example.han56.smallschool.Bean;

public class Explorebean {
    String imageurl;
    String exname;

    public Explorebean(String imageurl, String exname) {
        this.imageurl = imageurl;
        this.exname = exname;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getExname() {
        return exname;
    }

    public void setExname(String exname) {
        this.exname = exname;
    }
}
