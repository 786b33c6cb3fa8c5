package com.zendetra.authy.models.updates;

/**
 * One step of an app update. execute() reports its end to the runner through onTaskFinished or
 * onTaskFailed.
 */
public abstract class UpdateTask {
    protected final UpdateRunner updateRunner;

    protected UpdateTask(UpdateRunner updateRunner) {
        this.updateRunner = updateRunner;
    }

    /**
     * False when the stored app version doesn't need this step.
     */
    public abstract boolean isNeeded();

    public abstract void execute();
}
