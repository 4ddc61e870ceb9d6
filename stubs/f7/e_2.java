// Stand-in for the remote config client: one fetched config document.
package f7;

import org.json.JSONObject;

public final class e_2 {

    public final JSONObject b;
    // The document's content as text, so two fetches compare by content.
    public final String c;

    public e_2(JSONObject values) {
        this.b = values;
        this.c = values.toString();
    }
}
