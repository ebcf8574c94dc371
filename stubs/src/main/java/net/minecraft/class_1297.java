// Stand-in for Minecraft's class_1297 (Entity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1297 {
    /** noClip */
    public boolean field_5960;
    /** prevZ */
    public double field_5969;
    /** random */
    public class_5819 field_5974;
    /** prevYaw */
    public float field_5982;
    /** prevPitch */
    public float field_6004;
    /** dataTracker */
    public class_2945 field_6011;
    /** age */
    public int field_6012;
    /** prevX */
    public double field_6014;
    /** prevY */
    public double field_6036;
    /** getWidth */
    public float method_17681() { return 0; }
    /** getHeight */
    public float method_17682() { return 0; }
    /** getEyeHeight */
    public float method_18381(class_4050 arg0) { return 0; }
    /** calculateDimensions */
    public void method_18382() { }
    /** getVelocity */
    public class_243 method_18798() { return null; }
    /** setVelocity */
    public void method_18799(class_243 arg0) { }
    /** getPos */
    public class_243 method_19538() { return null; }
    /** getDefaultName */
    public class_2561 method_23315() { return null; }
    /** getX */
    public double method_23317() { return 0; }
    /** getY */
    public double method_23318() { return 0; }
    /** getEyeY */
    public double method_23320() { return 0; }
    /** getZ */
    public double method_23321() { return 0; }
    /** getBodyY */
    public double method_23323(double arg0) { return 0; }
    /** refreshPositionAfterTeleport */
    public void method_24203(double arg0, double arg1, double arg2) { }
    /** isOnGround */
    public boolean method_24828() { return false; }
    /** updatePassengerForDismount */
    public class_243 method_24829(class_1309 arg0) { return null; }
    /** isCollidable */
    public boolean method_30948() { return false; }
    /** getLerpedPos */
    public class_243 method_30950(float arg0) { return null; }
    /** discard */
    public void method_31472() { }
    /** getBlockX */
    public int method_31477() { return 0; }
    /** getBlockY */
    public int method_31478() { return 0; }
    /** getBlockZ */
    public int method_31479() { return 0; }
    /** isRemoved */
    public boolean method_31481() { return false; }
    /** setFrozenTicks */
    public void method_32317(int arg0) { }
    /** getEyePos */
    public class_243 method_33571() { return null; }
    /** getYaw */
    public float method_36454() { return 0; }
    /** getPitch */
    public float method_36455() { return 0; }
    /** setYaw */
    public void method_36456(float arg0) { }
    /** setPitch */
    public void method_36457(float arg0) { }
    /** getWorld */
    public class_1937 method_37908() { return null; }
    /** onLanding */
    public void method_38785() { }
    /** shouldEscapePowderSnow */
    public boolean method_40071() { return false; }
    /** getDamageSources */
    public class_8109 method_48923() { return null; }
    /** getAttachments */
    public class_9066 method_56072() { return null; }
    /** hasPassenger */
    public boolean method_5626(class_1297 arg0) { return false; }
    /** getSoundCategory */
    public class_3419 method_5634() { return null; }
    /** setBodyYaw */
    public void method_5636(float arg0) { }
    /** damage */
    public boolean method_5643(class_1282 arg0, float arg1) { return false; }
    /** extinguish */
    public void method_5646() { }
    /** setInvisible */
    public void method_5648(boolean arg0) { }
    /** writeCustomDataToNbt */
    public void method_5652(class_2487 arg0) { }
    /** getRegistryManager */
    public class_5455 method_56673() { return null; }
    /** getCommandSource */
    public class_2168 method_5671() { return null; }
    /** isPushedByFluids */
    public boolean method_5675() { return false; }
    /** isInvulnerableTo */
    public boolean method_5679(class_1282 arg0) { return false; }
    /** canBeSpectated */
    public boolean method_5680(class_3222 arg0) { return false; }
    /** getServer */
    public net.minecraft.server.MinecraftServer method_5682() { return null; }
    /** setInvulnerable */
    public void method_5684(boolean arg0) { }
    /** hasPermissionLevel */
    public boolean method_5687(int arg0) { return false; }
    /** initDataTracker */
    public void method_5693(class_2945.class_9222 arg0) { }
    /** getPitch */
    public float method_5695(float arg0) { return 0; }
    /** pushAwayFrom */
    public void method_5697(class_1297 arg0) { }
    /** getYaw */
    public float method_5705(float arg0) { return 0; }
    /** squaredDistanceTo */
    public double method_5707(class_243 arg0) { return 0; }
    /** handleStatus */
    public void method_5711(byte arg0) { }
    /** getRotationVector */
    public class_243 method_5720() { return null; }
    /** isTeammate */
    public boolean method_5722(class_1297 arg0) { return false; }
    /** isAttackable */
    public boolean method_5732() { return false; }
    /** getHorizontalFacing */
    public class_2350 method_5735() { return null; }
    /** raycast */
    public class_239 method_5745(double arg0, float arg1, boolean arg2) { return null; }
    /** readCustomDataFromNbt */
    public void method_5749(class_2487 arg0) { }
    /** getStandingEyeHeight */
    public float method_5751() { return 0; }
    /** getCommandTags */
    public java.util.Set method_5752() { return null; }
    /** isInvisibleTo */
    public boolean method_5756(class_1657 arg0) { return false; }
    /** addVelocity */
    public void method_5762(double arg0, double arg1, double arg2) { }
    /** hasVehicle */
    public boolean method_5765() { return false; }
    /** tick */
    public void method_5773() { }
    /** dropStack */
    public class_1542 method_5775(class_1799 arg0) { return null; }
    /** addCommandTag */
    public boolean method_5780(String arg0) { return false; }
    /** hasPassengers */
    public boolean method_5782() { return false; }
    /** playSound */
    public void method_5783(class_3414 arg0, float arg1, float arg2) { }
    /** getHeadYaw */
    public float method_5791() { return 0; }
    /** removePassenger */
    public void method_5793(class_1297 arg0) { }
    /** isTouchingWater */
    public boolean method_5799() { return false; }
    /** setSilent */
    public void method_5803(boolean arg0) { }
    /** isAlive */
    public boolean method_5805() { return false; }
    /** refreshPositionAndAngles */
    public void method_5808(double arg0, double arg1, double arg2, float arg3, float arg4) { }
    /** isOnFire */
    public boolean method_5809() { return false; }
    /** isPushable */
    public boolean method_5810() { return false; }
    /** setPosition */
    public void method_5814(double arg0, double arg1, double arg2) { }
    /** setUuid */
    public void method_5826(java.util.UUID arg0) { }
    /** getRotationVec */
    public class_243 method_5828(float arg0) { return null; }
    /** getCameraPosVec */
    public class_243 method_5836(float arg0) { return null; }
    /** setId */
    public void method_5838(int arg0) { }
    /** getDataTracker */
    public class_2945 method_5841() { return null; }
    /** setHeadYaw */
    public void method_5847(float arg0) { }
    /** stopRiding */
    public void method_5848() { }
    /** getVehicle */
    public class_1297 method_5854() { return null; }
    /** squaredDistanceTo */
    public double method_5858(class_1297 arg0) { return 0; }
    /** canHit */
    public boolean method_5863() { return false; }
    /** getType */
    public class_1299 method_5864() { return null; }
    /** isSubmergedInWater */
    public boolean method_5869() { return false; }
    /** startRiding */
    public boolean method_5873(class_1297 arg0, boolean arg1) { return false; }
    /** setNoGravity */
    public void method_5875(boolean arg0) { }
    /** checkDespawn */
    public void method_5982() { }
    /** getRandom */
    public class_5819 method_59922() { return null; }
    /** isSpectator */
    public boolean method_7325() { return false; }
}
