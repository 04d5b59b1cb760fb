/*
 * Writes one file, or a whole directory tree, into a single zip archive. zip creates the archive's
 * folder, opens the stream and hands off either to addChildren, which walks directories
 * recursively and builds slash-separated entry names, or to addFile, which copies one file's bytes
 * into a new entry. Try-with-resources closes the archive after all entries are written.
 */
package zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩工具类
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Zips the file, or every file under the directory (paths relative to it), into zipPath.
     */
    public static void zip(String srcPath, String zipPath) throws IOException {
        File src = new File(srcPath);
        File zipFile = new File(zipPath);
        File parent = zipFile.getParentFile();
        // Missing parent folders are created first so that FileOutputStream can open the archive
        // path.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            if (src.isDirectory()) {
                // An empty prefix keeps entries relative to src: src/a/b.txt is stored as a/b.txt,
                // without the directory's own name.
                addChildren(out, src, "");
            } else {
                addFile(out, src, src.getName());
            }
        }
    }

    private static void addChildren(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] children = dir.listFiles();
        // listFiles returns null when the directory cannot be listed, and that directory then adds
        // nothing.
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                // A subfolder a becomes prefix "a/", so its file b.txt is stored as "a/b.txt".
                // Empty folders produce no entry.
                addChildren(out, child, name + "/");
            } else {
                addFile(out, child, name);
            }
        }
    }

    private static void addFile(ZipOutputStream out, File file, String name) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        out.closeEntry();
    }
}
