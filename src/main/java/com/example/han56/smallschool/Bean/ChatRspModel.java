/*
 * Wraps the single SendMessageCard carried by a customer-service chat reply.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;

/**
 * 客服聊天的回复
 */
public class ChatRspModel {
    @Expose
    private SendMessageCard bean;

    public SendMessageCard getBean() {
        return bean;
    }
}
