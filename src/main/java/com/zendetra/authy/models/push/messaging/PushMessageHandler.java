/*
 * Contract for handling one kind of push payload: matches decides whether a bundle applies and
 * execute acts on it. DEFAULT accepts every bundle and does nothing.
 */
package com.zendetra.authy.models.push.messaging;

import android.os.Bundle;

public interface PushMessageHandler {

    boolean matches(Bundle bundle);
    void execute(Bundle bundle);

    PushMessageHandler DEFAULT = new PushMessageHandler() {
        @Override
        public boolean matches(Bundle bundle) {
            return true;
        }

        @Override
        public void execute(Bundle bundle) {
            /* no-op */
        }
    };
}
