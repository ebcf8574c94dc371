// Stand-in for Minecraft's class_4970 (AbstractBlock): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4970 {
    /** getCodec */
    public com.mojang.serialization.MapCodec method_53969() { return null; }
    /** createCodec */
    public com.mojang.serialization.MapCodec method_54094(java.util.function.Function arg0) { return null; }
    /** onUseWithItem */
    public class_9062 method_55765(class_1799 arg0, class_2680 arg1, class_1937 arg2, class_2338 arg3, class_1657 arg4, class_1268 arg5, class_3965 arg6) { return null; }
    /** onUse */
    public class_1269 method_55766(class_2680 arg0, class_1937 arg1, class_2338 arg2, class_1657 arg3, class_3965 arg4) { return null; }
    /** asItem */
    public class_1792 method_8389() { return null; }
    /** getOutlineShape */
    public class_265 method_9530(class_2680 arg0, class_1922 arg1, class_2338 arg2, class_3726 arg3) { return null; }
    /** onStateReplaced */
    public void method_9536(class_2680 arg0, class_1937 arg1, class_2338 arg2, class_2680 arg3, boolean arg4) { }
    /** canPlaceAt */
    public boolean method_9558(class_2680 arg0, class_4538 arg1, class_2338 arg2) { return false; }
    /** getStateForNeighborUpdate */
    public class_2680 method_9559(class_2680 arg0, class_2350 arg1, class_2680 arg2, class_1936 arg3, class_2338 arg4, class_2338 arg5) { return null; }
    /** getRenderType */
    public class_2464 method_9604(class_2680 arg0) { return null; }

    /** AbstractBlock$OffsetType */
    public enum class_2250 {
        field_10657;
    }

    /** AbstractBlock$Settings */
    public static class class_2251 {
        /** offset */
        public class_4970.class_2251 method_49229(class_4970.class_2250 arg0) { return null; }
        /** pistonBehavior */
        public class_4970.class_2251 method_50012(class_3619 arg0) { return null; }
        /** breakInstantly */
        public class_4970.class_2251 method_9618() { return null; }
        /** sounds */
        public class_4970.class_2251 method_9626(class_2498 arg0) { return null; }
        /** noCollision */
        public class_4970.class_2251 method_9634() { return null; }
        /** create */
        public static class_4970.class_2251 method_9637() { return null; }
    }

    /** AbstractBlock$AbstractBlockState */
    public static class class_4971 {
        /** isIn */
        public boolean method_26164(class_6862 arg0) { return false; }
        /** calcBlockBreakingDelta */
        public float method_26165(class_1657 arg0, class_1922 arg1, class_2338 arg2) { return 0; }
        /** canPlaceAt */
        public boolean method_26184(class_4538 arg0, class_2338 arg1) { return false; }
        /** getRenderingSeed */
        public long method_26190(class_2338 arg0) { return (long) 0; }
        /** getCollisionShape */
        public class_265 method_26194(class_1922 arg0, class_2338 arg1, class_3726 arg2) { return null; }
        /** getBlock */
        public class_2248 method_26204() { return null; }
        /** isSideSolidFullSquare */
        public boolean method_26206(class_1922 arg0, class_2338 arg1, class_2350 arg2) { return false; }
        /** isAir */
        public boolean method_26215() { return false; }
        /** getRenderType */
        public class_2464 method_26217() { return null; }
        /** getOutlineShape */
        public class_265 method_26218(class_1922 arg0, class_2338 arg1) { return null; }
        /** getCollisionShape */
        public class_265 method_26220(class_1922 arg0, class_2338 arg1) { return null; }
        /** getModelOffset */
        public class_243 method_26226(class_1922 arg0, class_2338 arg1) { return null; }
        /** getFluidState */
        public class_3610 method_26227() { return null; }
        /** getSoundGroup */
        public class_2498 method_26231() { return null; }
        /** isOf */
        public boolean method_27852(class_2248 arg0) { return false; }
        /** hasBlockEntity */
        public boolean method_31709() { return false; }
        /** isReplaceable */
        public boolean method_45474() { return false; }
        /** hasModelOffset */
        public boolean method_49228() { return false; }
    }
}
