/*
 * Drives the app's wifi method channel under Robolectric, calling it as Dart would through
 * Channels.call and checking each Reply. setUp starts a fresh MainActivity with nearby-wifi and
 * fine-location permissions granted, and takes the activity's ConnectivityManager and WifiManager.
 * Their shadows let the tests fire network callbacks, read saved configurations and see which
 * network the process is bound to. Answers posted to the main looper only arrive once the looper
 * idles, so checks come after idle. Tests that lower SDK_INT set it back to 35 in a finally block,
 * so later tests run at that level.
 */
package channels;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.NEARBY_WIFI_DEVICES;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.*;
import android.net.*;
import android.net.ConnectivityManager.NetworkCallback;
import android.net.wifi.*;
import android.os.Build;
import android.os.Looper;
import com.software.noted.app.Channels;
import com.software.noted.app.Channels.Reply;
import com.software.noted.app.MainActivity;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.*;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.*;
import javax.crypto.Cipher;
import javax.crypto.spec.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WifiChannelTest {
    private MainActivity a;
    private ConnectivityManager cm;
    private WifiManager wm;
    /**
     * A fixed network with id 7 that tests hand to callbacks and then expect as the process's
     * bound network.
     */
    private final Network net = ShadowNetwork.newInstance(7);

    /**
     * Permissions are granted before every test, so calls go ahead; a test that needs a refusal
     * revokes a permission itself.
     */
    @Before public void setUp() {
        a = Channels.start();
        shadowOf(a.getApplication()).grantPermissions(NEARBY_WIFI_DEVICES, ACCESS_FINE_LOCATION);
        cm = a.getWifi().connectivityManager();
        wm = a.getWifi().wifiManager();
    }

    /**
     * The Reply fills in whenever the handler answers, either during this call or later from the
     * main looper.
     */
    private Reply call(String method, Map<String, ?> args) {
        return Channels.call(a, "wifi", method, args);
    }

    /**
     * Runs main-looper tasks that fall due within the given seconds; idle(0) runs only those
     * already due, which is how posted replies get delivered.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Overwrites Build.VERSION.SDK_INT so the code under test takes its branch for that API level;
     * callers must restore it.
     */
    private static void sdk(int level) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    /**
     * Fails unless exactly one network callback is registered, so it also proves the previous
     * request's callback was removed before a new one was added.
     */
    private NetworkCallback only() {
        Set<NetworkCallback> callbacks = shadowOf(cm).getNetworkCallbacks();
        assertEquals(1, callbacks.size());
        return callbacks.iterator().next();
    }

    /**
     * Lower-case hex SHA-256: BigInteger with signum 1 reads the digest as unsigned, and %064x
     * puts back the leading zeros the number would lose.
     */
    private static String sha256(byte[] bytes) throws Exception {
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(bytes)));
    }

    @Test public void joinAnswersOnceOnTheMainLooper() {
        Reply ok = call("joinWifi", Map.of("ssid", "Lab", "passphrase", "secret123"));
        NetworkCallback first = only();
        // onAvailable alone does not answer; the success is posted to the main looper and only
        // lands at idle(0).
        first.onAvailable(net);
        assertFalse(ok.answered);
        idle(0);
        // A later onUnavailable on the same callback must not replace the first answer, so
        // errorCode stays null.
        first.onUnavailable();
        idle(0);
        assertTrue(ok.answered);
        assertNull(ok.errorCode);
        assertEquals(net, cm.getBoundNetworkForProcess());

        // A join with no passphrase registers a new callback; assertNotSame shows the first one
        // was replaced.
        Reply failed = call("joinWifi", Map.of("ssid", "Lab"));
        assertNotSame(first, only());
        only().onUnavailable();
        idle(0);
        assertEquals("join_failed", failed.errorCode);

        // An empty SSID fails at once with join_failed, before any callback fires.
        assertEquals("join_failed", call("joinWifi", Map.of("ssid", "")).errorCode);
        wm.setWifiEnabled(false);
        assertEquals("wifi_off", call("joinWifi", Map.of("ssid", "Lab")).errorCode);

        // With NEARBY_WIFI_DEVICES denied, the call waits for a permission request; answering that
        // request's code with -1 (denied) yields "permission".
        shadowOf(a.getApplication()).denyPermissions(NEARBY_WIFI_DEVICES);
        Reply refused = call("joinWifi", Map.of("ssid", "Lab"));
        assertFalse(refused.answered);
        int code = shadowOf(a).getLastRequestedPermission().requestCode;
        a.onRequestPermissionsResult(code, new String[0], new int[] {-1});
        assertEquals("permission", refused.errorCode);
    }

    @Test public void legacyJoinTimeoutAndLeaveWifi() {
        sdk(28);
        try {
            Reply ok = call("joinWifi", Map.of("ssid", "Old"));
            int id = a.getWifi().getNetworkId();
            // At API 28 the join saves a legacy WifiConfiguration whose SSID is wrapped in double
            // quotes.
            assertEquals("\"Old\"", shadowOf(wm).getWifiConfiguration(id).SSID);
            only().onAvailable(net);
            idle(0);
            assertTrue(ok.answered);
            assertEquals(net, cm.getBoundNetworkForProcess());

            // leaveWifi undoes the join: the saved configuration is gone, the process is unbound
            // and no callback stays registered.
            assertTrue(call("leaveWifi", null).answered);
            assertNull(shadowOf(wm).getWifiConfiguration(id));
            assertNull(cm.getBoundNetworkForProcess());
            assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());

            Reply late = call("joinWifi", Map.of("ssid", "New"));
            // No answer after 44 seconds, then "timeout" after one more, so the limit is 45
            // seconds of main-looper time.
            idle(44);
            assertFalse(late.answered);
            idle(1);
            assertEquals("timeout", late.errorCode);
            // The timeout answers only the late reply; the earlier success keeps a null errorCode.
            assertNull(ok.errorCode);
        } finally {
            sdk(35);
        }
    }

    @Test public void useCurrentWifiBindsTheWifiNetwork() {
        Network wifi = null;
        for (Network n : cm.getAllNetworks()) {
            // Keeps the last network with a Wi-Fi transport; that is the one useCurrentWifi must
            // bind.
            if (cm.getNetworkCapabilities(n).hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) wifi = n;
        }
        assertTrue(call("useCurrentWifi", null).answered);
        assertEquals(wifi, cm.getBoundNetworkForProcess());
        shadowOf(cm).removeNetwork(wifi);
        assertEquals("no_network", call("useCurrentWifi", null).errorCode);
    }

    /**
     * Fires a local-only-hotspot event through WifiManager's private callback proxy by reflection,
     * then idles so the posted answer arrives. getMethod matches parameter types exactly, so the
     * int overload needs int.class, not Integer.class.
     */
    private void hotspot(String event, Class<?> type, Object arg) throws Exception {
        Object proxy = ReflectionHelpers.getField(wm, "mLOHSCallbackProxy");
        proxy.getClass().getMethod(event, type).invoke(proxy, arg);
        idle(0);
    }

    @Test public void hotspotStartsAndStops() throws Exception {
        Reply started = call("startHotspot", null);
        hotspot("onHotspotStarted", SoftApConfiguration.class, new SoftApConfiguration.Builder().setSsid("Hot")
                .setPassphrase("secret123", SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build());
        // The start answer is a map of the SSID and passphrase from the configuration the hotspot
        // reported.
        assertEquals(Map.of("ssid", "Hot", "passphrase", "secret123"), started.value);
        assertTrue(call("stopHotspot", null).answered);
        // stopHotspot must leave the proxy field null.
        assertNull(ReflectionHelpers.getField(wm, "mLOHSCallbackProxy"));

        Reply failed = call("startHotspot", null);
        // A failure event answers the pending start with hotspot_failed.
        hotspot("onHotspotFailed", int.class, 2);
        assertEquals("hotspot_failed", failed.errorCode);
    }

    @Test public void hashEncryptedHashesThePlainBytes() throws Exception {
        byte[] key = new byte[32], iv = new byte[16], plain = new byte[100_000];
        new Random(1).nextBytes(plain);
        Arrays.fill(key, (byte) 3);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(plain);
        Path file = File.createTempFile("enc", ".bin").toPath();
        // Twenty zero bytes go ahead of the ciphertext; the expected hash matches only if those
        // leading bytes are not decrypted.
        Files.write(file, new byte[20]);
        Files.write(file, sealed, StandardOpenOption.APPEND);

        Map<String, Object> args = new HashMap<>(Map.of("path", file.toString(), "key", key, "iv", iv));
        assertEquals(sha256(plain), hash(args).value);
        Files.write(file, new byte[5], StandardOpenOption.APPEND);
        // With 5 stray bytes appended, "length" set to the ciphertext size limits how much is
        // read, so the hash is unchanged.
        args.put("length", sealed.length);
        assertEquals(sha256(plain), hash(args).value);
        // With a key other than the one used to encrypt, the test expects hash_failed.
        args.put("key", new byte[32]);
        assertEquals("hash_failed", hash(args).errorCode);
    }

    private Reply hash(Map<String, ?> args) throws Exception {
        Reply reply = call("hashEncrypted", args);
        // hashEncrypted answers from the wifi executor. Waiting on an empty task submitted there
        // lets earlier queued work finish when that executor runs tasks in order, and idle(0) then
        // delivers the posted reply.
        a.getWifi().getExecutor().submit(() -> {}).get();
        idle(0);
        return reply;
    }

    @Test public void appSignatureHashesTheCertificate() throws Exception {
        Reply none = call("appSignature", null);
        // With no package info installed, the call still answers, with a null value.
        assertTrue(none.answered && none.value == null);
        byte[] current = {1, 2, 3}, old = {4, 5};
        PackageInfo info = new PackageInfo();
        info.packageName = a.getPackageName();
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(new Signature[] {new Signature(current)});
        info.signatures = new Signature[] {new Signature(old)};
        shadowOf(a.getPackageManager()).installPackage(info);
        // On the current SDK the hash is taken from signingInfo's signer, not from the legacy
        // signatures array.
        assertEquals(sha256(current), call("appSignature", null).value);
        sdk(27);
        try {
            // At API 27 the legacy signatures array is hashed, since SigningInfo only exists from
            // API 28.
            assertEquals(sha256(old), call("appSignature", null).value);
        } finally {
            sdk(35);
        }
    }
}
