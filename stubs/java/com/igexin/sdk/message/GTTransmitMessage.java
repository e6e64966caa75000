// Stand-in for the Getui push SDK's GTTransmitMessage (com.igexin.sdk.message), which no
// registry serves: a pass-through message as MyIntentService reads it.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private String pkgName;
    private String messageId;
    private byte[] payload;

    public String getPkgName() {
        return pkgName;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
