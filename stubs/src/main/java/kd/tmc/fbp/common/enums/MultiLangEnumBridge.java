/*
 * Stand-in for the sibling module: a caption of an enum constant, loaded through ResManager.
 */
package kd.tmc.fbp.common.enums;

import kd.bos.dataentity.resource.ResManager;

public class MultiLangEnumBridge {

    private final String text;
    private final String resId;
    private final String system;

    public MultiLangEnumBridge(String text, String resId, String system) {
        this.text = text;
        this.resId = resId;
        this.system = system;
    }

    public String loadKDString() {
        return ResManager.loadKDString(text, resId, system);
    }
}
