// Stand-in for the file-system manager of outside code (not in the repository, not a served
// library) that app.fs.FileSystemAccess holds; nothing calls any of its members.
package app.storage;

public class FileSystemManagerImpl {
}
