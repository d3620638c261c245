// Stand-in for the component interface that app.fs.FileSystemAccess implements. It comes with
// app.storage.* from outside code that is neither in the repository nor a served library, and
// nothing in the app calls it, so it declares no members.
package app.fs;

public interface FileSystemComponent {
}
