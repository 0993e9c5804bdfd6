// Stand-in backend for tests and starts: a small XML writer for its answers.
package stubs.backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Writes elements with attributes and text, escaping values. */
final class Xml {
    private final StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

    /** Opens an element with attribute name/value pairs. */
    Xml open(String name, String... attributes) {
        sb.append('<').append(name);
        attributes(attributes);
        sb.append('>');
        return this;
    }

    Xml close(String name) {
        sb.append("</").append(name).append('>');
        return this;
    }

    /** An element with attributes only. */
    Xml empty(String name, String... attributes) {
        sb.append('<').append(name);
        attributes(attributes);
        sb.append("/>");
        return this;
    }

    /** An element with text only. */
    Xml text(String name, Object text) {
        sb.append('<').append(name).append('>').append(esc(String.valueOf(text))).append("</").append(name).append('>');
        return this;
    }

    private void attributes(String[] pairs) {
        for (int i = 0; i < pairs.length; i += 2)
            sb.append(' ').append(pairs[i]).append("=\"").append(esc(pairs[i + 1] == null ? "" : pairs[i + 1])).append('"');
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** URL-encodes a link the app URL-decodes. */
    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
