/*
 * Extends the result-code parse to also read serverUrl, and because parseJson calls parseObject,
 * one call fills both fields.
 */
package app.content2;

import org.json.JSONObject;

//服务器JSON返回格式
public class ServerResponse extends ResponseResult {
    private String serverUrl;

    @Override
    public void parseObject(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseObject(json);
        serverUrl = json.optString("serverUrl");
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
