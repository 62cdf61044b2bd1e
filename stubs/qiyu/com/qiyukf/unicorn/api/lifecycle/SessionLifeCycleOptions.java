// Stand-in for the Qiyu customer-service SDK: what the user may do with the session.
package com.qiyukf.unicorn.api.lifecycle;

public class SessionLifeCycleOptions {

    public SessionLifeCycleOptions setCanCloseSession(boolean canCloseSession) {
        return this;
    }

    public SessionLifeCycleOptions setCanQuitQueue(boolean canQuitQueue) {
        return this;
    }

    public SessionLifeCycleOptions setQuitQueuePrompt(String quitQueuePrompt) {
        return this;
    }
}
