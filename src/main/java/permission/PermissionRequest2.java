/*
 * Describes a chainable permission request: set the permissions and the granted, denied and
 * rationale callbacks, then call start().
 */
package permission;

import java.util.List;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;

public interface PermissionRequest2 {
    PermissionRequest2 onGranted(Action<List<String>> callback);
    PermissionRequest2 onRationale(Rationale<List<String>> rationale);
    PermissionRequest2 onDenied(Action<List<String>> callback);
    PermissionRequest2 permissions(String... permissions);
    void start();
}
