/*
 * Part of the backend stand-in (see Backend): serves the files the servers host (pictures,
 * penalty images, training videos) from stubs/data/files/.
 */
package com.selrivik.stubs.backend;

import java.io.File;
import java.nio.file.Files;

public class FileStore {

    /** Serves files/NAME; Backend routes every files/ path here. */
    static Backend.Reply serve(Backend b, String path) throws Exception {
        File file = new File(new File(b.dataDir(), "files"), path.substring("files/".length()));
        if (!file.isFile() || !file.getCanonicalPath().startsWith(new File(b.dataDir(), "files").getCanonicalPath())) {
            return Backend.Reply.text(404, "no file " + path);
        }
        String name = file.getName().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        return new Backend.Reply(200, type, Files.readAllBytes(file.toPath()));
    }
}
