// Stand-in for MPermissions (com.zhy.m.permission), written from this app's calls.
package com.zhy.m.permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** 运行时权限：结果交给 <Fragment类名>$$PermissionProxy。 */
public final class MPermissions {
    private MPermissions() {
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        PermissionProxy<Object> proxy = findProxy(fragment);
        boolean allGranted = true;
        for (String p : permissions) {
            allGranted &= ContextCompat.checkSelfPermission(fragment.requireContext(), p) == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            if (proxy != null) proxy.grant(fragment, requestCode);
            return;
        }
        if (proxy != null && proxy.needShowRationale(requestCode)) {
            for (String p : permissions) {
                if (fragment.shouldShowRequestPermissionRationale(p)) {
                    proxy.rationale(fragment, requestCode);
                    return;
                }
            }
        }
        fragment.requestPermissions(permissions, requestCode);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        PermissionProxy<Object> proxy = findProxy(fragment);
        if (proxy == null) return;
        boolean granted = grantResults != null && grantResults.length > 0;
        for (int i = 0; granted && i < grantResults.length; i++) {
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) proxy.grant(fragment, requestCode);
        else proxy.denied(fragment, requestCode);
    }

    /** 按类名找代理类(也查父类)；没有代理就返回 null。 */
    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> findProxy(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Class<?> proxyClass = Class.forName(c.getName() + "$$PermissionProxy", true, c.getClassLoader());
                return (PermissionProxy<Object>) proxyClass.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                continue;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + c.getName() + "$$PermissionProxy", e);
            }
        }
        return null;
    }
}
