package files;

import java.io.File;
import java.io.IOException;

/** File helpers of the SDK (callers of x., app.files. and fileutil.FileHelper point here). */
public final class FileHelper {
    /** Outcome of making a file's folder. */
    public enum Result {
        Success, Failure
    }

    private FileHelper() {
    }

    /** The parent folder of a file exists or was made. */
    public static boolean ensureParentExists(File file) {
        File parent = file.getAbsoluteFile().getParentFile();
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }

    public static boolean ensureParentExists(String path) {
        return ensureParentExists(new File(path));
    }

    /** The file does not exist afterwards. */
    public static boolean deleteFile(File file) {
        return file == null || !file.exists() || file.delete();
    }

    public static boolean deleteFile(String path) {
        return path == null || deleteFile(new File(path));
    }

    /** The folders of a path exist or were made. */
    public static boolean createFolders(File folder) {
        return folder.isDirectory() || folder.mkdirs();
    }

    public static Result createFolderForFile(File file) {
        return ensureParentExists(file) ? Result.Success : Result.Failure;
    }

    public static Result createFolderForFile(String path) {
        return createFolderForFile(new File(path));
    }

    /** Creates the file and its folders; true when it exists afterwards. */
    public static boolean createFile(File file) {
        try {
            return ensureParentExists(file) && (file.exists() || file.createNewFile());
        } catch (IOException e) {
            return false;
        }
    }

    /** Makes the folder a file is about to be written in. */
    public static boolean prepareFile(File file) {
        return ensureParentExists(file);
    }
}
