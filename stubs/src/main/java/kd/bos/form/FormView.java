/*
 * Stand-in for the host platform: a plain view that the host builds with its controls.
 */
package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

public class FormView implements IFormView {

    private final Map<String, String> pageCache = new HashMap<>();
    private final Map<String, Object> controls = new HashMap<>();

    public FormView addControl(String key, Object control) {
        controls.put(key, control);
        return this;
    }

    @Override
    public Map<String, String> getPageCache() {
        return pageCache;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getControl(String key) {
        return (T) controls.get(key);
    }
}
