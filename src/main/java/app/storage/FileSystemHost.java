package app.storage;

/**
 * Provides the file system that {@link app.fs.FileSystemAccess} resolves its manager from.
 */
public interface FileSystemHost {

    FileSystem getFileSystem();

    interface FileSystem {
        FileSystemManagerImpl getFileSystemManager();
    }
}
