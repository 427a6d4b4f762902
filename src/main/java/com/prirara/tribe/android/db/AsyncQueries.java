/*
 * Wraps a database transaction built for a model class in an RxJava Observable. The Observable
 * emits true and completes when the transaction succeeds, or emits the transaction's error.
 */
package com.prirara.tribe.android.db;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.a.a.d;
import com.raizlabs.android.dbflow.structure.a.a.g;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AsyncQueries {

    /**
     * 在异步事务中处理该表，事务成功后发出 true
     *
     * @param table 表的类型
     * @param <T>   表
     * @return 事务成功时发出 true
     */
    public static <T extends com.raizlabs.android.dbflow.structure.a_2> Observable<Boolean> exists(final Class<T> table) {
        // Observable.create makes this lazy: the query is built and run anew on each subscription,
        // and nothing touches the database before subscribe.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                d query = com.raizlabs.android.dbflow.structure.a.a.c
                        .a(FlowManager.ap(table))
                        .acU();

                executeAsync(emitter, query);
            }
        });
    }

    private static void executeAsync(final ObservableEmitter<Boolean> emitter, d query) {
        DatabaseHolder.getDatabase().a(query)
                .a(new g.c() {
                    @Override
                    public void a(g transaction) {
                        // A disposed subscriber gets nothing, so a transaction that finishes after
                        // disposal emits no value, completion or error.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }
                })
                .a(new g.b_2() {
                    @Override
                    public void a(g transaction, Throwable error) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                })
                .acY().execute();
    }
}
