// Stand-in for the BeeCloud billing SDK (cn.beecloud), written from this app's calls; makes no payments.
package cn.beecloud.entity;

public class BCReqParams {
    public enum BCChannelTypes {
        WX_APP, ALI_APP
    }
}
