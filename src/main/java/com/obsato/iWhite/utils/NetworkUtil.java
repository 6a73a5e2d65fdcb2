/*
 * Static helpers that convert IPv4 addresses between ints and dotted text, compute subnet masks,
 * check connectivity, and switch Wi-Fi, mobile data and Ethernet settings. The conversion helpers
 * only do arithmetic on ints and strings. intToIp puts the lowest byte first, while intToIp2 and
 * ipToInt put the highest byte first, so they cannot be swapped for each other. The state checks
 * read ConnectivityManager, TelephonyManager and SubscriptionManager. Several setters reach hidden
 * framework classes and methods through reflection, and setIP stores its results in the two static
 * fields, which each call overwrites.
 */
package com.obsato.iWhite.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUtil {
    /**
     * Holds the IpConfiguration built by the latest setIP call that found a four-parameter
     * constructor; a later call that finds none keeps using this value.
     */
    private static Object ipConfigurationInstance;
    /**
     * Written by setIP from a three-parameter InetAddress constructor.
     */
    private static InetAddress inetAddress;

    public static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + ((i >> 24) & 0xFF);

    }

    public static String intToIp2(int ipInt) {
        return ((ipInt >> 24) & 0xFF) + "." + ((ipInt >> 16) & 0xFF) + "."
                + ((ipInt >> 8) & 0xFF) + "." + (ipInt & 0xFF);
    }

    /*
     * @param subMask 点分十进制形式的子网掩码
     * @return 前缀长度
     */
    public static int netmaskToPrefixLength(String subMask) {
        String[] arr = subMask.split("\\.");
        // split drops trailing empty strings, so "255.255.255." has three parts and also yields
        // -1.
        if (arr.length != 4) // 非法子网掩码
            return -1;
        int count = 0;
        for (String s : arr) {
            // A part that is not a number throws NumberFormatException to the caller.
            int x = Integer.parseInt(s);
            if (x == 255)
                count += 8;
            else if (x != 0) count += Integer.toBinaryString(x).replaceAll("0", "").length();
        }
        return count;
    }

    /*
     * @return 子网掩码
     */
    public static String getIpAddrMask() {
        try {
            // Returns the mask of the first IPv4, non-loopback address on the first interface that
            // is up, so with several active links the system's enumeration order decides which one
            // is used.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                if (!intf.isUp())
                    continue;

                for (InterfaceAddress interfaceAddress : intf.getInterfaceAddresses()) {
                    if (interfaceAddress.getAddress() instanceof Inet4Address) { // only IPV4
                        String ipAddr = interfaceAddress.getAddress().getHostAddress();
                        if (!"127.0.0.1".equals(ipAddr)) {
                            int prefix = interfaceAddress.getNetworkPrefixLength();
                            return calcMaskByPrefixLength(prefix);
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        // Reached on a SocketException or when no up interface has a matching address, giving the
        // empty string.
        return "";
    }

    /*
     * @param prefixLength 前缀长度
     * @return 子网掩码的字符串表示
     */
    public static String calcMaskByPrefixLength(int prefixLength) {
        int mask = 0xffffffff << (32 - prefixLength);
        int value = mask;
        byte[] b = new byte[4];
        // Fills b from the end so that b[0] holds the highest byte, which yields big-endian order.
        for (int i = 0; i < b.length; i++) {
            //注意这里是 & 而不是 &&
            b[b.length - 1 - i] = (byte) ((value >> 8 * i) & 0xff);
        }
        String ret = "";
        // & 0xFF turns the signed byte back into the range 0-255; without it, 255 would print as
        // -1.
        ret += (b[0] & 0xFF);
        for (int i = 1; i < b.length; i++) {
            ret += ("." + (b[i] & 0xFF));
        }
        return ret;
    }

    public static String netmaskIntToIp(int num) {
        // The netmask != 0 test in the loop below keeps a zero input from shifting forever.
        int c = 0;
        int netmask = num;

        // 统计末尾 0 的位数
        while (netmask != 0 && (netmask & 0x01) == 0) {
            netmask >>= 1;
            ++c;
        }
        // The dotted form already prints the c trailing zero bits as zeros.
        return intToIp2(num);
    }

    public static int ipToInt(String ipaddr) {
        String[] ip = ipaddr.split("\\.");
        int result = 0 | (Integer.parseInt(ip[0]) << 24) | (Integer.parseInt(ip[1]) << 16)
                | (Integer.parseInt(ip[2]) << 8) | (Integer.parseInt(ip[3]));
        return result;
    }

    /**
     * @param context 上下文环境
     * @param para    IpAssignment 枚举名称
     *                方法功能：设置以太网固定IP
     */
    public static void setIP(Context context, String para) {
        // Every step below uses reflection on hidden framework classes; any missing class, method
        // or field is printed and swallowed, and steps already done, such as enabling Ethernet,
        // are not undone.
        try {
            String ethernetService = (String) Context.class.getField("ETHERNET_SERVICE").get(null);
            Class<?> ethernetManagerClass = Class.forName("android.net.EthernetManager");
            Class<?> ipConfigurationClass = Class.forName("android.net.IpConfiguration");
            Object ethManager = context.getSystemService(ethernetService);
            ethernetManagerClass.getDeclaredMethod("getConfiguration").invoke(ethManager);
            // The manager's private mService object is used both to enable Ethernet and later to
            // build a second EthernetManager.
            Field mService = ethernetManagerClass.getDeclaredField("mService");
            mService.setAccessible(true);
            Object ethernetManagerServiceObj = mService.get(ethManager);
            Class<?> ethernetManagerServiceClass = Class.forName("android.net.IEthernetManager");
            // Calls every declared method named setEthernetEnabled, each with the single argument
            // true.
            for (Method method : ethernetManagerServiceClass.getDeclaredMethods()) {
                if (method.getName().equals("setEthernetEnabled")) {
                    method.invoke(ethernetManagerServiceObj, true);
                }
            }
            Class<?> staticIpConfigurationClass = Class.forName("android.net.StaticIpConfiguration");
            // The copy constructor is fetched now and used only after the fields are filled, so
            // obj is a copy of the populated configuration.
            Constructor<?> staticIpConfigurationConstructor = staticIpConfigurationClass
                    .getDeclaredConstructor(staticIpConfigurationClass);
            Object staticIpConfiguration = staticIpConfigurationClass.newInstance();
            // 24 代表子网掩码 255.255.255.0
            Object linkAddressObj = Class.forName("android.net.LinkAddress")
                    .getDeclaredConstructor(String.class).newInstance("192.168.88.22/24");
            Class<?> inetAddressClass = Class.forName("java.net.InetAddress");
            int[] ipBytes = {-64, -88, 88, 254};
            Constructor<?>[] ipAddrConstructors = inetAddressClass.getDeclaredConstructors();
            // When several three-parameter constructors exist, the last one wins; the host string
            // is formatted low byte first from the current Wi-Fi address, as intToIp does.
            for (Constructor<?> ipAddrConstructor : ipAddrConstructors) {
                if (ipAddrConstructor.getParameterTypes().length == 3) {
                    ipAddrConstructor.setAccessible(true);
                    int ip = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                            .getConnectionInfo().getIpAddress();
                    String host = String.format(Locale.getDefault(), "%d.%d.%d.%d",
                            (ip & 0xFF),
                            (ip >> 8 & 0xFF),
                            (ip >> 16 & 0xFF),
                            (ip >> 24 & 0xFF));
                    inetAddress = (InetAddress) ipAddrConstructor.newInstance(2, ipBytes, host);
                }
            }
            Field[] fields = staticIpConfiguration.getClass().getDeclaredFields();
            InetAddress gateway = InetAddress.getByName("192.168.88.254");
            Method numericToInetAddressMethod = Class.forName("android.net.NetworkUtils")
                    .getMethod("numericToInetAddress", String.class);
            // The two DNS entries are parsed by the hidden NetworkUtils.numericToInetAddress and
            // stored together as the dnsServers list.
            Object dns1Instance = numericToInetAddressMethod.invoke(null, "8.8.8.8");
            Object dns2Instance = numericToInetAddressMethod.invoke(null, "8.8.4.4");
            ArrayList<Object> dnsAddresses = new ArrayList<>();
            dnsAddresses.add(dns1Instance);
            dnsAddresses.add(dns2Instance);
            // Fields are matched by name, and only dnsServers is made accessible, so the other
            // three must be public or set throws IllegalAccessException and the whole call stops.
            for (Field field : fields) {
                if (field.getName().equals("ipAddress")) {
                    field.set(staticIpConfiguration, linkAddressObj);
                } else if (field.getName().equals("gateway")) {
                    field.set(staticIpConfiguration, gateway);/* 默认网关 */
                } else if (field.getName().equals("domains")) {
                    field.set(staticIpConfiguration, " ");
                } else if (field.getName().equals("dnsServers")) {
                    field.setAccessible(true);
                    field.set(staticIpConfiguration, dnsAddresses);
                }
            }

            Object obj = staticIpConfigurationConstructor.newInstance(staticIpConfiguration);
            // 分别存储 IpAssignment 和 ProxySettings 的枚举值
            HashMap<String, Object> ipAssignment = new HashMap<>();
            HashMap<String, Object> proxySettings = new HashMap<>();
            // Collects the constants of the nested enum types, keyed by toString; para must equal
            // one of the IpAssignment names, otherwise null is passed as the assignment.
            for (Class<?> mem : ipConfigurationClass.getDeclaredClasses()) {
                Object[] enums = mem.getEnumConstants();
                if (mem.getSimpleName().equals("ProxySettings")) {
                    for (Object o : enums) {
                        proxySettings.put(o.toString(), o);
                    }
                } else if (mem.getSimpleName().equals("IpAssignment")) {
                    for (Object o : enums) {
                        ipAssignment.put(o.toString(), o);
                    }
                }
            }
            Constructor<?>[] ipConstructors = ipConfigurationClass.getDeclaredConstructors();
            Method proxyInfo = Class.forName("android.net.ProxyInfo").getMethod(
                    "buildDirectProxy", String.class, int.class);
            // Each four-parameter constructor is invoked and the last result is kept;
            // proxyInfo.invoke(null, null, 0) builds a direct proxy with a null host and port 0.
            for (Constructor<?> con : ipConstructors) {
                if (con.getParameterTypes().length == 4) {
                    ipConfigurationInstance = con.newInstance(
                            ipAssignment.get(para), proxySettings.get("NONE"), obj,
                            proxyInfo.invoke(null, null, 0));
                }
            }
            Method method = ipConfigurationClass.getDeclaredMethod(
                    "setStaticIpConfiguration", staticIpConfigurationClass);
            method.setAccessible(true);
            method.invoke(ipConfigurationInstance, obj);
            // Wraps the same service object taken from mService in a new EthernetManager, whose
            // setConfiguration applies the assembled configuration.
            Object ethernetManagerObj = ethernetManagerClass
                    .getDeclaredConstructor(Context.class, ethernetManagerServiceClass)
                    .newInstance(context, ethernetManagerServiceObj);
            // 通过设置网络管理器的配置，静态设置ip
            ethernetManagerClass.getDeclaredMethod("setConfiguration", ipConfigurationClass)
                    .invoke(ethernetManagerObj, ipConfigurationInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*设置 切换流量网络*/

    /**
     * @param slot    SIM 卡槽
     * @param enable  是否启用移动数据
     * @param context 上下文环境
     */

    public static void setDataEnabled(int slot, boolean enable, Context context) throws Exception {
        try {
            SubscriptionManager sm = SubscriptionManager.from(context);
            // With no active SIM in the slot, the lookup returns null. The resulting exception is
            // logged here and passed on to the caller.
            int subId = sm.getActiveSubscriptionInfoForSimSlotIndex(slot).getSubscriptionId();
            TelephonyManager mTelephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            // Looks up the hidden setDataEnabled(int, boolean) declared on the runtime
            // TelephonyManager class; a missing method throws NoSuchMethodException, which is
            // logged and rethrown like any other failure.
            Class<?> TelephonyManagerClass = mTelephonyManager.getClass();
            Method getITelephony = TelephonyManagerClass.getDeclaredMethod(
                    "setDataEnabled", int.class, boolean.class);
            if (getITelephony != null) {
                getITelephony.invoke(mTelephonyManager, subId, enable);
                LogUtils.debug("setDataEnabled suc");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("setDataEnabled exception");
            throw e;
        }
    }

    /**
     * @param slot    SIM 卡槽
     * @param context 上下文环境
     * 方法功能：获取 流量网络的状态
     */

    public static boolean getDataEnabled(int slot, Context context) throws Exception {
        boolean isDataEnabled = false;
        try {
            // Without READ_PHONE_STATE the method returns false before touching subscriptions.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                return isDataEnabled;
            }
            SubscriptionManager sm = SubscriptionManager.from(context);
            // Any failure from here on, including an empty slot or a missing hidden
            // getDataEnabled(int), is printed and reported as false instead of being thrown.
            int subId = sm.getActiveSubscriptionInfoForSimSlotIndex(slot).getSubscriptionId();
            TelephonyManager mTelephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> TelephonyManagerClass = mTelephonyManager.getClass();
            Method getITelephony = TelephonyManagerClass.getDeclaredMethod(
                    "getDataEnabled", int.class);
            if (getITelephony != null) {
                isDataEnabled = (boolean) (getITelephony.invoke(mTelephonyManager, subId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDataEnabled;
    }

    /**
     * @param context 上下文环境
     *                方法功能：检查网络是否是活动网路
     */

    public static boolean isNetworkAvailable(Context context) {
        // A null context counts as no network instead of throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is checked; when there is none, the result is false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        } else {
            return false;
        }
    }

    /**
     * @param context 上下文环境
     * 方法功能：检查网络是否是连接状态
     */

    public static boolean isNetworkConnected(Context context) {
        // Stricter than isNetworkAvailable: the active network must be both available and
        // connected.
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {// 网络是否可用
            return networkInfo.isConnected();// 网络是否已连接
        }
        return false;
    }

    /**
     * @param context 上下文环境
     * 方法功能：获取WiFi是否处于连接状态。
     */

    public static boolean isWifiConnected(Context context) {
        // Unlike the two checks above, a null context throws here, and the Wi-Fi network is
        // checked even when it is not the active one.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWiFiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWiFiNetworkInfo != null && mWiFiNetworkInfo.isConnected();
    }

    /**
     * @param context 上下文环境
     * @param on      打开或者关闭
     * 方法功能：设置WiFi开关
     */

    public static void wifiSwitch(Context context, boolean on) {
        // Gets the WifiManager from the application context; the result of setWifiEnabled is not
        // passed back to the caller.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(on);
    }

    /**
     * @param context 上下文环境
     * @param on      打开或者关闭
     * @throws Exception
     * 方法功能：打开或者关闭 流量
     */

    public static void toggleGprs(Context context, boolean on) throws Exception {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getMethod finds only public methods; a missing method or a failing call reaches the
        // caller as an exception.
        Method setMobileDataEnabledMethod = mConnectivityManager.getClass().getMethod("setMobileDataEnabled", boolean.class);
        setMobileDataEnabledMethod.invoke(mConnectivityManager, on);
    }

    /**
     * @param context 上下文环境
     * 方法功能：获取流量是否处于连接状态
     */

    public static boolean isMobileConnected(Context context) {
        // Checks the mobile network whether or not it is the active one; a null context throws.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mMobileNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mMobileNetworkInfo != null && mMobileNetworkInfo.isConnected();

    }

    /**
     * @param context 上下文环境
     * 方法功能：获取当前网络的状态
     */

    public static String getNetworkType(Context context) {
        String netType = null;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns the active network's type name as NetworkInfo reports it, or null when no
        // network is active, so callers must check for null.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return null;
        }
        netType = networkInfo.getTypeName();
        return netType;
    }

    /**
     * 获取网络接入类型
     *
     * @param context the context
     * @return the int 0 无网络;1 WiFi;2 LTE(非漫游);3 UMTS/HSDPA/EVDO_0(非漫游);4 其他移动网络
     */

    public static int getAPNType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return 0;
        }
        int netType = networkInfo.getType();
        int netSubtype = networkInfo.getSubtype();
        if (netType == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Mobile links are graded by subtype and roaming: LTE while roaming, or any unlisted
        // subtype, gives 4. Other active types, such as Ethernet, fall through to 0, the same as
        // no network.
        if (netType == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager mTelephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            boolean isRoaming = mTelephonyManager.isNetworkRoaming();

            if (netSubtype == TelephonyManager.NETWORK_TYPE_LTE && !isRoaming) {
                return 2;
            } else if ((netSubtype == TelephonyManager.NETWORK_TYPE_UMTS
                    || netSubtype == TelephonyManager.NETWORK_TYPE_HSDPA
                    || netSubtype == TelephonyManager.NETWORK_TYPE_EVDO_0) && !isRoaming) {
                return 3;
            } else {
                return 4;
            }
        }
        return 0;
    }

    /*方法功能：检查URL是否有效*/

    public static boolean isWebAddress(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String expr = "^(http|https)://([\\w-]+\\.)+[\\w-]+(/[\\w-./?%&=]*)?$";
        return url.matches(expr);
    }

    /*方法功能：检查IP是否有效*/

    public static boolean isIpAddressValid(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        String exper = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

        Pattern pattern = Pattern.compile(exper);
        Matcher matcher = pattern.matcher(ip);
        return matcher.matches();
    }
}
