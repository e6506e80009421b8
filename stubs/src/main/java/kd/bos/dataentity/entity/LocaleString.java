/*
 * Stand-in for the host platform: a text per language, keyed by language name such as zh_CN.
 */
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

import kd.bos.lang.Lang;

public class LocaleString {

    private final Map<String, String> texts = new HashMap<>();

    public LocaleString() {
    }

    /**
     * The text in the current language.
     */
    public LocaleString(String text) {
        texts.put(Lang.get().toString(), text);
    }

    public static LocaleString fromMap(Map<String, String> map) {
        LocaleString localeString = new LocaleString();
        localeString.texts.putAll(map);
        return localeString;
    }

    public String get(String lang) {
        return texts.get(lang);
    }

    /**
     * The text in the current language, else the zh_CN one.
     */
    public String getLocaleValue() {
        String text = texts.get(Lang.get().toString());
        return text != null ? text : texts.get(Lang.zh_CN.toString());
    }

    @Override
    public String toString() {
        return getLocaleValue();
    }
}
