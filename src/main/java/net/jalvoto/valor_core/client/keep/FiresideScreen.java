package net.jalvoto.valor_core.client.keep;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4264;
import net.minecraft.class_437;
import net.minecraft.class_4588;
import net.minecraft.class_6382;
import net.jalvoto.valor_core.keep.FiresideChoicePayload;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

/**
 * The fireside choices: numbered rows over a soft dark shade, answered by
 * click, number key or arrows and enter.
 */
final class FiresideScreen extends class_437 {

    private static final int ROW_HEIGHT = 12;
    private static final int TITLE_GAP = 5;
    private static final int HINT_GAP = 6;
    private static final int BOTTOM = 10;
    private static final int ITEM_GAP = 14;
    private static final int MARGIN = 8;
    private static final int SHADE_PAD = 8;
    private static final int SHADE_FADE = 48;
    private static final float SHADE = 0.45f;

    private static final int SHOW_AFTER = 12;
    private static final int FADE_IN = 8;

    private static final String MARKER = "» ";

    private static final int TITLE = 0xCFA85B;
    private static final int LINE = 0xB5B1AC;
    private static final int SELECTED = 0xE6D687;
    private static final int NUMBER = 0x878683;
    private static final int HINT = 0x878683;

    private static final class_2561 STAND_HINT = class_2561.method_43471("valor_core.fireside.leave_hint");

    private final int offered;
    private final List<Choice> rows = new ArrayList<>();

    private class_2561 heading;
    private int age;
    private int shownFor;
    private int titleY;
    private int hintY;
    private int groupWidth;
    private int blockWidth;
    private float alpha;

    FiresideScreen(int offered, class_2561 title) {
        super(title);
        this.offered = offered;
        this.heading = title;
    }

    @Override
    protected void method_25426() {
        rows.clear();

        List<Integer> choices = new ArrayList<>();
        if (has(1)) choices.add(1);
        if (has(2)) choices.add(2);
        if (has(3)) choices.add(3);
        // The leaving row is always added, so there is at least one row and rows.get(0) below
        // always has one to pick.
        choices.add(0);

        // Room for the marker and the number on every row, so the labels line up.
        int indent = indent();

        // One line when it fits, otherwise a column.
        int across = 0;
        int widest = 0;
        for (int choice : choices) {
            int width = indent + field_22793.method_27525(label(choice));
            across += width;
            widest = Math.max(widest, width);
        }
        // Gaps only fall between items: four items take three gaps of 14.
        across += (choices.size() - 1) * ITEM_GAP;
        boolean inRow = across <= this.field_22789 - MARGIN * 2;
        int block = inRow ? across : widest;
        this.blockWidth = block;
        fitShade();

        // Laid out from the bottom of the screen up.
        int bottom = field_22790 - BOTTOM;
        hintY = bottom - field_22793.field_2000;
        int lines = inRow ? 1 : choices.size();
        // The top of the first row sits above the hint, allowing for every row after the first in
        // a column.
        int top = hintY - HINT_GAP - (lines - 1) * ROW_HEIGHT - field_22793.field_2000;
        titleY = top - TITLE_GAP - field_22793.field_2000;

        int x = (field_22789 - block) / 2;
        int y = top;
        for (int i = 0; i < choices.size(); i++) {
            int choice = choices.get(i);
            class_2561 label = label(choice);
            int rowWidth = indent + field_22793.method_27525(label);
            // The widget reaches 2 pixels beyond the text on each side; its number is its place on
            // screen, which the digit keys use, not the choice id.
            Choice row = new Choice(x - 2, y - 2, rowWidth + 4, ROW_HEIGHT, label, i + 1, choice);
            rows.add(method_37063(row));
            if (inRow) x += rowWidth + ITEM_GAP;
            else y += ROW_HEIGHT;
        }

        // The first row starts selected, so the keyboard can answer at once.
        this.method_48265(rows.get(0));
        // Called here as well, so rows start hidden and inactive until the delay has passed.
        showRows();
    }

    /** Width of the marker and the number in front of each label. */
    private int indent() {
        // The space is sized for a single digit, matching the digit keys, which only reach 9.
        return field_22793.method_1727(MARKER) + field_22793.method_1727("9 ");
    }

    private boolean has(int choice) {
        return (offered & FiresideChoicePayload.bit(choice)) != 0;
    }

    /** The label for a choice; the leaving row reads "stay" when waking is offered. */
    private class_2561 label(int choice) {
        String key = switch (choice) {
            case 1 -> "valor_core.fireside.keeper";
            case 2 -> "valor_core.fireside.keep";
            case 3 -> "valor_core.fireside.wake";
            default -> has(3)
                    ? "valor_core.fireside.stay"
                    : "valor_core.fireside.leave";
        };
        return class_2561.method_43471(key);
    }

    private void pick(int choice) {
        // Clicks and keys that arrive before the rows show are ignored.
        if (!shown()) return;
        FiresideScene.choose(choice);
    }

    /** The rows only show, and only answer, after a short delay and while the scene is choosing. */
    private boolean shown() {
        return age >= SHOW_AFTER && FiresideScene.choosing();
    }

    @Override
    public void method_25393() {
        age++;
        // The count falls back to zero whenever the rows hide, so the fade starts again when they
        // return.
        shownFor = shown() ? shownFor + 1 : 0;

        // The heading can change while the screen is open.
        this.heading = FiresideScene.title();
        fitShade();

        showRows();
    }

    /** The shade spans the widest of the choices, the heading and the hint. */
    private void fitShade() {
        this.groupWidth = Math.max(blockWidth, Math.max(field_22793.method_27525(heading), field_22793.method_27525(STAND_HINT)));
    }

    /** Hidden rows are also inactive, so they take no input. */
    private void showRows() {
        boolean shown = shown();
        for (Choice row : rows) {
            row.field_22764 = shown;
            row.field_22763 = shown;
        }
    }

    private float alpha(float partialTick) {
        if (!shown()) return 0.0f;
        // Four ticks into an eight-tick fade the alpha is 0.5.
        return class_3532.method_15363((shownFor + partialTick) / FADE_IN, 0.0f, 1.0f);
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // No background: the scene stays visible behind the choices.
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        this.alpha = alpha(partialTick);
        // Until the rows show, nothing is drawn, not even the heading.
        if (alpha <= 0.0f) return;

        shade(graphics, SHADE * alpha);

        int middle = field_22789 / 2;
        graphics.method_27534(field_22793, heading, middle, titleY, colour(TITLE, alpha));
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        graphics.method_27534(field_22793, STAND_HINT, middle, hintY, colour(HINT, alpha));
    }

    /**
     * A dark shade behind the text: full over the rows and a margin beyond the
     * widest line, feathered to nothing at the sides and above the title.
     */
    private void shade(class_332 graphics, float dark) {
        float half = groupWidth / 2f + SHADE_PAD;
        float middle = field_22789 / 2f;
        // Four x stops make three bands: a fade in from the left, a full band, and a fade out to
        // the right.
        float[] xs = {middle - half - SHADE_FADE, middle - half, middle + half, middle + half + SHADE_FADE};
        float[] across = {0, 1, 1, 0};
        float top = titleY - SHADE_PAD;
        // The upper fade is clamped at the screen top, so near the top it grows shorter rather
        // than going off screen.
        float[] ys = {Math.max(0, top - SHADE_FADE), Math.max(0, top), field_22790};
        float[] down = {0, 1, 1};

        Matrix4f pose = graphics.method_51448().method_23760().method_23761();
        class_4588 quads = graphics.method_51450().getBuffer(class_1921.method_51784());
        // Three columns by two rows make six quads; the alpha given at each corner blends across
        // each quad.
        for (int i = 0; i < xs.length - 1; i++) {
            for (int j = 0; j < ys.length - 1; j++) {
                quads.method_22918(pose, xs[i], ys[j], 0).method_39415(black(dark * across[i] * down[j]));
                quads.method_22918(pose, xs[i], ys[j + 1], 0).method_39415(black(dark * across[i] * down[j + 1]));
                quads.method_22918(pose, xs[i + 1], ys[j + 1], 0).method_39415(black(dark * across[i + 1] * down[j + 1]));
                quads.method_22918(pose, xs[i + 1], ys[j], 0).method_39415(black(dark * across[i + 1] * down[j]));
            }
        }
        // The shade is flushed here so it is drawn before, and under, the text.
        graphics.method_51452();
    }

    private static int black(float alpha) {
        // Only the alpha byte is set, so the colour is black.
        return Math.round(class_3532.method_15363(alpha, 0.0f, 1.0f) * 255) << 24;
    }

    /** The mouse selects only the active row it is over. */
    @Override
    public void method_16014(double x, double y) {
        for (Choice row : rows)
            if (row.field_22763 && row.method_25405(x, y) && method_25399() != row)
                method_25395(row);
    }

    /**
     * Movement, jump and sneak keys leave, the digits answer by number, and the
     * arrows move the selection.
     */
    @Override
    public boolean method_25404(int key, int scan, int modifiers) {
        if (field_22787 != null && (field_22787.field_1690.field_1894.method_1417(key, scan)
                || field_22787.field_1690.field_1881.method_1417(key, scan)
                || field_22787.field_1690.field_1913.method_1417(key, scan)
                || field_22787.field_1690.field_1849.method_1417(key, scan)
                || field_22787.field_1690.field_1903.method_1417(key, scan)
                || field_22787.field_1690.field_1832.method_1417(key, scan))) {
            FiresideScene.leave(true);
            return true;
        }

        int number = key - GLFW.GLFW_KEY_1;
        if (number < 0 || number > 8) number = key - GLFW.GLFW_KEY_KP_1;
        // Both the top-row digits and the keypad digits count from 1, giving a zero-based row; a
        // digit with no row falls through.
        if (number >= 0 && number < rows.size() && number <= 8) {
            pick(rows.get(number).choice);
            return true;
        }

        int step = switch (key) {
            case GLFW.GLFW_KEY_UP, GLFW.GLFW_KEY_LEFT -> -1;
            case GLFW.GLFW_KEY_DOWN, GLFW.GLFW_KEY_RIGHT -> 1;
            default -> 0;
        };
        if (step != 0) {
            // When the focus is on no row, indexOf gives -1 and the arrows start from the first
            // row.
            int at = Math.max(0, rows.indexOf(method_25399()));
            // floorMod wraps the selection: up from the first row reaches the last.
            method_25395(rows.get(Math.floorMod(at + step, rows.size())));
            return true;
        }
        return super.method_25404(key, scan, modifiers);
    }

    /** Closing the screen by any other means leaves the fireside. */
    @Override
    public void method_25419() {
        // Escape and any other close go through the scene's leave instead of closing the screen
        // directly.
        FiresideScene.leave(true);
    }

    @Override
    public boolean method_25421() {
        // The game is not paused, so the scene keeps running behind the choices.
        return false;
    }

    /** Alpha is kept at least 4, since text drawn with a lower alpha is not faded but fully opaque. */
    private static int colour(int rgb, float alpha) {
        return Math.max(4, Math.round(alpha * 255)) << 24 | rgb;
    }

    /** A row drawn by hand: marker when selected, number, then the label. */
    private final class Choice extends class_4264 {
        private final int number;
        private final int choice;

        private Choice(int x, int y, int width, int height, class_2561 label, int number, int choice) {
            super(x, y, width, height, label);
            this.number = number;
            this.choice = choice;
        }

        @Override
        public void method_25306() {
            pick(choice);
        }

        @Override
        protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            class_327 font = FiresideScreen.this.field_22793;
            float alpha = FiresideScreen.this.alpha;
            boolean on = method_25370();

            int x = method_46426() + 2;
            int y = method_46427() + 2;
            if (on) graphics.method_25303(font, MARKER, x, y, colour(SELECTED, alpha));
            x += font.method_1727(MARKER);

            graphics.method_25303(font, number + " ", x, y, colour(on ? SELECTED : NUMBER, alpha));
            // The label starts after the full indent, not after the drawn number, so labels line
            // up whatever the digit's width.
            graphics.method_27535(font, method_25369(), method_46426() + 2 + indent(), y,
                    colour(on ? SELECTED : LINE, alpha));
        }

        @Override
        protected void method_47399(class_6382 output) {
            method_37021(output);
        }
    }
}
