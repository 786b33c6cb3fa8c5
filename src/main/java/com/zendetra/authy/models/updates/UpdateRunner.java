package com.zendetra.authy.models.updates;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the needed update tasks one after another, in the order they were added, and stops at the
 * first failure.
 */
public class UpdateRunner {

    public interface UpdateCallback {
        void onUpdatesSuccessful();

        void onUpdateFailed(UpdateTask task, Throwable cause);
    }

    private final UpdateCallback callback;
    private final List<UpdateTask> tasks = new ArrayList<>();
    private int current;

    public UpdateRunner(UpdateCallback callback) {
        this.callback = callback;
    }

    public void addTask(UpdateTask task) {
        tasks.add(task);
    }

    /**
     * Starts again from the first task.
     */
    public void executeUpdates() {
        current = 0;
        executeNext();
    }

    public void onTaskFinished(UpdateTask task) {
        current++;
        executeNext();
    }

    public void onTaskFailed(UpdateTask task, Throwable cause) {
        callback.onUpdateFailed(task, cause);
    }

    private void executeNext() {
        while (current < tasks.size() && !tasks.get(current).isNeeded()) {
            current++;
        }
        if (current < tasks.size()) {
            tasks.get(current).execute();
        } else {
            callback.onUpdatesSuccessful();
        }
    }
}
