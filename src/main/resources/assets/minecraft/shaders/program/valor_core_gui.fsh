#version 150

// The GUI dressing: the frame snapped to a GUI cell and dithered to the palette, by Strength; where UseWorld is on,
// the kept world shows through what the GUI left fully transparent.
uniform sampler2D DiffuseSampler;
uniform sampler2D WorldSampler;

uniform vec2 OutSize;
uniform float Scale;
uniform float UseWorld;
uniform float Strength;
uniform float Dither;

in vec2 texCoord;

out vec4 fragColor;

const float LEVELS = 7.0;

float bayer(vec2 cell) {
    int index = int(mod(cell.x, 4.0)) + int(mod(cell.y, 4.0)) * 4;
    int[16] matrix = int[16](0, 8, 2, 10, 12, 4, 14, 6, 3, 11, 1, 9, 15, 7, 13, 5);
    return float(matrix[index]) / 16.0 - 0.5;
}

void main() {
    vec2 cell = floor(texCoord * OutSize / max(Scale, 1.0));
    vec2 snapped = (cell + 0.5) * max(Scale, 1.0) / OutSize;
    vec4 frame = texture(DiffuseSampler, snapped);
    vec3 world = texture(WorldSampler, snapped).rgb;
    vec3 colour = mix(frame.rgb, world, UseWorld * (1.0 - frame.a));
    vec3 dressed = floor(clamp(colour + Dither * bayer(cell) / LEVELS, 0.0, 1.0) * LEVELS + 0.5) / LEVELS;
    fragColor = vec4(mix(texture(DiffuseSampler, texCoord).rgb, dressed, Strength), 1.0);
}
