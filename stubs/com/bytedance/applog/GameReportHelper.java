/*
 * Stand-in for AppLog's GameReportHelper (see AppLog): each report becomes one AppLog event,
 * named after the method, with the values under the names that AppDataLog gives them.
 */
package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameReportHelper {
    private GameReportHelper() {
    }

    public static void onEventRegister(String register_type, boolean is_suc) {
        report("register", "register_type", register_type, "is_suc", is_suc);
    }

    public static void onEventPurchase(String currency, String currency_type, String product_name, int product_count, String order_id, String payment_type, boolean is_suc, int err_code) {
        report("purchase", "currency", currency, "currency_type", currency_type, "product_name", product_name,
                "product_count", product_count, "order_id", order_id, "payment_type", payment_type,
                "is_suc", is_suc, "err_code", err_code);
    }

    public static void onEventUpdateLevel(int level) {
        report("update_level", "level", level);
    }

    public static void onEventCreateGameRole(String role_name) {
        report("create_gamerole", "role_name", role_name);
    }

    private static void report(String event, Object... pairs) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                params.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        AppLog.onEventV3(event, params);
    }
}
