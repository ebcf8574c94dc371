// Stand-in for Minecraft's class_4587 (MatrixStack): a real stack of position/normal matrices (JOML).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.addLast(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    /** translate */
    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    /** translate */
    public void method_46416(float x, float y, float z) {
        stack.getLast().field_21327.translate(x, y, z);
    }

    /** scale */
    public void method_22905(float x, float y, float z) {
        class_4665 entry = stack.getLast();
        entry.field_21327.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0.0F) entry.field_21328.scale(-1.0F);
        } else {
            entry.field_21328.scale(1.0F / x, 1.0F / y, 1.0F / z);
        }
    }

    /** multiply */
    public void method_22907(Quaternionf quaternion) {
        class_4665 entry = stack.getLast();
        entry.field_21327.rotate(quaternion);
        entry.field_21328.rotate(quaternion);
    }

    /** multiply (about an origin) */
    public void method_49278(Quaternionf quaternion, float originX, float originY, float originZ) {
        class_4665 entry = stack.getLast();
        entry.field_21327.rotateAround(quaternion, originX, originY, originZ);
        entry.field_21328.rotate(quaternion);
    }

    /** multiplyPositionMatrix */
    public void method_34425(Matrix4f matrix) {
        stack.getLast().field_21327.mul(matrix);
    }

    /** push */
    public void method_22903() {
        class_4665 top = stack.getLast();
        stack.addLast(new class_4665(new Matrix4f(top.field_21327), new Matrix3f(top.field_21328)));
    }

    /** pop */
    public void method_22909() {
        if (stack.size() <= 1) throw new IllegalStateException("Pose stack underflow");
        stack.removeLast();
    }

    /** peek */
    public class_4587.class_4665 method_23760() {
        return stack.getLast();
    }

    /** isEmpty: true when only the base entry is left. */
    public boolean method_22911() {
        return stack.size() == 1;
    }

    /** loadIdentity */
    public void method_34426() {
        class_4665 entry = stack.getLast();
        entry.field_21327.identity();
        entry.field_21328.identity();
    }

    /** MatrixStack$Entry */
    public static final class class_4665 {
        /** positionMatrix */
        final Matrix4f field_21327;
        /** normalMatrix */
        final Matrix3f field_21328;

        class_4665(Matrix4f position, Matrix3f normal) {
            this.field_21327 = position;
            this.field_21328 = normal;
        }

        /** getPositionMatrix */
        public Matrix4f method_23761() {
            return field_21327;
        }

        /** getNormalMatrix */
        public Matrix3f method_23762() {
            return field_21328;
        }

        /** copy */
        public class_4587.class_4665 method_56822() {
            return new class_4665(new Matrix4f(field_21327), new Matrix3f(field_21328));
        }
    }
}
