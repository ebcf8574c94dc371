// Stand-in for Minecraft's class_3300 (ResourceManager): the resources of all loaded packs, later packs winning.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public interface class_3300 extends class_5912 {
    /** getAllNamespaces */
    Set<String> method_14487();

    /** getAllResources: the id's file in every pack that has it, in pack order */
    List<class_3298> method_14489(class_2960 id);

    /** findResources: the winning file of every id under the path whose id the filter accepts */
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);

    /** findAllResources: like findResources, with every pack's file per id */
    Map<class_2960, List<class_3298>> method_41265(String startingPath, Predicate<class_2960> allowedPathPredicate);

    /** streamResourcePacks */
    java.util.stream.Stream<class_3262> method_29213();
}
