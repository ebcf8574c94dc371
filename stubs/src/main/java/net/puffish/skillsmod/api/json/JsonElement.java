// Stand-in for Pufferfish's Skills JsonElement: a Gson element with Result-returning accessors.
package net.puffish.skillsmod.api.json;

import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

public final class JsonElement {
    private final com.google.gson.JsonElement json;

    public JsonElement(com.google.gson.JsonElement json) {
        this.json = json;
    }

    public com.google.gson.JsonElement getJson() {
        return json;
    }

    public Result<JsonObject, Problem> getAsObject() {
        return json != null && json.isJsonObject() ? Result.success(new JsonObject(json.getAsJsonObject()))
                : Result.failure(Problem.message("Expected an object, got " + json));
    }

    public Result<String, Problem> getAsString() {
        return json != null && json.isJsonPrimitive() ? Result.success(json.getAsString())
                : Result.failure(Problem.message("Expected a string, got " + json));
    }

    public Result<Double, Problem> getAsDouble() {
        try {
            return Result.success(json.getAsJsonPrimitive().getAsDouble());
        } catch (RuntimeException e) {
            return Result.failure(Problem.message("Expected a number, got " + json));
        }
    }

    public Result<Integer, Problem> getAsInt() {
        try {
            return Result.success(json.getAsJsonPrimitive().getAsInt());
        } catch (RuntimeException e) {
            return Result.failure(Problem.message("Expected an integer, got " + json));
        }
    }

    @Override
    public String toString() {
        return String.valueOf(json);
    }
}
