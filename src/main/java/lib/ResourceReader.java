package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ResourceReader {
// The whole resource, or null when it is not there.
public static byte[] readBytes(String name) {
    java.io.InputStream in = game.ResourceCache.class.getResourceAsStream(name);
    if (in == null) {
        return null;
    }
    try {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    } catch (java.io.IOException e) {
        return null;
    } finally {
        try {
            in.close();
        } catch (java.io.IOException e) {
        }
    }
}
}
