package app.storage;

/**
 * The file-system manager that {@link app.fs.FileSystemAccess} holds.
 */
public class FileSystemManagerImpl {
}
