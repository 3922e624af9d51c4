package com.ur.polyscope.system.impl.install;

import java.io.File;

/**
 * A file of an update, either already on disk or being downloaded to it.
 */
public abstract class FileLoad {

    private final File file;

    protected FileLoad(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
