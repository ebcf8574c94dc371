package net.jalvoto.valor_core.client.render;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3885;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_620;
import net.minecraft.class_7833;
import net.minecraft.class_9064;
import net.minecraft.class_927;
import net.jalvoto.rpgdialogue.client.FloatingText;
import net.jalvoto.rpgdialogue.client.WorldIcon;
import net.jalvoto.rpgdialogue.client.WorldText;
import net.jalvoto.valor_core.client.ShaderPacks;
import net.jalvoto.valor_core.entity.TutorialGuideEntity;
import net.jalvoto.valor_core.mixin.CompositeRenderTypeAccessor;
import net.jalvoto.valor_core.mixin.CompositeStateAccessor;
import net.jalvoto.valor_core.mixin.RenderStateShardAccessor;
import net.jalvoto.valor_core.mixin.TextureStateShardInvoker;

import org.joml.Vector3f;

/**
 * Draws tutorial guides as slightly smaller vanilla villagers. While a guide fades, its body sways
 * sideways and, without a shader pack, turns translucent with a flicker; a materialising guide grows
 * in, a departing one shrinks while spinning away, and a nearly faded one narrows to a sliver. A
 * marker floats above the name tag of a fully visible guide.
 */
public class TutorialGuideRenderer extends class_927<TutorialGuideEntity, class_620<TutorialGuideEntity>> {

	private static final class_2960 TEXTURE =
			class_2960.method_60656("textures/entity/villager/villager.png");

	// Guides are drawn slightly smaller than a vanilla villager.
	private static final float VILLAGER_SCALE = 0.9375f;

	// Cached translucent twins of the solid render types, for the see-through fade.
	private static final Map<class_1921, class_1921> TRANSLUCENT = new HashMap<>();

	/** Reserves room above a guide's head for its marker, unless the guide is departing. */
	public static void registerCrowding() {
		WorldText.CROWDING.register(guide -> guide instanceof TutorialGuideEntity
				&& !((TutorialGuideEntity) guide).isDeparting() ? MARKER_ROOM : 0f);
	}

	public TutorialGuideRenderer(class_5617.class_5618 context) {
		super(context, new class_620<>(context.method_32167(class_5602.field_27675)), 0.5f);
		this.method_4046(new class_3885<>(this, context.method_32169(), "villager"));
	}

	@Override
	public class_2960 method_3931(TutorialGuideEntity guide) {
		return TEXTURE;
	}

	// The name tag (and with it the marker) only shows on a fully visible guide that is not
	// departing, leaving, posing for a portrait or sitting at a fireside.
	@Override
	protected boolean method_4071(TutorialGuideEntity guide) {
		return !guide.isDeparting() && !guide.isLeaving() && !guide.isPortrait() && !guide.isFireside()
				&& guide.opacity(1f) >= 1f;
	}

	@Override
	public void method_4054(TutorialGuideEntity guide, float yaw, float partialTick,
					   class_4587 poses, class_4597 buffers, int light) {
		float opacity = guide.opacity(partialTick);
		if (opacity <= 0f) return;

		// The shadow fades with the body.
		this.field_4673 = SHADOW * opacity;
		// The shadow strength is stored on this shared renderer, so it is set on every call before
		// branching. A fully visible guide gets back the full 0.5.
		if (opacity >= 1f) {
			super.method_4054(guide, yaw, partialTick, poses, buffers, light);
			return;
		}

		// Partly faded: draw through buffers that sway the vertices along the camera's sideways axis
		// and, when no shader pack is in use, make the body translucent.
		Vector3f sideways = new Vector3f(class_310.method_1551().field_1773.method_19418().method_35689())
				.mul(MIRAGE_SWAY * (1f - opacity));
		// Sway reaches MIRAGE_SWAY * (1 - opacity) blocks, which is 0.11 at half opacity. The last
		// argument is the guide's age in seconds at 20 ticks each, and it drives the waves and the
		// flicker.
		super.method_4054(guide, yaw, partialTick, poses,
				new Fading(buffers, !ShaderPacks.inUse(), opacity, sideways, (guide.field_6012 + partialTick) / 20f),
				light);
	}

	/** The translucent twin of a solid render type; unrelated types pass through unchanged. */
	private static class_1921 translucent(class_1921 type) {
		// Every type is cached, including those passed through unchanged, so the name check and
		// texture lookup run once per render type.
		return TRANSLUCENT.computeIfAbsent(type, vanilla -> {
			String name = ((RenderStateShardAccessor) vanilla).valorCore$name();
			if (!((Object) vanilla instanceof class_1921.class_4687 composite)
					|| !(name.startsWith("entity_cutout") || name.startsWith("entity_solid")
					|| name.equals("entity_smooth_cutout"))) {
				// Only composite types named entity_cutout*, entity_solid* or entity_smooth_cutout
				// get a twin.
				return vanilla;
			}
			class_1921.class_4688 state = ((CompositeRenderTypeAccessor) (Object) composite).valorCore$state();
			var texture = ((TextureStateShardInvoker) ((CompositeStateAccessor) (Object) state).valorCore$textureState())
					.valorCore$cutoutTexture();
			// Without a texture there is nothing to build the twin from, so the solid type is
			// kept.
			return texture.map(class_1921::method_23580).orElse(vanilla);
		});
	}

	@Override
	protected void method_4042(TutorialGuideEntity guide, class_4587 poses, float partialTick) {
		poses.method_22905(VILLAGER_SCALE, VILLAGER_SCALE, VILLAGER_SCALE);

		// A departing guide shrinks while spinning away.
		float depart = guide.departureProgress(partialTick);
		if (depart > 0f) {
			// Scale is floored at 0.01 so the pose never reaches zero. 540 degrees gives one and a
			// half turns by the end. Returning here skips the grow-in and sliver steps while
			// departing.
			float shrink = Math.max(0.01f, 1f - depart);
			poses.method_22905(shrink, shrink, shrink);
			poses.method_22907(class_7833.field_40716.rotationDegrees(depart * 540f));
			return;
		}

		float grow = guide.materialiseProgress(partialTick);
		if (grow < 1f) {
			float g = Math.max(0.01f, grow);
			poses.method_22905(g, g, g);
		}

		// Nearly faded out, the body also narrows horizontally to a sliver.
		float fade = guide.opacity(partialTick);
		// This scale multiplies with the grow-in above. At opacity 0.1 the width is 0.1 / 0.2 =
		// 0.5 of normal, and the height is unchanged.
		if (fade < COLLAPSE_BELOW) {
			float squash = Math.max(0.01f, fade / COLLAPSE_BELOW);
			poses.method_22905(squash, 1f, squash);
		}
	}

	@Override
	protected void method_3926(TutorialGuideEntity guide, class_2561 name, class_4587 poses,
								 class_4597 buffers, int light, float partialTick) {
		double distance = this.field_4676.method_23168(guide);
		// The distance is squared, so 1024 is a 32-block range.
		if (distance > MARKER_RANGE_SQR) return;

		// The marker bobs above the guide's name tag attachment point.
		class_243 top = guide.method_56072()
				.method_55675(class_9064.field_47745, 0, guide.method_5705(partialTick));
		// Without a name tag attachment point no marker is drawn.
		if (top == null) return;

		// The bob is at most 0.07 blocks up or down, with one cycle about every 52 ticks.
		float bob = class_3532.method_15374((guide.field_6012 + partialTick) * 0.12f) * 0.07f;
		poses.method_22903();
		poses.method_22904(top.field_1352, top.field_1351, top.field_1350);
		WorldIcon.draw(poses, this.field_4676.method_24197(), MARKER,
				MARKER_LIFT + bob, MARKER_SIZE, FloatingText.thinnedByDistance(MARKER_UNTINTED, distance, MARKER_RANGE_SQR),
				light, buffers);
		poses.method_22909();
	}

	/**
	 * Swaps solid render types for their translucent twins when see-through, and wraps every buffer
	 * so the fade applies to its vertices.
	 */
	private record Fading(class_4597 buffers, boolean seeThrough, float opacity, Vector3f sideways, float seconds)
			implements class_4597 {
		@Override
		public class_4588 getBuffer(class_1921 type) {
			// Every buffer is wrapped, even when not see-through, so the sway and overlay still
			// apply.
			return new Faded(buffers.getBuffer(seeThrough ? translucent(type) : type), this);
		}
	}

	/**
	 * Sways each vertex along the sideways axis in waves running up the body, fades the alpha when
	 * see-through, and whitens the body through the overlay as it fades.
	 */
	private record Faded(class_4588 vertices, Fading fading) implements class_4588 {
		@Override
		public class_4588 method_22912(float x, float y, float z) {
			float t = fading.seconds();
			// The two sines have amplitudes 1 and 0.5. Dividing by 1.5 keeps wave within -1..1, so
			// no vertex moves further than the length of the sideways vector.
			float wave = (class_3532.method_15374(y * 2.3f + t * 7f)
					+ 0.5f * class_3532.method_15374(y * 5.1f - t * 11f)) / 1.5f;
			Vector3f r = fading.sideways();
			vertices.method_22912(x + r.x() * wave, y + r.y() * wave, z + r.z() * wave);
			// Returning this rather than the wrapped buffer keeps chained vertex calls inside the
			// wrapper.
			return this;
		}

		@Override
		public class_4588 method_1336(int r, int g, int b, int alpha) {
			if (fading.seeThrough()) {
				// Alpha follows the opacity, with a flicker that grows as the body fades.
				float t = fading.seconds(), o = fading.opacity();
				// The bracketed factor stays within 0..1, so flicker is at most 0.35 * (1 -
				// opacity). At opacity 0.5 an alpha of 255 lands between 105 and 128.
				float flicker = MIRAGE_FLICKER * (1f - o)
						* (0.5f + 0.5f * class_3532.method_15374(t * 13f) * class_3532.method_15374(t * 5.3f));
				alpha = Math.round(alpha * o * (1f - flicker));
			}
			vertices.method_1336(r, g, b, alpha);
			return this;
		}

		@Override
		public class_4588 method_22913(float u, float v) {
			vertices.method_22913(u, v);
			return this;
		}

		/**
		 * The incoming u is replaced and only v is passed through.
		 */
		@Override
		public class_4588 method_60796(int u, int v) {
			// The overlay whitens the body the further it has faded.
			vertices.method_60796(class_4608.method_23210(1f - fading.opacity()), v);
			return this;
		}

		@Override
		public class_4588 method_22921(int u, int v) {
			vertices.method_22921(u, v);
			return this;
		}

		@Override
		public class_4588 method_22914(float x, float y, float z) {
			vertices.method_22914(x, y, z);
			return this;
		}
	}

	/** Strength of the alpha flicker while the body fades. */
	private static final float MIRAGE_FLICKER = 0.35f;

	/** Below this opacity the body narrows horizontally toward a sliver. */
	private static final float COLLAPSE_BELOW = 0.20f;

	/** The largest sideways sway of the vertices, in blocks, while the body fades. */
	private static final float MIRAGE_SWAY = 0.22f;

	/** Shadow strength at full opacity. */
	private static final float SHADOW = 0.5f;

	/** Untinted colour of the marker. */
	private static final int MARKER_UNTINTED = 0xFFFFFFFF;

	/** Texture of the marker above the guide's head. */
	private static final class_2960 MARKER =
			class_2960.method_60655("valor_core", "textures/marker/guide.png");

	/** Size of the marker. */
	private static final float MARKER_SIZE = 0.57f;

	/** Height of the marker above the name tag attachment point. */
	private static final float MARKER_LIFT = 0.62f;

	/** Squared distance beyond which the marker is not drawn. */
	private static final double MARKER_RANGE_SQR = 1024.0;

	/** Room a guide reserves above its head for the marker ({@link WorldText#CROWDING}). */
	public static final float MARKER_ROOM = 0.45f;
}
