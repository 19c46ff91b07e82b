/*
 * Part of the adviser-service stand-in (see AdviserServer): the car models, in three levels
 * (1 brand, 2 series, 3 model; parentId links a level to the one above), seeded from catalog.json.
 */
package adviserservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

class CatalogApi {

    static void install(final AdviserServer server) throws IOException {
        server.seed("catalog.json");
        server.on("/carmodel/queryByParams", new AdviserServer.Endpoint() {
            @Override
            public Object handle(Req req) {
                return filter(server.table("carmodels"), req.data);
            }
        });
    }

    /** The rows whose fields equal every request field that the rows have (other fields are ignored). */
    static JsonArray filter(JsonArray rows, JsonObject params) {
        JsonArray found = new JsonArray();
        for (JsonElement e : rows) {
            boolean match = true;
            for (Map.Entry<String, JsonElement> param : params.entrySet()) {
                JsonElement value = e.getAsJsonObject().get(param.getKey());
                if (value != null && !param.getValue().isJsonNull() && !value.getAsString().equals(param.getValue().getAsString())) {
                    match = false;
                }
            }
            if (match) {
                found.add(e);
            }
        }
        return found;
    }
}
