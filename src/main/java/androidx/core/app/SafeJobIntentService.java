package androidx.core.app;

/**
 * A JobIntentService that survives the SecurityException which the job engine of some Android
 * versions throws when it dequeues work after its job was stopped: that work is dropped instead
 * of crashing the app. It lives in this package to reach dequeueWork.
 */
public abstract class SafeJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
