/*
 * Parses a JSON reply and keeps its resultcode string. parseJson turns text into a JSONObject and
 * hands it to parseObject, which subclasses override to read extra keys.
 */
package app.content2;

import android.text.TextUtils;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseResult {
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void parseJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            parseObject(json);
        } catch (JSONException e) {
            Logger.warn("ResponseResult", "When fromJson() executed ,JSON Exception has happened");
        }
    }

    public void parseObject(JSONObject json) {
        if (json == null) {
            return;
        }
        resultCode = json.optString("resultcode");
    }
}
