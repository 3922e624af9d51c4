package com.ur.polyscope.system.impl.install;

import java.io.File;

/**
 * An update file that is already on disk.
 */
public class LocalFileLoad extends FileLoad {

    public LocalFileLoad(File file) {
        super(file);
    }
}
