// Byte helpers for the stub backend: minimal PDF writer, placeholder APK, multipart and query parsing.
package stub.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Bytes {
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** One-page PDF with Helvetica text lines; the title goes to /Info as UTF-16. */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder c = new StringBuilder("BT /F1 11 Tf 40 810 Td 15 TL\n");
        for (String l : lines) c.append('(').append(esc(l)).append(") '\n");
        c.append("ET");
        StringBuilder t = new StringBuilder("<FEFF");
        for (char ch : title.toCharArray()) t.append(String.format("%04X", (int) ch));
        String[] obj = {"<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + c.length() + " >>\nstream\n" + c + "\nendstream",
                "<< /Title " + t + "> >>"};
        StringBuilder p = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[obj.length];
        for (int i = 0; i < obj.length; i++) {
            off[i] = p.length();
            p.append(i + 1).append(" 0 obj\n").append(obj[i]).append("\nendobj\n");
        }
        int x = p.length();
        p.append("xref\n0 ").append(obj.length + 1).append("\n0000000000 65535 f \n");
        for (int o : off) p.append(String.format("%010d 00000 n \n", o));
        p.append("trailer\n<< /Size ").append(obj.length + 1).append(" /Root 1 0 R /Info 6 0 R >>\nstartxref\n")
                .append(x).append("\n%%EOF\n");
        return p.toString().getBytes(ISO_8859_1);
    }

    private static String esc(String s) {
        StringBuilder b = new StringBuilder();
        // Characters outside printable ASCII are written as an escaped backslash followed by u and
        // four hex digits, so a PDF viewer shows that text instead of the character.
        for (char ch : s.toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 32 || ch > 126) b.append(String.format("\\\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.toString();
    }

    /** A zip holding version.txt, served as the update APK: the same bytes on every request (a fixed entry time). */
    static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(o)) {
            ZipEntry e = new ZipEntry("version.txt");
            e.setTime(0);
            z.putNextEntry(e);
            z.write(version.getBytes(UTF_8));
        }
        return o.toByteArray();
    }

    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Map<String, byte[]> out = new HashMap<>();
        // Only the name from each part's headers is kept: filename and Content-Type are dropped,
        // and when a name repeats, the last part replaces the earlier ones in the map, though
        // multipart/form-data allows repeated names.
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, h));
            if (!n.find()) continue;
            String v = part.substring(h + 4);
            if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
            out.put(n.group(1), v.getBytes(ISO_8859_1));
        }
        return out;
    }

    static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }
}
