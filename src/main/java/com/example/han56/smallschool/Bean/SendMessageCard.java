/*
 * Carries the same message fields as SendMessageBean plus an int photourl, with no database
 * mapping, so it is filled through its setters. MYSEND and OUTER repeat the values 0 and 1 defined
 * for who. Fields start as 0 or null until set.
 */
package com.example.han56.smallschool.Bean;

public class SendMessageCard {
    public final static int MYSEND =0;
    public final static  int OUTER =1;
    int message_id;
    String target_id;
    String my_id;
    String my_pushId;
    String  content;
    String state;
    /**
     * Compared against MYSEND or OUTER. It defaults to 0, which equals MYSEND, if never set.
     */
    int who;
    /**
     * Despite its name, this is an int, not a String.
     */
    int photourl;

    public String getState() {
        return state;
    }

    public int getWho() {
        return who;
    }

    public void setWho(int who) {
        this.who = who;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getMessage_id() {
        return message_id;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getMy_id() {
        return my_id;
    }

    public void setMy_id(String my_id) {
        this.my_id = my_id;
    }

    public String getMy_pushId() {
        return my_pushId;
    }

    public void setMy_pushId(String my_pushId) {
        this.my_pushId = my_pushId;
    }

    public String getContent() {
        return content;
    }

    public int getPhotourl() {
        return photourl;
    }

    public void setPhotourl(int photourl) {
        this.photourl = photourl;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
