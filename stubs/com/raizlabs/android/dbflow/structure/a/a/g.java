// Stands in for DBFlow's Transaction (DBFlow is not served by any registry): runs its body inside a
// database transaction on a background thread, then reports success or the error on the main
// thread.
package com.raizlabs.android.dbflow.structure.a.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.a.i;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class g {

    /** Success callback. */
    public interface c {
        void a(g transaction);
    }

    /** Error callback. */
    public interface b_2 {
        void a(g transaction, Throwable error);
    }

    // One queue, so transactions run one after another.
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor();

    private final d transaction;

    private final DatabaseDefinition databaseDefinition;

    private final c success;

    private final b_2 error;

    private g(Builder builder) {
        transaction = builder.transaction;
        databaseDefinition = builder.databaseDefinition;
        success = builder.success;
        error = builder.error;
    }

    public void execute() {
        QUEUE.execute(this::executeSync);
    }

    private void executeSync() {
        try {
            i database = databaseDefinition.getWritableDatabase();
            database.beginTransaction();
            try {
                transaction.execute(database);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (final Throwable t) {
            if (error != null) {
                new Handler(Looper.getMainLooper()).post(() -> error.a(g.this, t));
            } else {
                // When no error callback is set, this stub only logs the failure. DBFlow's
                // Transaction instead rethrows it, wrapped in a RuntimeException, on the thread
                // that ran the transaction.
                Log.e("Transaction", "Transaction failed", t);
            }
            return;
        }
        if (success != null) {
            new Handler(Looper.getMainLooper()).post(() -> success.a(g.this));
        }
    }

    public static final class Builder {

        private final d transaction;

        private final DatabaseDefinition databaseDefinition;

        private c success;

        private b_2 error;

        public Builder(d transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Builder a(c success) {
            this.success = success;
            return this;
        }

        public Builder a(b_2 error) {
            this.error = error;
            return this;
        }

        public g acY() {
            return new g(this);
        }
    }
}
