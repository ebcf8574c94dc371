// Stand-in for Minecraft's class_5617 (EntityRendererFactory): makes an entity renderer from the renderer context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    /** create */
    class_897<T> create(class_5617.class_5618 ctx);

    /** EntityRendererFactory$Context: what renderers are built from. */
    class class_5618 {
        private final class_898 renderDispatcher;
        private final class_918 itemRenderer;
        private final class_3300 resourceManager;
        private final class_327 textRenderer;

        public class_5618(class_898 renderDispatcher, class_918 itemRenderer, class_3300 resourceManager,
                          class_327 textRenderer) {
            this.renderDispatcher = renderDispatcher;
            this.itemRenderer = itemRenderer;
            this.resourceManager = resourceManager;
            this.textRenderer = textRenderer;
        }

        /** getRenderDispatcher */
        public class_898 method_32166() {
            return renderDispatcher;
        }

        /** getItemRenderer */
        public class_918 method_32168() {
            return itemRenderer;
        }

        /** getResourceManager */
        public class_3300 method_32169() {
            return resourceManager;
        }

        /** getPart: the layer's part tree. */
        public class_630 method_32167(class_5601 layer) {
            return class_5602.standInPart(layer);
        }

        /** getTextRenderer */
        public class_327 method_32171() {
            return textRenderer;
        }
    }
}
