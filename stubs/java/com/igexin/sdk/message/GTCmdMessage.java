// Stand-in for the Getui push SDK's GTCmdMessage (com.igexin.sdk.message), which no registry
// serves. MyIntentService reads none of its members.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
