// Stand-in for the game's interface net.minecraft.network.chat.Component: literal or translated text.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
    /** Each namespace's assets/NS/lang/en_us.json, read once. */
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text, boolean translatable, Object... args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, true, args);
    }

    /** Styles the text; the stand-in shows no colours, so the text stays as it is. */
    public Component m_130940_(ChatFormatting formatting) {
        return this;
    }

    public Component m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** The text, with keys translated and each %s replaced by the next argument. */
    public String getString() {
        StringBuilder result = new StringBuilder();
        if (translatable) {
            String pattern = translate(text);
            int next = 0;
            int at;
            // Only a plain %s is replaced here, while the game's translated text also takes
            // positional %1$s arguments and %% for a percent sign.
            while ((at = pattern.indexOf("%s")) >= 0) {
                Object arg = next < args.length ? args[next++] : "";
                result.append(pattern, 0, at).append(arg instanceof Component component ? component.getString() : arg);
                pattern = pattern.substring(at + 2);
            }
            result.append(pattern);
        } else {
            result.append(text);
        }
        siblings.forEach(sibling -> result.append(sibling.getString()));
        return result.toString();
    }

    /** Looks the key up in the lang file of each namespace that the key's parts name. */
    private static synchronized String translate(String key) {
        // The game looks every key up in one table joined from all loaded lang files, not only in
        // the namespaces that the key's dot-separated parts name.
        for (String namespace : key.split("\\.")) {
            String value = LANGUAGES.computeIfAbsent(namespace, Component::readLanguage).get(key);
            if (value != null) {
                return value;
            }
        }
        return key;
    }

    private static Map<String, String> readLanguage(String namespace) {
        try (InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) {
                return Map.of();
            }
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
