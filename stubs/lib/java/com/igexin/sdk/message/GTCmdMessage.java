// Stand-in for the Getui push SDK (com.igexin.sdk.message.GTCmdMessage).
// Not the library: a plain bean; the stand-in sends no commands.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {

    private int action;
    private String clientId;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
