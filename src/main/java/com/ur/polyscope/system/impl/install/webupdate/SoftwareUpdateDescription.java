/*
 * Describes one installable software update read from an XML element: its version, tar file name,
 * title and where the tar file lives. retrieveConfiguration turns this into a FileLoad. When a
 * server is given, it is a download. Otherwise it is a local file, which for an update package is
 * first unpacked by running the package with bash into a temporary folder and then moved to /tmp.
 * setAsFile and setIsUrupFile switch the description to a local source and must be called before
 * retrieveConfiguration to take effect. Descriptions are ordered by version alone.
 */
package com.ur.polyscope.system.impl.install.webupdate;

import com.ur.polyscope.system.impl.install.FileLoad;
import com.ur.polyscope.system.impl.install.LocalFileLoad;
import com.ur.polyscope.version.urversion.URVersion;
import com.ur.util.commandline.BashScriptRunner;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SoftwareUpdateDescription implements Comparable<SoftwareUpdateDescription>
{
    private String description;
    private URVersion version;
    private String tarFilename;
    /**
     * This is a folder or package file on local disk, and stays an empty string until setAsFile is
     * called.
     */
    private String path;
    private boolean isDebug;
    /**
     * This is the base location of the tar file. An empty string, not null, marks a local source
     * in retrieveConfiguration.
     */
    private String server;
    private String title;
    /**
     * This is only read when server is empty, where it chooses unpacking a package over reading
     * the tar file from a folder.
     */
    private boolean isUrupFile;

    /**
     * Clearing server makes retrieveConfiguration take the local branch. path is then either the
     * folder that holds the tar file or, with isUrupFile set, the package file itself.
     */
    public void setAsFile(String path)
    {
        this.path = path;
        this.server = "";
    }

    public void setIsUrupFile(boolean isUrupFile) {
        this.isUrupFile = isUrupFile;
    }

    /**
     * The version, tarfile and title children are read without a has check, while description,
     * debug and server are optional.
     */
    SoftwareUpdateDescription(XMLElement elem)
    {
        if (elem.has("description"))
            this.description = elem.get("description").getText();

        XMLElement elemVersion = elem.get("version");
        // A revision attribute takes the place of build as the third number. For example, major 5,
        // minor 2 and revision 1 give the same version as major 5, minor 2 and build 1.
        if (elemVersion.getAttrib("revision") != null)
        {
            int major = elemVersion.getAttribAsInt("major");
            int minor = elemVersion.getAttribAsInt("minor");
            int bugfix = elemVersion.getAttribAsInt("revision");
            this.version = new URVersion(major, minor, bugfix);
        }
        else
        {
            int major = elemVersion.getAttribAsInt("major");
            int minor = elemVersion.getAttribAsInt("minor");
            int build = elemVersion.getAttribAsInt("build");
            this.version = new URVersion(major, minor, build);
        }

        // Only the presence of a debug element counts, not its text.
        if (elem.has("debug"))
        {
            Log.debug("Element with version " + this.version + " is a debug version");
            this.isDebug = true;
        }
        else
            this.isDebug = false;

        this.tarFilename = elem.get("tarfile").getText();

        this.path = "";

        // Without a server element the update counts as local until setAsFile supplies a path.
        if (elem.has("server"))
            this.server = elem.get("server").getText();
        else
            this.server = "";

        this.title = elem.get("title").getText();
    }

    public FileLoad retrieveConfiguration() {
        FileLoad result = null;
        try {
            //Here is where we need to determine from what location to retrieve the described file set
            if (server.equals("")) {
                //local file
                if (isUrupFile) {
                    File tmpDir = FileUtils.createTempDir();

                    try {
                        // The file and folder reach bash as variables, so no shell parses their names.
                        BashScriptRunner bs = new BashScriptRunner("bash \"$URUP_FILE\" --unpack \"$UNPACK_DIR\"");
                        bs.addEnvVar("URUP_FILE", path);
                        bs.addEnvVar("UNPACK_DIR", tmpDir.getCanonicalPath());
                        bs.addEnvVar("RUR", "RUR_SECRET_PLACEHOLDER");
                        bs.execute();

                        // A non-zero exit code means the unpack failed. Any partly written tar
                        // file in the temporary folder is removed, and null is returned so the
                        // caller gets no FileLoad.
                        if (bs.getReturnVal() != 0) {
                            Log.error("Failed to unpack: " + path);
                            File file = new File(tmpDir.getCanonicalPath() + File.separator + tarFilename);

                            if (file.exists())
                                file.delete();

                            return null;
                        } else {
                            // The package is expected to leave tarFilename directly in the
                            // temporary folder. It is moved to /tmp, replacing an older file of
                            // the same name.
                            File unpacked = new File(tmpDir.getCanonicalPath() + File.separator + tarFilename);
                            File target = new File("/tmp", unpacked.getName());
                            Files.move(unpacked.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);

                            result = new LocalFileLoad(target);
                        }
                    } catch (Exception e) {
                        Log.error(path + " --unpack script: ", e);
                    }
                } else {
                    // This is a plain local source, where path is the folder that holds the tar
                    // file.
                    result = new LocalFileLoad(new File(path + File.separator + tarFilename));
                }
            } else {
                //remote file
                URL urlTarFile = new URL(server + File.separator + tarFilename);
                // Any earlier file of the same name in /tmp is deleted before the download is set
                // up.
                File fl = new File("/tmp/" + tarFilename);
                fl.delete();

                result = new FileDownload(urlTarFile, fl);
                ((FileDownload)result).start();
            }
        } catch (MalformedURLException e) {
            Log.error("", e);
            return null;
        } catch (IOException e) {
            Log.error("", e);
            return null;
        }

        return result;
    }

    public String getDescription() {
        return description;
    }

    public URVersion getVersion() {
        return version;
    }

    public String getTarFilename() {
        return tarFilename;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * This compares by version only, so two updates with the same version but different titles
     * compare as equal.
     */
    public int compareTo(SoftwareUpdateDescription otherUpdateDescription)
    {
        return this.version.compareTo(otherUpdateDescription.getVersion());
    }

    /**
     * The debug mark " (B)" is appended after the title and version text.
     */
    public String toString(){
        String str = title+" "+version;
        if(isDebug()){
            str = str+" (B)";
        }
        return str;
    }

    public String getPath() {
        return path;
    }
}
