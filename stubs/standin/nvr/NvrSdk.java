// Stand-in for the camera/NVR device SDK (the vendor's native network SDK) that the app's netsdk package wraps.
// It opens no connection: the "devices" are accounts a test registers with addDevice(...); a login succeeds or
// fails with the SDK's error codes (those the app maps to its R.string.NET_* texts), a live view is a play handle.
// Test hook: NvrSdk.reset(); NvrSdk.addDevice("127.0.0.1", 37777, "admin", "pw", "NVR-01", 4);
// Start command: -Dnvr.devices="127.0.0.1:37777:admin:pw:NVR-01:4;..." registers devices the same way.
// (addresses reach the SDK after PubConst.local, so under the setting hcb.server every host is 127.0.0.1).
package standin.nvr;

import java.util.HashMap;
import java.util.Map;

public class NvrSdk {
    public static final int NET_ERROR = 0x80000000 | 1;
    public static final int NET_LOGIN_ERROR_PASSWORD = 0x80000000 | 100;
    public static final int NET_LOGIN_ERROR_USER = 0x80000000 | 101;
    public static final int NET_LOGIN_ERROR_CONNECT = 0x80000000 | 107;

    /** What a device tells about itself at login. */
    public static class DeviceInfo {
        public final String serialNumber;
        public final int channels;

        public DeviceInfo(String serialNumber, int channels) {
            this.serialNumber = serialNumber;
            this.channels = channels;
        }
    }

    private static class Device {
        String user, password;
        DeviceInfo info;
    }

    private static final Map<String, Device> devices = new HashMap<>();
    private static final Map<Long, DeviceInfo> logins = new HashMap<>();
    private static final Map<Long, Long> plays = new HashMap<>();
    private static boolean initialised;
    private static long nextHandle = 1;
    private static int lastError;

    static {
        for (String d : System.getProperty("nvr.devices", "").split(";")) {
            String[] f = d.split(":");
            if (f.length == 6) addDevice(f[0], Integer.parseInt(f[1]), f[2], f[3], f[4], Integer.parseInt(f[5]));
        }
    }

    /** Test hook: a device at ip:port with one account and its serial number and channel count. */
    public static synchronized void addDevice(String ip, int port, String user, String password, String serial, int channels) {
        Device d = new Device();
        d.user = user;
        d.password = password;
        d.info = new DeviceInfo(serial, channels);
        devices.put(ip + ":" + port, d);
    }

    /** Test hook: forget every device, login and live view. */
    public static synchronized void reset() {
        devices.clear();
        logins.clear();
        plays.clear();
        initialised = false;
    }

    public static synchronized boolean init() {
        initialised = true;
        return true;
    }

    public static synchronized void cleanup() {
        logins.clear();
        plays.clear();
        initialised = false;
    }

    /** The login handle (0 on failure, see getLastError); info[0] receives the device's description. */
    public static synchronized long login(String ip, int port, String user, String password, DeviceInfo[] info) {
        Device d = devices.get(ip + ":" + port);
        if (!initialised) return fail(NET_ERROR);
        if (d == null) return fail(NET_LOGIN_ERROR_CONNECT);
        if (!d.user.equals(user)) return fail(NET_LOGIN_ERROR_USER);
        if (!d.password.equals(password)) return fail(NET_LOGIN_ERROR_PASSWORD);
        long handle = nextHandle++;
        logins.put(handle, d.info);
        info[0] = d.info;
        return handle;
    }

    public static synchronized boolean logout(long loginHandle) {
        return logins.remove(loginHandle) != null;
    }

    /** Starts the live view of a channel (0-based) of a logged-in device: the play handle, 0 on failure. */
    public static synchronized long realPlay(long loginHandle, int channel) {
        DeviceInfo d = logins.get(loginHandle);
        if (d == null || channel < 0 || channel >= d.channels) return fail(NET_ERROR);
        long handle = nextHandle++;
        plays.put(handle, loginHandle);
        return handle;
    }

    public static synchronized boolean stopRealPlay(long playHandle) {
        return plays.remove(playHandle) != null;
    }

    public static synchronized int getLastError() {
        return lastError;
    }

    private static long fail(int error) {
        lastError = error;
        return 0;
    }
}
