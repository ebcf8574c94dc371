// Stand-in for RPG Dialogue's dialogue data: one data file's nodes, lines and replies, as read from JSON.
package net.jalvoto.rpgdialogue.dialogue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * One dialogue, read from {@code data/<namespace>/dialogues/<path>.json} (id {@code <namespace>:<path>}):
 * <pre>{@code
 * {
 *   "start": "start",                      // optional: the first node (default "start", else the first listed)
 *   "nodes": {
 *     "start": {
 *       "text": "translation.key",         // the speaker's line
 *       "args": ["literal", {"type": "<value type>", ...}],   // optional translation arguments
 *       "actions": [{"type": "<action type>", ...}],          // optional, run when the node is reached
 *       "replies": [                                          // optional; none = one "continue" that ends
 *         {"id": "ask",                    // optional (default: the reply's index); reported by CLOSED
 *          "text": "translation.key", "args": [...],
 *          "condition": {"type": "<condition type>", ...},   // optional; the reply shows only if it holds
 *          "actions": [...],                                  // optional, run when chosen
 *          "next": "question"},            // another node of this dialogue; absent = the dialogue ends
 *         {"text": "...", "open": "ns:other"}                 // or: end this dialogue and open another id
 *       ]
 *     }
 *   }
 * }
 * }</pre>
 * A dialogue can be opened at its own id or at {@code <id>/<node>} (e.g. {@code valor_core:welcome/start}).
 */
public record Dialogue(class_2960 id, String start, Map<String, Node> nodes) {

    public record Node(String name, Line line, List<DialogueAction> actions, List<Reply> replies) {
    }

    public record Reply(String id, Line line, @Nullable DialogueCondition condition, List<DialogueAction> actions,
                        @Nullable String next, @Nullable class_2960 open) {
    }

    /** A translation key and its arguments (plain strings or values resolved when shown). */
    public record Line(String key, List<Object> args) {
        public class_2561 resolve(DialogueContext cx) {
            if (args.isEmpty()) return class_2561.method_43471(key);
            Object[] resolved = new Object[args.size()];
            for (int i = 0; i < resolved.length; i++) {
                Object arg = args.get(i);
                resolved[i] = arg instanceof DialogueValue value ? value.resolve(cx) : arg;
            }
            return class_2561.method_43469(key, resolved);
        }
    }

    public Node node(String name) {
        return nodes.get(name);
    }

    /** Reads one dialogue file. @throws IllegalArgumentException (or a Gson exception) on bad data */
    public static Dialogue read(class_2960 id, JsonElement json) {
        JsonObject root = json.getAsJsonObject();
        JsonObject nodesJson = root.getAsJsonObject("nodes");
        if (nodesJson == null || nodesJson.isEmpty()) throw new IllegalArgumentException("no \"nodes\"");
        Map<String, Node> nodes = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : nodesJson.entrySet()) {
            JsonObject node = entry.getValue().getAsJsonObject();
            List<Reply> replies = new ArrayList<>();
            JsonArray repliesJson = node.has("replies") ? node.getAsJsonArray("replies") : new JsonArray();
            for (int i = 0; i < repliesJson.size(); i++) {
                JsonObject reply = repliesJson.get(i).getAsJsonObject();
                replies.add(new Reply(
                        reply.has("id") ? reply.get("id").getAsString() : Integer.toString(i),
                        line(reply),
                        reply.has("condition") ? DialogueCondition.TYPES.read(reply.get("condition")) : null,
                        actions(reply),
                        reply.has("next") ? reply.get("next").getAsString() : null,
                        reply.has("open") ? class_2960.method_60654(reply.get("open").getAsString()) : null));
            }
            nodes.put(entry.getKey(), new Node(entry.getKey(), line(node), actions(node), List.copyOf(replies)));
        }
        String start = root.has("start") ? root.get("start").getAsString()
                : nodes.containsKey("start") ? "start" : nodes.keySet().iterator().next();
        if (!nodes.containsKey(start)) throw new IllegalArgumentException("start node " + start + " is missing");
        for (Node node : nodes.values()) {
            for (Reply reply : node.replies()) {
                if (reply.next() != null && !nodes.containsKey(reply.next())) {
                    throw new IllegalArgumentException("node " + node.name() + " leads to missing node " + reply.next());
                }
            }
        }
        return new Dialogue(id, start, nodes);
    }

    private static Line line(JsonObject object) {
        String key = object.has("text") ? object.get("text").getAsString() : "";
        List<Object> args = new ArrayList<>();
        if (object.has("args")) {
            for (JsonElement arg : object.getAsJsonArray("args")) {
                args.add(arg.isJsonObject() ? DialogueValue.TYPES.read(arg) : arg.getAsString());
            }
        }
        return new Line(key, List.copyOf(args));
    }

    private static List<DialogueAction> actions(JsonObject object) {
        List<DialogueAction> actions = new ArrayList<>();
        if (object.has("actions")) {
            for (JsonElement action : object.getAsJsonArray("actions")) actions.add(DialogueAction.TYPES.read(action));
        }
        return List.copyOf(actions);
    }
}
