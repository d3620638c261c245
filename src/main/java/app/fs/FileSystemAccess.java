/*
 * Holds a file-system host together with the file-system manager fetched from it once in the
 * constructor, exposing both as final fields.
 */
package app.fs;

import app.storage.FileSystemHost;
import app.storage.FileSystemManagerImpl;

public class FileSystemAccess implements FileSystemComponent {

    public final FileSystemHost fileSystemProvider;

    public final FileSystemManagerImpl fileSystemManager;

    public FileSystemAccess(FileSystemHost fileSystemProvider) {
        this.fileSystemProvider = fileSystemProvider;
        fileSystemManager = fileSystemProvider.getFileSystem().getFileSystemManager();
    }
}
