// Stand-in for LeanCloud's AVInstallation (com.avos.avoscloud, no registry serves it): this
// device's push installation. There is no LeanCloud server here, so the installation is an id made
// once per process and saving it always succeeds at once.
package com.avos.avoscloud;

import java.util.UUID;

public class AVInstallation {

    private static AVInstallation current;

    private final String installationId = UUID.randomUUID().toString();

    public static synchronized AVInstallation getCurrentInstallation() {
        if (current == null) {
            current = new AVInstallation();
        }
        return current;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void saveInBackground(SaveCallback callback) {
        // Succeeds at once, without LeanCloud's network save.
        callback.done(null);
    }
}
