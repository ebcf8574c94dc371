// Stand-in for Pufferfish's Skills JsonObject: a Gson object with Result-returning field accessors.
package net.puffish.skillsmod.api.json;

import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

public final class JsonObject {
    private final com.google.gson.JsonObject json;

    public JsonObject(com.google.gson.JsonObject json) {
        this.json = json;
    }

    public com.google.gson.JsonObject getJson() {
        return json;
    }

    public Result<JsonElement, Problem> get(String key) {
        return json.has(key) ? Result.success(new JsonElement(json.get(key)))
                : Result.failure(Problem.message("Expected field " + key));
    }

    public Result<String, Problem> getString(String key) {
        return get(key).andThen(JsonElement::getAsString);
    }

    public Result<Double, Problem> getDouble(String key) {
        return get(key).andThen(JsonElement::getAsDouble);
    }

    public Result<Integer, Problem> getInt(String key) {
        return get(key).andThen(JsonElement::getAsInt);
    }
}
