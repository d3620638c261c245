package app.fs;

/**
 * The component type that {@link FileSystemAccess} implements; nothing in the app calls it, so it
 * declares no members.
 */
public interface FileSystemComponent {
}
