/*
 * Fragments extending this pass each runtime permission result to MPermissions, then to the
 * default Fragment handling.
 */
package com.dorrivik.sp.Base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zhy.m.permission.MPermissions;

public class BaseFragment extends Fragment {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 权限结果交给 MPermissions，再由 XX$$PermissionProxy 回调到界面
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        // Keeps the framework's own handling after MPermissions has dispatched.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
