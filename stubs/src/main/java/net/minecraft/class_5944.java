// Stand-in for Minecraft's class_5944 (ShaderProgram): a core shader's name, format and uniforms; nothing is compiled.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5944 implements AutoCloseable {
    private final String name;
    private final class_293 format;
    private final Map<String, class_278> uniforms = new HashMap<>();

    /** Reads shaders/core/&lt;name&gt;.json; a missing file is an IOException, as in the game. */
    public class_5944(class_5912 factory, String name, class_293 format) throws java.io.IOException {
        this.name = name;
        this.format = format;
        class_2960 id = class_2960.method_60654(name);
        class_2960 location = class_2960.method_60655(id.method_12836(), "shaders/core/" + id.method_12832() + ".json");
        try (java.io.Reader reader = class_280.open(factory, location)) {
            com.google.gson.JsonObject json = com.google.gson.JsonParser.parseReader(reader).getAsJsonObject();
            if (json.has("uniforms")) {
                for (com.google.gson.JsonElement element : json.getAsJsonArray("uniforms")) {
                    String uniformName = element.getAsJsonObject().get("name").getAsString();
                    uniforms.put(uniformName, new class_278(uniformName, 4));
                }
            }
        }
    }

    /** getName */
    public String method_35787() {
        return name;
    }

    /** getFormat */
    public class_293 method_35786() {
        return format;
    }

    /** getUniform: the declared uniform of that name, or null. */
    public class_278 method_35785(String name) {
        return uniforms.get(name);
    }

    /** bind */
    public void method_34586() {
    }

    /** unbind */
    public void method_34585() {
    }

    @Override
    public void close() {
    }
}
