// Stand-in for MPermissions (com.zhy.m.permission), written from this app's calls.
package com.zhy.m.permission;

/** 由 XX$$PermissionProxy 实现，把权限结果按请求码转给界面。 */
public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
