// Stand-in for Minecraft's class_435 (ProgressScreen): a titled task with a percentage, as a ProgressListener fills it in.
package net.minecraft;

public class class_435 extends class_437 {
    /** title */
    private class_2561 field_2541;
    /** task */
    private class_2561 field_2544;
    /** progress */
    private int field_2542;
    /** done */
    private boolean field_2543;
    private final boolean closeAfterFinished;

    public class_435(boolean closeAfterFinished) {
        super(class_2561.method_43473());
        this.closeAfterFinished = closeAfterFinished;
    }

    /** setTitle */
    public void method_15412(class_2561 title) {
        this.field_2541 = title;
        method_15414(class_2561.method_43471("menu.working"));
    }

    /** setTask */
    public void method_15414(class_2561 task) {
        this.field_2544 = task;
        method_15410(0);
    }

    /** progressStagePercentage */
    public void method_15410(int percentage) {
        this.field_2542 = percentage;
    }

    /** setDone */
    public void method_15413() {
        this.field_2543 = true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (this.field_2543) {
            if (this.closeAfterFinished) this.field_22787.method_1507(null);
            return;
        }
        super.method_25394(context, mouseX, mouseY, delta);
        if (this.field_2541 != null) {
            context.method_27534(this.field_22793, this.field_2541, this.field_22789 / 2, 70, 0xFFFFFF);
        }
        if (this.field_2544 != null && this.field_2542 != 0) {
            context.method_27534(this.field_22793,
                    class_2561.method_43473().method_10852(this.field_2544).method_27693(" " + this.field_2542 + "%"),
                    this.field_22789 / 2, 90, 0xFFFFFF);
        }
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
