#version 150

// The world look: each small texel is one fragment of the coarse grid, toned and dithered to a short palette.
uniform sampler2D DiffuseSampler;
uniform sampler2D SkyMaskSampler;

uniform vec2 OutSize;
uniform float Scale;
uniform float Dither;
uniform float SkyDither;
uniform float Contrast;
uniform float Shadow;
uniform float Gamma;
uniform float Toe;

in vec2 texCoord;

out vec4 fragColor;

const float LEVELS = 7.0;

float bayer(vec2 cell) {
    int x = int(mod(cell.x, 4.0));
    int y = int(mod(cell.y, 4.0));
    int index = x + y * 4;
    int[16] matrix = int[16](0, 8, 2, 10, 12, 4, 14, 6, 3, 11, 1, 9, 15, 7, 13, 5);
    return float(matrix[index]) / 16.0 - 0.5;
}

void main() {
    vec3 colour = texture(DiffuseSampler, texCoord).rgb;
    float sky = texture(SkyMaskSampler, texCoord).r;
    colour = pow(max(colour, 0.0), vec3(1.0 / max(Gamma, 0.01)));
    colour = clamp((colour - 0.5) * Contrast + 0.5, 0.0, 1.0);
    colour = max(colour - Toe * 0.05, 0.0) / (1.0 - Toe * 0.05 + 0.0001);
    colour *= 1.0 - Shadow * 0.25 * (1.0 - dot(colour, vec3(0.299, 0.587, 0.114)));
    float dither = mix(Dither, SkyDither, sky) * bayer(gl_FragCoord.xy) / LEVELS;
    colour = floor(clamp(colour + dither, 0.0, 1.0) * LEVELS + 0.5) / LEVELS;
    fragColor = vec4(colour, 1.0);
}
