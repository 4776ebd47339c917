// Stand-in for the Minecraft 1.8.8 server internals (net.minecraft.server.v1_8_R3.IChatBaseComponent): see README.
package net.minecraft.server.v1_8_R3;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public interface IChatBaseComponent {

    class ChatSerializer {
        /** A component from JSON such as {"text":"..."} (with any "extra" parts); unparsable text is kept as it is. */
        public static IChatBaseComponent a(String json) {
            try {
                return new Text(text(new JSONParser().parse(json)));
            } catch (Exception e) {
                return new Text(json);
            }
        }

        private static String text(Object o) {
            if (o instanceof String) return (String) o;
            if (o instanceof JSONArray) {
                StringBuilder b = new StringBuilder();
                for (Object p : (JSONArray) o) b.append(text(p));
                return b.toString();
            }
            if (o instanceof JSONObject) {
                JSONObject m = (JSONObject) o;
                // Only text and extra are read here; translate and other keys, which the server
                // renders, give nothing.
                return (m.get("text") == null ? "" : m.get("text").toString()) + (m.get("extra") == null ? "" : text(m.get("extra")));
            }
            return String.valueOf(o);
        }
    }

    /** The plain text a component shows. */
    final class Text implements IChatBaseComponent {
        final String text;

        Text(String text) { this.text = text; }

        @Override
        public String toString() { return text; }
    }
}
