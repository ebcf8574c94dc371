// Stand-in for Entity Model Features' EMFModelPartRoot: a whole model, with its vanilla parts by name.
package traben.entity_model_features.models.parts;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_630;

public class EMFModelPartRoot extends EMFModelPart {

    /** The model's name, as used in its file name. */
    public final String modelName;

    private final Map<String, class_630> vanillaParts;

    public EMFModelPartRoot(String modelName, Map<String, class_630> vanillaParts) {
        this.modelName = modelName;
        this.vanillaParts = new LinkedHashMap<>(vanillaParts);
    }

    /** The model's vanilla parts, by their vanilla names. */
    public Map<String, class_630> getAllVanillaPartsByNameEMF() {
        return vanillaParts;
    }

    /** The names of the model's parts, one per line, indented by depth. */
    public String simplePrintChildren(int depth) {
        StringBuilder out = new StringBuilder();
        for (String name : vanillaParts.keySet()) {
            out.append("  ".repeat(depth)).append(name).append('\n');
        }
        return out.toString();
    }
}
