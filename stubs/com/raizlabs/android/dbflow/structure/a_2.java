// Stands in for DBFlow's BaseModel (DBFlow is not served by any registry): a model that saves
// itself through its table's model adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public abstract class a_2 {

    /**
     * Updates the row with this model's primary key, or inserts one if there is none.
     */
    public boolean save() {
        return adapter().save(this);
    }

    @SuppressWarnings("unchecked")
    private e<a_2> adapter() {
        return (e<a_2>) FlowManager.ao(getClass());
    }
}
