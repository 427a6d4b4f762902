package com.prirara.tribe.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import io.branch.referral.Branch;
import io.branch.referral.network.BranchRemoteInterface;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Branch's servers (which this machine cannot reach), plugged into the Branch SDK
 * through its own network hook: sessions open, and each link asked for gets a short one
 * (https://tribe.app.link/s1, s2 ...); the requests for links are kept.
 */
public final class BranchServer extends BranchRemoteInterface {

    public final List<JSONObject> linkRequests = new ArrayList<>();

    /**
     * A new one in the Branch SDK, started as the splash starts it (Branch.getInstance), with a
     * Branch key (the manifest names none) and the INTERNET permission (granted at install); there
     * is no Play Store here to ask for the install referrer.
     */
    public static BranchServer install(Application app) throws ReflectiveOperationException {
        // The SDK keeps one instance, tied to the first Application it saw; each test has a new one.
        for (String field : new String[]{"branchReferral_", "isActivityLifeCycleCallbackRegistered_"}) {
            // Resets the SDK's static instance and its lifecycle-callback flag (booleans to false,
            // references to null), so the next getInstance binds to this test's Application and
            // not to one from an earlier test.
            Field shared = Branch.class.getDeclaredField(field);
            shared.setAccessible(true);
            shared.set(null, shared.getType() == boolean.class ? false : null);
        }
        BranchServer server = new BranchServer();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // A zero timeout keeps session opening from waiting on the install referrer check.
        Branch.setPlayStoreReferrerCheckTimeout(0);
        Branch.getInstance(app);
        // Every later SDK request on this instance goes to this server.
        Branch.getInstance(app, "key_test_tribe").setBranchRemoteInterface(server);
        return server;
    }

    @Override
    public BranchResponse doRestfulGet(String url) {
        return new BranchResponse("{}", 200);
    }

    @Override
    public BranchResponse doRestfulPost(String url, JSONObject payload) {
        if (url.endsWith("v1/url")) {
            // The add and the size are read under one lock, so each link gets its own number in
            // request order: the first gets s1, the third s3.
            synchronized (linkRequests) {
                linkRequests.add(payload);
                return new BranchResponse("{\"url\":\"https://tribe.app.link/s" + linkRequests.size() + "\"}", 200);
            }
        }
        // Every other POST, such as opening a session, gets the same fixed session reply.
        return new BranchResponse("{\"session_id\":\"s\",\"identity_id\":\"i\",\"device_fingerprint_id\":\"d\","
                + "\"link\":\"https://tribe.app.link/?%24identity_id=i\",\"data\":\"{}\"}", 200);
    }
}
