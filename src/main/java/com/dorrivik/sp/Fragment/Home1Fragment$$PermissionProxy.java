/*
 * Routes MPermissions results to Home1Fragment by request code: a grant calls pmsLocationSuccess,
 * which places the call to the stored support number, while denials and rationale callbacks do
 * nothing, and no rationale is ever requested because needShowRationale returns false.
 */
package com.dorrivik.sp.Fragment;

import com.dorrivik.sp.SQSP;
import com.zhy.m.permission.PermissionProxy;

/**
 * PermissionProxy
 * 自动生成的源码
 */
public class Home1Fragment$$PermissionProxy implements PermissionProxy<Home1Fragment> {
    @Override
    public void grant(Home1Fragment source, int requestCode) {
        // Only request PMS_LOCATION, the CALL_PHONE request from callPhone, is routed to the fragment.
        switch (requestCode) {
            case SQSP.PMS_LOCATION:
                source.pmsLocationSuccess();
                break;
            default:
                break;
        }
    }

    /**
     * A denial is ignored, so the fragment gets no callback and no call is placed.
     */
    @Override
    public void denied(Home1Fragment source, int requestCode) {
    }

    @Override
    public void rationale(Home1Fragment source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

}
