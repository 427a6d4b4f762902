// Stands in for DBFlow's DateConverter (DBFlow is not served by any registry): a Date is stored as
// its milliseconds; null stays null both ways.
package com.raizlabs.android.dbflow.b;

import java.util.Date;

public class f extends h<Long, Date> {

    @Override
    public Long bJ(Date model) {
        return e(model);
    }

    public Long e(Date model) {
        return model == null ? null : model.getTime();
    }

    public Date l(Long data) {
        return data == null ? null : new Date(data);
    }
}
