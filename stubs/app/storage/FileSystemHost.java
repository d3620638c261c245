// Stand-in for the file-system provider of outside code (not in the repository, not a served
// library) that app.fs.FileSystemAccess resolves its manager from; only the calls it makes.
package app.storage;

public interface FileSystemHost {

    FileSystem getFileSystem();

    interface FileSystem {
        FileSystemManagerImpl getFileSystemManager();
    }
}
