// Stand-in for the BeeCloud billing SDK (cn.beecloud), written from this app's calls; makes no payments.
package cn.beecloud.async;

public interface BCCallback {
    void done(BCResult result);
}
