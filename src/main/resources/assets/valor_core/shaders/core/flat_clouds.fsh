#version 150

// The cloud map read in vanilla's 12-block cells, one colour per cell, fading out with distance.
uniform sampler2D Sampler0;

uniform vec2 CloudOrigin;
uniform vec3 CloudColor;
uniform float Lines;
uniform float Focal;
uniform float Cell;

in vec3 place;

out vec4 fragColor;

void main() {
    vec2 cells = CloudOrigin + place.xz / 12.0;
    vec4 map = texture(Sampler0, (floor(cells) + 0.5) / 256.0);
    if (map.a < 0.5) {
        discard;
    }
    // A cell smaller than one line on screen is faded, so far clouds don't shimmer.
    float size = 12.0 * Focal * Lines / max(length(place), 1.0) / max(Cell, 1.0);
    float fade = clamp(size / 2.0, 0.0, 1.0);
    fragColor = vec4(CloudColor, 0.8 * fade);
}
