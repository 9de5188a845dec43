// Stand-in for the BeeCloud billing SDK (cn.beecloud), written from this app's calls; makes no payments.
package cn.beecloud;

public class BeeCloud {
    private static String appId;
    private static String appSecret;

    public static void setAppIdAndSecret(String id, String secret) {
        appId = id;
        appSecret = secret;
    }
}
