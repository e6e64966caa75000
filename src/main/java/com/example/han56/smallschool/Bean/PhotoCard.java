/*
 * Carries a student-card check. The user id and real name can only be set, while schoolupphoto and
 * schooldownphoto can be both set and read, so a reply can return their stored values through the
 * same object.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;

/**
 * 学生证认证的照片
 */
public class PhotoCard {
    @Expose
    private String user_id;
    @Expose
    private String realname;
    @Expose
    private String schoolupphoto;
    @Expose
    private String schooldownphoto;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSchoolupphoto() {
        return schoolupphoto;
    }

    public void setSchoolupphoto(String schoolupphoto) {
        this.schoolupphoto = schoolupphoto;
    }

    public String getSchooldownphoto() {
        return schooldownphoto;
    }

    public void setSchooldownphoto(String schooldownphoto) {
        this.schooldownphoto = schooldownphoto;
    }
}
