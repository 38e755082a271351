// Stands in for Google Play services' SMS retriever (SmsRetriever.getClient): the retriever starts and no SMS ever arrives.
package com.selrivik.stubs.shadows;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * getClient: a client whose startSmsRetriever() is a task completed with success; no
 * SMS_RETRIEVED_ACTION broadcast follows (the backend stand-in logs the OTP instead).
 */
@Implements(SmsRetriever.class)
public class ShadowSmsRetriever {

    @Implementation
    protected static SmsRetrieverClient getClient(Context context) {
        return new LocalSmsRetrieverClient(context);
    }

    @Implementation
    protected static SmsRetrieverClient getClient(Activity activity) {
        return new LocalSmsRetrieverClient(activity);
    }

    static final class LocalSmsRetrieverClient extends SmsRetrieverClient {
        LocalSmsRetrieverClient(Context context) {
            super(context);
        }

        LocalSmsRetrieverClient(Activity activity) {
            super(activity);
        }

        @Override
        public Task<Void> startSmsRetriever() {
            // Not even the real retriever's five-minute timeout broadcast is sent.
            return Tasks.forResult(null);
        }
    }
}
