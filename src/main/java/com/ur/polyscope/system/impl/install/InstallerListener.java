package com.ur.polyscope.system.impl.install;

/**
 * Told about the progress of an installer. The calls may come from the installer's own threads.
 */
public interface InstallerListener {

    void onComplete(InstallerBase installer);

    /**
     * completeness runs from 0 to 100.
     */
    void onUpdate(int completeness, String stateString, InstallerBase installer);

    /**
     * path names the package that could not be unpacked.
     */
    void onFailed(String path);

    boolean requestReboot(InstallerBase installer);

    boolean requestRestart(InstallerBase installer);

    void onDownloadComplete(InstallerBase installer);
}
