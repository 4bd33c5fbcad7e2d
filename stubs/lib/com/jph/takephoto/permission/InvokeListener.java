// Stand-in for TakePhoto's InvokeListener (com.jph.takephoto.permission): asked before a
// TakePhoto call runs whether its permissions are in place.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
