package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;

public class FileStorage {

    public static boolean isExternalAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The program's folder of that name on external storage, made when missing; null without
     * storage.
     */
    public static File getAppDir(String name) {
        if (!isExternalAvailable()) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /**
     * The file's text, or null when it is not there.
     */
    public static String readText(File file) throws IOException {
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : null;
    }

    /**
     * Writes through a temporary file, so a failed write leaves the old file whole.
     */
    public static void writeText(File file, String text) throws IOException {
        File temp = new File(file.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(temp), "UTF-8")) {
            writer.write(text);
        }
        if (!temp.renameTo(file)) {
            throw new IOException("Cannot write " + file);
        }
    }
}
