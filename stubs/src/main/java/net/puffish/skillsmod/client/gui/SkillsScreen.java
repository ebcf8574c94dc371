// Stand-in for Pufferfish's Skills SkillsScreen: the skill map screen for one category (drawing does nothing here).
package net.puffish.skillsmod.client.gui;

import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.puffish.skillsmod.api.Skill;
import net.puffish.skillsmod.client.config.ClientBackgroundConfig;
import net.puffish.skillsmod.client.config.skill.ClientSkillConfig;
import net.puffish.skillsmod.client.config.skill.ClientSkillDefinitionConfig;
import net.puffish.skillsmod.client.data.ClientCategoryData;
import net.puffish.skillsmod.client.rendering.TextureBatchedRenderer;

import org.joml.Vector2i;
import org.joml.Vector4f;

public class SkillsScreen extends class_437 {
    private static final int SKILL_SIZE = 26;
    private static final int CONTENT_PADDING = 8;

    private Optional<ClientCategoryData> optActiveCategoryData;
    private final TextureBatchedRenderer frames = new TextureBatchedRenderer();
    private int x;
    private int y;

    public SkillsScreen(ClientCategoryData data) {
        super(data.getConfig().title());
        this.optActiveCategoryData = Optional.of(data);
    }

    public Optional<ClientCategoryData> getActiveCategoryData() {
        return optActiveCategoryData;
    }

    /** Moves the map (map coordinates = screen coordinates minus this offset). */
    public void scrollTo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    private Vector2i getMousePos(double mouseX, double mouseY) {
        return new Vector2i((int) mouseX, (int) mouseY);
    }

    /**
     * Subtracts only the scroll offset; the mod's screen also divides by its zoom scale.
     */
    private Vector2i getTransformedMousePos(double mouseX, double mouseY, ClientCategoryData data) {
        return new Vector2i((int) mouseX - x, (int) mouseY - y);
    }

    private boolean isInsideSkill(Vector2i mousePos, ClientSkillConfig skill, ClientSkillDefinitionConfig definition) {
        int half = Math.round(SKILL_SIZE / 2f * definition.size());
        return mousePos.x >= skill.x() - half && mousePos.y >= skill.y() - half
                && mousePos.x < skill.x() + half && mousePos.y < skill.y() + half;
    }

    private boolean isInsideContent(Vector2i mousePos) {
        return mousePos.x >= CONTENT_PADDING && mousePos.y >= CONTENT_PADDING;
    }

    /**
     * Draws nothing in this stub, unlike the mod's screen, which draws the category's background
     * texture.
     */
    private void drawBackground(class_332 context, ClientBackgroundConfig background) {
    }

    /**
     * Ignores state and always emits one frame sprite in plain white, unlike the mod's screen,
     * which picks the frame's look by skill state.
     */
    private void drawFrame(class_332 context, ClientSkillDefinitionConfig definition, float sizeScale, int x, int y,
                           Skill.State state) {
        int half = Math.round(SKILL_SIZE / 2f * definition.size() * sizeScale);
        frames.emitSprite(context.method_51448(), class_2960.method_60655("puffish_skills", "frame"), x - half, y - half,
                half * 2, half * 2, 1f, new Vector4f(1f, 1f, 1f, 1f));
    }

    private void drawContentWithCategory(class_332 context, double mouseX, double mouseY, ClientCategoryData data) {
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        for (ClientSkillConfig skill : data.getConfig().skills().values()) {
            data.getConfig().getDefinitionById(skill.definitionId()).ifPresent(definition ->
                    drawFrame(context, definition, 1f, skill.x(), skill.y(), data.getSkillState(skill)));
        }
        frames.draw();
        matrices.method_22909();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        optActiveCategoryData.ifPresent(data -> drawContentWithCategory(context, mouseX, mouseY, data));
    }
}
