package app.util;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Fills a Word template: the app's word_template.doc asset is an RTF document, so each placeholder
 * is replaced by its value written as RTF text (non-ASCII characters as \\u escapes, line breaks as
 * paragraphs).
 */
public class TemplateFiller {

    public static void fill(InputStream template, String outPath, Map<String, String> values) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = template.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        template.close();
        String doc = new String(buffer.toByteArray(), StandardCharsets.ISO_8859_1);
        for (Map.Entry<String, String> e : values.entrySet()) {
            doc = doc.replace(e.getKey(), rtf(e.getValue()));
        }
        try (OutputStream out = new FileOutputStream(outPath)) {
            out.write(doc.getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    private static String rtf(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '{' || c == '}') {
                sb.append('\\').append(c);
            } else if (c == '\n') {
                sb.append("\\par\n");
            } else if (c == '\r') {
                continue;
            } else if (c < 0x80) {
                sb.append(c);
            } else {
                sb.append("\\u").append((int) (short) c).append('?');
            }
        }
        return sb.toString();
    }
}
