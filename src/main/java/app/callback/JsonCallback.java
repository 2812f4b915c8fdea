/*
 * Single-method callback that hands a parsed JSONObject to onResponse.
 */
package app.callback;

import org.json.JSONObject;

public interface JsonCallback {
  public void onResponse(JSONObject jsonObject);
}
