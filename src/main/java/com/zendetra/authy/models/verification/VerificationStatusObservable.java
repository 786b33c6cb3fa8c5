/*
 * Turns the verification status broadcasts into an Observable. Each subscription registers its own
 * receiver on the given context, passes each broadcast's status extra to its subscriber, and
 * unregisters that receiver when the subscription ends. Nothing is registered before someone
 * subscribes, so statuses broadcast earlier are never seen.
 */
package com.zendetra.authy.models.verification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.twilio.verification.external.VerificationStatus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * The verification library broadcasts each change of the verification's status; this emits them
 * while subscribed.
 */
public class VerificationStatusObservable {

    private VerificationStatusObservable() {
    }

    /**
     * Every subscription registers a separate receiver, so two subscribers mean two registered
     * receivers.
     */
    public static Observable<VerificationStatus> create(final Context context) {
        return Observable.create(new Observable.OnSubscribe<VerificationStatus>() {
            @Override
            public void call(final Subscriber<? super VerificationStatus> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // An intent without the extra gives the subscriber null, since the cast
                        // passes null through.
                        subscriber.onNext((VerificationStatus) intent.getSerializableExtra(VerificationStatus.EXTRA_STATUS));
                    }
                };
                IntentFilter filter = new IntentFilter(VerificationStatus.ACTION);
                // From Android 13 a receiver of the app's own broadcasts says it takes no others.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                // Unsubscribing runs this action, which removes the receiver from the same context
                // that registered it.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        context.unregisterReceiver(receiver);
                    }
                }));
            }
        });
    }
}
