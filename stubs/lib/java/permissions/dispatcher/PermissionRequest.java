// Stand-in for the PermissionsDispatcher runtime (permissions.dispatcher.PermissionRequest).
// Not the library: only the members this app calls.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
