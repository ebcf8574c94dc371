// Stand-in for Minecraft's class_4184 (Camera): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4184 {
    /** pos */
    public class_243 field_18712;
    /** horizontalPlane */
    public org.joml.Vector3f field_18714;
    /** verticalPlane */
    public org.joml.Vector3f field_18715;
    /** diagonalPlane */
    public org.joml.Vector3f field_18716;
    /** pitch */
    public float field_18717;
    /** yaw */
    public float field_18718;
    /** thirdPerson */
    public boolean field_18719;
    /** cameraY */
    public float field_18721;
    /** lastCameraY */
    public float field_18722;
    /** rotation */
    public org.joml.Quaternionf field_21518;
    /** HORIZONTAL */
    public org.joml.Vector3f field_52123;
    /** VERTICAL */
    public org.joml.Vector3f field_52124;
    /** DIAGONAL */
    public org.joml.Vector3f field_52125;
    /** update */
    public void method_19321(class_1922 arg0, class_1297 arg1, boolean arg2, boolean arg3, float arg4) { }
    /** setPos */
    public void method_19322(class_243 arg0) { }
    /** setRotation */
    public void method_19325(float arg0, float arg1) { }
    /** getPos */
    public class_243 method_19326() { return null; }
    /** getSubmersionType */
    public class_5636 method_19334() { return null; }
    /** getDiagonalPlane */
    public org.joml.Vector3f method_35689() { return null; }
}
