// Platform stand-in: localized text.
package kd.ebg.egf.common.framework.lang;

import kd.bos.dataentity.resource.ResManager;

public class MultiLangEnumBridge {

    private final String text, key, project;

    public MultiLangEnumBridge(String text, String key, String project) {
        this.text = text;
        this.key = key;
        this.project = project;
    }

    /**
     * Key and project go unused on this path, because the ResManager stub returns the built-in
     * text as it is. The platform instead looks the key up in the project's resources for the
     * current language.
     */
    public String loadKDString() { return ResManager.loadKDString(text, key, project); }
}
