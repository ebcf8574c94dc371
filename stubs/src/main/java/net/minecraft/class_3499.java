// Stand-in for Minecraft's class_3499 (StructureTemplate): saved blocks (with block entity NBT) and entities placed as a unit.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_3499 {
    /** The template's blocks, relative to its origin. */
    private final List<class_3499.class_3501> blocks = new ArrayList<>();
    /** The template's entities, as NBT with their relative position. */
    private final List<class_2487> entities = new ArrayList<>();

    public class_3499() {
    }

    /** Adds a block to the template. */
    public void addBlock(class_2338 pos, class_2680 state, class_2487 nbt) {
        blocks.add(new class_3501(pos, state, nbt));
    }

    /** Adds an entity's NBT to the template. */
    public void addEntity(class_2487 nbt) {
        entities.add(nbt);
    }

    /**
     * place: sets each block at pos plus its offset, loads saved NBT into the block entity there,
     * and creates the saved entities unless the placement data ignores them.
     */
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 placementData,
            class_5819 random, int flags) {
        if (blocks.isEmpty() && entities.isEmpty()) return false;
        class_3218 level = world.method_8410();
        for (class_3501 info : blocks) {
            class_2338 at = pos.method_10081(info.comp_1341());
            level.method_8652(at, info.comp_1342(), flags);
            if (info.comp_1343() != null) {
                class_2586 blockEntity = level.method_8321(at);
                if (blockEntity != null) {
                    blockEntity.method_58690(info.comp_1343(), level.method_30349());
                }
            }
        }
        if (!placementData.method_15135()) {
            for (class_2487 nbt : entities) {
                method_17916(world, nbt).ifPresent(level::method_8649);
            }
        }
        return true;
    }

    /** getEntity: the entity the NBT describes (by its "id"), made in the world and loaded, not yet spawned. */
    private static Optional<class_1297> method_17916(class_5425 world, class_2487 nbt) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        if (id == null || !class_7923.field_41177.method_10250(id)) return Optional.empty();
        class_1297 entity = class_7923.field_41177.method_10223(id).method_5883(world.method_8410());
        if (entity == null) return Optional.empty();
        entity.method_5651(nbt);
        return Optional.of(entity);
    }

    /** StructureTemplate$StructureBlockInfo */
    public record class_3501(class_2338 comp_1341, class_2680 comp_1342, class_2487 comp_1343) {
    }
}
