/*
 * Holds one complaint record: its id, the id of the user who filed it, the complaint text,
 * supplementary text, a contact phone and a creation time. Every field carries Gson's @Expose, so
 * a Gson instance set to exclude fields without that annotation still writes and reads all six.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;

import java.time.LocalDateTime;

public class ComplainCard {
    /**
     * 投诉卡ID
     */
    @Expose
    private String id;
    @Expose
    private String user_id;
    @Expose
    private String complain_content;
    @Expose
    private String complain_supply;
    @Expose
    private String complain_phone;
    /**
     * The five-argument constructor leaves this null, and only setCreateAt fills it, so a card
     * built that way has no time unless one is set.
     */
    @Expose
    private LocalDateTime createAt;

    /**
     * This no-argument constructor lets Gson and other reflective code create an empty card and
     * fill its fields afterwards.
     */
    public ComplainCard() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getComplain_content() {
        return complain_content;
    }

    public void setComplain_content(String complain_content) {
        this.complain_content = complain_content;
    }

    public String getComplain_supply() {
        return complain_supply;
    }

    public void setComplain_supply(String complain_supply) {
        this.complain_supply = complain_supply;
    }

    public String getComplain_phone() {
        return complain_phone;
    }

    public void setComplain_phone(String complain_phone) {
        this.complain_phone = complain_phone;
    }

    public LocalDateTime getCreateAt() {
        return createAt;
    }

    public void setCreateAt(LocalDateTime createAt) {
        this.createAt = createAt;
    }

    public ComplainCard(String id, String user_id, String complain_content, String complain_supply, String complain_phone) {
        this.id = id;
        this.user_id = user_id;
        this.complain_content = complain_content;
        this.complain_supply = complain_supply;
        this.complain_phone = complain_phone;
    }
}
