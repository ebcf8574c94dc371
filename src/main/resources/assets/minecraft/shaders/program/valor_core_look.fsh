#version 150

// The plain look: the world at the coarse grid, untoned.
uniform sampler2D DiffuseSampler;

uniform float Scale;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    fragColor = vec4(texture(DiffuseSampler, texCoord).rgb, 1.0);
}
