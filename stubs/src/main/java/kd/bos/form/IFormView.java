/*
 * Stand-in for the host platform: a form view with its page cache and controls.
 */
package kd.bos.form;

import java.util.Map;

public interface IFormView {

    /**
     * The view's cache of texts by key.
     */
    Map<String, String> getPageCache();

    /**
     * The control of that key, as the caller's type.
     */
    <T> T getControl(String key);
}
