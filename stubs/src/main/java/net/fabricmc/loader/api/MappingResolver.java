// Stand-in for Fabric Loader's MappingResolver: maps names between namespaces (identity here: intermediary names are the runtime names).
package net.fabricmc.loader.api;

import java.util.Collection;
import java.util.List;

public interface MappingResolver {
    Collection<String> getNamespaces();

    String getCurrentRuntimeNamespace();

    String mapClassName(String namespace, String className);

    String unmapClassName(String targetNamespace, String className);

    String mapFieldName(String namespace, String owner, String name, String descriptor);

    String mapMethodName(String namespace, String owner, String name, String descriptor);

    /** The identity resolver this stand-in's loader returns. */
    MappingResolver IDENTITY = new MappingResolver() {
        @Override
        public Collection<String> getNamespaces() {
            return List.of("intermediary");
        }

        @Override
        public String getCurrentRuntimeNamespace() {
            return "intermediary";
        }

        @Override
        public String mapClassName(String namespace, String className) {
            // Returns the class name unchanged for any namespace, where Fabric Loader looks names
            // up in its mapping tables and returns them unchanged only when no mapping applies.
            return className;
        }

        @Override
        public String unmapClassName(String targetNamespace, String className) {
            return className;
        }

        @Override
        public String mapFieldName(String namespace, String owner, String name, String descriptor) {
            return name;
        }

        @Override
        public String mapMethodName(String namespace, String owner, String name, String descriptor) {
            return name;
        }
    };
}
