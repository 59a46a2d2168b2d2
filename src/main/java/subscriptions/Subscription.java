package subscriptions;

import android.content.Context;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * One subscription of the customer as the subscriptions list answer carries it.
 */
public class Subscription extends Subscriptions {

    /**
     * Parses the body of the subscriptions list answer: either a bare JSON array or an object
     * whose "subscriptions" member is the array. A body without subscriptions gives an empty list.
     */
    public static ArrayList<Subscription> listFromJson(Context context, String body) {
        ArrayList<Subscription> list = new ArrayList<>();
        if (body == null || body.isEmpty()) {
            return list;
        }
        JsonElement root = JsonParser.parseString(body);
        JsonArray items = null;
        if (root.isJsonArray()) {
            items = root.getAsJsonArray();
        } else if (root.isJsonObject()) {
            JsonObject object = root.getAsJsonObject();
            if (object.has("subscriptions") && object.get("subscriptions").isJsonArray()) {
                items = object.getAsJsonArray("subscriptions");
            }
        }
        if (items != null) {
            Gson gson = new Gson();
            for (JsonElement item : items) {
                list.add(gson.fromJson(item, Subscription.class));
            }
        }
        return list;
    }
}
