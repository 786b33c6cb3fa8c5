// Stand-in for DBFlow's BaseModel (DBFlow is not served by any registry).
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * A row of the table of its class (see {@link com.raizlabs.android.dbflow.annotation.Table}).
 */
public class BaseModel {
    /**
     * Inserts the row, or replaces the one with the same primary key.
     */
    @SuppressWarnings("unchecked")
    public void save() {
        FlowManager.getModelAdapter((Class<BaseModel>) getClass()).save(this);
    }

    @SuppressWarnings("unchecked")
    public void delete() {
        FlowManager.getModelAdapter((Class<BaseModel>) getClass()).delete(this);
    }
}
