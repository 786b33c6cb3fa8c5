/*
 * Runs device registration as a small state machine kept in one RegistrationState. Each public
 * call sends one request through RegistrationApi or VerificationManager, and its callback writes
 * the answer into the state and calls moveTo, which notifies the Observable's observers. The state
 * comes from registrationStateStorage in the constructor, right after injection, and save() writes
 * it back. The two verification paths meet in registerDevice. The server-PIN path (requestPin,
 * then validatePin) passes a PIN, and phone verification (subscribeToUpdates) passes the token of
 * its SUCCESS status. On success the ids and contact details are stored, and the step becomes
 * PROTECTION_PIN or REGISTERED.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.RegistrationEvent;
import com.zendetra.authy.models.data.AuthyId;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.models.data.PhoneFormatResponse;
import com.zendetra.authy.models.data.RegisterNewDeviceResponse;
import com.zendetra.authy.models.exceptions.ServerErrorException;
import com.zendetra.authy.models.tasks.RegisterDeviceTask;
import com.zendetra.authy.models.verification.VerificationManager;
import com.zendetra.authy.storage.JsonSerializerStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.util.DeviceHelper;
import com.twilio.verification.external.VerificationStatus;

import java.util.Observable;
import java.util.UUID;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Registers this device, step by step (RegistrationState.Step): the phone number, the e-mail of a
 * new account, then either a PIN that the server sends by SMS or call, or phone verification, and
 * last the protection PIN when the app requires one. Observers hear of every change of step; the
 * handler hears of errors and wrong PINs. The state is kept across screens through save().
 */
public class RegistrationProcess extends Observable {

    /**
     * Covers what is not a change of step. The failure of any request made here ends in onError,
     * except a rejected PIN, which ends in onIncorrectPin.
     */
    public interface Handler {
        void onError(Throwable throwable);

        void onPhoneFormattingCompleted(Integer numberType, String formattedPhoneNumber);

        void onIncorrectPin();

        void onDebugMessage(String msg);
    }

    @Inject UserIdProvider userIdStorage;
    @Inject JsonSerializerStorage<RegistrationState> registrationStateStorage;
    @Inject VerificationManager verificationManager;
    @Inject LockManager lockManager;
    @Inject RegistrationApi registrationApi;
    @Inject AuthyDataProvider.Factory authyDataProviderFactory;

    private final Context context;
    private final Handler handler;
    private final AnalyticsController analyticsController;
    /**
     * Never null after the constructor. Every method and callback changes this one object in
     * place, so save() stores whatever the latest callback wrote.
     */
    private RegistrationState state;
    /**
     * Holds at most one phone-verification stream. unsubscribe() drops it before a new one starts,
     * on goBack, and once the device is registered.
     */
    private Subscription verificationSubscription;

    public RegistrationProcess(Context context, Handler handler, AnalyticsController analyticsController) {
        // Keeps the application context, because the callbacks and the subscription can outlive
        // the screen that passed in its own context.
        this.context = context.getApplicationContext();
        this.handler = handler;
        this.analyticsController = analyticsController;
        // Injection must come before the next line, which reads registrationStateStorage.
        Authy.getDiComponent(context).inject(this);
        RegistrationState savedState = registrationStateStorage.load();
        // With nothing saved, the registration starts over at the default step, PHONE.
        state = savedState != null ? savedState : new RegistrationState();
    }

    /**
     * Looks the number up: with an account the verification comes next, without one the e-mail.
     */
    public void setPhone(String countryCode, String cellphone) {
        // The number is stored before the request, because setEmail and the number check in
        // subscribeToUpdates read it from the state later.
        state.countryCode = countryCode;
        state.cellphone = cellphone;
        registrationApi.getDeviceStatus(cellphone, countryCode, DeviceHelper.getDeviceId(context))
                .enqueue(new DefaultCallback<DeviceStatus>() {
                    @Override
                    public void onSuccess(DeviceStatus deviceStatus) {
                        // A null id means no account has this number, so a new number goes to
                        // EMAIL and a known one goes to VERIFICATION.
                        state.userId = deviceStatus.getAuthyId();
                        moveTo(state.userId == null ? RegistrationState.Step.EMAIL : RegistrationState.Step.VERIFICATION);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // On failure the step stays as it was, so the same screen can try again.
                        handler.onError(throwable);
                    }
                });
    }

    /**
     * Creates the account of the number with this e-mail.
     */
    public void setEmail(String email) {
        state.email = email;
        registrationApi.createUser(email, state.cellphone, state.countryCode).enqueue(new DefaultCallback<AuthyId>() {
            @Override
            public void onSuccess(AuthyId authyId) {
                // The new account's id replaces the null one, and requestPin and registerDevice
                // send it from here on.
                state.userId = authyId.getId();
                moveTo(RegistrationState.Step.VERIFICATION);
            }

            @Override
            public void onFail(Throwable throwable) {
                handler.onError(throwable);
            }
        });
    }

    public void formatPhoneNumber(String phoneNumber) {
        registrationApi.getFormattedPhoneNumber(phoneNumber).enqueue(new DefaultCallback<PhoneFormatResponse>() {
            @Override
            public void onSuccess(PhoneFormatResponse response) {
                // Only the handler hears of the result. Neither the state nor the step changes.
                handler.onPhoneFormattingCompleted(response.getNumberType(), response.getFormattedNumber());
            }

            @Override
            public void onFail(Throwable throwable) {
                handler.onError(throwable);
            }
        });
    }

    /**
     * Has the server send a registration PIN by SMS or call.
     */
    public void requestPin(RegistrationApi.PinType via) {
        state.verificationMethod = via;
        // A new random UUID on every request, so each retry sends a different signature. It is
        // kept in the state so that it survives save().
        state.signature = UUID.randomUUID().toString();
        verificationManager.startRegistration(state.userId, state.signature, via, new DefaultCallback<RegisterNewDeviceResponse>() {
            @Override
            public void onSuccess(RegisterNewDeviceResponse response) {
                // Moves on once the server has accepted the request. The PIN itself comes by SMS
                // or call, and validatePin sends it.
                moveTo(RegistrationState.Step.SMS_AUTH);
            }

            @Override
            public void onFail(Throwable throwable) {
                handler.onError(throwable);
            }
        });
    }

    /**
     * Follows the verification of phone by pinType. When a PIN sent by the server already waits
     * for this number (the registration link), the PIN is due at once; otherwise phone
     * verification starts and each of its statuses moves the registration on.
     */
    public void subscribeToUpdates(String phone, RegistrationApi.PinType pinType) {
        // Digits alone are compared, and only the end has to match, so a country prefix is
        // tolerated. For example, "+1 555 0100" becomes "15550100", which ends with "5550100" from
        // a stored "555 0100", so the PIN entry is shown again and no new verification starts.
        if (state.step == RegistrationState.Step.SMS_AUTH && state.cellphone != null
                && phone.replaceAll("\\D", "").endsWith(state.cellphone.replaceAll("\\D", ""))) {
            // Moving to the same step still notifies the observers, so the screen can show the PIN
            // entry.
            moveTo(RegistrationState.Step.SMS_AUTH);
            return;
        }
        state.verificationMethod = pinType;
        // Drops any earlier stream, so two verifications never both report statuses.
        unsubscribe();
        // Observed on Android's main thread, so the status handling and the observer notifications
        // in moveTo happen there.
        verificationSubscription = verificationManager.startRegistration(context, phone, pinType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VerificationStatus>() {
                    @Override
                    public void call(VerificationStatus status) {
                        onVerificationStatus(status);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.onError(throwable);
                    }
                });
    }

    private void onVerificationStatus(VerificationStatus status) {
        handler.onDebugMessage("Phone verification: " + status.getState());
        switch (status.getState()) {
            case AWAITING_VERIFICATION:
                moveTo(RegistrationState.Step.PHONE_AUTH);
                break;
            case SUCCESS:
                // The token is kept in the state and sent in place of a PIN.
                state.verificationToken = status.getVerificationToken();
                registerDevice(null, state.verificationToken);
                break;
            case ERROR:
                // An ERROR that comes after the code was sent counts as a wrong code. Before that
                // point it is a failure of the verification itself.
                if (state.step == RegistrationState.Step.PHONE_AUTH) {
                    handler.onIncorrectPin();
                } else {
                    handler.onError(new IllegalStateException("Phone verification failed"));
                }
                break;
            // All other statuses leave the registration as it is.
            default:
                break;
        }
    }

    /**
     * Checks the PIN that the server or phone verification sent.
     */
    public void validatePin(String pin) {
        // The event is sent before the check, so every attempt counts, right or wrong. The cast
        // relies on EventFactory returning a RegistrationEvent for this type.
        RegistrationEvent event = (RegistrationEvent) EventFactory.createEvent(EventType.REGISTRATION_VERIFICATION);
        event.setVerificationMethod(state.verificationMethod);
        analyticsController.sendRegistrationEvent(event);
        if (state.step == RegistrationState.Step.PHONE_AUTH) {
            // Phone verification checks the code, and its answer comes back as a status through
            // the subscription, not here.
            verificationManager.checkPin(pin);
        } else {
            // In any other step, SMS_AUTH included, the PIN goes straight to the server, with no
            // token.
            registerDevice(pin, null);
        }
    }

    private void registerDevice(String pin, String verificationToken) {
        // In the calls here, exactly one of pin and verificationToken is non-null.
        new RegisterDeviceTask(registrationApi, DeviceHelper.getDeviceId(context), state.userId, pin, verificationToken,
                authyDataProviderFactory, new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The verification stream is no longer needed once the device is registered.
                unsubscribe();
                // From here on, the shown AnalyticsControllerImpl.send puts this id into every
                // event.
                userIdStorage.setId(state.userId);
                UserInfoStorage userInfoStorage = new UserInfoStorage(context);
                userInfoStorage.setCountryCode(state.countryCode);
                userInfoStorage.setPhoneNumber(state.cellphone);
                userInfoStorage.setEmail(state.email);
                // The protection PIN step comes only when the lock manager demands a PIN and none
                // is set yet. protectionPinSet() then finishes the registration.
                if (lockManager.enforceProtectionPin() && !lockManager.isConfigured()) {
                    moveTo(RegistrationState.Step.PROTECTION_PIN);
                } else {
                    moveTo(RegistrationState.Step.REGISTERED);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                // A ServerErrorException is taken as a rejected PIN. Any other failure is reported
                // as an error.
                if (throwable instanceof ServerErrorException) {
                    handler.onIncorrectPin();
                } else {
                    handler.onError(throwable);
                }
            }
        }).execute();
    }

    public void protectionPinSet() {
        // In any other step the call is ignored, so a stray call can't skip verification.
        if (state.step == RegistrationState.Step.PROTECTION_PIN) {
            moveTo(RegistrationState.Step.REGISTERED);
        }
    }

    /**
     * Back to the step before, so that it can be tried again.
     */
    public void goBack() {
        // The stream is cancelled first, so that a late status can't move the step forward again.
        unsubscribe();
        switch (state.step) {
            case EMAIL:
            case VERIFICATION:
                moveTo(RegistrationState.Step.PHONE);
                break;
            case SMS_AUTH:
            case PHONE_AUTH:
                moveTo(RegistrationState.Step.VERIFICATION);
                break;
            // PHONE, PROTECTION_PIN and REGISTERED have no step to go back to.
            default:
                break;
        }
    }

    /**
     * Keeps the state for the next screen or run; a finished registration leaves nothing to keep.
     */
    public void save() {
        // After REGISTERED a fresh state is stored, so the next RegistrationProcess starts again
        // at PHONE.
        registrationStateStorage.save(isRegistrationSuccessful() ? new RegistrationState() : state);
    }

    public RegistrationState.Step getStep() {
        return state.step;
    }

    public boolean isWaitingForProtectionPin() {
        return state.step == RegistrationState.Step.PROTECTION_PIN;
    }

    public boolean isRegistrationSuccessful() {
        return state.step == RegistrationState.Step.REGISTERED;
    }

    public boolean isPhoneAuthReady() {
        return state.step == RegistrationState.Step.PHONE_AUTH;
    }

    public boolean isSMSAuthReady() {
        return state.step == RegistrationState.Step.SMS_AUTH;
    }

    public RegistrationApi.PinType getVerificationMethod() {
        return state.verificationMethod;
    }

    /**
     * Every change of step goes through here. setChanged() is needed, because
     * java.util.Observable.notifyObservers does nothing without it.
     */
    private void moveTo(RegistrationState.Step step) {
        state.step = step;
        handler.onDebugMessage("Registration step: " + step);
        setChanged();
        notifyObservers();
    }

    /**
     * With no stream held, this does nothing, so callers may call it whether or not a verification
     * is running.
     */
    private void unsubscribe() {
        if (verificationSubscription != null) {
            verificationSubscription.unsubscribe();
            verificationSubscription = null;
        }
    }
}
