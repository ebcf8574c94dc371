// Stand-in for Minecraft's class_1924 (EntityView): finds the entities and players of a world.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public interface class_1924 {
    /** getPlayers */
    List<? extends class_1657> method_18456();

    /** getNonSpectatingEntities */
    <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box);

    /** getPlayerByUuid */
    class_1657 method_18470(UUID uuid);

    /** getEntitiesByClass */
    <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate);

    /** getClosestPlayer */
    class_1657 method_8604(double x, double y, double z, double maxDistance, Predicate<class_1297> targetPredicate);
}
