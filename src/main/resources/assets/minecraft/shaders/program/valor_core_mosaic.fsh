#version 150

// The intro's blur: the world drawn in square cells of Cell pixels, each the colour at its centre.

uniform sampler2D DiffuseSampler;
uniform vec2 InSize;
uniform float Cell;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec2 cell = max(Cell, 1.0) / InSize;
    vec2 centre = (floor(texCoord / cell) + 0.5) * cell;
    fragColor = vec4(texture(DiffuseSampler, min(centre, vec2(1.0))).rgb, 1.0);
}
