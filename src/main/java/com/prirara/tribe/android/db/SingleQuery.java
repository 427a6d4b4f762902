package com.prirara.tribe.android.db;

import com.raizlabs.android.dbflow.e.a.o;
import com.raizlabs.android.dbflow.e.a.p;

public class SingleQuery {

    /**
     * 查询单个对象
     *
     * @param table    表的类型
     * @param wheresAR 筛选条件
     * @param <T>      表
     * @return 表实体对象
     */
    public static <T extends com.raizlabs.android.dbflow.structure.a_2> T querySingle(Class<T> table, o... wheresAR) {
        // An empty wheresAR passes no conditions, so the query is unfiltered.
        return p.b().au(table)
                .a(wheresAR).acb();
    }
}
