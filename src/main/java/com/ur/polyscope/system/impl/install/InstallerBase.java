package com.ur.polyscope.system.impl.install;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of an installer and tells them about its progress, in the order they were
 * added.
 */
public abstract class InstallerBase {

    private final List<InstallerListener> listeners = new CopyOnWriteArrayList<>();

    public void addInstallerListener(InstallerListener listener) {
        listeners.add(listener);
    }

    public abstract void start();

    public abstract void abortInstallation();

    protected void fireOnUpdate(int completeness, String stateString) {
        for (InstallerListener listener : listeners) {
            listener.onUpdate(completeness, stateString, this);
        }
    }

    protected void fireOnComplete() {
        for (InstallerListener listener : listeners) {
            listener.onComplete(this);
        }
    }

    protected void fireOnFailed(String path) {
        for (InstallerListener listener : listeners) {
            listener.onFailed(path);
        }
    }

    protected void fireOnDownloadComplete() {
        for (InstallerListener listener : listeners) {
            listener.onDownloadComplete(this);
        }
    }

    /**
     * Every listener is asked; true when at least one of them wants the reboot.
     */
    protected boolean fireRequestReboot() {
        boolean reboot = false;
        for (InstallerListener listener : listeners) {
            reboot |= listener.requestReboot(this);
        }
        return reboot;
    }
}
