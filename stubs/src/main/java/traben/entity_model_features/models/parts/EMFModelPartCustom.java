// Stand-in for Entity Model Features' EMFModelPartCustom: a part a resource pack adds, known by its id.
package traben.entity_model_features.models.parts;

public class EMFModelPartCustom extends EMFModelPart {

    /** The part's id, as EMF prefixes it ({@code EMF_<name>}). */
    public final String id;

    public EMFModelPartCustom(String id) {
        this.id = id;
    }
}
