/*
 * Holds one message row for the `SendMessageBean` table. Extending BaseModel ties it to DBFlow
 * saving and loading, and the adapter reads and writes these package-private fields directly.
 * message_id is the primary key, so saving two messages with the same id targets one row. MYSEND
 * (0) and OUTER (1) are the two values defined for who; a row loaded with a missing or NULL who
 * reads back as 0, which equals MYSEND.
 */
package com.example.han56.smallschool.Bean;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class SendMessageBean extends BaseModel {
    public final static int MYSEND =0;
    public final static  int OUTER =1;
    @PrimaryKey
    int message_id;
    String target_id;
    String my_id;
    String my_pushId;
    String  content;
    String state;
    int who;

    public SendMessageBean(int message_id, String target_id, String my_id, String my_pushId, String content, String state, int who) {
        this.message_id = message_id;
        this.target_id = target_id;
        this.my_id = my_id;
        this.my_pushId = my_pushId;
        this.content = content;
        this.state = state;
        this.who = who;
    }

    /**
     * The adapter's newInstance calls this constructor, then fills the fields from a cursor.
     */
    public SendMessageBean() {
    }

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

    public void setContent(String content) {
        this.content = content;
    }
}
