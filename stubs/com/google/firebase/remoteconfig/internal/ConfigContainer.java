// Stand-in for the remote config client: one fetched config document.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

public final class ConfigContainer {

    public final JSONObject configsJson;
    // The document's content as text, so two fetches compare by content.
    public final String content;

    public ConfigContainer(JSONObject configsJson) {
        this.configsJson = configsJson;
        this.content = configsJson.toString();
    }
}
